/*
 * Builds the main screen at startup. It loads the settings row, sets the theme, and wires the
 * search box to the product adapter's filter. It shows the home tab, then starts a background
 * sync. The home and factors tabs share one RecyclerView and adapter with different item lists.
 * The profile tab swaps in FragmentProfile instead. Static helpers use the shared activity and
 * dbHelper to validate counts, write cart lines and update the factors badge, so they work only
 * after onCreate has run.
 */
package com.pritator.zarinordering;

import ListItem.ItemThemeColor;
import ListItem.itemFactorKalaList;
import ListItem.itemKalaList;

import adapters.AdapterKalaList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

import utility.Constant;
import utility.DBHelper;
import utility.WebService;
import utility.tools;

/**
 * The app's start: the product list (home tab), the cart (factors tab) and the profile, behind a
 * bottom bar. At start it syncs the company's data from the server when it can be reached.
 */
public class MainActivity extends Activity {

    /**
     * Shared with the other screens, which read and write through it. It is null until onCreate
     * runs.
     */
    public static DBHelper dbHelper;
    public static LinearLayout bottomNavigation;
    /**
     * Reused buffer holding the cart lines the database returns for one product.
     */
    public static ArrayList<itemFactorKalaList> duplicateItem = new ArrayList<>();
    /**
     * Set in onCreate so static helpers and FormActivity can reach the adapter, badge and
     * SyncTask.
     */
    static MainActivity activity;

