/*
 * Shows the fund-request screen: it inflates the layout, attaches a click handler to the top icon,
 * and looks up the fund request image and the zoomable image view.
 */
package com.dornevia.digitalservices.dmr;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dornevia.advannenidhi.R;
import com.jsibbold.zoomage.ZoomageView;

import kotlin.jvm.internal.Intrinsics;

import app.dmr.handlers.ActivityClickListener;

public final class FundRequestUsingQrActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fund_request_using_qr);
        ImageView imageView = (ImageView) findViewById(R.id.relative_drawable_icon);
        // Kotlin's checkNotNullExpressionValue throws if findViewById returned null, so a layout
        // missing any of these ids fails here in onCreate rather than on first use.
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(R.id.relative_drawable_icon)");
        // The handler is built from this activity and the int 1 and receives every tap on the
        // icon.
        imageView.setOnClickListener(new ActivityClickListener(this, 1));
        View findViewById = findViewById(R.id.fundRequest_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.fundRequest_image)");
        ImageView imageView2 = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.myZoomageView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.myZoomageView)");
        ZoomageView zoomageView = (ZoomageView) findViewById2;
    }
}
