/*
 * Dialog button handler with an empty body; pressing OK just lets the dialog close itself.
 */
package com.dornevia.digitalservices.aeps;

import android.content.DialogInterface;

public final class DeviceErrorOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
