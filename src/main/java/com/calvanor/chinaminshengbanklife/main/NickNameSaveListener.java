/*
 * Sends a nickname change from the home fragment's edit dialog. An empty field is rejected with a
 * toast. Otherwise it posts a member/modify_uname request with the stored token and the new name,
 * hides the keyboard and closes the dialog without waiting. NickNameResponseListener handles the
 * reply.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;

import java.util.HashMap;

final class NickNameSaveListener implements View.OnClickListener {
    final MyHomeFragment host;
    private final EditText input;

    NickNameSaveListener(MyHomeFragment host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        if ((input.getText() == null) || (input.getText().toString().length() <= 0)) {
            Toast.makeText(host.activity, "您还没有输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap map = new HashMap<>();
        map.put("flow", "member");
        map.put("ac", "modify_uname");
        map.put("token", AppConfig.token);
        map.put("new_name", input.getText().toString());
        ((InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        System.out.println("xxxxx--->" + this.input.getText().toString());
        // The dialog closes right after posting, but the reply listener keeps the input field and
        // reads its text when the reply comes.
        host.postRequest("https://203.0.113.10/api/index.html", map, new NickNameResponseListener(this, input));
        host.editDialog.dismiss();
    }
}
