/*
 * Lets an employee deposit part of their outstanding collection balance. onCreate fills in the
 * branch from the "BANK" preferences and reads the employee code and id from the session. It then
 * queues a Volley request for the employee's balance, and both its success and error listeners
 * receive this activity. The submit button checks the typed amount against the number in
 * remainBalanceView and, if the amount does not exceed it, opens the confirm dialog through
 * showDialog. Yes in that dialog hands the activity and amount to SubmitConfirmListener, and
 * dialog id 2 shows a finished message whose button goes to ReturnToHomeListener.
 */
package com.dornevia.digitalservices.employee_activities.employeeCollection;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import collection.CollectionDataRequest;
import collection.CollectionReceiptErrorListener;
import collection.CollectionReceiptSuccessListener;
import collection.ReturnToHomeListener;
import collection.SubmitConfirmListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CollectionSubmit extends AppCompatActivity {
    /**
     * activity and context both hold this instance once onCreate sets them; showDialog builds its
     * dialogs on submit.context, so it only works after onCreate has run.
     */
    public CollectionSubmit activity;
    public CollectionSubmit context;
    public TextView branchView, transactionDateView, remainBalanceView;
    public EditText amountInput, remarkInput;
    public Button submitButton;
    public Toolbar toolbar;

    /**
     * Both values come from SessionHelper in onCreate; only employeeId is sent in the balance
     * request.
     */
    public String employeeCode, employeeId;

    /**
     * Today's date as year-month-day digits, set once in onCreate; the screen shows the same day
     * separately as day, abbreviated month and year.
     */
    public String transactionDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_submit);

        context = this;
        activity = this;

        toolbar = findViewById(R.id.cSub_toolbar);
        toolbar.setTitle("Collection Submit");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        branchView = findViewById(R.id.cSub_branch);
        transactionDateView = findViewById(R.id.cSub_transactionDate);
        amountInput = findViewById(R.id.cSub_amtSub);
        remarkInput = findViewById(R.id.cSub_remark);
        submitButton = findViewById(R.id.cSub_submit);
        remainBalanceView = findViewById(R.id.cSub_remainBal);

        // When the "BANK" preferences hold no branch_name, the branch view shows an empty string.
        String branchName = context.getSharedPreferences("BANK", MODE_PRIVATE).getString("branch_name", "");
        branchView.setText(branchName);

        employeeCode = SessionHelper.getEmployeeCode(context);
        employeeId = SessionHelper.getEmployeeId(context);

        // The progress indicator appears before the balance request is queued; this class never
        // hides it itself.
        ProgressHelper.show(activity);

        String url = "http://api.example/android.asmx/GetEmployeeBalance?EmployeeId=" + employeeId;

        Log.d("Bal url", url);
        CollectionDataRequest request = new CollectionDataRequest(
                this,
                url,
                new CollectionReceiptSuccessListener(CollectionSubmit.this),
                new CollectionReceiptErrorListener(CollectionSubmit.this)
        );

        // Each attempt may take up to 60 seconds, with one retry whose timeout Volley enlarges by
        // the default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);

        Date currentDate = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat without a Locale uses the device's default locale, so the month
        // abbreviation on screen follows that locale.
        DateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy");

        transactionDate = df.format(currentDate);
        transactionDateView.setText(df2.format(currentDate));

        // Keeps the soft keyboard hidden when the window gains focus, so it opens only after the
        // user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amontStr = amountInput.getText().toString();

                // An empty amount field only shows the Enter the Amount toast; nothing else
                // happens.
                if (!TextUtils.isEmpty(amontStr))
                {
                    float amount = Float.parseFloat(amontStr);
                    // The limit is whatever text remainBalanceView holds at the moment of the tap,
                    // parsed as a float.
                    float dueAmount = Float.parseFloat(remainBalanceView.getText().toString());
                    float remain = dueAmount - amount;

                    // Worked example: balance 500 and amount 200 give remain 300, so the confirm
                    // dialog opens; amount 500 gives 0 and is still allowed; amount 600 gives -100
                    // and only the toast appears.
                    if (remain >= 0)
                    {
                        String message = "Amount deposit = " + amontStr;

                        // Dialog id 1 is only the confirmation; the deposit goes ahead only from
                        // its Yes button.
                        showDialog(CollectionSubmit.this, 1, message);
                    }
                    else {
                        Toast.makeText(
                                context,
                                "You can not deposit more than Remaining Balance",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                else
                    Toast.makeText(context, "Enter the Amount", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts like the back key, and the superclass result is still
        // returned for every item.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // 1 asks to confirm the deposit, 2 reports that it is done; other ids show nothing
    public static void showDialog(final CollectionSubmit submit, int dialogId, String message) {
        if (dialogId == 1)
        {
            // The amount is taken as raw text from amountInput and given with the activity to
            // SubmitConfirmListener; No has no listener and only dismisses the dialog.
            final String amount = submit.amountInput.getText().toString();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(submit.context);
            alertDialog.setTitle("Sure")
                    .setIcon(R.drawable.ic_question)
                    .setMessage(message)
                    .setPositiveButton("Yes", new SubmitConfirmListener(submit, amount))
                    .setNegativeButton("No", null)
                    .create()
                    .show();
        }
        else if (dialogId == 2)
        {
            // The single OK button is set as the negative button and calls ReturnToHomeListener
            // with the same activity.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(submit.context);
            alertDialog.setTitle("Done")
                    .setIcon(R.drawable.ic_check)
                    .setMessage(message)
                    .setNegativeButton("OK", new ReturnToHomeListener(submit))
                    .create()
                    .show();
        }
    }
}
