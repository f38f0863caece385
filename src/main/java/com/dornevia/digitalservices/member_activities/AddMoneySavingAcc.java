package com.dornevia.digitalservices.member_activities;

import a2.f_2;
import a2.o_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;

import b2.h_2;

import com.dornevia.advannenidhi.R;

import e.j_2;

import session.SessionHelper;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import app.network.AddMoneyAuthRequest;
import app.network.AddMoneyResponseListener;
import app.network.EmptyErrorListener;
import app.network.MemberInfoResponseListener;
import app.network.NoOpErrorListener;

import util.ProgressHelper;
import util.VolleySingleton;

public class AddMoneySavingAcc extends j_2 implements AdvancedWebView.a_2 {
    public AddMoneySavingAcc context, activity;
    public Toolbar toolbar;
    public AdvancedWebView webView;
 public String userName , email, contactNo, amount;
 public EditText amountInput;
 public Button payButton;
 public LinearLayout payLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_saving_acc);
        activity = this;
        context = this;
        toolbar = findViewById(R.id.addMoney_toolbar);
        toolbar.setTitle("Add Money to Saving Account");

        w(toolbar);
        u().m(true);
        webView = findViewById(R.id.webView);
        amountInput = findViewById(R.id.addMoney_edit);
        payButton = findViewById(R.id.addMoney_btn);
        payLayout = findViewById(R.id.addMoney_linear);


            String url = "http://portal.example/android.asmx/getMemberDetails?MemberId="+ SessionHelper.getMemberId(activity);

            o_2 request = new AddMoneyAuthRequest(AddMoneySavingAcc.this, url, new MemberInfoResponseListener(activity), new EmptyErrorListener());
            request.l = new f_2(60000, 1);
            VolleySingleton.getInstance(activity).addToRequestQueue(request);


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
                        public void onClick(View v) {
                                amount = amountInput.getText().toString();
                                if(!amount.isEmpty())
                                {
                if(amount.length() > 1) {

                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    String url = "http://portal.example/MemberGateway?MemberId="+SessionHelper.getMemberId(activity)+"&amount="+encodeParam(amount)+"&UserName=";
                    String encodedName = userName;
                    try {
                        encodedName = URLEncoder.encode(userName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = url +encodedName  +"&ContactNo="+encodeParam(contactNo)+"&Email="+encodeParam(email);
                    Log.d("Payment",url);
                    ProgressHelper.show(context);
                    payLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                }
                else{
                    Toast.makeText(context,"Enter the Amount more then 9 Rupees",Toast.LENGTH_SHORT).show();
                        }

                }
                else
                {
                    Toast.makeText(context,"Amount can't be Empty",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Attach this activity to the web view as its host and listener
        if (context != null) {
            webView.b = new WeakReference<>(context);
        } else {
            webView.b = null;
        }
        webView.c = this;
        webView.i = 51426;
    }

    // index: 1 top-up confirmation, 2 error alert, 3 success alert, 4 cancel confirmation
    public final void showDialog(final int index,String data) {
        Dialog alertDialog = null;
        b_2.a_2 builder;
        AlertController.b_2 params;
        switch (index) {
            case 1:
                builder = new b_2.a_2(activity);
                params = builder.a;
                params.e = "Top Up";
                params.g = "Top Up the Wallet";
                builder.c("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ProgressHelper.show(context);
                                payLayout.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);

                                final String url = "http://portal.example/android.asmx/memberAmount?Amount"+"="+encodeParam(amount)+"&"+"MemberId"+"="+SessionHelper.getMemberId(activity);
                                Log.d("URL_RESPONSE",url);
                                // 0 = GET
                                o_2 request = new h_2(0,url, new AddMoneyResponseListener(activity), new NoOpErrorListener());
                                request.l = new f_2(60000, 1);
                                VolleySingleton.getInstance(activity).addToRequestQueue(request);
                            }
                        });
                builder.b("No", null);
                builder.a.c = R.drawable.ic_help;
                alertDialog = builder.a();
                break;
            case 2:
                builder = new b_2.a_2(activity);
                params = builder.a;
                params.e = "Alert";
                params.g = data;
                builder.c("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                       }
                });
                builder.a.c = R.drawable.ic_cross_mark;
                alertDialog = builder.a();
                alertDialog.setCancelable(false);
                break;
            case 3:
                builder = new b_2.a_2(activity);
                params = builder.a;
                params.e = "Alert";
                params.g = data;
                builder.c("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.a.c = R.drawable.ic_check_mark;
                alertDialog = builder.a();
                break;
            case 4:
                builder = new b_2.a_2(activity);
                params = builder.a;
                params.e = "Sure?";
                params.g = data;
                builder.c("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();

                    }
                });
                builder.b("No", null);
                builder.a.c = R.drawable.ic_help;
                alertDialog = builder.a();
                break;
            default:
                return;
        }
        alertDialog.show();
    }

    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

                @Override
    public final void onBackPressed() {
                    showDialog(4,"Want to cancel the Transaction");
                }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                showDialog(4,"Want to cancel the Transaction");
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
