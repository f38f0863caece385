/*
 * Dialog button handler that asks for READ_EXTERNAL_STORAGE with request code 1. It passes
 * ReceiveMoneyEmployee's loadingContext to ActivityCompat as the requesting activity, so the
 * result is delivered to that activity.
 */
package app.employee.network;

import android.content.DialogInterface;

import com.dornevia.digitalservices.employee_activities.ReceiveMoneyEmployee;

import androidx.core.app.ActivityCompat;

public final class ReceiveMoneyStoragePermissionListener implements DialogInterface.OnClickListener{

    public final ReceiveMoneyEmployee employee;

    public ReceiveMoneyStoragePermissionListener(ReceiveMoneyEmployee receiveMoneyEmployee) {
        this.employee=receiveMoneyEmployee;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(employee.loadingContext,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},1);
    }
}
