/*
 * Lets an employee deposit money into one saving account. onCreate reads the saving id and account
 * number from the launching intent and shows the progress overlay. It then queues a details
 * request whose listener receives this activity and can fill the holder views. The date field
 * opens a picker, and its onDateSet callback writes the chosen date into dateView. depositMoney
 * checks the date and amount, then queues a deposit request built from these views, the fields and
 * session data. Back always starts Main2Activity and finishes this screen.
 */
package com.dornevia.digitalservices.employee_activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.employee.network.DepositMoneyDetailsListener;
import app.employee.network.DepositMoneyErrorListener;
import app.employee.network.DepositMoneyRequest;
import app.employee.network.DepositMoneyResponseListener;
import app.employee.network.DepositMoneyErrorListener2;
import app.employee.network.SavingAccountDepositRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;
import session.SessionHelper;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import util.VolleySingleton;

public class DepositMoneyActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    public DepositMoneyActivity context;
    public Toolbar toolbar;

    /**
     * Stays 0 until onCreate reads the "sid" extra; if the extra is missing it stays 0, and that
     * value goes into both the details query and the deposit.
     */
    public int savingId=0;

    /**
     * Nothing in this class assigns accountHolder or contactNumber, so the deposit request gets
     * whatever other code has put in these public fields, or null.
     */
    public String accountHolder, savingAccountNumber,contactNumber;

    public TextView backButton,dateView;
    public TextView accountHolderName, accountBalance, contactView;
    public EditText remarkInput, amountInput;
    public ImageView photoImage, signatureImage;
    public RelativeLayout progressLayout;

    public void onBackPressed() {
        startActivity(new Intent(context,Main2Activity.class));
        finish();
    }

    public void depositMoney(View view){
        // The overlay goes up before validation. Each failed check below hides it again, while on
        // the queued path hiding it is left to the response or error listener.
        progressLayout.setVisibility(View.VISIBLE);
        String InstDate = dateView.getText().toString();
        String CurAmount = amountInput.getText().toString();
        String BranchId = SessionHelper.getBranchId(context);
        String Remark = remarkInput.getText().toString();
        String employeeCode = SessionHelper.getEmployeeCode(context);
        // FromSectionId is read from the text shown in the contact view, not from contactNumber,
        // so it carries whatever was displayed there.
        String FromSectionId = contactView.getText().toString();
        String name = accountHolderName.getText().toString();
        // Only emptiness is checked: the date is whatever onDateSet wrote, and the amount is sent
        // as an unparsed string.
        if (!InstDate.isEmpty()){
            if (!CurAmount.isEmpty()){

                // The arguments are positional strings, so their order must match the
                // SavingAccountDepositRequest constructor exactly; savingId is converted with
                // String.valueOf.
                SavingAccountDepositRequest request = new SavingAccountDepositRequest(context,
                        new DepositMoneyResponseListener(this),
                        new DepositMoneyErrorListener2(this),
                        String.valueOf(savingId),
                        InstDate,
                        BranchId,
                        CurAmount,
                        Remark,
                        accountHolder,
                        employeeCode,
                        savingAccountNumber,
                        contactNumber,
                        FromSectionId,
                        name
                );

                VolleySingleton.getInstance(context).addToRequestQueue(request);

            }
            else {
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(context, "Enter a valid amount", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(context, "Please select a date", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_money);
        toolbar = findViewById(R.id.dm_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        context = this;

        // The launching screen must put the "sid" and "san" extras; without them savingId is 0 and
        // savingAccountNumber is null.
        savingId = getIntent().getIntExtra("sid",0);
        savingAccountNumber = getIntent().getStringExtra("san");

        amountInput = findViewById(R.id.dm_amount);
        remarkInput = findViewById(R.id.dm_remark);
        accountHolderName = findViewById(R.id.dm_ahn);
        accountBalance = findViewById(R.id.dm_ab);
        contactView = findViewById(R.id.dm_contact);
        backButton = toolbar.findViewById(R.id.dm_back);
        photoImage = findViewById(R.id.dm_image);
        signatureImage = findViewById(R.id.dm_sign);
        progressLayout = findViewById(R.id.dm_progress);
        dateView = findViewById(R.id.dm_td);

        backButton.setText(R.string.deposit);

        // Load the saving account details
        final int id = savingId;
        progressLayout.setVisibility(View.VISIBLE);
        DepositMoneyRequest request = new DepositMoneyRequest(
                context,
                "http://finance-portal.example/android.asmx/GetSavingAccountDetailByEmployee?SavingId="+id+"&BranchId="+SessionHelper.getBranchId(context),
                new DepositMoneyDetailsListener(this),
                new DepositMoneyErrorListener(this)
        );
        VolleySingleton.getInstance(context).addToRequestQueue(request);


        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on a date chosen earlier.
                Calendar currentDate = Calendar.getInstance();
                int year = currentDate.get(Calendar.YEAR);
                int month = currentDate.get(Calendar.MONTH);
                int date = currentDate.get(Calendar.DATE);
                DatePickerDialog datePickerFragment = DatePickerDialog.newInstance(
                        (DepositMoneyActivity)DepositMoneyActivity.this,year,month,date);
                datePickerFragment.setVersion(DatePickerDialog.Version.VERSION_2);
                datePickerFragment.show(getSupportFragmentManager(),"receive_date");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerFragment, int year, int month, int day) {
        // Month is zero-based and DateFormatSymbols gives full month names in the default locale.
        // For example, day 5 with month 2 gives "5-March-" followed by the year in an English
        // locale. The day is not zero-padded.
        String date = day + "-" + new DateFormatSymbols().getMonths()[month] + "-" + year;
        dateView.setText(date);
    }
}
