/*
 * Handles the employee login response. When the Table array has rows, it clears the stored session
 * and saves the employee's category, id, branch, name, code, designation and G_Auth, along with
 * login type 2 and the typed user id. It then opens Main2Activity and closes the login screen. An
 * empty Table instead hides the progress layout and asks for valid details. The login type 2
 * written here is the value SplashRunnable later checks to open Main2Activity directly.
 */
package app.network;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import session.SessionHelper;

import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.member_activities.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener<String> {
    public final LoginActivity activity;
    /**
     * The id the user entered; it is saved as the login id, rather than any value taken from the
     * response.
     */
    public final String userId;

    public LoginResponseListener(LoginActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");

            String empId = null, bId = null, bName = null, desg = null;
            String code = null, catId = null, name = null, gAuth = null;
            // Each pass overwrites the same locals, so only the last row's values are saved; with
            // no rows they stay null and the else branch runs.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);

                // optInt turns a missing or non-numeric id into 0, which is stored as the text
                // "0".
                catId = String.valueOf((jobj.optInt("CategoryId")));
                empId = String.valueOf(jobj.optInt("EmployeeId"));
                bId = String.valueOf((jobj.optInt("BranchId")));
                bName = jobj.optString("BranchName");
                name = jobj.optString("EmployeeName");
                code = jobj.optString("EmployeeCode");
                desg = jobj.optString("Designation");
                gAuth = jobj.optString("G_Auth");
            }
            if (jsonArray.length() != 0) {
                // The session is cleared before any new value is written; clearing it afterwards
                // could remove this login's values.
                SessionHelper.clearSession(activity.activityContext);
                // Every key goes into the private BANK preferences file, each through its own
                // editor and an asynchronous apply(). apply() updates the in-memory copy at once,
                // so later reads in this process see the values.
                SharedPreferences.Editor editor = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                editor.putString("category_id", catId);
                editor.apply();

                SharedPreferences.Editor edit = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit.putString("employee_id", empId);
                edit.apply();

                SessionHelper.saveBranchId(activity, bId);

                SharedPreferences.Editor editor1 = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                editor1.putString("branch_name", bName);
                editor1.apply();

                SharedPreferences.Editor editorNew = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                editorNew.putString("employee_name", name);
                editorNew.apply();

                SharedPreferences.Editor editor2 = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                editor2.putString("employee_code", code);
                editor2.apply();

                SharedPreferences.Editor edit5 = activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit5.putString("designation", desg);
                edit5.apply();

                SessionHelper.saveGAuth(activity, gAuth);
                SessionHelper.saveLoginType(activity, 2);
                SessionHelper.saveLoginId(activity, userId);

                // finish() removes the login screen, so pressing Back in Main2Activity does not
                // return to it.
                Intent intent = new Intent(activity, Main2Activity.class);
                activity.startActivity(intent);
                activity.finish();

            } else {
                activity.progressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
