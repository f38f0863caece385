/*
 * Mutable record of one loan installment; the money values (emi, its interest and principal split,
 * late fees, current balance) are doubles, while dates, status and code stay strings and emiNo is
 * an int.
 */
package model;

public final class LoanInstallment {

    public String code;
    /**
     * As doubles, these amounts can pick up binary rounding error when summed or subtracted.
     */
    public double emi;
    public double emiInterest;
    public double emiPrincipal;
    public double lateFees;
    public String emiDate;
    public int emiNo;
    public String status;
    public double currentBalance;
    public String receivedOn;

    public LoanInstallment(String code, double emi, double emiInterest, double emiPrincipal, double lateFees, String emiDate, int emiNo, String status, double currentBalance, String receivedOn) {
        this.code = code;
        this.emi = emi;
        this.emiInterest = emiInterest;
        this.emiPrincipal = emiPrincipal;
        this.lateFees = lateFees;
        this.emiDate = emiDate;
        this.emiNo = emiNo;
        this.status = status;
        this.currentBalance = currentBalance;
        this.receivedOn = receivedOn;
    }
}
