package collection;

import a2.r_2;

import b2.h_2;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import e8.SessionHelper;

import java.util.HashMap;
import java.util.Map;

public final class CollectionDataRequest extends h_2 {

    public final CollectionSubmit activity ;

    public CollectionDataRequest(CollectionSubmit collectionSubmit , String url ,
                                 r_2.b_2 listener , r_2.a_2 errorListener ){
        super( 0 , url , listener , errorListener );
        activity = collectionSubmit ;
    }


    @Override
    public final Map<String, String> h() {
        // Same three session headers as the submit and report requests. A change to the header set
        // must be repeated in all three classes.
        Map<String, String> header = new HashMap<>();
        header.put("HeaderAuthName", SessionHelper.getHeaderAuthName(activity.context));
        header.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity.context)));
        header.put("LoginId", SessionHelper.getLoginId(activity.context));

        return header;
    }
}
