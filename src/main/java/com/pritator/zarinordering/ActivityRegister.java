/*
 * Shares FormActivity's three fields between two modes. In registration mode it sends name, mobile
 * and password. In edit mode, chosen by the isEdit extra, it hides the password field, prefills
 * the stored name and mobile, and sends those two. Both modes pass the server's customer object to
 * storeCustomer, which updates settings, starts a sync and closes.
 */
package com.pritator.zarinordering;

import android.os.Bundle;

import utility.Constant;
import utility.WebService;
import utility.tools;

/**
 * Registers a new customer, or with isEdit edits the registered one's name and mobile.
 */
public class ActivityRegister extends FormActivity {

    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to registration when the extra is absent.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        field(edit_1, R.string.name, false);
        field(edit_2, R.string.mobile, false);
        // A hint of 0 makes field() hide the password box in edit mode.
        field(edit_3, isEdit ? 0 : R.string.password, true);
        if (isEdit) {
            edit_1.setText(Constant.settings.getcustomerName());
            edit_2.setText(Constant.settings.getMobile());
        }
    }

    @Override
    void save() {
        String name = text(edit_1), mobile = text(edit_2), password = text(edit_3);
        // Only name and mobile are checked here. An empty password in registration is left for the
        // server to judge.
        if (name.isEmpty() || mobile.isEmpty()) {
            tools.showMsg(getString(R.string.fill_name_mobile), 1, false, this);
            return;
        }
        WebService web = new WebService(this);
        String db = Constant.settings.getdbName();
        // In edit mode the password argument is null, so storeCustomer leaves the stored password
        // unchanged.
        if (isEdit)
            send(() -> web.edit(db, Constant.settings.getcustomerId(), name, mobile),
                    answer -> storeCustomer(answer.optJSONObject("customer"), null));
        else
            send(() -> web.register(db, name, mobile, password),
                    answer -> storeCustomer(answer.optJSONObject("customer"), password));
    }
}
