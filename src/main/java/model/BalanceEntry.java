/*
 * Mutable holder for one balance statement row; the date and amounts stay the strings given, with
 * no parsing or checks, and debit and credit are separate fields.
 */
package model;

public final class BalanceEntry {

    public String transDate;
    public String debitAmount;
    public String creditAmount;
    public String narration;
    public String refNo;
    public String category;

    public BalanceEntry(String transDate, String debitAmount, String creditAmount, String narration, String refNo, String category) {
        this.transDate = transDate;
        this.debitAmount = debitAmount;
        this.creditAmount = creditAmount;
        this.narration = narration;
        this.refNo = refNo;
        this.category = category;
    }
}
