/*
 * Reads the first row of the collection reply. If the row has a "result" key, it opens
 * Main2Activity and finishes the collection screen; otherwise it shows an "Error!!" toast.
 */
package app.employee.network;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Type2EmiCollectionResponse implements Response.Listener<String> {
    public final Type2EmiCollection collection;

    public Type2EmiCollectionResponse(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onResponse(String stringResponse) {
        try {
            JSONObject jsonRootObject =
                    new JSONObject(stringResponse);
            JSONArray jsonArray = jsonRootObject.getJSONArray("Table");
            JSONObject jObject = jsonArray.getJSONObject(0);
            // Only the key's presence is tested, not its value, so any result value counts as
            // success.
            if (jObject.has("result") ) {
                collection.startActivity(
                        new Intent(collection, Main2Activity.class));
                // Finishing after starting the new activity removes the collection screen from the
                // back stack.
                collection.finish();
            } else {
                Toast.makeText(collection, "Error!!",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // An empty Table or malformed JSON ends here with only a stack trace, with no toast
            // and no navigation.
            e.printStackTrace();
        }
    }
}
