package login;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import session.SessionHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the member login reply. On success it stores the session as login type 1 and opens
 * MainActivity.
 */
public final class MemberLoginResponseListener implements Response.Listener<String> {
    public final EmployeeLoginNewActivity activity;

    public final String userId;

    public final String memberCode;

    public MemberLoginResponseListener(EmployeeLoginNewActivity employeeLoginNewActivity, String str, String str2) {
        this.activity = employeeLoginNewActivity;
        this.userId = str;
        this.memberCode = str2;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        try {
            // This reply is a top-level array, unlike the employee reply's "Table" object.
            JSONArray jSONArray = new JSONArray(str);
            String str2 = null;
            String str3 = null;
            String str4 = null;
            String str5 = null;
            int i = 0;
            // The last element wins.
            while (i < jSONArray.length()) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                str2 = String.valueOf(jSONObject.optInt("MemberId"));
                str3 = jSONObject.optString("MemberName");
                str4 = String.valueOf(jSONObject.optInt("BranchId"));
                str5 = jSONObject.optString("G_Auth");
                i++;
            }
            // Success depends only on a non-empty MemberName. An empty array leaves it null, and a
            // missing field gives "".
            if (str3 != null && !str3.isEmpty()) {
                // The session is cleared before saving, so values from an earlier employee login
                // are dropped.
                SessionHelper.clearSession(this.activity.activity);

                SessionHelper.saveMemberId(this.activity.activity, str2);
                SessionHelper.saveMemberName(this.activity.activity, str3);
                SessionHelper.saveBranchId(this.activity.activity, str4);
                Context context = this.activity.activity;
                String str6 = this.userId;
                SharedPreferences.Editor edit = context.getSharedPreferences("BANK", 0).edit();
                edit.putString("user_id", str6);
                edit.apply();
                // The login id stored here is the member code, not the user id.
                SessionHelper.saveLoginId(this.activity.activity, this.memberCode);
                SessionHelper.saveLoginType(this.activity.activity, 1);
                SessionHelper.saveAuth(this.activity.activity, str5);
                Log.d("login as", String.valueOf(SessionHelper.getLoginType(this.activity.activity)));
                Log.d("login id", SessionHelper.getLoginId(this.activity.activity));
                this.activity.startActivity(new Intent(this.activity.activity, MainActivity.class));
                this.activity.finish();
                return;
            }
            this.activity.progressLayout.setVisibility(8);
            Toast.makeText(this.activity.activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.progressLayout.setVisibility(8);
            Toast.makeText(this.activity.activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        }
    }
}
