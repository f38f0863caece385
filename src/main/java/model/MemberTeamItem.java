/*
 * Mutable row for one member of a team listing: id, code, name and registration date, the
 * introducer's code and name, and a levelId, all as unparsed strings.
 */
package model;

public final class MemberTeamItem {

    public String memberId;
    public String memberCode;
    public String memberName;
    public String regDate;
    public String introCode;
    public String introName;
    public String levelId;

    public MemberTeamItem(String memberId, String memberCode, String memberName, String regDate, String introCode, String introName, String levelId) {
        this.memberId = memberId;
        this.memberCode = memberCode;
        this.memberName = memberName;
        this.regDate = regDate;
        this.introCode = introCode;
        this.introName = introName;
        this.levelId = levelId;
    }
}
