/*
 * Volley error callback for ReceiveMoneyEmployee. It calls ProgressHelper.hide and shows a short
 * "Network Error" toast.
 */
package app.employee.network;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import util.ProgressHelper;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

public final class ReceiveMoneyErrorListener2 implements Response.ErrorListener {

    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyErrorListener2(ReceiveMoneyEmployee employee) {
        this.employee = employee;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Progress uses loadingContext, while the toast uses the activity field of the same
        // ReceiveMoneyEmployee.
        ProgressHelper.hide(employee.loadingContext);
        Toast.makeText(employee.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
