/*
 * Drives the welcome screen's startup through two message codes; other codes are ignored. Message
 * 1 carries a Boolean: true starts location tracking and a splash timer thread. False shows a
 * non-cancelable dialog saying the network is unavailable, with buttons to exit or open settings.
 * Message 2 also carries a Boolean, and false falls back to coordinates saved in the "MyLocation"
 * preferences. In both cases message 2 then opens the database helper and asks the activity to
 * request the ads, whose reply leads to the next screen.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DatabaseHelper;
import com.calvanor.chinaminshengbanklife.model.LocationTracker;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                if ((Boolean) message.obj) {
                    activity.checkText.setText("正在定位中...");
                    new LocationTracker(activity);
                    new SplashTimerThread(this).start();
                    break;
                } else {
                    View view = activity.getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
                    TextView alert_msg = (TextView) view.findViewById(R.id.tv_msg);
                    TextView alert_ok = (TextView) view.findViewById(R.id.tv_ok);
                    TextView alert_no = (TextView) view.findViewById(R.id.tv_no);
                    CustomDialog dialog = new CustomDialog(activity, R.style.TransparentCustomDialog);
                    // The dialog is three quarters of the screen width: a screen 1080 pixels wide
                    // gives 3 * 1080 / 4 = 810.
                    dialog.addContentView(view, new LinearLayout.LayoutParams(3 * AppConfig.screenWidth / 4,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Not cancelable, so the user has to pick one of the two buttons to leave the
                    // dialog.
                    dialog.setCancelable(false);
                    dialog.show();
                    alert_msg.setText("当前网络不可用，请检查网络");
                    alert_no.setOnClickListener(new NetworkDialogCancelListener(this, dialog));
                    alert_ok.setOnClickListener(new SettingsDialogClickListener(this, dialog));
                }
                break;
            case 2:
                if ((Boolean) message.obj) {
                    activity.checkText.setText("定位成功");
                } else {
                    // The stored values are read with the keys exactly as spelled here; a missing
                    // key leaves a single space in AppConfig.
                    String latitude = activity.getSharedPreferences("MyLocation", Context.MODE_PRIVATE).getString("LATITUDE", " ");
                    String longtitude = activity.getSharedPreferences("MyLocation", Context.MODE_PRIVATE).getString("lONGITUDE", " ");
                    AppConfig.latitude = latitude;
                    AppConfig.longitude = longtitude;
                }
                activity.checkText.setText("正在初始化页面...");
                DatabaseHelper.getInstance(activity.getApplicationContext());
                activity.requestAds();
                break;
        }
    }
}
