/*
 * Fills the member fields of the open-DD screen from a member-lookup response. The first row of
 * the reply's "Table" array gives the member id, name, contact number and Base64 photo and
 * signature, and Glide loads the images into the two image views. If the table is empty, all these
 * fields are cleared, memberId is reset to "0" and a "Member Code Not Found" toast is shown.
 */
package app.network;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DdMemberDetailsResponseListener implements com.android.volley.Response.Listener<String> {

    public final OpenDdByMember screen;

    public DdMemberDetailsResponseListener(OpenDdByMember dd) {
        this.screen = dd;
    }

    @Override
    public final void onResponse(String object) {
        String responseStr = (String) object;
        // The indicator is hidden before parsing, so it goes away whether parsing succeeds or
        // fails.
        ProgressHelper.hide(this.screen.loadingContext);
        Log.d("Response", responseStr);
        try {
            JSONArray table = (new JSONObject(responseStr)).getJSONArray("Table");
            if (table.length() > 0) {
                JSONObject jsonObject = table.getJSONObject(0);
                // optInt yields 0 when MemberId is missing or not numeric, which gives "0", the
                // same value the not-found branch stores.
                this.screen.memberId = String.valueOf(jsonObject.optInt("MemberId"));
                String memberName = jsonObject.optString("MemberName");
                String contactNo = jsonObject.optString("ContactNo");
                String photo = jsonObject.optString("Photo");
                String signature = jsonObject.optString("Signature");
                this.screen.memberNameView.setText(memberName);
                this.screen.contactView.setText(contactNo);
                // Flag 0 is Base64.DEFAULT. The raw bytes go straight to Glide, which turns them
                // into images.
                byte[] decode = Base64.decode(photo, 0);
                byte[] decode2 = Base64.decode(signature, 0);
                com.bumptech.glide.Glide.with(this.screen.activity).load(decode).into(this.screen.photoView);
                com.bumptech.glide.Glide.with(this.screen.activity).load(decode2).into(this.screen.signatureView);
            } else {
                this.screen.memberId = "0";
                this.screen.memberNameView.setText("");
                this.screen.contactView.setText("");
                this.screen.photoView.setImageDrawable(null);
                this.screen.signatureView.setImageDrawable(null);
                Toast.makeText(this.screen.activity, "Member Code Not Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.hide(this.screen.loadingContext);
            e.printStackTrace();
        }

    }
}
