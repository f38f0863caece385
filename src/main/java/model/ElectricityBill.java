/*
 * Mutable description of one electricity operator entry: a numeric operatorIndex plus string code,
 * identifiers, display text and four generic parameters, all stored in constructor order.
 */
package model;

public final class ElectricityBill {

    public int operatorIndex;
    public String code;
    public String operatorId;
    public String name;
    public String info;
    public String note;
    /**
     * param1 to param4 carry no fixed meaning here; the constructor assigns them by position, so
     * argument order matters.
     */
    public String param1;
    public String param2;
    public String param3;
    public String param4;

    public ElectricityBill(int operatorIndex, String code, String operatorId, String name, String info, String note, String param1, String param2, String param3, String param4) {
        this.operatorIndex = operatorIndex;
        this.code = code;
        this.operatorId = operatorId;
        this.name = name;
        this.info = info;
        this.note = note;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }
}
