/*
 * Handles replies to the detail screen's requests, told apart by request tag. A "dh" exchange
 * reply shows its message as a toast and in a non-cancelable one-button dialog whose OK finishes
 * the activity. A "wandi" reply fills the outlet list that NetworkQueryClickListener checks.
 * Replies with other tags are ignored.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.KeyValuePair;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用网点返回结果
 */
final class ExchangeResponseListener implements Response.Listener {
    final INeedBanKaDemo activity;

    ExchangeResponseListener(INeedBanKaDemo parent) {
        activity = parent;
    }

    @Override
    public final void onResponse(Object result) {
        ApiCall apiResponse = (ApiCall) result;
        // Loading is cleared before the null check, so even a null reply ends the loading state.
        activity.dismissLoading();
        if (apiResponse != null) {
            // The "dh" branch does not check the result code, so a failed exchange also ends in
            // the dialog and the finish.
            if (apiResponse.getRequestTag().equals("dh")) {
                Toast.makeText(activity.getApplicationContext(), apiResponse.getResultMessage(), Toast.LENGTH_SHORT).show();

                View view = activity.getLayoutInflater().inflate(R.layout.items_dialog_simap, null);
                TextView msgTV = (TextView) view.findViewById(R.id.tv_msg);
                TextView okTV = (TextView) view.findViewById(R.id.tv_ok);
                TextView noTV = (TextView) view.findViewById(R.id.tv_no);
                // The cancel button is hidden, which leaves OK as the only action.
                noTV.setVisibility(View.GONE);
                final CustomDialog dialog = new CustomDialog(activity, R.style.TransparentCustomDialog);
                // Width is four fifths of the screen. Multiplying first keeps precision: 1079*4/5
                // gives 863, where 1079/5*4 would give 860.
                dialog.addContentView(view,new LinearLayout.LayoutParams(AppConfig.screenWidth*4/5, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Not cancelable, so back and outside taps do not close the dialog; only OK does.
                dialog.setCancelable(false);
                dialog.show();

                msgTV.setText(apiResponse.getResultMessage());
                okTV.setOnClickListener(new DialogOkFinishListener(this, dialog));

            } else if (apiResponse.getRequestTag().equals("wandi")) {
                try {
                    if (apiResponse.getResultCode() == 0) {
                        JSONObject jsonObjet = apiResponse.getResultJson();
                        JSONArray jsonArray = jsonObjet.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            KeyValuePair entity = new KeyValuePair();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each outlet's id becomes the key and its name the value, and entries
                            // are appended without clearing. A missing key throws JSONException
                            // and stops the loop, keeping the earlier entries.
                            entity.setKey(jsonObject.getString("id"));
                            entity.setValue(jsonObject.getString("name"));
                            activity.wandiList.add(entity);
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), apiResponse.getResultMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
