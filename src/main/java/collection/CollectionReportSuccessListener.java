/*
 * A Volley success callback for the collection report. It rebuilds the screen's reportItems list
 * from the response's "Table" array, numbering rows from 1, then dismisses the progress indicator
 * and binds a new CollectionReportAdapter over that list to the report RecyclerView.
 */
package collection;

import com.android.volley.Response;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

import java.util.ArrayList;

import app.keyvalue.CollectionReportAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

import model.CollectionReportItem;

public final class CollectionReportSuccessListener implements Response.Listener<String> {

    public final CollectionSubmitReport activity ;

    public CollectionReportSuccessListener( CollectionSubmitReport report ){
        super();
        activity = report ;
    }

    @Override
    public final void onResponse(String o) {
        String s = (String) o;
        String serialNo, transactionDate, amount, isVerified;

        // The list is replaced before parsing. If parsing fails, the screen's list is empty or
        // partly filled, but the RecyclerView keeps whatever adapter it had, because binding
        // happens only on the success path.
        activity.reportItems = new ArrayList<>();

        Log.d("EmployeeData", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONArray ja = jsonObject.getJSONArray("Table");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject1 = ja.getJSONObject(i);
                // The serial number comes from the row's position, not from the server: the third
                // row becomes "3".
                serialNo = String.valueOf(i + 1);
                // optString returns an empty string for a missing key, so incomplete rows are
                // still listed.
                transactionDate = jsonObject1.optString("TransactionDate");
                amount = jsonObject1.optString("amount");
                isVerified = jsonObject1.optString("IsVerified");
                activity.reportItems.add(new CollectionReportItem(serialNo, transactionDate, amount, isVerified));
            }
            // The indicator is dismissed here and again in the catch block, so it closes whether
            // or not a JSONException occurs.
            ProgressHelper.dismiss(activity.activity);

            RecyclerView recyclerView = activity.findViewById(R.id.recycler_submitReport);

            CollectionReportAdapter adapter = new CollectionReportAdapter(activity.context, activity.reportItems);
            // A new layout manager and adapter are set on every response; nested scrolling is
            // turned off so the list does not take part in nested scrolling with a parent.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        } catch (JSONException e) {

            ProgressHelper.dismiss(activity.activity);
            e.printStackTrace();
        }
    }
}
