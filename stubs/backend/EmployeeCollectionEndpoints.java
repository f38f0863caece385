// Part of the stand-in for the company's server used by the tests (see Backend): what an employee's collection and
// deposit screens call beyond EmployeeEndpoints: the daily collection limit (EmployeeCollectionVerify) and its use
// (AddToEmployeeCollection) for loans without EMI, cash deposits into a member's saving account through the old API
// (GetSavingAccountDetailByEmployee, SavingAccountDeposit) and the new one (Get_SavingAcDetails, Deposit_SavingBalance,
// GetSavingTransactionReceipt). Deposits raise the member's saving balance (Store.Member.balance) and the cash the
// employee holds (EmployeeEndpoints.collected); receipts are EmployeeEndpoints receipts, served by its TempPdf.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmployeeCollectionEndpoints {

    /** Cash an employee may collect in a day when data.json gives no "collectionLimit" for them. */
    public static final double DAILY_LIMIT = 10000;

    /** One AddToEmployeeCollection entry. */
    public static final class Collection {
        public long employeeId;
        public String date = "";
        public double amount;
        public String policyId = "";
        public String policyType = "";
    }

    private static final String KEY = "_employeeCollectionEndpoints";

    private final Store store;
    public final List<Collection> collections = new ArrayList<>();
    /** Deposits made through SavingAccountDeposit and Deposit_SavingBalance, by receipt number. */
    public final Map<String, Double> deposits = new LinkedHashMap<>();

    public EmployeeCollectionEndpoints(Store store) {
        this.store = store;
        store.data.put(KEY, this);
    }

    /** The instance serving this store. */
    public static EmployeeCollectionEndpoints of(Store store) {
        return (EmployeeCollectionEndpoints) store.data.get(KEY);
    }

    public void register(Backend backend) {
        backend.route("EmployeeCollectionVerify", this::employeeCollectionVerify);
        backend.route("AddToEmployeeCollection", this::addToEmployeeCollection);
        backend.route("GetSavingAccountDetailByEmployee", this::getSavingAccountDetailByEmployee);
        backend.route("SavingAccountDeposit", this::savingAccountDeposit);
        backend.route("Get_SavingAcDetails", this::getSavingAcDetails);
        backend.route("Deposit_SavingBalance", this::depositSavingBalance);
        backend.route("GetSavingTransactionReceipt", r -> EmployeeEndpoints.of(store).receiptFile(r));
    }

    // ---- look-ups ----

    /**
     * The employee the session headers name. The EmployeeId parameter is not compared: the screens send
     * SessionHelper.getLoginId there, which the employee login fills with the password it was given.
     */
    private Store.Employee employee(BackendRequest r) {
        return store.authEmployee(r);
    }

    private Store.Member memberBySavingId(String savingId) {
        for (Store.Member m : store.members) {
            if (m.savingAccountId != 0 && String.valueOf(m.savingAccountId).equals(savingId.trim())) {
                return m;
            }
        }
        return null;
    }

    private Store.Member memberBySavingNo(String no) {
        for (Store.Member m : store.members) {
            if (!no.trim().isEmpty() && m.savingAccountNo.equalsIgnoreCase(no.trim())) {
                return m;
            }
        }
        return null;
    }

    private static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public synchronized double limit(Store.Employee e) {
        Object v = e.raw.get("collectionLimit");
        return v instanceof Number ? ((Number) v).doubleValue() : DAILY_LIMIT;
    }

    /** What the employee may still collect on this date (yyyy-MM-dd). */
    public synchronized double remaining(Store.Employee e, String date) {
        double used = 0;
        for (Collection c : collections) {
            if (c.employeeId == e.id && c.date.equals(date.trim())) {
                used += c.amount;
            }
        }
        return limit(e) - used;
    }

    /** Adds a cash deposit to the member's balance and to what the employee holds; returns the receipt. */
    private EmployeeEndpoints.Receipt deposit(Store.Employee e, Store.Member m, double amount) {
        synchronized (store) {
            m.balance += amount;
        }
        EmployeeEndpoints employees = EmployeeEndpoints.of(store);
        synchronized (employees) {
            employees.collected.merge(e.id, amount, Double::sum);
        }
        EmployeeEndpoints.Receipt receipt = employees.receipt(m.savingAccountNo + ": Rs " + amount + " deposited by "
                + e.code + ", balance Rs " + m.balance);
        synchronized (this) {
            deposits.put(receipt.number, amount);
        }
        return receipt;
    }

    // ---- loan without EMI: the day's collection limit ----

    /**
     * GET .../EmployeeCollectionVerify?EmployeeId=..&CollectionDate=yyyy-MM-dd. Read by Type2EmiRemainingResponse:
     * {"Table":[{"remaining": the limit less what AddToEmployeeCollection recorded that day}]}; no session gives
     * {"Table":[]} (the limit stays 0).
     */
    public BackendReply employeeCollectionVerify(BackendRequest r) {
        Store.Employee e = employee(r);
        if (e == null) {
            return BackendReply.json(obj("Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj("remaining", remaining(e, r.param("CollectionDate"))))));
    }

    /**
     * POST .../AddToEmployeeCollection, form EmployeeId, CollectionAmount, CollectionDate, PolicyId, PolicyType. Read
     * by Type2EmiCollectionResponse: {"Table":[{"result":1}]} records it against the day's limit; an amount not above
     * 0 or above what is left that day, or no session, gives {"Table":[{"error":message}]} ("Error!!").
     */
    public BackendReply addToEmployeeCollection(BackendRequest r) {
        Store.Employee e = employee(r);
        double amount = amount(r.param("CollectionAmount"));
        synchronized (this) {
            if (e == null || amount <= 0 || amount > remaining(e, r.param("CollectionDate")) + 0.001) {
                return BackendReply.json(obj("Table", arr(obj("error", "Collection not accepted"))));
            }
            Collection c = new Collection();
            c.employeeId = e.id;
            c.date = r.param("CollectionDate").trim();
            c.amount = amount;
            c.policyId = r.param("PolicyId");
            c.policyType = r.param("PolicyType");
            collections.add(c);
        }
        return BackendReply.json(obj("Table", arr(obj("result", 1))));
    }

    // ---- old API: deposit to a saving account ----

    /**
     * GET .../GetSavingAccountDetailByEmployee?SavingId=..&BranchId=.. Read by DepositMoneyDetailsListener:
     * {"Table":[{AccountBalance}], "Table1":[{MemberId, MemberName, ContactNo, Photo, Signature}]} (images base64,
     * empty here); an unknown saving id or no session gives {"Table":[],"Table1":[]}.
     */
    public BackendReply getSavingAccountDetailByEmployee(BackendRequest r) {
        Store.Member m = memberBySavingId(r.param("SavingId"));
        if (store.authEmployee(r) == null || m == null) {
            return BackendReply.json(obj("Table", arr(), "Table1", arr()));
        }
        synchronized (store) {
            return BackendReply.json(obj("Table", arr(obj("AccountBalance", m.balance, "SavingAccountNo", m.savingAccountNo)),
                    "Table1", arr(obj("MemberId", m.id, "MemberName", m.name, "MemberCode", m.code, "ContactNo", m.mobile,
                            "Photo", "", "Signature", ""))));
        }
    }

    /**
     * POST .../SavingAccountDeposit, form Id, SavingId, TransactionDate, BranchId, PaymodeId, BankId, PaymentTypeId,
     * ReferenceDate, ReferenceNo, Amount, Remark, UserId (member id), EmployeeCode, SavingAccountNo, ... . Read by
     * DepositMoneyResponseListener: {"Table":[{Column1:1, Column2:message, Column3:receiptNo}]} and the balance rises;
     * an unknown saving account (or one whose number or member does not match), an amount not above 0, or another
     * employee's code gives {} ("Error submitting money!").
     */
    public BackendReply savingAccountDeposit(BackendRequest r) {
        Store.Employee e = store.authEmployee(r);
        Store.Member m = memberBySavingId(r.param("SavingId"));
        double amount = amount(r.param("Amount"));
        if (e == null || m == null || amount <= 0 || !e.code.equalsIgnoreCase(r.param("EmployeeCode").trim())
                || !m.savingAccountNo.equalsIgnoreCase(r.param("SavingAccountNo").trim())
                || !String.valueOf(m.id).equals(r.param("UserId").trim())) {
            return BackendReply.json(obj());
        }
        EmployeeEndpoints.Receipt receipt = deposit(e, m, amount);
        return BackendReply.json(obj("Table", arr(obj("Column1", 1, "Column2", "Amount Deposited Successfully",
                "Column3", receipt.number))));
    }

    // ---- new API: receive money ----

    /**
     * POST .../api/Masters/Get_SavingAcDetails, form SavingAccountNO, EmployeeId. Read by MemberLookupResponseListener:
     * [{MsgType:1, Msg, SavingId, MemberName, SavingAccountNo}]; an unknown account gives [{MsgType:0, Msg:"Invalid
     * Saving Account Number", SavingId:0}], no session [{MsgType:0, Msg:"Authantication Failed"}].
     */
    public BackendReply getSavingAcDetails(BackendRequest r) {
        if (employee(r) == null) {
            return BackendReply.json(arr(obj("MsgType", 0, "Msg", "Authantication Failed", "SavingId", 0)));
        }
        Store.Member m = memberBySavingNo(r.param("SavingAccountNO"));
        if (m == null) {
            return BackendReply.json(arr(obj("MsgType", 0, "Msg", "Invalid Saving Account Number", "SavingId", 0)));
        }
        return BackendReply.json(arr(obj("MsgType", 1, "Msg", "Success", "SavingId", m.savingAccountId,
                "MemberName", m.name, "SavingAccountNo", m.savingAccountNo)));
    }

    /**
     * POST .../api/Masters/Deposit_SavingBalance, form SavingId, EmployeeId, Amount, Remarks. Read by
     * ReceiveMoneyResponseListener: {"Code":"200", "Message", "ReceiptNo"} and the balance rises (the receipt is
     * fetched through GetSavingTransactionReceipt and TempPdf); an unknown account, an amount not above 0 or no remark
     * gives {"Code":"400","Message":reason}, no session LoginEndpoints.authFailed().
     */
    public BackendReply depositSavingBalance(BackendRequest r) {
        Store.Employee e = employee(r);
        if (e == null) {
            return LoginEndpoints.authFailed();
        }
        Store.Member m = memberBySavingId(r.param("SavingId"));
        double amount = amount(r.param("Amount"));
        if (m == null) {
            return BackendReply.json(obj("Code", "400", "Message", "Invalid Saving Account"));
        }
        if (amount <= 0 || r.param("Remarks").trim().isEmpty()) {
            return BackendReply.json(obj("Code", "400", "Message", "Invalid Amount or Remarks"));
        }
        EmployeeEndpoints.Receipt receipt = deposit(e, m, amount);
        return BackendReply.json(obj("Code", "200", "Message", "Amount Deposited Successfully", "ReceiptNo", receipt.number));
    }
}
