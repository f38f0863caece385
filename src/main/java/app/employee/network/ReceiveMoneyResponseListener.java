/*
 * Handles the receive-money submission reply. A Code of "200" shows the server message and then
 * fetches the receipt, provided storage read permission is held; otherwise it starts the
 * permission check. Any other code shows the message in a snackbar.
 */
package app.employee.network;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import com.android.volley.Response;
import util.ProgressHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for ReceiveMoneyEmployee request responses
 */
public final class ReceiveMoneyResponseListener implements Response.Listener<String> {
    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyResponseListener(ReceiveMoneyEmployee employee) {
        this.employee = employee;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("EmployeeData", response1);
        // Hidden before parsing so every outcome leaves the screen idle.
        ProgressHelper.hide(employee.loadingContext);
        try {
            JSONObject object = new JSONObject(response1);
            String msg = object.optString("Message");
            String code = object.optString("Code");
            String receiptNo = object.optString("ReceiptNo");

            // Compared as text; a missing Code gives "" through optString and falls through to the
            // snackbar branch.
            if (code.equals("200")) {
                Toast.makeText(employee.activity, msg, Toast.LENGTH_SHORT).show();
                int permissionCheck = ContextCompat.checkSelfPermission(employee.activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    employee.requestReceipt(receiptNo);
                } else {
                    // Saved on the screen before the permission check starts, since requestReceipt
                    // is not called on this path.
                    employee.pendingReceiptNo = receiptNo;
                    ReceiveMoneyEmployee.checkStoragePermission(employee);
                }
            } else {
                ReceiveMoneyEmployee.showSnackbar(employee, msg);
            }
        } catch (JSONException e) {
            ProgressHelper.hide(employee.loadingContext);
            e.printStackTrace();
        }
    }
}
