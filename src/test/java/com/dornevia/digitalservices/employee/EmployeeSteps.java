package com.dornevia.digitalservices.employee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.Main2Activity;
import com.dornevia.digitalservices.type_login.EmployeeLoginNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

/** Steps the employee tests share: log in as the seeded employee EMP501 and reach Main2Activity. */
public abstract class EmployeeSteps extends AppTest {

    protected Main2Activity loginAsEmployee() {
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

    protected static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T openWith(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