    /**
     * Replaced after each successful sync, so read it through this field rather than keeping a
     * copy.
     */
    AdapterKalaList adapter;
    // The adapter's constructor list, which its name filter searches: reloads refill it.
    final ArrayList<itemKalaList> kalaList = new ArrayList<>();
    RecyclerView recyclerView;
    EditText edit_search;
    View fragment_container;
    /**
     * Remembers the shown tab so a sync can redraw it.
     */
    int tab = R.id.navigation_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        // Settings must be loaded before the adapter is built, since it receives
        // Constant.settings.
        dbHelper = new DBHelper(this);
        dbHelper.getSettings();
        // Set before any dialog or form reads Constant.themeColor for its button drawable or
        // style.
        Constant.themeColor = new ItemThemeColor(R.drawable.btn_round, R.drawable.checkbox_button, R.style.DialogStyleShadow);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        fragment_container = findViewById(R.id.fragment_container);
        edit_search = findViewById(R.id.edit_search);
        recyclerView = findViewById(R.id.recyclerView_kala);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterKalaList(this, kalaList, Constant.settings);
        recyclerView.setAdapter(adapter);

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the current adapter's filter with the whole text.
                adapter.getFilter().filter(s.toString());
            }
        });
        for (int id : new int[]{R.id.navigation_home, R.id.navigation_factors, R.id.navigation_profile})
            findViewById(id).setOnClickListener(view -> showTab(view.getId()));

        // The first load comes from the local database, so the list appears before the sync
        // finishes.
        showTab(R.id.navigation_home);
        new SyncTask().execute();
    }

    /**
     * Search shows only on home. The list is shared by home and factors, and the fragment
     * container only by profile.
     */
    void showTab(int id) {
        tab = id;
        boolean profile = id == R.id.navigation_profile;
        edit_search.setVisibility(id == R.id.navigation_home ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(profile ? View.GONE : View.VISIBLE);
        fragment_container.setVisibility(profile ? View.VISIBLE : View.GONE);
        if (profile)
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new FragmentProfile()).commitAllowingStateLoss();
        else
            reloadList();
    }

    /** The home tab lists every product, the factors tab those in the cart. */
    void reloadList() {
        if (tab == R.id.navigation_factors) {
            // Sets the cart list directly, leaving kalaList unchanged for the home tab.
            adapter.setItems(dbHelper.getKalaList(true));
        } else {
            // Refills the same instance the adapter was built with, rather than assigning a new
            // list.
            kalaList.clear();
            kalaList.addAll(dbHelper.getKalaList(false));
            adapter.setItems(kalaList);
        }
        updateBadge();
    }

    void updateBadge() {
        // A count of 0 hides the badge rather than showing "0".
        int count = dbHelper.getFactorKalaTempCount();
        if (count > 0)
            showBadge(this, bottomNavigation, R.id.navigation_factors, "" + count);
        else
            removeBadge(bottomNavigation, R.id.navigation_factors);
    }

    private static TextView badge(LinearLayout navigation, int itemId) {
        // The badge is the second child of the navigation item's view group.
        return (TextView) ((ViewGroup) navigation.findViewById(itemId)).getChildAt(1);
    }

    public static void showBadge(Context context, LinearLayout navigation, int itemId, String value) {
        TextView badge = badge(navigation, itemId);
        badge.setText(value);
        badge.setVisibility(View.VISIBLE);
    }

    public static void removeBadge(LinearLayout navigation, int itemId) {
        badge(navigation, itemId).setVisibility(View.GONE);
    }

    /** A cart line's sum: count times the price after the offer; no percent offer with a basket offer. */
    public static double CalculateSum(double count, double price, double unit, double offerPercent, double sabadOfferCount) {
        // When the basket offer count is above 1, the percent offer becomes 0. For example, with
        // sabadOfferCount 2 the sum is count times calculatePriceWithOffer(price, 0). A count of 1
        // still gets the percent. The unit argument does not enter the result.
        return count * tools.calculatePriceWithOffer(price, sabadOfferCount > 1 ? 0 : offerPercent);
    }

    /**
     * Writes the product's cart line, updating the one that duplicateItem finds for it. A count
     * beyond the stock (stock control on) or outside MinSell..MaxSell is refused with a message.
     * From the product dialog, an accepted count closes the dialog.
     */
    public static boolean addKalaToFactorButton(boolean fromList, Dialog dialog, itemKalaList kala, double count,
                                                double unit1Count, double unit2Count, double price, String description) {
        // Runs only when stock control is 1. For example, with stock 5 a count of 6 is refused. A
        // count of 0 skips both checks.
        if (count > 0 && Constant.settings.getControlStock() == 1 && count > kala.getCount()) {
            tools.showMsg(activity.getString(R.string.stock_not_enough), 1, false, activity);
            return false;
        }
        // A MinSell or MaxSell of 0 means no bound. With min 2 and max 10, counts 1 and 12 are
        // refused, while 2 through 10 pass.
        if (count > 0 && ((kala.getMinSell() > 0 && count < kala.getMinSell()) || (kala.getMaxSell() > 0 && count > kala.getMaxSell()))) {
            tools.showMsg(activity.getString(R.string.count_out_of_range), 1, false, activity);
            return false;
        }
        duplicateItem.clear();
        duplicateItem.addAll(dbHelper.getduplicatedFactorKalaTemp(kala.getKalaId()));
        // The last argument tells saveFactorKalaTemp whether a cart line for this product already
        // exists.
        dbHelper.saveFactorKalaTemp(kala.getKalaId(), count, unit1Count, unit2Count, price, description, !duplicateItem.isEmpty());
        // Refreshes the badge on the shared activity, whichever screen called.
        activity.updateBadge();
        if (dialog != null)
            dialog.dismiss();
        return true;
    }

    /** The product dialog: its image, name, description, price, stock and a count to set. */
    public static void ShowConfirmKala2(itemKalaList kala, ArrayList<itemKalaList> list, String from, int position) {
        Dialog dialog = new Dialog(activity, Constant.themeColor.getDialogStyleShadow());
        dialog.setContentView(R.layout.dialog_kala);
        ((TextView) dialog.findViewById(R.id.txt_name)).setText(kala.getKalaName());
        ((TextView) dialog.findViewById(R.id.txt_desc)).setText(kala.getkalaDesc());
        // Follows the same rule as CalculateSum: no percent offer when the basket offer count is
        // above 1.
        String price = tools.Currency(tools.calculatePriceWithOffer(kala.getPrice(), kala.getSabadOffer().getCount() > 1 ? 0 : kala.getOfferPercent()),
                Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal());
        ((TextView) dialog.findViewById(R.id.txt_price)).setText(Constant.settings.getPriceLabel().isEmpty() ? price : Constant.settings.getPriceLabel());
        ((TextView) dialog.findViewById(R.id.txt_count)).setText(kala.getCount() == 0 ? activity.getString(R.string.not_in_stock)
                : activity.getString(R.string.stock) + ": " + tools.decimalFormat(kala.getCount()));
        // The catalog image format suffix is added only when settings say online.
        String suffix = Constant.settings.isOnline() ? Constant.settings.getCatalogImagesFormat() : "";
        ImageLoader.getInstance().displayImage(new WebService(activity).getImagesAddress(Constant.settings.isOnline(), Constant.settings.getdbName())
                + kala.getImageName() + suffix, (ImageView) dialog.findViewById(R.id.img_icon), tools.getImageLoaderOption(activity));
        EditText edit_count = dialog.findViewById(R.id.edit_count);
        View btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        btn_confirm.setOnClickListener(view -> {
            String text = edit_count.getText().toString().trim();
            if (text.isEmpty()) {
                tools.showMsg(activity.getString(R.string.enter_count), 1, false, activity);
                return;
            }
            // The trimmed text must be plain decimal text that Double.parseDouble accepts.
            double count = Double.parseDouble(text);
            // For example, with unit 12 a count of 24 gives unit1Count 2. A unit of 1 or less
            // keeps the count.
            double unit1Count = kala.getUnit() > 1 ? count / kala.getUnit() : count;
            // This line sum, not the unit price, goes into the price parameter.
            double sum = CalculateSum(count, kala.getPrice(), kala.getUnit(), kala.getOfferPercent(), kala.getSabadOffer().getCount());
            // Redraws only the row at the given position, and only when the count was accepted.
            if (addKalaToFactorButton(false, dialog, kala, count, unit1Count, count, sum, ""))
                activity.adapter.notifyItemChanged(position);
        });
        dialog.show();
    }

    /**
     * Fetches the company's data (the logged-in customer's factors too) into the database, then
     * reloads the settings and shows the current tab again from them.
     */
    class SyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Returns false when the server is unreachable, answers null or with an error, or anything
         * throws. In those cases the database is left unchanged.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                WebService web = new WebService(MainActivity.this);
                if (!web.isReachable())
                    return false;
                JSONObject data = web.sync(Constant.settings.getdbName(), Constant.settings.getcustomerId());
                if (data == null || data.has("error"))
                    return false;
                // Writes the whole answer before returning, so onPostExecute reads the new data.
                dbHelper.saveSync(data);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean synced) {
            // On failure the screen keeps showing the local data.
            if (synced) {
                dbHelper.getSettings();
                // The old adapter holds the earlier settings object, so a new one is built over
                // the same kalaList.
                adapter = new AdapterKalaList(MainActivity.this, kalaList, Constant.settings);
                recyclerView.setAdapter(adapter);
                // Redraws whichever tab the user is on, refilling its list from the database.
                showTab(tab);
            }
        }
    }
}
