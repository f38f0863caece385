/*
 * Fills the policy payment screen's list of selectable options from a server reply, then opens the
 * selection dialog. Each "Table" row becomes a PaymentOption built from its Id and Name.
 * showListDialog then receives the text view and label this callback was built with.
 */
package app.loan;

import android.view.View;
import android.widget.TextView;

import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;

import java.util.ArrayList;

import model.PaymentOption;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PolicyDatasetCallback implements com.android.volley.Response.Listener<String> {
    public final MemberPolicyPayActivity activity;
    public final TextView textView;
    public final String label;

    public PolicyDatasetCallback(MemberPolicyPayActivity activity, TextView textView, String label) {
        this.activity = activity;
        this.textView = textView;
        this.label = label;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // The list is replaced before parsing, so options from an earlier reply never carry
            // over. A reply that fails to parse leaves dataList empty and skips both the dialog
            // and the progress change.
            activity.dataList = new ArrayList<>();
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray1 = obj.getJSONArray("Table");
            int length = jsonArray1.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                int optInt = jsonObject1.optInt("Id");
                String optString = jsonObject1.optString("Name");
                ArrayList<PaymentOption> arrayList = activity.dataList;
                arrayList.add(new PaymentOption(optInt, optString));
            }
            activity.showListDialog(textView, label);
            activity.getProgressLayout().setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
