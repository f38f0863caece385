/*
 * A Volley success callback that dismisses the progress indicator, parses the response as JSON,
 * and puts the first "Table" row's "Column1" value into the screen's remaining-balance view.
 */
package collection;

import com.android.volley.Response;

import android.util.Log;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class CollectionReceiptSuccessListener implements Response.Listener<String> {

    public final CollectionSubmit activity ;

    public CollectionReceiptSuccessListener( CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }

    @Override
    public final void onResponse(String o) {
        String s = (String) o;
        // The dismiss happens before parsing, so the indicator closes even when the response is
        // not valid JSON.
        ProgressHelper.dismiss(activity.activity);
        Log.d("Response", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            String balance;
            // A missing or empty "Table" throws JSONException, which is only printed, and the
            // balance text is left as it was; a missing "Column1" yields an empty string through
            // optString.
            JSONArray ja1 = jsonObject.getJSONArray("Table");
            JSONObject jsonObject1 = ja1.getJSONObject(0);
            balance = jsonObject1.optString("Column1");
            activity.remainBalanceView.setText(balance);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
