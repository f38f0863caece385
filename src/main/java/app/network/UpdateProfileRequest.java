/*
 * POSTs the member's edited profile to the UpdateMemberProfile endpoint as form fields. Six text
 * values are fixed when the request is built. The dates, state, city, relation and Base64 images
 * are read from UpdateProfileActivity only when Volley builds the body, so those activity fields
 * must be set before the request is sent. profileCompleted is always sent as "1".
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class UpdateProfileRequest extends StringRequest {
    public final UpdateProfileActivity activity;
    public final String motherName;
    public final String email;
    public final String address;
    public final String pincode;
    public final String nomineeName;
    public final String contact;

    public UpdateProfileRequest(UpdateProfileActivity activity, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, String motherName, String email, String address,
                                String pincode, String nomineeName, String contact) {
        // 1 = POST
        super(1, "https://api.memberservices.example/api/Masters/UpdateMemberProfile", listener, errorListener);
        this.activity = activity;
        this.motherName = motherName;
        this.email = email;
        this.address = address;
        this.pincode = pincode;
        this.nomineeName = nomineeName;
        this.contact = contact;
    }

    // form parameters
    @Override
    public final Map<String, String> getParams() {
        // Volley encodes this map as an application/x-www-form-urlencoded body; MemberId is taken
        // from the session's LoginId, not from a field of the activity.
        Map<String, String> params = new HashMap<>();
        params.put("MemberId", SessionHelper.getLoginId(activity.context));
        params.put("MotherName", motherName);
        // MemberDobListener writes this as year-month-day without zero padding, for example
        // "<year>-1-5".
        params.put("MemberDob", activity.dateOfBirthValue);
        params.put("Email", email);
        params.put("Address", address);
        params.put("StateId", activity.stateId);
        params.put("CityId", activity.cityId);
        params.put("Pincode", pincode);
        params.put("UserImage", activity.profileImageBase64);
        params.put("SignImage", activity.signatureBase64);
        params.put("NomineeName", nomineeName);
        // NomineeDobListener writes this value in the same unpadded year-month-day form.
        params.put("NomineeDob", activity.nomineeDateOfBirthValue);
        params.put("Contact", contact);
        params.put("RelationId", activity.relationId);
        params.put("profileCompleted", "1");
        return params;
    }

}
