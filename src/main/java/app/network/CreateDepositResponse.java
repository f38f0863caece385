/*
 * Parses a Volley string response holding a top-level JSON array into the activity's optionList of
 * NameIdItem entries. It then hides progress, shows the activity's dialog and hands the list to
 * CreateDepositActivity.showChoiceList with the code 3. A parse failure only hides progress, and
 * the dialog stays closed.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.CreateDepositActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.NameIdItem;
import util.ProgressHelper;

public final class CreateDepositResponse implements com.android.volley.Response.Listener<String> {
    public final CreateDepositActivity activity;

    public CreateDepositResponse(CreateDepositActivity createDepositActivity) {
        this.activity = createDepositActivity;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        // Replaced before parsing, so each response starts from an empty list; a failure part way
        // leaves only the rows read before it.
        this.activity.optionList = new ArrayList<>();
        Log.d("resonse", str);
        try {
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optInt yields 0 for a missing or non-numeric Id, so such a row gets the id "0",
                // while 12 becomes "12".
                this.activity.optionList.add(new NameIdItem(jsonObject.optString("Name"), String.valueOf(jsonObject.optInt("Id"))));
            }
            ProgressHelper.hide(this.activity.progressContext);
            this.activity.dialog.show();
            CreateDepositActivity createDepositActivity = this.activity;
            CreateDepositActivity.showChoiceList(createDepositActivity, createDepositActivity.optionList, 3);
        } catch (JSONException e) {
            ProgressHelper.hide(this.activity.progressContext);
            e.printStackTrace();
        }
    }
}
