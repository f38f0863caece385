/*
 * Collects a beneficiary's name, account number, IFSC, bank name and mobile number, checks them,
 * and sends them with the member's ids as query parameters to an AddVirtualBeneficiary web
 * endpoint through the shared Volley queue. On creation it first asks the server for the member's
 * saving account details. This class never assigns cid, dmtCid, virtualId or virtualAccountNo
 * itself. They are public so that other code holding the activity can fill them before submit
 * succeeds. The static fetchVirtualAccount and showResultDialog take the activity as an argument
 * and read or update its fields and progress state.
 */
package com.dornevia.digitalservices.dmr;

import com.android.volley.DefaultRetryPolicy;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevia.advannenidhi.R;

import session.SessionHelper;

import app.dmr.handlers.OldBeneficiaryErrorCallback;
import app.dmr.handlers.OldBeneficiaryRequest;
import app.dmr.handlers.RestartDialogListener;
import app.dmr.handlers.SavingDetailResponseListener;
import app.dmr.handlers.ErrorToastListener;
import app.dmr.handlers.OldAddBeneficiaryAuthRequest;
import app.dmr.handlers.VirtualAccountDetailListener;
import app.dmr.handlers.OldAddBeneficiaryErrorListener;
import app.dmr.handlers.OldAddBeneficiaryRequest;
import app.dmr.handlers.AddBeneficiaryResponseListener;

import util.ProgressHelper;
import util.VolleySingleton;

public class OldAddBeneficiaryActivity extends AppCompatActivity {

    /**
     * Both appContext and currentActivity are set to this activity in onCreate, so the static
     * helpers can reach it through either field.
     */
    public OldAddBeneficiaryActivity appContext;
    public TextView virtualAccountView,ifscView,holderNameView;
    public EditText beneficiaryNameInput,accountNumberInput,ifscInput,bankNameInput,mobileInput;
    /**
     * savingId starts as "0", and fetchVirtualAccount sends whatever value it holds at call time.
     */
    public String holderName,accountNumber,ifscCode,bankName,mobileNumber,cid,dmtCid,virtualId,savingId="0",virtualAccountNo;
    public OldAddBeneficiaryActivity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        appContext = this;
        currentActivity = this;
        RelativeLayout toolbar=findViewById(R.id.addBeneficiary_toolbar);
        virtualAccountView=findViewById(R.id.addBeneficiary_tv_vAN);
        ifscView=findViewById(R.id.addBeneficiary_tv_ifs);
        holderNameView=findViewById(R.id.addBeneficiary_tv_v_holder_name);

