/*
 * When the confirm dialog button is pressed, shows progress on loadingContext and builds a
 * ReceiveMoneySavingBalanceRequest for the Deposit_SavingBalance URL. The request's response and
 * error listeners are bound to the same ReceiveMoneyEmployee, and it is queued through the shared
 * VolleySingleton.
 */
package app.employee.network;

import android.content.DialogInterface;
import android.util.Log;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import util.ProgressHelper;
import util.VolleySingleton;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class ReceiveMoneyConfirmListener implements DialogInterface.OnClickListener {

    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyConfirmListener(ReceiveMoneyEmployee receiveMoneyEmployee) {
        this.employee=receiveMoneyEmployee;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProgressHelper.show(employee.loadingContext);
        String url = "https://api.finance-portal.example/api/Masters/Deposit_SavingBalance";
        Log.d("Url", url);
        Request request = new ReceiveMoneySavingBalanceRequest(employee, new ReceiveMoneyResponseListener(employee), new ReceiveMoneyErrorListener2(employee));
        // A 10000 ms timeout with 0 retries means Volley sends this request once. Without a reply
        // within ten seconds, the request fails and is not resent.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(employee.activity).addToRequestQueue(request);
    }
}
