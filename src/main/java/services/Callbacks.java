/*
 * Non-instantiable holder for two empty callback interfaces taken by
 * Api.ClientFactory.buildClient.
 */
package services;

public final class Callbacks {

    private Callbacks() {
    }

    public interface ConnectionCallbacks {
    }

    public interface ConnectionFailedListener {
    }
}
