/*
 * Mutable record tying a policy code and plan type to a member's code, name and father's name, all
 * kept as strings.
 */
package model;

public final class MemberPolicyItem {

    public String policyCode;
    public String planType;
    public String memberCode;
    public String memberName;
    public String fatherName;

    public MemberPolicyItem(String policyCode, String planType, String memberCode, String memberName, String fatherName) {
        this.policyCode = policyCode;
        this.planType = planType;
        this.memberCode = memberCode;
        this.memberName = memberName;
        this.fatherName = fatherName;
    }
}
