/*
 * Handles a member lookup for ReceiveMoneyEmployee by reading the first object of a JSON array
 * response. It stores SavingId in fetchStatus and MemberName in memberName. The details layout is
 * shown only when MsgType is 1.
 */
package app.employee.network;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import util.ProgressHelper;
import com.android.volley.Response.Listener;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberLookupResponseListener implements Listener<String> {

    public final ReceiveMoneyEmployee employee;

    public MemberLookupResponseListener(ReceiveMoneyEmployee receiveMoneyEmployee) {
        this.employee=receiveMoneyEmployee;
    }

    @Override
    public final void onResponse(String s) {
        Log.d("EmployeeData",s);
        try {
            ProgressHelper.hide(this.employee.loadingContext);
            // An empty array makes getJSONObject(0) throw JSONException, so the catch hides
            // progress and the layout's visibility is left unchanged.
            JSONArray array = new JSONArray(s);
            JSONObject object = array.getJSONObject(0);
            int msgType = object.optInt("MsgType");
            String msg = object.optString("Msg");
            // fetchStatus and memberName are written before MsgType is checked, so they change
            // even when the lookup is rejected. A missing SavingId gives 0.
            this.employee.fetchStatus = object.optInt("SavingId");
            this.employee.memberName = object.optString("MemberName");
            if (msgType == 1) {
                employee.fetchDetailsLayout.setVisibility(View.VISIBLE);
                employee.memberNameField.setText(employee.memberName);
            } else {
                ReceiveMoneyEmployee.showSnackbar(this.employee, msg);
                employee.fetchDetailsLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            ProgressHelper.hide(this.employee.loadingContext);
            e.printStackTrace();
        }
    }
}
