/*
 * Tops up the member's saving account through a web payment gateway shown inside this activity. On
 * create it sends a member-details request. The pay button checks the typed amount and loads the
 * gateway URL into the web view. That URL carries the member id, the amount and the userName,
 * contactNo and email fields, which this class only reads. When a page finishes, its Status query
 * parameter picks a dialog: Paid asks to top up and then sends the memberAmount request, Credited
 * reports success, and anything else reports an error. Back and the toolbar home arrow both ask
 * before closing.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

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

public class AddMoneySavingAcc extends AppCompatActivity implements AdvancedWebView.Listener {
    /**
     * Both are set to this in onCreate and are used as the Context for dialogs, toasts, progress
     * and Volley.
     */
    public AddMoneySavingAcc context, activity;
    public Toolbar toolbar;
    public AdvancedWebView webView;
 /**
  * amount is stored by the pay click and read again by the top-up dialog, so the top-up request
  * uses the last amount that was submitted.
  */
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

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        amountInput = findViewById(R.id.addMoney_edit);
        payButton = findViewById(R.id.addMoney_btn);
        payLayout = findViewById(R.id.addMoney_linear);


            // The member id is appended without encoding, unlike the values in the gateway URL.
            String url = "https://portal.example/android.asmx/getMemberDetails?MemberId="+ SessionHelper.getMemberId(activity);

            // The response goes to MemberInfoResponseListener and errors go to EmptyErrorListener,
            // so this activity shows nothing itself if the request fails.
            Request request = new AddMoneyAuthRequest(AddMoneySavingAcc.this, url, new MemberInfoResponseListener(activity), new EmptyErrorListener());
            // Allows a 60000 ms timeout and one retry with the default backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(activity).addToRequestQueue(request);


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
                        public void onClick(View v) {
                                amount = amountInput.getText().toString();
                                if(!amount.isEmpty())
                                {
                // This requires at least two characters, so "5" shows the toast while "50" goes on
                // to the gateway.
                if(amount.length() > 1) {

                    // Hides the soft keyboard so it does not cover the gateway page;
                    // getCurrentFocus is null when no view has focus, and then there is nothing to
                    // hide.
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // UserName is left open at the end because the name is encoded separately
                    // below and then appended.
                    String url = "https://portal.example/MemberGateway?MemberId="+SessionHelper.getMemberId(activity)+"&amount="+encodeParam(amount)+"&UserName=";
                    // If UTF-8 encoding throws, the raw userName is used unencoded.
                    String encodedName = userName;
                    try {
                        encodedName = URLEncoder.encode(userName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // encodeParam turns a null contact or email into the text "null".
                    url = url +encodedName  +"&ContactNo="+encodeParam(contactNo)+"&Email="+encodeParam(email);
                    Log.d("Payment","Loading payment gateway");
                    // The progress indicator stays up until onPageFinished or onPageError hides
                    // it.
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
        webView.setListener(context, this);
    }

    // index: 1 top-up confirmation, 2 error alert, 3 success alert, 4 cancel confirmation
    public final void showDialog(final int index,String data) {
        // The variable stays null only on the default branch, which returns before show is
        // reached.
        Dialog alertDialog = null;
        AlertDialog.Builder builder;
        switch (index) {
            case 1:
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("Top Up");
                builder.setMessage("Top Up the Wallet");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Repeats the form-to-web-view switch because the dialog can
                                // appear after any finished page.
                                ProgressHelper.show(context);
                                payLayout.setVisibility(View.GONE);
                                webView.setVisibility(View.VISIBLE);

                                // The response is handled by AddMoneyResponseListener, and
                                // NoOpErrorListener receives any failure.
                                final String url = "https://portal.example/android.asmx/memberAmount?Amount"+"="+encodeParam(amount)+"&"+"MemberId"+"="+SessionHelper.getMemberId(activity);
                                Log.d("URL_RESPONSE",url);
                                // 0 = GET
                                Request request = new StringRequest(0,url, new AddMoneyResponseListener(activity), new NoOpErrorListener());
                                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                VolleySingleton.getInstance(activity).addToRequestQueue(request);
                            }
                        });
                // A null listener only dismisses the dialog, leaving the web view on screen.
                builder.setNegativeButton("No", null);
                builder.setIcon(R.drawable.ic_help);
                alertDialog = builder.create();
                break;
            case 2:
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setMessage(data);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                       }
                });
                builder.setIcon(R.drawable.ic_cross_mark);
                alertDialog = builder.create();
                // Not cancelable, so back and outside touches cannot dismiss the dialog, and Ok,
                // which finishes the activity, is the only way out.
                alertDialog.setCancelable(false);
                break;
            case 3:
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("Alert");
                builder.setMessage(data);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setIcon(R.drawable.ic_check_mark);
                alertDialog = builder.create();
                // This dialog stays cancelable, so back dismisses it without finishing the
                // activity.
                break;
            case 4:
                builder = new AlertDialog.Builder(activity);
                builder.setTitle("Sure?");
                builder.setMessage(data);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();

                    }
                });
                builder.setNegativeButton("No", null);
                builder.setIcon(R.drawable.ic_help);
                alertDialog = builder.create();
                break;
            default:
                // An unknown index shows nothing.
                return;
        }
        alertDialog.show();
    }

    // The gateway and top-up pages end on a URL whose Status tells the outcome: Paid asks to top up, Credited is done
    @Override
    public void onPageFinished(String url) {
        // Hidden for every finished page, including pages that carry no Status.
        ProgressHelper.hide(context);
        String status = Uri.parse(url).getQueryParameter("Status");
        // Pages without a Status parameter leave the screen as it is.
        if (status != null) {
            // For example "...?Status=Paid" opens the top-up dialog,
            // "Status=Credited&Message=Done" shows "Done" as a success, and "Status=Failed" opens
            // the error dialog; Message is null when absent.
            showDialog(status.equals("Paid") ? 1 : status.equals("Credited") ? 3 : 2,
                    Uri.parse(url).getQueryParameter("Message"));
        }
    }

    /**
     * Because the error dialog's Ok finishes the activity, any page load error ends the payment
     * screen.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        ProgressHelper.hide(context);
        showDialog(2, description);
    }

    /**
     * String.valueOf turns null into "null" before encoding, and "Ram Kumar" becomes "Ram+Kumar";
     * if UTF-8 is unsupported the text is returned unencoded.
     */
    private static String encodeParam(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

                /**
                 * Back asks for confirmation instead of leaving the page, so a payment in progress
                 * is not dropped by one tap.
                 */
                @Override
    public final void onBackPressed() {
                    showDialog(4,"Want to cancel the Transaction");
                }

    /**
     * The home arrow gets the same confirmation, and the call still falls through to the
     * superclass and returns its result.
     */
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
