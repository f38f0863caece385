/*
 * Mutable row of a payment schedule; installment amount, late fee and total are separate strings,
 * and nothing here checks that the total equals amount plus fee.
 */
package model;

public final class PayScheduleItem {

    public String installmentAmount;
    public String installmentId;
    public String lateFee;
    public String totalAmount;
    public String status;
    public String receivedDate;

    public PayScheduleItem(String installmentAmount, String installmentId, String lateFee, String totalAmount, String status, String receivedDate) {
        this.installmentAmount = installmentAmount;
        this.installmentId = installmentId;
        this.lateFee = lateFee;
        this.totalAmount = totalAmount;
        this.status = status;
        this.receivedDate = receivedDate;
    }
}
