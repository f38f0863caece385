/*
 * An options type for the API client that overrides both equality and hashing.
 */
package app.api;

import services.Api;

public final class ClientOptions implements Api.ApiOptions {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
