/*
 * Builds a ledger of dated entries from the local database: factors as positive debits and
 * payments as negative credits. It sorts them by their date-and-time text and walks them once,
 * keeping a running balance. Each walk step becomes one text row, and the final balance goes into
 * the sum label. A minimal inline adapter shows each row as a plain TextView.
 */
package com.pritator.zarinordering;

import ListItem.ItemPayment;
import ListItem.itemFactorList;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;

import utility.Constant;
import utility.tools;

/**
 * The customer's ledger from the local database: confirmed factors as debits and payments as
 * credits, oldest first, each with the running balance, and the balance at the end.
 */
public class ActivityReportMoein extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // {date and time, label, amount}: a debit is positive, a credit negative.
        ArrayList<Object[]> entries = new ArrayList<>();
        // Each factor's payable amount is boxed into the array as a positive double.
        for (itemFactorList f : MainActivity.dbHelper.getFactorList("", 0, 2, false, true))
            entries.add(new Object[]{f.getDate() + " " + f.getTime(), getString(R.string.factor_number) + " " + f.getFactorId(), f.getFactorPayable()});
        // Payments are negated here, so the same sum handles both kinds.
        for (ItemPayment p : MainActivity.dbHelper.getPaymentTransaction(0, 0))
            entries.add(new Object[]{p.getDate() + " " + p.getTime(), getString(R.string.pay) + " " + p.getTransactionId(), -p.getAmount()});
        // Compares the joined date and time as strings, so the order follows their characters.
        // List.sort is stable, so on equal stamps factors stay ahead of payments.
        entries.sort(Comparator.comparing(e -> (String) e[0]));

        ArrayList<String> rows = new ArrayList<>();
        // For example, a factor of 500 then a payment of 200 gives rows with balance 500 and then
        // 300. The sum label then reads 300.
        double balance = 0;
        for (Object[] e : entries) {
            // Unboxes the Double stored in the entry.
            double amount = (double) e[2];
            balance += amount;
            // An amount of exactly 0 is labelled a debit. The shown amount is always the absolute
            // value, while the balance keeps its sign.
            rows.add(e[0] + "  " + e[1] + "\n" + getString(amount >= 0 ? R.string.debit : R.string.credit) + ": " + money(Math.abs(amount))
                    + "  " + getString(R.string.balance) + ": " + money(balance));
        }
        ((TextView) findViewById(R.id.txt_sum)).setText(getString(R.string.balance) + ": " + money(balance));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One text row per ledger line, with no click handling.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    /**
     * Formats with the app-wide settings loaded at startup.
     */
    private static String money(double value) {
        return tools.Currency(value, Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal());
    }
}
