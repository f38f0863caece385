package app.kyc.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dornevia.digitalservices.kyc.PasswordResetInputActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import progress.ProgressHelper;

public final class PasswordResetErrorListener implements Response.ErrorListener, k8.c_2.a_2 {
    public final PasswordResetInputActivity activity ;

    public PasswordResetErrorListener(PasswordResetInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(l8.a_2 dialog) {
        PasswordResetInputActivity holder = activity ;
        Toast.makeText(holder.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
        k8.c_2 callback = (k8.c_2) dialog;
        callback.a();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        PasswordResetInputActivity holder = activity ;
        ProgressHelper.hide(holder.getActivity());
        if (error.networkResponse != null && error.networkResponse.data!=null) {
            try {
                String body;
                body = new String(error.networkResponse.data, Charset.defaultCharset().name());
                holder.showStatusDialog(4,"Error",body);
                Log.d("body1",body );
            } catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
        }
    }
}
