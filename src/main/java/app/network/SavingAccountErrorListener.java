/*
 * When a saving-account request fails, progress is hidden through the account's hostActivity. A
 * short "Network Error" toast is shown with the SavingAccount as its context.
 */
package app.network;

import android.widget.Toast;

import com.dornevia.digitalservices.member_activities.SavingAccount;

import util.ProgressHelper;

public final class SavingAccountErrorListener implements com.android.volley.Response.ErrorListener {
    public final SavingAccount account;

    public SavingAccountErrorListener(SavingAccount account) {
        this.account = account;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ProgressHelper.hide(account.hostActivity);
        Toast.makeText(account, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
