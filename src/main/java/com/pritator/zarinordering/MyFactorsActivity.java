/*
 * Lists the customer's factors as cards using AdapterFactorListHorizontal and the shared settings.
 * The data comes from the local database that MainActivity opened, so this screen relies on
 * MainActivity.dbHelper being set.
 */
package com.pritator.zarinordering;

import adapters.AdapterFactorListHorizontal;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utility.Constant;

/**
 * Order history: the customer's factors of every state, newest first.
 */
public class MyFactorsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The fragment argument is null, and the adapter keeps only the activity, list and
        // settings.
        recyclerView.setAdapter(new AdapterFactorListHorizontal(this,
                MainActivity.dbHelper.getFactorList("", 0, 0, true, false), Constant.settings, null));
    }
}
