// Part of the stand-in for the company's server used by the tests (see Backend): the employee's own cash and reports:
// the day's collection submitted to the branch (GetEmployeeBalance, SaveEmployeeCollection, EmployeeCollectionReport)
// and the collection report by date (GetMobileRdList, a PDF served by EmployeeEndpoints' TempPdf). The cash an
// employee holds is EmployeeEndpoints.collected (what the collection screens add to); submissions and the collection
// history (seeded, and what the employee's installment saves in LoanEndpoints take) are kept here. Opening DD/RD for a
// member uses DepositEndpoints' Dd*/Rd* endpoints.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EmployeeAccountEndpoints {

    /** Cash an employee handed to the branch. */
    public static final class Submission {
        public long employeeId;
        public String date = "";
        public double amount;
        public String status = "";
        public String remark = "";
    }

    /** One installment an employee collected: policy type 2 RD, 3 DD, 6 loan. */
    public static final class Collection {
        public long employeeId;
        public String date = "";
        public int policyType;
        public String code = "";
        public String memberName = "";
        public double amount;
    }

    private static final String KEY = "_employeeAccountEndpoints";

    private final Store store;
    public final List<Submission> submissions = new ArrayList<>();
    public final List<Collection> collections = new ArrayList<>();

    public EmployeeAccountEndpoints(Store store) {
        this.store = store;
        store.data.put(KEY, this);
        submission(501, "2024-05-02", 2000, "Verified", "");
        submission(501, "2024-05-03", 1500, "Pending", "");
        collection(501, "2024-05-02", 2, "RD9001", "Asha Verma", 525);
        collection(501, "2024-05-02", 3, "DD9002", "Ravi Patel", 100);
        collection(501, "2024-05-02", 3, "DD7003", "Asha Verma", 100);
        collection(501, "2024-05-03", 6, "LN9003", "Asha Verma", 2550);
    }

    /** The instance serving this store (tests read its submissions and collections). */
    public static EmployeeAccountEndpoints of(Store store) {
        return (EmployeeAccountEndpoints) store.data.get(KEY);
    }

    private synchronized Submission submission(long employeeId, String date, double amount, String status, String remark) {
        Submission s = new Submission();
        s.employeeId = employeeId;
        s.date = date;
        s.amount = amount;
        s.status = status;
        s.remark = remark;
        submissions.add(s);
        return s;
    }

    private synchronized void collection(long employeeId, String date, int type, String code, String memberName, double amount) {
        Collection c = new Collection();
        c.employeeId = employeeId;
        c.date = date;
        c.policyType = type;
        c.code = code;
        c.memberName = memberName;
        c.amount = amount;
        collections.add(c);
    }

    /** Keeps an installment the employee collected for the member on day (today when null): LoanEndpoints' saves. */
    void collected(Store.Employee e, LocalDate day, Installments a, Store.Member m, double amount) {
        collection(e.id, String.valueOf(day == null ? LocalDate.now() : day), a.kind().equals("policy") ? (int) a.planTypeId() : 6,
                a.code(), m.name, amount);
    }

    public void register(Backend backend) {
        backend.route("GetEmployeeBalance", this::getEmployeeBalance);
        backend.route("SaveEmployeeCollection", this::saveEmployeeCollection);
        backend.route("EmployeeCollectionReport", this::employeeCollectionReport);
        backend.route("GetMobileRdList", this::getMobileRdList);
    }

    /** The logged-in employee when the EmployeeId parameter names that employee, else null. */
    private Store.Employee employee(BackendRequest r, String idParam) {
        Store.Employee e = store.authEmployee(r);
        return e != null && String.valueOf(e.id).equals(r.param(idParam).trim()) ? e : null;
    }

    private double held(Store.Employee e) {
        return EmployeeEndpoints.of(store).collected.getOrDefault(e.id, 0.0);
    }

    /**
     * GET .../GetEmployeeBalance?EmployeeId=..: {"Table":[{"Column1": cash the employee holds}]}, read by
     * collection/CollectionReceiptSuccessListener (shown as the remaining balance CollectionSubmit checks against);
     * another employee's id or a bad token gets LoginEndpoints.authFailed().
     */
    public BackendReply getEmployeeBalance(BackendRequest r) {
        Store.Employee e = employee(r, "EmployeeId");
        if (e == null) {
            return LoginEndpoints.authFailed();
        }
        synchronized (store) {
            return BackendReply.json(obj("Table", arr(obj("Column1", held(e)))));
        }
    }

    /**
     * GET .../SaveEmployeeCollection?EmployeeTransactionId=0&EmployeeTransactionDate=yyyy-MM-dd&BranchId=&FromEmployeeId=
     * &Amount=&PayModeId=1&...&Remark=&EmployeeId=: the cash held falls by Amount and the submission is kept (status
     * "Pending" until the branch verifies it). Read by collection/CollectionSubmitSuccessListener, which shows Column2:
     * {"Table":[{"Column1":1, "Column2":message}]}; an amount that is not positive or more than the cash held gets
     * Column1 0 and the reason.
     */
    public BackendReply saveEmployeeCollection(BackendRequest r) {
        Store.Employee e = employee(r, "FromEmployeeId");
        if (e == null || !r.param("EmployeeId").trim().equals(String.valueOf(e.id))) {
            return LoginEndpoints.authFailed();
        }
        double amount = Store.dbl(Map.of("v", r.param("Amount")), "v");
        synchronized (store) {
            double held = held(e);
            if (amount <= 0) {
                return BackendReply.json(obj("Table", arr(obj("Column1", 0, "Column2", "Enter a valid amount"))));
            }
            if (amount > held) {
                return BackendReply.json(obj("Table", arr(obj("Column1", 0,
                        "Column2", "Amount is more than the collection in hand (" + held + ")"))));
            }
            EmployeeEndpoints.of(store).collected.put(e.id, held - amount);
            String date = r.param("EmployeeTransactionDate").trim();
            submission(e.id, date.isEmpty() ? LocalDate.now().toString() : date, amount, "Pending", r.param("Remark"));
            return BackendReply.json(obj("Table", arr(obj("Column1", 1,
                    "Column2", "Collection of Rs " + amount + " submitted to " + e.branchName))));
        }
    }

    /**
     * GET .../EmployeeCollectionReport?EmployeeId=..: the employee's submissions, oldest first, read by
     * collection/CollectionReportSuccessListener: {"Table":[{TransactionDate, amount, IsVerified}]}.
     */
    public synchronized BackendReply employeeCollectionReport(BackendRequest r) {
        Store.Employee e = employee(r, "EmployeeId");
        if (e == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (Submission s : submissions) {
            if (s.employeeId == e.id) {
                rows.add(obj("TransactionDate", s.date, "amount", s.amount, "IsVerified", s.status));
            }
        }
        return BackendReply.json(obj("Table", rows));
    }

    /**
     * GET .../GetMobileRdList?EmployeeId=..&date=yyyy-MM-dd&PolicyType=2|3|6: makes a PDF listing the installments of
     * that type the employee collected that day and answers {"Table":[{"Column1": its file under TempPdf/}]}, read by
     * app/employee/network/EmployeeReportReceiptResponseListener; none collected gives an empty body (the app:
     * "Receipt not Found").
     */
    public BackendReply getMobileRdList(BackendRequest r) {
        Store.Employee e = employee(r, "EmployeeId");
        if (e == null) {
            return LoginEndpoints.authFailed();
        }
        String date = r.param("date").trim();
        int type = EmployeeEndpoints.num(r.param("PolicyType"));
        StringBuilder text = new StringBuilder();
        double total = 0;
        int count = 0;
        synchronized (this) {
            for (Collection c : collections) {
                if (c.employeeId == e.id && c.date.equals(date) && c.policyType == type) {
                    text.append(c.code).append(' ').append(c.memberName).append(' ')
                            .append(String.format(Locale.ROOT, "%.2f", c.amount)).append("; ");
                    total += c.amount;
                    count++;
                }
            }
        }
        if (count == 0) {
            return new BackendReply(200, "text/plain", "");
        }
        String kind = type == 2 ? "RD" : type == 3 ? "DD" : "Loan";
        EmployeeEndpoints.Receipt report = EmployeeEndpoints.of(store).receipt(kind + " collection " + date + " by " + e.code
                + ": " + text + "total " + String.format(Locale.ROOT, "%.2f", total));
        return BackendReply.json(obj("Table", arr(obj("Column1", report.file))));
    }
}
