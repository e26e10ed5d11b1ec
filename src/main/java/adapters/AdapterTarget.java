package adapters;

import ListItem.ItemFestival;

import android.app.Activity;
import android.view.View;

import com.pritator.zarinordering.R;

import java.util.ArrayList;

import utility.Constant;
import utility.tools;

/**
 * A row per festival: its name, end target and gift, and how far allSum has come towards the
 * end target (targetType 1 amounts in currency format, 2 and 3 counts).
 */
public class AdapterTarget extends RowAdapter<ItemFestival> {

    private final double allSum;
    private final int targetType;

    public AdapterTarget(Activity activity, ArrayList<ItemFestival> list, double allSum, int targetType) {
        super(activity, list);
        this.allSum = allSum;
        this.targetType = targetType;
    }

    @Override
    void bind(RowHolder holder, ItemFestival festival) {
        String target = targetType == 1
                ? tools.Currency(festival.getEndTarget(), Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal())
                : tools.decimalFormat(festival.getEndTarget());
        holder.txt_title.setText(festival.getName());
        holder.txt_details.setText(activity.getString(R.string.end_target) + ": " + target
                + "\n" + activity.getString(R.string.gift) + ": " + festival.getGiftName());
        holder.progress.setVisibility(View.VISIBLE);
        holder.progress.setProgress(festival.getEndTarget() > 0 ? (int) Math.min(100, allSum * 100 / festival.getEndTarget()) : 100);
    }
}
