/*
 * Mutable row of a policy list: id, code, plan name, start date, investment, maturity amount and
 * maturity date, all strings, so dates and amounts need parsing before any comparison or sum.
 */
package model;

public final class PolicyListItem {

    public String policyId;
    public String policyCode;
    public String planName;
    public String policyDate;
    public String investment;
    public String maturityAmount;
    public String maturityDate;

    public PolicyListItem(String policyId, String policyCode, String planName, String policyDate, String investment, String maturityAmount, String maturityDate) {
        this.policyId = policyId;
        this.policyCode = policyCode;
        this.planName = planName;
        this.policyDate = policyDate;
        this.investment = investment;
        this.maturityAmount = maturityAmount;
        this.maturityDate = maturityDate;
    }
}
