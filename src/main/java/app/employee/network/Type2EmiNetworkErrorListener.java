/*
 * Volley error callback for Type2EmiCollection that shows a short "Network Error" toast.
 */
package app.employee.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

public final class Type2EmiNetworkErrorListener implements Response.ErrorListener {

    public final Type2EmiCollection activity;

    public Type2EmiNetworkErrorListener(Type2EmiCollection activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The activity itself is the toast context, and the error object is not read.
        Toast.makeText(activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
