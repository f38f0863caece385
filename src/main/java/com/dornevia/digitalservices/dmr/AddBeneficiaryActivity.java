/*
 * Screen where a member fills in beneficiary details and gets saving and virtual account data from
 * the server. onCreate binds every view and attaches a click handler to submit, back and
 * view-beneficiary. Each handler is an object built with this activity and an integer selector.
 * Last, onCreate queues a GET for saving account details through SavingDetailRequest.
 * loadVirtualAccountDetails shows the progress indicator and queues a form POST whose params and
 * headers come from SessionHelper. Both requests use the shared VolleySingleton queue with the
 * same retry policy, and showMessageDialog dismisses the progress indicator before it builds its
 * alert.
 */
package com.dornevia.digitalservices.dmr;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import app.aeps.approval.NavigationDialogClickListener;
import app.aeps.approval.ViewClickListener;
import app.dmr.handlers.ActivityClickListener;
import app.dmr.handlers.BeneficiaryResultCallback;
import app.dmr.handlers.SavingDetailCallback;
import app.dmr.handlers.VirtualAccountCallback;
import app.handlers.ButtonClickListener;

import com.android.volley.toolbox.StringRequest;

import com.karumi.dexter.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import util.ProgressHelper;
import util.VolleySingleton;

public final class AddBeneficiaryActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE;
   public Context context;
   public Activity activity;
   public ImageView backIcon;
   public TextView tvVirtualAccountNumber;
   public TextView tvIfsc;
   public TextView tvHolderName;
   public EditText et_bn;
   public EditText et_bac_number;
   public EditText et_ifs;
   public EditText et_bankName;
   public EditText et_mobile;
   public Button add_beneficiary;
   public TextView tvViewBeneficiary;
   public int selectedPosition;
   /**
    * Sent as the SavingId form param by loadVirtualAccountDetails, so the server receives "0"
    * unless something assigns this field before the request is sent.
    */
   public String savingId = "0";

   /**
    * Empty-string defaults, so anything reading these fields gets "" rather than null until they
    * are assigned.
    */
   public String virtualAccountNumber = "";
   public String virtualIfsc = "";
   public String virtualHolderName = "";
   public String savingAccountNumber = "";
   public String beneficiaryName = "";
   public String beneficiaryAccountNumber = "";
   public String beneficiaryIfsc = "";
   public String beneficiaryBankName = "";
   public String beneficiaryMobile = "";
   /**
    * Assigned in onCreate to the same three TextView objects as tvVirtualAccountNumber, tvIfsc and
    * tvHolderName, so writing through either name changes the same view.
    */
   public TextView tv_van, tv_ifs, tv_va_hName;
   public String mobileNumber = "", holderName = "", status = "", message = "", token = "";
   public String memberName = "", ifscCode = "", bankName = "", accountNumber = "", customerId = "";
   public int lastType;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Shows a non-cancelable alert for a type code. Types 0 and 2 show the close icon with an OK
    * that only dismisses. Type 1 shows the check icon with an OK wired to
    * NavigationDialogClickListener(this, 1). Any other value shows an "Invalid Type" toast and no
    * dialog. The progress indicator is dismissed first in every case, the toast path included.
    */
   public final void showMessageDialog(int type, String message) {
      ProgressHelper.dismiss(this.getActivity());
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               Toast.makeText(this.getContext(), "Invalid Type", Toast.LENGTH_SHORT).show();
               return;
            }

            builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_close_24dp)
                  .setPositiveButton("OK", null);
         } else {
            builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_check_24)
                  .setPositiveButton("OK", new NavigationDialogClickListener(this, 1));
         }
      } else {
         builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_close_24dp)
               .setPositiveButton("OK", null);
      }

      // The Dialog returned here is not kept; show() below creates its own from the builder, so
      // setCancelable(false), set after this call, still applies to what appears.
      builder.create();
      builder.setCancelable(false);
      builder.show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must come before the findViewById calls; without the layout they return null and the
      // not-null checks below throw.
      this.setContentView(com.dornevia.advannenidhi.R.layout.activity_add_beneficiary);
      this.getWindow().setSoftInputMode(3);
      this.context = this;
      this.activity = this;
      View view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_toolbar);
      // Each checkNotNullExpressionValue throws with the given text if the layout has no such id,
      // so a missing view fails during onCreate rather than at first use.
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addBeneficiary_toolbar)");
      RelativeLayout toolbar = (RelativeLayout)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.relative_drawable_icon);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.relative_drawable_icon)");
      this.backIcon = (ImageView)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_tv_vAN);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addBeneficiary_tv_vAN)");
      this.tvVirtualAccountNumber = (TextView)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_tv_ifs);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<TextView>(R.id.addBeneficiary_tv_ifs)");
      this.tvIfsc = (TextView)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_tv_v_holder_name);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<TextView>(R…ficiary_tv_v_holder_name)");
      this.tvHolderName = (TextView)view;
      this.tv_van = this.tvVirtualAccountNumber;
      this.tv_ifs = this.tvIfsc;
      this.tv_va_hName = this.tvHolderName;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_tv_sAB);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<TextView>(R.id.addBeneficiary_tv_sAB)");
      TextView tvSavingAccountBalance = (TextView)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_et_bName);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addBeneficiary_et_bName)");
      this.et_bn = (EditText)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_et_ac_number);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R…Beneficiary_et_ac_number)");
      this.et_bac_number = (EditText)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_et_ifs_code);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R…dBeneficiary_et_ifs_code)");
      this.et_ifs = (EditText)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_et_bank_name);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R…Beneficiary_et_bank_name)");
      this.et_bankName = (EditText)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_et_mobile_number);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<EditText>(R…ficiary_et_mobile_number)");
      this.et_mobile = (EditText)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_btn_submit);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addBeneficiary_btn_submit)");
      this.add_beneficiary = (Button)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.addBeneficiary_btn_ViewBeneficiary);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.addBen…iary_btn_ViewBeneficiary)");
      this.tvViewBeneficiary = (TextView)view;
      // These fields were just assigned from views that already passed the not-null checks, so in
      // practice only the else branches run.
      view = this.add_beneficiary;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("add_beneficiary");
         throw null;
      } else {
         // The activity holds no click logic for these three views; each gets a different handler
         // class built with this activity plus a selector (0, 1, 1).
         view.setOnClickListener(new ActivityClickListener(this, 0));
         view = this.backIcon;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backIcon");
            throw null;
         } else {
            view.setOnClickListener(new ViewClickListener(this, 1));
            view = this.tvViewBeneficiary;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvViewBeneficiary");
               throw null;
            } else {
               view.setOnClickListener(new ButtonClickListener(this, 1));
               // Queued only after every view field is bound.
               this.loadSavingAccountDetails();
            }
         }
      }
   }

   /**
    * The response goes to VirtualAccountCallback and errors go to BeneficiaryResultCallback, both
    * built with this activity. Nothing in this method dismisses the progress indicator it shows;
    * showMessageDialog is one method that does.
    */
   public final void loadVirtualAccountDetails() {
      ProgressHelper.show(this.getActivity());
      VirtualAccountCallback responseListener = new VirtualAccountCallback(this);
      BeneficiaryResultCallback errorListener = new BeneficiaryResultCallback(this);
      // Method code 1 is Volley's POST, which is why getParams matters here: Volley encodes the
      // returned map as the form body.
      Request request = new StringRequest(1, "https://api.savings-portal.example/api/Masters/GetMemberVirtualAccountDetails", responseListener, errorListener) {
         @Override
         public final Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            String memberId = SessionHelper.getMemberId(AddBeneficiaryActivity.this.getContext());
            // Throws if SessionHelper returns null for the member id.
            Intrinsics.checkNotNullExpressionValue(memberId, "getMemberId(context)");
            params.put("MemberId", memberId);
            params.put("SavingId", AddBeneficiaryActivity.this.savingId);
            return params;
         }

         @Override
         public final Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            String authName = SessionHelper.getAuthName(AddBeneficiaryActivity.this.getContext());
            Intrinsics.checkNotNullExpressionValue(authName, "getAuthName(context)");
            headers.put("HeaderAuthName", authName);
            // String.valueOf never returns null, so the check after it cannot fail.
            String loginType = String.valueOf(SessionHelper.getLoginAs(AddBeneficiaryActivity.this.getContext()));
            Intrinsics.checkNotNullExpressionValue(loginType, "valueOf(SavedPrefs.getLoginAs(context))");
            headers.put("LoginType", loginType);
            String loginId = SessionHelper.getMemberId(AddBeneficiaryActivity.this.getContext());
            Intrinsics.checkNotNullExpressionValue(loginId, "getMemberId(context)");
            headers.put("LoginId", loginId);
            return headers;
         }
      };
      // 10,000 ms initial timeout and one retry; with the default multiplier of 1.0 the retry gets
      // 10,000 + 10,000 × 1.0 = 20,000 ms.
      request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      // The anonymous request holds a reference to this activity, and it stays in the shared queue
      // until it is delivered or fails.
      VolleySingleton.getInstance(this.getContext()).addToRequestQueue(request);
   }

   public final void loadSavingAccountDetails() {
      // The member id is appended to the query as is; because this is string concatenation, a null
      // id becomes the text "null".
      String url = "https://savings-portal.example/android.asmx/GetMemberSavingAccountDetails?MemberId=" + SessionHelper.getMemberId(this.getContext());
      Log.d("Saving Detail url", url);
      // SavingDetailCallback takes the response and a VirtualAccountCallback instance is passed as
      // the error listener; both are built with this activity.
      SavingDetailCallback responseListener = new SavingDetailCallback(this);
      VirtualAccountCallback errorListener = new VirtualAccountCallback(this);
      // SavingDetailRequest is a GET that adds the session headers, reading them through this
      // activity's getContext.
      Request request = new SavingDetailRequest(url, this, responseListener, errorListener);
      request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      VolleySingleton.getInstance(this.getContext()).addToRequestQueue(request);
   }

   /**
    * Returns the field set in onCreate; read earlier, it throws an
    * UninitializedPropertyAccessException naming "context". Requests and dialogs in this class get
    * their context through here.
    */
   public final Context getContext() {
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      } else {
         return context;
      }
   }

   /**
    * Checked getter: throws naming et_bac_number if called before onCreate binds the view; the
    * getters below follow the same rule for their fields.
    */
   public final EditText getEtAccountNumber() {
      EditText editText = this.et_bac_number;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("et_bac_number");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtBankName() {
      EditText editText = this.et_bankName;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("et_bankName");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtBeneficiaryName() {
      EditText editText = this.et_bn;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("et_bn");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtIfsCode() {
      EditText editText = this.et_ifs;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("et_ifs");
         throw null;
      } else {
         return editText;
      }
   }

   /**
    * Alternate names that delegate to the checked getters, so they throw in the same way before
    * onCreate.
    */
   public final EditText getHolderNameInput() { return this.getEtBeneficiaryName(); }
   public final EditText getAccountNumberInput() { return this.getEtAccountNumber(); }
   public final EditText getIfscInput() { return this.getEtIfsCode(); }
   public final EditText getBankNameInput() { return this.getEtBankName(); }
   public final EditText getMobileInput() { return this.getEtMobileNumber(); }

   public final EditText getEtMobileNumber() {
      EditText editText = this.et_mobile;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("et_mobile");
         throw null;
      } else {
         return editText;
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // On a match, back navigation runs first; the item is then still passed to the superclass
      // and its result returned.
      if (item.getItemId() == R.id.home) {
         this.onBackPressed();
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Returns the field set in onCreate, which is what ProgressHelper receives; throws if read
    * earlier.
    */
   public final Activity getActivity() {
      Activity activity = this.activity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
         throw null;
      } else {
         return activity;
      }
   }
}
