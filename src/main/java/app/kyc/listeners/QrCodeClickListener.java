/*
 * Dialog button handler that moves from the bank-account KYC screen to the KYC QR code screen. It
 * starts the QR screen from the account screen's context and then finishes the account screen, so
 * Back does not return to it.
 */
package app.kyc.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.dornevia.digitalservices.kyc.KycBankAccount;
import com.dornevia.digitalservices.kyc.KycQrCodeActivity;

public final class QrCodeClickListener implements DialogInterface.OnClickListener {
    public final KycBankAccount account ;

    public QrCodeClickListener(KycBankAccount account) {
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(account.context, KycQrCodeActivity.class);
        account.startActivity(intent);
        account.finish();
    }
}
