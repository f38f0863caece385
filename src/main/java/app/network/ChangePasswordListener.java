/*
 * Acts as both the success and the error callback for the change-password screen. On success it
 * parses a JSON object. When "Code" is the text "200", it shows the message through
 * showErrorSnackbar, reveals the section from getLinearCP and locks the member code field. Any
 * other code shows an alert dialog of type 3, hides that section and unlocks the field. On a
 * network error it hides the progress indicator and toasts the error's text.
 */
package app.network;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

public final class ChangePasswordListener implements Response.ErrorListener, Response.Listener<String> {

    public final ChangePasswordActivity activity;

    public ChangePasswordListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        ChangePasswordActivity activity = this.activity;
        String string = (String) response;
        Log.d("ValidateMember", string);
        try {
            JSONObject obj = new JSONObject(string);
            obj.optString("success");
            String message = obj.optString("Message");
            obj.optString("status");
            // optString gives "" for a missing Code, which goes to the else branch, and turns a
            // numeric 200 into "200", which matches.
            if (obj.optString("Code").equals("200")) {
                activity.showErrorSnackbar(message);
                activity.getLinearCP().setVisibility(View.VISIBLE);
                activity.getEtMemberCode().setEnabled(false);
            } else {
                // Hiding the section and re-enabling the member code field lets the user correct
                // the code and try again.
                activity.showAlertDialog(3, message);
                activity.getLinearCP().setVisibility(View.GONE);
                activity.getEtMemberCode().setEnabled(true);
            }
        } catch (JSONException e) {
            // Within this method the indicator is hidden only when parsing fails; a well-formed
            // response leaves it as it is.
            ProgressHelper.hide(activity.getActivity());
            e.printStackTrace();
        }
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        ChangePasswordActivity activity = this.activity;
        ProgressHelper.hide(activity.getActivity());
        // The error's toString text is both logged and shown to the user as is.
        Log.d("Volley Error ", error.toString());
        Toast.makeText(activity.getContext(), "Error : " + error, Toast.LENGTH_SHORT).show();
    }
}
