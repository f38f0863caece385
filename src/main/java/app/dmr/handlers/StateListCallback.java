/*
 * Loads the state list for FundRequestActivity and also serves as a dialog button listener. A
 * reply array becomes NameIdItem entries in the activity's stateList, after which the progress
 * dialog is dismissed and the selection dialog is shown and filled. The cancel button toasts and
 * closes its dialog.
 */
package app.dmr.handlers;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundRequestActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import model.NameIdItem;
import com.android.volley.Response;
import util.ProgressHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StateListCallback implements Response.Listener<String>, AbstractDialog.OnClickListener {
   public final FundRequestActivity activity;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Context context = this.activity;
      Toast.makeText(context.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
      dialogInterface.dismiss();
   }

   @Override
   public final void onResponse(String body) {
      FundRequestActivity activity = this.activity;
      // The list is replaced before parsing, so a failed or empty reply leaves it empty rather
      // than holding earlier states.
      activity.stateList = new ArrayList<>();
      Log.d("State List", body);

      try {
         JSONArray array = new JSONArray(body);
         if (array.length() > 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
               JSONObject jsonObject = array.getJSONObject(i);
               // optInt yields 0 for a missing or non-numeric id, which is then stored as the text
               // "0".
               String id = String.valueOf(jsonObject.optInt("id"));
               String name = jsonObject.optString("Name");
               activity.stateList.add(new NameIdItem(name, id));
            }

            ProgressHelper.dismiss(activity.getActivity());
            activity.getDialog().show();
            // The dialog is shown before its list is filled, so populateDialogList runs against an
            // already visible dialog.
            activity.populateDialogList(activity.stateList);
         } else {
            ProgressHelper.dismiss(activity.getActivity());
            Toast.makeText(activity.getContext(), "No PayMode Found", Toast.LENGTH_SHORT).show();
         }
      } catch (JSONException e) {
         ProgressHelper.dismiss(activity.getActivity());
         e.printStackTrace();
      }
   }

   public StateListCallback(FundRequestActivity activity) {
      this.activity = activity;
   }
}
