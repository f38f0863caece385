/*
 * Looks up a member for the OpenRdByMember screen. From the "Table" array of a JSON reply it takes
 * the first row, records memberId, shows the name and contact, and loads the Base64 photo and
 * signature through Glide. An empty table clears those fields and shows a "Member not Found"
 * toast. The progress indicator is dismissed before parsing.
 */
package app.network;

import com.android.volley.Response;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.OpenRdByMember;
import com.bumptech.glide.Glide;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RdMemberResponseListener implements Response.Listener<String> {
    public final OpenRdByMember member;

    public RdMemberResponseListener(OpenRdByMember member) {
        this.member = member;
    }

    @Override
    public final void onResponse(String o) {
        String response = (String) o;
        ProgressHelper.dismiss(member.progressContext);
        Log.d("Response", response);

        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsArray = object.getJSONArray("Table");

            // Only row 0 is read and any extra rows are ignored; a missing MemberId reads as 0,
            // giving memberId "0", the same value the not-found branch sets.
            if (jsArray.length() > 0) {
                JSONObject object2 = jsArray.getJSONObject(0);
                member.memberId = String.valueOf(object2.optInt("MemberId"));
                String name = object2.optString("MemberName");
                String contact = object2.optString("ContactNo");
                String photo = object2.optString("Photo");
                String sign = object2.optString("Signature");
                member.memberNameView.setText(name);
                member.contactView.setText(contact);

                // Flag 0 is Base64.DEFAULT; Glide then receives the raw bytes with member.context
                // and decodes the image itself.
                byte[] photoAsByte = Base64.decode(photo, 0);
                byte[] signAsByte = Base64.decode(sign, 0);
                Glide.with(member.context).load(photoAsByte)
                        .into(member.photoImage);
                Glide.with(member.context).load(signAsByte)
                        .into(member.signImage);

            } else {
                // Previously shown member fields and memberId are cleared.
                member.memberId = "0";
                member.memberNameView.setText("");
                member.contactView.setText("");
                member.photoImage.setImageDrawable(null);
                member.signImage.setImageDrawable(null);
                Toast.makeText(member.context, "Member not Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {

            ProgressHelper.dismiss(member.progressContext);
            e.printStackTrace();
        }
    }
}
