/*
 * Handles the server reply to the member loan list request and turns it into navigation to a
 * payment screen. onResponse parses the reply as a JSON object and takes its "Table" array. When
 * that array has rows, it serializes the array back to text and passes it as the "json" extra,
 * with a "title", to an installment screen chosen from mode and type, and the loan list screen
 * then finishes. A reply with no keys or an empty table instead dismisses the progress dialog and
 * shows a toast asking for a valid policy code.
 */
package app.loan;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayActivity;
import com.dornevia.digitalservices.investment.MemberPolicyPayNoEmiActivity;
import com.dornevia.digitalservices.member_activities.Pay_DD_RD_Activity;
import com.dornevia.digitalservices.member_activities.Pay_Type2Emi_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class LoanListResponse implements com.android.volley.Response.Listener<String> {
    // Selects the screen to open; this listener is always created with mode 6.
    public final int mode;
    public final MemberLoanListActivity activity;
    /**
     * Compared with equals against "loan", "loan_without_emi" and "t2"; because mode is 6, a null
     * type throws NullPointerException in onResponse.
     */
    public final String type;

    public LoanListResponse(MemberLoanListActivity activity, String type) {
        this.mode = 6;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("response", response);
            JSONObject jsonObject = new JSONObject(response);
            // An empty object serializes as "{}", length 2, so this passes only when the reply has
            // at least one key; a reply of {"Table":[]} passes here and is stopped by the length
            // check below.
            if (jsonObject.toString().length() > 2) {
                // getJSONArray throws JSONException when "Table" is missing or not an array; the
                // catch then dismisses the dialog but shows no toast.
                JSONArray jsonArray = jsonObject.getJSONArray("Table");
                if (!(jsonArray.length() == 0)) {
                    // The whole array, not a single row, is handed on as text under "json".
                    String json = jsonArray.toString();
                    Intent intent1 = null;
                    if (mode == 2) {
                        Intent intent2 = new Intent(activity.getContext(), Pay_DD_RD_Activity.class);
                        intent2.putExtra("title", "RD Installments");
                        intent2.putExtra("json", json);
                        intent1 = intent2;
                    } else if (mode == 3) {
                        Intent intent2 = new Intent(activity.getContext(), Pay_DD_RD_Activity.class);
                        intent2.putExtra("title", "DD Installments");
                        intent2.putExtra("json", json);
                        intent1 = intent2;
                    } else if (mode == 6 && type.equals("loan")) {
                        Intent newIntent = new Intent(activity.getContext(), MemberPolicyPayActivity.class);
                        newIntent.putExtra("title", "Loan Installments");
                        newIntent.putExtra("json", json);
                        intent1 = newIntent;
                    } else if (mode == 6 && type.equals("loan_without_emi")) {
                        Intent newIntent = new Intent(activity.getContext(), MemberPolicyPayNoEmiActivity.class);
                        newIntent.putExtra("title", "Loan Without EMI Installments");
                        newIntent.putExtra("json", json);
                        intent1 = newIntent;
                    } else if (mode == 6 && type.equals("t2")) {
                        Intent newIntent = new Intent(activity.getContext(), Pay_Type2Emi_Activity.class);
                        newIntent.putExtra("title", "Type 2 EMI");
                        newIntent.putExtra("json", json);
                        intent1 = newIntent;
                    } else if (mode == 0) {
                        Intent newIntent = new Intent(activity.getContext(), Pay_DD_RD_Activity.class);
                        newIntent.putExtra("title", "Policy Installments");
                        newIntent.putExtra("json", json);
                        intent1 = newIntent;
                    }
                    // No screen matched, so nothing is started and this screen stays open.
                    if (intent1 == null) {
                        return;
                    }
                    // Every started screen also gets an "intent" extra of 0 alongside title and
                    // json.
                    intent1.putExtra("intent", 0);
                    activity.startActivity(intent1);
                    // Finishing right after startActivity takes the list screen off the back
                    // stack, so going back from the payment screen does not return here.
                    activity.finish();
                    return;
                }
            }
            // Reached when the reply has no keys or its table is empty.
            ProgressHelper.dismiss(activity.getActivity());
            Toast.makeText(activity.getContext(), "Enter a valid Policy Code", Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            ProgressHelper.dismiss(activity.getActivity());
            e.printStackTrace();
        }
    }
}
