/*
 * Fills the Pay_Loan_Activity's items with one PaymentOption per Table row. It then opens the
 * activity's list dialog for the given TextView and text, and hides the progress layout. The items
 * list is replaced first, so each reply starts from an empty list.
 */
package app.network;

import android.view.View;
import android.widget.TextView;

import com.dornevia.digitalservices.member_activities.Pay_Loan_Activity;

import java.util.ArrayList;

import model.PaymentOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoanTypeResponseListener implements com.android.volley.Response.Listener<String> {
    public final Pay_Loan_Activity activity;
    public final TextView view;
    public final String text;

    public LoanTypeResponseListener(Pay_Loan_Activity activity, TextView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void onResponse(String response) {
        try {

            activity.items = new ArrayList<>();
            JSONObject rootObject = new JSONObject(response);
            JSONArray tableArray = rootObject.getJSONArray("Table");

            for (int i = 0; i < tableArray.length(); i++) {
                JSONObject item = tableArray.getJSONObject(i);
                // A missing Id becomes 0 through optInt.
                int id = item.optInt("Id");
                String name = item.optString("Name");

                activity.items.add(new PaymentOption(id, name));
            }

            // The dialog opens only after every row is added. A JSON error jumps straight to the
            // catch, which just prints the trace.
            activity.showListDialog(view, text);
            activity.progressLayout.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
