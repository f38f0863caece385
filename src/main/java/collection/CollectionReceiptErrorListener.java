/*
 * A Volley error callback for a CollectionSubmit request: it dismisses the screen's progress
 * indicator and shows a short "Network Error" toast without inspecting the VolleyError.
 */
package collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import util.ProgressHelper;

public final class CollectionReceiptErrorListener implements Response.ErrorListener {

    public final CollectionSubmit activity ;

    public CollectionReceiptErrorListener( CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss(activity.activity);
        Toast.makeText(activity,"Network Error ",Toast.LENGTH_SHORT).show();
    }
}
