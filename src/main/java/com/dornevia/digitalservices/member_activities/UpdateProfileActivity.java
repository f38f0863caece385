/*
 * Collects a member's profile details, photo, signature, state, city, nominee relation and two
 * dates of birth, then submits them through a Volley request after a confirmation dialog. Choices
 * not yet made are held as the string "0". The submit branch of onClick checks them in a fixed
 * order and shows a toast naming the first one missing. Picked images are scaled, JPEG-compressed
 * and Base64-encoded in onActivityResult. loadOptions fetches state, city or relation lists into a
 * shared dialog that setupRecycler fills. showDialog builds the confirmation, success and message
 * dialogs. The four section headers act as an accordion, expanding and collapsing their layouts.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyvalue.KeyValueAdapter;

import app.network.MemberDobListener;
import app.network.NomineeDobListener;
import app.network.ProfileUpdateErrorListener;
import app.network.ProfileUpdateResponseListener;
import app.network.RelationListRequest;
import app.network.StateListResponseListener;
import app.network.UpdateProfileDismissListener;
import app.network.UpdateProfileErrorListener;
import app.network.UpdateProfileErrorListener2;
import app.network.UpdateProfileListListener;
import app.network.UpdateProfileRequest;
import app.network.UpdateProfileSpinnerListener;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import util.ProgressHelper;
import util.VolleySingleton;

import model.NameIdItem;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class UpdateProfileActivity extends AppCompatActivity implements View.OnClickListener {

    public UpdateProfileActivity context, activity;
    public Uri imageUri, signatureUri;

    public Toolbar toolbar;
    public ImageView profileImage, signatureImage;
    public EditText motherName, email, permanentAddress, pincode, nomineeName, nomineeContact;
    public TextView memberCode, memberName, dob, personalDetailsHeader, communicationDetailsHeader,
            nomineeDetailsHeader, transferMoneyHeader, state, city, nomineeDob, nomineeRelation;
    public ExpandableLayout personalDetailsLayout, communicationDetailsLayout, nomineeDetailsLayout, transferMoneyLayout;
    public Button updateButton;

    /**
     * "0" means no image has been picked yet; onActivityResult replaces it with the Base64 JPEG,
     * and the submit check refuses to continue while it is still "0".
     */
    public String profileImageBase64 = "0";
    public String signatureBase64 = "0";

    /**
     * These stay "0" until something assigns a date; the submit check asks for a date of birth
     * while either one is still "0".
     */
    public String dateOfBirthValue = "0";
    public String nomineeDateOfBirthValue = "0";

    public Dialog dialog;
    public ArrayList<NameIdItem> stateItems, cityItems, relationItems;
    /**
     * Also "0" until chosen; loadOptions(2) will not fetch cities while stateId is "0", and the
     * submit check needs cityId and relationId set.
     */
    public String stateId = "0";
    public String cityId = "0";
    public String relationId = "0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        context = activity = this;

        toolbar = findViewById(R.id.updateProfile_toolbar);
        toolbar.setTitle("Profile Update");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        profileImage = findViewById(R.id.updateProfile_image);
        signatureImage = findViewById(R.id.updateProfile_sign);
        memberCode = findViewById(R.id.updateProfile_member_code);
        memberName = findViewById(R.id.updateProfile_member_name);
        dob = findViewById(R.id.updateProfile_dob);

        personalDetailsLayout = findViewById(R.id.ex1);
        communicationDetailsLayout = findViewById(R.id.ex2);
        nomineeDetailsLayout = findViewById(R.id.ex3);
        transferMoneyLayout = findViewById(R.id.ex4);

        personalDetailsHeader = findViewById(R.id.updateProfile_personal_details);
        communicationDetailsHeader = findViewById(R.id.updateProfile_communication_details);
        nomineeDetailsHeader = findViewById(R.id.updateProfile_nominee_details);
        transferMoneyHeader = findViewById(R.id.updateProfile_transfer_money);

        motherName = findViewById(R.id.updateProfile_mother_name);
        email = findViewById(R.id.updateProfile_email);
        permanentAddress = findViewById(R.id.updateProfile_permanent_add);
        pincode = findViewById(R.id.updateProfile_pincode);
        nomineeName = findViewById(R.id.updateProfile_nominee_name);
        nomineeContact = findViewById(R.id.updateProfile_nominee_contact);

        state = findViewById(R.id.updateProfile_state);
        city = findViewById(R.id.updateProfile_city);
        nomineeDob = findViewById(R.id.updateProfile_nominee_dob);
        nomineeRelation = findViewById(R.id.updateProfile_nominee_relation);

        updateButton = findViewById(R.id.updateProfile_btn);

        profileImage.setOnClickListener(this);
        signatureImage.setOnClickListener(this);
        dob.setOnClickListener(this);
        personalDetailsLayout.setOnClickListener(this);
        communicationDetailsLayout.setOnClickListener(this);
        nomineeDetailsLayout.setOnClickListener(this);
        transferMoneyLayout.setOnClickListener(this);
        personalDetailsHeader.setOnClickListener(this);
        communicationDetailsHeader.setOnClickListener(this);
        nomineeDetailsHeader.setOnClickListener(this);
        transferMoneyHeader.setOnClickListener(this);
        state.setOnClickListener(this);
        city.setOnClickListener(this);
        nomineeDob.setOnClickListener(this);
        nomineeRelation.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        // The personal details and transfer money sections start hidden together with their
        // headers, so only the communication and nominee sections show at first.
        personalDetailsLayout.setVisibility(View.GONE);
        transferMoneyLayout.setVisibility(View.GONE);
        personalDetailsHeader.setVisibility(View.GONE);
        transferMoneyHeader.setVisibility(View.GONE);

        // The member code and name come from the stored session and are shown as read-only text,
        // not sent back by this screen.
        memberCode.setText(SessionHelper.getMemberCode(context));
        memberName.setText(SessionHelper.getMemberName(context));

    }

    /**
     * Ids 1 and 2 open the gallery with request codes 100 and 101, which onActivityResult matches
     * to the photo and the signature; any other id does nothing.
     */
    public final void pickImage(int id){
        Intent intent;
        if (id == 1){
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 100);
        }else if(id == 2){
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a known request code is handled; a cancelled pick leaves the
        // preview and the Base64 field unchanged.
        if(resultCode == RESULT_OK && requestCode == 100){
            imageUri = data.getData();
            // The preview is set from the URI before decoding, so the user sees the chosen image
            // even if reading the stream fails below.
            profileImage.setImageURI(imageUri);
            try {
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                // Both sides are forced to 400 px whatever the source shape, so a 1200x800 photo
                // becomes 400x400 and is stretched rather than cropped; true turns on filtering
                // for a smoother result.
                Bitmap imageBitmap = Bitmap.createScaledBitmap(bitmap, 400,
                        400, true);
                profileImageBase64 = encodeImage(imageBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else if(resultCode == RESULT_OK && requestCode == 101){
            signatureUri = data.getData();
            signatureImage.setImageURI(signatureUri);
            try {
                InputStream inputStream = getContentResolver().openInputStream(signatureUri);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Bitmap imageBitmap = Bitmap.createScaledBitmap(bitmap, 400,
                        400, true);
                // Same scaling and encoding as the profile photo, written to the signature field
                // instead.
                signatureBase64 = encodeImage(imageBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }

        // The up arrow acts as back, and the superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and returns it as Base64. The DEFAULT
     * flag inserts line breaks into long output, so the returned string spans several lines.
     */
    public final String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * from selects the list: 1 fetches states, 2 fetches cities for stateId, and 3 fetches nominee
     * relations. The results are handled by the listener classes passed to each request.
     */
    public final void loadOptions(int from){
        // The dialog field is always replaced with a fresh one using the key-value recycler layout
        // before any request is sent, so setupRecycler finds recycler_data in it whichever branch
        // runs.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.recycler_keyvalue);
        if (from == 1) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.recycler_keyvalue);
            ProgressHelper.show(activity);
            StringRequest apiRequest = new StringRequest(0, "http://members.example/android.asmx/FillState",
                    new StateListResponseListener(this), new UpdateProfileErrorListener2(this));
            VolleySingleton.getInstance(context).addToRequestQueue(apiRequest);
        }else if (from == 2) {
            // Cities depend on a chosen state, so the request is skipped and a toast is shown
            // while stateId is still "0".
            if (stateId.equals("0")) {
                Toast.makeText(context, "First Choose State", Toast.LENGTH_SHORT).show();
            } else {
                dialog = new Dialog(context);
                dialog.setContentView(R.layout.recycler_keyvalue);
                ProgressHelper.show(activity);
                // The city list is filtered on the server by stateId passed as a query parameter;
                // with stateId 7 the request ends in FillCity?StateId=7.
                String url = "http://members.example/android.asmx/FillCity?StateId=" + stateId;
                Log.d("resonse", url);
                StringRequest apiRequest = new StringRequest(0, url,
                        new UpdateProfileSpinnerListener(this), new UpdateProfileErrorListener(this));
                VolleySingleton.getInstance(context).addToRequestQueue(apiRequest);
            }
        }else if (from == 3) {
            // The relation request is a custom request class built with this activity's context;
            // no progress indicator is shown for it here.
            RelationListRequest apiRequest = new RelationListRequest(context, new UpdateProfileListListener(this),
                    new UpdateProfileDismissListener(this));
            VolleySingleton.getInstance(context).addToRequestQueue(apiRequest);
        }
    }

    /**
     * Static, and it reads the list host through the passed activity's dialog field, so
     * loadOptions must have set that dialog first. from is handed to KeyValueAdapter, so the
     * adapter can tell state, city and relation rows apart.
     */
    public static void setupRecycler(UpdateProfileActivity context, List<NameIdItem> keyValueModels,
                                      int from) {
        RecyclerView recyclerView = context.dialog.findViewById(R.id.recycler_data);
        KeyValueAdapter adapter = new KeyValueAdapter(context.context, keyValueModels, from);
        recyclerView.setLayoutManager(new LinearLayoutManager(context.context));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off on the list inside the dialog.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * from 1 builds the final confirmation that sends the update, 2 a message whose Ok opens
     * ProfileActivity and closes this screen, and 3 a plain message. Any other value returns
     * without showing anything.
     */
    public final void showDialog(String message, int from){
        Dialog dialog;
        if(from == 1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Confirm");
            builder.setIcon(R.drawable.ic_question);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    ProgressHelper.show(activity);
                    // The fields are read again when Yes is tapped, so they reflect what is on
                    // screen at that moment rather than at validation time.
                    String mMotherName = motherName.getText().toString();
                    String mEmail = email.getText().toString();
                    String mPermanentAdd = permanentAddress.getText().toString();
                    String mPincode = pincode.getText().toString();
                    String mNomineeName = nomineeName.getText().toString();
                    String mNomineeContact = nomineeContact.getText().toString().trim();
                    Log.d("Url", "http://api.members.example/api/Masters/UpdateMemberProfile");
                    final UpdateProfileRequest imageRequest = new UpdateProfileRequest(activity,
                            new ProfileUpdateResponseListener(activity),
                            new ProfileUpdateErrorListener(activity), mMotherName, mEmail, mPermanentAdd,
                            mPincode, mNomineeName, mNomineeContact);
                    // Each attempt waits up to 10000 ms, with one retry using Volley's default
                    // backoff multiplier, so a slow upload is sent at most twice.
                    imageRequest.setRetryPolicy(new DefaultRetryPolicy(
                            10000,
                            1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(activity).addToRequestQueue(imageRequest);
                }
            });
            // A null listener on No just closes the dialog, leaving all entered data on screen.
            builder.setNegativeButton("No", null);
            dialog = builder.create();
            // Any progress indicator is dismissed while the confirmation is being built, before
            // the dialog is shown.
            ProgressHelper.dismiss(activity);
        }else if(from == 2){
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                        // After the success message the profile screen is opened and this one
                        // finishes, so back does not return to the filled form.
                        startActivity(new Intent(context, ProfileActivity.class));
                        finish();
                }
            });
            dialog = builder.create();
        }else if(from == 3){
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_name);
            builder.setMessage(message);
            builder.setNegativeButton("Ok", null);
            dialog = builder.create();
        }else{
            return;
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Header cases choose at most one layout to expand and one to collapse, applied after the
        // switch. Tapping an expanded header collapses it. Tapping a collapsed one expands it and
        // closes some of the others.
        ExpandableLayout openedLayout = null, closedLayout = null;
        switch (v.getId()){
            case R.id.updateProfile_image:
                pickImage(1);
                break;
            case R.id.updateProfile_sign:
                pickImage(2);
                break;
            case R.id.updateProfile_dob:
                // The date picker opens on today's date; Calendar.MONTH is zero-based, which
                // DatePickerDialog also expects.
                final Calendar c = Calendar.getInstance();
                final int year = c.get(Calendar.YEAR);
                final int month = c.get(Calendar.MONTH);
                final int day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new MemberDobListener(this), year, month, day);
                datePickerDialog.show();
                break;
            case R.id.updateProfile_personal_details:
                if (personalDetailsLayout.isExpanded()) {
                    closedLayout = personalDetailsLayout;
                }else {
                    // Opening personal details collapses communication and nominee directly, and
                    // collapses transfer money through closedLayout after the switch.
                    personalDetailsLayout.setExpanded(true);
                    communicationDetailsLayout.setExpanded(false);
                    nomineeDetailsLayout.setExpanded(false);
                    closedLayout = transferMoneyLayout;
                }
                break;
            case R.id.updateProfile_communication_details:
                if (communicationDetailsLayout.isExpanded()) {
                    closedLayout = communicationDetailsLayout;
                }else {
                    // Opening communication details collapses only the nominee section; the other
                    // sections keep their state.
                    communicationDetailsLayout.setExpanded(true);
                    closedLayout = nomineeDetailsLayout;
                }
                break;
            case R.id.updateProfile_nominee_details:
                if (nomineeDetailsLayout.isExpanded()) {
                    closedLayout = nomineeDetailsLayout;
                }else {
                    // Opening nominee details collapses communication here and expands nominee
                    // after the switch.
                    communicationDetailsLayout.setExpanded(false);
                    openedLayout = nomineeDetailsLayout;
                }
                break;
            case R.id.updateProfile_transfer_money:
                if (transferMoneyLayout.isExpanded()) {
                    closedLayout = transferMoneyLayout;
                }else {
                    // Opening transfer money collapses the other three sections.
                    openedLayout = transferMoneyLayout;
                    personalDetailsLayout.setExpanded(false);
                    communicationDetailsLayout.setExpanded(false);
                    nomineeDetailsLayout.setExpanded(false);
                }
                break;
            case R.id.updateProfile_state:
                loadOptions(1);
                break;
            case R.id.updateProfile_city:
                loadOptions(2);
                break;
            case R.id.updateProfile_nominee_relation:
                loadOptions(3);
                break;
            case R.id.updateProfile_nominee_dob:
                final Calendar cn = Calendar.getInstance();
                final int yearn = cn.get(Calendar.YEAR);
                final int monthn = cn.get(Calendar.MONTH);
                final int dayn = cn.get(Calendar.DAY_OF_MONTH);
                // Same picker as the member's date of birth, but its result goes to
                // NomineeDobListener.
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(this, new NomineeDobListener(this), yearn, monthn, dayn);
                datePickerDialog1.show();
                break;
            case R.id.updateProfile_btn:
                String mMotherName = motherName.getText().toString();
                String mEmail = email.getText().toString();
                String mPermanentAdd = permanentAddress.getText().toString();
                String mPincode = pincode.getText().toString();
                String mNomineeName = nomineeName.getText().toString();
                String mNomineeContact = nomineeContact.getText().toString();
                // The checks run in a fixed order and only the first failure is shown: photo,
                // signature, mother name, email, address, pincode, nominee name, nominee contact,
                // then city, relation and both dates.
                if (profileImageBase64.equals("0")) {
                    Toast.makeText(context, "Profile Image Required", Toast.LENGTH_SHORT).show();
                }else if (signatureBase64.equals("0")) {
                    Toast.makeText(context, "User Signature Required", Toast.LENGTH_SHORT).show();
                }else if (mMotherName.equals("")) {
                    Toast.makeText(context, "Mother Name Required", Toast.LENGTH_SHORT).show();
                }else if (mEmail.equals("")) {
                    Toast.makeText(context, "Email Id Required", Toast.LENGTH_SHORT).show();
                }else if (mPermanentAdd.equals("")) {
                    Toast.makeText(context, "Permanent Address Required", Toast.LENGTH_SHORT).show();
                }else if (mPincode.length() != 6) {
                    Toast.makeText(context, "Valid Pincode Required", Toast.LENGTH_SHORT).show();
                }else if (mNomineeName.equals("")) {
                    Toast.makeText(context, "Nominee Required", Toast.LENGTH_SHORT).show();
                }else if ((!mNomineeContact.equals("")) && (mNomineeContact.length() == 10)) {
                    if (cityId.equals("0")) {
                        Toast.makeText(context, "Chose City", Toast.LENGTH_SHORT).show();
                    }else if (relationId.equals("0")){
                        Toast.makeText(context, "Choose Relation", Toast.LENGTH_SHORT).show();
                    }else if (!dateOfBirthValue.equals("0") & !nomineeDateOfBirthValue.equals("0")) {
                        showDialog("You Can not Update Your Profile Again. Check again before submitted.", 1);
                    }else {
                        Toast.makeText(context, "Choose Date of Birth", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context, "Nominee Contact Required", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // The expand is applied before the collapse, so a section chosen to open is already
        // expanding when another one closes.
        if (openedLayout != null) {
            openedLayout.setExpanded(true);
        }
        if (closedLayout != null) {
            closedLayout.setExpanded(false);
        }
    }
}
