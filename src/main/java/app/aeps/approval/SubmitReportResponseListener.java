/*
 * Shows the server's reply to a report submission in a dialog, then swaps the loader for the
 * content layout. The body must be a JSON array whose first object holds statuscode and Message.
 * Whatever statuscode holds, the server Message is shown. A missing key, an empty array or a
 * malformed body raises JSONException, and a fixed fallback message is shown instead, again
 * restoring the layout.
 */
package app.aeps.approval;

import com.android.volley.Response;

import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.aeps.AepsSubmitReportActivity;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONException;

public final class SubmitReportResponseListener implements Response.Listener<String> {

    public final AepsSubmitReportActivity activity;

    public SubmitReportResponseListener(AepsSubmitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        String response = (String) obj;
        Log.i("response=",response);
        try {
            JSONArray jsonArray = new JSONArray(response);
            // getString, unlike optString, throws when statuscode is absent, which sends control
            // to the catch.
            if(jsonArray.getJSONObject(0).getString("statuscode").equals("200"))
            {
                new MaterialDialog.Builder(activity).setMessage(jsonArray.getJSONObject(0).getString("Message")).build().show();
                // On every path the loader is hidden after the dialog is shown, so the screen does
                // not stay on the spinner once a reply reaches this listener.
                activity.loader.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);

            }else{
                new MaterialDialog.Builder(activity).setMessage(jsonArray.getJSONObject(0).getString("Message")).build().show();
                activity.loader.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            new MaterialDialog.Builder(activity).setMessage("Something went wrong from our side").build().show();
            activity.loader.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
        }
    }
}
