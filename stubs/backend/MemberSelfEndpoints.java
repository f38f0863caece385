// Part of the stand-in for the company's server used by the tests (see Backend): the member's own security, profile
// and KYC endpoints (login password, transaction PIN, profile, welcome letter, KYC steps), answering in the shapes
// the app's listeners parse (named next to each method).
package backend;

import static backend.Json.arr;
import static backend.Json.obj;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemberSelfEndpoints {

    private static final Object[][] STATES = {{1, "Maharashtra"}, {2, "Gujarat"}};
    private static final Object[][] CITIES = {{11, "Pune", 1}, {12, "Nashik", 1}, {13, "Nagpur", 1}, {21, "Surat", 2}};
    private static final Object[][] RELATIONS = {{1, "Father"}, {2, "Mother"}, {3, "Spouse"}, {4, "Son"}, {5, "Daughter"}};

    private final Store store;
    /** Each member's profile as GetMemberDetails answers it, keyed by member id; UpdateMemberProfile changes it. */
    private final Map<Long, Map<String, Object>> profiles = new HashMap<>();

    public MemberSelfEndpoints(Store store) {
        this.store = store;
        for (Store.Member m : store.members) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("MemberId", m.id);
            p.put("MemberCode", m.code);
            p.put("MemberName", m.name);
            p.put("BranchId", m.branchId);
            p.put("BranchName", m.branchName);
            p.put("FatherName", m.id == 1001 ? "Mohan Verma" : "Suresh " + m.name.replaceAll(".* ", ""));
            p.put("MotherName", "");
            p.put("JDate", "01-Apr-2020");
            p.put("DOBDate", "");
            p.put("Age", "");
            p.put("GenderName", m.id == 1001 ? "Female" : "Male");
            p.put("ContactNo", m.mobile);
            p.put("Email", m.email);
            p.put("SavingAcNo", m.savingAccountNo);
            p.put("Address", m.address);
            p.put("StateName", m.state);
            p.put("CityName", m.city);
            p.put("PinCode", m.pinCode);
            p.put("AadharNo", m.aadhar);
            p.put("AdminFee", 500);
            p.put("NomineeName", "");
            p.put("NDOB", "");
            p.put("NomineeContactNo", "");
            p.put("RelationName", "");
            p.put("Photo", "");
            p.put("Signature", "");
            p.put("ProfileCompleted", 0);
            profiles.put(m.id, p);
        }
    }

    /** The profile GetMemberDetails answers for a member (tests read it). */
    public synchronized Map<String, Object> profile(long memberId) {
        return profiles.get(memberId);
    }

    public void register(Backend backend) {
        backend.route("ValidateMember", this::validateMember);
        backend.route("Change_Password", this::changePassword);
        backend.route("ValidateMember_TxnPassword", this::validateMemberTxnPassword);
        backend.route("Change_TxnPassword", this::changeTxnPassword);
        backend.route("GetMemberDetails", this::getMemberDetails);
        backend.route("Companydetail", this::companyDetail);
        backend.route("FillState", this::fillState);
        backend.route("FillCity", this::fillCity);
        backend.route("RdFillRelation", MemberSelfEndpoints::rdFillRelation);
        backend.route("UpdateMemberProfile", this::updateMemberProfile);
        backend.route("SubmitUserRegistration_aadharBackImage", this::submitUserRegistration);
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

    /**
     * GET .../android.asmx/GetMemberDetails?id=MEMBER_ID. Read by app/network/ProfileResponseListener and WelcomeLetter:
     * a bare array with the member's profile row (MemberCode, BranchName, MemberName, FatherName, MotherName, JDate,
     * DOBDate, Age, GenderName, ContactNo, Email, SavingAcNo, Address, StateName, CityName, PinCode, AadharNo,
     * AdminFee, NomineeName, NDOB, NomineeContactNo, RelationName, Photo, Signature); an unknown id gets [].
     */
    public synchronized BackendReply getMemberDetails(BackendRequest r) {
        Store.Member m = store.memberById(r.param("id"));
        if (m == null) {
            return BackendReply.json(arr());
        }
        return BackendReply.json(arr(new LinkedHashMap<>(profiles.get(m.id))));
    }

    /** GET .../android.asmx/Companydetail. Read by WelcomeLetter: [{Address, StateName, CityName, PinCode, Email, Website, ContactNo}]. */
    public BackendReply companyDetail(BackendRequest r) {
        String company = store.members.isEmpty() ? "Stand-in Nidhi Ltd" : store.members.get(0).companyName;
        return BackendReply.json(arr(obj("CompanyName", company, "Address", "1 Market Street", "StateName", "Maharashtra",
                "CityName", "Pune", "PinCode", "411002", "Email", "care@nidhi.example", "Website", "www.nidhi.example",
                "ContactNo", "02012345678")));
    }

    /** GET .../android.asmx/FillState. Read by StateListResponseListener: {"Table":[{Id, Name}]} (also StateId/StateName). */
    public BackendReply fillState(BackendRequest r) {
        Object[] rows = new Object[STATES.length];
        for (int i = 0; i < STATES.length; i++) {
            rows[i] = obj("Id", STATES[i][0], "Name", STATES[i][1], "StateId", STATES[i][0], "StateName", STATES[i][1]);
        }
        return BackendReply.json(obj("Table", arr(rows)));
    }

    /** GET .../android.asmx/FillCity?StateId=. Read by UpdateProfileSpinnerListener: {"Table":[{Id, Name}]} of that state. */
    public BackendReply fillCity(BackendRequest r) {
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (Object[] c : CITIES) {
            if (String.valueOf(c[2]).equals(r.param("StateId").trim())) {
                rows.add(obj("Id", c[0], "Name", c[1], "CityId", c[0], "CityName", c[1]));
            }
        }
        return BackendReply.json(obj("Table", rows));
    }

    /**
     * GET .../android.asmx/RdFillRelation (and DepositEndpoints' DdFillRelation). Read by UpdateProfileListListener, the
     * RD/FD open screens and AddNewRDActivity: a bare array [{Id, Name}] of RELATIONS (which UpdateMemberProfile checks).
     */
    public static BackendReply rdFillRelation(BackendRequest r) {
        Object[] rows = new Object[RELATIONS.length];
        for (int i = 0; i < RELATIONS.length; i++) {
            rows[i] = obj("Id", RELATIONS[i][0], "Name", RELATIONS[i][1]);
        }
        return BackendReply.json(arr(rows));
    }

    /**
     * POST .../api/Masters/UpdateMemberProfile (no session headers); form MemberId, MotherName, MemberDob, Email, Address,
     * StateId, CityId, Pincode, UserImage, SignImage (Base64), NomineeName, NomineeDob, Contact, RelationId. Read by
     * ProfileUpdateResponseListener: {"Table":[{"result":1,"message":..}]}; a profile already completed once (the
     * screen warns it cannot be updated again), an unknown member, state/city/relation gets result 0.
     */
    public synchronized BackendReply updateMemberProfile(BackendRequest r) {
        Store.Member m = store.memberById(r.param("MemberId"));
        if (m == null) {
            return BackendReply.json(obj("Table", arr(obj("result", 0, "message", "Member not found"))));
        }
        Map<String, Object> p = profiles.get(m.id);
        if (Store.num(p, "ProfileCompleted") == 1) {
            return BackendReply.json(obj("Table", arr(obj("result", 0, "message", "Profile already updated"))));
        }
        Object[] city = null;
        for (Object[] c : CITIES) {
            if (String.valueOf(c[0]).equals(r.param("CityId")) && String.valueOf(c[2]).equals(r.param("StateId"))) {
                city = c;
            }
        }
        String relation = null;
        for (Object[] x : RELATIONS) {
            if (String.valueOf(x[0]).equals(r.param("RelationId"))) {
                relation = (String) x[1];
            }
        }
        if (city == null || relation == null) {
            return BackendReply.json(obj("Table", arr(obj("result", 0, "message", "Invalid state, city or relation"))));
        }
        p.put("MotherName", r.param("MotherName"));
        p.put("DOBDate", r.param("MemberDob"));
        p.put("Email", r.param("Email"));
        p.put("Address", r.param("Address"));
        p.put("StateName", STATES[((Integer) city[2]) - 1][1]);
        p.put("CityName", city[1]);
        p.put("PinCode", r.param("Pincode"));
        p.put("Photo", r.param("UserImage"));
        p.put("Signature", r.param("SignImage"));
        p.put("NomineeName", r.param("NomineeName"));
        p.put("NDOB", r.param("NomineeDob"));
        p.put("NomineeContactNo", r.param("Contact"));
        p.put("RelationName", relation);
        p.put("ProfileCompleted", Integer.parseInt("0" + r.param("profileCompleted").replaceAll("\\D", "")) > 0 ? 1 : 0);
        return BackendReply.json(obj("Table", arr(obj("result", 1, "message", "Profile updated successfully"))));
    }

    /**
     * POST .../api/Masters/SubmitUserRegistration_aadharBackImage; form MemberId, tag and stepComplete. Tag 1 (KYC
     * step 1, KycRegistrationActivity): MemberName, FatherName, GenderId, PancardNo, AadharNo, panImage, aadharImage,
     * aadharBackImage (Base64) marks the member's KYC done; read by RegistrationResponseListener as
     * {"Table":[{"result":1,"message":..}]}. Tag 2 (KycBankAccount): IfscCode, BankAccount, AccountHolderName records the
     * bank account; read by BankAccountResponseListener as a bare [{"result":1,"message":..}]. An unknown member, a PAN
     * or Aadhaar already held by another member, or an image that is not Base64 gets result 0.
     */
    public synchronized BackendReply submitUserRegistration(BackendRequest r) {
        boolean bank = r.param("tag").trim().equals("2");
        Store.Member m = store.memberById(r.param("MemberId"));
        String fail = null;
        if (m == null) {
            fail = "Member not found";
        } else if (bank) {
            if (r.param("BankAccount").trim().isEmpty() || r.param("IfscCode").trim().length() != 11) {
                fail = "Invalid bank account details";
            }
        } else {
            for (Store.Member other : store.members) {
                if (other != m && (other.pan.equalsIgnoreCase(r.param("PancardNo").trim())
                        || other.aadhar.equals(r.param("AadharNo").trim()))) {
                    fail = "PAN or Aadhar already registered with another member";
                }
            }
            for (String image : new String[] {"panImage", "aadharImage", "aadharBackImage"}) {
                try {
                    if (java.util.Base64.getMimeDecoder().decode(r.param(image)).length == 0) {
                        fail = "Document images required";
                    }
                } catch (IllegalArgumentException e) {
                    fail = "Document images required";
                }
            }
        }
        Object row;
        if (fail != null) {
            row = obj("result", 0, "message", fail);
        } else if (bank) {
            m.bankAccount = 1;
            m.raw.put("bankAccountNo", r.param("BankAccount").trim());
            m.raw.put("ifscCode", r.param("IfscCode").trim());
            m.raw.put("accountHolderName", r.param("AccountHolderName").trim());
            row = obj("result", 1, "message", "Bank account saved");
        } else {
            m.name = r.param("MemberName").trim();
            m.pan = r.param("PancardNo").trim();
            m.aadhar = r.param("AadharNo").trim();
            m.raw.put("fatherName", r.param("FatherName").trim());
            m.raw.put("genderId", r.param("GenderId").trim());
            m.kycDone = 1;
            row = obj("result", 1, "message", "KYC submitted successfully");
        }
        return BackendReply.json(bank ? arr(row) : obj("Table", arr(row)));
    }
}
