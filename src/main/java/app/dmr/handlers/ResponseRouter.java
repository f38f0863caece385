/*
 * Routes a string reply to one of two screens, chosen by the mode given at construction. Mode 0
 * treats the target as FundRequestActivity and turns a fund request reply's Code and Message into
 * a result dialog. Any other mode treats the target as MemberPolicyListActivity and fills its list
 * of policies from a JSON array. The url is kept only to be logged beside the reply.
 */
package app.dmr.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyvalue.PolicyViewAdapter;
import com.dornevia.digitalservices.dmr.FundRequestActivity;
import com.dornevia.digitalservices.investment.MemberPolicyListActivity;

import model.LoanDetail;
import com.android.volley.Response;
import session.SessionHelper;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseRouter implements Response.Listener {
    public final String url;
    public final AppCompatActivity target;
    public final int mode;

    @Override
    public final void onResponse(Object response) {
        switch (this.mode) {
            case 0: {
                String url = this.url;
                // The cast holds only if the caller pairs mode 0 with a FundRequestActivity; any
                // other pairing throws ClassCastException.
                FundRequestActivity activity = (FundRequestActivity) this.target;
                String body = (String) response;
                Log.d("proceedFund", url + "\n" + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.optString("Code");
                    String message = jsonObject.optString("Message");
                    // Code "200" shows dialog type 3 titled "Success"; any other code shows type 4
                    // titled "Error", both with the server's Message.
                    if ("200".equals(code)) {
                        activity.showResultDialog(3, "Success", message);
                    } else {
                        activity.showResultDialog(4, "Error", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON object still gets an error dialog, with a fixed
                    // text in place of the server's message.
                    activity.showResultDialog(4, "Error", "Unable to Proceed");
                }
                return;
            }
            default: {
                String url = this.url;
                // Every mode other than 0 lands here, so the target must be a
                // MemberPolicyListActivity.
                MemberPolicyListActivity activity = (MemberPolicyListActivity) this.target;
                String body = (String) response;
                Log.d("Ben List Url", url);
                Log.d("Beneficiary List", body);
                Log.d("MemberId", SessionHelper.getMemberId(activity.getContext()));
                try {
                    JSONArray array = new JSONArray(body);
                    if (array.length() > 0) {
                        // The list is replaced only when the array has entries; an empty array
                        // leaves the previous list in place and shows a toast.
                        activity.beneficiaryList = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String policyCode = jsonObject.optString("PolicyCode");
                            jsonObject.optString("MemberCode");
                            String openDate = jsonObject.optString("OpenDate");
                            // optDouble gives NaN for a missing InsAmount, so the stored text
                            // becomes "NaN" rather than the parse failing.
                            String insAmount = String.valueOf(jsonObject.optDouble("InsAmount"));
                            String duration = jsonObject.optString("Duration");
                            String maturityDate = jsonObject.optString("MaturityDate");
                            String maturityAmount = jsonObject.optString("MaturityAmount");
                            String policyStatus = jsonObject.optString("PolicyStatus");
                            String maturityStatus = jsonObject.optString("MaturityStatus");
                            String policyType = jsonObject.optString("PolicyType");
                            ArrayList<LoanDetail> list = activity.beneficiaryList;
                            list.add(new LoanDetail(policyCode, openDate, insAmount, duration, maturityDate,
                                    maturityAmount, policyStatus, maturityStatus, policyType));
                            Context context = activity.getContext();
                            // The adapter, layout manager and nested scrolling setting are applied
                            // inside the loop, so the view is rebound after each added entry and
                            // the last pass shows the whole list.
                            PolicyViewAdapter adapter = new PolicyViewAdapter(context, activity.beneficiaryList, 1);
                            RecyclerView view = activity.getRecyclerView();
                            view.setLayoutManager(new LinearLayoutManager(activity.getContext()));
                            activity.getRecyclerView().setAdapter(adapter);
                            activity.getRecyclerView().setNestedScrollingEnabled(false);
                        }
                    } else {
                        Toast.makeText(activity.getContext(), "No Data found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure only prints the stack trace; entries added before the
                    // failure stay in the list.
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public ResponseRouter(String url, AppCompatActivity target, int mode) {
        this.mode = mode;
        this.url = url;
        this.target = target;
    }
}
