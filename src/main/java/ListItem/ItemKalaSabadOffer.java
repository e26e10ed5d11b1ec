package ListItem;

/**
 * The basket offer of a product: the count from which the basket offer applies.
 */
public class ItemKalaSabadOffer {
    private double count;

    public ItemKalaSabadOffer() {
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
