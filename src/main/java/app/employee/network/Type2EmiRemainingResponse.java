/*
 * Stores the "remaining" value from the reply's first row as the EMI screen's collectionLimit.
 */
package app.employee.network;

import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//////////////////// Remaining Collection Response ////////////////////////////
public final class Type2EmiRemainingResponse
        implements Response.Listener<String> {
    public final Type2EmiCollection collection;

    public Type2EmiRemainingResponse(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onResponse(String stringResponse) {
        Log.d("response", stringResponse);

        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            JSONArray jsonArray = jsonObject.getJSONArray("Table");
            // An empty Table throws here, and collectionLimit stays unchanged.
            JSONObject object = jsonArray.getJSONObject(0);

            // Unlike optDouble, getDouble throws when the key is missing or not numeric, so
            // collectionLimit then keeps its earlier value; a remaining of 2000 sets it to 2000.0.
            collection.collectionLimit = object.getDouble("remaining");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
