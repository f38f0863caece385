/*
 * A Volley error callback for the collection submit request: it dismisses the progress indicator
 * and shows a short network-error toast; the error object is ignored.
 */
package collection;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import util.ProgressHelper;

public final class CollectionSubmitErrorListener implements Response.ErrorListener {

    public final CollectionSubmit activity ;

    public CollectionSubmitErrorListener(CollectionSubmit collectionSubmit ){
        super();
        activity = collectionSubmit ;
    }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ProgressHelper.dismiss(activity.activity);
        Toast.makeText(activity,"Network Error ",Toast.LENGTH_SHORT).show();
    }
}
