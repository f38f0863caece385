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

    private final Store store;

    public DepositEndpoints(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("GetMemberSavingAc", this::getMemberSavingAc);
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
}
