// Part of the stand-in for the company's server used by the tests (see Backend): the member's own security, profile
// and KYC endpoints (login password, transaction PIN, profile, welcome letter, KYC steps), answering in the shapes
// the app's listeners parse (named next to each method).
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

public final class MemberSelfEndpoints {

    private final Store store;

    public MemberSelfEndpoints(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("ValidateMember", this::validateMember);
        backend.route("Change_Password", this::changePassword);
        backend.route("ValidateMember_TxnPassword", this::validateMemberTxnPassword);
        backend.route("Change_TxnPassword", this::changeTxnPassword);
    }

    /**
     * POST .../api/Masters/ValidateMember; form MemberCode. Sends an OTP to the member's mobile (Backend.lastOtp gives
     * it to tests). Read by app/network/ChangePasswordListener: {"Code":"200","status":"Success","Message":..}; an
     * unknown member code gets Code 400.
     */
    public BackendReply validateMember(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("MemberCode"));
        if (m == null) {
            return BackendReply.json(obj("Code", "400", "status", "Failure", "Message", "Invalid Member Code"));
        }
        store.newOtp(m.mobile);
        return BackendReply.json(obj("Code", "200", "status", "Success", "Message", "Otp sent to your registered mobile number"));
    }

    /**
     * POST .../api/Masters/Change_Password; form MemberCode, OTP, Password. Read by MemberResponseHandler(4):
     * {"Code":"200","Message":..} after the password is changed; a wrong OTP or member code gets Code 400.
     */
    public BackendReply changePassword(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("MemberCode"));
        if (m == null || !store.useOtp(m.mobile, r.param("OTP"))) {
            return BackendReply.json(obj("Code", "400", "status", "Failure", "Message", "Invalid OTP"));
        }
        synchronized (store) {
            m.password = r.param("Password");
        }
        return BackendReply.json(obj("Code", "200", "status", "Success", "Message", "Password changed successfully"));
    }

    /**
     * POST .../api/Masters/ValidateMember_TxnPassword; session headers, form MemberCode. Sends an OTP to the member's
     * mobile. Read by TxnPasswordResponseListener(1): status "Error"/"Failure" stops; otherwise Message is toasted.
     */
    public BackendReply validateMemberTxnPassword(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null || !m.code.equalsIgnoreCase(r.param("MemberCode").trim())) {
            return BackendReply.json(obj("Code", "401", "status", "Failure", "Message", LoginEndpoints.AUTH_FAILED));
        }
        store.newOtp(m.mobile);
        return BackendReply.json(obj("Code", "200", "status", "Success", "Message", "Otp sent to your registered mobile number"));
    }

    /**
     * POST .../api/Masters/Change_TxnPassword; session headers, form MemberCode, Password (the new PIN), OTP. Read by
     * PasswordResetResponseListener and TxnPasswordResponseListener(0): {"Code":"200","status":"Success","Message":..}
     * after the PIN is changed; a wrong OTP gets Code 400.
     */
    public BackendReply changeTxnPassword(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return LoginEndpoints.authFailed();
        }
        if (!store.useOtp(m.mobile, r.param("OTP"))) {
            return BackendReply.json(obj("Code", "400", "status", "Failure", "Message", "Invalid OTP"));
        }
        synchronized (store) {
            m.transactionPassword = r.param("Password");
        }
        return BackendReply.json(obj("Code", "200", "status", "Success", "Message", "Transaction password changed"));
    }
}
