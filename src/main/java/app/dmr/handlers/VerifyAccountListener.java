/*
 * Handles the account verification reply on the send money screen. The body is parsed as a JSON
 * object, and its Table array decides the outcome. An empty table hides the keyboard and shows an
 * invalid-account snackbar. A table with any rows opens InterBankingTransferActivity, passing the
 * raw reply and the receiver account as extras. Progress is hidden on both branches and when
 * parsing fails.
 */
package app.dmr.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.dmr.InterBankingTransferActivity;
import com.dornevia.digitalservices.dmr.SendMoneyAlterActivity;

import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyAccountListener implements com.android.volley.Response.Listener<String> {

    public final SendMoneyAlterActivity activity;
            public final String receiverAccount;

    public VerifyAccountListener(SendMoneyAlterActivity activity, String receiverAccount) {
        this.activity = activity;
        this.receiverAccount = receiverAccount;
    }

    @Override
    public void onResponse(String result) {
        String response = (String) result;
        Log.d("Verify Account", response);
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            JSONArray table = object.getJSONArray("Table");
            if (table.length() == 0) {
                // getCurrentFocus returns null when no view has focus, and hiding the keyboard
                // needs that view's window token, hence the null check.
                View viewToHideKeyboard = activity.getCurrentFocus();
                if (viewToHideKeyboard != null) {
                    InputMethodManager methodManager = (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                    );
                    methodManager.hideSoftInputFromWindow(
                            viewToHideKeyboard.getWindowToken(),
                            0
                    );
                }
                ProgressHelper.hideProgress(activity.activityContext);
                Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        "Enter a valid Account Number",
                        Snackbar.LENGTH_SHORT
                ).show();
            } else {
                ProgressHelper.hideProgress(activity.activityContext);
                Intent intent = new Intent(activity.self, InterBankingTransferActivity.class);
                // The whole unparsed response string is forwarded under the key response, not just
                // the Table rows.
                intent.putExtra("response", response);
                intent.putExtra("receiver_account", receiverAccount);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            ProgressHelper.hideProgress(activity.activityContext);
            e.printStackTrace();
        }
    }
}
