// Stand-in for the In-App Update library's Constants (eu.dkaratzas.android.inapp.update), which no served registry
// has: only the update modes this app names.
package eu.dkaratzas.android.inapp.update;

public class Constants {

    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }
}
