/*
 * Binds a list of products into RecyclerView rows and lets the user change each product's cart
 * quantity straight from its row. Each row shows the name, code, box size, stock, price with any
 * offer, category, margin and an image loaded by the Universal Image Loader library. Each holder
 * keeps the row's shown quantity and unit counts. The add button first reloads the stored quantity
 * through DBHelper, then works out new counts from the product's unit and allowed units, prices
 * them with MainActivity.CalculateSum and passes them to MainActivity.addKalaToFactorButton. The
 * minus button does the reverse, and at zero it also calls deleteKalaFromFactorZeroCount and
 * updates the factors badge. A name filter searches the full list kept by the constructor or
 * setItems and publishes the matches as the shown list.
 */
package adapters;

import ListItem.itemFactorKalaList;
import ListItem.itemKalaList;
import ListItem.itemSettingsList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.zarinordering.MainActivity;
import com.pritator.zarinordering.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import utility.Constant;
import utility.DBHelper;
import utility.WebService;
import utility.tools;

public class AdapterKalaList extends RecyclerView.Adapter<AdapterKalaList.MyViewHolder> {

    private final Context context;
    /**
     * The list that is currently bound. Binding, getItemCount, getID and every click handler index
     * into it, and the filter replaces it with its matches.
     */
    private ArrayList<itemKalaList> arrayList;
    private ArrayList<itemKalaList> fullArrayList;
    private NameFilter filter;
    private final itemSettingsList settings;
    private final DisplayImageOptions options;
    private final WebService webService;
    /**
     * Text added after every image name when the image URL is built. It is set once in the
     * constructor, so a change to the online setting only takes effect in a new adapter.
     */
    String suffix = "";
    private final DBHelper dbHelper;

