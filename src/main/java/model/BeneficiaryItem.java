/*
 * Mutable label and id pair for one beneficiary choice.
 */
package model;

public final class BeneficiaryItem {

    public String label;
    public String id;

    public BeneficiaryItem(String label, String id) {
        this.label = label;
        this.id = id;
    }
}
