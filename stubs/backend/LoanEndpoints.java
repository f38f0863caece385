// Part of the stand-in for the company's server used by the tests (see Backend): the member's loans, policies and
// their installments (view loans, schedules, pay an EMI or a policy installment from the saving account, apply for a
// loan). The loans and policies are seeded here, for the members of data.json; a payment moves the installment count
// and takes the amount from the member's saving balance (Store.Member.balance). The detail, late fee, installment and
// payment endpoints serve every group's accounts with installments (see Installments), for members and employees.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LoanEndpoints {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    /** Late fee per installment already due on the receive date. */
    public static final double LATE_FEE = 25.0;

    /** A loan (kind "loan": with EMIs; "t2": loan without EMI) or a policy (kind "policy", planTypeId 2 RD / 3 DD). */
    public static final class Account implements Installments {
        public long id;
        public String code;
        public long memberId;
        public String kind;
        public long planTypeId;
        public String planCode;
        public String planName;
        public String openDate;
        public double principal;
        public double rate;
        public double interest;
        public int count;
        public double installment;
        public int paid;
        public String status = "Open";
        /** A loan without EMI: amount paid so far, principal still owed, interest carried unpaid, interest counted from. */
        public double submitted;
        public double remaining;
        public double carriedInterest;
        public LocalDate interestFrom;

        LocalDate due(int n) {
            return LocalDate.parse(openDate, DATE).plusMonths(n);
        }

        public long id() { return id; }
        public String code() { return code; }
        public long memberId() { return memberId; }
        public long planTypeId() { return planTypeId; }
        public String kind() { return kind; }
        public String planCode() { return planCode; }
        public String planName() { return planName; }
        public int count() { return count; }
        public int paid() { return paid; }
        public double installment() { return installment; }
        public double principal() { return principal; }
        public double interest() { return interest; }
        public String dueDate(int n) { return due(n).format(DATE); }
        public void pay(int n) { paid += n; }
        public double received() { return submitted; }
        public double remaining() { return remaining; }

        /** The carried unpaid interest plus remaining * rate / 1200 for each whole month since interestFrom. */
        public double interestDue(LocalDate receive) {
            long months = Math.max(0, java.time.temporal.ChronoUnit.MONTHS.between(interestFrom, receive));
            return Math.round((carriedInterest + remaining * rate / 1200 * months) * 100) / 100.0;
        }

        public void receive(double amount, LocalDate receive) {
            double interest = interestDue(receive);
            double toInterest = Math.min(amount, interest);
            submitted += amount;
            carriedInterest = interest - toInterest;
            remaining = Math.round((remaining - (amount - toInterest)) * 100) / 100.0;
            interestFrom = receive;
        }

        /** LATE_FEE for each of the next n installments already due on the receive date. */
        public double lateFees(int n, LocalDate receive) {
            double fee = 0;
            for (int k = paid + 1; k <= Math.min(count, paid + n); k++) {
                fee += due(k).isBefore(receive) ? LATE_FEE : 0;
            }
            return fee;
        }
    }

    public static final class Application {
        public String memberCode;
        public String memberName;
        public String amount;
        public Map<String, String> params;
    }

    private final Store store;
    public final List<Account> accounts = new ArrayList<>();
    public final List<Application> applications = new ArrayList<>();

    public LoanEndpoints(Store store) {
        this.store = store;
        store.installmentAccounts.add(accounts);
        add(301, "LN1001", 1001, "loan", 6, "PL12", "Personal Loan 12M", "05-Jan-2024", 12000, 12, 1200, 12, 1100, 2);
        add(302, "LW1002", 1001, "t2", 6, "LW06", "Loan Without EMI", "10-Mar-2024", 5000, 10, 500, 6, 0, 0);
        add(303, "LN2001", 1002, "loan", 6, "PL12", "Personal Loan 12M", "05-Jan-2024", 12000, 12, 1200, 12, 1100, 0);
        add(401, "RD1001", 1001, "policy", 2, "RD12", "Recurring Deposit 12M", "01-Feb-2024", 6000, 7, 270, 12, 500, 3);
        add(402, "DD1001", 1001, "policy", 3, "DD90", "Daily Deposit 90D", "01-Feb-2024", 9000, 6, 140, 90, 100, 10);
    }

    private void add(long id, String code, long memberId, String kind, long planTypeId, String planCode, String planName,
            String openDate, double principal, double rate, double interest, int count, double installment, int paid) {
        Account a = new Account();
        a.id = id;
        a.code = code;
        a.memberId = memberId;
        a.kind = kind;
        a.planTypeId = planTypeId;
        a.planCode = planCode;
        a.planName = planName;
        a.openDate = openDate;
        a.principal = principal;
        a.rate = rate;
        a.interest = interest;
        a.count = count;
        a.installment = installment;
        a.paid = paid;
        a.remaining = principal;
        a.interestFrom = LocalDate.parse(openDate, DATE);
        accounts.add(a);
    }

    public void register(Backend backend) {
        backend.route("GetMemberLoanList", this::getMemberLoanList);
        backend.route("GetMemberLoanDetail", this::getMemberLoanDetail);
        backend.route("GetLoanPaymentSchedule", this::getLoanPaymentSchedule);
        backend.route("GetMemberLoanInstall_Schedule", this::getMemberLoanInstallSchedule);
        backend.route("GetMemberPolicyList", this::getMemberPolicyList);
        backend.route("GetPolicyDetail", r -> detail(r, "policy", id(r.param("PolicyTypeId"))));
        backend.route("GetDdDetail", r -> detail(r, "policy", 3));
        backend.route("GetLoanDetail", r -> detail(r, "loan", 0));
        backend.route("GetLoanWoEMIDetail", r -> detail(r, "t2", 0));
        backend.route("GetLoanDetail_WihtoutEMI", r -> detail(r, "t2", 0));
        backend.route("GetLateFeesDetail", this::getLateFeesDetail);
        backend.route("GetRDInstallmentDetail", this::installmentDetail);
        backend.route("GetLoanInstallmentDetail", this::installmentDetail);
        backend.route("GetLoanInstallmentWithoutEMIDetail", this::getLoanInstallmentWithoutEmiDetail);
        backend.route("SaveEmployeeLoanInstallment", this::saveInstallment);
        backend.route("SaveEmployeePolicyInstallment", this::saveInstallment);
        backend.route("SaveEmployeeLoanInstallmentWithoutEMI", this::saveWithoutEmi);
        backend.route("Save_LoanInstallment_WithoutEMI", this::saveWithoutEmi);
        backend.route("GetMemberName", this::getMemberName);
        backend.route("ApplyLoan", this::applyLoan);
    }

    // ---- look-ups ----

    public synchronized Account byCode(String code) {
        for (Account a : accounts) {
            if (a.code.equalsIgnoreCase(code.trim())) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account byId(String id) {
        for (Account a : accounts) {
            if (String.valueOf(a.id).equals(id.trim())) {
                return a;
            }
        }
        return null;
    }

    private List<Account> of(long memberId, String kind) {
        List<Account> out = new ArrayList<>();
        for (Account a : accounts) {
            if (a.memberId == memberId && (kind == null || a.kind.equals(kind) || (kind.equals("loans") && !a.kind.equals("policy")))) {
                out.add(a);
            }
        }
        return out;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int count(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- loan and policy lists ----

    /**
     * GetMemberLoanList, two APIs under one name. Old (GET .../android.asmx/GetMemberLoanList?MemberId=, read by
     * app/network/LoanAccountResponseListener): {"Table":[{ID, PolicyCode, PlanCode, Duration, PolicyDurationName,
     * AcHolderName, PolicyDate, PrincipalAmount, RecoveryAmount, EMI}]}. New (POST .../api/Masters/GetMemberLoanList,
     * form MemberId, session headers; read by app/loan/BeneficiaryListListener): [{LoanCode, MemberCode, OpenDate,
     * PrincipalAmount, RateOfInterest, NoOfEMI, EMI, LoanStatus, SettlmentStatus, PolicyType, IsEMI}] (IsEMI 1 = a loan
     * without EMI), or authFailed() when the headers name nobody.
     */
    public synchronized BackendReply getMemberLoanList(BackendRequest r) {
        if (r.path.contains("android.asmx")) {
            List<Object> rows = new ArrayList<>();
            Store.Member m = store.memberById(r.param("MemberId"));
            for (Account a : m == null ? new ArrayList<Account>() : of(m.id, "loans")) {
                rows.add(obj("ID", a.id, "PolicyCode", a.code, "PlanCode", a.planCode, "Duration", (double) a.count,
                        "PolicyDurationName", "Monthly", "AcHolderName", m.name, "PolicyDate", a.openDate,
                        "PrincipalAmount", a.principal, "RecoveryAmount", a.principal + a.interest, "EMI", a.installment));
            }
            return BackendReply.json(obj("Table", rows));
        }
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (Account a : of(m.id, "loans")) {
            rows.add(obj("LoanCode", a.code, "MemberCode", m.code, "OpenDate", a.openDate, "PrincipalAmount", a.principal,
                    "RateOfInterest", a.rate, "NoOfEMI", a.count, "EMI", a.installment, "LoanStatus", a.status,
                    "SettlmentStatus", a.paid >= a.count ? "Settled" : "Not Settled", "PolicyType", "Loan",
                    "IsEMI", a.kind.equals("t2") ? 1 : 0));
        }
        return BackendReply.json(rows);
    }

    /**
     * POST .../api/Masters/GetMemberPolicyList; form MemberId, session headers. Read by app/dmr/handlers/ResponseRouter:
     * the member's RDs and DDs in every group (see Installments), [{PolicyCode, MemberCode, OpenDate, InsAmount,
     * Duration, MaturityDate, MaturityAmount, PolicyStatus, MaturityStatus, PolicyType}]; authFailed() when the headers
     * name nobody.
     */
    public BackendReply getMemberPolicyList(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (List<? extends Installments> list : store.installmentAccounts) {
            for (Installments a : new ArrayList<>(list)) {
                if (a.memberId() == m.id && a.kind().equals("policy")) {
                    rows.add(obj("PolicyCode", a.code(), "MemberCode", m.code, "OpenDate", a.dueDate(0), "InsAmount", a.installment(),
                            "Duration", a.count() + (a.planTypeId() == 3 ? " Days" : " Months"), "MaturityDate", a.dueDate(a.count()),
                            "MaturityAmount", String.valueOf(a.principal() + a.interest()), "PolicyStatus", "Open",
                            "MaturityStatus", "Not Matured", "PolicyType", a.planTypeId() == 2 ? "RD" : "DD"));
                }
            }
        }
        return BackendReply.json(rows);
    }

    /**
     * GET .../android.asmx/GetMemberLoanDetail?LoanId=&MemberId= (LoanId is the loan's ID). Read by
     * app/network/LoanDetailsResponseListener: {"Table":[loan], "Table1":[{Complete}], "Table2":[{Due}]}; all empty for a
     * loan that is not the member's.
     */
    public synchronized BackendReply getMemberLoanDetail(BackendRequest r) {
        Account a = byId(r.param("LoanId"));
        Store.Member m = store.memberById(r.param("MemberId"));
        if (a == null || m == null || a.memberId != m.id) {
            return BackendReply.json(obj("Table", arr(), "Table1", arr(), "Table2", arr()));
        }
        Map<String, Object> row = obj("LoanCode", a.code, "LoanDate", a.openDate, "BranchName", m.branchName,
                "MemberCode", m.code, "MemberName", m.name, "ContactNo", m.mobile, "EmployeeCode", "null",
                "EmployeeName", "null", "DesignationName", "null", "PlanCode", a.planCode, "PlanName", a.planName,
                "NoOfEMI", a.count, "PlanDurationName", "Monthly", "FirstInstallmentDate", a.due(1).format(DATE),
                "RateOfInterest", a.rate, "PrincipalAmount", a.principal, "InterestAmount", a.interest,
                "RecoveryAmount", a.principal + a.interest, "EMIAmount", a.installment,
                "Photo", "http://members-portal.example/photos/" + m.id + ".png",
                "Signature", "http://members-portal.example/signatures/" + m.id + ".png");
        return BackendReply.json(obj("Table", arr(row), "Table1", arr(obj("Complete", a.paid)),
                "Table2", arr(obj("Due", a.count - a.paid))));
    }

    /** One schedule row per installment: paid ones (the first `paid`) and the ones still due. */
    private static double principalPart(Account a) {
        return a.principal / a.count;
    }

    /**
     * GET .../android.asmx/GetLoanPaymentSchedule?LoanId= (the loan's ID). Read inline in LoanDetails:
     * {"Table":[{EMINO, InstallmentDate, EMIINTEREST, EMIPRINCIPAL, EMI, LATEFEES, TotalAmount, CURRENTBALANCE,
     * EMISTATUS, RECEIVEDATE}]}.
     */
    public synchronized BackendReply getLoanPaymentSchedule(BackendRequest r) {
        Account a = byId(r.param("LoanId"));
        List<Object> rows = new ArrayList<>();
        for (int n = 1; a != null && n <= a.count; n++) {
            boolean paid = n <= a.paid;
            rows.add(obj("EMINO", n, "InstallmentDate", a.due(n).format(DATE), "EMIINTEREST", a.interest / a.count,
                    "EMIPRINCIPAL", principalPart(a), "EMI", a.installment, "LATEFEES", 0.0, "TotalAmount", a.installment,
                    "CURRENTBALANCE", a.principal - principalPart(a) * n, "EMISTATUS", paid ? "Paid" : "Due",
                    "RECEIVEDATE", paid ? a.due(n).format(DATE) : ""));
        }
        return BackendReply.json(obj("Table", rows));
    }

    /**
     * POST .../api/Masters/GetMemberLoanInstall_Schedule; form MemberId, LoanId (the loan code), session headers. Read
     * by app/loan/BeneficiaryListListener (type 0): [{LOANCODE, EMI, EMIINTEREST, EMIPRINCIPAL, LATEFEES, EMIPAYMENTDATE,
     * EMISTATUS, CURRENTBALANCE, DISCOUNT, RECEIVEDATE, EMINO}]; [] for a loan that is not the member's.
     */
    public synchronized BackendReply getMemberLoanInstallSchedule(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        Account a = byCode(r.param("LoanId"));
        List<Object> rows = new ArrayList<>();
        for (int n = 1; a != null && a.memberId == m.id && n <= a.count; n++) {
            boolean paid = n <= a.paid;
            rows.add(obj("LOANCODE", a.code, "EMI", a.installment, "EMIINTEREST", a.interest / a.count,
                    "EMIPRINCIPAL", principalPart(a), "LATEFEES", 0.0, "EMIPAYMENTDATE", a.due(n) + "T00:00:00",
                    "EMISTATUS", paid ? "Paid" : "Due", "CURRENTBALANCE", a.principal - principalPart(a) * n,
                    "DISCOUNT", 0.0, "RECEIVEDATE", paid ? a.due(n) + "T00:00:00" : "", "EMINO", n));
        }
        return BackendReply.json(rows);
    }

    // ---- any group's account with installments (Installments): detail by code, late fees, next installments, payment ----

    /**
     * GET .../android.asmx/GetPolicyDetail?PolicyCode=&PolicyTypeId=(2 RD, 3 DD, 0 or 6 any)&BranchId=, GetDdDetail (a DD),
     * GetLoanDetail (a loan with EMIs), GetLoanWoEMIDetail and GetLoanDetail_WihtoutEMI (a loan without EMI) ?PolicyCode=.
     * Read by PayPolicyCodeActivity, LoanListResponse and the employee's PolicyCodeActivity, which hand the row to the pay
     * screens (Pay_DD_RD_Activity, Pay_Loan_Activity, Pay_Type2Emi_Activity, MemberPolicyPay*) and the collection screens
     * (DD_RD_Collection, DdCollection, LoanCollection, Type2EmiCollection): {"Table":[{Id, PolicyCode, MId, PlanTypeId,
     * ODate, PTName, PName, PDuration, InstName, MAmount, InstallmentAmount, MDate (policies); OpeningDate, PlanTypeName,
     * PlanCode, PlanName, PlanDuration, DurationTypeName, RecoveryAmount, InterestAmount, PrincipalAmount, EMI (loans)}]};
     * {"Table":[]} (the app: "Enter a valid Policy Code") for an unknown code or one of another kind or type.
     */
    public BackendReply detail(BackendRequest r, String kind, long type) {
        Installments a = Installments.find(store, r.param("PolicyCode"));
        if (a == null || !a.kind().equals(kind) || (type != 0 && type != 6 && type != a.planTypeId())) {
            return BackendReply.json(obj("Table", arr()));
        }
        String typeName = a.planTypeId() == 2 ? "RD" : a.planTypeId() == 3 ? "DD" : kind.equals("t2") ? "Loan without EMI" : "Loan";
        String every = a.planTypeId() == 3 ? "Daily" : "Monthly";
        return BackendReply.json(obj("Table", arr(obj("Id", a.id(), "PolicyCode", a.code(), "MId", a.memberId(),
                "PlanTypeId", a.planTypeId(), "ODate", a.dueDate(0), "OpeningDate", a.dueDate(0), "PTName", typeName,
                "PlanTypeName", typeName, "PName", a.planName(), "PlanName", a.planName(), "PlanCode", a.planCode(),
                "PDuration", String.valueOf(a.count()), "PlanDuration", a.count(), "InstName", every,
                "DurationTypeName", every, "MAmount", a.principal() + a.interest(), "RecoveryAmount", a.principal() + a.interest(),
                "InterestAmount", a.interest(), "PrincipalAmount", a.principal(), "InstallmentAmount", a.installment(),
                "EMI", a.installment(), "MDate", a.dueDate(a.count())))));
    }

    /**
     * GET .../android.asmx/GetLateFeesDetail?id=&ReceiveDate=&NoOfInstallment=&PolicyTypeId=. Read by the pay and
     * collection screens: {"Table":[{SumOfLateFees}]}, the late fees of the next NoOfInstallment installments paid on
     * ReceiveDate (today when it does not parse); {"Table":[]} for an unknown account; authFailed() for an expired session.
     */
    public BackendReply getLateFeesDetail(BackendRequest r) {
        Installments a = Installments.find(store, r.param("id"));
        if (store.staleSession(r)) {
            return LoginEndpoints.authFailed();
        }
        LocalDate receive = receiveDate(r.param("ReceiveDate"));
        return BackendReply.json(obj("Table", a == null ? arr() : arr(obj("SumOfLateFees",
                a.lateFees(count(r.param("NoOfInstallment")), receive == null ? LocalDate.now() : receive)))));
    }

    /**
     * GET .../android.asmx/GetRDInstallmentDetail and GetLoanInstallmentDetail ?id=&NoOfInstallment=&PolicyTypeId=. Read by
     * the pay and collection screens: {"Table":[{InstallmentDate, NextInstallmentDate, InstallmentSubmitted,
     * RemainingInstallment, PreviousInstallmentDate, InstallmentAmount, EMIAmount, DueAmount, DueLateFee, O_S}]}; an empty
     * Table when fewer installments than asked are left; authFailed() for an expired session.
     */
    public BackendReply installmentDetail(BackendRequest r) {
        Installments a = Installments.find(store, r.param("id"));
        int n = count(r.param("NoOfInstallment"));
        if (store.staleSession(r)) {
            return LoginEndpoints.authFailed();
        }
        if (a == null || n <= 0 || a.paid() + n > a.count()) {
            return BackendReply.json(obj("Table", arr()));
        }
        int p = a.paid();
        return BackendReply.json(obj("Table", arr(obj("InstallmentDate", a.dueDate(p + 1),
                "NextInstallmentDate", a.dueDate(p + n + 1), "InstallmentSubmitted", p, "RemainingInstallment", a.count() - p,
                "PreviousInstallmentDate", a.dueDate(p), "InstallmentAmount", a.installment(), "EMIAmount", a.installment(),
                "DueAmount", a.installment() * n, "DueLateFee", a.lateFees(n, LocalDate.now()),
                "O_S", a.installment() * (a.count() - p)))));
    }

    /** A receive date as the screens write it: dd-MMM-yyyy (today) or d-MMMM-yyyy (the date picker); null if neither. */
    private static LocalDate receiveDate(String s) {
        for (String pattern : new String[] {"d-MMM-yyyy", "d-MMMM-yyyy"}) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
            } catch (DateTimeParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /** Interest of a loan without EMI (any group's, see Installments) owed on a receive date; -1 for none or a bad date. */
    private static double interestDue(Installments a, String receiveDate) {
        LocalDate receive = receiveDate(receiveDate);
        return a == null || !a.kind().equals("t2") || receive == null ? -1 : a.interestDue(receive);
    }

    /**
     * GET .../android.asmx/GetLoanInstallmentWithoutEMIDetail?LoanId=&ReceiveDate= (a loan without EMI). Read by
     * app/loan/LoanInstallmentListener (MemberPolicyPayNoEmiActivity: pays the interest due) and
     * app/network/PayType2EmiDetailsListener (Pay_Type2Emi_Activity: due = remaining + interest):
     * {"Table":[{SubmittedAmount (paid so far), PrincipalAmount (the loan), RemainingAmount (principal owed),
     * InterestAmount (owed on ReceiveDate)}]}; {"Table":[]} for an unknown loan, one with EMIs, or a bad date.
     * Employee's Type2EmiCollection (EmiAmountsResponse) reads the same.
     */
    public BackendReply getLoanInstallmentWithoutEmiDetail(BackendRequest r) {
        synchronized (store) {
            Installments a = Installments.find(store, r.param("LoanId"));
            double interest = interestDue(a, r.param("ReceiveDate"));
            if (interest < 0) {
                return BackendReply.json(obj("Table", arr()));
            }
            return BackendReply.json(obj("Table", arr(obj("SubmittedAmount", a.received(), "PrincipalAmount", a.principal(),
                    "RemainingAmount", a.remaining(), "InterestAmount", interest))));
        }
    }

    /**
     * GET .../android.asmx/SaveEmployeeLoanInstallment and SaveEmployeePolicyInstallment ?PolicyId= (or LoanId=)
     * &NoOfInstallment=&PayableAmount=&InstallmentFrom=&InstallmentTo=&MemberId=&SavingId=&PayModeid=... . A member's
     * payment, or an employee's with pay mode 3, comes from the saving account named by SavingId (the account member's):
     * the balance falls by PayableAmount. An employee's cash (pay mode 1) adds to what the employee holds
     * (EmployeeEndpoints.collected). The installments move on, an employee's collection is kept for the report by date
     * (EmployeeAccountEndpoints.collections) and a receipt is kept (EmployeeEndpoints.receipts). Read by
     * the pay screens and DD_RD_Collection, DdCollection, LoanCollection: {"Table":[{"Column1":1, "Column2":message,
     * "Column3":amount, "Column4":receipt number}]}; {} (the app: "Error Saving Details. Please try again.") for an
     * unknown account, installments it does not have left, an InstallmentFrom that is not the next one, another member,
     * a saving account that is not the member's or a short balance; authFailed() for an expired session.
     */
    public BackendReply saveInstallment(BackendRequest r) {
        if (store.staleSession(r)) {
            return LoginEndpoints.authFailed();
        }
        Store.Employee e = store.authEmployee(r);
        String payMode = r.param("PayModeid").isEmpty() ? r.param("PayModeId") : r.param("PayModeid");
        boolean fromSaving = e == null || payMode.equals("3");
        synchronized (store) {
            Installments a = Installments.find(store, r.param("PolicyId").isEmpty() ? r.param("LoanId") : r.param("PolicyId"));
            Store.Member m = a == null ? null : store.memberById(String.valueOf(a.memberId()));
            int n = count(r.param("NoOfInstallment"));
            double amount;
            try {
                amount = Double.parseDouble(r.param("PayableAmount").trim());
            } catch (NumberFormatException x) {
                amount = -1;
            }
            String named = r.param("MemberId").trim();
            if (m == null || n <= 0 || a.paid() + n > a.count() || count(r.param("InstallmentFrom")) != a.paid() + 1
                    || amount <= 0 || (!named.isEmpty() && !named.equals(String.valueOf(m.id)))
                    || (fromSaving && (!String.valueOf(m.savingAccountId).equals(r.param("SavingId").trim()) || m.balance < amount))) {
                return BackendReply.json(obj());
            }
            EmployeeEndpoints employees = EmployeeEndpoints.of(store);
            if (fromSaving) {
                m.balance -= amount;
            } else if (payMode.equals("1")) {
                employees.collected.merge(e.id, amount, Double::sum);
            }
            a.pay(n);
            if (e != null) {
                EmployeeAccountEndpoints.of(store).collected(e, receiveDate(r.param("ReceiveDate")), a, m, amount);
            }
            EmployeeEndpoints.Receipt receipt = employees.receipt(a.code() + ": " + n + " installment(s) paid, Rs " + amount
                    + (e == null ? " from " + m.savingAccountNo : ", by " + e.code));
            return BackendReply.json(obj("Table", arr(obj("Column1", 1,
                    "Column2", "Installment " + r.param("InstallmentFrom") + " to " + r.param("InstallmentTo")
                            + " of " + a.code() + " saved successfully", "Column3", amount, "Column4", receipt.number))));
        }
    }

    /**
     * GET .../android.asmx/Save_LoanInstallment_WithoutEMI (MemberPolicyPayNoEmiActivity, with MemberId) and
     * SaveEmployeeLoanInstallmentWithoutEMI (Pay_Type2Emi_Activity, without; the employee's Type2EmiCollection, with
     * PayModeid) ?PolicyId=&ReceiveDate=&ReceiveAmount=&SavingId=... . A member's payment, or an employee's with pay
     * mode 3, comes from the loan member's saving account named by SavingId: the balance falls by ReceiveAmount. An
     * employee's cash (pay mode 1) adds to what the employee holds (EmployeeEndpoints.collected). The amount pays the
     * interest owed on ReceiveDate first and then the principal; an employee's collection is kept for the report by
     * date (EmployeeAccountEndpoints.collections). Read by app/loan/NoEmiSaveListener,
     * app/network/Type2EmiSaveResponseListener and Type2EmiCollection: {"Table":[{"Column1":1,"Column2":message}]}; {}
     * (the app: "Error Saving Details. Please try again.") for an unknown loan, an amount not above 0 or above what is
     * owed, a saving account that is not the member's, or a short balance.
     */
    public BackendReply saveWithoutEmi(BackendRequest r) {
        Store.Employee e = store.authEmployee(r);
        boolean fromSaving = e == null || r.param("PayModeid").equals("3");
        synchronized (store) {
            Installments a = Installments.find(store, r.param("PolicyId"));
            Store.Member m = a == null ? null : store.memberById(String.valueOf(a.memberId()));
            double amount;
            try {
                amount = Double.parseDouble(r.param("ReceiveAmount").trim());
            } catch (NumberFormatException x) {
                amount = -1;
            }
            double interest = interestDue(a, r.param("ReceiveDate"));
            boolean otherMember = !r.param("MemberId").isEmpty() && m != null && !String.valueOf(m.id).equals(r.param("MemberId").trim());
            if (m == null || interest < 0 || otherMember || amount <= 0 || amount > a.remaining() + interest + 0.001
                    || (fromSaving && (!String.valueOf(m.savingAccountId).equals(r.param("SavingId").trim()) || m.balance < amount))) {
                return BackendReply.json(obj());
            }
            if (fromSaving) {
                m.balance -= amount;
            } else if (r.param("PayModeid").equals("1")) {
                EmployeeEndpoints.of(store).collected.merge(e.id, amount, Double::sum);
            }
            a.receive(amount, receiveDate(r.param("ReceiveDate")));
            if (e != null) {
                EmployeeAccountEndpoints.of(store).collected(e, receiveDate(r.param("ReceiveDate")), a, m, amount);
            }
            return BackendReply.json(obj("Table", arr(obj("Column1", 1, "Column2", "Payment of " + amount + " for "
                    + a.code() + " saved successfully"))));
        }
    }

    // ---- apply for a loan ----

    /**
     * GET .../android.asmx/GetMemberName?MemberCode=. Read by app/network/ApplyLoanSetupListener: {"Table":[{Id, Name}]}
     * of the member with that code (or mobile or id); an unknown code gets an empty Table.
     */
    public BackendReply getMemberName(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("MemberCode"));
        return BackendReply.json(obj("Table", m == null ? arr() : arr(obj("Name", m.name, "Id", m.id))));
    }

    /**
     * GET .../android.asmx/ApplyLoan?CustomerMobileNo=&CustomerName=&AdharNo=&PanNo=&StateId=&Cityid=&Pincode=
     * &IsNewCustomer=&MemberId=&LoanAmount=. Read by app/network/LoanContactResponseListener: [{MessageType:1, Message}]
     * when kept (see applications); [{MessageType:0, Message}] for a mobile number that is not 10 digits or an amount
     * that is not above 0.
     */
    public synchronized BackendReply applyLoan(BackendRequest r) {
        double amount;
        try {
            amount = Double.parseDouble(r.param("LoanAmount").trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!r.param("CustomerMobileNo").trim().matches("[0-9]{10}")) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", "Invalid Contact No")));
        }
        if (amount <= 0) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", "Invalid Loan Amount")));
        }
        Application app = new Application();
        app.params = r.params;
        app.memberCode = r.param("MemberId");
        app.memberName = r.param("CustomerName");
        app.amount = r.param("LoanAmount");
        applications.add(app);
        return BackendReply.json(arr(obj("MessageType", 1, "Message", "Loan application submitted")));
    }
}
