/*
 * Keeps the app's offline state in one SQLite database and is the only code shown that writes the
 * cart and payment rows. onCreate builds the tables and seeds the single settings row. getSettings
 * copies that row into Constant.settings. getFactorList, getCustomerSumAll, insertPayment and
 * getPaymentTransaction read the customer id from Constant.settings, so getSettings must have run
 * before them. saveSync rewrites settings, categories, products, festivals and the current
 * customer's factors in one transaction. Cart lines are keyed by kalaId. sendPaymentWithoutFactor
 * posts a stored payment through WebService and writes the server's id back to its row.
 */
package utility;

import ListItem.ItemCategory;
import ListItem.ItemFestival;
import ListItem.ItemKalaSabadOffer;
import ListItem.ItemPayment;
import ListItem.itemFactorKalaList;
import ListItem.itemFactorList;
import ListItem.itemKalaList;
import ListItem.itemSettingsList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritator.zarinordering.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's one SQLite database: the settings row, the company's data that the sync fills
 * (categories, products, festivals, the customer's factors), the cart (factorKalaTemp) and the
 * customer's payments.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Used by onCreate for the default settings strings and by sendPaymentWithoutFactor to build a
     * WebService.
     */
    private final Context context;

    public DBHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the version runs no migration, so existing
        // tables keep their old columns.
        super(context, "ordering.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only onCreate inserts into settings, and updates to it use no where clause. Keeping
        // exactly one row is what lets getSettings read only the first row.
        db.execSQL("CREATE TABLE settings (dbName TEXT, ip TEXT, customerId INTEGER, customerName TEXT, mobile TEXT,"
                + " password TEXT, guest INTEGER, moein REAL, currencyType TEXT, decimalDigit INTEGER, isDecimal INTEGER,"
                + " isMiladi INTEGER, unit1Label TEXT, unit2Label TEXT, priceLabel TEXT, showPrice INTEGER, showProfit INTEGER,"
                + " showStock INTEGER, controlStock INTEGER, applyOffer INTEGER, categoryType INTEGER, catalogImagesFormat TEXT,"
                + " financialPermission INTEGER, merchantId TEXT, quickOrderType INTEGER, online INTEGER)");
        // These primary keys are the server's ids. saveSync inserts rows with them as given, so
        // ids repeated in one sync answer make insertOrThrow fail.
        db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT, parentId INTEGER)");
        db.execSQL("CREATE TABLE kala (id INTEGER PRIMARY KEY, manualId TEXT, name TEXT, descShort TEXT, kalaDesc TEXT,"
                + " imageName TEXT, unitType TEXT, unit REAL, count REAL, price REAL, addedValue REAL, offerPercent REAL,"
                + " marginPercent REAL, categoryParentId INTEGER, mainGroupId INTEGER, stockControl INTEGER, unit1Allow INTEGER,"
                + " unit2Allow INTEGER, minSell REAL, maxSell REAL, cashing INTEGER, sabadOfferCount REAL)");
        db.execSQL("CREATE TABLE festival (id INTEGER PRIMARY KEY, targetType INTEGER, name TEXT, giftName TEXT,"
                + " imageName TEXT, endTarget REAL)");
        db.execSQL("CREATE TABLE factor (factorId INTEGER PRIMARY KEY, customerId INTEGER, date TEXT, time TEXT,"
                + " factorState INTEGER, kalaCount INTEGER, factorSum REAL, factorPayable REAL)");
        // The autoincrement id is never read here; every update and lookup on this table uses
        // kalaId instead.
        db.execSQL("CREATE TABLE factorKalaTemp (id INTEGER PRIMARY KEY AUTOINCREMENT, kalaId INTEGER, count REAL,"
                + " unit1Count REAL, unit2Count REAL, sum REAL, description TEXT)");
        db.execSQL("CREATE TABLE payment (id INTEGER PRIMARY KEY AUTOINCREMENT, customerId INTEGER, factorId INTEGER,"
                + " sendState INTEGER, sumFactor REAL, date TEXT, time TEXT, amount REAL, transactionId TEXT, serverId INTEGER)");
        // First start: a guest of the company named in the resources, on this machine's server.
        ContentValues cv = new ContentValues();
        cv.put("dbName", context.getString(R.string.company_db));
        cv.put("ip", context.getString(R.string.server_address));
        cv.put("customerId", 0);
        cv.put("customerName", context.getString(R.string.guest));
        cv.put("mobile", "");
        cv.put("password", "");
        // guest 1 becomes getGuest() == true in getSettings. Columns left out here, such as
        // decimalDigit, start as NULL.
        cv.put("guest", 1);
        cv.put("moein", 0);
        cv.put("currencyType", context.getString(R.string.currency));
        cv.put("unit1Label", "-1");
        cv.put("unit2Label", "-1");
        cv.put("priceLabel", "");
        cv.put("catalogImagesFormat", "");
        cv.put("merchantId", "");
        cv.put("showPrice", 1);
        cv.put("showStock", 1);
        cv.put("online", 1);
        db.insert("settings", null, cv);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The three readers look up columns by name with getColumnIndexOrThrow. A column that does not
     * exist therefore throws IllegalArgumentException instead of reading the wrong index.
     */
    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static double num(Cursor c, String column) {
        return c.getDouble(c.getColumnIndexOrThrow(column));
    }

    private static int integer(Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    /**
     * Reloads Constant.settings from the settings row, into the same object, so the screens that
     * were handed Constant.settings see the new values.
     */
    public itemSettingsList getSettings() {
        // Reuses the existing Constant.settings object, so references held elsewhere see the
        // refreshed values without being handed a new object.
        itemSettingsList s = Constant.settings == null ? new itemSettingsList() : Constant.settings;
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM settings", null)) {
            // Relies on the seeded row; the result of moveToFirst is not checked.
            c.moveToFirst();
            s.setdbName(str(c, "dbName"));
            s.setip(str(c, "ip"));
            // customerId is read as a long, matching the Long passed to replace for the factor
            // table.
            s.setcustomerId(c.getLong(c.getColumnIndexOrThrow("customerId")));
            s.setcustomerName(str(c, "customerName"));
            s.setMobile(str(c, "mobile"));
            s.setPassword(str(c, "password"));
            // The 0/1 flag columns become booleans; only the value 1 counts as true, so NULL or 2
            // gives false.
            s.setGuest(integer(c, "guest") == 1);
            s.setMoein(num(c, "moein"));
            s.setCurrencyType(str(c, "currencyType"));
            s.setDecimalDigit(integer(c, "decimalDigit"));
            s.setIsDecimal(integer(c, "isDecimal"));
            s.setIsMiladi(integer(c, "isMiladi"));
            s.setUnit1Label(str(c, "unit1Label"));
            s.setUnit2Label(str(c, "unit2Label"));
            s.setPriceLabel(str(c, "priceLabel"));
            s.setShowPrice(integer(c, "showPrice"));
            s.setShowProfit(integer(c, "showProfit"));
            s.setShowStock(integer(c, "showStock"));
            s.setControlStock(integer(c, "controlStock"));
            s.setApplyOffer(integer(c, "applyOffer") == 1);
            s.setCategoryType(integer(c, "categoryType"));
            s.setCatalogImagesFormat(str(c, "catalogImagesFormat"));
            s.setFinancialPermission(integer(c, "financialPermission") == 1);
            s.setMerchentIdZarinPal(str(c, "merchantId"));
            s.setQuickAddType(integer(c, "quickOrderType"));
            s.setOnline(integer(c, "online") == 1);
        }
        // On the first call this installs the new object as the shared Constant.settings.
        Constant.settings = s;
        return s;
    }

    /** Writes the given columns of the settings row (a login, a registration, the sync). */
    public void updateSettings(ContentValues values) {
        // With no where clause, the update applies to the single settings row. Only the columns
        // present in values change; the others keep their stored values.
        getWritableDatabase().update("settings", values, null, null);
    }

    public String getCustomerMobile() {
        // Each of these getters rereads the whole row through getSettings, which also refreshes
        // Constant.settings as a side effect.
        return getSettings().getMobile();
    }

    public double getOfflineMoein() {
        return getSettings().getMoein();
    }

    public void updateMoeinInSettings(double moein) {
        ContentValues cv = new ContentValues();
        cv.put("moein", moein);
        updateSettings(cv);
    }

    /** Replaces the company's data with a sync answer of the server; the customer stays. */
    public void saveSync(JSONObject data) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        // If any JSON key is missing or any insert throws, setTransactionSuccessful is skipped.
        // endTransaction then rolls back, and the previous settings, catalogue and factors all
        // stay.
        db.beginTransaction();
        try {
            // The keys of the server's settings object must be settings columns; values() maps
            // each key to a column of the same name.
            db.update("settings", values(data.getJSONObject("settings")), null, null);
            replace(db, "category", data.getJSONArray("categories"), null);
            replace(db, "kala", data.getJSONArray("products"), null);
            replace(db, "festival", data.getJSONArray("festivals"), null);
            // getSettings runs on the same connection after the update above. The factors are
            // therefore tied to the customer id as it stands after that update, and other
            // customers' factors are left alone.
            replace(db, "factor", data.getJSONArray("factors"), getSettings().getcustomerId());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * With customerId null, the whole table is cleared. Otherwise only that customer's rows are
     * deleted, and each new row is stamped with the id, overriding any customerId in the JSON.
     * Example: customerId 1001 deletes rows with customerId 1001, then inserts every array element
     * with customerId 1001.
     */
    private static void replace(SQLiteDatabase db, String table, JSONArray rows, Long customerId) throws JSONException {
        if (customerId == null)
            db.delete(table, null, null);
        else
            db.delete(table, "customerId = ?", new String[]{"" + customerId});
        for (int i = 0; i < rows.length(); i++) {
            ContentValues cv = values(rows.getJSONObject(i));
            if (customerId != null)
                cv.put("customerId", customerId);
            // insertOrThrow throws SQLException on a constraint failure, such as a duplicate id;
            // this ends the sync's transaction without committing.
            db.insertOrThrow(table, null, cv);
        }
    }

    /**
     * Maps each JSON key to a same-named column. Numbers go in as doubles, booleans as 1/0, and
     * anything else as its toString text. Example: {"id":5,"showPrice":true,"name":"a"} gives id
     * 5.0, showPrice 1 and name "a". A JSON null is stored as the text null.
     */
    private static ContentValues values(JSONObject o) throws JSONException {
        ContentValues cv = new ContentValues();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = o.get(key);
            if (value instanceof Number)
                cv.put(key, ((Number) value).doubleValue());
            else if (value instanceof Boolean)
                cv.put(key, (Boolean) value ? 1 : 0);
            else
                cv.put(key, value.toString());
        }
        return cv;
    }

    public ItemCategory getCategory(int id) {
        ItemCategory category = new ItemCategory();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM category WHERE id = ?", new String[]{"" + id})) {
            // When no category has this id, the returned object keeps its unset fields and is not
            // null.
            if (c.moveToFirst()) {
                category.setId(c.getInt(0));
                category.setName(c.getString(1));
            }
        }
        return category;
    }

    /** The company's products; inCartOnly keeps those with a line in the cart. */
    public ArrayList<itemKalaList> getKalaList(boolean inCartOnly) {
        ArrayList<itemKalaList> list = new ArrayList<>();
        // inCartOnly keeps products whose id appears as a kalaId in factorKalaTemp. A product with
        // several cart lines is still listed once.
        String sql = inCartOnly
                ? "SELECT * FROM kala WHERE id IN (SELECT kalaId FROM factorKalaTemp) ORDER BY id"
                : "SELECT * FROM kala ORDER BY id";
        try (Cursor c = getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                itemKalaList k = new itemKalaList();
                k.setKalaId(integer(c, "id"));
                k.setManualId(str(c, "manualId"));
                k.setKalaName(str(c, "name"));
                // A NULL short description becomes "" so callers can use it as text.
                k.setKalaDescShort(str(c, "descShort") == null ? "" : str(c, "descShort"));
                k.setkalaDesc(str(c, "kalaDesc"));
                k.setImageName(str(c, "imageName"));
                k.setUnitType(str(c, "unitType"));
                k.setUnit(num(c, "unit"));
                k.setCount(num(c, "count"));
                k.setPrice(num(c, "price"));
                k.setAddedValue(num(c, "addedValue"));
                k.setOfferPercent(num(c, "offerPercent"));
                k.setMarginPercent(num(c, "marginPercent"));
                k.setCategoryParentId(integer(c, "categoryParentId"));
                k.setMainGroupId(integer(c, "mainGroupId"));
                k.setStockControl(integer(c, "stockControl"));
                k.setUnit1Allow(integer(c, "unit1Allow") == 1);
                k.setUnit2Allow(integer(c, "unit2Allow") == 1);
                k.setMinSell(num(c, "minSell"));
                k.setMaxSell(num(c, "maxSell"));
                k.setCashing(integer(c, "cashing"));
                // Only the offer's count is stored per product; no other field of the offer is
                // filled here.
                ItemKalaSabadOffer offer = new ItemKalaSabadOffer();
                offer.setCount(num(c, "sabadOfferCount"));
                k.setSabadOffer(offer);
                list.add(k);
            }
        }
        return list;
    }

    /** The cart lines of a product (at most one, as addKalaToFactorButton updates it). */
    public ArrayList<itemFactorKalaList> getduplicatedFactorKalaTemp(int kalaId) {
        ArrayList<itemFactorKalaList> list = new ArrayList<>();
        // Reads only kalaId and count; the other fields of each item stay unset.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT kalaId, count FROM factorKalaTemp WHERE kalaId = ?", new String[]{"" + kalaId})) {
            while (c.moveToNext()) {
                itemFactorKalaList item = new itemFactorKalaList();
                item.setKalaId(c.getInt(0));
                item.setCount(c.getDouble(1));
                list.add(item);
            }
        }
        return list;
    }

    /** Writes a product's cart line: updates the existing one, or inserts it. */
    public void saveFactorKalaTemp(int kalaId, double count, double unit1Count, double unit2Count, double sum, String description, boolean exists) {
        ContentValues cv = new ContentValues();
        cv.put("kalaId", kalaId);
        cv.put("count", count);
        cv.put("unit1Count", unit1Count);
        cv.put("unit2Count", unit2Count);
        cv.put("sum", sum);
        cv.put("description", description);
        // exists must match the table. With exists true but no line for the product, the update
        // changes nothing and nothing is inserted. With exists false, a second line for the same
        // kalaId is added, and a later update changes both lines.
        if (exists)
            getWritableDatabase().update("factorKalaTemp", cv, "kalaId = ?", new String[]{"" + kalaId});
        else
            getWritableDatabase().insert("factorKalaTemp", null, cv);
    }

    public void deleteKalaFromFactorZeroCount() {
        // Removes lines whose quantity has been brought to zero or below, so they no longer count
        // in getFactorKalaTempCount or getKalaList(true).
        getWritableDatabase().delete("factorKalaTemp", "count <= 0", null);
    }

    public int getFactorKalaTempCount() {
        // COUNT(*) always yields one row, so moveToFirst succeeds and an empty cart gives 0.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM factorKalaTemp", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * The customer's factors. date: a date prefix ("" for all); factorId: one factor, 0 for all;
     * factorState: the state wanted unless allStates; ascending: oldest first, else newest first.
     */
    public ArrayList<itemFactorList> getFactorList(String date, int factorId, int factorState, boolean allStates, boolean ascending) {
        ArrayList<itemFactorList> list = new ArrayList<>();
        // Optional filters are bound as flags. factorId is bound twice: when it is 0, ? = '0' is
        // true for every row. When allStates is set, the state test is skipped. Dates are stored
        // as yyyy/MM/dd and times as HH:mm with zero padding, so sorting the text also sorts
        // chronologically. Example: date "1405/09", factorId 0, allStates false, state 2 lists
        // that month's factors with state 2.
        String sql = "SELECT * FROM factor WHERE customerId = ? AND date LIKE ? AND (? = '0' OR factorId = ?)"
                + " AND (? = '1' OR factorState = ?) ORDER BY date " + (ascending ? "ASC" : "DESC") + ", time " + (ascending ? "ASC" : "DESC");
        // Needs Constant.settings already loaded. The date prefix gets "%", so "" matches every
        // non-null date.
        String[] args = {"" + Constant.settings.getcustomerId(), date + "%", "" + factorId, "" + factorId, allStates ? "1" : "0", "" + factorState};
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                itemFactorList f = new itemFactorList();
                f.setFactorId(integer(c, "factorId"));
                f.setCustomerId(c.getLong(c.getColumnIndexOrThrow("customerId")));
                f.setDate(str(c, "date"));
                f.setTime(str(c, "time"));
                f.setFactorState(integer(c, "factorState"));
                f.setkalaCount(integer(c, "kalaCount"));
                f.setFactorSum(num(c, "factorSum"));
                f.setFactorPayable(num(c, "factorPayable"));
                list.add(f);
            }
        }
        return list;
    }

    public ArrayList<ItemFestival> getFestival(int targetType) {
        ArrayList<ItemFestival> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM festival WHERE targetType = ? ORDER BY id", new String[]{"" + targetType})) {
            while (c.moveToNext()) {
                ItemFestival f = new ItemFestival();
                f.setId(integer(c, "id"));
                f.setTargetType(integer(c, "targetType"));
                f.setName(str(c, "name"));
                f.setGiftName(str(c, "giftName"));
                f.setImageName(str(c, "imageName"));
                f.setEndTarget(num(c, "endTarget"));
                list.add(f);
            }
        }
        return list;
    }

    /** The customer's total over confirmed factors: 1 payable amount, 2 goods count, 3 factors. */
    public double getCustomerSumAll(int targetType) {
        // targetType 1 sums factorPayable, 2 sums kalaCount, and any other value counts factors.
        // IFNULL turns the NULL that SUM gives over no rows into 0. Example: two factors with
        // state 2 and payables 50,000 and 40,000 give 90,000 for type 1 and 2 for type 3.
        String total = targetType == 1 ? "SUM(factorPayable)" : targetType == 2 ? "SUM(kalaCount)" : "COUNT(*)";
        try (Cursor c = getReadableDatabase().rawQuery("SELECT IFNULL(" + total + ", 0) FROM factor WHERE customerId = ? AND factorState = 2",
                new String[]{"" + Constant.settings.getcustomerId()})) {
            c.moveToFirst();
            return c.getDouble(0);
        }
    }

    /** Returns the new row id. */
    public long insertPayment(int factorId, ItemPayment payment) {
        ContentValues cv = new ContentValues();
        // The payment is stored under the current customer. serverId stays NULL until
        // sendPaymentWithoutFactor succeeds.
        cv.put("customerId", Constant.settings.getcustomerId());
        cv.put("factorId", factorId);
        cv.put("sendState", payment.getSendState());
        cv.put("sumFactor", payment.getSumFactor());
        cv.put("date", payment.getDate());
        cv.put("time", payment.getTime());
        cv.put("amount", payment.getAmount());
        cv.put("transactionId", payment.getTransactionId());
        // SQLiteDatabase.insert returns -1 when the row could not be inserted.
        return getWritableDatabase().insert("payment", null, cv);
    }

    /** The customer's payments, oldest first. factorId: one factor's, 0 for all; limit: 0 for all. */
    public ArrayList<ItemPayment> getPaymentTransaction(int factorId, int limit) {
        ArrayList<ItemPayment> list = new ArrayList<>();
        // LIMIT is appended only for a positive limit and keeps the oldest payments. id breaks
        // ties between payments with the same date and time.
        String sql = "SELECT * FROM payment WHERE customerId = ? AND (? = '0' OR factorId = ?) ORDER BY date, time, id"
                + (limit > 0 ? " LIMIT " + limit : "");
        try (Cursor c = getReadableDatabase().rawQuery(sql, new String[]{"" + Constant.settings.getcustomerId(), "" + factorId, "" + factorId})) {
            while (c.moveToNext()) {
                ItemPayment p = new ItemPayment();
                p.setFactorId(integer(c, "factorId"));
                p.setSendState(integer(c, "sendState"));
                p.setSumFactor(num(c, "sumFactor"));
                p.setDate(str(c, "date"));
                p.setTime(str(c, "time"));
                p.setAmount(num(c, "amount"));
                p.setTransactionId(str(c, "transactionId"));
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Sends a stored payment to the server. Returns the server id (> 0) and marks the row sent;
     * -1 when the server answers with an error, -2 when it cannot be reached.
     */
    public long sendPaymentWithoutFactor(long paymentId) {
        JSONObject answer;
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM payment WHERE id = ?", new String[]{"" + paymentId})) {
            // A missing row returns -1, the same value as a server refusal.
            if (!c.moveToFirst())
                return -1;
            // The server receives the payment's stored fields as key/value pairs. The cursor stays
            // open until the network call returns.
            answer = new WebService(context).call("payment", "db", Constant.settings.getdbName(),
                    "customerId", c.getLong(c.getColumnIndexOrThrow("customerId")), "amount", num(c, "amount"),
                    "transactionId", str(c, "transactionId"), "date", str(c, "date"), "time", str(c, "time"),
                    "factorId", integer(c, "factorId"));
        }
        // WebService.call gives null for any failed request, so null here means the server could
        // not be reached.
        if (answer == null)
            return -2;
        // An answer without a numeric id, such as one carrying only an "error" key, gives -1 and
        // leaves the row unsent.
        long serverId = answer.optLong("id", -1);
        if (serverId <= 0)
            return -1;
        // Only a positive server id marks the row sent (sendState 1) and stores that id.
        ContentValues cv = new ContentValues();
        cv.put("sendState", 1);
        cv.put("serverId", serverId);
        getWritableDatabase().update("payment", cv, "id = ?", new String[]{"" + paymentId});
        return serverId;
    }
}
