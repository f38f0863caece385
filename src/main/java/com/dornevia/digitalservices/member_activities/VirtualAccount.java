/*
 * Shows the member's virtual account screen and fetches the account details with a
 * VirtualAccountRequest when the screen is created; a progress indicator is shown first.
 * VirtualAccountResponse and VirtualAccountErrorListener receive the result. The download button
 * renders contentLayout to a bitmap and saves it under Pictures after a storage permission check
 * on Android 6 and up. The share button checks the permission through Dexter. On API 29 and below
 * it writes a JPEG to app-specific storage and shares it through a FileProvider; on newer versions
 * it hands the bitmap to Glide with a ShareImageTarget.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.dornevia.advannenidhi.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.ProgressHelper;
import util.VolleySingleton;

import app.network.ShareImageTarget;
import app.network.StoragePermissionClickListener;
import app.network.VirtualAccountErrorListener;
import app.network.VirtualAccountRequest;
import app.network.VirtualAccountResponse;

public class VirtualAccount extends AppCompatActivity {

    /**
     * Both fields point to this same activity instance once onCreate has run.
     */
    public VirtualAccount activity, activityRef;
    public Toolbar toolbar;

    public String accountName, accountNumber, ifscCode, upiId;
    public TextView accountNameText, upiText, accountNumberText, ifscText, upiNumberText, headingText, accountNumberHeadingText;
    public ImageView qrCode, downloadQrButton, shareQrButton;
    public LinearLayout contentLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_account);

        activity = this;
        activityRef = this;

        toolbar = findViewById(R.id.virtual_toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        accountNameText = findViewById(R.id.virtual_ac_name);
        upiText = findViewById(R.id.virtual_ac_upi);
        accountNumberText = findViewById(R.id.virtual_ac_number);
        ifscText = findViewById(R.id.virtual_ifs_code);
        upiNumberText = findViewById(R.id.virtual_upi_number);
        qrCode = findViewById(R.id.Virtual_QR_Code);
        qrCode.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.pick_image));
        downloadQrButton = findViewById(R.id.img_virtual_download_QR);
        shareQrButton = findViewById(R.id.virtual_share_QR);

        // content to capture for downloading & sharing
        contentLayout = findViewById(R.id.virtual_linear);
        headingText = findViewById(R.id.virtual_heading_tv);
        accountNumberHeadingText = findViewById(R.id.tv_head_accountNumber);

        // Combines the app name resource with a suffix, giving "<app name> Account Number".
        String nameHeadingText = activity.getString(R.string.app_name) + " Account Number";
        accountNumberHeadingText.setText(nameHeadingText);

        // The progress indicator is shown before the request is queued, and nothing in this method
        // hides it again.
        ProgressHelper.show(activityRef);

        Log.d("Login As", String.valueOf(SessionHelper.getLoginType(activity)));
        Log.d("MemberId", SessionHelper.getMemberId(activity));

        // The member id is appended as it is, without URL encoding.
        String url = "https://members.example/android.asmx/getVirtualAccountDetails?MemberId=" + SessionHelper.getMemberId(activity);
        Log.d("Url", url);
        VirtualAccountRequest request = new VirtualAccountRequest(this, url, new VirtualAccountResponse(this), new VirtualAccountErrorListener(this));
        // A 30000 ms timeout with one retry; the default backoff multiplier of 1 doubles the
        // timeout, so the retry waits up to 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
        TextView back = toolbar.findViewById(R.id.virtual_back);
        back.setOnClickListener(v -> onBackPressed());

        downloadQrButton.setOnClickListener(v -> {
            // proceed starts true, so below Android 6, where runtime permissions do not exist, the
            // save runs at once.
            boolean proceed = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    proceed = false;
                    // Without the permission, this tap saves nothing: either a rationale dialog
                    // appears or the system request is made, and the user must tap again after
                    // granting.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setCancelable(true);
                        builder.setTitle("Permission necessary");
                        builder.setMessage("External storage permission is necessary");
                        StoragePermissionClickListener listener = new StoragePermissionClickListener(activity);
                        builder.setPositiveButton(android.R.string.yes, listener);
                        builder.create().show();

                    } else {
                        // Request code 123 is the one that onRequestPermissionsResult checks.
                        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                    }
                }
            }
            if (proceed) {
                try {
                    // An IOException is only printed, so a failed save gives no other feedback.
                    saveQrToGallery(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        shareQrButton.setOnClickListener(v -> {
            // Dexter checks READ_EXTERNAL_STORAGE and calls back into exactly one of the three
            // listener methods below.
            Dexter.withContext(activity)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            // API 29 is Android 10; this branch uses a file plus FileProvider,
                            // while later versions go through Glide.
                            if (Build.VERSION.SDK_INT <= 29) {
                                // The buttons are hidden and the heading shown before capture, so
                                // the shared image contains the heading and not the buttons.
                                downloadQrButton.setVisibility(View.GONE);
                                shareQrButton.setVisibility(View.GONE);
                                headingText.setVisibility(View.VISIBLE);

                                File dir = new File(
                                        activity.getExternalFilesDir(getString(R.string.app_name)).toString());
                                // If the directory neither exists nor can be created, nothing is
                                // shared and the buttons stay hidden.
                                if (dir.exists() || dir.mkdirs()) {
                                    Date date = new Date();
                                    // mm is minutes and hh is a 12-hour hour, so at 2:05:09 pm the
                                    // name becomes "img" + year + "0509" + "020509" + ".jpeg".
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyymmsshhmmss");
                                    String currentDateAndTime = sdf.format(date);
                                    String imgName = "img" + currentDateAndTime + ".jpeg";
                                    File imgFile = new File(dir.getAbsolutePath() + "/" + imgName);
                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(imgFile);
                                        // The screenshot is taken after the buttons were hidden
                                        // above.
                                        Bitmap screenshot = viewToBitmap(contentLayout);
                                        screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    // getUriForFile throws IllegalArgumentException unless a
                                    // FileProvider with this authority is registered and exposes
                                    // the file's directory.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.dornevia.advannenidhi.fileprovider", imgFile));
                                    // Lets the receiving app read the content URI without holding
                                    // storage permission.
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setType("image/*");
                                    // startActivity returns at once, so the buttons reappear right
                                    // after the chooser opens, not after sharing ends.
                                    startActivity(Intent.createChooser(shareIntent, "Select"));

                                    downloadQrButton = findViewById(R.id.img_virtual_download_QR);
                                    shareQrButton = findViewById(R.id.virtual_share_QR);
                                    downloadQrButton.setVisibility(View.VISIBLE);
                                    shareQrButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                downloadQrButton.setVisibility(View.GONE);
                                shareQrButton.setVisibility(View.GONE);
                                headingText.setVisibility(View.VISIBLE);

                                RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                                // The cast to Object selects Glide's generic load overload for the
                                // in-memory Bitmap.
                                requestBuilder = requestBuilder.load((Object) viewToBitmap(contentLayout));
                                // The second apply overrides the disk cache strategy set by the
                                // first, so NONE is the one in effect.
                                requestBuilder.apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                        .into(new ShareImageTarget(VirtualAccount.this));
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Only a permanent denial shows a toast; an ordinary denial is silent.
                            if (response.isPermanentlyDenied()) {
                                Toast.makeText(activity, "permission denied by user", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues without any custom rationale, so the system permission
                            // dialog is shown again.
                            token.continuePermissionRequest();
                        }
                    }).check();
        });
        // Both the visible name field and the heading that appears in shared captures take the
        // member name from the session.
        accountNameText.setText(SessionHelper.getMemberName(activity));
        headingText.setText(SessionHelper.getMemberName(activity));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 123, sent by the download button, is handled here; any other code goes
        // to the superclass.
        if (requestCode != 123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // 0 is PERMISSION_GRANTED. An empty result array, as from a cancelled request, shows
        // nothing, and a grant does not start the save, so the user taps download again.
        if (grantResults.length > 0 && grantResults[0] != 0) {
            Toast.makeText(activity, "GET_ACCOUNTS Denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves a rendering of contentLayout as a JPEG at quality 100. On API 29, saving goes through
     * MediaStore even though sharing on that version uses the file path.
     */
    public static void saveQrToGallery(VirtualAccount activity) throws IOException {
        Bitmap bitmap = viewToBitmap(activity.contentLayout);
        OutputStream fos;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "image_screenshot.jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            // insert returns a content Uri for a new Pictures entry, and the stream opened on it
            // receives the JPEG bytes.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fos = activity.getContentResolver().openOutputStream(uri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File image = new File(imagesDir, "image_screenshot" + ".jpg");
            // The file name is fixed, so each save on older versions overwrites the previous
            // image.
            fos = new FileOutputStream(image);
        }
        // The toast is shown once the stream is open, before the bitmap is written.
        Toast.makeText(activity.activity, "Downloaded..!", Toast.LENGTH_SHORT).show();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            // The stream is closed even when compress throws.
            fos.close();
        }
    }

    /**
     * The view must already be laid out: a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap openBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(openBitmap);

        // Either the background is drawn or the canvas is filled with white before the view draws
        // itself, so areas the view leaves transparent come out filled in the image.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return openBitmap;
    }

}
