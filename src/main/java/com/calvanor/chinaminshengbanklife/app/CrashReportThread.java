/*
 * Runs CrashHandler.reportCrash with the handler's crashInfo on a new thread that has its own
 * prepared Looper, which toasts or dialogs shown from that thread need; loop() keeps the thread
 * alive.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.os.Looper;

final class CrashReportThread extends Thread{
	final CrashHandler crashHandler ;
    CrashReportThread(CrashHandler crashHandler)
    {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run()
    {
        Looper.prepare();
        CrashHandler.reportCrash(crashHandler, crashHandler.crashInfo);
        Looper.loop();
    }
}
