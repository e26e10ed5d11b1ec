package utility;

import ListItem.ItemThemeColor;
import ListItem.itemSettingsList;

/**
 * App-wide state: the settings row loaded by DBHelper.getSettings(), the theme set by
 * MainActivity, and the pending factor payment (0 while none is pending).
 */
public class Constant {
    public static itemSettingsList settings;
    public static ItemThemeColor themeColor;
    public static int payment = 0;
}
