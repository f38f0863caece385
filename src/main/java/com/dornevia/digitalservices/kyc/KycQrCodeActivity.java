/*
 * Shows a layout holding a zoomable image view and a back icon that returns to the previous
 * screen; the image view is only looked up here, and nothing in this class loads an image into it.
 */
package com.dornevia.digitalservices.kyc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevia.advannenidhi.R;
import com.jsibbold.zoomage.ZoomageView;

public class KycQrCodeActivity extends AppCompatActivity {

    public ImageView backIcon;
    public ZoomageView qrImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_qr_code);

        backIcon = findViewById(R.id.kycQr_back);
        qrImage = findViewById(R.id.kycQr_image);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the icon is handled the same way as the system back key.
                onBackPressed();
            }
        });
    }
}
