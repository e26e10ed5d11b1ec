package ListItem;

/**
 * One line of the temporary factor (the cart): a product and the count ordered of it.
 */
public class itemFactorKalaList {
    private int kalaId;
    private double count;

    public itemFactorKalaList() {
    }

    public int getKalaId() {
        return kalaId;
    }

    public void setKalaId(int kalaId) {
        this.kalaId = kalaId;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
