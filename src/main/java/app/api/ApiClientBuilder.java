/*
 * Wires the API client factory to this package's option type: buildClient receives the context,
 * looper, settings, options object and connection callbacks, and casts the options to
 * ClientOptions.
 */
package app.api;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

import services.Api;
import services.Callbacks;

public final class ApiClientBuilder extends Api.ClientFactory {

    @Override
    public final Api.ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, Callbacks.ConnectionCallbacks connectionCallbacks, Callbacks.ConnectionFailedListener connectionFailedListener) {
        // A non-null options object of any other type fails here with a ClassCastException.
        ClientOptions options = (ClientOptions) obj;
        throw null;
    }
}
