/*
 * Renders a transaction receipt as an HTML page in a WebView and lets the user print it. onCreate
 * builds the page from bundled assets and the "title" extra, which is HTML-encoded. The "data"
 * extra is inserted as-is inside a table element, so it must already be row markup, and the app
 * name, email and phone strings come from resources. A loader stays visible until onPageFinished
 * reveals the WebView and the fab. printPDF takes the View parameter of a click handler and hands
 * the WebView's print adapter to the system PrintManager.
 */
package com.dornevia.digitalservices.constant;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.agrawalsuneet.dotsloader.loaders.LightsLoader;
import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class Print extends AppCompatActivity
{

    public WebView webView;
    public LightsLoader loader;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);

        webView = findViewById(R.id.myWebView);
        loader = findViewById(R.id.lightsloader);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load any followed link itself instead of
                // passing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the page and the fab only after loading completes, so printing cannot
                // start on a half-built page.
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                findViewById(R.id.fab).setVisibility(View.VISIBLE);
            }
        });

        // String.valueOf turns a missing "title" into the text "null" before encoding; a missing
        // "data" is concatenated the same way.
        String data = "<html><body style='overflow-x:hidden'>" +
                "<head><meta charset=\"utf-8\">" +
                "  <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<link rel=\"stylesheet\" href=\"file:///android_asset/bootstrap.min.css\">" +
                "</head>" +

                "<div style='display:flex;justify-content:space-between;padding:20px;align-items:center;'>" +
                "<img class='img-responsive' src='file:///android_asset/payment_success.png'>" +
                "<img style='width:140px;height:80px' src='file:///android_asset/logo.png'>" +
                "</div>" +

                "<h5 align='center' class='alert alert-success'>" + TextUtils.htmlEncode(String.valueOf(getIntent().getStringExtra("title"))) + "</h5>" +
                "<table style='font-size:12px' border='1' class='table table-striped table-borderless'>" +

                getIntent().getStringExtra("data") +
                "</table>" +

                "<br>" +
                "<div class=\"alert alert-success\">\n" +
                " Thank You For Using Our Services.\n" +
                "</div>" +
                "<h6 style='margin:0px;'>" + getResources().getString(R.string.app_name) + "</h6>" +
                "<h6 style='margin:0px;'>" + getResources().getString(R.string.email) + "</h6>" +
                "<p style='margin:0px;'> Call Us:  " + getResources().getString(R.string.mobile) + "</p>" +
                "</body></html>";
        // The page is loaded from the built string rather than fetched, and onPageFinished fires
        // once it has rendered.
        webView.loadDataWithBaseURL(null, data, "text/HTML", "UTF-8", null);
    }

    public void printPDF(View view) {

        // The print adapter comes from the already-loaded WebView, so it prints exactly what is on
        // screen.
        WebView webView1 = webView;

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = webView1.createPrintDocumentAdapter();

        // Create a print job with name and adapter instance
        String jobName = getString(R.string.app_name) + " Receipt";
        // Empty PrintAttributes leave paper size and similar settings to the system print dialog;
        // the job is named after the app with " Receipt" appended.
        printManager.print(
                jobName,
                printAdapter,
                new PrintAttributes.Builder().build());

    }
}
