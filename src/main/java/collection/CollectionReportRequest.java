package collection;

import a2.r_2;

import b2.h_2;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;

import e8.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CollectionReportRequest extends h_2 {

    public final CollectionSubmitReport activity ;

    public CollectionReportRequest( CollectionSubmitReport report , String url , r_2.b_2 listener , r_2.a_2 errorListener ){
          super( 0 , url , listener , errorListener );
          activity = report ;
    }


    @Override
    public final Map<String, String> h() {
        // Headers are rebuilt from the stored session on each call. They are the same three
        // headers as the other collection requests.
        Map<String, String> header = new HashMap<>();
        header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        header.put("LoginId", SessionHelper.getLoginId(activity.context));

        return header;
    }
}
