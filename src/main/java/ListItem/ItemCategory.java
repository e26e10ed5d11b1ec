/*
 * Holds a category's numeric id and display name. The name starts as an empty string, so getName
 * never returns null until setName(null) is called.
 */
package ListItem;

/**
 * One product category (group) of the company.
 */
public class ItemCategory {
    private int id;
    private String name = "";

    public ItemCategory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
