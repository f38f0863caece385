/*
 * Builds the form POST that adds a virtual beneficiary. It reads the field values that
 * ActivityClickListener stored on AddBeneficiaryActivity when Volley asks for parameters, and adds
 * the member id and auth headers from the session. Because the fields are read at that time,
 * changing them after queueing but before sending changes what is posted.
 */
package app.dmr.handlers;

import session.SessionHelper;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.dmr.AddBeneficiaryActivity;

import java.util.HashMap;
import java.util.Map;

public final class AddVirtualBeneficiaryRequest extends StringRequest {

    public final String branchId;
    public final AddBeneficiaryActivity activity;

    public AddVirtualBeneficiaryRequest(AddBeneficiaryActivity activity, String branchId, Response.Listener responseListener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map from getParams is encoded as the form body.
        super(1, "https://api.finance-portal.example/api/Masters/AddVirtualBeneficiary", responseListener, errorListener);
        this.activity = activity;
        this.branchId = branchId;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Keys and field names do not line up by name: the account number comes from holderName
        // and the IFSC code from status, as ActivityClickListener fills them.
        params.put("BenificiaryAccountNo", activity.holderName);
        params.put("BenificiaryIfscCode", activity.status);
        params.put("AcHolderName", activity.mobileNumber);
        params.put("BankName", activity.message);
        params.put("MobileNumber", activity.token);
        params.put("CID", activity.memberName);
        params.put("DMTCID", activity.ifscCode);
        params.put("VirtualId", activity.bankName);
        params.put("SavingId", activity.savingId);
        params.put("BranchId", this.branchId);
        params.put("VirtualAccountNo", activity.accountNumber);
        params.put("MemberId", SessionHelper.getMemberId(activity.getContext()));
        return params;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // LoginType is the login-as session value turned into text; all three headers come from
        // the session on each call.
        params.put("HeaderAuthName", SessionHelper.getAuthName(activity.getContext()));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginAs(activity.getContext())));
        params.put("LoginId", SessionHelper.getMemberId(activity.getContext()));
        return params;
    }
}
