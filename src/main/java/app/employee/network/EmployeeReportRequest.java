/*
 * Volley GET request (method 0) to a URL the caller supplies for the EmployeeReport screen,
 * sending the three session headers read through the report's context. No body or parameters are
 * added.
 */
package app.employee.network;

import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import com.android.volley.Response;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeReportRequest extends StringRequest {
    public final EmployeeReport report;

    public EmployeeReportRequest(EmployeeReport report, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(0, url, responseListener, errorListener);
        this.report = report;
    }

    /**
     * Creates a fresh map on each call, filled from SessionHelper when Volley sends the request.
     */
    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(report.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(report.context)));
        params.put("LoginId", SessionHelper.getLoginId(report.context));
        return params;
    }
}
