/*
 * Handles taps on the fund request screen, with the action code fixed at construction choosing the
 * behaviour. The list branch builds a dialog on the activity, shows a progress indicator, then
 * queues a network request whose callback and error handler both receive that same activity.
 */
package app.dmr.handlers

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import app.handlers.MemberResponseHandler
import com.dornevia.advannenidhi.R
import com.dornevia.digitalservices.dmr.FundRequestActivity
import com.dornevia.digitalservices.dmr.FundRequestUsingQrActivity
import util.ProgressHelper
import util.VolleySingleton

class FundRequestClickListener(val activity: FundRequestActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 0 opens the QR screen, 1 shows the list dialog and loads its data, anything else copies the UPI id
        when (action) {
            0 -> activity.startActivity(Intent(activity.context, FundRequestUsingQrActivity::class.java))
            1 -> {
                // The dialog is stored on the activity before the request is queued, so it already
                // exists when either asynchronous handler runs; it is not shown here.
                activity.dialog = Dialog(activity.context)
                activity.dialog.setContentView(R.layout.recycler_keyvalue)
                activity.dialog.setCanceledOnTouchOutside(false)
                ProgressHelper.show(activity.activity)
                val request: Request<*> = PaymodeListRequest(activity, StateListCallback(activity), MemberResponseHandler(activity, 2))
                // A 30000 ms timeout with 0 retries means a single attempt: a slow server fails
                // after 30 seconds instead of being asked again.
                request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                VolleySingleton.getInstance(activity).addToRequestQueue(request)
            }
            else -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("upi", "payments@ybl")
                // This replaces whatever the clipboard held with the plain-text id, labelled
                // "upi".
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity.context, "Copied", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
