/*
 * Handles the receipt reply. An empty body means no receipt. Otherwise, Column1 of the first
 * "Table" row names a PDF, which is downloaded if storage read permission is held; if not, the
 * permission check is started instead. Progress is hidden when the reply arrives and shown again
 * only while a download starts.
 */
package app.employee.network;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.dornevia.digitalservices.employee_activities.EmployeeReport;

import com.android.volley.Response;
import session.SessionHelper;
import util.ProgressHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for EmployeeReport receipt request responses
 */
public final class EmployeeReportReceiptResponseListener implements Response.Listener<String> {
    public final EmployeeReport report;

    public EmployeeReportReceiptResponseListener(EmployeeReport report) {
        this.report = report;
    }

    @Override
    public final void onResponse(String response) {
        String response1 = (String) response;
        Log.d("Policy Response", response1);
        ProgressHelper.hide(report.activity);
        try {
            if (!response1.isEmpty()) {
                JSONObject object = new JSONObject(response1);
                JSONArray array1 = object.getJSONArray("Table");
                // getJSONObject(0) throws JSONException on an empty Table, which lands in the
                // catch with progress hidden.
                object = array1.getJSONObject(0);
                report.fileName = object.optString("Column1");
                int permissionCheck = ContextCompat.checkSelfPermission(report.context,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // The file name from the server is appended to a fixed download path. The
                    // local copy is named from SessionHelper's stored file name plus ".pdf".
                    String url = "http://finance-portal.example/TempPdf/" + report.fileName;
                    Log.d("Slip", url);
                    String fileName = SessionHelper.getFileName(report.context);
                    // Shown again after the hide above so the overlay covers the download that
                    // downloadFile starts.
                    ProgressHelper.show(report.activity);
                    report.downloadFile(url, fileName + ".pdf");
                } else {
                    ProgressHelper.hide(report.activity);
                    EmployeeReport.checkStoragePermission(report);
                }
            } else {
                ProgressHelper.hide(report.activity);
                Toast.makeText(report.context, "Receipt not Found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            ProgressHelper.hide(report.activity);
            e.printStackTrace();
        }
    }
}
