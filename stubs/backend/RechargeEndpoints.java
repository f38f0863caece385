// Part of the stand-in for the company's server used by the tests (see Backend): recharge and bill endpoints
// (mobile recharge with plans and PIN, the old mobile/DTH recharge through the outside recharge API, electricity
// bills), answering in the shapes the app's listeners parse (named next to each method). Operators, circles, plans,
// billers and bills are seeded here; recharges and bill look-ups are computed from the request and the store.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers with a Backend by route name and answers operator, circle, plan, biller, bill
 * and recharge requests from fixed tables plus two seeded bills. Operator ids are searched in the
 * mobile table first, then the DTH table, and an amount that does not parse counts as 0, so the
 * request fails. The outside-API recharge checks the operator, a digits-only number and a positive
 * amount, then appends to recharges, which the constructor also puts into the store's data under
 * "recharges". The member recharge authenticates through Store.authMember, then checks PIN,
 * operator and circle, a 10-digit number, amount and balance under the store lock before
 * deducting. A failed check therefore leaves the balance unchanged. Plan prices rise by 10 for
 * each later position in the operator table.
 */
public final class RechargeEndpoints {

    /** Mobile operators: id, name, code. */
    static final String[][] MOBILE_OPERATORS = {{"1", "Airtel", "AT"}, {"2", "Jio", "JO"}, {"3", "Vodafone Idea", "VI"}, {"4", "BSNL", "BS"}};
    /** DTH operators: id, name, code. */
    static final String[][] DTH_OPERATORS = {{"11", "Tata Play", "TP"}, {"12", "Dish TV", "DT"}, {"13", "Airtel Digital TV", "AD"}};
    /** Circles: id, name. */
    static final String[][] CIRCLES = {{"1", "Maharashtra"}, {"2", "Delhi NCR"}, {"3", "UP West"}};
    /** Number prefix -> operator name, circle name (the operator look-up by number). */
    static final String[][] PREFIXES = {{"98", "Airtel", "Maharashtra"}, {"70", "Jio", "Delhi NCR"}, {"91", "Vodafone Idea", "UP West Region"}};
    /** Electricity billers: category id, category name, biller code, biller name, param1 label. */
    static final String[][] BILLERS = {{"4", "Electricity", "MSEDC0001", "Maharashtra State Electricity", "Consumer Number"},
            {"4", "Electricity", "BEST00001", "BEST Mumbai", "Account Number"}};

    private final Store store;
    /** Bills by biller code + "/" + consumer number: holder, amount, bill date, due date. */
    private final Map<String, String[]> bills = new HashMap<>();
    /** Bonus wallet per member id. */
    /** Done recharges (outside API and member recharges), oldest first; also the store's section "recharges". */
    public final List<Object> recharges = new ArrayList<>();

    public RechargeEndpoints(Store store) {
        this.store = store;
        store.data.put("recharges", recharges);
        bills.put("MSEDC0001/120045678901", new String[] {"Asha Verma", "1450.00", "01-05-2024", "20-05-2024"});
        bills.put("BEST00001/880011", new String[] {"Ravi Patel", "620.50", "03-05-2024", "18-05-2024"});
    }

    public void register(Backend backend) {
        backend.route("FillMobileOperator", this::fillMobileOperator);
        backend.route("FillDTHOperator", this::fillDthOperator);
        backend.route("GetOperatorCode", this::getOperatorCode);
        backend.route("recharge.php", this::rechapiRecharge);
        backend.route("FillCircle", this::fillCircle);
        backend.route("GetMobileOperatorCircle", this::getMobileOperatorCircle);
        backend.route("GetMobilePlans", this::getMobilePlans);
        backend.route("MobileRecharge_Inz_TxnPassword", this::mobileRecharge);
        backend.route("BSServiceName", this::bsServiceName);
        backend.route("GetBSFTcBIllF", this::fetchBill);
        backend.route("GetBonusWalletDedudtion", this::bonusDeduction);
    }

    /**
     * GET .../android.asmx/FillMobileOperator. Read by app/network/RechargeListListener (Table[ID, Name]) and
     * app/billing/PlanOperatorResponseListener / OperatorResponseListener (Table[ID, OperatorName, OperatorCode]).
     */
    public BackendReply fillMobileOperator(BackendRequest r) {
        return BackendReply.json(obj("Table", operatorRows(MOBILE_OPERATORS)));
    }

    /** GET .../android.asmx/FillDTHOperator. Read by app/network/RechargeListListener: {"Table":[{ID, Name}]}. */
    public BackendReply fillDthOperator(BackendRequest r) {
        return BackendReply.json(obj("Table", operatorRows(DTH_OPERATORS)));
    }

