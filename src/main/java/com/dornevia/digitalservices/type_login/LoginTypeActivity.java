/*
 * Acts as the entry screen where the user picks member or employee login. Member opens
 * UserMobileRegisterActivity and employee opens EmployeeLoginNewActivity. Back must be pressed
 * twice: the first press shows a toast, and a second press while it is still showing finishes the
 * activity.
 */
package com.dornevia.digitalservices.type_login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.kyc.UserMobileRegisterActivity;

import androidx.appcompat.app.AppCompatActivity;


public class LoginTypeActivity extends AppCompatActivity {

  public LoginTypeActivity activity;
  public Button memberButton, employeeButton;
  public Toolbar toolbar;
  public Toast exitToast;

  @Override
  public void onBackPressed() {
    // A non-null exitToast means a toast was made earlier. On older APIs, a non-null window token
    // means it is still on screen. On API 30+, text toasts return a null view, so a null view
    // counts as showing, and the callback below clears exitToast when the toast hides, so a later
    // press starts over.
    if(exitToast!=null && (exitToast.getView()==null || exitToast.getView().getWindowToken()!=null))
      finish();
    else {
      exitToast = Toast.makeText(this, "Press back to exit", Toast.LENGTH_SHORT);
      // Toast.Callback exists only from API 30 (R).
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        exitToast.addCallback(new Toast.Callback() {
          @Override
          public void onToastHidden() {
            exitToast = null;
          }
        });
      }
      exitToast.show();
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_type);
    activity=LoginTypeActivity.this;
    toolbar = findViewById(R.id.login_type_toolbar);
    toolbar.setTitle(com.karumi.dexter.R.string.app_name);
    setSupportActionBar(toolbar);

    memberButton = (Button) findViewById(R.id.loginType_member);
    employeeButton = (Button) findViewById(R.id.loginType_employee);

    memberButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
            startActivity(new Intent(activity,UserMobileRegisterActivity.class));
      }
    });

    employeeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(activity,EmployeeLoginNewActivity.class));
      }
    });
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button goes through the same double-press logic as the system back key.
    if(item.getItemId()==android.R.id.home)
      onBackPressed();
    return super.onOptionsItemSelected(item);
  }
}
