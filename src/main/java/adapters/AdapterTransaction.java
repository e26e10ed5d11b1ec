/*
 * Binds each payment to the shared RowAdapter row. The title is the amount in the settings'
 * currency format followed by the currency label. The details are date and time, transaction id
 * and a sent or not-sent line. The progress bar is left as the layout sets it.
 */
package adapters;

import ListItem.ItemPayment;
import ListItem.itemSettingsList;

import android.app.Activity;

import com.pritator.zarinordering.R;

import java.util.ArrayList;

import utility.tools;

/**
 * A row per payment: its amount, date, time, transaction id and whether it was sent.
 */
public class AdapterTransaction extends RowAdapter<ItemPayment> {

    private final itemSettingsList settings;

    public AdapterTransaction(Activity activity, ArrayList<ItemPayment> list, itemSettingsList settings) {
        super(activity, list);
        this.settings = settings;
    }

    @Override
    void bind(RowHolder holder, ItemPayment payment) {
        // Uses the settings passed in, not Constant.settings, so the caller decides which format
        // applies.
        holder.txt_title.setText(tools.Currency(payment.getAmount(), settings.getDecimalDigit(), settings.getIsDecimal()) + " " + settings.getCurrencyType());
        // Only sendState 1 reads as sent.
        holder.txt_details.setText(payment.getDate() + " " + payment.getTime()
                + "\n" + activity.getString(R.string.transaction_id) + ": " + payment.getTransactionId()
                + "\n" + activity.getString(payment.getSendState() == 1 ? R.string.sent : R.string.not_sent));
    }
}
