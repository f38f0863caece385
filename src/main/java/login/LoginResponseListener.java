/*
 * Handles the employee login reply. It reads the row fields from the JSON "Table" array. When at
 * least one row is present, it clears the session, stores those fields with the login id and login
 * type 2, then opens Main2Activity and closes the login screen. Otherwise it hides the progress
 * layout and asks for valid details.
 */
package login;

import com.android.volley.Response;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import session.SessionHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener<String> {
    public final EmployeeLoginNewActivity activity;
    public final String loginId;

    public LoginResponseListener(EmployeeLoginNewActivity employeeLoginNewActivity, String loginId) {
        this.activity = employeeLoginNewActivity;
        this.loginId = loginId;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A reply containing "ress" shows the invalid-credentials toast, but execution does
            // not return here, so the JSON parsing below still runs and decides the outcome.
            if (response.contains("ress")) {
                Toast.makeText(this.activity.activity, "Invalid Id or Password", Toast.LENGTH_SHORT).show();
                this.activity.progressLayout.setVisibility(View.INVISIBLE);
            }
            // The reply must be an object holding a "Table" array; a non-JSON reply or a missing
            // key throws JSONException, which the catch below only logs.
            JSONArray jSONArray = new JSONObject(response).getJSONArray("Table");
            String categoryId = null;
            String employeeId = null;
            String branchId = null;
            String branchName = null;
            String employeeName = null;
            String employeeCode = null;
            String designation = null;
            String auth = null;
            // Each row overwrites the previous values, so only the last row is stored. optInt
            // gives 0 for a missing number, stored as "0", and optString gives "" for a missing
            // text.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                categoryId = String.valueOf(jSONObject.optInt("CategoryId"));
                employeeId = String.valueOf(jSONObject.optInt("EmployeeId"));
                branchId = String.valueOf(jSONObject.optInt("BranchId"));
                branchName = jSONObject.optString("BranchName");
                employeeName = jSONObject.optString("EmployeeName");
                employeeCode = jSONObject.optString("EmployeeCode");
                designation = jSONObject.optString("Designation");
                auth = jSONObject.optString("G_Auth");
            }

            if (jSONArray.length() != 0) {
                // Clearing first keeps values from an earlier member login out of this employee
                // session.
                SessionHelper.clearSession(this.activity.activity);

                // Each value goes through its own editor on the "BANK" preferences, and apply
                // writes it asynchronously.
                SharedPreferences.Editor edit = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit.putString("category_id", categoryId);
                edit.apply();
                SharedPreferences.Editor edit2 = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit2.putString("employee_id", employeeId);
                edit2.apply();
                SessionHelper.saveBranchId(this.activity.activity, branchId);
                SharedPreferences.Editor edit3 = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit3.putString("branch_name", branchName);
                edit3.apply();
                SharedPreferences.Editor edit4 = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit4.putString("employee_name", employeeName);
                edit4.apply();
                SharedPreferences.Editor edit5 = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit5.putString("employee_code", employeeCode);
                edit5.apply();
                SharedPreferences.Editor edit6 = this.activity.activity.getSharedPreferences("BANK", Context.MODE_PRIVATE).edit();
                edit6.putString("designation", designation);
                edit6.apply();
                SessionHelper.saveAuth(this.activity.activity, auth);
                // Type 2 marks an employee login; the member listener stores 1.
                SessionHelper.saveLoginType(this.activity.activity, 2);
                SessionHelper.saveLoginId(this.activity.activity, this.loginId);
                this.activity.startActivity(new Intent(this.activity.activity, Main2Activity.class));
                // Finishing the activity removes the login screen from the back stack, so Back
                // does not return to it.
                this.activity.finish();
                return;
            }
            // Reached only when "Table" is empty.
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity.activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
