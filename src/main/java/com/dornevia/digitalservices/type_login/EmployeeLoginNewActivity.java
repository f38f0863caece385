/*
 * Reads a code and password, drops typed spaces and single quotes as they are entered, URL-encodes
 * both, and only when neither is empty shows the progress overlay and queues a GET login request
 * on the shared Volley queue. The endpoint and listeners are chosen from the text of
 * loginTypeText. A label containing "customer" sends a member login handled by
 * MemberLoginResponseListener. A label containing "employee" sends an employee login handled by
 * LoginResponseListener. onCreate always sets that label to "Employee Login", so the employee
 * branch is the one reached here.
 */
package com.dornevia.digitalservices.type_login;

import com.android.volley.DefaultRetryPolicy;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;

import com.dornevia.advannenidhi.R;

import login.LoginErrorListener;
import login.LoginResponseListener;
import login.MemberLoginResponseListener;
import login.NetworkErrorListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.VolleySingleton;


public class EmployeeLoginNewActivity extends AppCompatActivity {
  /**
   * Holds the characters the input filter rejects: a space and a single quote.
   */
  public String blockedChars = " '";
  public TextView loginTypeText,codeLabel;
  public Button loginButton;
  public RelativeLayout progressLayout;
  public EditText userIdInput,passwordInput;
  public EmployeeLoginNewActivity activity;
  public InputFilter inputFilter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // "" + source turns the inserted text into a string, and contains asks whether that whole
      // string is a substring of blockedChars. A single typed space or quote returns "" and is
      // dropped, while null keeps the edit as typed. A pasted "a b" is not a substring, so it
      // passes whole, space included.
      if (source != null && blockedChars.contains("" + source))
        return "";
      return null;
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_employee_login_new);

    activity=EmployeeLoginNewActivity.this;
    userIdInput = (EditText) findViewById(R.id.empLogin_user_id);
    passwordInput = (EditText) findViewById(R.id.empLogin_password);
    loginButton = (Button) findViewById(R.id.empLogin_btn);
    progressLayout = (RelativeLayout) findViewById(R.id.empLogin_progress);
    loginTypeText = (TextView) findViewById(R.id.empLogin_Typelogin);
    codeLabel = (TextView) findViewById(R.id.ue_text);
    // setFilters replaces the EditText's whole filter array, so this filter is the only one on
    // each field.
    passwordInput.setFilters(new InputFilter[]{this.inputFilter});

    userIdInput.setFilters(new InputFilter[]{inputFilter});

    // The branch taken in the click handler depends on this text. "Employee Login" lowercases to
    // contain "employee".
    loginTypeText.setText("Employee Login");

    codeLabel.setText("Employee Code");
    loginTypeText.setClickable(false);

    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        String userId = userIdInput.getText().toString();
        String password = passwordInput.getText().toString();

        // Encoding runs before the empty check, and an empty string encodes to an empty string, so
        // the check still sees blank fields. UTF-8 is always supported, and if the catch ran, the
        // raw value would be kept.
        try {
          userId = URLEncoder.encode(userId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        try {
          password = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }

        if (userId.isEmpty() || password.isEmpty()) {
          Toast.makeText(activity, "Enter Valid Details", Toast.LENGTH_SHORT).show();
        } else {
          // The overlay is shown before the label is tested. If the label contained neither word,
          // no request would be queued.
          progressLayout.setVisibility(View.VISIBLE);
          if (loginTypeText.getText().toString().toLowerCase().contains("customer")) {
            String url = "https://portal.example/android.asmx/MemberLogin?Code=" + userId + "&Password=" + password;
            // the password part of the URL is left out of the log
            Log.d("MemberLogin Response", url.substring(0, url.indexOf("&Password=")));
            // method 0 is GET
            StringRequest request = new StringRequest(0, url, new MemberLoginResponseListener(activity, userId, password), new NetworkErrorListener(activity));
            // The first attempt times out after 10 s and one retry is allowed. Volley adds timeout
            // times the backoff multiplier, which defaults to 1, so the retry waits 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(activity).addToRequestQueue(request);
          } else if (loginTypeText.getText().toString().toLowerCase().contains("employee")) {
            String url = "https://portal.example/android.asmx/EmployeeLogin?EmployeeCode=" + userId + "&Password=" + password;
            // The employee listener gets only the encoded password, while the member listener also
            // gets the code.
            StringRequest request = new StringRequest(0, url, new LoginResponseListener(activity, password), new LoginErrorListener(activity));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(activity).addToRequestQueue(request);
          }
        }

      }
    });

  }
}
