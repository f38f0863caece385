/*
 * Login screen that lets the user pick a member or employee login through a dialog, keeps spaces
 * and single quotes out of both text fields, and on tapping the button URL-encodes the credentials
 * and queues a GET request through a shared Volley queue. The response and error listeners for the
 * chosen login type receive the activity and the encoded credentials.
 */
package com.dornevia.digitalservices.member_activities;

import com.android.volley.DefaultRetryPolicy;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import app.network.EmployeeCodeDialogClickListener;
import app.network.LoginErrorListener;
import app.network.LoginNetworkErrorListener;
import app.network.LoginResponseListener;
import app.network.MemberLoginResponseListener;
import app.network.UserIdDialogClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.VolleySingleton;

public class LoginActivity extends AppCompatActivity {

    /**
     * Set in onCreate so the anonymous listeners can pass the activity to toasts, listeners and
     * the request queue.
     */
    public LoginActivity activityContext;
    public EditText userIdField, passwordField;
    public TextView loginTypeText, helpText;
    public Button loginButton;
    public RelativeLayout progressLayout;
    /**
     * Space and single quote; the filter below checks inserted text against this string.
     */
    public String forbiddenChars = " '";

    // Drops any typed text that is one of the forbidden characters
    public class ForbiddenCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i, int i2) {
            // Tests whether the whole inserted text is a substring of forbiddenChars. Typing " "
            // is dropped, but pasting "a b" is not a substring, so it is kept as is.
            if (charSequence != null && forbiddenChars.contains("" + charSequence))
                return "";
            else return null;
        }
    }

    /**
     * One filter instance is shared by both fields; setFilters replaces any filters the layout
     * set.
     */
    public ForbiddenCharFilter inputFilter = new ForbiddenCharFilter();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activityContext = this;

        userIdField = (EditText) findViewById(R.id.login_user_id);
        passwordField = (EditText) findViewById(R.id.login_password);
        loginButton = (Button) findViewById(R.id.login_btn);
        progressLayout = (RelativeLayout) findViewById(R.id.login_progress);
        loginTypeText = (TextView) findViewById(R.id.loginTypelogin);
        helpText = (TextView) findViewById(R.id.ue_text);

        passwordField.setFilters(new InputFilter[] { inputFilter });
        userIdField.setFilters(new InputFilter[] { inputFilter });

        loginTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login type label is handed to both dialog listeners, which receive the
                // dialog and the tapped option.
                final TextView currentOption = loginTypeText;
                final Dialog dialog = new Dialog(LoginActivity.this);
                dialog.setContentView(R.layout.login_dialog);
                dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_title));
                dialog.setTitle("Login Type");
                final TextView memberButton = (TextView) dialog.findViewById(R.id.member_login);
                final TextView employeeButton = (TextView) dialog.findViewById(R.id.employee_login);
                dialog.show();

                memberButton.setOnClickListener(new UserIdDialogClickListener(LoginActivity.this, currentOption, memberButton, dialog));

                employeeButton.setOnClickListener(new EmployeeCodeDialogClickListener(LoginActivity.this, currentOption, employeeButton, dialog));
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = userIdField.getText().toString();
                String password = passwordField.getText().toString();

                // Encoding makes reserved characters safe inside the query string, so "a&b"
                // becomes "a%26b". An empty value stays empty.
                try {
                    username = URLEncoder.encode(username, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    password = URLEncoder.encode(password, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Runs after encoding; a non-empty input always encodes to a non-empty string.
                if (!username.isEmpty() && !password.isEmpty()) {
                    progressLayout.setVisibility(View.VISIBLE);
                    // The label is matched case-insensitively by substring. If it contains neither
                    // "member" nor "employee", the progress view is shown but no request is
                    // queued.
                    if (loginTypeText.getText().toString().toLowerCase().contains("member")) {
                        String url = "https://members-portal.example/android.asmx/MemberLogin?Code=" + username + "&Password=" + password;
                        // Logs the request URL with the encoded password replaced by ***.
                        Log.d("MemberLogin Response", url.replace("&Password=" + password, "&Password=***"));
                        // Method 0 is Volley's GET. The member listener gets both the encoded user
                        // ID and the encoded password.
                        StringRequest request = new StringRequest(0, url, new MemberLoginResponseListener(activityContext, username, password), new LoginNetworkErrorListener(activityContext));
                        // Each attempt times out after 10000 ms, with one retry using Volley's
                        // default backoff multiplier.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // Requests go through the app-wide queue held by VolleySingleton.
                        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
                    }
                    else if (loginTypeText.getText().toString().toLowerCase().contains("employee")) {
                        String url = "https://members-portal.example/android.asmx/EmployeeLogin?EmployeeCode=" + username + "&Password=" + password;
                        // The employee path passes only the encoded password to its response
                        // listener and uses a different error listener.
                        StringRequest request = new StringRequest(0, url, new LoginResponseListener(activityContext, password), new LoginErrorListener(activityContext));
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        VolleySingleton.getInstance(activityContext).addToRequestQueue(request);
                    }
                } else {
                    // Shown when either field is empty; nothing is sent and the progress view
                    // stays as it was.
                    Toast.makeText(activityContext, "Enter Valid Details", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
