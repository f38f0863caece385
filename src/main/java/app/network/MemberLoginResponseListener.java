/*
 * Volley success callback for member login, which parses the response as a JSON array of member
 * rows. If the result has a non-empty member name, it clears the session and saves that member's
 * id, name, branch id and auth token together with the entered user id and password. It then
 * starts MainActivity and finishes LoginActivity. Otherwise, or on unparseable JSON, it hides the
 * progress layout and shows an "Enter Valid Details" toast.
 */
package app.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHelper;

public final class MemberLoginResponseListener implements com.android.volley.Response.Listener<String> {
    public final LoginActivity activity;
    /**
     * The user id and password as entered on the login screen. They are stored only when the login
     * succeeds.
     */
    public final String userId;
    public final String password;

    @Override
    public final void onResponse(String rawResponse) {
        String response = (String) rawResponse;
        try {
            JSONArray myArray = new JSONArray(response);
            String memberName = null;
            String memberId = null;
            String role = null;
            String auth = null;

            // Each pass overwrites the four values, so only the last row is kept. An empty array
            // leaves memberName null and takes the failure branch.
            for (int i = 0; i < myArray.length(); i++) {
                JSONObject obj = myArray.getJSONObject(i);
                int time = obj.optInt("MemberId");
                memberId = String.valueOf(time);
                memberName = obj.optString("MemberName");
                // BranchId is held in role and later saved as the branch id.
                time = obj.optInt("BranchId");
                role = String.valueOf(time);
                String schemeId = obj.optString("G_Auth");
                auth = schemeId;
            }
            // A row whose MemberName is missing gives an empty string from optString, so it is
            // treated as a failed login.
            if (memberName != null && !memberName.isEmpty()) {
                // The session is cleared before any new value is written, so the saves that follow
                // are not erased by it.
                SessionHelper.clearSession(activity.activityContext);
                SessionHelper.saveMemberId(activity, memberId);
                SessionHelper.saveMemberName(activity, memberName);
                SessionHelper.saveBranchId(activity, role);
                Context context = activity;
                String userId = this.userId;
                // The entered user id goes into the private "BANK" preferences under "user_id",
                // apart from SessionHelper. apply() writes it asynchronously.
                SharedPreferences.Editor myEdit = context.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                myEdit.putString("user_id", userId);
                myEdit.apply();
                SessionHelper.savePassword(activity, password);
                SessionHelper.saveLoginType(activity, 1);
                SessionHelper.setLoggedIn(activity, 1);
                SessionHelper.saveAuthToken(activity, auth);

                // Finishing LoginActivity after starting MainActivity keeps the login screen off
                // the back stack.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            // Malformed JSON gets the same handling as a response without a member name.
            e1.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        }
    }

    public MemberLoginResponseListener(LoginActivity activity, String userId, String password) {
        this.activity = activity;
        this.userId = userId;
        this.password = password;
    }


}
