// Stand-in for the library com.kaopiz:kprogresshud, because it is not served by any registry;
// shows a plain Dialog with a spinner and a label built in code.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private String label, details;
    private boolean cancellable = true;
    private float dimAmount = 0f;
    private Dialog dialog;

    private KProgressHUD(Context context) { this.context = context; }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }
    /**
     * The style is ignored in this stub; in the library, setStyle chooses the indicator drawn.
     */
    public KProgressHUD setStyle(Style style) { return this; }
    public KProgressHUD setLabel(String label) { this.label = label; return this; }
    public KProgressHUD setDetailsLabel(String details) { this.details = details; return this; }
    /**
     * Ignored in this stub; in the library it sets the maximum of a determinate progress.
     */
    public KProgressHUD setMaxProgress(int max) { return this; }
    public KProgressHUD setCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }
    public KProgressHUD setDimAmount(float dimAmount) { this.dimAmount = dimAmount; return this; }

    public KProgressHUD show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        layout.addView(bar);
        StringBuilder text = new StringBuilder();
        if (label != null) text.append(label);
        if (details != null) text.append(text.length() > 0 ? "\n" : "").append(details);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        layout.addView(textView);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(cancellable);
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(dimAmount);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
