/*
 * Lists beneficiaries for the id passed in as the "cid" extra and confirms actions on them with
 * alert dialogs. onCreate wires the back icon, then queues a VirtualBeneficiaryListRequest through
 * VolleySingleton. The response goes to BeneficiaryListListener and errors go to
 * BeneficiaryDeleteListener. Without any extras, onCreate shows a toast and finishes.
 * showMessageDialog dismisses the progress indicator and builds a dialog for each type, sending
 * delete confirmation to DeleteBeneficiaryClickListener and success to
 * BeneficiaryViewCloseListener. The static invokeSuperOnBackPressed lets code outside the class
 * run the superclass back handling.
 */
package com.dornevia.digitalservices.dmr;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.aeps.approval.ViewClickListener;
import app.dmr.handlers.BeneficiaryDeleteListener;
import app.dmr.handlers.BeneficiaryListListener;
import app.dmr.handlers.BeneficiaryViewCloseListener;
import app.dmr.handlers.DeleteBeneficiaryClickListener;
import app.dmr.handlers.VirtualBeneficiaryListRequest;

import com.karumi.dexter.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import util.ProgressHelper;
import util.VolleySingleton;

import model.BeneficiaryItem2;

public final class BeneficiaryViewActivity extends AppCompatActivity {
   public ArrayList<BeneficiaryItem2> beneficiaryList;
   public static final int DEFAULT_VALUE = 0;
   public Context context;
   public Activity activity;
   public ImageView backIcon;
   public RecyclerView recyclerView;

   /**
    * Takes the activity explicitly, checks it for null, and reaches
    * AppCompatActivity.onBackPressed through the private instance method, because a super call can
    * only be made from inside the subclass's own instance code.
    */
   public static void invokeSuperOnBackPressed(BeneficiaryViewActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.callSuperOnBackPressed();
   }

   /**
    * Type 1 asks Yes/No and hands beneficiaryId to DeleteBeneficiaryClickListener; that dialog
    * stays cancelable. Type 2 shows the check icon with OK going to BeneficiaryViewCloseListener.
    * Type 3 shows the cross icon with an OK that only dismisses. Types 2 and 3 are made
    * non-cancelable, and beneficiaryId is used only by type 1.
    */
   public final void showMessageDialog(int type, String message, String beneficiaryId) {
      ProgressHelper.dismiss(this.getActivity());
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
      if (type != 1) {
         if (type != 2) {
            if (type == 3) {
               builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_cross_mark)
                     .setPositiveButton("OK", null);
               builder.create();
               builder.setCancelable(false);
            }
         } else {
            builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_check_24)
                  .setPositiveButton("OK", new BeneficiaryViewCloseListener(this));
            builder.create();
            builder.setCancelable(false);
         }
      } else {
         builder.setMessage(message).setTitle(R.string.app_name).setIcon(com.dornevia.advannenidhi.R.drawable.ic_check_24)
               .setPositiveButton("Yes", new DeleteBeneficiaryClickListener(this, beneficiaryId))
               .setNegativeButton("No", null);
         builder.create();
      }

      builder.show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(com.dornevia.advannenidhi.R.layout.activity_beneficiary_view);
      this.context = this;
      this.activity = this;
      View view = this.findViewById(com.dornevia.advannenidhi.R.id.relative_drawable_icon);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.relative_drawable_icon)");
      this.backIcon = (ImageView)view;
      view = this.findViewById(com.dornevia.advannenidhi.R.id.viewBeneficiaryRecycler);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.viewBeneficiaryRecycler)");
      this.recyclerView = (RecyclerView)view;
      view = this.backIcon;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backIcon");
         throw null;
      } else {
         view.setOnClickListener(new ViewClickListener(this, 2));
         // getExtras returns null only when the intent has no extras at all; a bundle without
         // "cid" still takes the request path with a null cid, because getString returns null for
         // a missing key.
         BaseBundle extras = this.getIntent().getExtras();
         if (extras != null) {
            String cid = extras.getString("cid");
            BeneficiaryListListener listListener = new BeneficiaryListListener(this, cid);
            BeneficiaryDeleteListener errorListener = new BeneficiaryDeleteListener(this);
            Request request = new VirtualBeneficiaryListRequest(this, cid, listListener, errorListener);
            // Same retry setup as the add-beneficiary screen: 10,000 ms initial timeout and one
            // retry.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this.getContext()).addToRequestQueue(request);
         } else {
            Toast.makeText(this.getContext(), "No Id found", Toast.LENGTH_SHORT).show();
            // Ends the screen with no request queued.
            this.finish();
         }
      }
   }

   /**
    * Throws before onCreate assigns the field; its message says viewBeneficiaryRecycler rather
    * than the field name.
    */
   public final RecyclerView getRecyclerView() {
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewBeneficiaryRecycler");
         throw null;
      } else {
         return recyclerView;
      }
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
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

   public final Context getContext() {
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      } else {
         return context;
      }
   }

   // Lets the static goBack helper reach the superclass implementation.
   private void callSuperOnBackPressed() {
      super.onBackPressed();
   }
}
