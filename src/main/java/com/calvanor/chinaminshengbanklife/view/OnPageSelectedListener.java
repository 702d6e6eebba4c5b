package com.calvanor.chinaminshengbanklife.view;

/**
 * 轮播图监听器接口
 * 
 */
interface OnPageSelectedListener {
	/**
	 * 切换到新页
	 * 
	 * @param position
	 */
	public void onPageSelected(int position);
}
