package com.dornevia.digitalservices.reports;

import a2.f_2;
import a2.o_2;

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

import e.j_2;

import app.handlers.ButtonClickListener;
import app.handlers.MemberResponseHandler;
import app.aeps.approval.ViewClickListener;
import app.dmr.handlers.ActivityClickListener;
import app.keyvalue.TransactionReportAdapter;
import app.loan.ReportResponseListener;

import requests.TopUpWalletRequest;

import models.BalanceEntry;

import utils.ProgressHelper;
import utils.VolleySingleton;

import java.util.ArrayList;
import java.util.Calendar;

import n2.q_2;

import t8.b_2;

public final class TopUpWalletReportActivity extends j_2 {

    public static final int DEFAULT_VALUE = 0;
    public final b_2 context$delegate;
    public final b_2 activity$delegate;
    public final b_2 recycler$delegate;
    public final b_2 tvFromDate$delegate;
    public final b_2 tvToDate$delegate;
    public final b_2 showButton$delegate;
    public final b_2 backIcon$delegate;
    public String fromDate;
    public String toDate;
    public ArrayList<BalanceEntry> transactions;
    public final b_2 calendar$delegate;

    public TopUpWalletReportActivity() {
        context$delegate = new b_2(new v8.a_2() {
            @Override
            public final Context a() {
                return TopUpWalletReportActivity.this;
            }
        });
        activity$delegate = new b_2(new v8.a_2() {
            @Override
            public final Activity a() {
                return TopUpWalletReportActivity.this;
            }
        });
        recycler$delegate = new b_2(new v8.a_2() {
            @Override
            public final RecyclerView a() {
                View view = findViewById(R.id.recyclerView);
                return (RecyclerView) view;
            }
        });
        tvFromDate$delegate = new b_2(new v8.a_2() {
            @Override
            public final TextView a() {
                View view = findViewById(R.id.balance_book_from_date);
                return (TextView) view;
            }
        });
        tvToDate$delegate = new b_2(new v8.a_2() {
            @Override
            public final TextView a() {
                View view = findViewById(R.id.balance_book_to_date);
                return (TextView) view;
            }
        });
        showButton$delegate = new b_2(new v8.a_2() {
            @Override
            public final TextView a() {
                View view = findViewById(R.id.tvBtnShow);
                return (TextView) view;
            }
        });
        backIcon$delegate = new b_2(new v8.a_2() {
            @Override
            public final ImageView a() {
                View view = findViewById(R.id.relative_drawable_icon);
                return (ImageView) view;
            }
        });
        fromDate = "";
        toDate = "";
        calendar$delegate = new b_2(CalendarFactory.INSTANCE);
    }

    public final Context getContext() {
        return (Context) context$delegate.a();
    }

    public final Activity getActivity() {
        return (Activity) activity$delegate.a();
    }

    public final RecyclerView getRecycler() {
        Object view = recycler$delegate.a();
        q_2.f(view, "<get-recycler>(...)");
        return (RecyclerView) view;
    }

    public final TextView getTvFromDate() {
        Object view = tvFromDate$delegate.a();
        q_2.f(view, "<get-tvFromDate>(...)");
        return (TextView) view;
    }

    public final TextView getTvToDate() {
        Object view = tvToDate$delegate.a();
        q_2.f(view, "<get-tvToDate>(...)");
        return (TextView) view;
    }

    public final Calendar getCalendar() {
        Object view = calendar$delegate.a();
        q_2.f(view, "<get-calendar>(...)");
        return (Calendar) view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_wallet_report);

        Object backIconView = backIcon$delegate.a();
        q_2.f(backIconView, "<get-backIcon>(...)");
        ((ImageView) backIconView).setOnClickListener(new ButtonClickListener(this, 8));

        getTvFromDate().setOnClickListener(new ActivityClickListener(this, 6));
        getTvToDate().setOnClickListener(new ViewClickListener(this, 9));

        int year = getCalendar().get(1);
        int month = getCalendar().get(2);
        int day = getCalendar().get(5);

        String monthStr;
        if (month < 9) {
            monthStr = q_2.m("0", month + 1);
        } else {
            monthStr = String.valueOf(month + 1);
        }

        fromDate = monthStr + "/01/" + year;
        toDate = monthStr + "/" + day + "/" + year;

        getTvFromDate().setText(fromDate);
        getTvToDate().setText(toDate);
    }

    @Override
    public final void onStart() {
        super.onStart();

        ProgressHelper.show(getActivity());

        String url = "http://api.members.example/api/Masters/Get_TopupWallet_Report";
        Log.d("url_balanceBook", url);

        ReportResponseListener responseListener = new ReportResponseListener(this, 4);
        MemberResponseHandler errorListener = new MemberResponseHandler(this, 6);

        o_2 request = new TopUpWalletRequest(this, responseListener, errorListener);
        request.l = new f_2(30000, 1);
        VolleySingleton instance = VolleySingleton.getInstance(getContext());
        instance.addToRequestQueue(request);
    }

    public final void showTransactions(ArrayList<BalanceEntry> transactions) {
        getRecycler().setVisibility(View.VISIBLE);
        TransactionReportAdapter adapter = new TransactionReportAdapter(getContext(), transactions);

        RecyclerView recyclerView = getRecycler();
        Context ctx = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        getRecycler().setAdapter(adapter);
        getRecycler().setNestedScrollingEnabled(false);

        Activity activity = getActivity();
        ProgressHelper.dismiss(activity);
    }
}
