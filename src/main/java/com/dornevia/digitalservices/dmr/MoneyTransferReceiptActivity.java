/*
 * Shows the receipt of a money transfer from a JSON string passed in the intent, and lets the user
 * share it as an image, copy the transaction id, or leave. onCreate parses the outer object and
 * then its data field, which holds a second JSON document, to fill the receipt views and choose a
 * green or red header from the status. Sharing first asks for storage read permission through
 * Dexter and then renders the receipt container to a bitmap. On newer Android versions that bitmap
 * goes through Glide to ShareBitmapCallback; on older ones it is written to a JPEG in app storage
 * and offered through a chooser. The back and pay-again actions both go through onBackPressed,
 * which opens MainActivity.
 */
package com.dornevia.digitalservices.dmr;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import avatar.LetterDrawable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dmr.handlers.FileDeleteTimer;
import app.dmr.handlers.ShareBitmapCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHelper;

public class MoneyTransferReceiptActivity extends AppCompatActivity {

    /**
     * Holds this activity for use as a context inside click listeners and the Dexter callback.
     */
    public MoneyTransferReceiptActivity activityRef;
    public ImageView backIcon, debitImageView, helpImageView;
    public RelativeLayout receiptContainer, toolbarLayout;
    public LinearLayout receiptLinearLayout;
    public TextView shareButton, copyButton, paidToView, paidFromView, amountView, amountAltView,
            bankRefNumberView, paidInfoView, payAgainButton, transactionIdView, dateTimeView,
            toolbarTitleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_receipt);
        activityRef = MoneyTransferReceiptActivity.this;
        toolbarLayout = findViewById(R.id.mt_toolbar);
        shareButton = findViewById(R.id.mt_transactionShare);
        transactionIdView = findViewById(R.id.mt_transactionId);
        copyButton = findViewById(R.id.mt_transactionIdCopy);
        receiptLinearLayout = findViewById(R.id.mt_linear);
        backIcon = findViewById(R.id.relative_drawable_icon);
        receiptContainer = findViewById(R.id.mtRelative);
        paidToView = findViewById(R.id.mt_paidTo);
        paidFromView = findViewById(R.id.mt_paidFrom);
        amountView = findViewById(R.id.mt_transactionAmount);
        amountAltView = findViewById(R.id.mt_transactionAmount1);
        debitImageView = findViewById(R.id.mt_img_debitImg);
        helpImageView = findViewById(R.id.mt_img_helpImg);
        bankRefNumberView = findViewById(R.id.mt_bankRefNumber);
        paidInfoView = findViewById(R.id.mt_paidInfoDetails);
        payAgainButton = findViewById(R.id.mt_transactionPayAgain);
        toolbarTitleView = findViewById(R.id.moneyTransfer_toolbarTitle);
        dateTimeView = findViewById(R.id.moneyTransfer_dateTime);

        backIcon.setOnClickListener(v -> onBackPressed());

        // Each tap runs a new permission check, and capture happens only in onPermissionGranted,
        // so nothing is shared until permission is granted.
        shareButton.setOnClickListener(v -> {
            Dexter
                    .withContext(activityRef)
                    .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                            // SDK_INT above Q means API level 30 or higher; at Q and below, the
                            // file branch is used.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                // The back icon is hidden before drawing, and nothing in this
                                // class shows it again, so it stays hidden for the rest of the
                                // activity.
                                backIcon.setVisibility(View.GONE);
                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activityRef).asBitmap();
                                // receiptContainer must already be laid out, because
                                // Bitmap.createBitmap throws for a zero width or height.
                                Bitmap bitmap = Bitmap.createBitmap(receiptContainer.getWidth(), receiptContainer.getHeight(), Bitmap.Config.ARGB_8888);
                                receiptContainer.draw(new Canvas(bitmap));
                                // the rendered receipt is set directly as the request's model
                                requestBuilder = requestBuilder.load((Object) bitmap);
                                // The second diskCacheStrategy apply overrides the first, so DATA
                                // is the strategy in effect. ShareBitmapCallback is the target
                                // that receives the loaded bitmap and is given this activity.
                                requestBuilder
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                                        .into(new ShareBitmapCallback(MoneyTransferReceiptActivity.this));
                            } else {
                                backIcon.setVisibility(View.GONE);
                                receiptLinearLayout.getDrawingCache();
                                // Files go into a ShareImages folder under the app's external
                                // files directory; if the folder cannot be created, nothing is
                                // written or shared.
                                final File folder = new File(String.valueOf(getApplicationContext().getExternalFilesDir("ShareImages")));
                                boolean success = true;
                                if (!folder.exists()) {
                                    success = folder.mkdirs();
                                }
                                if (success) {
                                    // In this pattern mm means minutes and hh a 12-hour hour, so
                                    // the name reads year, minute, second, hour, minute, second.
                                    // Two shares in the same second get the same name, and the
                                    // second write replaces the first file.
                                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyymmsshhmmss");
                                    Date now = new Date();
                                    String fileName = "img" + timeStampFormat.format(now) + ".jpeg";

                                    String filePath = folder.getAbsolutePath() + "/" + fileName;

                                    File sdImageMainDirectory = new File(filePath);
                                    try {
                                        FileOutputStream fileOutputStream = new FileOutputStream(sdImageMainDirectory);
                                        Bitmap bitmap = Bitmap.createBitmap(receiptContainer.getWidth(), receiptContainer.getHeight(), Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        receiptContainer.draw(canvas);
                                        // Quality 100 is the highest JPEG quality setting, and the
                                        // whole container, not just the inner linear layout, is
                                        // what gets drawn.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    } catch (IOException e) {
                                        // sharing goes on even if the image could not be written
                                    }
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("image/jpeg");
                                    // FileProvider turns the file into a content URI under the
                                    // app's provider authority, and the read-grant flag lets the
                                    // chosen app open it.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activityRef, "com.dornevia.advannenidhi.fileprovider", sdImageMainDirectory));
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, "");
                                    startActivity(Intent.createChooser(shareIntent, "Select"));
                                    // The file is handed to FileDeleteTimer right after the
                                    // chooser opens; startActivity does not wait for the user's
                                    // choice or for the share to finish.
                                    FileDeleteTimer fileDeleteTimer = new FileDeleteTimer(sdImageMainDirectory);
                                    fileDeleteTimer.start();
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            // Only a permanent denial produces a message; an ordinary denial ends
                            // silently, and the next tap asks again.
                            if (permissionDeniedResponse.isPermanentlyDenied()) {
                                Toast.makeText(activityRef, "permission denied by user", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                            // Continuing without a custom rationale lets the system permission
                            // dialog appear at once.
                            permissionToken.continuePermissionRequest();
                        }
                    })
                    .check();
        });

        copyButton.setOnClickListener(v -> {
            // Copies the text currently shown as the transaction id, trimmed; that is the TxnID
            // from the intent when parsing succeeded.
            String id = transactionIdView.getText().toString().trim();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", id);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activityRef, "Copied...", Toast.LENGTH_SHORT).show();
        });

        // Pay again fills in nothing for a new transfer; it behaves exactly like the back action.
        payAgainButton.setOnClickListener(v -> {
            onBackPressed();
        });

        // Every field starts as null, so values are set only when the intent's json parses.
        String intentData = getIntent().getStringExtra("json");
        String bankName = null, ifsc = null, bid_money = null, rId = null, amount = null,
                status = null, message = null, accNo = null, bidString = null, txnId = null,
                bankRefId = null, accountHolderName = null, dataPass = null;

        // Without the json extra, only a log entry is written; the views keep their layout
        // content, while the date line below is still filled.
        if (intentData != null) {
            JSONObject rootJson = null;
            try {
                rootJson = new JSONObject(intentData);

                String result = rootJson.optString("success");
                message = rootJson.optString("Message");
                status = rootJson.optString("status");
                String responseCode = rootJson.optString("Code");
                // data is read as a string and parsed again. optString also returns a nested
                // object's text, so either form parses, but a missing or non-object value makes
                // new JSONObject throw, and the catch below leaves the receipt unfilled.
                dataPass = rootJson.optString("data");
                JSONObject jsonObject = new JSONObject(dataPass);
                bidString = jsonObject.optString("BID");
                bid_money = jsonObject.optString("CustomerID");
                // The amount is prefixed with the rs string resource and a space, and the same
                // text fills both amount views.
                amount = getString(R.string.rs) + " " + jsonObject.optString("Amount");
                accNo = jsonObject.optString("AccountNumber");
                ifsc = jsonObject.optString("IFSC");
                accountHolderName = jsonObject.optString("AccountHolder");
                bankName = jsonObject.optString("BankName");
                txnId = jsonObject.optString("TxnID");
                bankRefId = jsonObject.optString("BANKREFID");
                rId = jsonObject.optString("RefID");

                // The avatar shows up to the first two characters of the account holder's name,
                // drawn 50 by 50 in the primary color; for example Abc gives Ab, and a one-letter
                // name gives that letter.
                LetterDrawable.Builder builder = new LetterDrawable.Builder();
                builder.width = 50;
                builder.height = 50;
                LetterDrawable drawableFactory = builder.build(
                        accountHolderName.substring(0, Math.min(2, accountHolderName.length())),
                        getResources().getColor(R.color.colorPrimary));
                ImageView view = findViewById(R.id.image_view);
                view.setImageDrawable(drawableFactory);

                String utrno = "UTR : " + bankRefId;
                String detailString = "Receiver : " + accountHolderName + "\nCredit to : " + accNo + "\nIfsc : " + ifsc + "\nBank : " + bankName;
                // The lowercase comparison with Locale.ROOT lets SUCCESS or Success count. Any
                // other status, including a missing one, gives the red header and the unsuccessful
                // title.
                if (status.toLowerCase(Locale.ROOT).equals("success")) {
                    Drawable success = getResources().getDrawable(R.drawable.bg_green);
                    toolbarLayout.setBackground(success);
                    toolbarTitleView.setText("Transaction Successful");
                } else {
                    Drawable fail = getResources().getDrawable(R.drawable.bg_red);
                    toolbarLayout.setBackground(fail);
                    toolbarTitleView.setText("Transaction UnSuccessful");
                }

                transactionIdView.setText(txnId);
                amountView.setText(amount);
                amountAltView.setText(amount);
                paidToView.setText(accountHolderName);
                // Paid from is the logged-in member's name from the session, not a field of the
                // intent.
                paidFromView.setText(SessionHelper.getMemberName(activityRef));
                bankRefNumberView.setText(utrno);
                paidInfoView.setText(detailString);

                // Glide loads the round app icon, cropped to a circle, for the debit side and the
                // support icon for the help image.
                Glide.with(activityRef).load(R.mipmap.ic_launcher_round).circleCrop().into(debitImageView);
                Glide.with(activityRef).load(R.drawable.ic_support).into(helpImageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("Bundle", "no data found");
        }

        // The shown time is the device's current time when the receipt opens, not a time from the
        // transaction data. It uses the default locale: weekday, day, short month, year, then a
        // 12-hour time with an AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aa");
        Date date = Calendar.getInstance().getTime();
        String todayDate = dateFormat.format(date);
        Calendar.getInstance().getTime();
        dateTimeView.setText(todayDate);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(activityRef, MainActivity.class));
        finish();
    }
}
