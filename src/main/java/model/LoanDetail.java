/*
 * Mutable record of one loan or deposit account, with every amount and date as a string. The
 * nine-argument constructor leaves scheduleFlag and isWithoutEMI at 0; the ten-argument one chains
 * to it and then sets both flags.
 */
package model;

public final class LoanDetail {

    public String code;
    public String openDate;
    public String amount;
    public String term;
    public String rateOrMaturityDate;
    public String principalOrMaturityAmount;
    public String status;
    public String remark;
    public String agentPolicies;
    public int scheduleFlag;
    public int isWithoutEMI;

    public LoanDetail(String code, String openDate, String amount, String term, String rateOrMaturityDate, String principalOrMaturityAmount, String status, String remark, String agentPolicies) {
        this.code = code;
        this.openDate = openDate;
        this.amount = amount;
        this.term = term;
        this.rateOrMaturityDate = rateOrMaturityDate;
        this.principalOrMaturityAmount = principalOrMaturityAmount;
        this.status = status;
        this.remark = remark;
        this.agentPolicies = agentPolicies;
    }

    public LoanDetail(String code, String openDate, String amount, String term, String rateOrMaturityDate, String principalOrMaturityAmount, String status, String remark, String agentPolicies, int isEmi) {
        // Chaining keeps the nine assignments in one place; this(...) must be the first statement,
        // so the flags can only be set after it.
        this(code, openDate, amount, term, rateOrMaturityDate, principalOrMaturityAmount, status, remark, agentPolicies);
        // Both flags get the same isEmi value: passing 1 sets scheduleFlag = 1 and isWithoutEMI =
        // 1.
        this.scheduleFlag = isEmi;
        this.isWithoutEMI = isEmi;
    }
}