    public AdapterKalaList(Context context, ArrayList<itemKalaList> arrayList, itemSettingsList itemSettings) {
        this.context = context;
        this.arrayList = arrayList;
        // Both fields start as the same list. The filter always searches fullArrayList, so
        // this list, or the last one given to setItems, is the full set that name searches run
        // against.
        this.fullArrayList = arrayList;
        this.settings = itemSettings;
        this.options = tools.getImageLoaderOption(context);
        webService = new WebService(context);
        // With online settings, the catalog image format comes from Constant.settings. Otherwise
        // nothing is appended to the image name.
        if(itemSettings.isOnline()){
            suffix = Constant.settings.getCatalogImagesFormat();
        }else{
            suffix = "";
        }
        dbHelper = new DBHelper(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        // The row is inflated without being attached to the parent (false), because RecyclerView
        // attaches it itself.
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.txt_name.setText(arrayList.get(position).getKalaName());
        holder.txt_manual_id.setText(arrayList.get(position).getManualId());
        holder.handler = new Handler();
        // This runnable collapses the count controls and redraws the add button. It shows the
        // formatted count on a themed background when the count is above zero, and "+" on gray
        // otherwise.
        holder.r = () -> {
            holder.linear_add.setVisibility(View.GONE);
            if (holder.countKala > 0){
                holder.btn_add_to_cart.setText(tools.decimalFormat(holder.countKala));
                holder.btn_add_to_cart.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
            }
            else{
                holder.btn_add_to_cart.setText("+");
                holder.btn_add_to_cart.setBackground(context.getResources().getDrawable(R.drawable.btn_round_gray_dark2));
            }
        };
        // A hide is scheduled at bind time, so a row that comes into view with its controls open
        // closes them after 5000 ms.
        holder.handler.postDelayed(holder.r, 5000); //hide linear add after a delay

        // MainActivity.duplicateItem is cleared before each lookup of stored rows, both here and
        // in the add handler.
        MainActivity.duplicateItem.clear();
        // The quantity already in the temporary factor is restored from the first matching row. If
        // there is no row, the counts of a product shown before on this holder are cleared.
        ArrayList<itemFactorKalaList> cartRows =  dbHelper.getduplicatedFactorKalaTemp(arrayList.get(position).getKalaId());
        if(cartRows.size()>0){
        holder.countKala = cartRows.get(0).getCount();
            holder.btn_add_to_cart.setText(tools.decimalFormat(holder.countKala));
        }else{
            // The chained assignment sets all three counts to zero, so a recycled holder carries
            // no quantity into this product.
            holder.countKala = holder.unit1Count = holder.unit2Count = 0;
            holder.btn_add_to_cart.setText("+");
        }
        holder.txt_unit.setVisibility(View.VISIBLE);
        // A box unit above zero is shown as "count in box: unit". With a unit of zero or less the
        // line is hidden.
        if (arrayList.get(position).getUnit() > 0)// has unit,if it has must show it
            holder.txt_unit.setText(context.getString(R.string.count_in_box) + ": " + tools.decimalFormat(arrayList.get(position).getUnit()));
        else
            holder.txt_unit.setVisibility(View.GONE);

        holder.txt_cashing.setVisibility(View.GONE);
        // Only a cashing value of exactly 1 shows the label. Any other value leaves it hidden from
        // the step above.
        if(arrayList.get(position).getCashing() == 1) {
            holder.txt_cashing.setVisibility(View.VISIBLE);
        }
        holder.txt_count.setVisibility(View.VISIBLE);
        if (arrayList.get(position).getCount() == 0)
            holder.txt_count.setText(context.getString(R.string.not_in_stock));
        else {
            // For a boxed product the stock unit comes from the unit2 label, otherwise from the
            // unit1 label. A label of "-1" falls back to the product's own unit type, and to no
            // text when that is null.
            String unit = "";
            if(arrayList.get(position).getUnit() > 0){
                if(!Constant.settings.getUnit2Label().equals("-1")){
                    unit = Constant.settings.getUnit2Label();
                }else if(arrayList.get(position).getUnitType() != null)
                    unit = arrayList.get(position).getUnitType();
            }else{
                if(!Constant.settings.getUnit1Label().equals("-1")){
                    unit = Constant.settings.getUnit1Label();
                }else if(arrayList.get(position).getUnitType() != null)
                    unit = arrayList.get(position).getUnitType();
            }
            holder.txt_count.setText(context.getString(R.string.stock) + ": " + tools.decimalFormat(arrayList.get(position).getCount())+" "+unit);
        }

        holder.txt_desc_short.setVisibility(View.VISIBLE);
        // An empty short description hides its view rather than showing a blank line.
        if (arrayList.get(position).getKalaDescShort().equals(""))
            holder.txt_desc_short.setVisibility(View.GONE);
        else
            holder.txt_desc_short.setText(arrayList.get(position).getKalaDescShort());

        // The offer percent is taken off the price, except when the product's sabad offer count is
        // above 1. In that case 0 is passed and the plain price is shown.
        if (settings.getShowPrice() == 1)// has price, if it has must show it
            holder.txt_price.setText(tools.Currency(tools.calculatePriceWithOffer(arrayList.get(position).getPrice(),(arrayList.get(position).getSabadOffer().getCount() > 1)?0:arrayList.get(position).getOfferPercent()), settings.getDecimalDigit(), settings.getIsDecimal()));
        else
            holder.txt_price.setVisibility(View.GONE);

        // This runs after the stock text is set and can still hide it, so the stock-control rule
        // wins over the count shown above.
        if (!tools.checkStockShowCond(arrayList.get(position).getStockControl()))// hide stock if stock control forbids showing it
            holder.txt_count.setVisibility(View.GONE);

        // Without a sabad offer, the original price is shown struck through in txt_price2 and the
        // badge shows the percent rounded, so 12.6 gives "%13". With a sabad offer the badge reads
        // "with offer" and no struck price is shown.
        if (settings.ApplyOffer() && arrayList.get(position).getOfferPercent() > 0) {
            holder.txt_offer.setVisibility(View.VISIBLE);
            if(arrayList.get(position).getSabadOffer().getCount() > 1){
                holder.txt_offer.setText(R.string.with_offer);
                holder.txt_price2.setVisibility(View.GONE);
            }	else{
                holder.txt_price2.setVisibility(View.VISIBLE);
                holder.txt_price2.setText(tools.Currency(arrayList.get(position).getPrice(), settings.getDecimalDigit(), settings.getIsDecimal()));
                holder.txt_offer.setText("%" + Math.round(arrayList.get(position).getOfferPercent()));
            }
        } else {
            holder.txt_price2.setVisibility(View.GONE);
            holder.txt_offer.setVisibility(View.GONE);
        }
        if(holder.countKala >0)
            holder.btn_add_to_cart.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        else
            holder.btn_add_to_cart.setBackground(context.getResources().getDrawable(R.drawable.btn_round_gray_dark2));

        // A non-empty price label overrides the price text and hides the struck price. It must
        // come after the price and offer steps, which would otherwise overwrite it.
        if(!settings.getPriceLabel().isEmpty()){
            holder.txt_price.setText(settings.getPriceLabel());
            holder.txt_price2.setVisibility(View.GONE);
        }

        // With category type 1, the parent and main group names are looked up by id through
        // tools.findCategoryById and joined with " - ". Any other type hides the category line.
        if (Constant.settings.getCategoryType() == 1)// show parent and main group names
            holder.txt_category.setText(tools.findCategoryById(arrayList.get(position).getCategoryParentId()).getName() + " - " + tools.findCategoryById(arrayList.get(position).getMainGroupId()).getName());
        else
            holder.txt_category.setVisibility(View.GONE);


        // The image URL is the images address for the online flag and database name, followed by
        // the image name and the suffix. Any exception is printed, so the rest of the row still
        // binds.
        try {
            ImageLoader.getInstance().displayImage(webService.getImagesAddress(settings.isOnline(),settings.getdbName()) + arrayList.get(position).getImageName() + suffix, holder.img_icon, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            }, new ImageLoadingProgressListener() {

                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A margin above 1 is cut to a whole number, so 12.7 shows "%12". Margins of 1 or less
        // keep their fraction through decimalFormat.
        if(arrayList.get(position).getMarginPercent() > 1)
            holder.txt_margin.setText("%"+((int)arrayList.get(position).getMarginPercent()));
        else
            holder.txt_margin.setText("%"+ tools.decimalFormat(arrayList.get(position).getMarginPercent()));

        holder.txt_margin.setVisibility(View.VISIBLE);
        // The margin badge is hidden when profit display is off or the margin is exactly zero.
        if(settings.getShowProfit() == 0 || arrayList.get(position).getMarginPercent() == 0){
            holder.txt_margin.setVisibility(View.GONE);
        }
        // Tapping the image or the main row opens ShowConfirmKala2 with this product, the whole
        // shown list and its position.
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.ShowConfirmKala2(arrayList.get(position), arrayList, "fragCategory",position);
            }
        });
        //disable add to kala if unit1 and unit2 not allow
        if(!arrayList.get(position).isUnit1Allow() && !arrayList.get(position).isUnit2Allow()){
            holder.btn_add_to_cart.setEnabled(false);
        }else{
            holder.btn_add_to_cart.setEnabled(true);
        }
        // Quantity changes are allowed only while Constant.payment is 0. Otherwise the user gets a
        // message and nothing changes.
        holder.btn_add_to_cart.setOnClickListener(view -> {
            if (Constant.payment == 0){
                holder.btn_add_to_cart.setText("+");
                holder.btn_add_to_cart.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
                MainActivity.duplicateItem.clear();
                // The stored row, if any, replaces the holder's count, so the press starts from
                // the quantity already held in the database.
                ArrayList<itemFactorKalaList> list = dbHelper.getduplicatedFactorKalaTemp(arrayList.get(position).getKalaId());
                if (list.size() > 0) {
                    holder.countKala = list.get(0).getCount();
                    holder.txt_entered_count.setText(tools.decimalFormat(holder.countKala));
                }
                // restart the timer that hides linear add
                holder.handler.removeCallbacks(holder.r);
                holder.handler.postDelayed(holder.r, 5000); //hide linear add after a delay
                // The add is worked out on copies of the counts. The holder is updated only when
                // addKalaToFactorButton returns true, so a refused add leaves the row unchanged.
                double newCount = holder.countKala;
                double newUnit1Count = holder.unit1Count;
                double newUnit2Count = holder.unit2Count;
                //if unit <= 1
                if(holder.countKala == 0 || holder.linear_add.getVisibility() == View.VISIBLE) {
                    // With unit 0, one piece is added and unit1Count follows the count. With unit
                    // 1, both unit counts follow. Any other unit of 1 or less leaves the counts as
                    // they were.
                    if (arrayList.get(position).getUnit() <= 1.0) {
                        if (arrayList.get(position).getUnit() == 0) {
                            newCount++;
                            newUnit1Count = newCount;
                        } else if (arrayList.get(position).getUnit() == 1) {
                            newCount++;
                            newUnit2Count = newCount;
                            newUnit1Count = newUnit2Count;
                        }
                    } else {//if unit has unit and all of unit 1,unit is allowed
                        if (arrayList.get(position).isUnit1Allow() && arrayList.get(position).isUnit2Allow()) {
                            // Quick add type 0 adds a whole box. For example, unit 12 and count
                            // 0 give newCount 12 and newUnit1Count 1. Type 1 adds one piece and
                            // tracks it in newUnit2Count.
                            if (Constant.settings.getQuickAddType() == 0) {
                                newCount += arrayList.get(position).getUnit();
                                newUnit1Count = newCount / arrayList.get(position).getUnit();
                            } else if (Constant.settings.getQuickAddType() == 1) {
                                newCount++;
                                newUnit2Count = newCount;
                            }
                        } else {//if one of unit not allowed
                            // With only unit1 allowed, a whole box is added; for example, unit 12
                            // and count 24 give 36 and unit1Count 3. With only unit2 allowed, a
                            // single piece is added.
                            if (arrayList.get(position).isUnit1Allow()) {
                                newCount += arrayList.get(position).getUnit();
                                newUnit1Count = newCount / arrayList.get(position).getUnit();
                            } else {
                                if (arrayList.get(position).isUnit2Allow()) {
                                    newCount++;
                                    newUnit2Count = newCount;
                                }
                            }
                        }
                    }

                    // The price is worked out for the new total count together with the unit, the
                    // offer percent and the sabad offer count.
                    double newPrice = MainActivity.CalculateSum(newCount,
                            arrayList.get(position).getPrice(),
                            arrayList.get(position).getUnit(),
                            arrayList.get(position).getOfferPercent(),
                            arrayList.get(position).getSabadOffer().getCount());
                    if (MainActivity.addKalaToFactorButton(true, null, arrayList.get(position), newCount, newUnit1Count, newUnit2Count, newPrice, "")) {
                        holder.countKala = newCount;
                        holder.unit1Count = newUnit1Count;
                        holder.unit2Count = newUnit2Count;
                        holder.txt_entered_count.setText(tools.decimalFormat(holder.countKala));
                    }
                }
                // show the count controls
                holder.linear_add.setVisibility(View.VISIBLE);
            }else{
                tools.showMsg(context.getString(R.string.please_first_send_factor),1, true, context);
            }
        });
        // Decrementing has no payment check. It acts only when the count is above zero, and it
        // changes the holder's counts directly, mirroring the add branches.
        holder.btn_dec.setOnClickListener((view) -> {
            // restart the timer that hides linear add
            holder.handler.removeCallbacks(holder.r);
            holder.handler.postDelayed(holder.r, 5000); //hide linear add after a delay
            if (holder.countKala > 0) {
                if (arrayList.get(position).getUnit() <= 1.0) {
                    if (arrayList.get(position).getUnit() == 0) {
                        holder.countKala--;
                        holder.unit1Count = holder.countKala;
                    } else if (arrayList.get(position).getUnit() == 1) {
                        holder.countKala--;
                        holder.unit1Count = holder.countKala;
                        holder.unit2Count = holder.countKala;
                    }
                } else {//if unit has unit and all of unit 1,unit is allowed
                    // Type 0 removes a whole box; for example, unit 12 and count 36 give 24 and
                    // unit1Count 2. Type 1 removes a single piece.
                    if (arrayList.get(position).isUnit1Allow() && arrayList.get(position).isUnit2Allow()) {
                        if (Constant.settings.getQuickAddType() == 0) {
                            holder.countKala -= arrayList.get(position).getUnit();
                            holder.unit1Count = holder.countKala / arrayList.get(position).getUnit();
                        } else if (Constant.settings.getQuickAddType() == 1) {
                            holder.countKala--;
                            holder.unit2Count = holder.countKala;
                        }
                    } else {//if one of unit not allowed
                        if (arrayList.get(position).isUnit1Allow()) {
                            holder.countKala -= arrayList.get(position).getUnit();
                            holder.unit1Count = holder.countKala / arrayList.get(position).getUnit();
                        } else {
                            if (arrayList.get(position).isUnit2Allow()) {
                                holder.countKala--;
                                holder.unit2Count = holder.countKala;
                            }
                        }
                    }
                }
                holder.txt_entered_count.setText(tools.decimalFormat(holder.countKala));
                double newPrice = MainActivity.CalculateSum(holder.countKala,
                        arrayList.get(position).getPrice(),
                        arrayList.get(position).getUnit(),
                        arrayList.get(position).getOfferPercent(),
                        arrayList.get(position).getSabadOffer().getCount());

                // The same add call used for increments receives the lowered counts and their
                // recalculated price.
                MainActivity.addKalaToFactorButton(true, null, arrayList.get(position), holder.countKala, holder.unit1Count, holder.unit2Count, newPrice, "");
                // At zero, rows with zero count are deleted. The factors badge then shows the
                // number of remaining rows, or is removed when none remain. A failure shows a
                // toast with the exception message.
                if (holder.countKala == 0) {
                    try {
                        dbHelper.deleteKalaFromFactorZeroCount();
                        int factorKalaTempCount = dbHelper.getFactorKalaTempCount();
                        if (factorKalaTempCount > 0) {
                            try {
                                MainActivity.showBadge(context, MainActivity.bottomNavigation, R.id.navigation_factors, "" + factorKalaTempCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            MainActivity.removeBadge(MainActivity.bottomNavigation, R.id.navigation_factors);
                        }
                    } catch (Exception ex) {
                        Toast.makeText(context, context.getString(R.string.issue_occourred_in_delete) + "\n" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        holder.linear_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.linear_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.ShowConfirmKala2(arrayList.get(position), arrayList, "fragCategory", position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the product id at a position in the shown list, which may be filtered.
     */
    public int getID(int pos) {
        return arrayList.get(pos).getKalaId();
    }

    /**
     * Holds the row views and the row state: the total count, the two unit counts, and the handler
     * and runnable that close the controls. Binding restores or resets this state each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_margin, txt_cashing,txt_manual_id,txt_unit, txt_count, txt_price, txt_price2, txt_category, txt_offer;
        TextView txt_desc_short, btn_add_to_cart, btn_dec,txt_entered_count;
        ImageView img_icon;
        LinearLayout linear_main,linear_price,linear_add,linear_addCart;
        Handler handler;
        double countKala = 0;
        double unit1Count = 0;
        double unit2Count = 0;
        Runnable r;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_margin = itemView.findViewById(R.id.txt_margin);
            txt_cashing = itemView.findViewById(R.id.txt_cashing);
            txt_manual_id = itemView.findViewById(R.id.txt_manual_id);
            txt_unit = itemView.findViewById(R.id.txt_unit);
            txt_count = itemView.findViewById(R.id.txt_count);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_price2 = itemView.findViewById(R.id.txt_price2);
            txt_desc_short = itemView.findViewById(R.id.txt_desc_short);
            btn_add_to_cart = itemView.findViewById(R.id.btn_add_to_cart);
            btn_dec = itemView.findViewById(R.id.btn_dec);
            txt_entered_count = itemView.findViewById(R.id.txt_entered_count);
            img_icon = itemView.findViewById(R.id.img_icon);
            linear_main = itemView.findViewById(R.id.linear_main);
            txt_category = itemView.findViewById(R.id.txt_category);
            txt_offer = itemView.findViewById(R.id.txt_offer);
            linear_price = itemView.findViewById(R.id.linear_price);
            linear_add = itemView.findViewById(R.id.linear_add);
            linear_addCart = itemView.findViewById(R.id.linear_addCart);
            // Initial styling: a gray add button, themed count controls that start hidden, and a
            // star behind the margin badge.
            btn_add_to_cart.setBackground(context.getResources().getDrawable(R.drawable.btn_round_gray_dark2));
            txt_entered_count.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
            linear_addCart.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
            btn_dec.setBackground(context.getResources().getDrawable(Constant.themeColor.getBtn_round()));
            linear_add.setVisibility(View.GONE);
            // OR adds the strike-through flag and keeps any paint flags already set on the view.
            txt_price2.setPaintFlags(txt_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txt_margin.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_star_24dp));
            txt_category.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_circle_black_24dp), null, null, null);
        }
    }

    /**
     * Both the displayed list and the list that a later filter searches become these items.
     */
    public void setItems(ArrayList<itemKalaList> items) {
        arrayList = items;
        fullArrayList = items;
        notifyDataSetChanged();
    }

    public Filter getFilter() {
        // The filter is created on first request and then reused.
        if (filter == null)
            filter = new NameFilter();
        return filter;
    }

    private class NameFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching is a case-insensitive substring test against the full list, so "ab" matches
            // "CABLE". An empty constraint returns the full list itself.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint.toString().length() > 0) {
                ArrayList<itemKalaList> filteredItems = new ArrayList<>();
                for (int i = 0, l = fullArrayList.size(); i < l; i++) {
                    String kalaName = fullArrayList.get(i).getKalaName();
                    if (kalaName.toLowerCase().contains(constraint))
                        filteredItems.add(fullArrayList.get(i));
                }
                result.count = filteredItems.size();
                result.values = filteredItems;
            } else {
                synchronized (this) {
                    result.values = fullArrayList;
                    result.count = fullArrayList.size();
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list becomes the matches while fullArrayList stays unchanged, so a later
            // search still covers every item.
            arrayList = (ArrayList<itemKalaList>) results.values;
            notifyDataSetChanged();
        }
    }

}
