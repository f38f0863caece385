package app.employee.network;

import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import a2.r_2;
import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class EmployeeReportRequest extends b2.h_2 {
    public final EmployeeReport report;

    public EmployeeReportRequest(EmployeeReport report, String url, r_2.b_2 responseListener, r_2.a_2 errorListener) {
        super(0, url, responseListener, errorListener);
        this.report = report;
    }

    @Override
    public final Map<String, String> h() {
        HashMap<String, String> params = new HashMap<>();
        params.put("HeaderAuthName", SessionHelper.getHeaderAuthName(report.context));
        params.put("LoginType", String.valueOf(SessionHelper.getLoginType(report.context)));
        params.put("LoginId", SessionHelper.getLoginId(report.context));
        return params;
    }
}
