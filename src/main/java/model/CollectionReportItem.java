/*
 * Mutable row of a collection report; the serial number, the amount and the verified flag are all
 * kept as unparsed strings.
 */
package model;

public final class CollectionReportItem {

    public String serialNo;
    public String transactionDate;
    public String amount;
    public String isVerified;

    public CollectionReportItem(String serialNo, String transactionDate, String amount, String isVerified) {
        this.serialNo = serialNo;
        this.transactionDate = transactionDate;
        this.amount = amount;
        this.isVerified = isVerified;
    }
}
