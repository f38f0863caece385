/*
 * Plays two roles for the password-reset screen. As a Volley error listener, it hides the progress
 * indicator and, when the failed response has a body, shows that body in a status dialog. As a
 * dialog button handler, it shows a Cancelled toast and dismisses the dialog.
 */
package app.kyc.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import util.ProgressHelper;

public final class PasswordResetErrorListener implements Response.ErrorListener, AbstractDialog.OnClickListener {
    public final PasswordResetInputActivity activity ;

    public PasswordResetErrorListener(PasswordResetInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PasswordResetInputActivity holder = activity ;
        Toast.makeText(holder.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
        DialogInterface callback = dialogInterface;
        callback.dismiss();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PasswordResetInputActivity holder = activity ;
        ProgressHelper.hide(holder.getActivity());
        // Errors that carry no network response, such as timeouts or lost connections, only hide
        // the progress indicator and show nothing.
        if (error.networkResponse != null && error.networkResponse.data!=null) {
            try {
                String body;
                // The bytes are decoded with the platform default charset. Because that charset is
                // passed by name, UnsupportedEncodingException has to be caught.
                body = new String(error.networkResponse.data, Charset.defaultCharset().name());
                // Passes dialog type 4 and the title Error to showStatusDialog, with the raw
                // response body as the message.
                holder.showStatusDialog(4,"Error",body);
                Log.d("body1",body );
            } catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
    }
}