    private static List<Object> operatorRows(String[][] operators) {
        List<Object> rows = new ArrayList<>();
        for (String[] o : operators) {
            rows.add(obj("ID", Integer.parseInt(o[0]), "Name", o[1], "OperatorName", o[1], "OperatorCode", o[2]));
        }
        return rows;
    }

    /** GET .../GetOperatorCode?OperatorId=. Read by app/network/RechargeOperatorResponse: {"Table":[{OperatorCode}]}. */
    public BackendReply getOperatorCode(BackendRequest r) {
        String[] o = operator(r.param("OperatorId"));
        return BackendReply.json(obj("Table", o == null ? arr() : arr(obj("OperatorCode", o[2]))));
    }

    private static String[] operator(String id) {
        for (String[][] list : new String[][][] {MOBILE_OPERATORS, DTH_OPERATORS}) {
            for (String[] o : list) {
                if (o[0].equals(id.trim())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * GET api.rechapi.com/recharge.php?format=json&token=&mobile=&amount=&opid=&urid=. Read by
     * app/network/RechargeResultResponse: {"data":{"error_code":200,"resText":..}} when done (the screen closes);
     * another error_code with the reason otherwise.
     */
    public BackendReply rechapiRecharge(BackendRequest r) {
        String mobile = r.param("mobile").trim();
        String[] o = operator(r.param("opid"));
        double amount = parseAmount(r.param("amount"));
        String error;
        if (o == null) {
            error = "Invalid operator";
        } else if (mobile.isEmpty() || !mobile.matches("\\d+")) {
            error = "Invalid number";
        } else if (amount <= 0) {
            error = "Invalid amount";
        } else {
            String txn = "RCH" + (recharges.size() + 1);
            synchronized (recharges) {
                recharges.add(obj("mobile", mobile, "operator", o[1], "amount", amount, "urid", r.param("urid"), "txn", txn));
            }
            return BackendReply.json(obj("data", obj("error_code", 200, "status", "SUCCESS", "orderId", txn,
                    "resText", "Recharge of Rs " + r.param("amount") + " to " + mobile + " (" + o[1] + ") successful")));
        }
        return BackendReply.json(obj("data", obj("error_code", 400, "status", "FAILED", "resText", error)));
    }

    /**
     * GET .../android.asmx/FillCircle. Read by app/billing/CircleResponseListener and RechargeResponseListener kind 2:
     * {"Table":[{id, CircleName}]}.
     */
    public BackendReply fillCircle(BackendRequest r) {
        List<Object> rows = new ArrayList<>();
        for (String[] c : CIRCLES) {
            rows.add(obj("id", Integer.parseInt(c[0]), "CircleName", c[1]));
        }
        return BackendReply.json(obj("Table", rows));
    }

    /**
     * GET .../GetMobileOperatorCircle?MobileNo= (the name the code gives no hint of; MobileRechargeActivity's).
     * Read by app/billing/AutoFetchResponseListener: {tel, time, records:{status:1, Operator, circle, comcircle}};
     * a number of no known series gets records.status 0 (the app asks to choose the operator).
     */
    public BackendReply getMobileOperatorCircle(BackendRequest r) {
        String mobile = r.param("MobileNo").trim();
        for (String[] p : PREFIXES) {
            if (mobile.length() == 10 && mobile.startsWith(p[0])) {
                return BackendReply.json(obj("tel", mobile, "time", "0.01", "records",
                        obj("status", 1, "Operator", p[1], "segment", "Prepaid", "circle", p[2], "comcircle", p[2])));
            }
        }
        return BackendReply.json(obj("tel", mobile, "time", "0.01", "records", obj("status", 0, "desc", "Operator not found")));
    }

    /**
     * GET .../GetMobilePlans?Operator=&Circle=&MobileNo= (name from MobileRechargeActivity). Read by
     * PlanOperatorResponseListener kind 1 / OperatorPlansActivity / MobileRechargeActivity.readPlans:
     * {status, time, records:{TOPUP:[{rs, desc, validity, last_update}], FULLTT:[..], "3G/4G":[..]}}, prices scaled
     * by operator; an unknown operator gets {status:0} without records.
     */
    public BackendReply getMobilePlans(BackendRequest r) {
        String name = r.param("Operator").trim();
        int index = -1;
        for (int i = 0; i < MOBILE_OPERATORS.length; i++) {
            if (MOBILE_OPERATORS[i][1].equalsIgnoreCase(name)) {
                index = i;
            }
        }
        if (index < 0) {
            return BackendReply.json(obj("status", 0, "time", "0.01", "msg", "Operator not found"));
        }
        int step = index * 10;
        Map<String, Object> records = new LinkedHashMap<>();
        records.put("TOPUP", arr(plan(10 + step, "Talktime Rs " + (7 + step), "NA"), plan(100 + step, "Talktime Rs " + (81 + step), "NA")));
        records.put("FULLTT", arr(plan(239 + step, "Unlimited calls, 1.5GB/day, " + r.param("Circle"), "28 days")));
        records.put("3G/4G", arr(plan(19 + step, "1GB data", "1 day")));
        return BackendReply.json(obj("status", 1, "time", "0.01", "records", records));
    }

    private static Map<String, Object> plan(int rs, String desc, String validity) {
        return obj("rs", String.valueOf(rs), "desc", desc, "validity", validity, "last_update", "01-05-2024");
    }

    /**
     * POST .../api/Masters/MobileRecharge_Inz_TxnPassword; headers HeaderAuthName/LoginType/LoginId; form MemberId,
     * MobileNo, OperatorId, CircleId, Amount, TransactionPassword. Read by app/billing/RechargeResponseListener kind 0:
     * {"Code":"200","Message":..} (the saving balance falls by Amount); a wrong PIN, short balance, unknown operator
     * or circle gets {"Code":"201","Message":reason}; an unknown token gets LoginEndpoints.authFailed().
     */
    public BackendReply mobileRecharge(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        double amount = parseAmount(r.param("Amount"));
        String mobile = r.param("MobileNo").trim();
        String[] o = operator(r.param("OperatorId"));
        boolean circle = false;
        for (String[] c : CIRCLES) {
            circle |= c[0].equals(r.param("CircleId").trim());
        }
        String error = null;
        synchronized (store) {
            if (!m.transactionPassword.equals(r.param("TransactionPassword"))) {
                error = "Invalid Transaction Password";
            } else if (o == null || !circle) {
                error = "Invalid Operator or Circle";
            } else if (mobile.length() != 10 || amount <= 0) {
                error = "Invalid Mobile Number or Amount";
            } else if (amount > m.balance) {
                error = "Insufficient Balance";
            } else {
                m.balance -= amount;
            }
        }
        if (error != null) {
            return BackendReply.json(obj("Code", "201", "Message", error, "status", "FAILED"));
        }
        synchronized (recharges) {
            recharges.add(obj("memberId", m.id, "mobile", mobile, "operator", o[1], "amount", amount));
        }
        return BackendReply.json(obj("Code", "200", "status", "SUCCESS", "success", "true",
                "Message", "Recharge of Rs " + r.param("Amount") + " to " + mobile + " successful"));
    }

    /**
     * GET service.example/android.asmx/BSServiceName?sn=. Read by app/billing/ElectricityOperatorsListener: a bare
     * array [{BBPSCategoryId, BBPSCategoryName, biiler_code, biller_name, fetchOption, ispartpayment, param1..4}] of
     * the billers of that service; an unknown service gets [].
     */
    public BackendReply bsServiceName(BackendRequest r) {
        List<Object> rows = new ArrayList<>();
        for (String[] b : BILLERS) {
            if (b[1].equalsIgnoreCase(r.param("sn").trim())) {
                rows.add(obj("BBPSCategoryId", Integer.parseInt(b[0]), "BBPSCategoryName", b[1], "biiler_code", b[2],
                        "biller_name", b[3], "fetchOption", "MANDATORY", "ispartpayment", "N",
                        "param1", b[4], "param2", "", "param3", "", "param4", ""));
            }
        }
        return BackendReply.json(rows);
    }

    /**
     * GET service.example/android.asmx/GetBSFTcBIllF?bid=&p1=&p2=&p3=&p4=&mo=&MemberId=. Read by
     * app/billing/ElectricityBillStatusListener: [{SCode:"1", msg:"SUCCESS", Amt, HolderName, Ddate, bdate, id}] for
     * a known consumer number of that biller; [{SCode:"0", msg:reason}] otherwise.
     */
    public BackendReply fetchBill(BackendRequest r) {
        String[] bill = bills.get(r.param("bid").trim() + "/" + r.param("p1").trim());
        if (bill == null) {
            return BackendReply.json(arr(obj("SCode", "0", "msg", "No bill found for consumer number " + r.param("p1").trim())));
        }
        return BackendReply.json(arr(obj("SCode", "1", "msg", "SUCCESS", "id", r.param("bid") + r.param("p1"),
                "HolderName", bill[0], "Amt", bill[1], "bdate", bill[2], "Ddate", bill[3])));
    }

    /**
     * GET service.example/android.asmx/GetBonusWalletDedudtion?ServiceName=. Read by app/billing/
     * BonusDeductionListener: {"Table":[{SrNo, Charge}]} (Charge in percent of a bill paid from the bonus wallet).
     */
    public BackendReply bonusDeduction(BackendRequest r) {
        double charge = r.param("ServiceName").trim().equalsIgnoreCase("Electricity") ? 10 : 5;
        return BackendReply.json(obj("Table", arr(obj("SrNo", 1, "Charge", charge))));
    }

    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
