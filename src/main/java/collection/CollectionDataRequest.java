/*
 * A Volley string request bound to a CollectionSubmit screen, whose context supplies the session
 * values that are sent as request headers.
 */
package collection;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CollectionDataRequest extends StringRequest {

    public final CollectionSubmit activity ;

    public CollectionDataRequest(CollectionSubmit collectionSubmit , String url ,
                                 Response.Listener<String> listener , Response.ErrorListener errorListener ){
        // Method 0 is Volley's GET, so every parameter must already be in the URL; no body is
        // sent.
        super( 0 , url , listener , errorListener );
        activity = collectionSubmit ;
    }


    @Override
    public final Map<String, String> getHeaders() {
        // A new map is built on each call, so the three session values are read at that moment and
        // not cached at construction.
        Map<String, String> header = new HashMap<>();
        header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        header.put("LoginId", SessionHelper.getLoginId(activity.context));

        return header;
    }
}
