/*
 * Fills the ProfileActivity screen from a reply that is a bare JSON array of member records. Text
 * fields are set straight from each record, while several optional ones first pass through the
 * activity's valueOrEmpty. The photo and signature arrive as Base64 strings that are decoded to
 * bytes and handed to Glide for display. The progress overlay is hidden once every record has been
 * applied.
 */
package app.network;

import com.android.volley.Response;
import android.util.Base64;
import android.view.View;

import com.dornevia.digitalservices.member_activities.ProfileActivity;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResponseListener implements Response.Listener<String> {

    public final ProfileActivity profile;

    public ProfileResponseListener(ProfileActivity profile) {
        this.profile = profile;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        try {
            JSONArray jsonArray = new JSONArray(response);

            // All views are overwritten for each record, so the last record wins; an empty array
            // leaves the screen unchanged but still hides the overlay.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject responseObject = jsonArray.getJSONObject(i);
                // optString returns "" for an absent key, so a missing field shows as blank
                // instead of throwing.
                profile.memberCode.setText(responseObject.optString("MemberCode"));
                profile.branch.setText(responseObject.optString("BranchName"));
                profile.memberName.setText(responseObject.optString("MemberName"));
                profile.fatherHusbandName.setText(responseObject.optString("FatherName"));
                profile.motherName.setText(responseObject.optString("MotherName"));
                profile.dateOfJoining.setText(responseObject.optString("JDate"));
                profile.dateOfBirth.setText(responseObject.optString("DOBDate"));
                profile.age.setText(responseObject.optString("Age"));
                profile.gender.setText(responseObject.optString("GenderName"));
                // Only religion, blood group, nationality, email, saving account number and
                // nominee contact go through valueOrEmpty; the rest are shown as returned.
                profile.religion.setText(profile.valueOrEmpty(responseObject.optString("ReligionName")));
                profile.bloodGroup.setText(profile.valueOrEmpty(responseObject.optString("BloodGroupName")));
                // The key "NationaltyName" is matched exactly as written, so it must match the
                // server's field name character for character.
                profile.nationality.setText(profile.valueOrEmpty(responseObject.optString("NationaltyName")));
                profile.contact.setText(responseObject.optString("ContactNo"));
                profile.email.setText(profile.valueOrEmpty(responseObject.optString("Email")));
                profile.sacNumber.setText(profile.valueOrEmpty(responseObject.optString("SavingAcNo")));
                profile.permanentAddress.setText(responseObject.optString("Address"));
                profile.state.setText(responseObject.optString("StateName"));
                profile.city.setText(responseObject.optString("CityName"));
                profile.pincode.setText(responseObject.optString("PinCode"));
                profile.nomineeName.setText(responseObject.optString("NomineeName"));
                profile.nomineeDob.setText(responseObject.optString("NDOB"));
                profile.nomineeContact.setText(profile.valueOrEmpty(responseObject.optString("NomineeContactNo")));
                profile.nomineeRelation.setText(responseObject.optString("RelationName"));


                // Flag 0 is Base64.DEFAULT; this step only turns the text into raw bytes, and
                // Glide decodes the image format itself.
                byte[] photoAsByte = Base64.decode(responseObject.optString("Photo"), 0);
                byte[] signAsByte = Base64.decode(responseObject.optString("Signature"), 0);
                // Glide is bound to the application context, so these loads follow the
                // application's lifecycle, not this activity's.
                Glide.with(profile.getApplicationContext()).load(photoAsByte)
                        .into(profile.photo);
                Glide.with(profile.getApplicationContext()).load(signAsByte)
                        .into(profile.signature);


            }
            // A JSONException jumps past this line, so the overlay then stays visible.
            profile.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
