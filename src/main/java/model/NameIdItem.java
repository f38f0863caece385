/*
 * Mutable name and id string pair, both fields public.
 */
package model;

public final class NameIdItem {

    public String name;
    public String id;

    public NameIdItem(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
