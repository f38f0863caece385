package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

/**
 * This class is responsible for processing the response received from the server when requesting DD RD late fees information.
 */
public final class DdRdLateFeesResponse implements Response.Listener<String> {

    public final DD_RD_Collection collection; // Reference to the parent DD_RD_Collection activity
    public final String installments; // Number of installments
    public final String schemeId; // Scheme ID
    public final String accountNo; // Account number

    /**
     * Constructor for DdRdLateFeesResponse.
     *
     * @param collection   The parent DD_RD_Collection activity
     * @param installments The number of installments
     * @param schemeId     The scheme ID
     * @param accountNo    The account number
     */
    public DdRdLateFeesResponse(DD_RD_Collection collection, String installments, String schemeId, String accountNo) {
        this.collection = collection;
        this.installments = installments;
        this.schemeId = schemeId;
        this.accountNo = accountNo;
    }

    /**
     * Called when a response is received from the server.
     *
     * @param response The response received from the server.
     */
    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Lates Fees",response1);
        // Hidden first so every path, including the auth-failure branch, ends with no spinner; it
        // is shown again only before the next load.
        ProgressHelper.hide(collection.activityRef);

        // Check for authentication failure
        if (response1.contains("Authantication Failed")){
            DD_RD_Collection.handleAuthFailure(collection);

        }else {
            try {
                // Parse the JSON response
                JSONObject jsonObject = new JSONObject(response1);
                JSONArray jsonArray = jsonObject.getJSONArray("Table");

                // Iterate through the JSON array to extract late fees information
                for (int i = 0; i<jsonArray.length();i++){
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    // Update the late fees value
                    collection.lateFeesValue = jsonObject1.optDouble("SumOfLateFees");
                    // Update the payable value
                    collection.payableValue = collection.installmentValue*Integer.parseInt(installments)+collection.lateFeesValue;

                    // Update the UI with the late fees information
                    String data1 = "\u20B9 "+String.valueOf(collection.lateFeesValue);
                    collection.lateFeesView.setText(data1);
                }
                // Show the progress bar while loading installment details
                ProgressHelper.show(collection.activityRef);
                // Load installment details using the provided scheme ID, number of installments, and account number
                collection.loadInstallmentDetails(schemeId,installments,accountNo);
            } catch (JSONException e) {
                ProgressHelper.hide(collection.activityRef);
                e.printStackTrace();
            }
        }
    }
}
