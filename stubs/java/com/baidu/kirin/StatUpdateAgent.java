// Stand-in for the Baidu update agent's StatUpdateAgent: no-op, no update check is made.
package com.baidu.kirin;

public class StatUpdateAgent {

	public static void setTestMode() {
	}
}
