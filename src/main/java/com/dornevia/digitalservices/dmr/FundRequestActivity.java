/*
 * Screen for entering an amount, a reference number and date, and a pay mode, with extra entries
 * for history and QR. onCreate binds the views, captures the current Calendar, and gives each
 * tappable view a handler object built with this activity and a selector, so the actions
 * themselves live in those handler classes. populateDialogList fills the RecyclerView of a Dialog
 * that must already be stored in the dialog field. showActionDialog dismisses the progress
 * indicator and shows one of four MaterialDialog variants. Getters throw if read before onCreate
 * assigns their fields, except getEtPayModeId.
 */
package com.dornevia.digitalservices.dmr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dmr.handlers.ActivityActionRouter;
import app.dmr.handlers.ActivityCallback;
import app.dmr.handlers.FundRequestActionCallback;
import app.dmr.handlers.FundRequestButtonListener;
import app.dmr.handlers.FundRequestClickListener;
import app.dmr.handlers.FundRequestClickListener2;
import app.dmr.handlers.StateListCallback;
import app.keyvalue.KeyValueAdapter;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import util.ProgressHelper;

import model.NameIdItem;

public final class FundRequestActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE;
   public Context context;
   public Activity activity;
   public EditText etAmount;
   public EditText etReferenceNumber;
   public EditText etReferenceDate;
   public EditText etPayModeId;
   public Button requestButton;
   public TextView fundRequestHistory;
   public int selectedMode;
   /**
    * Not assigned in this class; getDialog throws until something stores a Dialog here.
    */
   public Dialog dialog;
   public ArrayList<NameIdItem> historyItems;
   public ArrayList<NameIdItem> stateList;
   /**
    * Set in onCreate to Calendar.getInstance(), the current date and time in the default time zone
    * and locale.
    */
   public Calendar calendar;
   public TextView tvAccountInfo;
   public String referenceType = "";

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Looks up recycler_data inside the stored dialog, so the dialog's content must already be set.
    * The list goes unchanged to KeyValueAdapter with selector 1 and is laid out vertically, with
    * nested scrolling off. The progress indicator is dismissed only after the adapter is attached.
    */
   public final void populateDialogList(List list) {
      View view = this.getDialog().findViewById(R.id.recycler_data);
      Intrinsics.checkNotNullExpressionValue(view, "dialog.findViewById(R.id.recycler_data)");
      RecyclerView recycler = (RecyclerView)view;
      Context context = this.getContext();
      KeyValueAdapter adapter = new KeyValueAdapter(context, list, 1);
      recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      recycler.setAdapter(adapter);
      recycler.setNestedScrollingEnabled(false);
      ProgressHelper.dismiss(this.getActivity());
   }

   /**
    * Type 1 shows Confirm and Cancel, wired to FundRequestActionCallback(this, 0) and
    * StateListCallback. Type 2 shows Ok with the shared ActivityActionRouter.fundRequestRoute.
    * Type 3 shows Ok with FundRequestActionCallback(this, 1). Type 4 shows Ok with
    * ActivityCallback.FUND_REQUEST and is the only cancelable variant. Any other type shows
    * nothing but has still dismissed the progress indicator.
    */
   public final void showActionDialog(int type, String title, String message) {
      ProgressHelper.dismiss(this.getActivity());
      switch (type) {
         case 1:
            FundRequestActionCallback confirmCallback = new FundRequestActionCallback(this, 0);
            StateListCallback cancelCallback = new StateListCallback(this);
            (new MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Confirm", R.drawable.ic_check_24dp, confirmCallback).setNegativeButton("Cancel", R.drawable.ic_close, cancelCallback).setAnimation(-111).build()).show();
            break;
         case 2:
            // A static shared callback rather than one built with this instance.
            ActivityActionRouter routeCallback = ActivityActionRouter.fundRequestRoute;
            (new MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Ok", R.drawable.ic_check_24dp, routeCallback).setAnimation(R.raw.delete_anim).build()).show();
            break;
         case 3:
            FundRequestActionCallback actionCallback = new FundRequestActionCallback(this, 1);
            (new MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Ok", R.drawable.ic_check_24dp, actionCallback).setAnimation(R.raw.delete_anim).build()).show();
            break;
         case 4:
            ActivityCallback finishCallback = ActivityCallback.FUND_REQUEST;
            (new MaterialDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(true).setPositiveButton("Ok", R.drawable.ic_check_24dp, finishCallback).setAnimation(R.raw.delete_anim).build()).show();
      }

   }

   /**
    * Both names forward unchanged to showActionDialog, so all three accept the same type codes 1
    * to 4.
    */
   public final void showMessageDialog(int type, String title, String message) { this.showActionDialog(type, title, message); }
   public final void showResultDialog(int type, String title, String message) { this.showActionDialog(type, title, message); }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_fund_request);
      this.context = this;
      this.activity = this;
      // Captured once per onCreate; getCalendar hands this same mutable instance to every caller.
      Calendar instance = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
      this.calendar = instance;
      View view = this.findViewById(R.id.relative_drawable_icon);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.relative_drawable_icon)");
      ((ImageView)view).setOnClickListener(new FundRequestButtonListener(this, 0));
      view = this.findViewById(R.id.fundRequest_accountDetails);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_accountDetails)");
      this.tvAccountInfo = (TextView)view;
      view = this.findViewById(R.id.fundRequest_btn_proceed);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_btn_proceed)");
      this.requestButton = (Button)view;
      view = this.findViewById(R.id.fundRequest_et_requestAmount);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_et_requestAmount)");
      this.etAmount = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_referenceNumber);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_et_referenceNumber)");
      this.etReferenceNumber = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_referenceDate);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_et_referenceDate)");
      this.etReferenceDate = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_payModeId);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_et_payModeId)");
      this.etPayModeId = (EditText)view;
      view = this.findViewById(R.id.fundRequest_history);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_history)");
      this.fundRequestHistory = (TextView)view;
      view = this.findViewById(R.id.fundRequest_qr);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.fundRequest_qr)");
      ((TextView)view).setOnClickListener(new FundRequestClickListener(this, 0));
      // Each of these views has just passed a not-null check after findViewById, so only the
      // innermost path runs. Back icon, account info and reference date use
      // FundRequestButtonListener with selectors 0, 1 and 2. QR and pay mode use
      // FundRequestClickListener 0 and 1. History and the request button use
      // FundRequestClickListener2 0 and 1.
      view = this.fundRequestHistory;
      if (view != null) {
         view.setOnClickListener(new FundRequestClickListener2(this, 0));
         view = this.tvAccountInfo;
         if (view != null) {
            view.setOnClickListener(new FundRequestButtonListener(this, 1));
            view = this.etPayModeId;
            if (view != null) {
               view.setOnClickListener(new FundRequestClickListener(this, 1));
               view = this.requestButton;
               if (view != null) {
                  view.setOnClickListener(new FundRequestClickListener2(this, 1));
                  // Uses the checked getter instead of testing the field inline as the branches
                  // above do.
                  this.getEtReferenceDate().setOnClickListener(new FundRequestButtonListener(this, 2));
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("requestButton");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("etPayModeId");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvAccountInfo");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("fundRequestHistory");
         throw null;
      }
   }

   /**
    * Throws UninitializedPropertyAccessException until the dialog field is assigned;
    * populateDialogList depends on this.
    */
   public final Dialog getDialog() {
      Dialog dialog = this.dialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog");
         throw null;
      } else {
         return dialog;
      }
   }

   /**
    * Checked getters for the input fields; each throws naming its field if called before onCreate.
    */
   public final EditText getEtAmount() {
      EditText editText = this.etAmount;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("etAmount");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtReferenceDate() {
      EditText editText = this.etReferenceDate;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("etReferenceDate");
         throw null;
      } else {
         return editText;
      }
   }

   /**
    * Alternate names that delegate to the checked getters.
    */
   public final EditText getAmountInput() { return this.getEtAmount(); }
   public final EditText getReferenceInput() { return this.getEtReferenceNumber(); }
   public final EditText getDateInput() { return this.getEtReferenceDate(); }
   /**
    * Returns the raw field without a check, so it yields null before onCreate instead of throwing.
    */
   public final EditText getEtPayModeId() { return this.etPayModeId; }
   /**
    * Plain setter with no range check.
    */
   public final void setSelectedMode(int selectedMode) { this.selectedMode = selectedMode; }

   public final EditText getEtReferenceNumber() {
      EditText editText = this.etReferenceNumber;
      if (editText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("etReferenceNumber");
         throw null;
      } else {
         return editText;
      }
   }

   public final Activity getActivity() {
      Activity activity = this.activity;
      if (activity == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activity");
         throw null;
      } else {
         return activity;
      }
   }

   /**
    * Always returns the instance set in onCreate, so changes one caller makes to it are seen by
    * later callers.
    */
   public final Calendar getCalendar() {
      Calendar calendar = this.calendar;
      if (calendar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("calendar");
         throw null;
      } else {
         return calendar;
      }
   }

   public final Context getContext() {
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      } else {
         return context;
      }
   }
}
