/*
 * Volley success callback for the wallet lookup. It reads the first row of the "Table" array,
 * stores the bonus and saving balances on the activity, and shows both balances as text.
 */
package app.billing;

import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElectricityWalletListener implements Response.Listener {

    public final ElectricityPaymentActivity activity;

    public ElectricityWalletListener(ElectricityPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        Log.d("Fetch Wallet Data", response);
        try {
            JSONObject json = new JSONObject(response);
            // An empty JSON object means no wallet data, so the balances and views stay unchanged.
            if (json.length() != 0) {
                JSONObject table = json.getJSONArray("Table").getJSONObject(0);
                // bonusBalance and availableBonus are activity fields that later steps of the
                // payment screen read.
                activity.bonusBalance = table.optDouble("BonusWallet");
                table.optDouble("MainWallet");
                table.optDouble("IncomeWallet");
                table.optDouble("ServiceWallet");

                activity.availableBonus = table.optDouble("SavingBalance");
                // String.valueOf on a double always prints a decimal part: a saving balance of
                // 1500 shows as "1500.0", and a missing key shows as "NaN".
                String savingBalance = String.valueOf(table.optDouble("SavingBalance"));
                String bonusWallet = String.valueOf(table.optDouble("BonusWallet"));

                activity.savingBalanceView.setText(savingBalance);
                activity.bonusBalanceView.setText(bonusWallet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Error : " + e, Toast.LENGTH_SHORT).show();
        }
    }
}
