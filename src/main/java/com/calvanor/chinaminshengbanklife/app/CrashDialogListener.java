/*
 * Button handler for a crash dialog: logs the stored throwable under "CrashHandler", then kills
 * the current process and exits the VM with status 1.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.content.DialogInterface;
import android.util.Log;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

final class CrashDialogListener implements DialogInterface.OnClickListener{
	final CrashHandler crashHandler;
	CrashDialogListener(CrashHandler crashHandler)
    {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Needs crashHandler.throwable to be non-null by the time the button is clicked.
        Log.e("CrashHandler", (new StringBuilder("---")).append(crashHandler.throwable.toString()).toString());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        AppConfig.finishFlag = true;
    }
}
