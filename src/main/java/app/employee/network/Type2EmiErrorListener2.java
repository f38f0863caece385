/*
 * On any request failure, hides the EMI collection screen's progress layout and shows a short
 * "Network Error" toast; the error details are not used.
 */
package app.employee.network;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

public final class Type2EmiErrorListener2 implements Response.ErrorListener {
    /**
     * The screen whose progress layout is hidden and which serves as the toast's context.
     */
    public final Type2EmiCollection collection;

    public Type2EmiErrorListener2(Type2EmiCollection collection) {
        this.collection = collection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        collection.progressLayout.setVisibility(View.GONE);
        Toast.makeText(collection, "Network Error",
                Toast.LENGTH_SHORT).show();
    }
}
