/*
 * Callback that the shake detector invokes once per detected shake.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

public interface ShakeListener {
	
	/**
	 * 摇一摇
	 */
	public void onShake();
}
