/*
 * A Volley success callback for the collection submit. It logs the raw response, reads the
 * "Column2" text of the first "Table" row, and passes that text to CollectionSubmit.showDialog for
 * the screen.
 */
package collection;

import com.android.volley.Response;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollectionSubmitSuccessListener implements Response.Listener<String> {
    public final CollectionSubmit activity ;

    public CollectionSubmitSuccessListener( CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }

    @Override
    public final void onResponse(String o) {
        String s = (String) o;
        Log.d("CollectionReport", s);
        try {
            // A response without a "Table" array, or with an empty one, throws JSONException,
            // which is only printed, so neither the dialog nor the toast appears.
            JSONObject jsonObject = new JSONObject(s);
            JSONArray ja1 = jsonObject.getJSONArray("Table");
            JSONObject jsonObject1 = ja1.getJSONObject(0);
            int len1 = jsonObject.length();
            if (len1 > 0) {
                String resMsg = jsonObject1.optString("Column2");
                CollectionSubmit.showDialog(activity, 2, resMsg );
            }
            else {
                Toast.makeText(activity.context,"Something went wrong...Please try again Later",Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
