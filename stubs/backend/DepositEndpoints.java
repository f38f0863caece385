// Part of the stand-in for the company's server used by the tests (see Backend): the endpoints of the member's deposit
// screens (saving accounts, deposit lists and details, opening DD/FD/RD, creating a deposit), answering in the shapes
// the app's listeners parse (named next to each method). Deposits opened here are kept in this group's own list; the
// RD and DD ones are paid through LoanEndpoints' installment endpoints (see Installments).
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DepositEndpoints {

    /** One deposit of a member: type "fd", "rd", "dd" or "mis". */
    public static final class Deposit implements Installments {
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

        public long id() { return id; }
        public String code() { return code; }
        public long memberId() { return memberId; }
        public long planTypeId() { return type.equals("rd") ? 2 : type.equals("dd") ? 3 : 0; }
        public String kind() { return planTypeId() > 0 ? "policy" : type; }
        public String planCode() { return planCode; }
        public String planName() { return planName; }
        /** An RD or DD has duration installments (as GetRDPaymentSchedule lists them); an FD or MIS none. */
        public int count() { return planTypeId() > 0 ? duration : 0; }
        public int paid() { return paidInstallments; }
        public double installment() { return amount; }
        public double principal() { return amount * count(); }
        public double interest() { return maturityAmount - principal(); }
        public String dueDate(int n) { return LocalDate.parse(date, SHOWN).plusMonths(n).format(LoanEndpoints.DATE); }
        public double lateFees(int n, LocalDate receive) { return 0; }
        public void pay(int n) { paidInstallments += n; }
    }

    /** A deposit plan offered for opening: type "fd", "rd" or "dd"; duration in months, rate in percent a year. */
    public static final class Plan {
        public final long id;
        public final String type;
        public final String name;
        public final int duration;
        public final double rate;

        Plan(long id, String type, String name, int duration, double rate) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.duration = duration;
            this.rate = rate;
        }
    }

    /** Company data the open screens read (DdFilCompanyData and its siblings). */
    public static final String COMPANY_CODE = "SNL";
    public static final double DD_ADMIN_FEE = 50;
    public static final double RD_ADMIN_FEE = 100;
    public static final double FD_ADMIN_FEE = 200;

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("y-M-d");

    private final Store store;
    public final List<Deposit> deposits = new ArrayList<>();
    public final List<Plan> plans = new ArrayList<>();

    public DepositEndpoints(Store store) {
        this.store = store;
        store.installmentAccounts.add(deposits);
        plans.add(new Plan(11, "dd", "DD12", 12, 6.0));
        plans.add(new Plan(12, "dd", "DD24", 24, 7.0));
        plans.add(new Plan(21, "fd", "FD12", 12, 8.0));
        plans.add(new Plan(22, "fd", "FD36", 36, 9.0));
        plans.add(new Plan(31, "rd", "RD24", 24, 8.5));
        plans.add(new Plan(32, "rd", "RD60", 60, 9.5));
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
        backend.route("DdEmployeeDatail", this::employeeDetail);
        backend.route("DdFilCompanyData", r -> BackendReply.json(obj("Table", arr(obj(
                "CompanyCode", COMPANY_CODE, "DailyDepositeAdminFee", DD_ADMIN_FEE)))));
        backend.route("DdFillSeries", r -> fillSeries(r, "dd"));
        backend.route("GetMemberByCode", this::getMemberByCode);
        backend.route("DdFillRelation", MemberSelfEndpoints::rdFillRelation);
        backend.route("DdFillPlan", r -> BackendReply.json(planNames("dd")));
        backend.route("DdGetPlanData", r -> planData(r, "dd"));
        backend.route("DdCheckSeriesCombination", r -> checkSeries(r, "dd"));
        backend.route("DdCalculation", this::ddCalculation);
        backend.route("FillPaymode", r -> BackendReply.json(obj("Table", arr(
                obj("Id", 1, "Name", "Cash"), obj("Id", 2, "Name", "Cheque / Online"), obj("Id", 3, "Name", "Saving Account")))));
        backend.route("FillBank", r -> BackendReply.json(obj("Table", arr(
                obj("Id", 1, "Name", "State Bank"), obj("Id", 2, "Name", "City Co-operative Bank")))));
        backend.route("FillPaymentType", r -> BackendReply.json(obj("Table", arr(
                obj("Id", 1, "Name", "Cheque"), obj("Id", 2, "Name", "NEFT / RTGS")))));
        backend.route("GetSavingAccountBalance", this::savingBalance);
        backend.route("DdSaveDailyDeposit", this::ddSave);
        backend.route("RdFilCompanyData", r -> BackendReply.json(obj("Table", arr(obj(
                "CompanyCode", COMPANY_CODE, "RecurringDepositeAdminFee", RD_ADMIN_FEE)))));
        backend.route("RdFillSeries", r -> fillSeries(r, "rd"));
        backend.route("RdFillPlan", r -> BackendReply.json(planNames("rd")));
        backend.route("RdGetPlanData", r -> planData(r, "rd"));
        backend.route("RdCheckSeriesCombination", r -> checkSeries(r, "rd"));
        backend.route("RdFillInstallmentType", r -> BackendReply.json(installmentTypes()));
        backend.route("RdCalculation", r -> installmentCalculation(r));
        backend.route("RdSaveRecurringDepositSelf", this::rdSave);
        backend.route("FdFilCompanyData", r -> BackendReply.json(obj("Table", arr(obj(
                "CompanyCode", COMPANY_CODE, "FixedDepositeAdminFee", FD_ADMIN_FEE)))));
        backend.route("FdFillSeries", r -> fillSeries(r, "fd"));
        backend.route("FdFillPlan", r -> BackendReply.json(planNames("fd")));
        backend.route("FdGetPlanData", r -> planData(r, "fd"));
        backend.route("FdCheckSeriesCombination", r -> checkSeries(r, "fd"));
        backend.route("FdFillInstallmentType", r -> BackendReply.json(installmentTypes()));
        backend.route("FdCalculation", this::fdCalculation);
        backend.route("FdSaveFixedDepositSelf", this::fdSave);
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

    // ---- opening a deposit ----

    private synchronized Plan plan(String type, String idOrName) {
        for (Plan p : plans) {
            if (p.type.equals(type) && (String.valueOf(p.id).equals(idOrName.trim()) || p.name.equalsIgnoreCase(idOrName.trim()))) {
                return p;
            }
        }
        return null;
    }

    /** The code the next deposit of this type will get. */
    private synchronized String nextCode(String type) {
        return type.toUpperCase() + (7001 + deposits.size());
    }

    /** GET .../DdEmployeeDatail?EmployeeId=..: {"Table":[{EmployeeCode, Name, Designation}]}, no rows for nobody. */
    private BackendReply employeeDetail(BackendRequest r) {
        List<Object> rows = new ArrayList<>();
        for (Store.Employee e : store.employees) {
            if (String.valueOf(e.id).equals(r.param("EmployeeId").trim())) {
                rows.add(obj("EmployeeCode", e.code, "Name", e.name, "Designation", e.designation));
            }
        }
        return BackendReply.json(obj("Table", rows));
    }

    /** GET .../{Dd,Fd,Rd}FillSeries?CompanyCode&BranchCode&PlanId&UserId: {"Table":[{"Column1": next policy code}]}. */
    private BackendReply fillSeries(BackendRequest r, String type) {
        if (store.authMember(r) == null && store.authEmployee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        return BackendReply.json(obj("Table", arr(obj("Column1", nextCode(type)))));
    }

    /**
     * GET .../GetMemberByCode?MemberCode=..: {"Table":[{MemberId, MemberCode, MemberName, ContactNo, Photo, Signature}]}
     * (photo and signature Base64, empty here); an unknown code gets {"Table":[]} ("Member Code Not Found").
     */
    private BackendReply getMemberByCode(BackendRequest r) {
        if (store.authMember(r) == null && store.authEmployee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        Store.Member m = store.memberByLogin(r.param("MemberCode"));
        if (m == null) {
            return BackendReply.json(obj("Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj("MemberId", m.id, "MemberCode", m.code, "MemberName", m.name,
                "ContactNo", m.mobile, "Photo", "", "Signature", ""))));
    }

    /** GET .../{Dd,Fd,Rd}FillPlan: the plans of the type as [{Id, Name}] (a bare array). */
    private synchronized List<Object> planNames(String type) {
        List<Object> rows = new ArrayList<>();
        for (Plan p : plans) {
            if (p.type.equals(type)) {
                rows.add(obj("Id", p.id, "Name", p.name));
            }
        }
        return rows;
    }

    /** GET .../{Dd,Fd,Rd}GetPlanData?PlanCode=NAME: {"Table":[{PlanCode, PlanDuration, RateOfInterest}]}; unknown: no rows. */
    private BackendReply planData(BackendRequest r, String type) {
        Plan p = plan(type, r.param("PlanCode"));
        return BackendReply.json(obj("Table", p == null ? arr()
                : arr(obj("PlanId", p.id, "PlanCode", p.name, "PlanDuration", p.duration, "RateOfInterest", p.rate,
                        "DiscountMonthly", 0, "DiscountQuarterly", 2, "DiscountHalfyearly", 5, "DiscountYearly", 10))));
    }

    /** GET .../{Dd,Fd,Rd}CheckSeriesCombination?PlanCode=PLANID: {"Table":[{"Column1":1}]} for a known plan, else 0. */
    private BackendReply checkSeries(BackendRequest r, String type) {
        return BackendReply.json(obj("Table", arr(obj("Column1", plan(type, r.param("PlanCode")) != null ? 1 : 0))));
    }

    private static double dbl(BackendRequest r, String name) {
        try {
            return Double.parseDouble(r.param(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDate policyDate(BackendRequest r) {
        try {
            String date = r.param("PolicyDate").isEmpty() ? r.param("policydate") : r.param("PolicyDate");
            return LocalDate.parse(date.trim(), SENT);
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    /**
     * GET .../DdCalculation?InstallmentAmount&Duration&RateOfInterest&PolicyDate(y-M-d)&InstallmentType=5&UserId:
     * {"Table":[{MaturityAmount, MaturityDate(dd/MM/yyyy)}]}: the daily amount for 30 days a month plus simple interest
     * on the average balance; a zero amount or duration gets {} (the screen then leaves the maturity empty).
     */
    private BackendReply ddCalculation(BackendRequest r) {
        double amount = dbl(r, "InstallmentAmount");
        long months = (long) dbl(r, "Duration");
        if (amount <= 0 || months <= 0) {
            return BackendReply.json(obj());
        }
        double principal = amount * 30 * months;
        double maturity = principal + principal * dbl(r, "RateOfInterest") / 100 * months / 12 / 2;
        return BackendReply.json(obj("Table", arr(obj("MaturityAmount", Math.round(maturity),
                "MaturityDate", policyDate(r).plusMonths(months).format(SHOWN)))));
    }

    /**
     * GET .../GetSavingAccountBalance?MemberId=..: {"Table":[{SavingId, SavingAccountNo, AccountBalance}]} for the
     * member named by id, code or mobile (no rows for an unknown one); read by the pay, transfer and deposit screens
     * (some send no session headers); authFailed() when HeaderAuthName names nobody (an expired session).
     */
    private BackendReply savingBalance(BackendRequest r) {
        if (store.staleSession(r)) {
            return LoginEndpoints.authFailed();
        }
        Store.Member m = store.memberByLogin(r.param("MemberId"));
        return BackendReply.json(obj("Table", m == null ? arr()
                : arr(obj("SavingId", m.savingAccountId, "SavingAccountNo", m.savingAccountNo, "AccountBalance", m.balance))));
    }

    /**
     * Keeps a new deposit when the member and plan are known and, for pay mode 3 (saving account), the balance covers
     * the payable amount (it then falls by it); cash (pay mode 1) an employee takes adds to what the employee holds
     * (EmployeeEndpoints.collected). Returns the message the screens show.
     */
    private String open(String type, BackendRequest r, String planParam, double amount, double payable, String payMode) {
        Store.Member m = store.memberByLogin(r.param("MemberId"));
        Plan p = plan(type, r.param(planParam));
        if (m == null) {
            return "Member not found";
        }
        if (p == null) {
            return "Select a valid plan";
        }
        if (amount <= 0) {
            return "Enter a valid amount";
        }
        synchronized (store) {
            if (payMode.equals("3")) {
                if (m.balance < payable) {
                    return "Insufficient balance in saving account";
                }
                m.balance -= payable;
            } else if (payMode.equals("1") && store.authEmployee(r) != null) {
                EmployeeEndpoints.of(store).collected.merge(store.authEmployee(r).id, payable, Double::sum);
            }
        }
        LocalDate date = policyDate(r);
        String code = r.param("PolicyCode").trim();
        Deposit d = add(type, m.id, p.name, p.name, date.format(SHOWN), amount,
                dbl(r, "MaturityAmount"), date.plusMonths(p.duration).format(SHOWN), p.duration, p.rate, 0);
        if (!code.isEmpty() && !code.equals("null")) {
            d.code = code;
        }
        return type.toUpperCase() + " saved successfully. Policy Code : " + d.code;
    }

    /**
     * GET .../DdSaveDailyDeposit?Id=0&PolicyCode&PolicyDate&MemberId&PlanId&InstallmentAmount&Duration&MaturityAmount
     * &MaturityDate&ApplicationFee&...&paymodeId&bankId&...: {"Table":[{"Column1":1|0,"Column2":message}]}, read by
     * app/network/SaveRdResponseListener2 (it shows Column2).
     */
    private BackendReply ddSave(BackendRequest r) {
        if (store.authMember(r) == null && store.authEmployee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        double amount = dbl(r, "InstallmentAmount");
        String message = open("dd", r, "PlanId", amount, amount + dbl(r, "ApplicationFee"), r.param("paymodeId"));
        return BackendReply.json(obj("Table", arr(obj("Column1", message.contains("successfully") ? 1 : 0, "Column2", message))));
    }

    /** The discount (percent) of each installment type, as RdGetPlanData/FdGetPlanData give it. */
    private static double discount(String installmentType) {
        switch (installmentType.trim()) {
            case "2": return 2;
            case "3": return 5;
            case "4": return 10;
            default: return 0;
        }
    }

    /** GET .../{Rd,Fd}FillInstallmentType: [{Id, Name}] (a bare array); months between installments 1, 3, 6, 12. */
    private static List<Object> installmentTypes() {
        return arr(obj("Id", "1", "Name", "Monthly"), obj("Id", "2", "Name", "Quarterly"),
                obj("Id", "3", "Name", "Half Yearly"), obj("Id", "4", "Name", "Yearly"));
    }

    /**
     * GET .../{Rd,Fd}Calculation?InstallmentAmount&Duration&RateOfInterest&PolicyDate&InstallmentType&UserId:
     * {"Table":[{MaturityAmount, MaturityDate}]}: installments every 1/3/6/12 months (type 1-4) over the duration plus
     * simple interest on the average balance; {} for a zero amount or duration.
     */
    private BackendReply installmentCalculation(BackendRequest r) {
        double amount = dbl(r, "InstallmentAmount");
        long months = (long) dbl(r, "Duration");
        if (amount <= 0 || months <= 0) {
            return BackendReply.json(obj());
        }
        int every = new int[] {1, 1, 3, 6, 12}[Math.max(0, Math.min(4, (int) dbl(r, "InstallmentType")))];
        double principal = amount * Math.max(1, months / every);
        double maturity = principal + principal * dbl(r, "RateOfInterest") / 100 * months / 12 / 2;
        return BackendReply.json(obj("Table", arr(obj("MaturityAmount", Math.round(maturity),
                "MaturityDate", policyDate(r).plusMonths(months).format(SHOWN)))));
    }

    /**
     * GET .../RdSaveRecurringDepositSelf?Id=0&PolicyCode&PolicyDate&MemberId(LOGINID)&PlanId&InstallmentAmount&Duration
     * &MaturityAmount&MaturityDate&ApplicationFee&DiscountPercentage&...&installmentTypeid&paymodeId=3&...: read by
     * app/network/SaveRdResponseListener: {"Table":[{Column1, Column2: message}], "Table1":[{Column1: 1 saved | 0,
     * Column2: message}]}. Paid from the saving account: (amount + fee) less the discount.
     */
    private BackendReply rdSave(BackendRequest r) {
        if (store.authMember(r) == null && store.authEmployee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        double amount = dbl(r, "InstallmentAmount");
        double payable = (amount + dbl(r, "ApplicationFee")) * (1 - discount(r.param("installmentTypeid")) / 100);
        String message = open("rd", r, "PlanId", amount, payable, r.param("paymodeId"));
        int ok = message.contains("successfully") ? 1 : 0;
        return BackendReply.json(obj("Table", arr(obj("Column1", ok, "Column2", message)),
                "Table1", arr(obj("Column1", ok, "Column2", message))));
    }

    /**
     * GET .../FdCalculation?InstallmentAmount&duration&rateofinterest&policydate (lower case): {"Table":[{MaturityAmount,
     * MaturityDate}]}: the amount with simple interest over the duration; {} for a zero amount or duration.
     */
    private BackendReply fdCalculation(BackendRequest r) {
        double amount = dbl(r, "InstallmentAmount");
        long months = (long) dbl(r, "duration");
        if (amount <= 0 || months <= 0) {
            return BackendReply.json(obj());
        }
        double maturity = Math.round(amount * (1 + dbl(r, "rateofinterest") / 100 * months / 12));
        return BackendReply.json(obj("Table", arr(obj("MaturityAmount", maturity,
                "MaturityDate", policyDate(r).plusMonths(months).format(SHOWN)))));
    }

    /**
     * GET .../FdSaveFixedDepositSelf?Id=0&PolicyCode&PolicyDate&MemberId&PlanId&InstallmentAmount&...&installmentTypeid
     * &paymodeId=3&...: read by app/network/OpenFdResponseListener, the same shape as rdSave.
     */
    private BackendReply fdSave(BackendRequest r) {
        if (store.authMember(r) == null) {
            return LoginEndpoints.authFailed();
        }
        double amount = dbl(r, "InstallmentAmount");
        double payable = (amount + dbl(r, "ApplicationFee")) * (1 - discount(r.param("installmentTypeid")) / 100);
        String message = open("fd", r, "PlanId", amount, payable, r.param("paymodeId"));
        int ok = message.contains("successfully") ? 1 : 0;
        return BackendReply.json(obj("Table", arr(obj("Column1", ok, "Column2", message)),
                "Table1", arr(obj("Column1", ok, "Column2", message))));
    }
}
