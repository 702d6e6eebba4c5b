package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Context;

/**
 * js图片接口
 */
final class JsImageInterface {
    final INeedBanKaDemo activity;
    private Context context;

    public JsImageInterface(INeedBanKaDemo mainActivity, Context context) {
        activity = mainActivity;
        this.context = context;
    }

    @Override
    public final String toString() {
        return "imagelistner";
    }

}
