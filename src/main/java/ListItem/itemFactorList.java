/*
 * Holds one order record, as a mutable bean with no logic of its own. It carries money totals, int
 * state and type codes, date and time strings, and two child lists. Every getter returns the
 * stored field and every setter overwrites it, with no checks or derived values. So factorSum,
 * factorDiscount, factorPayable and kalaCount agree with each other and with the child lists only
 * if the code filling the object keeps them in step. A new instance starts with zero numbers and
 * null strings and lists until each is set.
 */
package ListItem;

import java.util.ArrayList;

public class itemFactorList {
    /**
     * customerId and serverId are long while factorId is int, so only the first two can hold ids
     * beyond the int range.
     */
    private long customerId;
    private int factorId;
    private String factorDesc;
    private String signature;
    private String document;
    /**
     * date and time are kept as plain strings with no parsing or format applied here, so ordering
     * or comparing records by them is left to the caller.
     */
    private String date;
    private String time;
    /**
     * factorState, sendState and the pay, delivery and shipping fields below are bare int codes;
     * this class defines no constants or range checks for them, so any int is stored as given.
     */
    private int factorState;
    private int sendState;
    /**
     * Amounts are double, so totals built from many lines can carry binary rounding error; nothing
     * here keeps sum minus discount equal to payable.
     */
    private double factorSum;
    private double factorPayable;
    private double factorDiscount;
    private long serverId;
    private int kalaCount;
    private int payType;
    private int payTime;
    private int delivery;
    private int shippingType;
    private double shippingCost;
    private ArrayList<itemFactorKalaList> itemFactorKalaLists;
    private ArrayList<ItemPayment> itemPayment;

    public  itemFactorList() {
    }

    public int getFactorId() {
        return factorId;
    }

    public void setFactorId(int factorId) {
        this.factorId = factorId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getFactorDesc() {
        return factorDesc;
    }

    public void setFactorDesc(String factorDesc) {
        this.factorDesc = factorDesc;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFactorState() {
        return factorState;
    }

    public void setFactorState(int factorState) {
        this.factorState = factorState;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public double getFactorSum() {
        return factorSum;
    }

    public void setFactorSum(double factorSum) {
        this.factorSum = factorSum;
    }

    public double getFactorPayable() {
        return factorPayable;
    }

    public void setFactorPayable(double factorPayable) {
        this.factorPayable = factorPayable;
    }

    public double getFactorDiscount() {
        return factorDiscount;
    }

    public void setFactorDiscount(double factorDiscount) {
        this.factorDiscount = factorDiscount;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     * These accessors use a lower-case letter after get or set (getkalaCount, getpayType), unlike
     * most in this class, so callers must match that exact spelling.
     */
    public int getkalaCount() {
        return kalaCount;
    }

    public void setkalaCount(int kalaCount) {
        this.kalaCount = kalaCount;
    }

    public int getpayType() {
        return payType;
    }

    public void setpayType(int payType) {
        this.payType = payType;
    }
    public int getpayTime() {
        return payTime;
    }

    public void setpayTime(int payTime) {
        this.payTime = payTime;
    }
    public int getdelivery() {
        return delivery;
    }

    public void setdelivery(int delivery) {
        this.delivery = delivery;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(double shippingCost) {
        this.shippingCost = shippingCost;
    }

    /**
     * Returns the list reference itself, so changes made through it alter this record; it is null
     * until setItemFactorKalaLists is called.
     */
    public ArrayList<itemFactorKalaList> getItemFactorKalaLists() {
        return itemFactorKalaLists;
    }

    /**
     * Stores the passed list without copying, so the caller and this object share it afterwards.
     */
    public void setItemFactorKalaLists(ArrayList<itemFactorKalaList> itemFactorKalaLists) {
        this.itemFactorKalaLists = itemFactorKalaLists;
    }

    /**
     * Like the line list, this is null until set and is handed out without copying.
     */
    public ArrayList<ItemPayment> getItemPayment() {
        return itemPayment;
    }

    public void setItemPayment(ArrayList<ItemPayment> itemPayment) {
        this.itemPayment = itemPayment;
    }

}
