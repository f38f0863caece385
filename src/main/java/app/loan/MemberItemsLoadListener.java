/*
 * Turns a "Table" array of Id/Name rows into PaymentOption entries on the activity. It then asks
 * the activity to show its item dialog for the given target view, with the value to preselect.
 */
package app.loan;

import android.view.View;
import android.widget.TextView;

import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import model.PaymentOption;

public final class MemberItemsLoadListener implements Response.Listener<String> {
    public final MemberPolicyPayNoEmiActivity activity;
    public final TextView targetView;
    public final String preselectedValue;

    /**
     * targetView and preselectedValue are only passed on to showItemDialog once the list has
     * loaded.
     */
    public MemberItemsLoadListener(MemberPolicyPayNoEmiActivity activity, TextView targetView, String preselectedValue) {
        this.activity = activity;
        this.targetView = targetView;
        this.preselectedValue = preselectedValue;
    }

    @Override
    public final void onResponse(String obj) {
        String itemList = (String) obj;
        try {
            // The list is replaced before parsing, so a failure partway through leaves only the
            // rows read so far, and the dialog is not opened.
            activity.items = new ArrayList<>();
            JSONArray jArray = new JSONObject(itemList).getJSONArray("Table");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                // Missing keys give an Id of 0 and an empty Name.
                int id = jObject.optInt("Id");
                String name = jObject.optString("Name");
                activity.items.add(new PaymentOption(id, name));
            }
            activity.showItemDialog(targetView, preselectedValue);
            // On a parse failure this is never reached; the catch below hides the overlay.
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
