package com.pritator.zarinordering;

import android.app.Activity;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import java.util.function.Consumer;
import java.util.function.Supplier;

import utility.Constant;
import utility.tools;

/**
 * The account screens' form: up to three fields and a save button. A server call runs in the
 * background; a refusal or no answer shows a message, a success goes on to onSuccess.
 */
public abstract class FormActivity extends Activity {

    EditText edit_1, edit_2, edit_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        edit_1 = findViewById(R.id.edit_1);
        edit_2 = findViewById(R.id.edit_2);
        edit_3 = findViewById(R.id.edit_3);
        View btn_save = findViewById(R.id.btn_save);
        btn_save.setBackground(getResources().getDrawable(Constant.themeColor.getBtn_round()));
        btn_save.setOnClickListener(view -> save());
    }

    /** Shows a field with its hint, or hides it when hint is 0. */
    void field(EditText edit, int hint, boolean password) {
        if (hint == 0) {
            edit.setVisibility(View.GONE);
            return;
        }
        edit.setHint(hint);
        if (password)
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    abstract void save();

    void send(Supplier<JSONObject> call, Consumer<JSONObject> onSuccess) {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return call.get();
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                if (answer == null)
                    tools.showMsg(getString(R.string.server_access_is_not_possible), 1, true, FormActivity.this);
                else if (answer.has("error"))
                    tools.showMsg(answer.optString("error"), 0, true, FormActivity.this);
                else
                    onSuccess.accept(answer);
            }
        }.execute();
    }

    /** Stores the server's customer in the settings row (no longer a guest), syncs their data and closes. */
    void storeCustomer(JSONObject customer, String password) {
        ContentValues values = new ContentValues();
        values.put("customerId", customer.optLong("id"));
        values.put("customerName", customer.optString("name"));
        values.put("mobile", customer.optString("mobile"));
        values.put("guest", 0);
        if (password != null)
            values.put("password", password);
        MainActivity.dbHelper.updateSettings(values);
        MainActivity.dbHelper.getSettings();
        MainActivity.activity.new SyncTask().execute();
        finish();
    }
}
