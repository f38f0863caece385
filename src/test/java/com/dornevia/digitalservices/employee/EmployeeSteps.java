package com.dornevia.digitalservices.employee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Looper;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.EmployeeReport;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Steps the employee tests share: log in as the seeded employee EMP501 and reach Main2Activity. */
public abstract class EmployeeSteps extends AppTest {

    /** Storage permission is granted first, so Main2Activity's prompt (tested in EmployeeHomeTest) stays out of the way. */
    protected Main2Activity loginAsEmployee() {
        shadowOf((android.app.Application) context()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        EmployeeLoginNewActivity login = open(EmployeeLoginNewActivity.class);
        type(login, R.id.empLogin_user_id, "EMP501");
        type(login, R.id.empLogin_password, "Emp@123");
        click(login, R.id.empLogin_btn);
        return next(login, Main2Activity.class);
    }

    /** Clicks a Main2Activity button wired through android:onClick="collectPolicy". */
    protected static <T extends Activity> T fromHome(Main2Activity home, int buttonId, Class<T> type) {
        home.collectPolicy(home.findViewById(buttonId));
        return next(home, type);
    }

    /** From a new login's home: the employee's collection report of policy "DD" or "RD" on that date (month from 0). */
    protected EmployeeReport openReport(String policy, int year, int month, int day) {
        Main2Activity home = loginAsEmployee();
        click(home, R.id.main2_empReport);
        EmployeeReport report = next(home, EmployeeReport.class);
        click(report, R.id.empReport_choosePolicy);
        report.policyDialog.findViewById(policy.equals("DD") ? R.id.epr_dd : R.id.epr_rd).performClick();
        click(report, R.id.empReport_chooseDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    /** Lays out a RecyclerView and clicks the view with this id in its row at position. */
    protected static void clickInRow(Activity activity, int recyclerId, int position, int viewId) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.getChildAt(position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does what the phone's DownloadManager does with a download: fetches its URL (from the stand-in) into its
     * destination file, marks it done (failed unless answered 200) and sends its completion broadcast; returns its request.
     */
    protected static DownloadManager.Request completeDownload(Activity activity, long id) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        DownloadManager.Request request = sdm.getRequest(id);
        int status = DownloadManager.STATUS_FAILED;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
            if (http.getResponseCode() == 200) {
                File file = new File(shadowOf(request).getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = http.getInputStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                status = DownloadManager.STATUS_SUCCESSFUL;
            }
        } catch (IOException e) {
            // the download fails
        }
        shadowOf(request).setStatus(status);
        // On a device a receiver the activity registered gets the activity as its context; deliver it that way.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        for (ShadowApplication.Wrapper w : shadowOf((android.app.Application) context()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                w.broadcastReceiver.onReceive(activity, done);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    /** The viewer intent the download receiver started. */
    protected static Intent viewerIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the file a viewer intent opens (through the app's FileProvider). */
    protected static String opened(Intent view) throws IOException {
        try (InputStream in = context().getContentResolver().openInputStream(view.getData())) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    protected static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T openWith(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Turns the screen as a rotation does (destroyed, then created again) and counts who waits for finished downloads. */
    protected static int downloadReceiversAfterRecreating(Activity screen) {
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((android.app.Application) context()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
