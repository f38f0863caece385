/*
 * Fills a welcome-letter screen through two chained GET requests made by the same method: company
 * details first, then, from inside the first response, the member's details for the session member
 * id. requestStage decides how a response is parsed. At 0 it fills the company fields and sends
 * the second request; at 1 it fills the member fields and hides the progress layout. Both requests
 * send the same session headers and share one error handler.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.AuthFailureError;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.VolleySingleton;

public class WelcomeLetter extends AppCompatActivity {

    public WelcomeLetter activity;
    public Toolbar toolbar;

    public TextView backButton;
    public TextView addressText, stateText, cityText, pincodeText, emailText, websiteText, contactText;
    public TextView membershipText, regDateText, memberNameText, fatherNameText, aadharText, adminFeeText;
    public RelativeLayout progressLayout;
    /**
     * This is 0 for the company response and 1 for the member response, and it is increased only
     * once, before the second request is queued.
     */
    public int requestStage = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_letter);

        activity = this;

        toolbar = findViewById(R.id.welcome_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        backButton = findViewById(R.id.welcome_back);

        addressText = findViewById(R.id.welcome_address);
        stateText = findViewById(R.id.welcome_state);
        cityText = findViewById(R.id.welcome_city);
        pincodeText = findViewById(R.id.welcome_pincode);
        emailText = findViewById(R.id.welcome_email);
        websiteText = findViewById(R.id.welcome_website);
        contactText = findViewById(R.id.welcome_contact);

        membershipText = findViewById(R.id.welcome_membership);
        regDateText = findViewById(R.id.welcome_reg_date);
        memberNameText = findViewById(R.id.welcome_mname);
        fatherNameText = findViewById(R.id.welcome_fname);
        aadharText = findViewById(R.id.welcome_adhar);
        adminFeeText = findViewById(R.id.welcome_jamount);

        progressLayout = findViewById(R.id.welcome_progress);

        fetchDetails("https://members.example/android.asmx/Companydetail");

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    public final void fetchDetails(String url) {
        // Method 0 is GET, and each response must be a JSON array.
        StringRequest request = new StringRequest(0, url, response -> {
            try {
                // If the body is not a JSON array, the exception is only printed and the progress
                // layout stays visible.
                JSONArray array = new JSONArray((String) response);
                if (requestStage == 1) {
                    // Every element writes the same views, so with several objects the last one
                    // wins. An empty array leaves the fields unchanged but still hides the
                    // progress layout.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // The membership number and name come from the session, not from the
                        // response.
                        String membershipNoValue = " : " + SessionHelper.getMemberId(activity);
                        String regDateValue = " : " + object.optString("JDate");
                        String nameValue = " : " + SessionHelper.getMemberName(activity);
                        String fatherNameValue = " : " + object.optString("FatherName");
                        String aadharValue = " : " + object.optString("AadharNo");
                        // optDouble gives NaN when the key is missing, and a fee of 500 is shown
                        // as " : 500.0".
                        String adminFeeValue = " : " + object.optDouble("AdminFee");

                        membershipText.setText(membershipNoValue);
                        regDateText.setText(regDateValue);
                        memberNameText.setText(nameValue);
                        fatherNameText.setText(fatherNameValue);
                        aadharText.setText(aadharValue);
                        adminFeeText.setText(adminFeeValue);
                    }
                    progressLayout.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        // optString gives "" for a missing key, so a missing field shows as a
                        // single space.
                        String addressValue = " " + object.optString("Address");
                        String stateValue = " " + object.optString("StateName");
                        String cityValue = " " + object.optString("CityName");
                        String pinCodeValue = " " + object.optString("PinCode");
                        String emailValue = " " + object.optString("Email");
                        String websiteValue = " " + object.optString("Website");
                        String contactValue = " " + object.optString("ContactNo");

                        addressText.setText(addressValue);
                        stateText.setText(stateValue);
                        cityText.setText(cityValue);
                        pincodeText.setText(pinCodeValue);
                        emailText.setText(emailValue);
                        websiteText.setText(websiteValue);
                        contactText.setText(contactValue);
                    }
                    //send new request for personal details
                    requestStage++;
                    fetchDetails("https://members.example/android.asmx/GetMemberDetails?id=" + SessionHelper.getMemberId(activity));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // An error at either stage hides the progress layout. An error on the company request
            // means the member request is never sent.
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(WelcomeLetter.this, "Network Error", Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("HeaderAuthName", SessionHelper.getAuthName(activity));
                headers.put("LoginType", String.valueOf(SessionHelper.getLoginType(activity)));
                headers.put("LoginId", SessionHelper.getMemberId(activity));
                return headers;
            }
        };
        // A 10000 ms timeout with one retry, the retry waiting up to 20000 ms under the default
        // backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

}
