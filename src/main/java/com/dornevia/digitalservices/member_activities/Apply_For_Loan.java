/*
 * A loan application form that validates its fields, picks state and city from list dialogs, and
 * sends everything as query parameters of one GET request. Shared string fields hold the choices:
 * stateId, cityId and memberId use "0" for nothing chosen, and isExistingCustomer is "1" when the
 * existing-customer radio is checked. The radio group shows or hides the member code and name
 * fields, and leaving the member code field starts a name lookup. Tapping the state or city label
 * goes through openDialog to loadStates or loadCities, which fill the shared dialog with a list
 * that showListInDialog puts into a RecyclerView. Responses for submit, lookup and city lists are
 * handled by separate listener classes that receive this activity.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.keyvalue.KeyValueAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;
import util.VolleySingleton;

import app.network.ApplyLoanErrorListener;
import app.network.ApplyLoanErrorListener2;
import app.network.ApplyLoanListListener;
import app.network.ApplyLoanSetupListener;
import app.network.LoanContactResponseListener;
import app.network.NoOpErrorListener2;

import model.NameIdItem;

public class Apply_For_Loan extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both refer to this instance, set in onCreate; anonymous listeners and the static helper
     * reach the activity through them.
     */
    public Apply_For_Loan activity, context;
    public EditText adharNoField, panNoField, loanAmountField, nameField, contactNoField, pinCodeField;
    public EditText memberCodeField, memberNameField;
    public RadioGroup customerTypeGroup;
    public TextView stateText,cityText;
    /**
     * "0" is the unset marker for each of these; ApplyForLoan and resetForm compare against it, so
     * a stored selection must be some value other than "0".
     */
    public String stateId ="0", cityId="0",memberId="0", isExistingCustomer ="0";

    /**
     * Rebuilt on each states response and handed to the adapter.
     */
    public ArrayList items;
    /**
     * Replaced by every openDialog, loadStates and loadCities call; showListInDialog reads
     * whichever one is current.
     */
    public Dialog dialog;
    public void LoginPanel(View view) {
        // Opens the login screen and finishes this one, so back will not return to the form.
        final Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
    public void ApplyForLoan(View view) {
         String Amount = "";
         // Fields are looked up on every submit rather than kept from onCreate, so this works
         // whether or not resetForm has run.
         loanAmountField = (EditText)findViewById(R.id.TxtLoanAmount);
        nameField = (EditText)findViewById(R.id.TxtName);
        contactNoField = (EditText)findViewById(R.id.TxtContactNo);
        adharNoField = (EditText)findViewById(R.id.TxtAdharNo);
        panNoField = (EditText)findViewById(R.id.TxtPanNo);
        pinCodeField = (EditText)findViewById(R.id.TxtPinCode);

        String loanAmount = loanAmountField.getText().toString();
        String customerName = nameField.getText().toString();
        String mobile = contactNoField.getText().toString();
        String aadharNo = adharNoField.getText().toString();
        String panNo = panNoField.getText().toString();
        String pinCode = pinCodeField.getText().toString();

        // A blank amount becomes "0.00", which parses to 0.0 and passes the amount check; only a
        // negative value such as "-5" is refused there.
        if(loanAmount.equals(""))
            loanAmount="0.00";
        // Checks run in form order and the first failing one sets the toast text; with a name
        // filled in and the contact number empty, the toast reads "Please Enter Contact No" even
        // if later fields are empty too.
        if(loanAmount.equals("") || Double.parseDouble(loanAmount)< 0.0)
            Amount = "Please Enter Loan Amount";
        else if(customerName.equals(""))
            Amount = "Please Enter Name";
        else if(mobile.equals(""))
            Amount = "Please Enter Contact No";
        else if(aadharNo.equals(""))
            Amount = "Please Enter Adhar No";
        else if(panNo.equals(""))
            Amount = "Please Enter Pan No";
        else if(stateId.equals("0"))
            Amount = "Please Select State";
        else if(cityId.equals("0"))
            Amount = "Please Select City";
        else if(pinCode.equals(""))
            Amount = "Please Enter Pincode";
       else  if(!isExistingCustomer.equals("1") || !memberId.equals("0"))
        {
            // Every value goes through encodeParam, so spaces and symbols in names or numbers keep
            // the query string intact.
            final String url = "http://portal.example/android.asmx/ApplyLoan?" +
                    "CustomerMobileNo="+encodeParam(mobile)+
                    "&CustomerName="+encodeParam(customerName)+
                    "&AdharNo="+encodeParam(aadharNo) +
                    "&PanNo="+ encodeParam(panNo) +
                    "&StateId="+encodeParam(stateId) +
                    "&Cityid="+encodeParam(cityId) +
                    "&Pincode="+encodeParam(pinCode) +
                    "&IsNewCustomer="+encodeParam(isExistingCustomer) +
                    "&MemberId="+encodeParam(memberId) +
                    "&LoanAmount="+encodeParam(loanAmount);
            Log.d("Apply Loan Response", url);
            // 0 = GET
            Request request = new StringRequest(0, url, new LoanContactResponseListener(this), new ApplyLoanErrorListener(this));
            // 10-second timeout with a single retry.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(this).addToRequestQueue(request);
            // Returning here skips the toast below, which is shown only when a check failed.
            return;
        }
        else {
            Amount = "Please Enter MemberCode, If Already Customer?";
        }



        Toast.makeText(this,Amount, Toast.LENGTH_SHORT).show();

    }

    /**
     * Puts every input and marker back to its unset state; stateText and cityText must already be
     * assigned by onCreate, or setText on them throws a NullPointerException.
     */
    public final void resetForm(){
        loanAmountField = (EditText)findViewById(R.id.TxtLoanAmount);
        nameField = (EditText)findViewById(R.id.TxtName);
        contactNoField = (EditText)findViewById(R.id.TxtContactNo);
        adharNoField = (EditText)findViewById(R.id.TxtAdharNo);
        panNoField = (EditText)findViewById(R.id.TxtPanNo);
        pinCodeField = (EditText)findViewById(R.id.TxtPinCode);

        memberCodeField = findViewById(R.id.TxtMemberCode);
        memberNameField  = findViewById(R.id.TxtMemberName);
        // Member fields are cleared and hidden together with isExistingCustomer and memberId, so a
        // reset form never submits an earlier member.
        isExistingCustomer = "0";
        memberId="0";
        memberCodeField.setText("");
        memberNameField.setText("");
        memberCodeField.setVisibility(View.GONE);
        memberNameField.setVisibility(View.GONE);

        loanAmountField.setText("");;
        nameField.setText("");;
        contactNoField.setText("");
        adharNoField.setText("");
        panNoField.setText("");
        pinCodeField.setText("");
        stateId="0";
        stateText.setText("Select State");
        cityText.setText("Select City");
        cityId="0";

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply__for__loan);

        activity = context = this;




        customerTypeGroup = findViewById(R.id.myRadioGroup);
        memberCodeField = findViewById(R.id.TxtMemberCode);
        memberNameField  = findViewById(R.id.TxtMemberName);

         // Switching to not-a-customer clears the member code, name and memberId so an earlier
         // looked-up member is not sent; any other checked button marks an existing customer and
         // only shows the fields.
         customerTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(RadioGroup group, int checkedId) {
               if(checkedId ==R.id.IsNotCustomer) {
                   memberCodeField.setVisibility(View.GONE);
                   memberNameField.setVisibility(View.GONE);
                   isExistingCustomer = "0";
                   memberId="0";
                   memberCodeField.setText("");
                   memberNameField.setText("");

               }else{
                   isExistingCustomer = "1";
                   memberCodeField.setVisibility(View.VISIBLE);
                   memberNameField.setVisibility(View.VISIBLE);
               }
             }
         });

         // The lookup fires whenever the member code field loses focus, with whatever text it
         // holds, even empty; gaining focus only shows a hint toast.
         memberCodeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
             @Override
             public void onFocusChange(View v, boolean hasFocus) {
                 String toastMsg;
                 if(!hasFocus)
                 {
                     toastMsg="Checking For Details";
                     final String url = "http://portal.example/android.asmx/GetMemberName?MemberCode="+encodeParam(memberCodeField.getText().toString());
                     Log.d("resonse",url);

                     // No retry policy is set, so this lookup uses Volley's default timeout and
                     // retries.
                     StringRequest request = new StringRequest(0,url, new ApplyLoanSetupListener(Apply_For_Loan.this), new NoOpErrorListener2());
                     VolleySingleton.getInstance(context).addToRequestQueue(request);
                 }
                 else{
                     toastMsg="Enter Customer Code and Click on Next Button";
                 }
                 Toast.makeText(Apply_For_Loan.this,toastMsg,Toast.LENGTH_SHORT).show();
             }
         });




        stateText = findViewById(R.id.anrd_plan);
        cityText = findViewById(R.id.andrCity);
        // The activity itself handles both label clicks in onClick.
        stateText.setOnClickListener(this);
        cityText.setOnClickListener(this);

    }
