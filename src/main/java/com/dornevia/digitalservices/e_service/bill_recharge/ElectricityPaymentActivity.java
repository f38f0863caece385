/*
 * Drives an electricity bill payment screen. onCreate binds the views, hides every parameter field
 * and the fetched-bill panel, and queues two Volley requests whose listener objects are handed
 * this activity. The user taps the operator view to request an operator list for the service name,
 * then submits the parameter values to request the bill. The balance split is recomputed whenever
 * the fetched amount text or the bonus checkbox changes, using the shared fields billAmount,
 * bonusRate and bonusBalance. The fields are public, so the listener classes that receive this
 * activity can reach its views and values.
 */
package com.dornevia.digitalservices.e_service.bill_recharge;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.billing.BonusDeductionListener;
import app.billing.ElectricityAuthRequest;
import app.billing.ElectricityBillFetchRequest;
import app.billing.ElectricityBillStatusListener;
import app.billing.ElectricityErrorListener;
import app.billing.ElectricityOperatorsListener;
import app.billing.ElectricityStatusRequest;
import app.billing.ElectricityTokenRequest;
import app.billing.ElectricityWalletListener;
import app.billing.NetworkErrorListener;
import app.billing.ProgressHidingErrorListener;
import app.billing.ToastErrorListener;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import model.ElectricityBill;

import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * A single onClick serves both the submit button and the operator view, telling them apart by view
 * id.
 */
