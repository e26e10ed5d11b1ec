package utility;

import ListItem.ItemCategory;

import android.content.Context;
import android.icu.util.ULocale;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pritator.zarinordering.MainActivity;
import com.pritator.zarinordering.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting, price and message helpers shared by the screens. Numbers are written with Latin
 * digits and "," between thousands, so they parse back after removeDivideThree.
 */
public class tools {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

    public static DisplayImageOptions getImageLoaderOption(Context context) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_placeholder)
                .showImageOnFail(R.drawable.ic_placeholder)
                .cacheInMemory(true)
                .build();
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, SYMBOLS);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** A count: no grouping, at most two decimals, so 12.0 shows "12" and 1.5 shows "1.5". */
    public static String decimalFormat(double value) {
        return format("0.##", value);
    }

    /** A money amount: thousands grouped, decimalDigit decimals only when isDecimal. */
    public static String Currency(double value, int decimalDigit, boolean isDecimal) {
        String decimals = isDecimal && decimalDigit > 0 ? "." + "0".repeat(decimalDigit) : "";
        return format("#,##0" + decimals, value);
    }

    /** Thousands grouped, with at most digits decimals. */
    public static String currencyGrouping(double value, int digits) {
        String decimals = digits > 0 ? "." + "#".repeat(digits) : "";
        return format("#,##0" + decimals, value);
    }

    public static double calculatePriceWithOffer(double price, double offerPercent) {
        return price - price * offerPercent / 100;
    }

    /** The stock shows when the settings show stock and the product's stock is controlled. */
    public static boolean checkStockShowCond(int stockControl) {
        return Constant.settings.getShowStock() == 1 && stockControl == 1;
    }

    public static ItemCategory findCategoryById(int id) {
        return MainActivity.dbHelper.getCategory(id);
    }

    /** type: 0 error, 1 warning, 2 success; isLong keeps the message longer on screen. */
    public static void showMsg(String msg, int type, boolean isLong, Context context) {
        Log.println(type == 0 ? Log.ERROR : type == 1 ? Log.WARN : Log.INFO, "msg", msg);
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Today as yyyy/MM/dd: Gregorian when isMiladi, else the Persian solar date. */
    public static String getDate(boolean isMiladi) {
        if (isMiladi)
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
        android.icu.util.Calendar c = android.icu.util.Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        c.setTime(new Date());
        return String.format(Locale.US, "%04d/%02d/%02d", c.get(android.icu.util.Calendar.YEAR),
                c.get(android.icu.util.Calendar.MONTH) + 1, c.get(android.icu.util.Calendar.DAY_OF_MONTH));
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    public static String removeDivideThree(String value) {
        return value.replace(",", "");
    }

    /** Puts the thousands separators back into a typed amount and keeps the cursor at its end. */
    public static void onTextChangeDevide(EditText editText, Editable editable) {
        String plain = removeDivideThree(editable.toString());
        if (plain.isEmpty())
            return;
        editText.setText(currencyGrouping(Double.parseDouble(plain), 0));
        editText.setSelection(editText.getText().length());
    }
}
