/*
 * Hides progress first, then reads MemberId, MemberName, ContactNo, Photo and Signature from the
 * response. These values go into AddNewRDActivity's memberId field, its two text views and its two
 * image views.
 */
package app.employee.network;

import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;

import com.bumptech.glide.Glide;
import util.ProgressHelper;
import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the RD form from the first row of "Table". An empty table clears the member and shows "Member not Found".
 */
public final class MemberDetailsResponseListener implements Listener<String> {

    public final AddNewRDActivity activity;

    public MemberDetailsResponseListener(AddNewRDActivity addNewRDActivity) {
        this.activity=addNewRDActivity;
    }

    @Override
    public final void onResponse(String s) {
        // Hiding progress before parsing means the indicator disappears whether the response
        // parses or not.
        ProgressHelper.hide(activity.activity);
        Log.d("Response",s);
        try {
            JSONObject object=new JSONObject(s);
            JSONArray array=object.getJSONArray("Table");
            if (array.length()>0){
                JSONObject object1=array.getJSONObject(0);
                // memberId is kept as a string; a missing MemberId yields "0", the same value the
                // not-found branch writes.
                int id=object1.optInt("MemberId");
                activity.memberId= String.valueOf(id);
                String name=object1.optString("MemberName");
                String contact=object1.optString("ContactNo");
                String photoString=object1.optString("Photo");
                String signString=object1.optString("Signature");
                activity.memberNameText.setText(name);
                activity.contactText.setText(contact);
                // Photo and Signature arrive as Base64 text. The decoded bytes go to Glide, which
                // loads them into the image views asynchronously after this method returns.
                byte[] photoData = Base64.decode(photoString, Base64.DEFAULT);
                byte[] signData = Base64.decode(signString, Base64.DEFAULT);
                Glide.with(activity.context).load(photoData).into(activity.photoImage);
                Glide.with(activity.context).load(signData).into(activity.signImage);
            }else{
                // Clearing every field and image keeps a previous member's details from remaining
                // on screen after a lookup that finds no one.
                activity.memberId="0";
                activity.memberNameText.setText("");
                activity.contactText.setText("");
                activity.photoImage.setImageDrawable(null);
                activity.signImage.setImageDrawable(null);
                Toast.makeText(activity.context, "Member not Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing "Table" key or malformed JSON only prints the stack trace; the form keeps
            // what it showed before.
            ProgressHelper.hide(activity.activity);
            e.printStackTrace();
        }
    }
}
