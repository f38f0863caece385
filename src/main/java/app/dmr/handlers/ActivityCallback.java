/*
 * Supplies dialog button listeners that close the dialog they are attached to, with three shared
 * instances built once in the static block and tagged 0, 1 and 2. Whatever the kind, onClick
 * dismisses the dialog interface it is given.
 */
package app.dmr.handlers;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public final class ActivityCallback implements AbstractDialog.OnClickListener {
    /**
     * Selects the switch branch in onClick; the constants use 0 to 2, and any other value falls to
     * the default branch.
     */
    public final int kind;

    public static final ActivityCallback FUND_REQUEST;
    public static final ActivityCallback MOBILE_RECHARGE;
    public static final ActivityCallback PASSWORD_RESET;

    static {
        FUND_REQUEST = new ActivityCallback(0);
        MOBILE_RECHARGE = new ActivityCallback(1);
        PASSWORD_RESET = new ActivityCallback(2);
    }

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DialogInterface callback;
        switch (this.kind) {
            case 0:
                callback = dialogInterface;
                callback.dismiss();
                break;
            case 1:
                callback = dialogInterface;
                callback.dismiss();
                break;
            default:
                callback = dialogInterface;
                callback.dismiss();
        }
    }
}
