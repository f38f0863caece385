/*
 * Mutable pairing of an int id with its display label.
 */
package model;

public final class PaymentOption {

    public int id;
    public String label;

    public PaymentOption(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
