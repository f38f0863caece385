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

import appcompat.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialogs.MessageDialog;

import buttons.ButtonConfig;

import kotlinjvm.Intrinsics;

import utils.ProgressHelper;

import models.NameIdItem;

/**
 * Fund request form. The context, activity and calendar fields are set in onCreate. Their getters,
 * and getDialog, throw a NullPointerException while the field is still null.
 */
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
   public int selectedPayMode;
   public Dialog dialog;
   public ArrayList<NameIdItem> historyItems;
   public Calendar calendar;
   public TextView tvAccountInfo;
   /**
    * Starts empty.
    */
   public String referenceType = "";

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Fills the recycler inside the current dialog, so the dialog must already be assigned and must
    * contain recycler_data. The progress indicator is hidden only after the adapter is attached.
    */
   public final void populateDialogList(List list) {
      // Looked up in the dialog, not in the activity layout.
      View view = this.getDialog().findViewById(R.id.recycler_data);
      Intrinsics.f(view, "dialog.findViewById(R.id.recycler_data)");
      RecyclerView recycler = (RecyclerView)view;
      Context context = this.getContext();
      KeyValueAdapter adapter = new KeyValueAdapter(context, list, 1);
      recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
      recycler.setAdapter(adapter);
      recycler.setNestedScrollingEnabled(false);
      ProgressHelper.dismiss(this.getActivity());
   }

   /**
    * Hides the progress indicator, then shows a MessageDialog chosen by type. Type 1 has Confirm
    * and Cancel buttons, and types 2 to 4 have a single Ok. Type 4 is the only one that passes
    * true as the fourth argument. Any other type only hides the progress indicator and shows
    * nothing.
    */
   public final void showActionDialog(int type, String title, String message) {
      ProgressHelper.dismiss(this.getActivity());
      switch (type) {
         case 1:
            ButtonConfig confirmButton = new ButtonConfig("Confirm", R.drawable.ic_check_24dp, new FundRequestActionCallback(this, 0));
            StateListCallback cancelCallback = new StateListCallback(this);
            ButtonConfig cancelButton = new ButtonConfig("Cancel", R.drawable.ic_close, cancelCallback);
            (new MessageDialog(this, title, message, false, confirmButton, cancelButton, -111)).show();
            break;
         case 2:
            ActivityActionRouter routeCallback = ActivityActionRouter.fundRequestRoute;
            ButtonConfig routeButton = new ButtonConfig("Ok", R.drawable.ic_check_24dp, routeCallback);
            (new MessageDialog(this, title, message, false, routeButton, null, R.raw.delete_anim)).show();
            break;
         case 3:
            // Same callback class as the type 1 Confirm button, but built with 1 instead of 0.
            FundRequestActionCallback actionCallback = new FundRequestActionCallback(this, 1);
            ButtonConfig actionButton = new ButtonConfig("Ok", R.drawable.ic_check_24dp, actionCallback);
            (new MessageDialog(this, title, message, false, actionButton, null, R.raw.delete_anim)).show();
            break;
         case 4:
            ActivityCallback finishCallback = ActivityCallback.FUND_REQUEST;
            ButtonConfig finishButton = new ButtonConfig("Ok", R.drawable.ic_check_24dp, finishCallback);
            (new MessageDialog(this, title, message, true, finishButton, null, R.raw.delete_anim)).show();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_fund_request);
      this.context = this;
      this.activity = this;
      // Set before any listener is attached, so getCalendar cannot throw once the screen accepts
      // taps.
      Calendar instance = Calendar.getInstance();
      Intrinsics.f(instance, "getInstance()");
      this.calendar = instance;
      View view = this.findViewById(R.id.relative_drawable_icon);
      Intrinsics.f(view, "findViewById(R.id.relative_drawable_icon)");
      ((ImageView)view).setOnClickListener(new FundRequestButtonListener(this, 0));
      view = this.findViewById(R.id.fundRequest_accountDetails);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_accountDetails)");
      this.tvAccountInfo = (TextView)view;
      view = this.findViewById(R.id.fundRequest_btn_proceed);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_btn_proceed)");
      this.requestButton = (Button)view;
      view = this.findViewById(R.id.fundRequest_et_requestAmount);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_et_requestAmount)");
      this.etAmount = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_referenceNumber);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_et_referenceNumber)");
      this.etReferenceNumber = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_referenceDate);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_et_referenceDate)");
      this.etReferenceDate = (EditText)view;
      view = this.findViewById(R.id.fundRequest_et_payModeId);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_et_payModeId)");
      this.etPayModeId = (EditText)view;
      view = this.findViewById(R.id.fundRequest_history);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_history)");
      this.fundRequestHistory = (TextView)view;
      view = this.findViewById(R.id.fundRequest_qr);
      Intrinsics.f(view, "findViewById(R.id.fundRequest_qr)");
      ((TextView)view).setOnClickListener(new FundRequestClickListener(this, 0));
      // The listeners are attached in this order. The first missing view ends onCreate with a
      // NullPointerException and leaves the later ones unattached.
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
                  // Goes through the getter, which throws the same way if the field is null.
                  this.getEtReferenceDate().setOnClickListener(new FundRequestButtonListener(this, 2));
               } else {
                  Intrinsics.n("requestButton");
                  throw null;
               }
            } else {
               Intrinsics.n("etPayModeId");
               throw null;
            }
         } else {
            Intrinsics.n("tvAccountInfo");
            throw null;
         }
      } else {
         Intrinsics.n("fundRequestHistory");
         throw null;
      }
   }

   /**
    * Throws until dialog is assigned, and onCreate never assigns it.
    */
   public final Dialog getDialog() {
      Dialog dialog = this.dialog;
      if (dialog == null) {
         Intrinsics.n("dialog");
         throw null;
      } else {
         return dialog;
      }
   }

   public final EditText getEtAmount() {
      EditText editText = this.etAmount;
      if (editText == null) {
         Intrinsics.n("etAmount");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtReferenceDate() {
      EditText editText = this.etReferenceDate;
      if (editText == null) {
         Intrinsics.n("etReferenceDate");
         throw null;
      } else {
         return editText;
      }
   }

   public final EditText getEtReferenceNumber() {
      EditText editText = this.etReferenceNumber;
      if (editText == null) {
         Intrinsics.n("etReferenceNumber");
         throw null;
      } else {
         return editText;
      }
   }

   public final Activity getActivity() {
      Activity activity = this.activity;
      if (activity == null) {
         Intrinsics.n("activity");
         throw null;
      } else {
         return activity;
      }
   }

   public final Calendar getCalendar() {
      Calendar calendar = this.calendar;
      if (calendar == null) {
         Intrinsics.n("calendar");
         throw null;
      } else {
         return calendar;
      }
   }

   public final Context getContext() {
      Context context = this.context;
      if (context == null) {
         Intrinsics.n("context");
         throw null;
      } else {
         return context;
      }
   }
}
