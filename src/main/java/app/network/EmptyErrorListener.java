/*
 * Volley error callback that does nothing, for requests whose failures are simply ignored.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class EmptyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
