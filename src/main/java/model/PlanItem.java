/*
 * Mutable plan entry holding price, description and validity exactly as the strings given.
 */
package model;

public final class PlanItem {

    public String price;
    public String description;
    public String validity;

    public PlanItem(String price, String description, String validity) {
        this.price = price;
        this.description = description;
        this.validity = validity;
    }
}
