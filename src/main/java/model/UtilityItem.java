/*
 * Mutable menu entry pairing a title with an int icon and an int type.
 */
package model;

public final class UtilityItem {

    public String title;
    public int icon;
    public int type;

    public UtilityItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }
}
