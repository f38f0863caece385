// Part of the stand-in for the company's server used by the tests (see Backend): the endpoints of app start and
// login, answering in the shapes the app's listeners parse (named next to each method).
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.Map;

public final class LoginEndpoints {

    /** The text the app's listeners look for (spelled as they spell it) to log the user out. */
    public static final String AUTH_FAILED = "Authantication Failed";

    private final Store store;

    public LoginEndpoints(Store store) {
        this.store = store;
    }

    public void register(Backend backend) {
        backend.route("GetMemberInfo", this::getMemberInfo);
        backend.route("Get_As_Details", this::getAsDetails);
        backend.route("MemberLogin_Password", this::memberLoginPassword);
        backend.route("OTPLoginWithHex", this::otpLoginWithHex);
        backend.route("MemberLogin_OTP", this::memberLoginOtp);
        backend.route("EmployeeLogin", this::employeeLogin);
        backend.route("MemberLogin", this::memberLogin);
    }

    /** {"Code":"401","Message":"Authantication Failed","data":"[]"}: the answer when the session headers name nobody. */
    public static BackendReply authFailed() {
        return BackendReply.json(obj("Code", "401", "Message", AUTH_FAILED, "data", "[]"));
    }

    /**
     * POST .../api/Masters/GetMemberInfo; headers HeaderAuthName (the member's G_Auth), LoginType, LoginId; form MemberId.
     * Read by app/handlers/MemberResponseHandler (splash), MemberDataHandler (UserMobileRegisterActivity) and
     * MainActivityResultHandler: {"Code":"200","Message":"Success","data":"[{MessageType, Message, MemberId, MemberCode,
     * MemberName, IsKycDone, IsKycApprove, IsBankAccount, IsActive, Aeps_User, Aeps_Pin, ISAEPSApprove}]"} (data is an
     * array written as a string); an unknown token gives authFailed().
     */
    public BackendReply getMemberInfo(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return authFailed();
        }
        Map<String, Object> row = obj(
                "MessageType", 1,
                "Message", "Success",
                "MemberId", m.id,
                "MemberCode", m.code,
                "MemberName", m.name,
                "IsKycDone", m.kycDone,
                "IsKycApprove", m.kycApproved,
                "IsBankAccount", m.bankAccount,
                "IsActive", m.active,
                "Aeps_User", m.aepsUser,
                "Aeps_Pin", m.aepsPin,
                "ISAEPSApprove", m.aepsApproved);
        return BackendReply.json(obj("Code", "200", "Message", "Success", "data", Json.write(arr(row))));
    }

    /**
     * POST .../api/Masters/Get_As_Details; same headers and form as GetMemberInfo. Read by MemberDataHandler (type 0,
     * MainActivity) and app/aeps/approval/MemberDetailsResponseListener: {"Code":"200","Message":"Success",
     * "data":"[{MemberName, MemberCode, ContactNo, Email, PinCode, CityName, AadharNo, PANNo, CompanyName, Address,
     * statename, ISAEPSApprove}]"}; an unknown token gives authFailed().
     */
    public BackendReply getAsDetails(BackendRequest r) {
        Store.Member m = store.authMember(r);
        if (m == null) {
            return authFailed();
        }
        Map<String, Object> row = obj(
                "MemberId", m.id,
                "MemberName", m.name,
                "MemberCode", m.code,
                "ContactNo", m.mobile,
                "Email", m.email,
                "PinCode", m.pinCode,
                "CityName", m.city,
                "AadharNo", m.aadhar,
                "PANNo", m.pan,
                "CompanyName", m.companyName,
                "Address", m.address,
                "statename", m.state,
                "ISAEPSApprove", m.aepsApproved);
        return BackendReply.json(obj("Code", "200", "Message", "Success", "data", Json.write(arr(row))));
    }

    /**
     * POST .../api/Masters/MemberLogin_Password; form Code (member code, mobile or member id), Password. Read by
     * app/kyc/listeners/MemberLoginResponseListener: [loginRow] on success; [{"MessageType":0,"Message":"Invalid User
     * Id or Password"}] otherwise (the app shows "Error : " + Message).
     */
    public BackendReply memberLoginPassword(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("Code"));
        if (m == null || !m.password.equals(r.param("Password"))) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", "Invalid User Id or Password")));
        }
        return BackendReply.json(arr(loginRow(m, "Login Successfully")));
    }

    /**
     * POST .../api/Masters/OTPLoginWithHex; form CustomerMobileNo, HashCode. Makes a new OTP for a registered mobile
     * (Backend.lastOtp(mobile) gives it to tests; it is not in the answer). Read by
     * app/kyc/listeners/OtpResponseListener: [{MessageType:1, Message, OTP:"", AlreadyUser, MemberId, IsKYCDone,
     * IsKYCApproved, IsBankAccount, MemberCode}]; an unknown mobile gets [{MessageType:0, Message, MemberId:0}].
     */
    public BackendReply otpLoginWithHex(BackendRequest r) {
        String mobile = r.param("CustomerMobileNo").trim();
        Store.Member m = store.memberByMobile(mobile);
        if (m == null) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", "Mobile number is not registered",
                    "MemberId", 0, "OTP", "", "AlreadyUser", 0)));
        }
        store.newOtp(mobile);
        return BackendReply.json(arr(obj(
                "MessageType", 1,
                "Message", "OTP sent to " + mobile,
                "OTP", "",
                "AlreadyUser", 1,
                "MemberId", m.id,
                "IsKYCDone", m.kycDone,
                "IsKYCApproved", m.kycApproved,
                "IsBankAccount", m.bankAccount,
                "MemberCode", m.code)));
    }

    /**
     * POST .../api/Masters/MemberLogin_OTP; form Code (the mobile number), otp. Read inline in kyc/OtpValidation:
     * [loginRow] when otp is the last one made for that mobile (it is then used up); [{"MessageType":0,"Message":
     * "Invalid OTP"}] otherwise.
     */
    public BackendReply memberLoginOtp(BackendRequest r) {
        String mobile = r.param("Code").trim();
        Store.Member m = store.memberByMobile(mobile);
        if (m == null || !store.useOtp(mobile, r.param("otp"))) {
            return BackendReply.json(arr(obj("MessageType", 0, "Message", "Invalid OTP")));
        }
        return BackendReply.json(arr(loginRow(m, "Login Successfully")));
    }

    /**
     * GET .../android.asmx/EmployeeLogin?EmployeeCode=..&Password=.. (portal.example and members-portal.example).
     * Read by login/LoginResponseListener and app/network/LoginResponseListener: {"Table":[{CategoryId, EmployeeId,
     * BranchId, BranchName, EmployeeName, EmployeeCode, Designation, G_Auth}]}; a wrong code or password gets
     * {"ress":"Invalid Id or Password","Table":[]} (both listeners then say "Enter Valid Details"; the first also
     * checks for "ress", so a success answer must not contain those letters).
     */
    public BackendReply employeeLogin(BackendRequest r) {
        Store.Employee e = store.employeeByCode(r.param("EmployeeCode"));
        if (e == null || !e.password.equals(r.param("Password"))) {
            return BackendReply.json(obj("ress", "Invalid Id or Password", "Table", arr()));
        }
        return BackendReply.json(obj("Table", arr(obj(
                "CategoryId", e.categoryId,
                "EmployeeId", e.id,
                "BranchId", e.branchId,
                "BranchName", e.branchName,
                "EmployeeName", e.name,
                "EmployeeCode", e.code,
                "Designation", e.designation,
                "G_Auth", e.authToken))));
    }

    /**
     * GET .../android.asmx/MemberLogin?Code=..&Password=.. (portal.example and members-portal.example). Read by
     * login/MemberLoginResponseListener and app/network/MemberLoginResponseListener: [{MemberId, MemberName, BranchId,
     * G_Auth}]; a wrong code or password gets [] (the app then says "Enter Valid Details").
     */
    public BackendReply memberLogin(BackendRequest r) {
        Store.Member m = store.memberByLogin(r.param("Code"));
        if (m == null || !m.password.equals(r.param("Password"))) {
            return BackendReply.json(arr());
        }
        return BackendReply.json(arr(obj(
                "MemberId", m.id,
                "MemberName", m.name,
                "MemberCode", m.code,
                "BranchId", m.branchId,
                "G_Auth", m.authToken)));
    }

    /** The member row both api/Masters logins answer with. */
    private static Map<String, Object> loginRow(Store.Member m, String message) {
        return obj(
                "MessageType", 1,
                "Message", message,
                "MemberId", m.id,
                "OTP", "",
                "AlreadyUser", 1,
                "IsKYCDone", m.kycDone,
                "G_Auth", m.authToken,
                "IsKYCApproved", m.kycApproved,
                "IsBankAccount", m.bankAccount,
                "MemberCode", m.code,
                "MemberName", m.name,
                "Contactno", m.mobile,
                "BranchId", m.branchId);
    }
}
