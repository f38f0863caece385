/*
 * Mutable record of one service transaction with its date, amount, reason, bank reference id,
 * status and category, all kept as strings without parsing.
 */
package model;

public final class ServiceItem {

    public String serviceDate;
    public String amount;
    public String reason;
    public String bankRefId;
    public String status;
    public String category;

    public ServiceItem(String serviceDate, String amount, String reason, String bankRefId, String status, String category) {
        this.serviceDate = serviceDate;
        this.amount = amount;
        this.reason = reason;
        this.bankRefId = bankRefId;
        this.status = status;
        this.category = category;
    }
}
