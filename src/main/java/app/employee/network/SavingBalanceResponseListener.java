/*
 * Loads saving balance data into DD_RD_Collection. A body containing "Authantication Failed" goes
 * to handleAuthFailure. Otherwise, each row of "Table" sets accountBalance, savingAccountNo and
 * savingId and updates the two text views.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;

import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SavingBalanceResponseListener implements Listener<String> {
    public final DD_RD_Collection collection;

    public SavingBalanceResponseListener(DD_RD_Collection dd_rd_collection) {
        this.collection=dd_rd_collection;
    }

    @Override
    public final void onResponse(String s) {
        Log.d("Saving Balance",s);
        // This substring check runs before any JSON parsing, so an authentication failure reply is
        // handled even when it is not valid JSON.
        if (s.contains("Authantication Failed")){
            DD_RD_Collection.handleAuthFailure(this.collection);
        }else{
            try {
                JSONObject object=new JSONObject(s);
                JSONArray array=object.getJSONArray("Table");
                // With several rows, each one overwrites the same fields, so the last row's values
                // are the ones kept.
                for (int i=0;i<array.length();i++){
                    JSONObject object1=array.getJSONObject(i);
                    this.collection.accountBalance = object1.optDouble("AccountBalance", 0);
                    // String.valueOf on a double always includes a decimal part, so a balance of
                    // 1500 appears as "₹ 1500.0" in accountBranch. A missing AccountBalance
                    // appears as "₹ 0.0".
                    String amount = "\u20B9 "+ String.valueOf(this.collection.accountBalance);
                    this.collection.accountBranch.setText(amount);
                    this.collection.savingAccountNo = object1.optString("SavingAccountNo");
                    collection.accountNumber.setText(collection.savingAccountNo);
                    this.collection.savingId = String.valueOf(object1.optInt("SavingId"));
                }
                // On an empty table, the lower layout stays hidden and progress stays visible. On a
                // JSON failure, progress is hidden.
                if (array.length()!=0) {
                    collection.lowerLayout.setVisibility(View.VISIBLE);
                    collection.progressLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing "Table" key or malformed JSON leaves the lower layout in whatever
                // state it had.
                collection.progressLayout.setVisibility(View.GONE);
            }

        }
    }
}
