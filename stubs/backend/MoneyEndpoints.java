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

    public MoneyEndpoints(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("SearchSavingAc", this::searchSavingAc);
        backend.route("GetSavingAccountBalance", this::getSavingAccountBalance);
        backend.route("MemberSavingAmountTransfer", this::memberSavingAmountTransfer);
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
     * GET .../android.asmx/GetSavingAccountBalance?MemberId=. Read by Banking.loadBalance and
     * InterBankingTransferActivity.loadCurrentBalance: {"Table":[{AccountBalance, SavingAccountNo, SavingId}]};
     * an unknown member gives {"Table":[]}.
     */
    public BackendReply getSavingAccountBalance(BackendRequest r) {
        Store.Member m = store.memberById(r.param("MemberId"));
        if (m == null) {
            return BackendReply.json(obj("Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj(
                "AccountBalance", m.balance, "SavingAccountNo", m.savingAccountNo, "SavingId", m.savingAccountId))));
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
