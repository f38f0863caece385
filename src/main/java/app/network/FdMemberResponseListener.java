/*
 * Handles the member lookup response on the OpenFdByMember screen. It hides the progress
 * indicator, then, when the Table array has a row, stores the member id on the screen and shows
 * the name and contact number. It also decodes the Base64 photo and signature so that Glide can
 * display them. An empty Table only shows a short toast.
 */
package app.network;

import com.android.volley.Response;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdMemberResponseListener implements Response.Listener<String> {
    public final OpenFdByMember member;

    public FdMemberResponseListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public void onResponse(String response) {
        ProgressHelper.hide(member.loadingIndicator);
        Log.d("Response", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");

            if (jsonArray.length() > 0) {
                JSONObject jobj = jsonArray.getJSONObject(0);

                // optInt yields 0 when MemberId is absent or not numeric, so memberId becomes "0"
                // rather than staying unset.
                member.memberId = String.valueOf(jobj.optInt("MemberId"));
                String memberName = jobj.optString("MemberName");
                String contactNo = jobj.optString("ContactNo");
                String photo = jobj.optString("Photo");
                String sign = jobj.optString("Signature");

                member.memberNameView.setText(memberName);
                member.contactView.setText(contactNo);

                // Both strings are decoded with Base64.DEFAULT; an absent field gives an empty
                // string and therefore an empty byte array.
                byte[] photoBytes = Base64.decode(photo, Base64.DEFAULT);
                byte[] signBytes = Base64.decode(sign, Base64.DEFAULT);

                // Glide receives the raw bytes and decodes the image off the main thread before
                // setting it into each view.
                Glide.with(member.context).load(photoBytes).into(member.photoView);
                Glide.with(member.context).load(signBytes).into(member.signView);
            } else {
                Toast.makeText(member.context, "Member not Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
