/*
 * Fills the AddNewDDActivity member section from a member lookup. The first "Table" row supplies
 * the member id, name, contact number and Base64 photo and signature, which Glide renders into the
 * image views. With no rows, it clears those fields, resets the stored member id and warns that
 * the code was not found.
 */
package app.employee.network;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;

import com.android.volley.Response;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for AddNewDDActivity member details responses
 */
public final class AddNewDDMemberResponseListener implements Response.Listener<String> {
    public final AddNewDDActivity activity;

    public AddNewDDMemberResponseListener(AddNewDDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        // Progress is hidden before parsing, so every outcome, including a JSON error, leaves the
        // screen idle.
        ProgressHelper.hide(activity.progressLayout);
        Log.d("Response", response1);

        try {
            JSONObject object = new JSONObject(response1);
            JSONArray array = object.getJSONArray("Table");
            if (array.length() > 0) {
                object = array.getJSONObject(0);

                activity.memberId = String.valueOf(object.optInt("MemberId"));
                String name = object.optString("MemberName");
                String no = object.optString("ContactNo");
                String photo = object.optString("Photo");
                String sign = object.optString("Signature");

                activity.memberName.setText(name);
                activity.contact.setText(no);

                // The images arrive as Base64 text and are decoded to raw bytes, which Glide then
                // loads into the views asynchronously.
                byte[] b1 = Base64.decode(photo, Base64.DEFAULT);
                byte[] b2 = Base64.decode(sign, Base64.DEFAULT);

                Glide.with(activity.context).load(b1).into(activity.photo);
                Glide.with(activity.context).load(b2).into(activity.signature);
            } else {
                // Reset to "0", the same text the found branch produces for a missing MemberId.
                // Every field that branch fills is cleared as well, so nothing from an earlier
                // member stays on screen.
                activity.memberId = "0";
                activity.memberName.setText("");
                activity.contact.setText("");
                activity.photo.setImageDrawable(null);
                activity.signature.setImageDrawable(null);
                Toast.makeText(activity.context, "Member Code Not Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.hide(activity.progressLayout);
            e.printStackTrace();
        }
    }
}
