/*
 * Hides the Type2EmiCollection progress overlay and shows a "Network Error" toast for any failed
 * request. The screen itself is used as the toast's Context.
 */
package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class Type2EmiErrorListener implements Response.ErrorListener {
    public final Type2EmiCollection collection;

    public Type2EmiErrorListener(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        collection.progressLayout.setVisibility(View.GONE);
        Toast.makeText(collection, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
