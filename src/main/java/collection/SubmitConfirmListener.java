/*
 * A dialog button handler that runs on confirmation. It builds a SaveEmployeeCollection GET URL
 * from the screen's employee and date fields, the stored amount and the typed remark, then queues
 * a CollectionSubmitRequest whose success and error listeners report back to the same screen.
 */
package collection;

import com.android.volley.DefaultRetryPolicy;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;

import util.VolleySingleton;

public final class SubmitConfirmListener implements DialogInterface.OnClickListener {
    public final CollectionSubmit activity ;
    /**
     * The amount is fixed when the dialog is created, so changes made to the input afterwards are
     * not sent.
     */
    public final String amount ;

    public SubmitConfirmListener( CollectionSubmit collectionSubmit , String amt ) {
        super();
        activity = collectionSubmit ;
        amount = amt ;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String empId , loginType , transDate , payModeId , refNo , refDate , paymentTypeId , remark , url ;
        empId = activity.employeeId ;
        // The screen's employeeCode is sent as the BranchId parameter.
        loginType = activity.employeeCode ;
        transDate = activity.transactionDate ;
        // The transaction id "0", pay mode "1", payment type "0" and the empty reference number
        // and date are constant for every submission.
        payModeId = "1" ;
        paymentTypeId = "0" ;
        refDate = "" ;
        refNo = "" ;
        remark = activity.remarkInput.getText().toString() ;

        // Only the free-text remark goes through Uri.encode; the other values are appended exactly
        // as they are stored.
        url = "https://api.example/android.asmx/SaveEmployeeCollection?EmployeeTransactionId=" +
                 "0" + "&EmployeeTransactionDate=" + transDate + "&BranchId=" + loginType + "&FromEmployeeId=" +
                 empId + "&Amount=" + amount + "&PayModeId=" + payModeId + "&PaymentTypeId=" + paymentTypeId + "&ReferenceDate=" +
                 refDate + "&ReferenceNo=" + refNo + "&Remark=" + Uri.encode(remark) + "&EmployeeId=" + activity.employeeId ;

        Log.d("url", url);

        CollectionSubmitRequest request = new CollectionSubmitRequest( activity , url ,new CollectionSubmitSuccessListener(activity),
                                                                    new CollectionSubmitErrorListener(activity)) ;
        // A 10000 ms initial timeout with one retry; the default backoff multiplier of 1 gives the
        // retry a timeout of 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity.context).addToRequestQueue(request);
    }
}
