/*
 * Handles the detail screen's action button according to activity.type. Type 1 opens the
 * debit-card order screen, 2 opens the loan terms screen, and 3 submits a points exchange for the
 * chosen outlet. Any other type does nothing.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.servic.loan.TermsOfServiceActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 借记卡兑换点击
 */
final class ExchangeClickListener implements View.OnClickListener {
    final INeedBanKaDemo activity;

    ExchangeClickListener(INeedBanKaDemo parent) {
        activity = parent;
    }

    @Override
    public final void onClick(View v) {
        if (activity.type == 1) {
            Intent intent = new Intent(activity, INeedBanKaOrderActivity.class);
            intent.putExtra("debitcard", activity.debitCard);
            // Here finish() comes before startActivity, while branch 2 starts first; in both cases
            // the detail screen closes.
            activity.finish();
            activity.startActivity(intent);
        } else if (activity.type == 2) {

            Intent intent = new Intent();
            intent.setClass(activity, TermsOfServiceActivity.class);
            intent.putExtra("mloan", activity.mortgageLoan);
            activity.startActivity(intent);
            activity.finish();

        } else if (activity.type == 3) {
            // The outlet id is read from wandiText's tag. A missing tag or an empty string counts
            // as no choice and shows the prompt instead of sending.
            String wd_id = activity.wandiText.getTag() == null ? null : activity.wandiText.getTag().toString();
            if (wd_id != null && wd_id.length() > 0) {

                Map<String, Object> params = new HashMap<String, Object>();
                params.put("flow", "integral");
                params.put("ac", "dh");
                params.put("token", AppConfig.token);
                params.put("id", activity.pointsExchange.getId());
                params.put("wd_id", wd_id);

                activity.showLoading();
                // The request tag "dh" is what ExchangeResponseListener matches to show the
                // exchange-result dialog.
                activity.sendRequest(new ApiCall("http://api.example/api/index.php", params, "dh", 10, null, null), activity.responseListener);

            } else {
                Toast.makeText(activity, "请选择兑换网点", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
