/*
 * Collects KYC details: name, father's name, gender, PAN number, Aadhar number and three photos
 * picked from the gallery, then submits them through the shared Volley queue. Each image view
 * starts pickImage with its own request code. onActivityResult decodes the chosen picture, shows
 * it, and stores a Base64 JPEG copy in the matching field. submit re-reads the text fields and
 * gender, validates everything including that all three images were loaded, and hands this
 * activity to SubmitRegistrationRequest. showAlert reports the outcome and, on success, continues
 * through MainActivityClickListener.
 */
package com.dornevia.digitalservices.kyc;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;

import com.dornevia.advannenidhi.R;

import app.handlers.ButtonClickListener;
import app.kyc.listeners.MainActivityClickListener;
import app.kyc.listeners.RegistrationErrorListener;
import app.kyc.listeners.RegistrationResponseListener;
import app.kyc.listeners.StoragePermissionClickListener;
import app.kyc.listeners.SubmitRegistrationRequest;

import util.ProgressHelper;
import util.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class KycRegistrationActivity extends AppCompatActivity {

    /**
     * Both aliases refer to this activity after onCreate and stay null until then.
     */
    public KycRegistrationActivity context, progressContext;

    public EditText nameField, fatherNameField, panField, aadharField;
    public RadioGroup genderGroup;
    public ImageView panImage, aadharFrontImage, aadharBackImage;
    public Button submitButton, logoutButton;

    public String fullName = "";
    public String fatherName = "";
    public String panNumber = "";
    public String aadharNumber = "";
    /**
     * Each image field stays empty until onActivityResult stores an encoded picture, and submit
     * treats an empty string as "no image chosen".
     */
    public String panImageBase64 = "";
    public String aadharFrontBase64 = "";
    public String aadharBackBase64 = "";
    /**
     * Holds 1 for male, 2 for female, or 0 while no button is checked, and is recomputed on every
     * submit.
     */
    public int genderId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_registration);

        context = this;
        progressContext = this;

        nameField = findViewById(R.id.kycRegistration_name);
        fatherNameField = findViewById(R.id.kycRegistration_fatherName);
        panField = findViewById(R.id.kycRegistration_pan);
        aadharField = findViewById(R.id.kycRegistration_aadhar);
        genderGroup = findViewById(R.id.kycRegistration_gender);
        panImage = findViewById(R.id.kycRegistration_panImage);
        aadharFrontImage = findViewById(R.id.kycRegistration_aadharFrontImage);
        aadharBackImage = findViewById(R.id.kycRegistration_aadharBackImage);
        submitButton = findViewById(R.id.kycRegistration_submit);
        logoutButton = findViewById(R.id.kycRegistration_logout);

        logoutButton.setOnClickListener(new ButtonClickListener(this, 3));

        panImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request codes 100, 101 and 102 come back in onActivityResult, where they
                // decide which image view and Base64 field receive the picture.
                pickImage(100);
            }
        });
        aadharFrontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(101);
            }
        });
        aadharBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(102);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public final void pickImage(int requestCode) {
        // On API levels below 33 the gallery opens only when READ_EXTERNAL_STORAGE is granted. On
        // 33 and later this check is skipped and the picker opens straight away.
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // If the user has refused before, a dialog explains why and its ok button goes to
            // StoragePermissionClickListener. Otherwise the system prompt is requested directly
            // with request code 1.
            if (ActivityCompat.shouldShowRequestPermissionRationale(progressContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(context)
                        .setTitle("Permission needed")
                        .setMessage("Permission Require to pick the Images")
                        .setPositiveButton("ok", new StoragePermissionClickListener(this))
                        .setNegativeButton("cancel", null)
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(progressContext,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
            // In either case the picker is not opened during this call, so the user has to tap the
            // image again after granting.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, leaves the current image and its
        // Base64 field untouched.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String encoded;
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // If the stream does not decode as a bitmap, decodeStream returns null and the method
            // exits without changing anything.
            if (bitmap == null) {
                return;
            }
            // The bitmap is resized to exactly 400 by 400 pixels whatever its shape, so a 1200×800
            // photo is stretched to a square before encoding.
            encoded = encodeImage(Bitmap.createScaledBitmap(bitmap, 400, 400, true));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (requestCode == 100) {
            // The view shows the full picture from the URI, while the stored string holds the 400
            // by 400 copy.
            panImage.setImageURI(uri);
            panImageBase64 = encoded;
        } else if (requestCode == 101) {
            aadharFrontImage.setImageURI(uri);
            aadharFrontBase64 = encoded;
        } else if (requestCode == 102) {
            aadharBackImage.setImageURI(uri);
            aadharBackBase64 = encoded;
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with the DEFAULT flag, which wraps the
     * output into lines of 76 characters.
     */
    public final String encodeImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public final void submit() {
        fullName = nameField.getText().toString().trim();
        fatherName = fatherNameField.getText().toString().trim();
        panNumber = panField.getText().toString().trim();
        aadharNumber = aadharField.getText().toString().trim();
        // getCheckedRadioButtonId returns -1 when nothing is selected; that falls to the else
        // branch and sets genderId to 0.
        int checkedId = genderGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.kycRegistration_male) {
            genderId = 1;
        } else if (checkedId == R.id.kycRegistration_female) {
            genderId = 2;
        } else {
            genderId = 0;
        }

        // Checks run in order and only the first failing one is toasted. Lengths are measured
        // after trimming, so a PAN must be exactly 10 characters and an Aadhar number exactly 12.
        // A 12-digit Aadhar number typed with a space in the middle becomes 13 characters and
        // fails.
        String msg = null;
        if (fullName.equals("")) {
            msg = "Name Required";
        } else if (fatherName.equals("")) {
            msg = "Father Name Required";
        } else if (genderId == 0) {
            msg = "Select Gender";
        } else if (panNumber.length() != 10) {
            msg = "Valid PAN Number Required";
        } else if (aadharNumber.length() != 12) {
            msg = "Valid Aadhar Number Required";
        } else if (panImageBase64.equals("")) {
            msg = "PAN Image Required";
        } else if (aadharFrontBase64.equals("")) {
            msg = "Aadhar Front Image Required";
        } else if (aadharBackBase64.equals("")) {
            msg = "Aadhar Back Image Required";
        }
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }

        ProgressHelper.show(progressContext);
        // The request is given this activity, whose public fields now hold the values just
        // validated.
        SubmitRegistrationRequest request = new SubmitRegistrationRequest(this,
                new RegistrationResponseListener(this), new RegistrationErrorListener(this));
        // The first attempt times out after 30 seconds, with one retry; under the default
        // multiplier of 1 the retry waits 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }

    /**
     * A result of 1 shows the success icon and an OK button handled by MainActivityClickListener.
     * Anything else shows the error icon with an OK that only closes the dialog. The dialog cannot
     * be cancelled with back or an outside tap.
     */
    public static void showAlert(KycRegistrationActivity activity, int result, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        if (result == 1) {
            builder.setIcon(R.drawable.ic_check_24);
            builder.setPositiveButton("OK", new MainActivityClickListener(activity));
        } else {
            builder.setIcon(R.drawable.ic_close_24dp);
            builder.setPositiveButton("OK", null);
        }
        builder.setCancelable(false);
        builder.create().show();
    }
}
