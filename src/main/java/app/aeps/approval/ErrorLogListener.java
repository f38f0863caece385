package app.aeps.approval;

import a2.r_2;
import a2.w_2;

import android.util.Log;

/**
 * Logs request errors.
 */
public final class ErrorLogListener implements r_2.a_2 {
    @Override
    public final void c(w_2 volleyError) {
        Log.d("Error_log", "onErrorResponse: " + volleyError);
    }
}
