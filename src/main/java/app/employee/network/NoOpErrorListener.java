package app.employee.network;

import volley.Response.ErrorListener;
import volley.VolleyError;

/**
 * Ignores every failure, so requests using it fail with no visible effect.
 */
public final class NoOpErrorListener implements ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {

    }
}
