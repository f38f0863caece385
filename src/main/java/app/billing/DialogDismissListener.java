/*
 * Android dialog button listeners whose click handler takes no action for any kind. The two
 * presets, kinds 0 and 1, let each screen share a single instance.
 */
package app.billing;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener rechargeDismiss = new DialogDismissListener(0);
    public static final DialogDismissListener passwordDismiss = new DialogDismissListener(1);

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        switch (kind) {

            // MobileRechargeActivity dialog: no further action
            case 0: {
                break;
            }

            // ChangePasswordActivity dialog: no further action
            default: {
                break;
            }
        }
    }
}
