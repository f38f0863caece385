/*
 * Volley success callback for DdCollection. It either logs the user out on an
 * authentication-failure reply or fills the member profile views from a top-level JSON array.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import com.dornevia.digitalservices.employee_activities.DdCollection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DdCollectionProfileListener implements Response.Listener{

    public final DdCollection activity;

    public DdCollectionProfileListener(DdCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        Log.d("Profile Details", response);

        // This is a substring test on the raw body, run before any parsing. A failure reply
        // therefore never reaches the JSON code, and progressLayout is not touched on that path.
        if(response.contains("Authantication Failed")){

            DdCollection.logoutUser(activity);

        }else {

            try {
                // The body must be a JSON array, not an object; an object or plain text throws
                // JSONException.
                JSONArray jsonArray = new JSONArray(response);

                // Each row overwrites the same views, so the last row's values remain. An empty
                // array changes nothing in them but still hides progressLayout.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    activity.branchView.setText(jsonObject.optString("BranchName"));
                    DdCollection ddCollection = activity;
                    // BranchId goes through optInt, so a missing value is stored in savingId as
                    // "0".
                    ddCollection.savingId = String.valueOf(jsonObject.optInt("BranchId"));
                    activity.memberCodeView.setText(jsonObject.optString("MemberCode"));
                    activity.memberNameView.setText(jsonObject.optString("MemberName"));
                    activity.contactView.setText(jsonObject.optString("ContactNo"));
                }

                // Skipped on a JSON failure, where the catch below hides the progress layout.
                activity.progressLayout.setVisibility(View.GONE);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
                activity.progressLayout.setVisibility(View.GONE);
            }
        }
    }
}
