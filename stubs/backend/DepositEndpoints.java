// Part of the stand-in for the company's server used by the tests (see Backend): the endpoints of the member's deposit
// screens (saving accounts, deposit lists and details, opening DD/FD/RD, creating a deposit), answering in the shapes
// the app's listeners parse (named next to each method). Deposits opened here are kept in this group's own list.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DepositEndpoints {

    /** One deposit of a member: type "fd", "rd", "dd" or "mis". */
    public static final class Deposit {
        public long id;
        public String code = "";
        public String type = "";
        public long memberId;
        public String planCode = "";
        public String planName = "";
        public String date = "";
        public double amount;
        public double maturityAmount;
        public String maturityDate = "";
        public int duration;
        public double rate;
        public int paidInstallments;
    }

    private final Store store;
    public final List<Deposit> deposits = new ArrayList<>();

    public DepositEndpoints(Store store) {
        this.store = store;
        add("fd", 1001, "FD12", "Fixed 12 Months", "10/01/2023", 50000, 54000, "10/01/2024", 12, 8.0, 0);
        add("rd", 1001, "RD24", "Recurring 24 Months", "05/02/2023", 1000, 26100, "05/02/2025", 24, 8.5, 3);
        add("dd", 1001, "DD12", "Daily 12 Months", "01/03/2023", 100, 37500, "01/03/2024", 12, 6.0, 2);
        add("mis", 1001, "MIS36", "Monthly Income 36 Months", "15/04/2023", 100000, 100000, "15/04/2026", 36, 7.0, 0);
    }

    /** Adds a deposit for the member with the next id and a code made from its type and id. */
    public synchronized Deposit add(String type, long memberId, String planCode, String planName, String date,
            double amount, double maturityAmount, String maturityDate, int duration, double rate, int paid) {
        Deposit d = new Deposit();
        d.id = 7001 + deposits.size();
        d.code = type.toUpperCase() + d.id;
        d.type = type;
        d.memberId = memberId;
        d.planCode = planCode;
        d.planName = planName;
        d.date = date;
        d.amount = amount;
        d.maturityAmount = maturityAmount;
        d.maturityDate = maturityDate;
        d.duration = duration;
        d.rate = rate;
        d.paidInstallments = paid;
        deposits.add(d);
        return d;
    }

    public synchronized List<Deposit> depositsOf(long memberId, String type) {
        List<Deposit> out = new ArrayList<>();
        for (Deposit d : deposits) {
            if (d.memberId == memberId && d.type.equals(type)) {
                out.add(d);
            }
        }
        return out;
    }

    private synchronized Deposit find(String type, long memberId, String code, String id) {
        for (Deposit d : deposits) {
            if (d.type.equals(type) && (memberId == 0 || d.memberId == memberId)
                    && (d.code.equalsIgnoreCase(code.trim()) || String.valueOf(d.id).equals(id.trim()))) {
                return d;
            }
        }
        return null;
    }

    public void register(Backend backend) {
        backend.route("GetMemberSavingAc", this::getMemberSavingAc);
        backend.route("FDList", r -> depositList(r, "fd", "id"));
        backend.route("RDList", r -> depositList(r, "rd", "id"));
        backend.route("GetMemberDailyDepositList", r -> depositList(r, "dd", "MemberId"));
        backend.route("GetMemberMISList", r -> depositList(r, "mis", "MemberId"));
        backend.route("GetFDDetail", r -> depositDetail(r, "fd", "id", "Code"));
        backend.route("GetRDDetail", r -> depositDetail(r, "rd", "id", "Code"));
        backend.route("GetMemberDailyDepositDetail", r -> depositDetail(r, "dd", "MemberId", "id"));
        backend.route("GetMemberMISDetail", r -> depositDetail(r, "mis", "MemberId", "id"));
        backend.route("GetDDPaymentSchedule", r -> paymentSchedule(r, "dd", "DdId"));
        backend.route("GetRDPaymentSchedule", r -> paymentSchedule(r, "rd", "RdId"));
    }

    /**
     * GET .../android.asmx/GetMemberSavingAc?MemberId=..; headers HeaderAuthName, LoginType, LoginId. Read by
     * app/network/SavingAccountFetchListener: {"Table":[{SavingAccountNo, ODate, BranchId, IstMemberCode, IstMemberName,
     * IstMemberContactNo, ...}], "Table1":[{TotalBalance}]}; an unknown member gets both tables empty, a bad token
     * LoginEndpoints.authFailed().
     */
    public BackendReply getMemberSavingAc(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        Store.Member named = store.memberByLogin(r.param("MemberId"));
        if (named != m) {
            return BackendReply.json(obj("Table", arr(), "Table1", arr()));
        }
        Map<String, Object> row = obj(
                "SavingAccountNo", m.savingAccountNo,
                "ODate", "01/04/2020",
                "BranchId", m.branchId,
                "EmployeeCode", "",
                "EmployeeName", "",
                "IstMemberCode", m.code,
                "IstMemberName", m.name,
                "IstMemberContactNo", m.mobile,
                "IstMemberEmail", m.email,
                "IstMemberStateName", m.state,
                "IstMemberCityName", m.city,
                "IstMemberPinCode", m.pinCode,
                "IstMemberAddress", m.address,
                "IstPhoto", "",
                "IstSignature", "",
                "IIndPhoto", "",
                "IIndSignature", "");
        return BackendReply.json(obj("Table", arr(row), "Table1", arr(obj("TotalBalance", m.balance))));
    }

    /**
     * GET .../android.asmx/{FDList,RDList}?id=LOGINID and {GetMemberDailyDepositList,GetMemberMISList}?MemberId=LOGINID.
     * Read by Policy_List: fd/rd a bare array, dd/mis {"Table":[...]}, rows {ID, PolicyCode, BranchId, PlanCode,
     * PolicyTypeId, PolicyType, MemberId, PolicyDate, InvestmentAmount, MaturityAmount, MaturityDate, IsApproved}.
     * A bad token gets LoginEndpoints.authFailed(); a member with none gets an empty list.
     */
    private BackendReply depositList(BackendRequest r, String type, String memberParam) {
        Store.Member m = store.authMember(r);
        if (m == null || store.memberByLogin(r.param(memberParam)) != m) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (Deposit d : depositsOf(m.id, type)) {
            rows.add(obj("ID", d.id, "PolicyCode", d.code, "BranchId", m.branchId, "PlanCode", d.planName,
                    "PolicyTypeId", type.equals("fd") ? 1 : type.equals("rd") ? 2 : type.equals("dd") ? 3 : 4,
                    "PolicyType", type.toUpperCase(), "MemberId", m.id, "PolicyDate", d.date,
                    "InvestmentAmount", d.amount, "MaturityAmount", d.maturityAmount,
                    "MaturityDate", d.maturityDate, "IsApproved", 1));
        }
        return BackendReply.json(type.equals("fd") || type.equals("rd") ? rows : obj("Table", rows));
    }

    /**
     * GET .../android.asmx/{GetFDDetail,GetRDDetail}?id=LOGINID&Code=CODE and {GetMemberDailyDepositDetail,
     * GetMemberMISDetail}?id=CODE&MemberId=LOGINID. Read by Policy_Details: fd/rd a bare array, dd/mis {"Table":[...]},
     * one row {FdCode, MDate, BranchName, MemberCode, MemberName, ContactNo, ..., PlanName, PlanDuration,
     * RateOfInterest, InvestmentAmount, MaturityAmount, Payable, Photo, Signature}; a code the member does not hold
     * gets no rows.
     */
    private BackendReply depositDetail(BackendRequest r, String type, String memberParam, String codeParam) {
        Store.Member m = store.authMember(r);
        if (m == null || store.memberByLogin(r.param(memberParam)) != m) {
            return LoginEndpoints.authFailed();
        }
        Deposit d = find(type, m.id, r.param(codeParam), "");
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            String base = "http://" + r.host + "/images/" + d.code;
            rows.add(obj("FdCode", d.code, "MDate", d.maturityDate, "BranchName", m.branchName,
                    "MemberCode", m.code, "MemberName", m.name, "ContactNo", m.mobile,
                    "EmployeeCode", "", "EmployeeName", "", "DesignationName", "",
                    "NomineeName", "", "NomineeDOB", "", "NomiRelationName", "",
                    "PlanName", d.planName, "PlanDuration", d.duration, "RateOfInterest", d.rate,
                    "InstallmentName", type.equals("rd") ? "Monthly" : type.equals("dd") ? "Daily" : "Single",
                    "InvestmentAmount", d.amount, "ApplicationFee", 0, "MaturityAmount", d.maturityAmount,
                    "Payable", d.amount, "Photo", base + "/photo.png", "Signature", base + "/sign.png"));
        }
        return BackendReply.json(type.equals("fd") || type.equals("rd") ? rows : obj("Table", rows));
    }

    /**
     * GET .../android.asmx/GetDDPaymentSchedule?DdId=ID and GetRDPaymentSchedule?RdId=ID. Read by Policy_Details:
     * {"Table":[{InstallmentAmount, InstallmentDate, LATEFEES, TotalAmount, STATUS, RECEIVEDATE}]}, one row per
     * installment of the deposit's duration (the first paidInstallments "Paid", the rest "Due"); unknown id: no rows.
     */
    private BackendReply paymentSchedule(BackendRequest r, String type, String idParam) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        Deposit d = find(type, m.id, "", r.param(idParam));
        List<Object> rows = new ArrayList<>();
        if (d != null) {
            for (int i = 1; i <= d.duration; i++) {
                boolean paid = i <= d.paidInstallments;
                rows.add(obj("InstallmentAmount", d.amount, "InstallmentDate", "Installment " + i, "LATEFEES", 0,
                        "TotalAmount", d.amount, "STATUS", paid ? "Paid" : "Due",
                        "RECEIVEDATE", paid ? d.date : ""));
            }
        }
        return BackendReply.json(obj("Table", rows));
    }
}
