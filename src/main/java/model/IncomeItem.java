/*
 * Holds one income entry's name, an int image value and an int id, all public and mutable.
 */
package model;

public final class IncomeItem {

    public String name;
    public int image;
    public int id;

    public IncomeItem(String name, int image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }
}
