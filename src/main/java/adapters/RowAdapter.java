/*
 * Base RecyclerView adapter for the profile lists. It inflates item_row for each row, finds its
 * three views once in RowHolder, and hands each holder and its list item to the subclass's bind.
 * The item count and order come straight from the list it was given.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.zarinordering.R;

import java.util.ArrayList;

/**
 * The profile's lists (factors, targets, transactions): a row per item, with a title, details
 * and a progress bar that only the targets show.
 */
abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    final Activity activity;
    /**
     * The caller's list is stored by reference. Later changes to it reach the rows only after a
     * notify call or rebind.
     */
    private final ArrayList<T> list;

    RowAdapter(Activity activity, ArrayList<T> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Called for every bound row, including recycled ones. It should set every view it uses, so
     * text from an earlier item does not linger.
     */
    abstract void bind(RowHolder holder, T item);

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching to RecyclerView. The parent still
        // supplies layout parameters.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        bind(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does no findViewById.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView txt_title, txt_details;
        final ProgressBar progress;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_details = itemView.findViewById(R.id.txt_details);
            // Only AdapterTarget makes this bar visible. Other subclasses keep the layout's
            // visibility.
            progress = itemView.findViewById(R.id.progress);
        }
    }
}
