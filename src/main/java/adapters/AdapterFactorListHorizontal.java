package adapters;

import ListItem.itemFactorList;
import ListItem.itemSettingsList;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.zarinordering.FragmentProfile;
import com.pritator.zarinordering.R;

import java.util.ArrayList;

import utility.tools;

/**
 * A card per factor: its number, date, state, goods count and payable amount.
 */
public class AdapterFactorListHorizontal extends RecyclerView.Adapter<RowHolder> {

    private final Activity activity;
    private final ArrayList<itemFactorList> list;
    private final itemSettingsList settings;

    public AdapterFactorListHorizontal(Activity activity, ArrayList<itemFactorList> list, itemSettingsList settings, FragmentProfile fragment) {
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
        itemFactorList factor = list.get(position);
        int[] states = {R.string.factor_state_0, R.string.factor_state_1, R.string.factor_state_2};
        holder.txt_title.setText(activity.getString(R.string.factor_number) + " " + factor.getFactorId());
        holder.txt_details.setText(factor.getDate() + " " + factor.getTime()
                + "\n" + activity.getString(states[Math.min(factor.getFactorState(), 2)])
                + "\n" + activity.getString(R.string.kala_count) + ": " + factor.getkalaCount()
                + "\n" + activity.getString(R.string.payable) + ": "
                + tools.Currency(factor.getFactorPayable(), settings.getDecimalDigit(), settings.getIsDecimal()) + " " + settings.getCurrencyType());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
