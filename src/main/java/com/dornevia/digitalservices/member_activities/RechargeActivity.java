/*
 * Runs a mobile or DTH recharge, chosen by the "type" intent extra: 1 is mobile, 2 is DTH, and any
 * other value shows a toast and finishes. Tapping the operator selector opens a dialog and calls
 * loadOperators, which reads a raw resource and queues a request for the operator list.
 * OperatorAdapter renders the activity's shared operators list and gives each row a
 * RechargeOperatorClickListener. The recharge button disables the form, checks the number, the
 * amount and operatorId, then queues a GET whose result and error listeners receive this activity.
 */
package com.dornevia.digitalservices.member_activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.network.EmptyErrorListener3;
import app.network.RechargeErrorListener;
import app.network.RechargeListListener;
import app.network.RechargeResultResponse;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import session.SessionHelper;

import util.VolleySingleton;

import model.NameIdItem;

public class RechargeActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView back;
    public TextView operatorSelector, currentBalance,operatorCode;
    public TextView operatorText;
    public EditText mobileNumber, amount;
    public Button rechargeButton;
    public Dialog operatorDialog;
    /**
     * OperatorAdapter reads this list on every bind and count, so it must be non-null whenever the
     * adapter is asked for items.
     */
    public ArrayList<NameIdItem> operators;

    /**
     * Set from the intent extra. It picks the toolbar label, the raw resource and the
     * operator-list endpoint.
     */
    public int rechargeType;

    public RelativeLayout container;
    /**
     * "~" means no operator has been chosen, and the recharge button refuses to send while the
     * field still holds it.
     */
    public String operatorId="~";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        toolbar = findViewById(R.id.re_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        back = (TextView) toolbar.findViewById(R.id.re_back);

        operatorSelector = findViewById(R.id.re_select_op);
        // Both fields refer to the same view, so text set through either one appears on the
        // selector.
        operatorText = operatorSelector;
        mobileNumber = findViewById(R.id.re_mobile);
        amount = findViewById(R.id.re_amount);
        operatorCode = findViewById(R.id.TxtOperatorCode);
        rechargeButton = findViewById(R.id.re_button);
        container = findViewById(R.id.re_container);
        currentBalance = (TextView) findViewById(R.id.banking_current_balance);

        // A missing extra gives 0, which falls into the default branch below.
        rechargeType = getIntent().getIntExtra("type",0);

        currentBalance.setText(SessionHelper.getBalance(this));

        switch (rechargeType){
            case 1:
                back.setText(R.string.mobile_recharge);
                break;
            case 2:
                back.setText(R.string.dth_recharge);
                break;
            // finish() only schedules the close, so the listener setup below still runs for this
            // instance.
            default:
                Toast.makeText(RechargeActivity.this, "Coming Soon...", Toast.LENGTH_SHORT).show();
                finish();
        }

        back.setOnClickListener(this);
        operatorSelector.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.re_back:
                finish();
                break;

            case R.id.re_select_op:

                // A new Dialog is built on every tap; no earlier dialog is reused.
                operatorDialog = new Dialog(this);
                operatorDialog.setContentView(R.layout.custom_dialog);

                // An IOException from reading the raw resource is only printed, and the dialog is
                // shown anyway.
                try {
                    loadOperators();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                operatorDialog.show();
                break;

            case R.id.re_button:

                // The progress indicator appears and the whole form is disabled before validation,
                // so a second tap cannot start another request. Both are undone below if
                // validation fails.
                findViewById(R.id.re_progress).setVisibility(View.VISIBLE);
                setEnabledRecursive(container,false);
                String num = mobileNumber.getText().toString();
                String aStr = amount.getText().toString();
                Double aInt;
                try {
                    // An empty or unparsable amount becomes 0 and is rejected below. For example,
                    // "12a" throws NumberFormatException and becomes 0.0.
                    aInt = !aStr.isEmpty() ? Double.parseDouble(aStr) : 0;
                } catch (NumberFormatException e) {
                    aInt = 0.0;
                }
                String oId = operatorId;
                // The pattern ddMMyyyyHHmmss gives a 14-digit timestamp that serves as the request
                // id. Two sends within the same second get the same id.
                String rId = new SimpleDateFormat("ddMMyyyyHHmmss").format(Calendar.getInstance().getTime());

                boolean temp = false;

                // The checks run in order, and only the first failure is reported. The number must
                // be exactly 10 characters long; its characters are not checked to be digits. The
                // test !(aInt > 0) also rejects NaN, because every comparison with NaN is false.
                if(num.length() != 10){
                    Toast.makeText(RechargeActivity.this, "Enter a Valid Operator Number", Toast.LENGTH_SHORT).show();
                }else if(!(aInt > 0)){
                    Toast.makeText(RechargeActivity.this, "Enter a Valid Amount", Toast.LENGTH_SHORT).show();
                }else if(oId.equals("~")){
                    Toast.makeText(RechargeActivity.this, "Select an operator", Toast.LENGTH_SHORT).show();
                } else{
                    temp = true;
                }

                // On this path the progress indicator stays visible and the form stays disabled
                // after the request is queued.
                if(temp) {
                    // The raw amount text is sent, not the parsed value, so "050" goes out exactly
                    // as typed.
                    String api = "https://api.rechapi.com/recharge.php?format=json&token=YOUR_RECHAPI_TOKEN&mobile=" + num + "&amount=" + aStr + "&opid=" + oId + "&urid=" + rId + "&opvalue1=0&opvalue2=0";
                    // In Volley, method 0 is Request.Method.GET.
                    StringRequest rechargeAndResponse = new StringRequest(0, api, new RechargeResultResponse(this), new RechargeErrorListener(this));
                    VolleySingleton.getInstance(RechargeActivity.this).addToRequestQueue(rechargeAndResponse);
                } else {
                    // Validation failed, so the screen goes back to its editable state.
                    findViewById(R.id.re_progress).setVisibility(View.GONE);
                    setEnabledRecursive(container,true);
                }

                break;
        }
    }

    /**
     * Chooses the raw resource for the current recharge type and reads all of it as UTF-8 in
     * 1024-character chunks, closing the stream afterwards. It then queues a GET for that type's
     * operator list. For any type other than 1 or 2, inputStream stays null and building the
     * reader throws; onCreate finishes the activity for such types.
     */
    public final void loadOperators() throws IOException {

        InputStream inputStream = null;
        switch (rechargeType){
            case 1:
                inputStream = getResources().openRawResource(R.raw.recharge);
                break;
            case 2:
                inputStream = getResources().openRawResource(R.raw.dth);
                break;
        }

        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        Reader reader = new BufferedReader(
                new InputStreamReader(inputStream, "UTF-8"));
        int n;
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
        }
        inputStream.close();

        String api = "";

        switch (rechargeType){
            case 1:
                api = "https://memberportal.example/android.asmx/FillMobileOperator";
                break;
            case 2:
                api = "https://memberportal.example/android.asmx/FillDTHOperator";
                break;
        }

        StringRequest operatorListRequest = new StringRequest(0, api, new RechargeListListener(this), new EmptyErrorListener3());
        VolleySingleton.getInstance(this).addToRequestQueue(operatorListRequest);
    }

    /**
     * An inner, non-static class, so it reads the enclosing activity's operators list directly,
     * and adapter positions index into that list.
     */
    public final class OperatorAdapter extends RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder>{

        public Context context;

        public OperatorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public final OperatorAdapter.OperatorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with attachToRoot set to false: the RecyclerView attaches the row itself,
            // while the parent still supplies the row's layout parameters.
            return new OperatorViewHolder(LayoutInflater.from(context).inflate(R.layout.dilaog_layout,viewGroup,false));
        }

        @Override
        public final void onBindViewHolder(OperatorAdapter.OperatorViewHolder holder, int i) {

            // id is the operator code and name is the label shown. Both go to the row's click
            // listener, which handles the selection.
            String opCode = operators.get(i).id;
            String opName = operators.get(i).name;

            Log.d("get Code",opCode+" - "+opName);

            holder.label.setText(opName);
            // A new listener is attached on every bind, so a recycled row always carries the code
            // and name for its current position.
            holder.label.setOnClickListener(new RechargeOperatorClickListener(OperatorAdapter.this,opName,opCode));
        }

        @Override
        public final int getItemCount() {
            return operators.size();
        }

        public final class OperatorViewHolder extends RecyclerView.ViewHolder{

            public TextView label;

            public OperatorViewHolder(View itemView) {

                super(itemView);
                label = itemView.findViewById(R.id.dialog_text);

            }
        }
    }


    /**
     * Works depth-first: the view itself is set first, then every descendant of a ViewGroup. For
     * example, calling it on container flips container, each row inside it and each EditText
     * inside those rows together.
     */
    public static void setEnabledRecursive(View view, boolean enable) {
        view.setEnabled(enable);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++)
                setEnabledRecursive(viewGroup.getChildAt(i), enable);
        }
    }
}
