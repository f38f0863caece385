/*
 * Handles the reply to an RD save. It hides progress, then passes the first row's Column2 text to
 * the activity's confirm dialog together with 2. When the reply is an empty object or cannot be
 * parsed, it shows a generic failure toast instead.
 */
package app.employee.network;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class AddNewRdSaveResponse implements Response.Listener<String> {
    public final AddNewRDActivity activity;

    public AddNewRdSaveResponse(AddNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String stringResponse) {
        // Progress is hidden before parsing, so every outcome leaves the indicator cleared.
        ProgressHelper.hide(activity.activity);
        Log.d("SaveRd", stringResponse);

        try {
            JSONObject jsonRootObject = new JSONObject(stringResponse);

            // length counts top-level keys, so "{}" reaches the else toast, while an object
            // lacking "Table" throws and reaches the catch toast.
            int len = jsonRootObject.length();

            if(len > 0) {
                JSONArray array = jsonRootObject.getJSONArray("Table");
                JSONObject object = array.getJSONObject(0);

                String message = object.optString("Column2");
                // The server's Column2 text is shown as it is. An empty "Table" throws before
                // reaching this point and gets the toast in the catch.
                activity.showConfirmDialog(message, 2);
            } else {
                Toast.makeText(activity.context, "Some Thing went Wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
            Toast.makeText(activity.context, "Some Thing went Wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
