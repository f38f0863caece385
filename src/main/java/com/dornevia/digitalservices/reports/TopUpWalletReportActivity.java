/*
 * Shows a top-up wallet report for a date range. The context, activity, views and calendar sit
 * behind Kotlin Lazy delegates created in the constructor, so each is computed on first access and
 * then reused. onCreate sets the date labels to run from the first of the current month to today.
 * The report request is queued on every onStart and again on each show-button tap, each time after
 * showing a progress indicator. showTransactions binds a BalanceEntry list to the RecyclerView and
 * dismisses that indicator.
 */
package com.dornevia.digitalservices.reports;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.ButtonClickListener;
import app.handlers.MemberResponseHandler;
import app.aeps.approval.ViewClickListener;
import app.dmr.handlers.ActivityClickListener;
import app.keyvalue.TransactionReportAdapter;
import app.loan.ReportResponseListener;

import requests.TopUpWalletRequest;

import model.BalanceEntry;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TopUpWalletReportActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The view delegates call findViewById on first read, so they must not be read before
     * setContentView in onCreate. Otherwise they would keep null, and the checked getters would
     * throw.
     */
    public final Lazy context$delegate;
    public final Lazy activity$delegate;
    public final Lazy recycler$delegate;
    public final Lazy tvFromDate$delegate;
    public final Lazy tvToDate$delegate;
    public final Lazy showButton$delegate;
    public final Lazy backIcon$delegate;
    /**
     * Empty until onCreate fills in text like "03/01/YYYY" for fromDate and "03/7/YYYY" for
     * toDate.
     */
    public String fromDate;
    public String toDate;
    public ArrayList<BalanceEntry> transactions;
    public final Lazy calendar$delegate;

    public TopUpWalletReportActivity() {
        context$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Context invoke() {
                return TopUpWalletReportActivity.this;
            }
        });
        activity$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final Activity invoke() {
                return TopUpWalletReportActivity.this;
            }
        });
        recycler$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final RecyclerView invoke() {
                View view = findViewById(R.id.recyclerView);
                return (RecyclerView) view;
            }
        });
        tvFromDate$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final TextView invoke() {
                View view = findViewById(R.id.balance_book_from_date);
                return (TextView) view;
            }
        });
        tvToDate$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final TextView invoke() {
                View view = findViewById(R.id.balance_book_to_date);
                return (TextView) view;
            }
        });
        showButton$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final TextView invoke() {
                View view = findViewById(R.id.tvBtnShow);
                return (TextView) view;
            }
        });
        backIcon$delegate = LazyKt.lazy(new Function0() {
            @Override
            public final ImageView invoke() {
                View view = findViewById(R.id.relative_drawable_icon);
                return (ImageView) view;
            }
        });
        fromDate = "";
        toDate = "";
        // Uses the shared CalendarFactory instance as the initialiser. The Calendar is created on
        // the first getCalendar call and then reused, so it holds the time of that call.
        calendar$delegate = LazyKt.lazy(CalendarFactory.INSTANCE);
    }

    /**
     * Both the context and activity delegates resolve to this activity; they only provide typed
     * access.
     */
    public final Context getContext() {
        return (Context) context$delegate.getValue();
    }

    public final Activity getActivity() {
        return (Activity) activity$delegate.getValue();
    }

    public final RecyclerView getRecyclerView() {
        Object view = recycler$delegate.getValue();
        // If the lookup found no view, the exception message names the failing getter.
        Intrinsics.checkNotNullExpressionValue(view, "<get-recycler>(...)");
        return (RecyclerView) view;
    }

    public final TextView getTvFromDate() {
        Object view = tvFromDate$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-tvFromDate>(...)");
        return (TextView) view;
    }

    public final TextView getTvToDate() {
        Object view = tvToDate$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-tvToDate>(...)");
        return (TextView) view;
    }

    public final Calendar getCalendar() {
        Object view = calendar$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-calendar>(...)");
        return (Calendar) view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_wallet_report);

        // backIcon has no typed getter, so it is read and null-checked inline.
        Object backIconView = backIcon$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(backIconView, "<get-backIcon>(...)");
        ((ImageView) backIconView).setOnClickListener(new ButtonClickListener(this, 8));

        getTvFromDate().setOnClickListener(new ActivityClickListener(this, 6));
        getTvToDate().setOnClickListener(new ViewClickListener(this, 9));
        ((TextView) showButton$delegate.getValue()).setOnClickListener(v -> {
            // Matches the dismiss in showTransactions. The request is built with the same
            // arguments as in onStart.
            ProgressHelper.show(getActivity());
            Request showRequest = new TopUpWalletRequest(this, new ReportResponseListener(this, 4), new MemberResponseHandler(this, 6));
            showRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getContext()).addToRequestQueue(showRequest);
        });

        int year = getCalendar().get(Calendar.YEAR);
        int month = getCalendar().get(Calendar.MONTH);
        int day = getCalendar().get(Calendar.DAY_OF_MONTH);

        String monthStr;
        // Calendar months are zero-based, so indices 0 to 8 need a leading zero after the +1.
        // Index 2 becomes "03" and index 10 becomes "11".
        if (month < 9) {
            monthStr = Intrinsics.stringPlus("0", month + 1);
        } else {
            monthStr = String.valueOf(month + 1);
        }

        fromDate = monthStr + "/01/" + year;
        // The day is not padded: on day 7 of month index 2, toDate is "03/7/YYYY" while fromDate
        // is "03/01/YYYY".
        toDate = monthStr + "/" + day + "/" + year;

        getTvFromDate().setText(fromDate);
        getTvToDate().setText(toDate);
    }

    @Override
    public final void onStart() {
        // Runs each time the activity comes to the foreground, not only on first launch, so the
        // report reloads on every return.
        super.onStart();

        ProgressHelper.show(getActivity());

        String url = "http://api.members.example/api/Masters/Get_TopupWallet_Report";
        Log.d("url_balanceBook", url);

        ReportResponseListener responseListener = new ReportResponseListener(this, 4);
        MemberResponseHandler errorListener = new MemberResponseHandler(this, 6);

        Request request = new TopUpWalletRequest(this, responseListener, errorListener);
        // 30-second timeout, one retry, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton instance = VolleySingleton.getInstance(getContext());
        instance.addToRequestQueue(request);
    }

    public final void showTransactions(ArrayList<BalanceEntry> transactions) {
        // Makes the list visible every time data arrives, whatever visibility it had before.
        getRecyclerView().setVisibility(View.VISIBLE);
        TransactionReportAdapter adapter = new TransactionReportAdapter(getContext(), transactions);

        RecyclerView recyclerView = getRecyclerView();
        Context ctx = getContext();
        // 1 is vertical orientation, with items in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, 1, false));
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setNestedScrollingEnabled(false);

        Activity activity = getActivity();
        // Closes the indicator that was shown before the request was queued.
        ProgressHelper.dismiss(activity);
    }
}
