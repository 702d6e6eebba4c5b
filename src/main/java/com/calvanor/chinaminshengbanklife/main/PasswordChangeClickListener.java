/*
 * Validates and submits a password change from the settings activity's password dialog. The old
 * password must be non-empty, then the new one, then the confirmation must match the new one; the
 * first failed check shows its toast and stops. A passing form hides the keyboard and sends a
 * member/modify_pwd request tagged "cpws" through the activity. The activity's settingsListener
 * receives the reply.
 */
package com.calvanor.chinaminshengbanklife.main;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

final class PasswordChangeClickListener implements View.OnClickListener {
    final MyHomeSettingActivity activity;
    private final EditText oldPassword;
    private final EditText newPassword;
    private final EditText confirmPassword;

    PasswordChangeClickListener(MyHomeSettingActivity activity, EditText oldPassword, EditText newPassword, EditText confirmPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public final void onClick(View view) {
        if ((oldPassword.getText() != null) && (oldPassword.getText().toString().length() > 0)) {
            if ((newPassword.getText() != null) && (newPassword.getText().toString().length() > 0)) {
                // The confirmation is only compared, never checked for emptiness. With new
                // password "abc" and an empty confirmation, "abc" differs from "", so the mismatch
                // toast shows.
                if (!confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
                    Toast.makeText(activity, "两次密码不一致!", Toast.LENGTH_SHORT).show();
                } else {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    HashMap map = new HashMap<>();
                    map.put("flow", "member");
                    map.put("ac", "modify_pwd");
                    map.put("token", AppConfig.token);
                    map.put("currentPassword", oldPassword.getText().toString());
                    map.put("newPassword", newPassword.getText().toString());
                    // All three fields are sent, including the confirmation that was just checked
                    // equal to the new password.
                    map.put("rePassword", confirmPassword.getText().toString());

                    // PasswordResponseListener acts only on replies carrying this "cpws" tag.
                    ApiCall request = new ApiCall("https://203.0.113.10/api/index.html",
                            map, "cpws", 10, null, null);
                    activity.sendRequest(request, activity.settingsListener);
                }
            } else {
                Toast.makeText(activity, "新密码不能为空!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "原密码不能为空!", Toast.LENGTH_SHORT).show();
        }
    }
}
