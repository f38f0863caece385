/*
 * Handles the wallet report response. The first row of the JSON "Table" array supplies four wallet
 * amounts, which are passed through WalletReportActivity.valueOrZero and stored in the activity's
 * balance fields.
 */
package walletreport;

import android.util.Log;

import com.android.volley.Response;

import com.dornevia.digitalservices.wallet.WalletReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalletReportSuccessListener implements Response.Listener<String> {

    public final WalletReportActivity activity;

    public WalletReportSuccessListener(WalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("Fetch Wallet Data", response);
        try {
            // A missing Table, an empty array or a body that is not JSON throws here, before any
            // balance is written, so all four balances keep their earlier values.
            JSONObject table = new JSONObject(response).getJSONArray("Table").getJSONObject(0);
            // optDouble gives NaN for an absent or non-numeric field, so valueOrZero may receive
            // "NaN"; a numeric 1500 arrives as "1500.0".
            activity.balance1 = WalletReportActivity.valueOrZero(activity, String.valueOf(table.optDouble("ServiceWallet")));
            activity.balance2 = WalletReportActivity.valueOrZero(activity, String.valueOf(table.optDouble("MainWallet")));
            activity.balance3 = WalletReportActivity.valueOrZero(activity, String.valueOf(table.optDouble("IncomeWallet")));
            activity.balance4 = WalletReportActivity.valueOrZero(activity, String.valueOf(table.optDouble("BonusWallet")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
