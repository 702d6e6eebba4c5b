// Stand-in for the UnionPay payment plug-in's start call (com.b.a.a, obfuscated): billing, so it
// always answers that the plug-in is not installed, starts nothing, and nothing is ever paid.
package com.b;

import android.content.Context;

public class a {

	/** The answer the caller treats as "plug-in not installed". */
	public static final int PLUGIN_NOT_FOUND = -1;

	public static int a(Context context, String orderNo, String mode) {
		return PLUGIN_NOT_FOUND;
	}
}
