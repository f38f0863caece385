/*
 * Builds a referral message from the app's label, the signed-in member's code from SessionHelper
 * and a store listing link, and sends it as plain text through two buttons. One button sends the
 * text straight to a single messaging app and shows a toast when that app is missing. The other
 * button lets the user pick any app from a system chooser. The toolbar's up arrow acts as back.
 */
package com.dornevia.digitalservices.member_activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.Objects;

public class ShareAppActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ShareAppActivity context, activity;
    public Toolbar toolbar;
    public String appName;

    public Button whatsappButton, shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);

        context = this;
        activity = this;

        toolbar = findViewById(R.id.share_app_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // The label the package manager shows for this app, read once here for the first button;
        // the second button reads it again on every tap.
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));

        whatsappButton = findViewById(R.id.share_app_whatsapp);
        shareButton = findViewById(R.id.share_app_shareApp);

        ImageView headerImage = findViewById(R.id.share_app_image);

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // setPackage limits the send to one installed app, so startActivity throws
                // ActivityNotFoundException when that app is missing, and the catch below turns it
                // into a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, appName);
                String myText = "\n Download this awesome app " + appName + " and apply my Referral code " + SessionHelper.getMemberCode(context) + " \n\n";
                String shareText = "https://play.google.com/store/apps/details?id=com.dornevia.advannenidhi\n\n";
                // This second EXTRA_TEXT replaces the app name put above, so only the message is
                // sent; with label ABC and member code M100 it reads "Download this awesome app
                // ABC and apply my Referral code M100", followed by the store link.
                intent.putExtra(Intent.EXTRA_TEXT, myText + shareText);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Whatsapp has not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
                // The subject carries the app label, while the body carries the same referral text
                // as the first button.
                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                String myText = "\n Download this awesome app " + shareBody + " and apply my Referral code " + SessionHelper.getMemberCode(context) + " \n\n";
                String shareText = "https://play.google.com/store/apps/details?id=com.dornevia.advannenidhi\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, myText + shareText);
                // The chooser lists every app that accepts plain text, and no package is set here,
                // so the user picks the target.
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back; the switch then falls through to the superclass call,
                // whose result is returned for every item.
                super.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
