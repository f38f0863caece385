/*
 * Runs the app from its splash screen under Robolectric. It builds SplashScreen, passes six
 * seconds to AppTest's advance, and then builds whichever activity the splash screen started,
 * using the same intent. It prints that activity's class and every visible, non-empty TextView in
 * its window. The only check is that the splash screen started some activity.
 */
package testsupport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevia.digitalservices.member_activities.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README's start command: the app from its launcher screen, against the stand-in backend; prints where it lands. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        advance(Duration.ofSeconds(6));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the splash screen routes on", next);
        // The class is loaded by its name through reflection and narrowed with asSubclass, which
        // throws ClassCastException for a class that is not an Activity. The original intent is
        // passed on so the new screen receives the splash screen's extras.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree, so text
        // inside hidden containers is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so they print as well, each labelled with its
        // simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
