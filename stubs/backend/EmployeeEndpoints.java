// Part of the stand-in for the company's server used by the tests (see Backend): the endpoints an employee's screens
// call (collections of installments, deposits for members, collection submission and reports), answering in the
// shapes the app's listeners parse (named next to each method). Seeds its own policies and loans; their detail,
// installment and payment endpoints are LoanEndpoints' (see Installments), which keep receipts and cash here.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmployeeEndpoints {

    /** A member's RD, DD or loan account the employee collects installments for. */
    public static final class Account implements Installments {
        public long id;
        public String code = "";
        /** 2 RD, 3 DD (policies); 6 loan with EMI; 7 loan without EMI. */
        public int planTypeId;
        public long memberId;
        public String planName = "";
        public double installment;
        public int total;
        public int submitted;
        /** Installments already past due and not paid: each one paid costs lateFee. */
        public int overdue;
        public double lateFee;
        /** Loan without EMI: the amount still owed, and the amount received so far (it carries no interest). */
        public double outstanding;
        public double received;

        public long id() { return id; }
        public String code() { return code; }
        public long memberId() { return memberId; }
        public long planTypeId() { return planTypeId; }
        public String kind() { return planTypeId <= 3 ? "policy" : planTypeId == 6 ? "loan" : "t2"; }
        public String planCode() { return "PL" + id; }
        public String planName() { return planName; }
        public int count() { return total; }
        public int paid() { return submitted; }
        public double installment() { return installment; }
        public double principal() { return planTypeId == 7 ? outstanding : installment * total; }
        public double interest() { return planTypeId == 7 ? 0 : installment * total * 0.1; }
        /** Opened 01-Dec-2023: installment 1 falls due on 01-Jan-2024, then one a month. */
        public String dueDate(int n) { return LocalDate.of(2023, 12, 1).plusMonths(n).format(LoanEndpoints.DATE); }
        /** lateFee for each of the next n installments that is among the overdue ones. */
        public double lateFees(int n, LocalDate receive) { return lateFee * Math.min(n, overdue); }
        public void pay(int n) {
            submitted += n;
            overdue = Math.max(0, overdue - n);
        }
        public double received() { return received; }
        public void receive(double amount, LocalDate receive) {
            received += amount;
            outstanding -= amount;
        }
    }

    /** A saved receipt: number, and the text the PDF carries. */
    public static final class Receipt {
        public String number = "";
        public String file = "";
        public String text = "";
    }

    private static final String KEY = "_employeeEndpoints";

    private final Store store;
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Receipt> receipts = new LinkedHashMap<>();
    /** Cash each employee (by id) collected and has not yet submitted to the branch. */
    public final Map<Long, Double> collected = new LinkedHashMap<>();

    public EmployeeEndpoints(Store store) {
        this.store = store;
        store.data.put(KEY, this);
        store.installmentAccounts.add(accounts);
        account(9001, "RD9001", 2, 1001, "RD Monthly 12", 500, 12, 3, 1, 25);
        account(9002, "DD9002", 3, 1002, "Daily Deposit 365", 100, 365, 40, 0, 5);
        account(9003, "LN9003", 6, 1001, "Personal Loan 24", 2500, 24, 5, 2, 50);
        Account t2 = account(9004, "LW9004", 7, 1002, "Gold Loan", 0, 0, 0, 0, 0);
        t2.outstanding = 20000;
    }

    private Account account(long id, String code, int type, long memberId, String plan, double inst, int total,
            int submitted, int overdue, double lateFee) {
        Account a = new Account();
        a.id = id;
        a.code = code;
        a.planTypeId = type;
        a.memberId = memberId;
        a.planName = plan;
        a.installment = inst;
        a.total = total;
        a.submitted = submitted;
        a.overdue = overdue;
        a.lateFee = lateFee;
        accounts.add(a);
        return a;
    }

    public void register(Backend backend) {
        backend.route("SearchPolicyListByName", this::searchPolicyListByName);
        backend.route("SearchLoanListName", this::searchLoanListName);
        backend.route("GetMemberDetails_Empl", this::getMemberDetailsEmpl);
        backend.route("GetPolicyInstallmentReceipt", this::receiptFile);
        backend.route("GetLoanInstallmentReceipt", this::receiptFile);
        backend.route("TempPdf", this::tempPdf);
    }

    // ---- look-ups ----

    public synchronized Account account(String code) {
        for (Account a : accounts) {
            if (a.code.equalsIgnoreCase(code.trim())) {
                return a;
            }
        }
        return null;
    }

    synchronized Account accountById(String id) {
        for (Account a : accounts) {
            if (String.valueOf(a.id).equals(id.trim())) {
                return a;
            }
        }
        return null;
    }

    static int num(String s) {
        return (int) Store.num(Map.of("v", s), "v");
    }

    /** The instance serving this store (tests read its accounts, receipts and collected cash). */
    public static EmployeeEndpoints of(Store store) {
        return (EmployeeEndpoints) store.data.get(KEY);
    }

    private Store.Employee employee(BackendRequest r) {
        return store.authEmployee(r);
    }

    /** The accounts of every group (see Installments) of these plan types whose member's name contains name. */
    private List<Object> search(String name, int... types) {
        List<Object> rows = new ArrayList<>();
        String q = name.trim().toLowerCase();
        for (List<? extends Installments> list : store.installmentAccounts) {
            for (Installments a : new ArrayList<>(list)) {
                Store.Member m = store.memberById(String.valueOf(a.memberId()));
                boolean typeOk = false;
                for (int t : types) {
                    typeOk |= t == a.planTypeId();
                }
                if (m != null && typeOk && !q.isEmpty() && m.name.toLowerCase().contains(q)) {
                    rows.add(obj("PolicyCode", a.code(), "PlanTypeId", a.kind().equals("t2") ? "" : String.valueOf(a.planTypeId()),
                            "MemberCode", m.code, "MemberName", m.name, "FatherName", String.valueOf(m.raw.getOrDefault("fatherName", ""))));
                }
            }
        }
        return rows;
    }

    /**
     * GET .../SearchPolicyListByName?Search=name&PolicyTypeId=2|3|0. Read by PolicyCodeActivity.searchPolicyList:
     * {"Table":[{PolicyCode, PlanTypeId, MemberCode, MemberName, FatherName}]} (0 = RD and DD); none gives "Table":[].
     */
    public BackendReply searchPolicyListByName(BackendRequest r) {
        if (employee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        String t = r.param("PolicyTypeId");
        int[] types = t.equals("0") ? new int[] {2, 3} : new int[] {num(t)};
        return BackendReply.json(obj("Table", search(r.param("Search"), types)));
    }

    /** GET .../SearchLoanListName?Search=name&PolicyTypeId=6: the same shape, loans with EMI (6) and without (7). */
    public BackendReply searchLoanListName(BackendRequest r) {
        if (employee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        return BackendReply.json(obj("Table", search(r.param("Search"), 6, 7)));
    }

    /**
     * GET .../GetMemberDetails_Empl?id=memberId&d_Ag=... Read by DDRDProfileResponseListener and the other collection
     * screens' profile listeners: [{BranchName, BranchId, MemberCode, MemberName, ContactNo}] (a bare array); an
     * unknown member gives [].
     */
    public BackendReply getMemberDetailsEmpl(BackendRequest r) {
        if (employee(r) == null) {
            return LoginEndpoints.authFailed();
        }
        Store.Member m = store.memberById(r.param("id"));
        if (m == null) {
            return BackendReply.json(arr());
        }
        return BackendReply.json(arr(obj("BranchName", m.branchName, "BranchId", m.branchId, "MemberCode", m.code,
                "MemberName", m.name, "ContactNo", m.mobile, "MemberId", m.id)));
    }

    public synchronized Receipt receipt(String text) {
        Receipt receipt = new Receipt();
        receipt.number = "RCPT" + (1000 + receipts.size() + 1);
        receipt.file = receipt.number + ".pdf";
        receipt.text = text;
        receipts.put(receipt.number, receipt);
        return receipt;
    }

    /**
     * GET .../GetPolicyInstallmentReceipt?ReceiptNo=.. (and GetLoanInstallmentReceipt): {"Table":[{Column1:file}]},
     * the PDF's name under TempPdf/; an unknown receipt gives {"Table":[]}.
     */
    public BackendReply receiptFile(BackendRequest r) {
        Receipt receipt = receipts.get(r.param("ReceiptNo").trim());
        if (receipt == null) {
            return BackendReply.json(obj("Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj("Column1", receipt.file))));
    }

    /** GET .../TempPdf/FILE: a small one-page PDF carrying the receipt's text; 404 for an unknown file. */
    public BackendReply tempPdf(BackendRequest r) {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (Receipt receipt : receipts.values()) {
            if (receipt.file.equals(file)) {
                return new BackendReply(200, "application/pdf", pdf(receipt.text));
            }
        }
        return BackendReply.status(404, "no such receipt");
    }

    /** A minimal valid PDF (ASCII only) showing one line of text. */
    static String pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 12 Tf 40 780 Td (" + safe + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString();
    }
}
