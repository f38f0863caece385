/*
 * Employee home menu. It shows the logged-in employee's name and code with entry animations, and
 * it opens the collection, report, deposit and account screens. The tiles wired in onCreate open
 * screens on top of this one. collectPolicy branches on the tapped view's id and finishes this
 * activity after starting its target, so those targets start Main2Activity again on back. onStart
 * checks the storage permission each time the screen becomes visible, using request code 1, which
 * onRequestPermissionsResult answers. The options menu offers logout.
 */
package com.dornevia.digitalservices.employee_activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.employee.network.DismissDialogListener3;
import app.employee.network.Main2StoragePermissionListener;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmit;
import com.dornevia.digitalservices.employee_activities.employeeCollection.CollectionSubmitReport;
import com.dornevia.digitalservices.member_activities.SplashScreen;

import androidx.appcompat.app.AppCompatActivity;
import session.SessionHelper;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Main2Activity extends AppCompatActivity {

    public LinearLayout submitCollectionButton,submitCollectionReportButton;
    public LinearLayout empReportButton,addMoneyButton;
    public TextView empNameView,empCodeView;
    public Toolbar toolbar;
    /**
     * Both are set to this in onCreate, and onStart uses them, which is safe because onStart runs
     * after onCreate.
     */
    public Main2Activity context,activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        toolbar = findViewById(R.id.main2_toolbar);
        setSupportActionBar(toolbar);

        context = this;
        activity = this;

        TextView backTxt = toolbar.findViewById(R.id.collection_back);
        submitCollectionButton = findViewById(R.id.main2_submitCollection);
        submitCollectionReportButton = findViewById(R.id.main2_submitCollectionReport);
        empReportButton = findViewById(R.id.main2_empReport);
        empNameView = findViewById(R.id.main2_empName);
        empCodeView = findViewById(R.id.main2_empCode);
        addMoneyButton = findViewById(R.id.main2_addMoney);

        submitCollectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These tile targets are started without finishing this menu, so it stays in the
                // back stack beneath them.
                startActivity(new Intent(context,CollectionSubmit.class));
            }
        });

        submitCollectionReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,CollectionSubmitReport.class));
            }
        });

        empReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,EmployeeReport.class));
            }
        });

        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,ReceiveMoneyEmployee.class));
            }
        });
        // Clears the action bar title after setSupportActionBar has installed the toolbar.
        setTitle("");
        empNameView.setText(SessionHelper.getEmployeeName(context));
        empCodeView.setText( SessionHelper.getEmployeeCode(context));
        // The name slides in from 1000 px to the left and fades from 0 to 1. It also scales 1 to
        // 0.5 to 1, all over 800 ms.
        AnimationBuilder nameAnimationBuilder = ViewAnimator.animate(empNameView);
        nameAnimationBuilder.property("translationX", -1000.0F, 0.0F);
        nameAnimationBuilder.property("alpha", 0.0F, 1.0F);
        nameAnimationBuilder.scale(1.0F, 0.5F, 1.0F);
        nameAnimationBuilder.duration(800L);
        nameAnimationBuilder.start();
        // The code slides up from 1000 px below and fades in over 1500 ms, so it finishes after
        // the name.
        AnimationBuilder codeAnimationBuilder = ViewAnimator.animate(empCodeView);
        codeAnimationBuilder.property("translationY", 1000.0F, 0.0F);
        codeAnimationBuilder.property("alpha", 0.0F, 1.0F);
        codeAnimationBuilder.scale(1.0F, 0.5F, 1.0F);
        codeAnimationBuilder.duration(1500L);
        codeAnimationBuilder.start();
    }

    @Override
    public void onStart() {
        // This runs on every start, so a user who has not granted the permission is asked again
        // each time the menu appears. After an earlier denial,
        // shouldShowRequestPermissionRationale is true and the explanation dialog appears instead
        // of the system prompt.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("Permission needed")
                        .setMessage("Permission Require to Store the Data")
                        .setPositiveButton("ok", new Main2StoragePermissionListener(this))
                        .setNegativeButton("cancel", new DismissDialogListener3())
                        .create()
                        .show();


            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
                // app-defined int constant. The callback method gets the
                // result of the request.
            }

        }
        super.onStart();
    }

    public void collectPolicy(View view){
        // The intent defaults to PolicyCodeActivity. The first three cases add an int "type" and a
        // string "typeN"; loan and t2 both send type 6 and differ only in typeN.
        Intent intent = new Intent(this,PolicyCodeActivity.class);
        String t="";
        switch (view.getId()){
            case R.id.main2policy:
                intent.putExtra("type",0);
                t="policy";
                intent.putExtra("typeN",t);
                startActivity(intent);
                break;
            case R.id.main2loan:
                intent.putExtra("type",6);
                t="loan";
                intent.putExtra("typeN",t);
                startActivity(intent);
                break;
            case R.id.main2type2:
                intent.putExtra("type",6);
                t="t2";
                intent.putExtra("typeN",t);
                startActivity(intent);
                break;
            // The remaining cases replace the intent with another screen and pass no extras.
            case R.id.submit_to_sa:
                intent = new Intent(this,AccountNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.add_fd_account:
                intent = new Intent(this,AddNewFDActivity.class);
                startActivity(intent);
                break;
            case R.id.add_rd_account:
                intent = new Intent(this,AddNewRDActivity.class);
                startActivity(intent);
                break;
            case R.id.add_dd_account:
                intent = new Intent(this,AddNewDDActivity.class);
                startActivity(intent);
                break;
            // An unrecognised view id returns before finish, so the menu stays open.
            default:
                return;
        }

        // Reached only after a matching case. Because the menu is gone, the opened screen's back
        // handler must start Main2Activity again.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main2_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.main2logout) {
            // The session is cleared before the splash screen starts, and finishing keeps back
            // from returning to the menu.
            SessionHelper.logout(this);
            startActivity(new Intent(this, SplashScreen.class));
            finish();
        }

        // Returns true for every item, so selections never reach the superclass handler.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==1) {
            Toast toast;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toast = Toast.makeText(this, "Permission GRANTED", Toast.LENGTH_SHORT);
            } else {
                // On denial two toasts are queued: the denial, then the hint about settings.
                Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                toast = Toast.makeText(context , "For receipt download start it from settings", Toast.LENGTH_SHORT);
            }
            toast.show();

        }
    }
}
