/*
 * A GET string request for the collection report screen; it adds the login headers, taken from
 * that screen's context, when Volley asks for them.
 */
package collection;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CollectionReportRequest extends StringRequest {

    public final CollectionSubmitReport activity ;

    public CollectionReportRequest( CollectionSubmitReport report , String url , Response.Listener<String> listener , Response.ErrorListener errorListener ){
          super( 0 , url , listener , errorListener );
          activity = report ;
    }


    @Override
    public final Map<String, String> getHeaders() {
        // A fresh header map on each call reflects the session values current when the request is
        // sent.
        Map<String, String> header = new HashMap<>();
        header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        header.put("LoginId", SessionHelper.getLoginId(activity.context));

        return header;
    }
}
