/*
 * POSTs one EMI collection to a fixed endpoint. Session values go in the headers, and the employee
 * id, amount, date and loan id go in the form body.
 */
package app.employee.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import java.util.HashMap;
import java.util.Map;

import session.SessionHelper;

public final class Type2EmiSubmitRequest extends StringRequest {

    /**
     * Supplies the session context and the amount, date and loan id sent in the body.
     */
    public final Type2EmiCollection  collection;

    public Type2EmiSubmitRequest(Type2EmiCollection collection, Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        super(Method.POST, "https://savings-portal.example/android.asmx/AddToEmployeeCollection", listener,
                errorListener);
        this.collection = collection;
    }

    /**
     * The header values are looked up with the screen's activity field when Volley sends the
     * request.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("HeaderAuthName", SessionHelper.getHeaderAuthName(collection.activity));
        headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(collection.activity)));
        headers.put("LoginId", SessionHelper.getLoginId(collection.activity));
        return headers;
    }

    /**
     * For a POST, Volley form-encodes this map into the body when the request is sent, so the
     * screen's current field values are used then, not at construction.
     */
    @Override
    public Map<String,String> getParams(){
        Map<String,String> params = new HashMap<>();
        // EmployeeId is looked up with the screen itself as the context, while the headers use its
        // activity field.
        params.put("EmployeeId", SessionHelper.getLoginId(collection));
        // The amount is sent in its String.valueOf form, whatever type receiveAmount has.
        params.put("CollectionAmount", String.valueOf(collection.receiveAmount));
        params.put("CollectionDate", collection.collectionDate);
        params.put("PolicyId", collection.loanId);
        // PolicyType is the same fixed value on every submission made by this request.
        params.put("PolicyType", "6");

        return params;
    }
}
