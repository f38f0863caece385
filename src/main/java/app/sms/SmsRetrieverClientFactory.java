/*
 * Builds the API client object: b passes context, looper, client settings, callbacks and the
 * failure listener to a new l4.j_2, ignoring options.
 */
package app.sms;

import android.content.Context;
import android.os.Looper;

import b4.c_2;
import b4.i_2;

import c4.d;

import l4.j_2;

public final class SmsRetrieverClientFactory extends a4.a_2.a_3 {

    @Override
    public final a4.a_2.f_2 b(Context context, Looper looper, d clientSettings, Object options, c_2 callbacks, i_2 failedListener) {
        return new j_2(context, looper, clientSettings, callbacks, failedListener);
    }
}
