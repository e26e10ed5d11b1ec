/*
 * Shows a customer profile screen with three panels: order invoices read from the local database,
 * festival sales targets with progress, and the account balance with an online payment through the
 * ZarinPal billing client. The top radio group calls changeTab, which makes one panel visible and
 * starts a fresh AsyncTask. Each task loads data in doInBackground and binds views or adapters in
 * onPostExecute. The tasks, dialogs and click handlers share fragment fields: itemFactorList,
 * itemFestivals, allSum, moein, amountToPay and tabIndexTarget. A payment runs showPayment, then
 * paymentToZarinPalNew, then sendPayment. That chain relies on moein being filled by an earlier
 * payment-tab load, and on client being built in onCreateView.
 */
package com.pritator.zarinordering;

import ListItem.ItemFestival;
import ListItem.ItemPayment;
import ListItem.itemFactorList;

import adapters.AdapterFactorListHorizontal;
import adapters.AdapterTarget;
import adapters.AdapterTransaction;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zarinpal.ZarinPalBillingClient;
import com.zarinpal.billing.purchase.Purchase;
import com.zarinpal.client.BillingClientStateListener;
import com.zarinpal.client.ClientState;
import com.zarinpal.provider.core.future.FutureCompletionListener;
import com.zarinpal.provider.core.future.TaskResult;
import com.zarinpal.provider.model.response.Receipt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import utility.Constant;
import utility.MyApplication;
import utility.RecyclerItemClickListener;
import utility.WebService;
import utility.tools;

/**
 * Most fields are written by a background task or a listener and read later on the UI thread by
 * onPostExecute, a dialog or a click handler, so their values depend on which load ran last.
 */
public class FragmentProfile extends Fragment {

    TextView txt_customer_name, txt_customer_id, lbl_sumall;
    TextView txt_sum, txt_sum_payment, lbl_sum, txt_sumall, lbl_state;
    TextView btn_transaction, btn_edit_information, btn_change_password;
    TextView btn_pay;
    Button btn_show_factors, btn_show_moein;
    ArrayList<itemFactorList> itemFactorList = new ArrayList<>();
    View rootView;
    RecyclerView recyclerView;
    RadioButton radio_order, radio_target, radio_payment, radio_current, radio_confirmed;
    Activity activity;
    /**
     * Static, so every instance of this fragment shares one progress HUD. showDialog replaces it,
     * and the task error handlers dismiss it only when it is non-null.
     */
    public static KProgressHUD hud;
    /**
     * Set only by showDialogDialog, which builds a HUD that cannot be cancelled.
     */
    public KProgressHUD hudPayment;
    /**
     * Passed as the state argument to getFactorList: 0 for the current-orders tab and 2 for the
     * confirmed tab.
     */
    int factorState = 0;
    ProgressBar progressBar_factor, progressBar_payment, progressBar_target;
    /**
     * tabIndex follows the changeTab cases 1 to 3. tabIndexFactor (1 or 2) is handed to
     * changeTabFactor after each factor load.
     */
    int tabIndex = 1, tabIndexFactor = 1;
    LinearLayout linear_tab, linear_factor;

    /**
     * 1, 2 or 3. It is sent as a string to getFestivalTask and also picks the unit text in
     * showTargetDetailsDialog.
     */
    int tabIndexTarget = 1;
    /**
     * moein holds the balance last read by getSumOfList(2). Each getFestivalTask resets allSum to
     * 0 before the target list gets any items, so clickable targets always see a loaded sum.
     */
    double moein = 0, allSum = 6910000;
    /**
     * The whole-number amount sent to the payment flow. showPayment fills it from moein, and the
     * amount field's watcher updates it.
     */
    long amountToPay = 0;
    LinearLayout linear_factor_state, linear_payment, linear_target;
    RecyclerView recyclerView_target;
    ArrayList<ItemFestival> itemFestivals = new ArrayList<>();
    RadioGroup group_radio, group_radio_factor, group_radio_target;
    ZarinPalBillingClient client;
    DisplayImageOptions options;
    /**
     * Added after each festival image name when the settings are online; offline it stays empty.
     */
    String suffix = "";
    private WebService webService;

