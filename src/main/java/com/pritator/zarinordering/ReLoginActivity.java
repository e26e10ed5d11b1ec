/*
 * Reuses FormActivity with two fields, mobile and password, and hides the third. It sends them to
 * the server's login. On success storeCustomer saves the returned customer and the typed password,
 * starts a sync and closes.
 */
package com.pritator.zarinordering;

import android.os.Bundle;

import utility.Constant;
import utility.WebService;

/**
 * Login of a guest: the server checks the mobile and password.
 */
public class ReLoginActivity extends FormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        field(edit_1, R.string.mobile, false);
        field(edit_2, R.string.password, true);
        // A hint of 0 hides the unused third field.
        field(edit_3, 0, false);
    }

    @Override
    void save() {
        String mobile = text(edit_1), password = text(edit_2);
        // Nothing is checked before sending, so empty fields go to the server as typed.
        send(() -> new WebService(this).login(Constant.settings.getdbName(), mobile, password),
                answer -> storeCustomer(answer.optJSONObject("customer"), password));
    }
}
