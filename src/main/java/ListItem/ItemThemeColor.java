package ListItem;

/**
 * The app's theme: the drawables of rounded buttons and of checked tabs, and the dialog style.
 */
public class ItemThemeColor {
    private final int btn_round;
    private final int checkbox_button;
    private final int dialogStyleShadow;

    public ItemThemeColor(int btn_round, int checkbox_button, int dialogStyleShadow) {
        this.btn_round = btn_round;
        this.checkbox_button = checkbox_button;
        this.dialogStyleShadow = dialogStyleShadow;
    }

    public int getBtn_round() {
        return btn_round;
    }

    public int getCheckbox_button() {
        return checkbox_button;
    }

    public int getDialogStyleShadow() {
        return dialogStyleShadow;
    }
}