        TextView submitView = findViewById(R.id.addBeneficiary_tv_sAB);
        beneficiaryNameInput=findViewById(R.id.addBeneficiary_et_bName);
        accountNumberInput=findViewById(R.id.addBeneficiary_et_ac_number);
        ifscInput=findViewById(R.id.addBeneficiary_et_ifs_code);
        bankNameInput=findViewById(R.id.addBeneficiary_et_bank_name);
        mobileInput=findViewById(R.id.addBeneficiary_et_mobile_number);
        Button submitBtn = findViewById(R.id.addBeneficiary_btn_submit);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first invalid field in the else-if chain gets an error message, so the
                // user fixes fields one at a time in form order.
                EditText focusView = null;
                holderName = beneficiaryNameInput.getText().toString().trim();
                // Spaces are removed everywhere in the value, not just at the ends, so "1234 5678"
                // is sent as "12345678".
                accountNumber=accountNumberInput.getText().toString().trim().replaceAll(" ","");
                ifscCode = ifscInput.getText().toString().trim().replaceAll(" ", "");
                bankName = bankNameInput.getText().toString().trim();
                mobileNumber = mobileInput.getText().toString().trim().replaceAll(" ", "");
                if (holderName.isEmpty()){
                    focusView = beneficiaryNameInput;
                    focusView.setError("Can't be Empty");
                }
                else if (accountNumber.isEmpty()){
                    focusView = accountNumberInput;
                    focusView.setError("Can't be Empty");
                }
                else if (ifscCode.length()!=11) {
                    focusView = ifscInput;
                    focusView.setError("Enter Valid Ifsc");
                }
                else if (bankName.isEmpty()){
                    focusView = bankNameInput;
                    focusView.setError("Can't be Empty");
                }
                else if (mobileNumber.length()!=10){
                    focusView = mobileInput;
                    focusView.setError("Enter Valid Mobile");
                }else {
                    String branchId = SessionHelper.getBranchId(appContext);
                    // A null or empty branch shows "Branch not found" and sends nothing.
                    if (branchId!=null && !branchId.equals("")) {
                        // A branchId of "0" passes the outer check but fails here, so it produces
                        // "id not found" rather than "Branch not found". dmtCid and
                        // virtualAccountNo are not checked.
                        if (cid != null && virtualId != null && !cid.equals("0") && !cid.equals("") && !virtualId.equals("0") && !virtualId.equals("") && !branchId.isEmpty() && !branchId.equals("0")) {
                            // The spinner stays up until showResultDialog hides it.
                            ProgressHelper.showProgress(currentActivity);
                            // Each value is percent-encoded, so spaces or '&' in a name or bank
                            // name cannot split the query string.
                            String url = "https://api.example/android.asmx/AddVirtualBeneficiary?" + "BenificiaryAccountNo=" + Uri.encode(accountNumber) + "&" +
                                    "BenificiaryIfscCode=" + Uri.encode(ifscCode) + "&" +
                                    "AcHolderName=" + Uri.encode(holderName) + "&" +
                                    "BankName=" + Uri.encode(bankName) + "&" +
                                    "MobileNumber=" + Uri.encode(mobileNumber) + "&" +
                                    "CID=" + Uri.encode(cid) + "&" +
                                    "DMTCID=" + Uri.encode(dmtCid) + "&" +
                                    "VirtualId=" + Uri.encode(virtualId) + "&" +
                                    "SavingId=" + Uri.encode(savingId) + "&" + "BranchId=" + Uri.encode(branchId) + "&" +
                                    "VirtualAccountNo=" + Uri.encode(virtualAccountNo);
                            Log.d("Add Beneficiary Url", url);
                            OldBeneficiaryRequest beneficiaryRequest = new OldBeneficiaryRequest(OldAddBeneficiaryActivity.this, url, new AddBeneficiaryResponseListener(OldAddBeneficiaryActivity.this), new OldBeneficiaryErrorCallback(OldAddBeneficiaryActivity.this));
                            // Waits 10 seconds per attempt, with Volley's default retry count and
                            // backoff multiplier.
                            beneficiaryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            VolleySingleton.getInstance(appContext).addToRequestQueue(beneficiaryRequest);
                        } else {
                            Toast.makeText(appContext, "id not found", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(appContext, "Branch not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
         // Runs on every creation, after the submit listener is attached, so the saving details
         // load while the user fills the form.
         getSavingDetail();

        ImageView layout = findViewById(R.id.relative_drawable_icon);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getSavingDetail(){
        // The session member id is appended without encoding.
        String url = "https://api.example/android.asmx/GetMemberSavingAccountDetails?MemberId=" + SessionHelper.getMemberId(appContext);
        Log.d("Saving Detail url", url);
        OldAddBeneficiaryAuthRequest beneficiaryAuthRequest = new OldAddBeneficiaryAuthRequest(this, url,new SavingDetailResponseListener(this),new ErrorToastListener(this));
        beneficiaryAuthRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(appContext).addToRequestQueue(beneficiaryAuthRequest);
    }

    /**
     * Static, so it works only through the passed activity. It sends savingId as it is, which is
     * "0" unless something has set it first.
     */
    public static void fetchVirtualAccount(OldAddBeneficiaryActivity activity) {
        String url = "https://api.example/android.asmx/GetMemberVirtualAccountDetails?" + "savingid=" + activity.savingId;
        OldAddBeneficiaryRequest addBeneficiaryRequest = new OldAddBeneficiaryRequest(activity, url, new VirtualAccountDetailListener(activity), new OldAddBeneficiaryErrorListener(activity));
        addBeneficiaryRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(activity.appContext).addToRequestQueue(addBeneficiaryRequest);
    }

    // type 1 shows a success dialog, type 0 a failure dialog
    public static void showResultDialog(OldAddBeneficiaryActivity activity, int type, String msg) {
        // The progress spinner is hidden before the type is checked, so it also goes away when an
        // invalid type only shows a toast.
        ProgressHelper.hideProgress(activity.currentActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.appContext, R.style.AlertDialogTheme);

        // AlertDialog.Builder setters return the same builder, so dialogBuilder and builder refer
        // to one object.
        AlertDialog.Builder dialogBuilder = null;
        if (type == 0) {
            dialogBuilder = builder.setMessage(msg).setTitle(R.string.app_name).setIcon(R.drawable.ic_close_24dp);
            // On failure, OK only dismisses the dialog and the form stays as entered.
            dialogBuilder.setPositiveButton("OK",null);
        } else if (type == 1) {
            dialogBuilder = builder.setMessage(msg).setTitle(R.string.app_name).setIcon(R.drawable.ic_check_24dp);
            // On success, OK is handed to RestartDialogListener with this activity.
            dialogBuilder.setPositiveButton("OK", new RestartDialogListener(activity));
        } else {
            // Any type other than 0 or 1 shows a toast and no dialog.
            Toast.makeText(activity.appContext, "Invalid Type", Toast.LENGTH_SHORT).show();
            return;
        }
        builder.create();
        // Set before show, so neither back nor an outside tap closes the dialog, and the user must
        // press OK.
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home/up item acts like the back key, and the event still goes on to the
        // superclass.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