/**
 * Type 1 loads states and type 2 loads cities; any other type only creates a dialog that is never
 * shown.
 */
public final void openDialog(int type)
{
    // loadStates and loadCities each create their own dialog, so the one built here is replaced
    // before anything is shown.
    dialog = new Dialog(context);
    dialog.setContentView(R.layout.recycler_keyvalue);
    if(type==1){
        ProgressHelper.show(activity);
        loadStates(1);
    }
    else if(type==2) {
        ProgressHelper.show(activity);
        loadCities();
    }
}
    @Override
    public void onClick(View view) {

        // A view matches at most one of the two ids, so at most one dialog opens per click.
        int id = view.getId();
        if (id == R.id.anrd_plan) {
            openDialog(1);
        }
        if (id == R.id.andrCity) {
            openDialog(2);
        }

    }

    /**
     * activity.dialog must already have the recycler_keyvalue layout set, or the RecyclerView
     * lookup returns null; option goes straight to KeyValueAdapter, and states use 1.
     */
    public static void showListInDialog( Apply_For_Loan activity, List list ,int option) {
            RecyclerView recyclerView = activity.dialog.findViewById(R.id.recycler_data);
            KeyValueAdapter planAdapter = new KeyValueAdapter(activity.context, list,option);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context));
            recyclerView.setAdapter(planAdapter);
            recyclerView.setNestedScrollingEnabled(false);
    }

    public final void loadStates(int option){

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);

        String url = "http://portal.example/android.asmx/FillState";
        ProgressHelper.show(activity);
        StringRequest request = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                items = new ArrayList();
                Log.d("resonse",responseString);

                try {
                    JSONObject object = new JSONObject(responseString);
                    // Expects {"Table":[{"Id":..,"Name":..},...]}; optInt turns a missing Id into
                    // 0, which becomes "0", the same text used for no selection.
                    JSONArray array = object.getJSONArray("Table");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String id =  String.valueOf(jsonObject.optInt("Id"));
                        String name =  jsonObject.optString("Name");
                        items.add(new NameIdItem(name, id));
                    }
                    // Progress is dismissed on every outcome: here on success, in the JSON catch
                    // and in the error listener.
                    ProgressHelper.dismiss(activity);
                    dialog.show();
                    showListInDialog(Apply_For_Loan.this,items,1);
                } catch (JSONException e) {
                    ProgressHelper.dismiss(activity);
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only dismisses progress; no dialog or message is shown.
                ProgressHelper.dismiss(activity);
            }
        });

        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    public final void loadCities(){
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);

        // The current stateId is sent even while it is still "0", so the city list depends on a
        // state being chosen first.
        final String url = "http://portal.example/android.asmx/FillCity?StateId="+encodeParam(stateId);
        Log.d("resonse",url);
        ProgressHelper.show(activity);
        // Parsing and showing the city list is done by ApplyLoanListListener, which is given this
        // activity.
        StringRequest request = new StringRequest(0, url, new ApplyLoanListListener(this), new ApplyLoanErrorListener2(this));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    private static String encodeParam(String value) {
        // Null becomes the text "null"; if UTF-8 is reported unsupported the raw text is returned.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Takes a View so it can be bound as a layout onClick handler; it calls loadStates directly,
     * without openDialog.
     */
    public void GetState(View view) {
       loadStates(1);
       }

    /**
     * Same binding for cities, also skipping openDialog.
     */
    public void GetCity(View view) {
       loadCities();

    }


}
