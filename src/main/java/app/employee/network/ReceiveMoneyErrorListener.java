package app.employee.network;

import android.widget.Toast;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import a2.r_2;
import a2.w_2;

/**
 * Listener for ReceiveMoneyEmployee request errors
 */
public final class ReceiveMoneyErrorListener implements r_2.a_2 {
    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyErrorListener(ReceiveMoneyEmployee employee) {
        this.employee = employee;
    }

    @Override
    public final void c(w_2 error) {
        Toast.makeText(employee.activity, "Network Error", Toast.LENGTH_SHORT).show();
    }
}
