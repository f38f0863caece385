/*
 * Dialog click handler with four shared preset instances, each holding a route code from 0 to 3.
 * On a click it switches on that code, and every branch, including the default that covers 3 and
 * any other value, does the same thing: it dismisses the dialog.
 */
package app.dmr.handlers;

public final class ActivityActionRouter implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {
    public static final ActivityActionRouter fundRequestRoute =
            new ActivityActionRouter(0);

    public static final ActivityActionRouter rechargeRoute =
            new ActivityActionRouter(1);

    public static final ActivityActionRouter passwordResetRoute =
            new ActivityActionRouter(2);
    public static final ActivityActionRouter transactionPasswordResetRoute =
            new ActivityActionRouter(3);

    /**
     * Set once in the constructor and read only by onClick.
     */
    public final int route;

    public ActivityActionRouter(int route) {
        this.route = route;
    }

    @Override
    public void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
        switch (route) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
