package adapters;

import ListItem.ItemPayment;
import ListItem.itemSettingsList;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.zarinordering.R;

import java.util.ArrayList;

import utility.tools;

/**
 * A row per payment: its amount, date, time, transaction id and whether it was sent.
 */
public class AdapterTransaction extends RecyclerView.Adapter<RowHolder> {

    private final Activity activity;
    private final ArrayList<ItemPayment> list;
    private final itemSettingsList settings;

    public AdapterTransaction(Activity activity, ArrayList<ItemPayment> list, itemSettingsList settings) {
        this.activity = activity;
        this.list = list;
        this.settings = settings;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ItemPayment payment = list.get(position);
        holder.txt_title.setText(tools.Currency(payment.getAmount(), settings.getDecimalDigit(), settings.getIsDecimal()) + " " + settings.getCurrencyType());
        holder.txt_details.setText(payment.getDate() + " " + payment.getTime()
                + "\n" + activity.getString(R.string.transaction_id) + ": " + payment.getTransactionId()
                + "\n" + activity.getString(payment.getSendState() == 1 ? R.string.sent : R.string.not_sent));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
