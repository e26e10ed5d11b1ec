/*
 * Mutable holder for one festival row: id, target type, display name, gift name, image name and
 * the end target. Each is filled through its setter after the no-argument constructor.
 * AdapterTarget reads the name, gift name and end target to draw one row with a progress bar.
 */
package ListItem;

/**
 * One festival target: reaching endTarget (an amount, a goods count or a number of factors,
 * by targetType) wins the gift.
 */
public class ItemFestival {
    private int id;
    private int targetType;
    private String name;
    private String giftName;
    private String imageName;
    /**
     * A double, so one field can hold either a currency amount or a count. AdapterTarget treats
     * zero or below as already reached and fills its bar to 100.
     */
    private double endTarget;

    public ItemFestival() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public double getEndTarget() {
        return endTarget;
    }

    public void setEndTarget(double endTarget) {
        this.endTarget = endTarget;
    }
}
