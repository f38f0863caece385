/*
 * Supplies a single shared options object for API clients that take no options, with equality and
 * hashing that treat all instances alike.
 */
package app.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

import services.Api;

/**
 * INSTANCE is meant to be passed wherever an ApiOptions value is needed and none are configured.
 */
public final class NoOptions implements Api.ApiOptions {

    @NonNull
    public static final NoOptions INSTANCE = new NoOptions();

    /**
     * Any two NoOptions objects compare equal, because every pair handed to Objects.equal is null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof NoOptions))
            return false;
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    /**
     * Hashes a fixed nine-slot array, so every instance returns the same value, consistent with
     * equals.
     */
    @Override
    public final int hashCode() {
        Object[] holder = new Object[9];
        holder[0] = false;
        holder[1] = false;
        holder[2] = null;
        holder[3] = false;
        holder[4] = false;
        holder[5] = null;
        holder[6] = null;
        holder[7] = null;
        holder[8] = null;
        return Arrays.hashCode(holder);
    }
}
