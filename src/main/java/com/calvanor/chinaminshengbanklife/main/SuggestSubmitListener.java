/*
 * Submits a suggestion from the feedback screen. Content, phone and name are all required, and a
 * toast names the first one missing. A complete form shows the loading indicator and sends an
 * other/add_suggest request tagged "mythink", which the activity's submitListener answers.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.view.View;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class SuggestSubmitListener implements View.OnClickListener {
    final PutMyThinkActivity activity;

    SuggestSubmitListener(PutMyThinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String content = activity.contentEdit.getText().toString();
        String name = activity.nameEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();

        // The checks run content, then phone, then name, so a fully empty form reports only the
        // missing content.
        if ((content == null) || (content.length() <= 0)) {
            Toast.makeText(activity, "说点什么吧！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((phone == null) || (phone.length() <= 0)) {
            Toast.makeText(activity, "请留下您的手机号，方便我们与您取得联系！", Toast.LENGTH_SHORT).show();
            return;
        }
        if ((name == null) || (name.length() <= 0)) {
            Toast.makeText(activity, "请留下您的姓名，方便我们与您取得联系！", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap map = new HashMap<>();
        map.put("flow", "other");
        map.put("ac", "add_suggest");
        map.put("phone", phone);
        map.put("name", name);
        map.put("content", content);

        // Loading is shown before sending, and SuggestResponseListener hides it again when the
        // reply arrives.
        activity.showLoading();
        ApiCall request = new ApiCall("http://www.service.example/api/index.php",
                map, "mythink", 10, null, null);
        activity.sendRequest(request, activity.submitListener);
    }
}
