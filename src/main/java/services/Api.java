/*
 * Groups client factory types: ApiOptions and ApiClient are empty marker interfaces, and
 * ClientFactory.buildClient turns a context, looper, settings, options and two callback objects
 * into an ApiClient.
 */
package services;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;

public final class Api {

    private Api() {
    }

    public interface ApiOptions {
    }

    public interface ApiClient {
    }

    public abstract static class ClientFactory {
        public abstract ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, Callbacks.ConnectionCallbacks connectionCallbacks, Callbacks.ConnectionFailedListener connectionFailedListener);
    }
}
