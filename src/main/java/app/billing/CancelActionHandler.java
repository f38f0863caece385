/*
 * Shared click handlers for material dialog cancel buttons, with one preset instance per screen.
 * Each kind simply dismisses the dialog it is given.
 */
package app.billing;

public final class CancelActionHandler implements dev.shreyaspatil.MaterialDialog.AbstractDialog.OnClickListener {
    /**
     * The presets use kinds 0, 1 and 2, and any kind other than 0 or 1 falls to the default
     * branch.
     */
    public static final CancelActionHandler rechargeCancel = new CancelActionHandler(0);
    public static final CancelActionHandler resetCancel = new CancelActionHandler(1);
    public static final CancelActionHandler txnResetCancel = new CancelActionHandler(2);

    public final int kind;

    public CancelActionHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Dismisses the dialog it is handed (and, by kind, goes on as below).
     */
    @Override public void onClick(dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface dialogInterface, int which) {
        switch (kind) {

            // MobileRechargeActivity dialog
            case 0: {
                dialogInterface.dismiss();
                break;
            }
            // PasswordResetInputActivity dialog
            case 1: {
                dialogInterface.dismiss();
                break;
            }
            // TransactionPasswordResetActivity dialog
            default: {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
