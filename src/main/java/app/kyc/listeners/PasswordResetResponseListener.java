/*
 * Handles the reply to a transaction-password change and the button of a dialog. onResponse parses
 * a JSON object and shows a status dialog whose type depends on Code. onClick, acting as a dialog
 * button handler, dismisses the dialog, starts the main screen and finishes the reset screen.
 */
package app.kyc.listeners;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class PasswordResetResponseListener implements Response.Listener<String>,
        AbstractDialog.OnClickListener {
    public final PasswordResetInputActivity activity ;

    public PasswordResetResponseListener(PasswordResetInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PasswordResetInputActivity resetActivity = activity ;
        DialogInterface callback = dialogInterface;
        callback.dismiss();
        Intent intent= new Intent(resetActivity.getContext(), MainActivity.class);
        resetActivity.startActivity(intent);
        resetActivity.finish();
    }

    @Override
    public final void onResponse(String response) {
        PasswordResetInputActivity resetActivity = activity ;
        String strResponse = response ;
        try {
            // A null body throws NullPointerException here, before any parsing starts.
            Objects.requireNonNull(strResponse);
            Log.d("txnPassword Response", strResponse);
            JSONObject jsonObject = new JSONObject(strResponse);
            String status = jsonObject.optString("status");
            String message = jsonObject.optString("Message");
            // Code is compared as text. The value 200 gives dialog type 3, and anything else,
            // including a missing key that reads as an empty string, gives type 2. A numeric 200
            // also matches, because optString turns it into the text 200.
            int code = jsonObject.optString("Code").equals("200") ? 3 : 2 ;
            resetActivity.showStatusDialog(code,status, message);
        } catch (JSONException e) {
            // In this method the progress indicator is hidden only when parsing fails.
            ProgressHelper.hide(resetActivity.getActivity());
            e.printStackTrace();
        }
    }
}
