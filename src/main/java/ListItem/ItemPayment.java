/*
 * Mutable holder for one payment row, filled through setters after the no-argument constructor.
 * AdapterTransaction shows the amount, date, time, transaction id and send state.
 * ActivityReportMoein turns the amount into a credit and sorts by the date and time joined with a
 * space.
 */
package ListItem;

/**
 * One payment of the customer, stored locally and sent to the server (sendState 1 once sent).
 */
public class ItemPayment {
    private int factorId;
    /**
     * AdapterTransaction labels exactly 1 as sent and every other value, including the default 0,
     * as not sent.
     */
    private int sendState;
    private double sumFactor;
    private String date;
    private String time;
    /**
     * Shown in currency format and subtracted from the ledger balance, so a positive amount lowers
     * what the customer owes.
     */
    private double amount;
    private String transactionId;

    public ItemPayment() {
    }

    public int getFactorId() {
        return factorId;
    }

    public void setFactorId(int factorId) {
        this.factorId = factorId;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public double getSumFactor() {
        return sumFactor;
    }

    public void setSumFactor(double sumFactor) {
        this.sumFactor = sumFactor;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