    public FragmentProfile() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedIntance) {
        // Cached once per view creation. Every listener, dialog and task below uses this reference
        // instead of calling getActivity again.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.frag_profile, container, false);
        options = tools.getImageLoaderOption(activity);
        webService = new WebService(activity);
        // لود اندیس فرمت عکس های محصولات
        if (Constant.settings.isOnline()) {
            suffix = Constant.settings.getCatalogImagesFormat();
        } else {
            suffix = "";
        }

        progressBar_factor = rootView.findViewById(R.id.progressBar_factor);
        progressBar_payment = rootView.findViewById(R.id.progressBar_payment);
        progressBar_target = rootView.findViewById(R.id.progressBar_target);
        txt_customer_name = rootView.findViewById(R.id.txt_customer_name);
        txt_customer_id = rootView.findViewById(R.id.txt_customer_id);
        txt_sumall = rootView.findViewById(R.id.txt_sumall);
        lbl_sumall = rootView.findViewById(R.id.lbl_sumall);
        btn_show_factors = rootView.findViewById(R.id.btn_show_factors);
        btn_show_moein = rootView.findViewById(R.id.btn_show_moein);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        btn_transaction = rootView.findViewById(R.id.btn_transaction);
        btn_edit_information = rootView.findViewById(R.id.btn_edit_information);
        btn_change_password = rootView.findViewById(R.id.btn_change_password);
        linear_tab = rootView.findViewById(R.id.linear_tab);
        linear_factor_state = rootView.findViewById(R.id.linear_factor_state);
        linear_target = rootView.findViewById(R.id.linear_target);
        linear_factor = rootView.findViewById(R.id.linear_factor);
        linear_payment = rootView.findViewById(R.id.linear_payment);
        txt_sum = rootView.findViewById(R.id.txt_sum);
        txt_sum_payment = rootView.findViewById(R.id.txt_sum_payment);
        lbl_sum = rootView.findViewById(R.id.lbl_sum);
        lbl_state = rootView.findViewById(R.id.lbl_state);
        group_radio = rootView.findViewById(R.id.group_radio);
        group_radio_factor = rootView.findViewById(R.id.group_radio_factor);
        group_radio_target = rootView.findViewById(R.id.group_radio_target);
        radio_order = rootView.findViewById(R.id.radio_order);
        radio_target = rootView.findViewById(R.id.radio_target);
        radio_payment = rootView.findViewById(R.id.radio_payment);
        radio_current = rootView.findViewById(R.id.radio_current);
        radio_confirmed = rootView.findViewById(R.id.radio_confirmed);

        // The theme returns drawable resource ids, so the same themed backgrounds are applied here
        // before any listener runs.
        btn_show_factors.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        btn_show_moein.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        linear_tab.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        txt_customer_id.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));
        radio_order.setBackground(activity.getResources().getDrawable(Constant.themeColor.getCheckbox_button()));
        radio_target.setBackground(activity.getResources().getDrawable(Constant.themeColor.getCheckbox_button()));
        radio_payment.setBackground(activity.getResources().getDrawable(Constant.themeColor.getCheckbox_button()));

        //  لیست فاکتور ها
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // لیست  هدفمندی
        recyclerView_target = rootView.findViewById(R.id.recyclerView_target);


        // A horizontal invoice strip laid out right to left. setHasFixedSize holds because the
        // adapter is replaced as a whole, never resized in place.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


        // A vertical festival list, also right to left, whose adapter is rebuilt by fillTarget
        // after each target load.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_target.setLayoutManager(verticalLayoutManager);
        recyclerView_target.setItemAnimator(new DefaultItemAnimator());
        recyclerView_target.setHasFixedSize(true);
        recyclerView_target.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


        // ست کردن فونت custom
        Typeface customFont = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font));
        // Only the sum label gets the asset font; the other views keep their layout fonts.
        lbl_sum.setTypeface(customFont);

        // ست کردن مشخصات کاربری
        txt_customer_name.setText(Constant.settings.getcustomerName());

        // تعریف بیلینگ
        final BillingClientStateListener stateListener = new BillingClientStateListener() {
            // The setup result is only logged and not stored, so nothing in this fragment waits
            // for the client to be ready.
            public void onClientSetupFinished(ClientState clientState) {
                Log.e("", "");
            }

            @Override
            public void onClientServiceDisconnected() {
                Log.v("TAG_INAPP", "Billing client Disconnected");
            }
        };
        // One billing client per view creation. paymentToZarinPalNew later uses it to launch the
        // purchase flow.
        client = ZarinPalBillingClient.newBuilder(activity).enableShowInvoice().
                setListener(stateListener).
                setNightMode(1).
                build();


        // کلیک لیستنر دکمه دریافت فاکتورها
        btn_show_factors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, MyFactorsActivity.class);
                startActivity(i);

            }
        });
        btn_show_moein.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(activity, ActivityReportMoein.class);
                startActivity(i);

            }
        });
        // کلیک لیستنر دکمه ویرایش اطلاعات کاربر
        btn_edit_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registered users open the register screen in edit mode through the isEdit extra.
                // Guests open it without the extra, for a new registration.
                Intent myIntent = new Intent(activity, ActivityRegister.class);
                if (!Constant.settings.getGuest())
                    myIntent.putExtra("isEdit", true);
                startActivity(myIntent);
            }
        });
        btn_change_password.setOnClickListener(view -> {
            // Guests get the login screen from this button instead of the password change screen,
            // which matches the label set in updateCustomerInfo.
            if (Constant.settings.getGuest()) {
                Intent login = new Intent(activity, ReLoginActivity.class);
                startActivity(login);
            } else {
                Intent change_password = new Intent(activity, ActivityChangePassword.class);
                startActivity(change_password);
            }
        });

        // کلیک لیستنر گزینه های تب بالا سفارشات
        group_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked id is read from the group rather than the checkedId parameter. An id
                // outside the three cases leaves tabIndex unchanged, so changeTab reloads the
                // previous tab.
                switch (group_radio.getCheckedRadioButtonId()) {
                    case R.id.radio_order:
                        tabIndex = 1;
                        break;
                    case R.id.radio_target:
                        tabIndex = 2;
                        break;
                    case R.id.radio_payment:
                        tabIndex = 3;
                        break;
                }
                changeTab(tabIndex);
            }
        });

        // کلیک لیستنر گزینه های تب پایین جدول فاکتورها
        group_radio_factor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each change starts a new factor load. The chosen tab sets factorState for the
                // database query and tabIndexFactor for the labels applied afterwards.
                switch (group_radio_factor.getCheckedRadioButtonId()) {
                    case R.id.radio_current:
                        tabIndexFactor = 1;
                        factorState = 0;
                        // When a price label is configured, the current-orders tab shows a dash in
                        // place of a sum.
                        if (!Constant.settings.getPriceLabel().isEmpty())
                            txt_sumall.setText("-");
                        break;
                    case R.id.radio_confirmed:
                        tabIndexFactor = 2;
                        factorState = 2;
                        break;
                }
                // A new task object is built on every change, because an AsyncTask instance can
                // execute only once.
                getFactorTask g = new getFactorTask();
                g.execute("");


            }
        });

        // کلیک لیستنر گزینه های تب پایین هدفمندی
        group_radio_target.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (group_radio_target.getCheckedRadioButtonId()) {
                    case R.id.radio_amount:
                        tabIndexTarget = 1;
                        break;
                    case R.id.radio_count:
                        tabIndexTarget = 2;
                        break;
                    case R.id.radio_factor:
                        tabIndexTarget = 3;
                        break;
                }
                // ارسال درخواست لیست جشنواره ها اگر مهمان نباشد
                if (!Constant.settings.getGuest()) {
                    getFestivalTask task = new getFestivalTask();
                    task.execute(tabIndexTarget + "");
                }

            }
        });

        // کلیک لیستنر گزینه ریز تراکنش ها
        btn_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTransaction();
            }
        });

        // کلیک لیستنر گزینه پرداخت مانده حساب
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPayment();
            }
        });


        // کلیک لیستنر روی المان های جدول هدفمندی
        recyclerView_target.addOnItemTouchListener(new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes itemFestivals, the same list fillTarget gave to the
                // target adapter.
                showTargetDetailsDialog(itemFestivals.get(position));

            }
        }));

        // اگر مجوز کاربر برای قسمت مالی باشد تب پرداخت فاکتور نمایش داده خواهد شد
        if (Constant.settings.isFinancialPermission()) {
            radio_payment.setVisibility(View.VISIBLE);
        } else {
            radio_payment.setVisibility(View.GONE);
        }

        // Starts on the invoice panel and triggers the first factor load. The customer header is
        // filled separately by onResume.
        changeTab(1);
        return rootView;
    }

    /**
     * Makes exactly one of the three panels visible and starts that panel's load. Each case
     * creates a fresh task for the reason noted at the factor listener.
     */
    private void changeTab(int Tab) {

        switch (Tab) {
            case 1:
                linear_factor.setVisibility(View.VISIBLE);
                linear_target.setVisibility(View.GONE);
                linear_payment.setVisibility(View.GONE);

                getFactorTask g = new getFactorTask();
                g.execute("");

                break;

            case 2:
                linear_factor.setVisibility(View.GONE);
                linear_target.setVisibility(View.VISIBLE);
                linear_payment.setVisibility(View.GONE);
                if (!Constant.settings.getGuest()) {
                    getFestivalTask task = new getFestivalTask();
                    task.execute(tabIndexTarget + "");
                } else {
                    progressBar_target.setVisibility(View.GONE);
                    txt_sumall.setVisibility(View.GONE);
                    lbl_sumall.setVisibility(View.GONE);
                }

                break;

            case 3:
                linear_factor.setVisibility(View.GONE);
                linear_target.setVisibility(View.GONE);
                linear_payment.setVisibility(View.VISIBLE);
                // In decimal mode the pay and transaction buttons are hidden before loading.
                // getSumOfList(2) also keeps the pay button hidden in that mode.
                if (Constant.settings.getIsDecimal()) {
                    btn_pay.setVisibility(View.GONE);
                    btn_transaction.setVisibility(View.GONE);
                }
                getPaymentTask p = new getPaymentTask();
                p.execute("");
                break;

        }

    }

    /**
     * Called from getFactorTask.onPostExecute after the list is bound. It sets the label for the
     * current or confirmed tab, then shows either a dash or the formatted payable total.
     */
    private void changeTabFactor(int Tab) {

        switch (Tab) {
            case 1:
                lbl_sum.setText(getString(R.string.sum_current_factor));
                btn_show_factors.setText(getString(R.string.show_order_history));
                break;

            case 2:
                lbl_sum.setText(getString(R.string.sum_confirmed_factor));
                btn_show_factors.setText(getString(R.string.show_order_history));
                break;

        }
        // The dash applies only to tab 1 with a price label. Otherwise the loaded invoices are
        // summed: payables of 1000, 2500 and 500 give 4000, which goes to tools.Currency with the
        // configured digits.
        if (!Constant.settings.getPriceLabel().isEmpty() && Tab == 1)
            txt_sum.setText("-");
        else
            txt_sum.setText(tools.Currency(getSumOfList(1), Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
    }

    /**
     * Type 1 sums the payable amount of every loaded invoice. Type 2 reads the stored balance and
     * updates the pay button and state label, so it must run on the UI thread. Any other type
     * returns 0.
     */
    private double getSumOfList(int type) {
        double sum = 0;
        if (type == 1) {
            for (int i = 0; i < itemFactorList.size(); i++) {
                sum = sum + itemFactorList.get(i).getFactorPayable();
            }

        } else if (type == 2) {
            // For the payment tab the sum comes from the offline balance, which is also cached in
            // moein for the payment dialog. A positive balance is debtor and shows the pay button
            // (kept hidden in decimal mode), a negative one is creditor and hides it, and zero
            // hides it too.
            sum = MainActivity.dbHelper.getOfflineMoein();
            moein = MainActivity.dbHelper.getOfflineMoein();
            if (sum > 0) {
                btn_pay.setVisibility(Constant.settings.getIsDecimal() ? View.GONE : View.VISIBLE);
                lbl_state.setText(activity.getString(R.string.debtor));
                lbl_state.setTextColor(activity.getResources().getColor(R.color.red));
            } else if (sum < 0) {
                btn_pay.setVisibility(View.GONE);
                lbl_state.setText(activity.getString(R.string.creditor));
                lbl_state.setTextColor(activity.getResources().getColor(R.color.greenPressed));
            } else if (sum == 0) {
                btn_pay.setVisibility(View.GONE);
                lbl_state.setText(activity.getString(R.string.bi_hesab));
                lbl_state.setTextColor(activity.getResources().getColor(R.color.textColor));
            }
        }
        return sum;
    }

    /**
     * Runs inside getPaymentTask.doInBackground because it makes network calls. For guests,
     * unreachable servers or a null reply, the stored balance stays unchanged. A non-numeric reply
     * makes parseDouble throw, and the task's catch then shows the error message.
     */
    public void fillPaymentSum() {
        if (!Constant.settings.getGuest()) {
            WebService web = new WebService(activity);
            if (web.isReachable()) {
                String remoteMoein = web.getRemainedMoein(Constant.settings.getdbName(), Constant.settings.getcustomerId());
                if (remoteMoein != null)
                    MainActivity.dbHelper.updateMoeinInSettings(Double.parseDouble(remoteMoein));
            }
        }
    }

    /**
     * Replaces the list with a fresh query for the current factorState, then sorts it by factor id
     * in descending order: ids 3, 7, 5 become 7, 5, 3. Integer.compare avoids the overflow a
     * subtraction comparator could hit.
     */
    public void fillFactorList() {
        itemFactorList = MainActivity.dbHelper.getFactorList("", 0, factorState, false, false);
        Collections.sort(itemFactorList, (factor1, factor2) -> Integer.compare(factor2.getFactorId(), factor1.getFactorId()));
    }

    /**
     * A new adapter is built on every load and given this fragment, so the adapter can call back
     * into it.
     */
    private void setAdapterList() {
        AdapterFactorListHorizontal adapter = new AdapterFactorListHorizontal(activity, itemFactorList, Constant.settings, this);
        recyclerView.setAdapter(adapter);
    }


    /*
     * نمایش نشانگر در حال لود
     * */
    public void showDialog(String description) {
        // Overwrites the shared static hud. The previous reference is lost, so it should be
        // dismissed before this is called again.
        hud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.please_wait))
                .setDetailsLabel(description)
                .setMaxProgress(100)
                .setCancellable(true)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * getSettings is called before Constant.settings is read, so the header reflects changes made
     * on the register or login screens. Called from onResume for that reason.
     */
    public void updateCustomerInfo() {
        MainActivity.dbHelper.getSettings();
        txt_customer_name.setText(Constant.settings.getcustomerName());
        if (Constant.settings.getGuest()) {
            txt_customer_id.setVisibility(View.GONE);
            btn_edit_information.setText(getString(R.string.register));
            btn_change_password.setText(getString(R.string.login));
            // Guests cannot open the order history, and the two account buttons switch to register
            // and login labels.
            btn_show_factors.setEnabled(false);
        } else {
            txt_customer_id.setVisibility(View.VISIBLE);
            txt_customer_id.setText("#" + Constant.settings.getcustomerId());
            btn_edit_information.setText(getString(R.string.edit_information));
            btn_change_password.setText(getString(R.string.change_password));
            btn_show_factors.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        MyApplication.getInstance().trackScreenView("Profile Fragment");
        updateCustomerInfo();
        super.onResume();
    }


    /*
     * لود فاکتورهای مربوط به سفارشات
     */
    public class getFactorTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            progressBar_factor.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            txt_sum.setText("");
            lbl_sum.setText("");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                fillFactorList();
            } catch (Exception ex) {
                ex.printStackTrace();
                // doInBackground runs off the UI thread, so the message and the HUD dismissal are
                // posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.showMsg(getString(R.string.issue_occourred), 0, false, activity);
                        if (hud != null)
                            hud.dismiss();
                    }
                });
            }

            // The result is ignored. onPostExecute runs even after a failure and binds whatever
            // itemFactorList holds at that point.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar_factor.setVisibility(View.GONE);
            setAdapterList();
            changeTabFactor(tabIndexFactor);
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Refreshes the remote balance into local storage in the background, then displays the stored
     * balance. The text starts at "0" while loading.
     */
    public class getPaymentTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            progressBar_payment.setVisibility(View.VISIBLE);
            txt_sum_payment.setText("0");
            lbl_state.setText("");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                fillPaymentSum();
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.showMsg(getString(R.string.issue_occourred), 0, false, activity);
                        if (hud != null)
                            hud.dismiss();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The absolute value is shown because the sign is already expressed by the debtor or
            // creditor label. For example, -250000 is displayed as 250000 with the creditor label.
            txt_sum_payment.setText(tools.Currency(Math.abs(getSumOfList(2)), Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
            progressBar_payment.setVisibility(View.GONE);
            super.onPostExecute(aBoolean);
        }
    }

    /*
     * لود جشنواره
     */
    public class getFestivalTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Keeps the parsed type so onPostExecute can pass it to fillTarget and the adapter.
         */
        int targetType = 0;

        @Override
        protected void onPreExecute() {
            progressBar_target.setVisibility(View.VISIBLE);
            // Reset before loading, so a failed load displays 0 instead of an earlier total.
            allSum = 0;
            txt_sumall.setText("0");

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // strings[0] must hold the target type as a decimal number; changeTab and the radio
            // listener both pass tabIndexTarget.
            targetType = Integer.parseInt(strings[0]);
            try {
                // The list and its total are both read for the same type, so each adapter row and
                // the total shown above the list come from one query type.
                itemFestivals = MainActivity.dbHelper.getFestival(targetType);
                allSum = MainActivity.dbHelper.getCustomerSumAll(targetType);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.showMsg(getString(R.string.issue_occourred), 0, false, activity);
                        if (hud != null)
                            hud.dismiss();
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            progressBar_target.setVisibility(View.GONE);
            // Runs even if the query failed, binding the previous itemFestivals with the reset
            // allSum.
            fillTarget(targetType);
            super.onPostExecute(aBoolean);
        }
    }

    /*
     *  ریز تراکنش های حساب مشتری
     * */
    public void showTransaction() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_transaction);
        ImageButton imgB_close = dialog.findViewById(R.id.imgB_close);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        ArrayList<ItemPayment> itemPayments = MainActivity.dbHelper.getPaymentTransaction(0, 0);
        AdapterTransaction adapter = new AdapterTransaction(activity, itemPayments, Constant.settings);
        recyclerView.setAdapter(adapter);

        imgB_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /*
     * نمایش دیالوگ پرداخت
     * */
    Dialog dialog_payment;

    /**
     * Prefills the dialog with the cached balance moein. amountToPay starts as its truncated
     * value, so 125000.75 becomes 125000. The dialog is kept in a field so sendPayment can close
     * it.
     */
    public void showPayment() {
        dialog_payment = new Dialog(activity, Constant.themeColor.getDialogStyleShadow());
        dialog_payment.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog_payment.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_payment.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog_payment.setContentView(R.layout.dialog_payment);
        // This local button shadows the fragment's btn_pay field for the rest of the method.
        Button btn_pay = dialog_payment.findViewById(R.id.btn_pay);
        TextView txt_date = dialog_payment.findViewById(R.id.txt_date);
        TextView txt_time = dialog_payment.findViewById(R.id.txt_time);
        TextView txt_amount = dialog_payment.findViewById(R.id.txt_amount);
        TextView txt_title = dialog_payment.findViewById(R.id.txt_title);
        EditText edit_amount = dialog_payment.findViewById(R.id.edit_amount);


        txt_date.setText(tools.getDate(Constant.settings.getIsMiladi()));
        txt_time.setText(tools.getTime());
        txt_title.setText(getString(R.string.pay_account_amount) + " " + Constant.settings.getcustomerName());
        txt_amount.setText(tools.Currency(moein, Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
        edit_amount.setText(tools.Currency(moein, Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
        amountToPay = (long) moein;

        btn_pay.setBackground(activity.getResources().getDrawable(Constant.themeColor.getBtn_round()));

        txt_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the amount label restores the full balance in the edit field, which then
                // goes through the watcher below.
                edit_amount.setText(tools.Currency(moein, Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
            }
        });

        edit_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Empty text leaves amountToPay at its previous value. Non-empty text is stripped
                // of grouping separators before parsing.
                if (!charSequence.toString().equals("")) {
                    // Amounts below 1000 are replaced with "1000". That setText re-enters this
                    // watcher with a value that passes the check, so typing 500 ends with
                    // amountToPay at 1000.
                    if (Double.parseDouble(tools.removeDivideThree(charSequence.toString())) < 1000)
                        edit_amount.setText("1000");
                    // Text that is not a whole number after the separators are stripped makes
                    // Long.parseLong throw here.
                    amountToPay = Long.parseLong(tools.removeDivideThree(edit_amount.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Regrouping happens only while the user is editing. The listener is removed
                // around the call so the reformatting setText does not recurse into this watcher.
                if (edit_amount.isFocused()) {
                    edit_amount.removeTextChangedListener(this);
                    tools.onTextChangeDevide(edit_amount, editable);
                    edit_amount.addTextChangedListener(this);
                }


            }
        });


        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The description combines the customer name and id, and the currency type lets
                // paymentToZarinPalNew convert the amount.
                paymentToZarinPalNew(activity, amountToPay, Constant.settings.getMerchentIdZarinPal(), Constant.settings.getcustomerName() + " - " + Constant.settings.getcustomerId(), Constant.settings.getCurrencyType(), MainActivity.dbHelper.getCustomerMobile());
            }
        });
        dialog_payment.show();
    }


    /**
     * Shows the total for the loaded type and gives the adapter the list, the total and the type,
     * so each row can measure progress against the same sum.
     */
    private void fillTarget(int targetType) {
        txt_sumall.setText(tools.Currency(allSum, Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()));
        AdapterTarget adapterTarget = new AdapterTarget(activity, itemFestivals, allSum, targetType);
        recyclerView_target.setAdapter(adapterTarget);
    }

    /*
     *  نمایش جزییات جشنواره
     * */
    public void showTargetDetailsDialog(ItemFestival festival) {
        Dialog dialog = new Dialog(activity, Constant.themeColor.getDialogStyleShadow());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_target_gift);
        dialog.setCanceledOnTouchOutside(true);
        TextView txt_target = dialog.findViewById(R.id.txt_target);
        TextView txt_gift_name = dialog.findViewById(R.id.txt_gift_name);
        CircleImageView img_icon = dialog.findViewById(R.id.img_icon);
        try {
            // The image URL is the image base address, then the festival image name, then suffix.
            // Failures are caught so the dialog still opens without the image.
            ImageLoader.getInstance().displayImage(webService.getImagesAddress(Constant.settings.isOnline(), Constant.settings.getdbName()) + festival.getImageName() + suffix, img_icon, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) { }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) { }
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {  }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String s, View view, int i, int i1) { }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_gift_name.setText(festival.getGiftName());
        String targetUnit = "";
        switch (tabIndexTarget) {
            case 1:
                targetUnit = "";
                break;
            case 2:
                targetUnit = "عدد ";
                break;
            case 3:
                targetUnit = "عدد فاکتور ";
                break;
        }

        // Once allSum meets or passes the end target, the reached text is shown with a check icon,
        // formatted through tools.Currency.
        if (allSum >= festival.getEndTarget()) {
            String x = tools.Currency(festival.getEndTarget(), Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal());
            txt_target.setText("شما به هدف " + x + " " + targetUnit + "رسیده اید." );
            txt_target.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(activity, R.drawable.ic_done_green_24dp), null, null, null);
        } else {
            // The share reached is rounded to 2 digits and then subtracted from 100. With allSum
            // 300 and an end target of 1200, 25 becomes 75 percent remaining.
            double percent = Double.parseDouble(tools.currencyGrouping(allSum * 100 / festival.getEndTarget(), 2));
            percent = 100 - percent;
            txt_target.setText(tools.currencyGrouping(percent, 2)  + "% تا رسیدن به هدف " + tools.Currency(festival.getEndTarget(), Constant.settings.getDecimalDigit(), Constant.settings.getIsDecimal()) + " " + targetUnit + "مانده است.");
            // Clears any check icon left from another state of this view.
            txt_target.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        dialog.show();
    }

    /**
     * Expects strings[0] to be the transaction reference and strings[1] the amount. It stores a
     * payment with no invoice, then sends it only when the server is reachable. res stays 0 when
     * the insert fails or the server is unreachable.
     */
    public class sendPayment extends AsyncTask<String, Integer, Boolean> {

        long res = 0;

        @Override
        protected void onPreExecute() {
            showDialog("در حال ارسال سند پرداختی");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String refId = strings[0];
            String amount = strings[1];

            ItemPayment i = new ItemPayment();
            i.setFactorId(0);
            // Send state 0 and factor id 0 record a pending payment that is not tied to any
            // invoice.
            i.setSendState(0);
            i.setSumFactor(0);
            i.setDate(tools.getDate(Constant.settings.getIsMiladi()));
            i.setTime(tools.getTime());
            // When the currency type does not match the literal checked here, the amount is
            // divided by 10. "50000" is stored as 5000.0 in that case and as 50000.0 otherwise.
            i.setAmount(Constant.settings.getCurrencyType().equals("ریال") ? Double.parseDouble(amount) : Double.parseDouble(amount) / 10);
            i.setTransactionId(refId);
            long paymentId = MainActivity.dbHelper.insertPayment(0, i);
            if (paymentId > 0) {
                WebService w = new WebService(activity);
                if (w.isReachable())
                    res = MainActivity.dbHelper.sendPaymentWithoutFactor(paymentId);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // hud was created by showDialog in onPreExecute, so it is non-null here.
            hud.dismiss();
            if (dialog_payment != null)
                dialog_payment.dismiss();

            // Positive means sent, -1 and -2 are the send-error and server-access codes, and
            // anything else, including the 0 left when nothing was sent, shows the generic failure
            // message.
            if (res > 0) {
                tools.showMsg("پرداخت با موفقیت انجام شد.", 2, false, activity);
            } else if (res == -1) {
                tools.showMsg(activity.getString(R.string.issue_occourred_in_send), 0, true, activity);
            } else if (res == -2) {
                tools.showMsg(activity.getString(R.string.server_access_is_not_possible), 1, true, activity);
            } else {
                tools.showMsg("در حین انجام عملیات مشکلی پیش آمد لطفا با شرکت تماس حاصل فرمایید.", 0, false, activity);
            }
            super.onPostExecute(aBoolean);
        }
    }


    public void showDialogDialog(String description) {

        // Unlike showDialog, this HUD cannot be cancelled by the user and has no title label.
        hudPayment = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(description)
                .setMaxProgress(100)
                .setCancellable(false)
                .setDimAmount(0.5f)
                .show();

    }


    // صدور پرداختی به زرین پال جدید
    public void paymentToZarinPalNew(Activity activity, long amount, String merchantId, String description, String currencyType, String mobile) {

        // Long division truncates the result: with a currency type matching the literal, 125005
        // becomes 12500 before it reaches the purchase request.
        amount = currencyType.equals("ریال") ? (amount / 10) : amount;

        // The request carries the merchant id, the amount, a fixed return URI, the description,
        // the customer mobile and a fixed email value.
        Purchase purchase = Purchase.newBuilder().
                asPaymentRequest(merchantId, (long) amount,
                        "app://app", description, mobile, "@1.com").
                build();

        client.launchBillingFlow(purchase, new FutureCompletionListener<Receipt>() {
            @Override
            public void onComplete(TaskResult<Receipt> result) {
                Log.i("zarinpal", result.isSuccess() + "");
                // A successful receipt starts sendPayment with its transaction id and amount. On
                // failure, the stack trace is only printed and the user sees no message.
                if (Objects.requireNonNull(result.getSuccess().isSuccess())) {
                    Receipt receipt = result.getSuccess();
                    Log.v("ZP_RECEIPT", receipt.getTransactionID());
                    // AsyncTask.execute must be called on the UI thread, so the task is posted
                    // there from the billing callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendPayment sendPayment = new sendPayment();
                            sendPayment.execute(receipt.getTransactionID(), receipt.getAmount() + "");
                        }
                    });
                } else {
                    result.getFailure().printStackTrace();
                }
            }
        });


    }
}
