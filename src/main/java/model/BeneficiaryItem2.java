/*
 * Mutable record of a beneficiary's bank details; every field, account number and mobile included,
 * is a string stored exactly as passed, without checks.
 */
package model;

public final class BeneficiaryItem2 {

    public String bid;
    public String bankName;
    public String accountHolder;
    public String accountNumber;
    public String ifsc;
    public String mobile;

    public BeneficiaryItem2(String bid, String bankName, String accountHolder, String accountNumber, String ifsc, String mobile) {
        this.bid = bid;
        this.bankName = bankName;
        this.accountHolder = accountHolder;
        this.accountNumber = accountNumber;
        this.ifsc = ifsc;
        this.mobile = mobile;
    }
}
