package com.dornevia.digitalservices.dmr;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import base.BaseActivity;

import com.dornevia.advannenidhi.R;
import com.jsibbold.zoomage.ZoomageView;

import common.NullChecks;

import app.dmr.handlers.ActivityClickListener;

public final class FundRequestUsingQrActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fund_request_using_qr);
        ImageView imageView = (ImageView) findViewById(R.id.relative_drawable_icon);
        NullChecks.checkNotNullValue(imageView, "findViewById(R.id.relative_drawable_icon)");
        imageView.setOnClickListener(new ActivityClickListener(this, 1));
        View findViewById = findViewById(R.id.fundRequest_image);
        NullChecks.checkNotNullValue(findViewById, "findViewById(R.id.fundRequest_image)");
        ImageView imageView2 = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.myZoomageView);
        NullChecks.checkNotNullValue(findViewById2, "findViewById(R.id.myZoomageView)");
        ZoomageView zoomageView = (ZoomageView) findViewById2;
    }
}
