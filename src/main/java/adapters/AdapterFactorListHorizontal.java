/*
 * Binds each factor to the shared title, details and progress row of RowAdapter. The title carries
 * the factor number. Four detail lines carry date and time, a state label, the goods count and the
 * payable amount in the given settings' currency format. The progress bar keeps whatever
 * visibility the row layout gives it.
 */
package adapters;

import ListItem.itemFactorList;
import ListItem.itemSettingsList;

import android.app.Activity;

import com.pritator.zarinordering.FragmentProfile;
import com.pritator.zarinordering.R;

import java.util.ArrayList;

import utility.tools;

/**
 * A card per factor: its number, date, state, goods count and payable amount.
 */
public class AdapterFactorListHorizontal extends RowAdapter<itemFactorList> {

    /**
     * Supplies the decimal digits, decimal flag and currency label for the payable amount.
     */
    private final itemSettingsList settings;

    public AdapterFactorListHorizontal(Activity activity, ArrayList<itemFactorList> list, itemSettingsList settings, FragmentProfile fragment) {
        super(activity, list);
        this.settings = settings;
    }

    @Override
    void bind(RowHolder holder, itemFactorList factor) {
        // Holds three state labels indexed by the factor state.
        int[] states = {R.string.factor_state_0, R.string.factor_state_1, R.string.factor_state_2};
        holder.txt_title.setText(activity.getString(R.string.factor_number) + " " + factor.getFactorId());
        // Math.min sends any state above 2 to the third label. For example, state 5 shows
        // factor_state_2.
        holder.txt_details.setText(factor.getDate() + " " + factor.getTime()
                + "\n" + activity.getString(states[Math.min(factor.getFactorState(), 2)])
                + "\n" + activity.getString(R.string.kala_count) + ": " + factor.getkalaCount()
                + "\n" + activity.getString(R.string.payable) + ": "
                + tools.Currency(factor.getFactorPayable(), settings.getDecimalDigit(), settings.getIsDecimal()) + " " + settings.getCurrencyType());
    }
}
