/*
 * Writes every Volley error to the debug log under one tag; it changes no UI and hides no progress
 * indicator.
 */
package app.aeps.approval;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.util.Log;

/**
 * Logs request errors.
 */
public final class ErrorLogListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.d("Error_log", "onErrorResponse: " + volleyError);
    }
}
