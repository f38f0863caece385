/*
 * Volley error listener that ignores every failure, with no progress change, message or log.
 */
package app.employee.network;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {

    }
}
