// Part of the stand-in for the company's server used by the tests (see Backend): a member's wallets, statement,
// services history, referral incomes, team, virtual account and saving top-up (gateway page), and AEPS (bank list,
// balance enquiry, cash withdrawal, receipt, approval request). Each answers in the shape its listener parses (named
// next to each method), computed from the request and the store; the data these need beyond data.json is seeded in
// the constructor.
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemberAccountEndpoints {

    private final Store store;
    /** Per member id: ServiceWallet, MainWallet, IncomeWallet, BonusWallet. */
    private final Map<Long, double[]> wallets = new HashMap<>();
    /** Member id of each member's introducer (sponsor). */
    private final Map<Long, Long> sponsor = new HashMap<>();
    private final Map<Long, String> joined = new HashMap<>();
    /** Saving transactions: member id, date (yyyy-MM-dd), debit, credit, narration, category. */
    private final List<Object[]> saving = new ArrayList<>();
    /** Service payments: member id, date, amount, narration, bank ref, status, category. */
    private final List<Object[]> services = new ArrayList<>();
    /** Referral incomes: member id, kind ("app"/"virtual"), date, from member id, amount, level. */
    private final List<Object[]> incomes = new ArrayList<>();
    /** AEPS transactions by id: the map of the receipt fields. */
    private final Map<String, Map<String, Object>> aeps = new LinkedHashMap<>();
    /** Bank account balances behind an Aadhaar number (what the AEPS network would report). */
    private final Map<String, Double> aadhaarBalance = new HashMap<>();
    /** Amounts paid at the gateway, by member id, until memberAmount credits them. */
    private final Map<Long, Double> gatewayPaid = new HashMap<>();
    private int nextTxn = 9001;

    public MemberAccountEndpoints(Store store) {
        this.store = store;
        wallets.put(1001L, new double[] {1500.75, 800, 320.5, 200});
        wallets.put(1002L, new double[] {0, 0, 0, 0});
        sponsor.put(1002L, 1001L);
        sponsor.put(1003L, 1002L);
        joined.put(1001L, "2021-01-05");
        joined.put(1002L, "2021-03-10");
        joined.put(1003L, "2021-06-21");
        saving.add(new Object[] {1001L, "2023-01-10", 0.0, 5000.0, "Cash deposit", "Deposit"});
        saving.add(new Object[] {1001L, "2023-02-15", 1200.0, 0.0, "Transfer to SB100100002", "Transfer"});
        saving.add(new Object[] {1001L, "2023-03-20", 0.0, 250.0, "Interest", "Interest"});
        saving.add(new Object[] {1002L, "2023-02-15", 0.0, 1200.0, "Transfer from SB100100001", "Transfer"});
        services.add(new Object[] {1001L, "2023-01-12", 199.0, "Mobile recharge 9876543210", "BR1001", "Success", "Recharge"});
        services.add(new Object[] {1001L, "2023-03-02", 450.0, "DTH recharge", "BR1002", "Pending", "DTH"});
        incomes.add(new Object[] {1001L, "app", "2023-01-20", 1002L, 100.0, 1});
        incomes.add(new Object[] {1001L, "app", "2023-02-11", 1003L, 50.0, 2});
        incomes.add(new Object[] {1001L, "virtual", "2023-03-05", 1002L, 75.0, 1});
        aadhaarBalance.put("234567890124", 10450.0);
        aadhaarBalance.put("345678901238", 300.0);
    }

    public void register(Backend b) {
        b.route("GetMemberMLMDashBoard", this::wallets);
        b.route("GetTransaction_st", this::statement);
        b.route("GetTransaction_mr", this::servicesHistory);
        b.route("GetAppReferralIncome", r -> referralIncome(r, "app"));
        b.route("GetVirtualReferralIncome", r -> referralIncome(r, "virtual"));
        b.route("GetMemberTeam", this::team);
        b.route("getVirtualAccountDetails", this::virtualAccount);
        b.route("getMemberDetails", this::memberDetails);
        b.route("MemberGateway", this::gateway);
        b.route("MemberTopUpStatus", this::topUpStatus);
        b.route("memberAmount", this::memberAmount);
        b.route("GetBankDetails", this::bankList);
        b.route("Save_as_enq", this::aepsTransaction);
        b.route("AepsGenerateReport.aspx", this::aepsReport);
        b.route("Save_as_Req", this::aepsApprovalRequest);
    }

    private static Map<String, Object> table(List<Object> rows) {
        return obj("Table", rows);
    }

    /**
     * GET .../GetMemberMLMDashBoard?MemberId (session headers, or the member id alone); read by
     * walletreport.WalletReportSuccessListener, app/billing/ElectricityWalletListener and the RD/FD screens:
     * {"Table":[{ServiceWallet, MainWallet, IncomeWallet, BonusWallet, SavingBalance}]}.
     */
    public BackendReply wallets(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            m = store.memberById(r.param("MemberId"));
        }
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        double[] w = wallets.getOrDefault(m.id, new double[4]);
        return BackendReply.json(table(arr(obj("ServiceWallet", w[0], "MainWallet", w[1], "IncomeWallet", w[2], "BonusWallet", w[3],
                "SavingBalance", m.balance))));
    }

    private static boolean inRange(String date, String from, String to) {
        LocalDate d = LocalDate.parse(date);
        return (from.isEmpty() || from.equals("null") || !d.isBefore(LocalDate.parse(from)))
                && (to.isEmpty() || to.equals("null") || !d.isAfter(LocalDate.parse(to)));
    }

    /**
     * GET .../GetTransaction_st?MemberId&FDate&Tdate (yyyy-MM-dd or "null"); read by FundTransferReportActivity:
     * {"Table":[{TransactionDate, Debit, Credit, Narration, SavingTransactionId, Category}]}.
     */
    public BackendReply statement(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < saving.size(); i++) {
            Object[] t = saving.get(i);
            if (t[0].equals(m.id) && inRange((String) t[1], r.param("FDate"), r.param("Tdate"))) {
                rows.add(obj("TransactionDate", t[1], "Debit", t[2], "Credit", t[3], "Narration", t[4],
                        "SavingTransactionId", 7000 + i, "Category", t[5]));
            }
        }
        return BackendReply.json(table(rows));
    }

    /**
     * GET .../GetTransaction_mr?MemberId&FDate&Tdate; read by ServicesReportActivity:
     * {"Table":[{TransactionDate, Amount, Narration, BankrefID, status, Category}]}.
     */
    public BackendReply servicesHistory(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (Object[] t : services) {
            if (t[0].equals(m.id) && inRange((String) t[1], r.param("FDate"), r.param("Tdate"))) {
                rows.add(obj("TransactionDate", t[1], "Amount", t[2], "Narration", t[3], "BankrefID", t[4],
                        "status", t[5], "Category", t[6]));
            }
        }
        return BackendReply.json(table(rows));
    }

    /**
     * GET .../GetAppReferralIncome / GetVirtualReferralIncome ?MemberId; read by app/referral/TeamResponseListener and
     * VirtualReferralResponseListener: {"Table":[{TransactionDate, MemberCode, MemberName, Amount, Level, IncomeFrom}]}.
     */
    public BackendReply referralIncome(BackendRequest r, String kind) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        for (Object[] t : incomes) {
            if (t[0].equals(m.id) && t[1].equals(kind)) {
                Store.Member from = store.memberById(String.valueOf(t[3]));
                rows.add(obj("TransactionDate", t[2], "MemberCode", from.code, "MemberName", from.name, "Amount", t[4],
                        "Level", t[5], "IncomeFrom", from.name));
            }
        }
        return BackendReply.json(table(rows));
    }

    /**
     * GET .../GetMemberTeam?MemberId; read by app/referral/MemberTeamResponseListener: the members below this one
     * (by introducer, all levels): {"Table":[{MemberCode, MemberName, RegistrationDate, INTROCODE, INTRONAME, LevelId}]}.
     */
    public BackendReply team(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> rows = new ArrayList<>();
        addTeam(m.id, 1, rows);
        return BackendReply.json(table(rows));
    }

    private void addTeam(long top, int level, List<Object> rows) {
        for (Store.Member x : store.members) {
            Long s = sponsor.get(x.id);
            if (s != null && s == top) {
                Store.Member intro = store.memberById(String.valueOf(top));
                rows.add(obj("MemberCode", x.code, "MemberName", x.name, "RegistrationDate", joined.get(x.id),
                        "INTROCODE", intro.code, "INTRONAME", intro.name, "LevelId", level));
                addTeam(x.id, level + 1, rows);
            }
        }
    }

    /**
     * GET .../getVirtualAccountDetails?MemberId; read by app/network/VirtualAccountResponse: a top-level array
     * [{VirtualAccountNo, IFSCCode, MerchantVPA, QrCode}] made from the member's saving account; [] for a member
     * without one.
     */
    public BackendReply virtualAccount(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        if (m.savingAccountNo.isEmpty()) {
            return BackendReply.json(arr());
        }
        return BackendReply.json(arr(obj("VirtualAccountNo", "VA" + m.savingAccountNo, "IFSCCode", "STND0000101",
                "MerchantVPA", m.code.toLowerCase() + "@standin", "QrCode", "http://portal.example/qr/" + m.code + ".png")));
    }

    /**
     * GET .../getMemberDetails?MemberId; read by app/network/MemberInfoResponseListener (AddMoneySavingAcc): a
     * top-level array [{MemberName, ContactNo, Email}].
     */
    public BackendReply memberDetails(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        return BackendReply.json(arr(obj("MemberName", m.name, "ContactNo", m.mobile, "Email", m.email)));
    }

    /**
     * GET .../MemberGateway?MemberId&amount&UserName&ContactNo&Email: the outside payment page. It answers unpaid unless
     * a test set store.gatewayPays, and returns (302) to the portal's MemberTopUpStatus page with Status Paid or Unpaid.
     */
    public synchronized BackendReply gateway(BackendRequest r) {
        Store.Member m = store.memberById(r.param("MemberId"));
        String amount = r.param("amount");
        boolean paid = m != null && store.gatewayPays && amount.matches("\\d+(\\.\\d+)?");
        if (paid) {
            gatewayPaid.put(m.id, Double.parseDouble(amount));
        }
        BackendReply reply = new BackendReply(302, "text/plain; charset=utf-8", "");
        reply.headers.put("Location", topUpPage(r, paid ? "Paid" : "Unpaid",
                "Payment of Rs " + amount + (paid ? " received" : " was not completed")));
        return reply;
    }

    private static String topUpPage(BackendRequest r, String status, String message) {
        return r.url.substring(0, r.url.indexOf("://") + 3) + r.host + "/MemberTopUpStatus?Status=" + status + "&Message="
                + java.net.URLEncoder.encode(message, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** GET .../MemberTopUpStatus?Status&Message: the portal's page at the end of a payment or top-up, served plain. */
    public BackendReply topUpStatus(BackendRequest r) {
        return new BackendReply(200, "text/html; charset=utf-8", "<html><body><h1>" + r.param("Status").replace("<", "")
                + "</h1><p>" + r.param("Message").replace("<", "") + "</p></body></html>");
    }

    /**
     * GET .../memberAmount?Amount&MemberId; read by app/network/AddMoneyResponseListener (AddMoneySavingAcc): a top-level
     * array [{MessageType, Message}]. The amount the member paid at the gateway is credited to the saving account:
     * MessageType 1 and the URL of the MemberTopUpStatus page (Status Credited); nothing paid of that amount: 0.
     */
    public synchronized BackendReply memberAmount(BackendRequest r) {
        Store.Member m = store.memberById(r.param("MemberId"));
        String amount = r.param("Amount");
        Double paid = m == null ? null : gatewayPaid.get(m.id);
        if (paid == null || !amount.matches("\\d+(\\.\\d+)?") || paid != Double.parseDouble(amount)) {
            return BackendReply.json(arr(obj("MessageType", "0", "Message", "No payment of Rs " + amount + " received")));
        }
        gatewayPaid.remove(m.id);
        m.balance += paid;
        saving.add(new Object[] {m.id, LocalDate.now().toString(), 0.0, paid, "Added through payment gateway", "Deposit"});
        return BackendReply.json(arr(obj("MessageType", "1", "Message", topUpPage(r, "Credited",
                "Rs " + amount + " added to saving account " + m.savingAccountNo + ", balance Rs " + m.balance))));
    }

    private static final String[][] BANKS = {
        {"State Bank of India", "607094"}, {"Punjab National Bank", "607027"}, {"Bank of Baroda", "606985"}};

    /**
     * GET https://apiworld.co.in/AEPS/GetBankDetails (the outside AEPS host); read by constant/BankDetails:
     * {"details":{"data":[{bankName, iinno}, ...]}}, whose first row is a heading the screen skips (its loop starts at 1).
     */
    public BackendReply bankList(BackendRequest r) {
        List<Object> rows = new ArrayList<>();
        rows.add(obj("bankName", "Select Bank", "iinno", ""));
        for (String[] bank : BANKS) {
            rows.add(obj("bankName", bank[0], "iinno", bank[1]));
        }
        return BackendReply.json(obj("status", "success", "details", obj("data", rows)));
    }

    private static Map<String, Object> aepsFailure(String message) {
        return obj("Table1", arr(obj("MessageType", "0", "Code", "400", "Message", message)));
    }

    /**
     * POST .../api/Masters/Save_as_enq, JSON body (MemberId, errCode, Piddata, aadhaarNumber,
     * nationalBankIdentificationNumber, mobileNumber, transactionType BE/CW, transactionAmount, merchantTransactionId,
     * BankName, ...); read by AepsBalanceEnquiryActivity / AepsCashWithdrawalActivity: {"Table1":[{MessageType, Code,
     * Message, TransactionId, banktrid, transactionAmount, balanceAmount, transactionStatus, details:{data:{bankRRN,
     * merchantTxnId, fpTransactionId, transactionAmount, balanceAmount, transactionStatus}}}]}. A withdrawal takes the
     * amount from the Aadhaar holder's bank balance and credits the agent member's saving balance; an unknown member,
     * Aadhaar or bank, a failed capture or a short balance gets MessageType 0 with the reason.
     */
    @SuppressWarnings("unchecked")
    public BackendReply aepsTransaction(BackendRequest r) {
        Map<String, Object> body = r.json instanceof Map ? (Map<String, Object>) r.json : new HashMap<>();
        Store.Member agent = store.memberById(Store.str(body, "MemberId"));
        if (agent == null || !"1".equals(agent.aepsApproved)) {
            return BackendReply.json(aepsFailure("Agent not approved for AEPS"));
        }
        if (!"0".equals(Store.str(body, "errCode")) || Store.str(body, "Piddata").isEmpty()) {
            return BackendReply.json(aepsFailure("Biometric data not captured"));
        }
        boolean knownBank = false;
        for (String[] bank : BANKS) {
            knownBank |= bank[1].equals(Store.str(body, "nationalBankIdentificationNumber"));
        }
        String aadhaar = Store.str(body, "aadhaarNumber");
        synchronized (this) {
            Double balance = aadhaarBalance.get(aadhaar);
            if (!knownBank || balance == null) {
                return BackendReply.json(aepsFailure("Aadhaar not linked with the selected bank"));
            }
            String type = Store.str(body, "transactionType");
            double amount = 0;
            if ("CW".equals(type)) {
                amount = Store.dbl(body, "transactionAmount");
                if (amount <= 0) {
                    return BackendReply.json(aepsFailure("Invalid amount"));
                }
                if (amount > balance) {
                    return BackendReply.json(aepsFailure("Insufficient balance in customer account"));
                }
                balance -= amount;
                aadhaarBalance.put(aadhaar, balance);
                agent.balance += amount;
            } else if (!"BE".equals(type)) {
                return BackendReply.json(aepsFailure("Unknown transaction type"));
            }
            String id = "AEPS" + (nextTxn++);
            Map<String, Object> data = obj("bankRRN", "RRN" + id, "merchantTxnId", Store.str(body, "merchantTransactionId"),
                    "fpTransactionId", "FP" + id, "transactionAmount", amount, "balanceAmount", balance,
                    "transactionStatus", "Success");
            Map<String, Object> row = obj("MessageType", "1", "Code", "200", "Message", "Success", "TransactionId", id,
                    "banktrid", "RRN" + id, "transactionAmount", amount, "balanceAmount", balance,
                    "transactionStatus", "Success", "details", obj("data", data));
            row.put("aadhaar", aadhaar);
            aeps.put(Store.str(body, "merchantTransactionId"), row);
            Map<String, Object> answer = new LinkedHashMap<>(row);
            answer.remove("aadhaar");
            return BackendReply.json(obj("Table1", arr(answer)));
        }
    }

    /**
     * GET .../api/AepsGenerateReport.aspx?memberid&pin&bankname&bankid&TransactionType&balanceamt&MerchantTxnID&...;
     * read by app/.../SubmitReportResponseListener: [{statuscode, Message}]: 200 when MerchantTxnID and Aadhar name a
     * transaction made here (the report is then kept), else 404.
     */
    public synchronized BackendReply aepsReport(BackendRequest r) {
        Map<String, Object> txn = aeps.get(r.param("MerchantTxnID"));
        if (txn == null || !txn.get("aadhaar").equals(r.param("Aadhar"))) {
            return BackendReply.json(arr(obj("statuscode", "404", "Message", "Transaction not found")));
        }
        txn.put("reported", Boolean.TRUE);
        return BackendReply.json(arr(obj("statuscode", "200", "Message", "Report generated for " + txn.get("TransactionId"))));
    }

    /** Whether the receipt of this AEPS transaction (by merchant transaction id) was reported. */
    public synchronized boolean reported(String merchantTxnId) {
        Map<String, Object> txn = aeps.get(merchantTxnId);
        return txn != null && Boolean.TRUE.equals(txn.get("reported"));
    }

    /** The bank balance behind an Aadhaar number. */
    public synchronized double aadhaarBalance(String aadhaar) {
        return aadhaarBalance.get(aadhaar);
    }

    /**
     * POST .../api/Masters/Save_as_Req; session headers, form MemberId (the login id); read by
     * app/aeps/approval/ApprovalResponseListener: [{MessageType, Message}]. The first request of a member not yet
     * approved is kept (raw "aepsRequested") and answered MessageType 1; a repeat or an approved member gets
     * MessageType 2 with the reason; an unknown token gives authFailed().
     */
    public BackendReply aepsApprovalRequest(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        synchronized (store) {
            if ("1".equals(m.aepsApproved)) {
                return BackendReply.json(arr(obj("MessageType", 2, "Message", "AEPS is already approved")));
            }
            if (m.raw.containsKey("aepsRequested")) {
                return BackendReply.json(arr(obj("MessageType", 2, "Message", "Your AEPS request is already pending")));
            }
            m.raw.put("aepsRequested", Boolean.TRUE);
        }
        return BackendReply.json(arr(obj("MessageType", 1, "Message", "AEPS approval request submitted for " + m.code)));
    }
}
