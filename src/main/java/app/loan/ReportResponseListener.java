/*
 * Handles Volley replies for several screens. Errors are routed by the type chosen at construction
 * to the matching host activity, which must be of that class, and each shows the error text in a
 * short toast. Successes are read only as a wallet top-up passbook: rows of the Table array become
 * BalanceEntry items handed to the host's showTransactions, or an empty table clears the list and
 * shows a snackbar.
 */
package app.loan;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;
import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;
import com.dornevia.digitalservices.member_activities.ChangePasswordActivity;
import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.kyc.listeners.ModeClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.BalanceEntry;

import util.ProgressHelper;

public final class ReportResponseListener implements Response.ErrorListener, Response.Listener<String> {

  public final int type;
  public final androidx.appcompat.app.AppCompatActivity host;

  public ReportResponseListener(androidx.appcompat.app.AppCompatActivity host, int type) {
    this.type = type;
    this.host = host;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    switch (type) {
       // Reached for any type other than 0, 1 or 2; this path also dismisses the progress dialog
       // and logs the error before the toast.
       default: {
         ChangePasswordActivity activity = (ChangePasswordActivity) host;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         ProgressHelper.dismiss(activity.getActivity());
         Log.d("Volley Error ", error.toString());
         Toast.makeText(activity.getContext(), Intrinsics.stringPlus("Error : ", error), Toast.LENGTH_SHORT).show();
       }

       break;

      // Logs and toasts but dismisses no progress dialog; String.valueOf and string concatenation
      // print null for a null error.
      case 2: {
        UserMobileRegisterActivity activity = (UserMobileRegisterActivity) host;
        int noId = UserMobileRegisterActivity.NO_ID;
        Objects.requireNonNull(activity);
        Log.d("Volley Error ", String.valueOf(error));
        Toast.makeText(activity.context, "Error : " + error, Toast.LENGTH_SHORT).show();
      }

      break;

      // Types 0 and 1 only toast, with no logging or progress dismissal.
      case 0: {
        LoanSchedulePaymentActivity activity = (LoanSchedulePaymentActivity) host;
        int modeNone = LoanSchedulePaymentActivity.MODE_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity.getContext(), Intrinsics.stringPlus("Error : ", error), Toast.LENGTH_SHORT).show();
      }

      break;

      case 1: {
        MemberLoanListActivity activity = (MemberLoanListActivity) host;
        int modeNone = MemberLoanListActivity.MODE_NONE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Toast.makeText(activity.getContext(), Intrinsics.stringPlus("Error : ", error), Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onResponse(String response) {
    // onResponse ignores type and always casts the host to TopUpWalletReportActivity, so a
    // listener built for another screen throws ClassCastException here.
    TopUpWalletReportActivity activity = (TopUpWalletReportActivity) host;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNull(response);
    Log.d("fetchBalancePassBook", response);
    // The list is replaced before parsing, so a failed parse leaves an empty list, and the
    // progress dialog is dismissed before any outcome.
    activity.transactions = new ArrayList<>();
    ProgressHelper.dismiss(activity.getActivity());

    try {
      JSONObject jsonObject = new JSONObject(response);

      // A reply without a Table array throws JSONException, which is caught below, dismissing the
      // progress dialog again and printing the trace.
      JSONArray jsonArray = jsonObject.getJSONArray("Table");
      if (jsonArray.length() != 0) {
        int len = jsonArray.length();
        int i = 0;
        int j;
        ArrayList<BalanceEntry> entries;

        while (i < len) {
          j = i + 1;

          JSONObject jsonObject2 = jsonArray.getJSONObject(i);
          String.valueOf(j);
          // optString returns an empty string for a missing key, so every row yields an entry.
          String getTxnDate = jsonObject2.optString("Txndate");
          String getDebit = jsonObject2.optString("Debit");
          String getCredit = jsonObject2.optString("Credit");
          String getNarration = jsonObject2.optString("Narration");
          String getSavingTransactionId = jsonObject2.optString("SavingTransactionId");
          String getCategory = jsonObject2.optString("Category");
          entries = activity.transactions;
          if (entries == null) {
            Intrinsics.throwUninitializedPropertyAccessException("balanceBookList");
            throw null;
          }

          entries.add(new BalanceEntry(getTxnDate, getDebit, getCredit, getNarration, getSavingTransactionId, getCategory));
          i = j;
        }

        // Entries go to the screen once, after all rows are parsed; a reply with three rows calls
        // showTransactions with three entries.
        entries = activity.transactions;
        if (entries != null) {
          activity.showTransactions(entries);
          return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("balanceBookList");
        throw null;
      }

      ProgressHelper.dismiss(activity.getActivity());
      // An empty table clears the adapter so earlier rows vanish, then offers a snackbar with an
      // OK action; duration 0 is Snackbar.LENGTH_LONG.
      activity.getRecyclerView().setAdapter(null);
      Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "No Record Found", 0);
      snackbar.setAction("OK", ModeClickListener.TOP_UP_WALLET);
      snackbar.show();
    } catch (final JSONException ex) {
      ProgressHelper.dismiss(activity.getActivity());
      ex.printStackTrace();
    }
  }
}
