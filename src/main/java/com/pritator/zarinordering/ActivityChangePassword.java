/*
 * Collects the old password, the new one and its repeat in three password fields. It sends the
 * change to the server only when new and repeat match. On success it writes the new password to
 * the local settings row, reloads the settings and closes. A null answer or an error answer is
 * reported by FormActivity.send, and the screen stays open.
 */
package com.pritator.zarinordering;

import android.content.ContentValues;
import android.os.Bundle;

import utility.Constant;
import utility.WebService;
import utility.tools;

/**
 * Changes the customer's password on the server, after the repeat matches the new one.
 */
public class ActivityChangePassword extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        field(edit_1, R.string.old_password, true);
        field(edit_2, R.string.new_password, true);
        field(edit_3, R.string.repeat_password, true);
    }

    @Override
    void save() {
        String oldPassword = text(edit_1), newPassword = text(edit_2);
        // Compares after trimming, since text() trims. Two empty entries match and are sent.
        if (!newPassword.equals(text(edit_3))) {
            tools.showMsg(getString(R.string.password_not_match), 1, false, this);
            return;
        }
        // The old password comes from the field, not the stored settings, so the server decides
        // whether it is right.
        send(() -> new WebService(this).changePassword(Constant.settings.getdbName(), Constant.settings.getcustomerId(), oldPassword, newPassword),
                answer -> {
                    ContentValues values = new ContentValues();
                    values.put("password", newPassword);
                    // Updating the row alone would leave Constant.settings stale, so getSettings
                    // reloads it before closing.
                    MainActivity.dbHelper.updateSettings(values);
                    MainActivity.dbHelper.getSettings();
                    finish();
                });
    }
}
