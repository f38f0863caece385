/*
 * Volley error callback that does nothing, so failures leave the UI unchanged.
 */
package app.network;

public final class NoOpErrorListener2 implements com.android.volley.Response.ErrorListener {

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