public class ElectricityPaymentActivity extends AppCompatActivity implements View.OnClickListener
{
    public Toolbar toolbar;
    /**
     * Both point to this same instance once onCreate runs, and they are used interchangeably for
     * toasts, dialogs and progress calls.
     */
    public ElectricityPaymentActivity context,activity;
    public String serviceTitle,operatorId,selectedValue;
    /**
     * onClick reads zero as "no operator chosen". Nothing in this class changes it, so submit
     * stays blocked until it is set from outside.
     */
    public int operatorIndex=0;
    public TextView operatorView,param1Label,param2Label,param3Label,param4Label,billDateView,dueDateView,holderNameView,fetchAmountView,savingBalanceView,
            bonusBalanceView,savingUsedView,bonusUsedView;
    public EditText param1Input,param2Input,param3Input,param4Input;
    public Button submitButton;
    public CheckBox bonusCheckBox;
    public RelativeLayout fetchBillLayout;
    public Dialog operatorDialog;
    public ArrayList<ElectricityBill> operators;
    /**
     * Labels for up to four bill parameters. An empty string marks a slot as unused:
     * updateFieldVisibility hides its label and input, and slots 2 to 4 then send an empty value
     * in the fetch URL.
     */
    public String param1Value="",param2Value="",param3Value="",param4Value="",serviceName="";
    /**
     * billAmount is the last parsed fetched amount and stays 0.0 until one is parsed. savingUsed
     * is the rate-based share, capped at bonusBalance, and bonusUsed is the rest of the bill.
     */
    public double availableBonus=0.00,bonusRate=0.0,billAmount,bonusBalance,bonusUsed,savingUsed;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_payment);
        context=this;
        activity=this;
        toolbar=findViewById(R.id.electricityPayment_toolbar);
        serviceTitle=getIntent().getStringExtra("name");
        serviceName=serviceTitle;
        getIntent().getIntExtra("id",0);
        toolbar.setTitle(serviceTitle);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        operatorView=findViewById(R.id.electricity_tv_select_operator);
        param1Input=findViewById(R.id.electricity_et_select_param1);
        param2Input=findViewById(R.id.electricity_et_select_param2);
        param3Input=findViewById(R.id.electricity_et_select_param3);
        param4Input=findViewById(R.id.electricity_et_select_param4);
        param1Label=findViewById(R.id.electricity_tv_param1);
        param2Label=findViewById(R.id.electricity_tv_param2);
        param3Label=findViewById(R.id.electricity_tv_param3);
        param4Label=findViewById(R.id.electricity_tv_param4);
        submitButton=findViewById(R.id.electricity_btn_submit);
        fetchBillLayout=findViewById(R.id.electricity_relative_fetchBill);
        fetchBillLayout.setVisibility(View.GONE);
        billDateView=findViewById(R.id.electricity_tv_bd);
        dueDateView=findViewById(R.id.electricity_tv_dd);
        holderNameView=findViewById(R.id.electricity_tv_name);
        fetchAmountView=findViewById(R.id.electricity_tv_fetch_amount);
        savingBalanceView=findViewById(R.id.electricity_tv_avail_saving_bal);
        bonusBalanceView=findViewById(R.id.electricity_tv_avail_bonus_bal);
        bonusCheckBox=findViewById(R.id.electricity_recharge_bonus_checkBox);
        savingUsedView=findViewById(R.id.electricity_tv_used_saving_bal);
        bonusUsedView=findViewById(R.id.electricity_tv_used_bonus_bal);
        operatorView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // All four param values are still empty at this point, so this call hides every parameter
        // label and input.
        updateFieldVisibility();
        // The two startup requests go through the shared Volley queue, and the order in which
        // their responses arrive is not fixed.
        String bonusUrl="https://service.example/android.asmx/GetBonusWalletDedudtion?ServiceName="+serviceName;
        Request bonusRequest=new ElectricityAuthRequest(this,bonusUrl,new BonusDeductionListener(this),new ProgressHidingErrorListener(this));
        // A 30 second initial timeout, one retry and the default backoff multiplier. Every request
        // in this class uses the same setting.
        bonusRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(bonusRequest);
        String walletUrl="https://service.example/android.asmx/GetMemberMLMDashBoard?MemberId="+SessionHelper.getMemberId(this);
        Request walletRequest=new ElectricityBillFetchRequest(this,walletUrl,new ElectricityWalletListener(this),new ElectricityErrorListener(this));
        walletRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(walletRequest);
        fetchAmountView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}
            @Override
            public void afterTextChanged(Editable s)
            {
                // Both amounts are reset first, so cleared text leaves them at zero even though
                // billAmount keeps its previous value.
                savingUsed=0.00;
                double currentBonusBalance=bonusBalance;
                bonusUsed=0.00;
                double currentAvailable=availableBonus;
                if (s.length() != 0)
                {
                    // Throws NumberFormatException if the text is not a number.
                    billAmount = Double.parseDouble(s.toString());
                    if (bonusCheckBox.isChecked())
                    {
                        // Locale.US forces a dot as the decimal separator, so parseDouble can read
                        // the rounded value back. For example, a bill of 500 with rate 0.1 gives
                        // 50.00 here and 450.0 on the next line.
                        savingUsed = Double.parseDouble(String.format(Locale.US, "%.2f", billAmount * bonusRate));
                        bonusUsed = (billAmount - savingUsed);
                        // Caps the rate-based share at the balance. If 50.00 is computed but
                        // bonusBalance is 30, the share becomes 30 and the remainder becomes 470.
                        if (savingUsed > bonusBalance)
                        {
                            savingUsed = bonusBalance;
                            bonusUsed = (billAmount - bonusBalance);
                        }
                    }
                    else
                    {
                        // With the box unchecked, the whole bill goes to bonusUsed.
                        savingUsed = 0.00;
                        bonusUsed = billAmount - 0.00;
                    }
                }
                savingUsedView.setText(String.valueOf(bonusUsed));
                bonusUsedView.setText(String.valueOf(savingUsed));
            }
        });
        // Repeats the text watcher's split on the stored billAmount, so toggling before any amount
        // has been parsed yields 0 on both sides.
        bonusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    savingUsed = Double.parseDouble(String.format(Locale.US, "%.2f", billAmount * bonusRate));
                    bonusUsed = billAmount - savingUsed;
                    if (savingUsed > bonusBalance)
                    {
                        savingUsed = bonusBalance;
                        bonusUsed = (billAmount - bonusBalance);
                    }
                } else
                {
                    savingUsed = 0.00;
                    bonusUsed = billAmount - 0.00;
                }
                savingUsedView.setText(String.valueOf(bonusUsed));
                bonusUsedView.setText(String.valueOf(savingUsed));
            }
        });
    }
    @Override
    public void onClick(View v)
    {
        int id;
        id = v.getId();
        if (id == R.id.electricity_btn_submit)
        {
            String fetchUrl;
            String param1 = param1Input.getText().toString();
            // Checked before the parameters, so without an operator nothing else is validated and
            // no request is sent.
            if (operatorIndex == 0)
            {
                Toast.makeText(context, "Choose Electricity Operator", Toast.LENGTH_SHORT).show();
            } else if (param1.equals("") || param1.equals(" "))
            {
                Toast.makeText(context, "Invalid Details", Toast.LENGTH_SHORT).show();
            } else
            {
                // Progress is shown before the request is queued, and this method never hides it.
                ProgressHelper.showProgress(activity);
                // A slot with no label is hidden, so an empty string is sent in its place instead
                // of any leftover text in its input.
                String param2 = param2Value.equals("") ? "" : param2Input.getText().toString();
                String param3 = param3Value.equals("") ? "" : param3Input.getText().toString();
                String param4 = param4Value.equals("") ? "" : param4Input.getText().toString();
                fetchUrl = "https://service.example/android.asmx/GetBSFTcBIllF?";
                // Query order is bid, p1 to p4, mo, then MemberId. The mo value is the phone from
                // the BANK preferences, or empty if it is missing. All values are appended exactly
                // as entered.
                fetchUrl = new StringBuilder(fetchUrl).append("bid=").append(operatorId).append("&p1=").append(param1).append("&p2=").append(param2).append
                        ("&p3=").append(param3).append("&p4=").append(param4).append("&mo=").append(context.getSharedPreferences("BANK", MODE_PRIVATE).getString("member_phone", "")).append("&MemberId=").
                        append(SessionHelper.getMemberId(context)).toString();
                Log.d("Fetch Url", fetchUrl);
                Request billRequest = new ElectricityTokenRequest(this, fetchUrl, new ElectricityBillStatusListener(this), new ToastErrorListener(this));
                billRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(billRequest);
            }
        }
        else if (id == R.id.electricity_tv_select_operator)
        {
            // Each tap builds a fresh dialog and gives it its layout but does not show it. It is
            // kept in operatorDialog while the operator list request runs, replacing any earlier
            // one.
            operatorDialog=new Dialog(this);
            operatorDialog.setContentView(R.layout.recycler_keyvalue);
            ProgressHelper.showProgress(activity);
            String operatorUrl = "https://service.example/android.asmx/BSServiceName?";
            // serviceName is the "name" intent extra, and the startup bonus request also uses it.
            operatorUrl = new StringBuilder(operatorUrl).append("sn=").append(serviceName).toString();
            Request operatorRequest = new ElectricityStatusRequest(this, operatorUrl, new ElectricityOperatorsListener(this), new NetworkErrorListener(this));
            operatorRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(operatorRequest);
        }
    }
    /**
     * Shows a message under the app name with a single Ok button, which dismisses the dialog.
     * setCancelable(false), called after show, still blocks closing it by the back key or an
     * outside touch.
     */
    public final void showAlert(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNegativeButton("Ok",null);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow acts as back, and the call still falls through to super afterwards.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Applies the four param values: an empty value hides its label and input, and any other value
     * becomes the label text and shows both. It must be called again whenever the values change,
     * because the views do not track them.
     */
    public final void updateFieldVisibility()
    {
        if (param1Value.equals(""))
        {
            param1Label.setVisibility(View.GONE);
            param1Input.setVisibility(View.GONE);
        }
        else
        {
            param1Label.setText(param1Value);
            param1Label.setVisibility(View.VISIBLE);
            param1Input.setVisibility(View.VISIBLE);
        }
        if (param2Value.equals(""))
        {
            param2Label.setVisibility(View.GONE);
            param2Input.setVisibility(View.GONE);
        }else
        {
            param2Label.setText(param2Value);
            param2Label.setVisibility(View.VISIBLE);
            param2Input.setVisibility(View.VISIBLE);
        }
        if (param3Value.equals(""))
        {
            param3Label.setVisibility(View.GONE);
            param3Input.setVisibility(View.GONE);
        }else
        {
            param3Label.setText(param3Value);
            param3Label.setVisibility(View.VISIBLE);
            param3Input.setVisibility(View.VISIBLE);
        }
        if (param4Value.equals(""))
        {
            param4Label.setVisibility(View.GONE);
            param4Input.setVisibility(View.GONE);
        }else
        {
            param4Label.setText(param4Value);
            param4Label.setVisibility(View.VISIBLE);
            param4Input.setVisibility(View.VISIBLE);
        }
    }
}
