/*
 * Turns a referral income response into rows on AppReferralIncomeActivity. Entries of the JSON
 * "Table" array become ReferralIncome items in the activity's referralItems. These are shown in
 * the recycler_ari view through a new ReferralIncomeAdapter with a vertical layout.
 */
package app.referral;

import app.keyvalue.ReferralIncomeAdapter;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.income_report.AppReferralIncomeActivity;

import java.util.ArrayList;

import model.ReferralIncome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class TeamResponseListener implements Response.Listener<String> {
    public final AppReferralIncomeActivity activity;

    public TeamResponseListener(AppReferralIncomeActivity activity){
        this.activity = activity;
    }


    @Override
    public void onResponse(String response) {
        Log.d("TeamView Response",response);

        // The list is replaced before parsing, so a failed parse leaves it empty or partly filled
        // and the view is not updated.
        activity. referralItems = new ArrayList<>();

        try {

            // Progress stays visible until parsing ends: it is hidden after the loop or in the
            // catch block.
            JSONObject mainObject = new JSONObject(response);
            JSONArray jsonArray = mainObject.getJSONArray("Table");

            for (int a = 0; a < jsonArray.length(); a++) {

                JSONObject jsonObject = jsonArray.getJSONObject(a);
                // Rows are numbered from 1 in array order.
                String serial = String.valueOf(a + 1);
                String referralDate = jsonObject.optString("TransactionDate");
                String mCode = jsonObject.optString("MemberCode");
                String mName = jsonObject.optString("MemberName");
                // A missing Amount becomes NaN and is shown as "NaN", and 150 is shown as "150.0";
                // a missing Level shows "0".
                String mIncome = String.valueOf(jsonObject.optDouble("Amount"));
                String mLevel = String.valueOf(jsonObject.optInt("Level"));
                String iFrom = jsonObject.optString("IncomeFrom");

                activity.referralItems.add(new ReferralIncome(serial,referralDate,mCode,mName,mIncome,mLevel,iFrom));
            }

            ProgressHelper.hideProgress(activity.activity);

            ArrayList<ReferralIncome> membersList = activity.referralItems ;
            Context context=activity.context;
            RecyclerView recyclerView = activity.findViewById(R.id.recycler_ari);

            ReferralIncomeAdapter referralIncomeAdapter = new ReferralIncomeAdapter(context,membersList);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(referralIncomeAdapter);
            recyclerView.setNestedScrollingEnabled(false);


        }catch (JSONException exception){
            // Bad JSON or a missing Table array only hides progress and prints the stack trace.
            ProgressHelper.hideProgress(activity.activity);
            exception.printStackTrace();
        }

    };

}
