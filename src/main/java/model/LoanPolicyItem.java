/*
 * Mutable record of one loan policy: names and codes, duration and emiGap, holder, policy date,
 * principal, recovery amount and emi, all ten as strings.
 */
package model;

public final class LoanPolicyItem {

    public String name;
    public String policyCode;
    public String planCode;
    public String duration;
    public String emiGap;
    public String holderName;
    public String policyDate;
    public String principalAmount;
    public String recoveryAmount;
    public String emi;

    /**
     * Ten adjacent String parameters mean a swapped argument still compiles, so callers must match
     * this exact order.
     */
    public LoanPolicyItem(String name, String policyCode, String planCode, String duration, String emiGap, String holderName, String policyDate, String principalAmount, String recoveryAmount, String emi) {
        this.name = name;
        this.policyCode = policyCode;
        this.planCode = planCode;
        this.duration = duration;
        this.emiGap = emiGap;
        this.holderName = holderName;
        this.policyDate = policyDate;
        this.principalAmount = principalAmount;
        this.recoveryAmount = recoveryAmount;
        this.emi = emi;
    }
}
