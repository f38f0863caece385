/*
 * Mutable record of one referral income entry: the member's id, code and name, transaction date,
 * amount, level and introducer name, each stored as a string.
 */
package model;

public final class ReferralIncome {

    public String mId;
    public String transDate;
    public String mCode;
    public String mName;
    public String amount;
    public String level;
    public String mIntroName;

    public ReferralIncome(String mId, String transDate, String mCode, String mName, String amount, String level, String mIntroName) {
        this.mId = mId;
        this.transDate = transDate;
        this.mCode = mCode;
        this.mName = mName;
        this.amount = amount;
        this.level = level;
        this.mIntroName = mIntroName;
    }
}
