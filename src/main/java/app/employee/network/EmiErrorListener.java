/*
 * Volley error callback for the type-2 EMI screen that hides the screen's progress layout and
 * shows a short "Network Error" toast, ignoring the error details.
 */
package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

public final class EmiErrorListener implements Response.ErrorListener {

    public final Type2EmiCollection collection;

    public EmiErrorListener(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        collection.progressLayout.setVisibility(View.GONE);
        // The screen object itself is passed as the toast's Context, so every failure kind
        // produces the same fixed message.
        Toast.makeText(collection,"Network Error",Toast.LENGTH_SHORT).show();

    }
}
