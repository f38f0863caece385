// Part of the stand-in for the company's server used by the tests (see Backend): the endpoints of member money
// movement (transfers between members, DMT, pay-out, beneficiaries, fund requests), answering in the shapes the
// app's listeners parse (named next to each method).
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MoneyEndpoints {

    private final Store store;

    /** Beneficiaries of the members' virtual accounts: BID, DMTBID, CID, MemberId, Bankname, ACCOUNTHOLDER, ... */
    private final List<Map<String, Object>> beneficiaries = new ArrayList<>();
    private int nextBeneficiary = 1;
    /** The pay modes of a wallet top-up fund request: [{id, Name}]. */
    private static final String[] PAYMODES = {"", "IMPS", "NEFT", "UPI", "Cash Deposit"};
    /** Wallet top-up fund requests: Id, MemberId, Amount, PaymodeId, ReferenceNo, ReferenceDate, RequestDate, Status. */
    private final List<Map<String, Object>> fundRequests = new ArrayList<>();

    public MoneyEndpoints(Store store) {
        this.store = store;
        Store.Member asha = store.memberById("1001");
        if (asha != null) {
            addBeneficiary(asha, "Meena Shah", "50100012345678", "HDFC0001234", "HDFC Bank", "9811122233");
            fundRequests.add(obj("Id", 1, "MemberId", asha.id, "Amount", 2000.0, "PaymodeId", 2,
                    "ReferenceNo", "NEFT2401150001", "ReferenceDate", java.time.LocalDate.of(2024, 1, 15),
                    "RequestDate", java.time.LocalDate.of(2024, 1, 15), "Status", "Approved"));
        }
    }

    /** CID, DMTCID and VirtualId of a member's virtual account (one per saving account). */
    static String cid(Store.Member m) {
        return "C" + m.id;
    }

    static String dmtCid(Store.Member m) {
        return "D" + m.id;
    }

    static String virtualId(Store.Member m) {
        return "V" + m.id;
    }

    private Map<String, Object> addBeneficiary(Store.Member m, String holder, String account, String ifsc, String bank,
            String mobile) {
        int n = nextBeneficiary++;
        Map<String, Object> b = obj(
                "BenficiaryId", n, "BID", "B" + n, "DMTBID", "DB" + n, "CID", cid(m), "MEMBERCODE", m.code,
                "MemberId", String.valueOf(m.id), "Bankname", bank, "ACCOUNTHOLDER", holder, "ACCOUNTNUMBER", account,
                "IFSC", ifsc, "Mobile", mobile, "UserCOde", m.code);
        beneficiaries.add(b);
        return b;
    }

    private Map<String, Object> beneficiary(String key, String value) {
        for (Map<String, Object> b : beneficiaries) {
            if (String.valueOf(b.get(key)).equals(value == null ? "" : value.trim())) {
                return b;
            }
        }
        return null;
    }

    private List<Map<String, Object>> beneficiariesOf(Store.Member m) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : beneficiaries) {
            if (b.get("CID").equals(cid(m))) {
                out.add(b);
            }
        }
        return out;
    }

    public void register(Backend backend) {
        backend.route("SearchSavingAc", this::searchSavingAc);
        backend.route("MemberSavingAmountTransfer", this::memberSavingAmountTransfer);
        backend.route("GetMemberSavingAccountDetails", this::getMemberSavingAccountDetails);
        backend.route("GetMemberVirtualAccountDetails", this::getMemberVirtualAccountDetails);
        backend.route("AddVirtualBeneficiary", this::addVirtualBeneficiary);
        backend.route("GetVirtualBeneficiaryList", this::getVirtualBeneficiaryList);
        backend.route("DeleteBenficiary", this::deleteBenficiary);
        backend.route("GetBeneficiaryDropDown", r -> beneficiaryDropDown(r, "BID"));
        backend.route("GetBeneficiaryDropDown_DMT", r -> beneficiaryDropDown(r, "DMTBID"));
        backend.route("GetBeneficiaryDetailOnSelect", r -> beneficiaryDetail(beneficiary("BID", r.param("BID"))));
        backend.route("GetBeneficiaryDetailOnSelect_DMT", r -> beneficiaryDetail(beneficiary("DMTBID", r.param("DMTBID"))));
        backend.route("AddFDTR_DMT", this::addFdtrDmt);
        backend.route("Cash_Deposit_TxnPassword", this::cashDepositTxnPassword);
        backend.route("Get_PaymodeList", this::getPaymodeList);
        backend.route("Member_Fund_Request", this::memberFundRequest);
        backend.route("Get_TopupWallet_Report", this::getTopupWalletReport);
    }

    private Store.Member memberBySaving(String savingAcNoOrMobile) {
        String s = savingAcNoOrMobile == null ? "" : savingAcNoOrMobile.trim();
        for (Store.Member m : store.members) {
            if (!s.isEmpty() && (s.equalsIgnoreCase(m.savingAccountNo) || s.equals(m.mobile))) {
                return m;
            }
        }
        return null;
    }

    private Store.Member memberBySavingId(String savingId) {
        for (Store.Member m : store.members) {
            if (String.valueOf(m.savingAccountId).equals(savingId == null ? "" : savingId.trim())) {
                return m;
            }
        }
        return null;
    }

    /**
     * GET .../android.asmx/SearchSavingAc?SavingAcNo= (a saving account number or a mobile number). Read by
     * dmr/handlers/VerifyAccountListener and app/network/BankingAccountListener: {"Table":[{SavingId, MemberName,
     * SavingAccountNo}]}; no match gives {"Table":[]}.
     */
    public BackendReply searchSavingAc(BackendRequest r) {
        Store.Member m = memberBySaving(r.param("SavingAcNo"));
        if (m == null) {
            return BackendReply.json(obj("Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj(
                "SavingId", m.savingAccountId, "MemberName", m.name, "SavingAccountNo", m.savingAccountNo))));
    }

    /**
     * GET .../android.asmx/MemberSavingAmountTransfer?SavingId1=(sender)&SavingId2=(receiver)&Amount=; headers
     * HeaderAuthName (the sender's token). Read by BankingResponseListener and InterBankingResultResponseListener:
     * {"Table":[{Column1:1, Column2:message}]} after moving the amount; Column1 0 with the reason for an unknown
     * account, a bad amount, a short balance or a token that is not the sender's.
     */
    public synchronized BackendReply memberSavingAmountTransfer(BackendRequest r) {
        Store.Member from = memberBySavingId(r.param("SavingId1"));
        Store.Member to = memberBySavingId(r.param("SavingId2"));
        if (from == null || to == null || from == to) {
            return transferResult(0, "Invalid Account");
        }
        if (store.memberByToken(r.header("HeaderAuthName")) != from) {
            return transferResult(0, LoginEndpoints.AUTH_FAILED);
        }
        double amount = amount(r.param("Amount"));
        if (amount <= 0) {
            return transferResult(0, "Enter a valid Amount");
        }
        if (amount > from.balance) {
            return transferResult(0, "Insufficient Balance");
        }
        from.balance -= amount;
        to.balance += amount;
        return transferResult(1, "Amount Transferred Successfully");
    }

    private Store.Member memberByVirtual(String savingId) {
        return memberBySavingId(savingId);
    }

    /**
     * GET .../android.asmx/GetMemberSavingAccountDetails?MemberId=. Read by dmr/handlers/SavingDetailCallback,
     * SavingDetailResponseListener and SavingAccountListener: [{SavingId, SavingAccountNo}]; an unknown member gives
     * [{SavingId:0, SavingAccountNo:""}] ("No Account Found").
     */
    public BackendReply getMemberSavingAccountDetails(BackendRequest r) {
        Store.Member m = store.memberById(r.param("MemberId"));
        if (m == null || m.savingAccountId == 0) {
            return BackendReply.json(arr(obj("SavingId", 0, "SavingAccountNo", "")));
        }
        return BackendReply.json(arr(obj("SavingId", m.savingAccountId, "SavingAccountNo", m.savingAccountNo)));
    }

    /**
     * The member's virtual account. New API (POST .../api/Masters/..., form MemberId, SavingId; read by
     * VirtualAccountCallback): {"Code":"200","Message":"Success","data":"[row]"}, or Code 201 with data "[]" when
     * SavingId is not the member's. Old API (GET .../android.asmx/...?savingid=; read by VirtualAccountDetailListener,
     * VirtualAccountResponseListener, FundTransferActivity.fetchCustomerId): [row], or [] for an unknown saving id.
     * row: CID, DMTCID, SavingAccountNo, MemberName, ContactNo, Email, Address, PinCode, CityName, beneficiary_name,
     * VirtualAccountNo, IfscCode, VirtualId.
     */
    public BackendReply getMemberVirtualAccountDetails(BackendRequest r) {
        boolean newApi = r.path.contains("/api/");
        Store.Member m = memberByVirtual(newApi ? r.param("SavingId") : r.param("savingid"));
        if (newApi) {
            Store.Member caller = store.authMember(r);
            if (caller == null) {
                return LoginEndpoints.authFailed();
            }
            if (m != caller) {
                return BackendReply.json(obj("Code", "201", "Message", "No Account Found", "data", "[]"));
            }
            return BackendReply.json(obj("Code", "200", "Message", "Success", "data", Json.write(arr(virtualRow(m)))));
        }
        return BackendReply.json(m == null ? arr() : arr(virtualRow(m)));
    }

    private static Map<String, Object> virtualRow(Store.Member m) {
        return obj("CID", cid(m), "DMTCID", dmtCid(m), "SavingAccountNo", m.savingAccountNo, "MemberName", m.name,
                "ContactNo", m.mobile, "Email", m.email, "Address", m.address, "PinCode", m.pinCode,
                "CityName", m.city, "beneficiary_name", m.name, "VirtualAccountNo", "VA" + m.savingAccountNo,
                "IfscCode", "DVNB0000101", "VirtualId", virtualId(m));
    }

    /**
     * Adds a beneficiary to a virtual account: BenificiaryAccountNo, BenificiaryIfscCode, AcHolderName, BankName,
     * MobileNumber, CID, DMTCID, VirtualId, SavingId, BranchId, VirtualAccountNo (and MemberId). New API (POST
     * .../api/Masters/..., read by BeneficiaryResultCallback): {"Code":"200","Message":..} or Code "201" with the
     * reason. Old API (GET .../android.asmx/..., read by AddBeneficiaryResponseListener): [{Column1:1|0, Column2}].
     * Refused: a CID/VirtualId/SavingId that is not one member's account, an IFSC not 11 long, a mobile not 10
     * digits, or an account number the virtual account already has.
     */
    public synchronized BackendReply addVirtualBeneficiary(BackendRequest r) {
        boolean newApi = r.path.contains("/api/");
        Store.Member m = memberBySavingId(r.param("SavingId"));
        String reason = null;
        if (newApi && store.authMember(r) == null) {
            return LoginEndpoints.authFailed();
        }
        if (m == null || !cid(m).equals(r.param("CID")) || !virtualId(m).equals(r.param("VirtualId"))) {
            reason = "Invalid Virtual Account";
        } else if (r.param("BenificiaryIfscCode").length() != 11 || !r.param("MobileNumber").matches("[0-9]{10}")
                || r.param("BenificiaryAccountNo").isEmpty() || r.param("AcHolderName").isEmpty()) {
            reason = "Invalid Beneficiary Details";
        } else {
            for (Map<String, Object> b : beneficiariesOf(m)) {
                if (b.get("ACCOUNTNUMBER").equals(r.param("BenificiaryAccountNo"))) {
                    reason = "Beneficiary Already Exists";
                }
            }
        }
        if (reason == null) {
            addBeneficiary(m, r.param("AcHolderName"), r.param("BenificiaryAccountNo"), r.param("BenificiaryIfscCode"),
                    r.param("BankName"), r.param("MobileNumber"));
        }
        String message = reason == null ? "Beneficiary Added Successfully" : reason;
        if (newApi) {
            return BackendReply.json(obj("Code", reason == null ? "200" : "201", "Message", message));
        }
        return BackendReply.json(arr(obj("Column1", reason == null ? 1 : 0, "Column2", message)));
    }

    /**
     * POST .../api/Masters/GetVirtualBeneficiaryList; form MemberId, CID. Read by BeneficiaryListListener: an array of
     * beneficiary rows (BenficiaryId, BID, DMTBID, MEMBERCODE, Bankname, ACCOUNTHOLDER, ACCOUNTNUMBER, IFSC, Mobile,
     * UserCOde) of that CID; [] when none or the CID is not the member's.
     */
    public synchronized BackendReply getVirtualBeneficiaryList(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> out = new ArrayList<>();
        if (cid(m).equals(r.param("CID"))) {
            out.addAll(beneficiariesOf(m));
        }
        return BackendReply.json(out);
    }

    /**
     * POST .../api/Masters/DeleteBenficiary; form BID, MemberId. Read by BeneficiaryDeleteListener: {"Code":200,
     * "Message":..} after removing it; Code 404 when the member has no such beneficiary.
     */
    public synchronized BackendReply deleteBenficiary(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        Map<String, Object> b = beneficiary("BID", r.param("BID"));
        if (b == null || !b.get("CID").equals(cid(m))) {
            return BackendReply.json(obj("Code", 404, "Message", "Beneficiary Not Found"));
        }
        beneficiaries.remove(b);
        return BackendReply.json(obj("Code", 200, "Message", "Beneficiary Deleted Successfully"));
    }

    /**
     * GET .../android.asmx/GetBeneficiaryDropDown[_DMT]?MemberId=. Read by BeneficiaryListResponseListener and
     * BeneficiaryDropDownResponseListener: [{ID (BID, or DMTBID for _DMT), Name}] of the member's beneficiaries.
     */
    public synchronized BackendReply beneficiaryDropDown(BackendRequest r, String idKey) {
        Store.Member m = store.memberById(r.param("MemberId"));
        List<Object> out = new ArrayList<>();
        if (m != null) {
            for (Map<String, Object> b : beneficiariesOf(m)) {
                out.add(obj("ID", b.get(idKey), "Name", b.get("ACCOUNTHOLDER")));
            }
        }
        return BackendReply.json(out);
    }

    /**
     * GET .../android.asmx/GetBeneficiaryDetailOnSelect?BID= and ..._DMT?DMTBID=. Read by
     * BeneficiaryDetailsResponseListener and BeneficiarySelectResponseListener: [{ACCOUNThOLDER, AccountNumber, Ifsc,
     * BankName, ContactNo}]; [] for an unknown id.
     */
    private synchronized BackendReply beneficiaryDetail(Map<String, Object> b) {
        if (b == null) {
            return BackendReply.json(arr());
        }
        return BackendReply.json(arr(obj("ACCOUNThOLDER", b.get("ACCOUNTHOLDER"), "AccountNumber", b.get("ACCOUNTNUMBER"),
                "Ifsc", b.get("IFSC"), "BankName", b.get("Bankname"), "ContactNo", b.get("Mobile"))));
    }

    /**
     * POST .../api/Masters/AddFDTR_DMT; form BID (the DMTBID), TransferAmount, MemberId (member code or id), CID (the
     * DMTCID). Read by DmtTransferResponseListener: [{MessageType:1, Message}] after debiting the saving account;
     * MessageType 0 with the reason for an unknown beneficiary or account, a bad amount or a short balance.
     */
    public synchronized BackendReply addFdtrDmt(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("MemberId"));
        Map<String, Object> b = beneficiary("DMTBID", r.param("BID"));
        double amount = amount(r.param("TransferAmount"));
        String reason = null;
        if (m == null || !dmtCid(m).equals(r.param("CID"))) {
            reason = "Invalid Account";
        } else if (b == null || !b.get("CID").equals(cid(m))) {
            reason = "Invalid Beneficiary";
        } else if (amount <= 0) {
            reason = "Enter a valid Amount";
        } else if (amount > m.balance) {
            reason = "Insufficient Balance";
        }
        if (reason != null) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", reason)));
        }
        m.balance -= amount;
        return BackendReply.json(arr(obj("MessageType", 1, "Message", "Rs " + r.param("TransferAmount")
                + " transferred to " + b.get("ACCOUNTHOLDER"))));
    }

    /**
     * POST .../api/Masters/Cash_Deposit_TxnPassword; headers HeaderAuthName; form MobileNumber, CID, BID, MemberId,
     * BranchId, TransferAmount, TransferType, TransactionPassword. Read by FundTransferResponseListener and
     * MoneyTransferReceiptActivity: {"Code":"200","Message":..,"status":"success","data":"{BID, CustomerID, Amount,
     * AccountNumber, IFSC, AccountHolder, BankName, TxnID, BANKREFID, RefID}"} after debiting the saving account;
     * Code "201" with the reason for a wrong PIN, an unknown beneficiary, a bad amount or a short balance.
     */
    public synchronized BackendReply cashDepositTxnPassword(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        Map<String, Object> b = beneficiary("BID", r.param("BID"));
        double amount = amount(r.param("TransferAmount"));
        String reason = null;
        if (!r.param("TransactionPassword").equals(m.transactionPassword)) {
            reason = "Invalid Transaction Password";
        } else if (!cid(m).equals(r.param("CID")) || b == null || !b.get("CID").equals(cid(m))) {
            reason = "Invalid Beneficiary";
        } else if (amount <= 0) {
            reason = "Enter a valid Amount";
        } else if (amount > m.balance) {
            reason = "Insufficient Balance";
        }
        if (reason != null) {
            return BackendReply.json(obj("Code", "201", "Message", reason, "status", "failed", "data", "{}"));
        }
        m.balance -= amount;
        String txn = "TXN" + System.nanoTime() % 1_000_000_000L;
        Map<String, Object> data = obj("BID", b.get("BID"), "CustomerID", cid(m), "Amount", r.param("TransferAmount"),
                "AccountNumber", b.get("ACCOUNTNUMBER"), "IFSC", b.get("IFSC"), "AccountHolder", b.get("ACCOUNTHOLDER"),
                "BankName", b.get("Bankname"), "TxnID", txn, "BANKREFID", "UTR" + txn.substring(3),
                "RefID", r.param("TransferType") + "-" + txn.substring(3));
        return BackendReply.json(obj("Code", "200", "Message", "Transaction Successful", "status", "success",
                "data", Json.write(data)));
    }

    /**
     * POST .../api/Masters/Get_PaymodeList; headers HeaderAuthName, LoginType, LoginId. Read by
     * dmr/handlers/StateListCallback: [{id, Name}]; an unknown token gives authFailed() (not an array: no list).
     */
    public BackendReply getPaymodeList(BackendRequest r) {
        if (store.authMember(r) == null) {
            return LoginEndpoints.authFailed();
        }
        List<Object> out = new ArrayList<>();
        for (int i = 1; i < PAYMODES.length; i++) {
            out.add(obj("id", i, "Name", PAYMODES[i]));
        }
        return BackendReply.json(out);
    }

    /**
     * POST .../api/Masters/Member_Fund_Request; headers HeaderAuthName; form MemberId, RequestAmount, PaymodeId,
     * ReferenceNo, ReferenceDate (yyyy-MM-d, as DatePickerCallback writes it). Read by ResponseRouter (mode 0):
     * {"Code":"200","Message":..} after saving a pending request; Code "201" with the reason for another member's id,
     * no pay mode (0), a bad amount, an empty or already used reference number, or a missing or future date.
     */
    public synchronized BackendReply memberFundRequest(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        int paymode;
        try {
            paymode = Integer.parseInt(r.param("PaymodeId").trim());
        } catch (NumberFormatException e) {
            paymode = 0;
        }
        double amount = amount(r.param("RequestAmount"));
        String ref = r.param("ReferenceNo").trim();
        java.time.LocalDate refDate = date(r.param("ReferenceDate"), "yyyy-MM-d");
        String reason = null;
        if (!String.valueOf(m.id).equals(r.param("MemberId"))) {
            reason = "Invalid Member";
        } else if (paymode < 1 || paymode >= PAYMODES.length) {
            reason = "Please Select Pay Mode";
        } else if (amount <= 0) {
            reason = "Enter a valid Amount";
        } else if (ref.isEmpty()) {
            reason = "Enter Reference No";
        } else if (refDate == null || refDate.isAfter(java.time.LocalDate.now())) {
            reason = "Invalid Reference Date";
        } else {
            for (Map<String, Object> f : fundRequests) {
                if (ref.equalsIgnoreCase((String) f.get("ReferenceNo"))) {
                    reason = "Reference No Already Used";
                }
            }
        }
        if (reason != null) {
            return BackendReply.json(obj("Code", "201", "Message", reason));
        }
        fundRequests.add(obj("Id", fundRequests.size() + 1, "MemberId", m.id, "Amount", amount, "PaymodeId", paymode,
                "ReferenceNo", ref, "ReferenceDate", refDate, "RequestDate", java.time.LocalDate.now(),
                "Status", "Pending"));
        return BackendReply.json(obj("Code", "200", "Message", "Fund Request of Rs " + r.param("RequestAmount").trim()
                + " Submitted Successfully"));
    }

    /**
     * POST .../api/Masters/Get_TopupWallet_Report; headers HeaderAuthName; form MemberId, FromDate, ToDate (MM/d/yyyy,
     * as TopUpWalletReportActivity, TopUpDateSetListener and DatePickerListener write them). Read by
     * app/loan/ReportResponseListener: {"Table":[{Txndate, Debit, Credit, Narration, SavingTransactionId, Category}]}
     * of the member's fund requests made in that range ("Table":[] when none, or a range it cannot read).
     */
    public synchronized BackendReply getTopupWalletReport(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        java.time.LocalDate from = date(r.param("FromDate"), "MM/d/yyyy");
        java.time.LocalDate to = date(r.param("ToDate"), "MM/d/yyyy");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : fundRequests) {
            java.time.LocalDate day = (java.time.LocalDate) f.get("RequestDate");
            if (f.get("MemberId").equals(m.id) && String.valueOf(m.id).equals(r.param("MemberId")) && from != null
                    && to != null && !day.isBefore(from) && !day.isAfter(to)) {
                rows.add(obj("Txndate", day.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                        "Debit", "0.00", "Credit", String.format(java.util.Locale.ROOT, "%.2f", (Double) f.get("Amount")),
                        "Narration", "Fund Request by " + PAYMODES[(Integer) f.get("PaymodeId")] + " Ref "
                                + f.get("ReferenceNo"),
                        "SavingTransactionId", "FR" + f.get("Id"), "Category", f.get("Status")));
            }
        }
        return BackendReply.json(obj("Table", rows));
    }

    private static java.time.LocalDate date(String s, String pattern) {
        try {
            return java.time.LocalDate.parse(s.trim(), java.time.format.DateTimeFormatter.ofPattern(pattern));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BackendReply transferResult(int code, String message) {
        return BackendReply.json(obj("Table", arr(obj("Column1", code, "Column2", message))));
    }

    static double amount(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
