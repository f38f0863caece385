/*
 * Mutable row of a loan repayment schedule; every value, including emiNo and the amounts, is kept
 * as a string for display.
 */
package model;

public final class LoanScheduleItem {

    public String emiNo;
    public String loanId;
    public String emiInterest;
    public String emiPrincipal;
    public String emi;
    public String lateFee;
    public String totalAmount;
    public String cb;
    public String status;
    public String receivedDate;

    /**
     * All ten parameters are strings, so the compiler cannot catch a swap; the order is emiNo,
     * loanId, interest, principal, emi, lateFee, totalAmount, cb, status, receivedDate.
     */
    public LoanScheduleItem(String emiNo, String loanId, String emiInterest, String emiPrincipal, String emi, String lateFee, String totalAmount, String cb, String status, String receivedDate) {
        this.emiNo = emiNo;
        this.loanId = loanId;
        this.emiInterest = emiInterest;
        this.emiPrincipal = emiPrincipal;
        this.emi = emi;
        this.lateFee = lateFee;
        this.totalAmount = totalAmount;
        this.cb = cb;
        this.status = status;
        this.receivedDate = receivedDate;
    }
}
