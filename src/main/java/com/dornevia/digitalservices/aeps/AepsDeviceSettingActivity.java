/*
 * Lets the user pick a transaction type and a fingerprint device, checks that the device's service
 * app is installed, asks that app for device info, and then opens the matching transaction screen.
 * The two radio-group listeners keep selectedTransaction and selectedDevice up to date. proceed
 * checks the installed package and calls launchDeviceService, which starts the service's INFO
 * intent for a result. onActivityResult parses the returned XML, checks its dpId, and calls
 * openTransactionActivity. Because the selection fields are shared state, the result handler uses
 * whatever is selected when the result arrives, not what was selected at launch.
 */
package com.dornevia.digitalservices.aeps;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import session.SessionHelper;

public class AepsDeviceSettingActivity extends AppCompatActivity {

    public RadioButton beRadioButton;
    public RadioButton cwRadioButton;
    public RadioButton msRadioButton;
    public RadioButton adharPayRadioButton;
    public RadioGroup transactionTypeGroup;
    public RadioGroup deviceGroup;
    public RadioButton morphoRadioButton;
    public RadioButton mantraRadioButton;

    /**
     * These hold the selection that proceed and onActivityResult read. The defaults apply until a
     * radio change fires one of the listeners in onCreate.
     */
    public String selectedDevice = "morpho";
    public String selectedTransaction = "be";

    /**
     * Set in onCreate and passed to isPackageInstalled by proceed, so proceed relies on onCreate
     * having run.
     */
    public PackageManager packageManager;

