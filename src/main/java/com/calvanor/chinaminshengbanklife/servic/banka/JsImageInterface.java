/*
 * Bridge object for the detail page's JavaScript. openImage receives a tapped image's address and
 * opens the picture viewer with it under the "picUrl" extra.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calvanor.chinaminshengbanklife.servic.loan.ShowPicActivity;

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

    /** Called by the page's image taps (DemoWebViewClient): shows the tapped image. */
    @JavascriptInterface
    public final void openImage(String img) {
        Intent intent = new Intent(context, ShowPicActivity.class);
        intent.putExtra("picUrl", img);
        context.startActivity(intent);
    }

    @Override
    public final String toString() {
        // This is the same name the injected page script calls as window.imagelistner.
        return "imagelistner";
    }

}
