/*
 * Handles the save reply on the add-DD screen. After passing progressDialog to
 * ProgressHelper.hide, it takes Column2 from the first "Table" row and passes it to showConfirm
 * with 2. A JSON object with no keys, or any JSONException, shows a "Some thing Missing" toast
 * instead.
 */
package app.employee.network;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class SaveDdResponse implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public SaveDdResponse(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        // The dialog is handled before parsing, so this happens even when the reply cannot be
        // used.
        ProgressHelper.hide(activity.progressDialog);
        Log.d("SaveRd",response1);
        try {
            JSONObject jsonObject=new JSONObject(response1);
            // A reply with no keys reaches the toast here; a reply without "Table" throws and
            // reaches the toast in the catch.
            if (jsonObject.length()>0){
                // An empty Table array also throws at getJSONObject(0) and lands in the catch,
                // which shows the same toast.
                String msg=jsonObject.getJSONArray("Table").getJSONObject(0).optString("Column2");
                activity.showConfirm(msg,2);
            }
            else {
                Toast.makeText(activity.context,"Some thing Missing",Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressDialog);
            e.printStackTrace();
            Toast.makeText(activity.context,"Some thing Missing",Toast.LENGTH_SHORT).show();
        }
    }
}
