package app.aeps.approval;

import a2.r_2;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.aeps.AepsSubmitReportActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class SubmitReportResponseListener implements r_2.b_2 {

    public final AepsSubmitReportActivity activity;

    public SubmitReportResponseListener(AepsSubmitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object obj) {
        String response = (String) obj;
        Log.i("response=",response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            if(jsonArray.getJSONObject(0).getString("statuscode").equals("200"))
            {
                activity.reportData.showMessage(activity,  jsonArray.getJSONObject(0).getString("Message"));
                activity.loader.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);

            }else{
                activity.reportData.showMessage(activity, jsonArray.getJSONObject(0).getString("Message"));
            }

        } catch (JSONException e) {
            activity.reportData.showMessage(activity, "Something went wrong from our side");
        }
    }
}
