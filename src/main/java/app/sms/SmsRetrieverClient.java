/*
 * Client base bound to an activity and to a shared API descriptor named SmsRetriever.API, built
 * once from the static FACTORY.
 */
package app.sms;

import a4.c_2;

import android.app.Activity;

public abstract class SmsRetrieverClient extends c_2<a4.a_2.d.c_2> {

    public static final SmsRetrieverClientFactory FACTORY = new SmsRetrieverClientFactory();
    public static final a4.a_2<a4.a_2.d.c_2> API = new a4.a_2<>("SmsRetriever.API", FACTORY, new a4.a_2.g_2<>());

    public SmsRetrieverClient(Activity activity) {
        super(activity, API, c_2.a_2.c);
    }
}
