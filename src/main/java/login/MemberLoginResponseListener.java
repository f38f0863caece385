/*
 * Handles the member login reply, a JSON array of member rows. If the last row carries a non-empty
 * member name, it clears the session, saves the member id, name, branch, user id, member code and
 * auth, sets login type 1, and opens MainActivity. An empty or unnamed result and unparsable JSON
 * both end in the "Enter Valid Details" toast with the progress layout hidden.
 */
package login;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import session.SessionHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberLoginResponseListener implements Response.Listener<String> {
    public final EmployeeLoginNewActivity activity;

    public final String userId;

    public final String memberCode;

    public MemberLoginResponseListener(EmployeeLoginNewActivity employeeLoginNewActivity, String userId, String memberCode) {
        this.activity = employeeLoginNewActivity;
        this.userId = userId;
        this.memberCode = memberCode;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The top level must be an array; an object or plain text throws and goes to the
            // catch.
            JSONArray jSONArray = new JSONArray(response);
            String memberId = null;
            String memberName = null;
            String branchId = null;
            String auth = null;
            int i = 0;
            // The last element wins.
            while (i < jSONArray.length()) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // A missing MemberId or BranchId becomes "0" through optInt.
                memberId = String.valueOf(jSONObject.optInt("MemberId"));
                memberName = jSONObject.optString("MemberName");
                branchId = String.valueOf(jSONObject.optInt("BranchId"));
                auth = jSONObject.optString("G_Auth");
                i++;
            }
            // Success depends only on the name: an empty array leaves it null, and a row without
            // MemberName gives "".
            if (memberName != null && !memberName.isEmpty()) {
                SessionHelper.clearSession(this.activity.activity);

                SessionHelper.saveMemberId(this.activity.activity, memberId);
                SessionHelper.saveMemberName(this.activity.activity, memberName);
                SessionHelper.saveBranchId(this.activity.activity, branchId);
                Context context = this.activity.activity;
                SharedPreferences.Editor edit = context.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                // user_id is written straight to the "BANK" preferences instead of through
                // SessionHelper.
                edit.putString("user_id", this.userId);
                edit.apply();
                // The member code is stored as the login id, and type 1 marks a member login.
                SessionHelper.saveLoginId(this.activity.activity, this.memberCode);
                SessionHelper.saveLoginType(this.activity.activity, 1);
                SessionHelper.saveAuth(this.activity.activity, auth);
                // These logs read the values back from the session just saved.
                Log.d("login as", String.valueOf(SessionHelper.getLoginType(this.activity.activity)));
                Log.d("login id", SessionHelper.getLoginId(this.activity.activity));
                this.activity.startActivity(new Intent(this.activity.activity, MainActivity.class));
                this.activity.finish();
                return;
            }
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity.activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            // 8 is the value of View.GONE.
            this.activity.progressLayout.setVisibility(8);
            Toast.makeText(this.activity.activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        }
    }
}
