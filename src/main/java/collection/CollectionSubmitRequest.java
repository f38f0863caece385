/*
 * A GET string request for saving a collection; it attaches the login headers taken from the
 * CollectionSubmit screen's context when the headers are requested.
 */
package collection;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CollectionSubmitRequest extends StringRequest {

    public final CollectionSubmit activity ;

    public CollectionSubmitRequest( CollectionSubmit collectionSubmit , String url , Response.Listener<String> listener , Response.ErrorListener errorListener ){
        super( 0 , url , listener , errorListener );
        activity = collectionSubmit ;
    }


    @Override
    public final Map<String, String> getHeaders() {
        // The headers are rebuilt on every call, so session changes made before sending are picked
        // up.
        Map<String, String> header = new HashMap<>();
        header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        header.put("LoginId", SessionHelper.getLoginId(activity.context));

        return header;
    }
}