    /**
     * Set to this in onCreate and used as the Context for the SessionHelper lookups.
     */
    public AepsDeviceSettingActivity self;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Dialog alertDialog;
        try {
            switch (requestCode){
                case 1:
                    if(resultCode != RESULT_OK){
                        return;
                    }
                    Bundle mantra = data.getExtras();
                    if (mantra == null) return;
                    DocumentBuilderFactory mantraBuilderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder mantraDocumentBuilder = mantraBuilderFactory.newDocumentBuilder();
                    Document mantraDocument = mantraDocumentBuilder.parse(new InputSource(new StringReader(mantra.getString("DEVICE_INFO"))));
                    NodeList mantraNodeList = mantraDocument.getElementsByTagName("DeviceInfo");
                    // With no DeviceInfo element, the method returns silently and shows neither a
                    // dialog nor a screen.
                    if (mantraNodeList.getLength() <= 0) return;
                    Node mantraNode = mantraNodeList.item(0);
                    Element mantraElement = (Element) mantraNode;
                    // The dpId is lowercased before the search, so a dpId of "X.Mantra" becomes
                    // "x.mantra", indexOf returns 2, and the transaction screen opens; a dpId
                    // without the substring gives -1 and shows the dialog.
                    if(mantraElement.getAttribute("dpId").toLowerCase().indexOf("mantra") > -1){
                        openTransactionActivity(selectedTransaction, selectedDevice);
                    }else{
                        AlertDialog.Builder notReadyDialog = new AlertDialog.Builder(AepsDeviceSettingActivity.this);
                        notReadyDialog.setMessage("Device Not Connected / Not Ready");
                        // The listener's onClick is empty, so pressing OK only dismisses the
                        // dialog and the user stays on this screen.
                        notReadyDialog.setPositiveButton("OK", new DeviceErrorOkListener());
                        alertDialog  = notReadyDialog.create();
                        alertDialog.setCancelable(true);
                        alertDialog.show();
                    }
                    break;
                case 2:
                    if(resultCode != RESULT_OK){
                        return;
                    }
                    Bundle morpho = data.getExtras();
                    if (morpho == null) return;
                    DocumentBuilderFactory morphoBuilderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder morphoDocumentBuilder = morphoBuilderFactory.newDocumentBuilder();
                    Document morphoDocument = morphoDocumentBuilder.parse(new InputSource(new StringReader(morpho.getString("DEVICE_INFO"))));
                    NodeList morphoNodeList = morphoDocument.getElementsByTagName("DeviceInfo");
                    if (morphoNodeList.getLength() <= 0) return;
                    Node morphoNode = morphoNodeList.item(0);
                    Element morphoElement = (Element) morphoNode;
                    if(morphoElement.getAttribute("dpId").toLowerCase().indexOf("morpho") > -1){
                        openTransactionActivity(selectedTransaction, selectedDevice);
                    }else{
                        // Unlike the "mantra" branch, this branch also shows a short toast before
                        // the same dialog.
                        Toast.makeText(this, "Device Not ready", Toast.LENGTH_SHORT).show();
                        AlertDialog.Builder notReadyDialog = new AlertDialog.Builder(AepsDeviceSettingActivity.this);
                        notReadyDialog.setMessage("Device Not Connected / Not Ready");
                        notReadyDialog.setPositiveButton("OK", new MorphoNotReadyOkListener());
                        alertDialog  = notReadyDialog.create();
                        alertDialog.setCancelable(true);
                        alertDialog.show();
                    }
            }
        }catch(IOException | SAXException | ParserConfigurationException e){
            // A parse or configuration failure is only printed to the log; the user sees no
            // message and no screen change.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_device_setting);

        self = this;

        Toolbar toolbar = findViewById(R.id.aeps_device_setting_toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // Throws at once if the theme provides no action bar, instead of failing later at
        // setDisplayHomeAsUpEnabled.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        beRadioButton = findViewById(R.id.be);
        cwRadioButton = findViewById(R.id.cw);
        msRadioButton = findViewById(R.id.ms);
        adharPayRadioButton = findViewById(R.id.adharPay);
        transactionTypeGroup = findViewById(R.id.transactiontype);
        deviceGroup = findViewById(R.id.device);

        morphoRadioButton = findViewById(R.id.morpho);
        mantraRadioButton = findViewById(R.id.mantra);

        Button proceedButton = findViewById(R.id.proceed);

        packageManager = getPackageManager();

        // The listener ignores checkedId and tests each button's isChecked state in order. The
        // fourth button maps to "apw". If no button is checked, selectedTransaction keeps its
        // previous value.
        transactionTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(beRadioButton.isChecked()){
                    selectedTransaction = "be";
                }else if(cwRadioButton.isChecked()){
                    selectedTransaction = "cw";
                }else if(msRadioButton.isChecked()){
                    selectedTransaction = "ms";
                }else if(adharPayRadioButton.isChecked()) {
                    selectedTransaction = "apw";
                }
            }
        });

        // If neither device button is checked, for example after the group is cleared,
        // selectedDevice keeps its previous value.
        deviceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(morphoRadioButton.isChecked()){
                    selectedDevice = "morpho";
                }
                else if(mantraRadioButton.isChecked()){
                    selectedDevice = "mantra";
                } else {
                    return;
                }
            }
        });

        Log.d("memId",SessionHelper.getMemberId(self));
        Log.d("memCode",SessionHelper.getMemberCode(self));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * For the one item id handled here, the method calls onBackPressed and then still delegates to
     * super. Every path returns super's result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if ((item.getItemId() != 16908332)) return (super.onOptionsItemSelected(item));
        onBackPressed();
        return (super.onOptionsItemSelected(item));
    }

    /**
     * Takes a View so it can serve as a click handler. If the selected device's service package is
     * installed, the service is queried; otherwise an ACTION_VIEW intent opens that package's
     * store listing and no transaction starts.
     */
    public void proceed(View view) {
        if(selectedDevice.equals("morpho")){
            if(isPackageInstalled("com.scl.rdservice", packageManager)){
                launchDeviceService(selectedDevice);
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice&hl=en"));
                startActivity(intent);
            }
        }else if(selectedDevice.equals("mantra")){
            if(isPackageInstalled("com.mantra.rdservice", packageManager)){
                launchDeviceService(selectedDevice);
            }else{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice&hl=en"));
                startActivity(intent);
            }
        } else {
            return;
        }
    }

    /**
     * Both devices receive the same INFO action, narrowed to one package by setPackage. The
     * request code alone tells onActivityResult which check to run, so these codes must stay in
     * step with its switch cases.
     */
    public final void launchDeviceService(String deviceName){
        Intent intent;
        if(deviceName.equals("mantra")){
            intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.mantra.rdservice");
            startActivityForResult(intent, 1);
        } else if(deviceName.equals("morpho")) {
            intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 2);
        } else {
            return;
        }
    }

    /**
     * getPackageInfo with flags 0 is used only for its exception. If the call returns, the package
     * is reported as installed; if it throws NameNotFoundException, the result is false.
     */
    public final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        Log.d("pkname", packageName);
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Error Package", e.toString());
            return false;
        }
    }

    /**
     * Passes the device name on as the "device" extra and repeats the type as the "type" extra.
     * Only "be" and "cw" have a target screen; "ms", "apw" or any other value returns without
     * navigating.
     */
    public final void openTransactionActivity(String transactionType, String deviceName){
        if(transactionType.equals("be")){
            Intent intent = new Intent(this, AepsBalanceEnquiryActivity.class);
            intent.putExtra("type", "be");
            intent.putExtra("device", deviceName);
            startActivity(intent);
        }else if(transactionType.equals("cw")){
            Intent intent = new Intent(this, AepsCashWithdrawalActivity.class);
            intent.putExtra("type", "cw");
            intent.putExtra("device", deviceName);
            startActivity(intent);
        } else {
            return;
        }
    }
}
