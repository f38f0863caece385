/*
 * Handles the reply to the no-EMI save: each row of its "Table" array shows its Column2 text as a
 * toast, then MemberPolicyListActivity opens and this screen finishes. An empty object also leads
 * back to the list, with an error toast; an unparsable reply only shows the error toast.
 */
package app.loan;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberPolicyListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class NoEmiSaveListener implements Response.Listener<String> {
    public final MemberPolicyPayNoEmiActivity activity;

    public NoEmiSaveListener(MemberPolicyPayNoEmiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        String responsestring = (String) obj;
        Log.d("NOEmiResponse", responsestring);
        try {
            JSONObject jobject = new JSONObject(responsestring);
            // An object with no keys serializes as "{}", which has length 2, so only an empty
            // object takes the else branch; for example {"Table":[]} has length 12 and goes on to
            // navigate with no toast.
            if (jobject.toString().length() > 2) {
                // If "Table" is missing, the JSONException is logged, an error toast is shown and
                // the screen stays open.
                JSONArray jarray = jobject.getJSONArray("Table");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    String msg = object.optString("Column2");
                    Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
                }
                // Finishing after starting the list activity removes this screen from the back
                // stack.
                activity.startActivity(new Intent(activity.context, MemberPolicyListActivity.class));
                activity.finish();
            } else {
                Toast.makeText(activity.context, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
                MemberPolicyPayNoEmiActivity activity = this.activity;
                Intent intent = new Intent(activity.context, MemberPolicyListActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Error Saving Details. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
