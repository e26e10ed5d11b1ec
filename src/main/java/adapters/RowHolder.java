package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.zarinordering.R;

/**
 * The row of the profile's lists (factors, targets, transactions): a title, details and a
 * progress bar that only the targets show.
 */
class RowHolder extends RecyclerView.ViewHolder {
    final TextView txt_title, txt_details;
    final ProgressBar progress;

    RowHolder(@NonNull View itemView) {
        super(itemView);
        txt_title = itemView.findViewById(R.id.txt_title);
        txt_details = itemView.findViewById(R.id.txt_details);
        progress = itemView.findViewById(R.id.progress);
    }

    static RowHolder create(ViewGroup parent) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }
}
