package app.network;

import a2.r_2;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import app.util.ProgressHelper;

import com.dornevia.digitalservices.member_activities.OpenFdByMember;

import h2.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FdMemberResponseListener implements r_2.b_2 {
    public final OpenFdByMember member;

    public FdMemberResponseListener(OpenFdByMember member) {
        this.member = member;
    }

    @Override
    public void b(Object response) {
        ProgressHelper.hide(member.loadingIndicator);
        Log.d("Response", (String) response);

        try {
            JSONObject jsonObject = new JSONObject((String) response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");

            if (jsonArray.length() > 0) {
                JSONObject jobj = jsonArray.getJSONObject(0);

                member.memberId = String.valueOf(jobj.optInt("MemberId"));
                String memberName = jobj.optString("MemberName");
                String contactNo = jobj.optString("ContactNo");
                String photo = jobj.optString("Photo");
                String sign = jobj.optString("Signature");

                member.memberNameView.setText(memberName);
                member.contactView.setText(contactNo);

                byte[] photoBytes = Base64.decode(photo, Base64.DEFAULT);
                byte[] signBytes = Base64.decode(sign, Base64.DEFAULT);

                c_2.e(member.context).q(photoBytes).w(member.photoView);
                c_2.e(member.context).q(signBytes).w(member.signView);
            } else {
                Toast.makeText(member.context, "Member not Found", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            ProgressHelper.hide(member.loadingIndicator);
            e.printStackTrace();
        }
    }
}
