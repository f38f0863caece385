/*
 * Shows the signed-in member's profile. onCreate binds the layout's text, image and collapsible
 * section views to public fields, then sends one profile request, keyed by the session's member
 * id, through the shared Volley queue. The response and error listeners both receive this
 * activity, and because the fields are public, code holding the activity can fill the views. The
 * four expand_toggle methods make the sections behave as an accordion, and the update button opens
 * UpdateProfileActivity.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import app.network.ProfileErrorListener;
import app.network.ProfileRequest;
import app.network.ProfileResponseListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import net.cachapa.expandablelayout.ExpandableLayout;

import util.VolleySingleton;

public class ProfileActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ProfileActivity activity;
    public TextView backButton;
    public TextView updateButton;

    public static final int DEFAULT_VALUE = 0;

    /**
     * After any expand_toggle call, at most one of these four sections is open: opening a section
     * always closes the other three.
     */
    public ExpandableLayout expandableLayout1;
    public ExpandableLayout expandableLayout2;
    public ExpandableLayout expandableLayout3;
    public ExpandableLayout expandableLayout4;

    public TextView
            memberCode,
            branch,
            memberName,
            fatherHusbandName,
            motherName,
            dateOfJoining,
            dateOfBirth,
            age,
            gender,
            religion,
            bloodGroup,
            nationality,
            contact,
            email,
            sacNumber,
            permanentAddress,
            state,
            city,
            pincode,
            nomineeName,
            nomineeDob,
            nomineeContact,
            nomineeRelation;

    public ImageView photo,signature;

    public RelativeLayout progressLayout;

    /**
     * Has the click-handler signature; the View argument is ignored. If section 1 is open, it
     * closes and the others stay as they are. Otherwise section 1 opens and sections 2 to 4 close.
     * Example: with section 3 open, one call leaves only section 1 open, and a second call leaves
     * no section open.
     */
    public void expand_toggle1(View view){
        if(expandableLayout1.isExpanded())
            expandableLayout1.setExpanded(false);
        else{
            expandableLayout1.setExpanded(true);
            expandableLayout2.setExpanded(false);
            expandableLayout3.setExpanded(false);
            expandableLayout4.setExpanded(false);
        }
    }

    /**
     * Same rule for section 2: close it if open, otherwise open it alone.
     */
    public void expand_toggle2(View view){
        if(expandableLayout2.isExpanded())
            expandableLayout2.setExpanded(false);
        else{
            expandableLayout1.setExpanded(false);
            expandableLayout2.setExpanded(true);
            expandableLayout3.setExpanded(false);
            expandableLayout4.setExpanded(false);
        }
    }

    /**
     * Closes the other sections before opening section 3. The order differs from the other
     * toggles, but the end state is the same: section 3 is the only open section.
     */
    public void expand_toggle3(View view){
        if(expandableLayout3.isExpanded())
            expandableLayout3.setExpanded(false);
        else{
            expandableLayout1.setExpanded(false);
            expandableLayout2.setExpanded(false);
            expandableLayout4.setExpanded(false);
            expandableLayout3.setExpanded(true);
        }
    }

    /**
     * Same rule for section 4: close it if open, otherwise open it alone.
     */
    public void expand_toggle4(View view){
        if(expandableLayout4.isExpanded())
            expandableLayout4.setExpanded(false);
        else{
            expandableLayout1.setExpanded(false);
            expandableLayout2.setExpanded(false);
            expandableLayout3.setExpanded(false);
            expandableLayout4.setExpanded(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because until the content view is set those
        // lookups return null.
        setContentView(R.layout.activity_profile);

        activity = this;

        toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The back control is looked up inside the toolbar, not in the whole content view.
        backButton = (TextView) toolbar.findViewById(R.id.profile_back);

        expandableLayout1 = (ExpandableLayout) findViewById(R.id.ex1);
        expandableLayout2 = (ExpandableLayout) findViewById(R.id.ex2);
        expandableLayout3 = (ExpandableLayout) findViewById(R.id.ex3);
        expandableLayout4 = (ExpandableLayout) findViewById(R.id.ex4);


        memberCode = (TextView) findViewById(R.id.profile_member_code);
        branch = (TextView) findViewById(R.id.profile_branch);
        memberName = (TextView) findViewById(R.id.profile_member_name);
        fatherHusbandName = (TextView) findViewById(R.id.profile_fh_name);
        motherName = (TextView) findViewById(R.id.profile_mother_name);

        dateOfJoining = (TextView) findViewById(R.id.profile_doj);
        dateOfBirth = (TextView) findViewById(R.id.profile_dob);
        age = (TextView) findViewById(R.id.profile_age);
        gender = (TextView) findViewById(R.id.profile_gender);
        religion = (TextView) findViewById(R.id.profile_religion);
        bloodGroup = (TextView) findViewById(R.id.profile_blood_group);
        nationality = (TextView) findViewById(R.id.profile_nationality);

        contact = (TextView) findViewById(R.id.profile_contact);
        email = (TextView) findViewById(R.id.profile_email);
        sacNumber = (TextView) findViewById(R.id.profile_sac_number);
        permanentAddress = (TextView) findViewById(R.id.profile_permanent_add);
        state = (TextView) findViewById(R.id.profile_state);
        city = (TextView) findViewById(R.id.profile_city);
        pincode = (TextView) findViewById(R.id.profile_pincode);

        nomineeName = (TextView) findViewById(R.id.profile_nominee_name);
        nomineeDob = (TextView) findViewById(R.id.profile_nominee_dob);
        nomineeContact = (TextView) findViewById(R.id.profile_nominee_contact);
        nomineeRelation = (TextView) findViewById(R.id.profile_nominee_relation);

        photo = (ImageView) findViewById(R.id.profile_image);
        signature = (ImageView) findViewById(R.id.profile_sign);

        progressLayout = (RelativeLayout) findViewById(R.id.profile_progress);
        updateButton = (TextView) findViewById(R.id.profile_update_btn);

        // With clickable set to false, the progress overlay does not take taps for itself.
        progressLayout.setClickable(false);

        /* get profile from API */
        String api = "https://memberportal.example/android.asmx/GetMemberDetails?id=" + SessionHelper.getMemberId(this);
        // The URL carries the member id from the session, so the fetch always reflects the current
        // session. The request, its response listener and its error listener all receive this
        // activity.
        Request profileRequest = new ProfileRequest(this, api, new ProfileResponseListener(this), new ProfileErrorListener(this));
        // Timeout of 10000 ms with one retry. With the default backoff multiplier of 1, the
        // retry's timeout grows to 10000 + 10000 × 1 = 20000 ms.
        profileRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue works asynchronously, so onCreate returns before any response arrives.
        VolleySingleton.getInstance(ProfileActivity.this).addToRequestQueue(profileRequest);



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves exactly like the system back action.
                onBackPressed();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen on top of this one. The fetch runs only in onCreate, so
                // coming back does not refetch unless the activity is recreated.
                startActivity(new Intent(activity,UpdateProfileActivity.class));
            }
        });
    }

    /**
     * Prepares a server value for display: the empty string and the literal text "null" both
     * become "", and any other value is returned unchanged. The value must not be null, because
     * calling equals on null throws NullPointerException.
     */
    public final String valueOrEmpty(String value){
        if(value.equals("") || value.isEmpty() || value.equals("null"))
            return "";
        return value;
    }

    public void addBeneficiary(View view){

    }

    public void verifyOTP(View view){

    }
}
