/*
 * Fills the amount section of the type-2 EMI screen from the "Table" array of a JSON reply. Each
 * row sets loanAmount, remainingAmount and interestAmount from SubmittedAmount, RemainingAmount
 * and InterestAmount, shows each with a rupee-sign prefix, and derives dueAmount as remaining plus
 * interest. The lower layout is made visible only when the table has at least one row. The
 * progress layout is hidden on both the success path and the JSONException path.
 */
package app.employee.network;

import android.view.View;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EmiAmountsResponse implements Response.Listener<String> {

    public final Type2EmiCollection collection;

    public EmiAmountsResponse(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // With an empty table the amount views keep their earlier text and the lower layout is
            // left as it was.
            if (jsonArray.length() != 0){
                for (int i = 0; i<jsonArray.length(); i++){
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    collection.loanAmount = jsonObject1.optDouble("SubmittedAmount");
                    String data2 = "\u20B9 "+String.valueOf(collection.loanAmount);
                    collection.sumAssuredView.setText(data2);
                    collection.remainingAmount = jsonObject1.optDouble("RemainingAmount");
                    String data3 = "\u20B9 "+String.valueOf(collection.remainingAmount);
                    // The remaining amount is shown in remarkAmountView, while remainingAmountView
                    // below receives the due total.
                    collection.remarkAmountView.setText(data3);
                    collection.interestAmount = jsonObject1.optDouble("InterestAmount");
                    String data4 = "\u20B9 "+String.valueOf(collection.interestAmount);
                    collection.interestAmountView.setText(data4);

                    // Example: RemainingAmount 12000 and InterestAmount 800 give dueAmount
                    // 12800.0, shown as "₹ 12800.0". A missing key gives NaN through optDouble,
                    // and the NaN carries into the sum.
                    collection.dueAmount = collection.remainingAmount+collection.interestAmount;
                    String data6 = "\u20B9 "+String.valueOf(collection.dueAmount);
                    collection.remainingAmountView.setText(data6);
                }
                collection.lowerLayout.setVisibility(View.VISIBLE);
            }
            // Not reached when parsing throws; the catch below then hides the progress layout.
            collection.progressLayout.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
            collection.progressLayout.setVisibility(View.GONE);
        }

    }
}
