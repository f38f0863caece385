/*
 * Shows a member's saving account details on one screen. onCreate inflates the layout and binds
 * every text and image view to a public field. It then shows a progress indicator and queues a
 * single network request for the logged-in member's saving account. The request and its success
 * and error listeners are each given this activity. Three collapsible sections behave as an
 * accordion through the expand_toggle methods, and valueOrEmpty turns blank or "null" strings into
 * empty text.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import app.network.SavingAccountAuthRequest;
import app.network.SavingAccountErrorListener;
import app.network.SavingAccountFetchListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import net.cachapa.expandablelayout.ExpandableLayout;

import util.ProgressHelper;
import util.VolleySingleton;

public class SavingAccount extends AppCompatActivity {

    /**
     * Both activity and hostActivity are set to this in onCreate and are null before it runs.
     */
    public SavingAccount activity;
    public SavingAccount hostActivity;
    public Toolbar toolbar;

    public TextView backButton;

    /**
     * Each view field stays null until onCreate looks it up by its layout id.
     */
    public TextView
            accountNumber,
            accountOpenDate,
            branch,
            currentAddress,
            emergencyContact,
            emergencyName,
            firstMemberCode,
            firstMotherName,
            firstFatherName,
            firstDateOfBirth,
            firstAge,
            firstContact,
            firstEmail,
            firstState,
            firstCity,
            firstPincode,
            firstAddress,
            secondMemberCode,
            secondMotherName,
            secondFatherName,
            secondDateOfBirth,
            secondAge,
            secondContact,
            secondEmail,
            secondState,
            secondCity,
            secondPincode,
            secondAddress,
            nomineeName,
            nomineeDob,
            nomineeRelation,
            nomineeContact,
            nomineeBeneficiaryName,
            nomineeRwn;

    public ImageView firstPhoto,secondPhoto,firstSignature,secondSignature;

    public ExpandableLayout expandableLayout1;
    public ExpandableLayout expandableLayout2;
    public ExpandableLayout expandableLayout3;

    /**
     * The View argument is not read; the public void method(View) shape is what Android needs for
     * a handler named in a layout's onClick attribute. Opening section 1 closes sections 2 and 3,
     * so toggling through these methods leaves at most one section open, and tapping an open
     * section just closes it.
     */
    public void expand_toggle1(View view){
        if(expandableLayout1.isExpanded())
            expandableLayout1.setExpanded(false);
        else{
            expandableLayout1.setExpanded(true);
            expandableLayout2.setExpanded(false);
            expandableLayout3.setExpanded(false);
        }
    }

    /**
     * Same accordion rule as expand_toggle1, centred on section 2.
     */
    public void expand_toggle2(View view){
        if(expandableLayout2.isExpanded())
            expandableLayout2.setExpanded(false);
        else{
            expandableLayout1.setExpanded(false);
            expandableLayout2.setExpanded(true);
            expandableLayout3.setExpanded(false);
        }
    }

    /**
     * Same accordion rule as expand_toggle1, centred on section 3.
     */
    public void expand_toggle3(View view){
        if(expandableLayout3.isExpanded())
            expandableLayout3.setExpanded(false);
        else{
            expandableLayout1.setExpanded(false);
            expandableLayout2.setExpanded(false);
            expandableLayout3.setExpanded(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every findViewById call below needs setContentView to have run first, or it finds
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_account);

        toolbar = (Toolbar) findViewById(R.id.saving_toolbar);
        // Once the toolbar is the action bar, setTitle("") blanks the default title it would
        // otherwise show.
        setSupportActionBar(toolbar);

        activity = this;
        hostActivity = this;

        setTitle("");

        // The back button is looked up inside the toolbar rather than in the whole layout.
        backButton = (TextView) toolbar.findViewById(R.id.saving_back);

        accountNumber = (TextView) findViewById(R.id.saving_ac_number);
        accountOpenDate = (TextView) findViewById(R.id.saving_aod);
        branch = (TextView) findViewById(R.id.saving_branch);
        currentAddress = (TextView) findViewById(R.id.saving_ca);
        emergencyContact = (TextView) findViewById(R.id.saving_ec);
        emergencyName = (TextView) findViewById(R.id.saving_en);

        firstMemberCode = (TextView) findViewById(R.id.saving_one_mc);
        firstMotherName = (TextView) findViewById(R.id.saving_one_mn);
        firstFatherName = (TextView) findViewById(R.id.saving_one_fn);
        firstDateOfBirth = (TextView) findViewById(R.id.saving_one_dob);
        firstAge = (TextView) findViewById(R.id.saving_one_age);
        firstContact = (TextView) findViewById(R.id.saving_one_contact);
        firstEmail = (TextView) findViewById(R.id.saving_one_email);
        firstState = (TextView) findViewById(R.id.saving_one_state);
        firstCity = (TextView) findViewById(R.id.saving_one_city);
        firstPincode = (TextView) findViewById(R.id.saving_one_pin);
        firstAddress = (TextView) findViewById(R.id.saving_one_add);

        secondMemberCode = (TextView) findViewById(R.id.saving_two_mc);
        secondMotherName = (TextView) findViewById(R.id.saving_two_mn);
        secondFatherName = (TextView) findViewById(R.id.saving_two_fn);
        secondDateOfBirth = (TextView) findViewById(R.id.saving_two_dob);
        secondAge = (TextView) findViewById(R.id.saving_two_age);
        secondContact = (TextView) findViewById(R.id.saving_two_contact);
        secondEmail = (TextView) findViewById(R.id.saving_two_email);
        secondState = (TextView) findViewById(R.id.saving_two_state);
        secondCity = (TextView) findViewById(R.id.saving_two_city);
        secondPincode = (TextView) findViewById(R.id.saving_two_pin);
        secondAddress = (TextView) findViewById(R.id.saving_two_add);

        nomineeName = (TextView) findViewById(R.id.saving_nname);
        nomineeDob = (TextView) findViewById(R.id.saving_ndob);
        nomineeRelation = (TextView) findViewById(R.id.saving_nrelation);
        nomineeContact = (TextView) findViewById(R.id.saving_ncontact);
        nomineeBeneficiaryName = (TextView) findViewById(R.id.saving_nbenef_nam);
        nomineeRwn = (TextView) findViewById(R.id.saving_nrwn);

        firstPhoto = (ImageView) findViewById(R.id.saving_one_image);
        firstSignature = (ImageView) findViewById(R.id.saving_one_sign);

        secondPhoto = (ImageView) findViewById(R.id.saving_two_image);
        secondSignature = (ImageView) findViewById(R.id.saving_two_sign);

        expandableLayout1 = (ExpandableLayout) findViewById(R.id.saving_ex1);
        expandableLayout2 = (ExpandableLayout) findViewById(R.id.saving_ex2);
        expandableLayout3 = (ExpandableLayout) findViewById(R.id.saving_ex3);

        // The progress indicator is shown before the request is queued, so it is visible while the
        // call is in flight.
        ProgressHelper.show(hostActivity);

        // The member id from the session is joined to the query string as is, with no URL
        // encoding.
        String api = "https://memberportal.example/android.asmx/GetMemberSavingAc?MemberId=" + SessionHelper.getMemberId(this);
        Request request = new SavingAccountAuthRequest(this, api, new SavingAccountFetchListener(this), new SavingAccountErrorListener(this));
        // Volley reads these arguments as a 30000 ms timeout, one retry and the default backoff
        // multiplier of 1. The retry's timeout grows by timeout times multiplier, so 30000 + 30000
        // × 1 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from a shared singleton built with this activity as its context.
        VolleySingleton.getInstance(activity).addToRequestQueue(request);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no override in this class, the default back handling finishes the activity.
                onBackPressed();
            }
        });
    }

    /**
     * Turns the empty string or the literal four-character text "null" into "", and returns any
     * other value unchanged. For example, "null" gives "" and "Pune" gives "Pune". A null
     * reference throws a NullPointerException at the first equals call.
     */
    public final String valueOrEmpty(String value){
        if(value.equals("") || value.isEmpty() || value.equals("null"))
            return "";
        return value;
    }
}
