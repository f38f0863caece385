/*
 * Error listener that ignores every Volley error and does nothing.
 */
package app.network;

public final class NoOpErrorListener implements com.android.volley.Response.ErrorListener {
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
