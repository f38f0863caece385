/*
 * Runs a mobile or postpaid recharge screen. At start the operator list is preloaded. Once the
 * number field holds exactly 10 characters, the server looks up that number's operator and circle,
 * and applyOperatorLogo maps the returned names to ids through findByName. The user can also pick
 * an operator or circle from list dialogs, browse plans in another activity (result 100), or
 * search them in an inline dialog. Proceed validates and asks for confirmation; onActivityResult
 * with code 11 takes the MPIN and sends the recharge. A contact picker with permission handling
 * can fill the number. The dialog field is replaced by each new list or search dialog.
 */
package com.dornevia.digitalservices.e_service.bill_recharge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.dornevia.advannenidhi.R;
import com.google.android.material.snackbar.Snackbar;

import app.aeps.approval.ActionDialogClickListener;
import app.aeps.approval.NavigationDialogClickListener;
import app.aeps.approval.ViewClickListener;
import app.billing.AutoFetchResponseListener;
import app.billing.CancelActionHandler;
import app.billing.CircleResponseListener;
import app.billing.DialogDismissListener;
import app.billing.DiscountToggleListener;
import app.billing.DrawableRightTouchListener;
import app.billing.ErrorLogListener;
import app.billing.MobileRechargeErrorListener;
import app.billing.MobileRechargeRequest;
import app.billing.MobileRechargeSilentErrorListener;
import app.billing.NavigateHomeListener;
import app.billing.OpenSettingsClickListener;
import app.billing.OperatorResponseListener;
import app.billing.PlanOperatorResponseListener;
import app.billing.PlanSearchWatcher;
import app.billing.RechargeResponseListener;
import app.billing.VolleyErrorLogListener;
import app.dmr.handlers.ActivityClickListener;
import app.handlers.ButtonClickListener;
import dev.shreyaspatil.MaterialDialog.MaterialDialog;
import model.NameIdItem;
import model.PlanItem;
import ui.adapters.MobileOperatorAdapter;
import ui.adapters.RechargePlanAdapter;
import util.ProgressHelper;
import util.VolleySingleton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileRechargeActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    // Request codes: contact picker / contact permission; 100 plans, 101 app settings and 11 MPIN are used by the listeners
    public static final int PICK_CONTACT = 1;

    /**
     * All four fields are set in onCreate to this same activity, and they are used as its context.
     */
    public MobileRechargeActivity activity, context, rootActivity, progressDialog;
    public Toolbar toolbar;
    /**
     * etAmount and amountView are set in onCreate to the same EditText as amountField.
     */
    public EditText mobileField, amountField, etAmount, amountView;
    public TextView operatorView, circleView, browsePlanView, searchPlanView, usedSavingView, usedBonusView, reportView;
    public CheckBox bonusCheckBox;
    public Button proceedButton;
    public Dialog dialog;

    /**
     * operators and circles start as two distinct empty lists. loadOptions compares them by
     * reference.
     */
    public ArrayList<NameIdItem> operators, circles;
    // CircleResponseListener fills `operators` with circles, so the operator list is kept here first.
    public ArrayList<NameIdItem> operatorList;
    public ArrayList<PlanItem> plans, filteredPlans;
    /**
     * Ids stay "0" until an operator or circle is matched or picked. The names are what plansUrl
     * sends to the server.
     */
    public String operatorId = "0", operatorName = "", circleId = "0", circleName = "";
    /**
     * amount is kept in step with the amount field by its text watcher. An empty or unreadable
     * value counts as 0.
     */
    public double amount, usedBonus, usedSaving;
    // Extras from EServicesActivity: 1 Mobile, 2 PostPaid
    public int serviceId;
    public String serviceName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_recharge);
        activity = this;
        context = this;
        rootActivity = this;
        progressDialog = this;

        // Defaults to 1 when the caller passes no "id" extra.
        serviceId = getIntent().getIntExtra("id", 1);
        serviceName = getIntent().getStringExtra("name");
        toolbar = findViewById(R.id.mobileRecharge_toolbar);
        // Without a "name" extra the title comes from a string resource; otherwise it reads
        // "<name> Recharge".
        toolbar.setTitle(serviceName == null ? getString(R.string.mobile_recharge) : serviceName + " Recharge");
        setSupportActionBar(toolbar);
        // The action bar was set on the line above, so requireNonNull is not expected to throw
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ViewClickListener(this, 4));

        mobileField = findViewById(R.id.mobileRecharge_et_mobile);
        operatorView = findViewById(R.id.mobileRecharge_tv_operator);
        circleView = findViewById(R.id.mobileRecharge_tv_circle);
        amountField = findViewById(R.id.mobileRecharge_et_amount);
        etAmount = amountField;
        amountView = amountField;
        browsePlanView = findViewById(R.id.mobileRecharge_tv_browse_plan);
        searchPlanView = findViewById(R.id.mobileRecharge_tv_search_plan);
        bonusCheckBox = findViewById(R.id.mobileRecharge_bonus_checkBox);
        usedSavingView = findViewById(R.id.mobileRecharge_tv_used_saving_bal);
        usedBonusView = findViewById(R.id.mobileRecharge_tv_used_bonus_bal);
        proceedButton = findViewById(R.id.mobileRecharge_btn_proceed);
        reportView = findViewById(R.id.mobileRecharge_tv_report);

        operators = new ArrayList<>();
        circles = new ArrayList<>();
        plans = new ArrayList<>();
        filteredPlans = new ArrayList<>();

        // Operators and, per operator, the circles: kept so a number's operator/circle names map to ids.
        ProgressHelper.show(rootActivity);
        // Method 0 is GET in Volley. The same mode-0 listener class is given for both success and
        // error.
        Request<String> operatorRequest = new StringRequest(0, "https://recharge.example/android.asmx/FillMobileOperator",
                new PlanOperatorResponseListener(this, 0), new PlanOperatorResponseListener(this, 0));
        operatorRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(operatorRequest);

        mobileField.setOnTouchListener(new DrawableRightTouchListener(this));
        mobileField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches exactly 10 characters. Deleting and retyping a
                // digit queues another lookup, and so does a 10-digit number filled in from the
                // contact picker.
                if (s.length() == 10) {
                    autoFetchOperator(s.toString());
                }
            }
        });

        final DiscountToggleListener discountToggle = new DiscountToggleListener(this);
        bonusCheckBox.setOnCheckedChangeListener(discountToggle);
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or unparseable text gives 0, so "12a" yields 0.
                    amount = s.length() == 0 ? 0 : Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Re-runs the discount toggle with the box's current state, so its effect is
                // worked out again for the new amount.
                discountToggle.onCheckedChanged(bonusCheckBox, bonusCheckBox.isChecked());
            }
        });

        operatorView.setOnClickListener(this);
        circleView.setOnClickListener(this);
        browsePlanView.setOnClickListener(this);
        searchPlanView.setOnClickListener(this);
        proceedButton.setOnClickListener(this);
        reportView.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mobileRecharge_tv_operator) {
            loadOptions(1);
        } else if (id == R.id.mobileRecharge_tv_circle) {
            loadOptions(2);
        } else if (id == R.id.mobileRecharge_tv_browse_plan || id == R.id.mobileRecharge_tv_search_plan) {
            // Both plan actions check the operator and circle text on screen, not operatorId or
            // circleId.
            if (operatorView.getText().toString().isEmpty() || circleView.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Choose Operator and Circle", Toast.LENGTH_SHORT).show();
                return;
            }
            ProgressHelper.show(rootActivity);
            // Progress shown above is left to the plan listener on the browse path, and is
            // dismissed on the search path.
            if (id == R.id.mobileRecharge_tv_browse_plan) {
                // PlanOperatorResponseListener(1) opens OperatorPlansActivity for result 100.
                PlanOperatorResponseListener planListener = new PlanOperatorResponseListener(this, 1);
                addRequest(new StringRequest(0, plansUrl(), planListener, planListener));
            } else {
                // The search path parses the plans here and opens the inline search dialog. The
                // error path only uses the silent listener.
                addRequest(new StringRequest(0, plansUrl(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ProgressHelper.dismiss(rootActivity);
                        readPlans(response);
                        showPlanSearch();
                    }
                }, new MobileRechargeSilentErrorListener(this)));
            }
        } else if (id == R.id.mobileRecharge_btn_proceed) {
            String mobile = mobileField.getText().toString().trim();
            String amountText = amountField.getText().toString().trim();
            // The checks run in order: exactly 10 characters, operator, circle, then amount. The
            // amount needs non-empty text and a positive parsed value, so "0" fails.
            if (mobile.length() != 10) {
                mobileField.setError("Enter 10 digit mobile number");
                mobileField.requestFocus();
            } else if (operatorView.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Choose Operator", Toast.LENGTH_SHORT).show();
            } else if (circleView.getText().toString().isEmpty()) {
                Toast.makeText(activity, "Choose Circle", Toast.LENGTH_SHORT).show();
            } else if (amountText.isEmpty() || amount <= 0) {
                amountField.setError("Enter Amount");
                amountField.requestFocus();
            } else {
                // The message uses the operator and circle names as shown on screen. Type 1 leads
                // to the MPIN step.
                showConfirm("Recharge " + mobile + " (" + operatorView.getText() + ", " + circleView.getText() + ") with Rs " + amountText + " ?", 1);
            }
        }
    }

    // 1 operators, 2 circles of the chosen operator; the list dialog is shown by the response listener.
    public final void loadOptions(int mode) {
        // A new Dialog replaces the field on every call, so showList fills whichever dialog was
        // built last.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.recycler_keyvalue);
        ProgressHelper.show(rootActivity);
        if (mode == 1) {
            addRequest(new StringRequest(0, "https://recharge.example/android.asmx/FillMobileOperator",
                    new OperatorResponseListener(this, mode), new ErrorLogListener(this)));
        } else if (mode == 2) {
            // This compares list references. When operators and circles are still separate lists,
            // operatorList keeps the operators before the circle response arrives.
            if (operators != circles) {
                operatorList = operators;
            }
            addRequest(new StringRequest(0, "https://recharge.example/android.asmx/FillCircle",
                    new CircleResponseListener(this, mode), new MobileRechargeSilentErrorListener(this)));
        }
    }

    /**
     * Mode 1 stores into operatorList and never into operators. Mode 2 replaces circles, so later
     * name lookups use the list last shown.
     */
    public final void showList(ArrayList<NameIdItem> list, int mode) {
        if (mode == 1) {
            operatorList = list;
        } else if (mode == 2) {
            circles = list;
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MobileOperatorAdapter(this, list, mode));
        // Nested scrolling is turned off for this recycler inside the dialog.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final void autoFetchOperator(String number) {
        ProgressHelper.show(rootActivity);
        addRequest(new StringRequest(0, "https://recharge.example/android.asmx/GetMobileOperatorCircle?MobileNo=" + number,
                new AutoFetchResponseListener(this, number), new VolleyErrorLogListener(this)));
    }

    // Operator and circle found from the number: take their ids from the preloaded lists.
    public final void applyOperatorLogo(String operator, String circle) {
        // Names from the number lookup are matched first against operatorList, falling back to the
        // preloaded operators. If there is no match the text is cleared, but operatorId and
        // operatorName keep their previous values.
        NameIdItem operatorItem = findByName(operatorList != null ? operatorList : operators, operator);
        if (operatorItem != null) {
            operatorId = operatorItem.id;
            operatorName = operatorItem.name;
            operatorView.setText(operatorItem.name);
        } else {
            operatorView.setText("");
            Toast.makeText(activity, "Choose Operator", Toast.LENGTH_SHORT).show();
        }
        // If the returned circle name matches nothing, the previously chosen circleName is tried.
        // If that also fails the text is cleared, while circleId keeps its old value.
        NameIdItem circleItem = findByName(circles, circle);
        if (circleItem == null) {
            circleItem = findByName(circles, circleName);
        }
        if (circleItem != null) {
            circleId = circleItem.id;
            circleName = circleItem.name;
            circleView.setText(circleItem.name);
        } else {
            circleView.setText("");
        }
    }

    public static NameIdItem findByName(ArrayList<NameIdItem> list, String name) {
        // Returns null for a null list or a null or blank name, so callers fall to their no-match
        // branch.
        if (list == null || name == null || name.trim().isEmpty()) {
            return null;
        }
        String wanted = name.trim().toLowerCase();
        for (NameIdItem item : list) {
            String itemName = item.name.trim().toLowerCase();
            // Matching ignores case and surrounding spaces and accepts equality or containment
            // either way; the first match in list order wins. For example, "delhi" matches an item
            // named "Delhi NCR", and a search for "Delhi NCR" also matches an item named "Delhi".
            if (itemName.equals(wanted) || itemName.contains(wanted) || wanted.contains(itemName)) {
                return item;
            }
        }
        return null;
    }

    public final String plansUrl() {
        // Operator and circle names are URL-encoded, so "Delhi NCR" becomes "Delhi%20NCR". The
        // mobile number is appended as typed, after trimming.
        return "https://recharge.example/android.asmx/GetMobilePlans?Operator=" + Uri.encode(operatorName)
                + "&Circle=" + Uri.encode(circleName) + "&MobileNo=" + mobileField.getText().toString().trim();
    }

    // {"status","time","records":{"<category>":[{"rs","desc","validity"}]}} into plans
    public final void readPlans(String json) {
        // A fresh list is built on every call. If parsing fails midway, plans keeps only the rows
        // read so far, possibly none.
        plans = new ArrayList<>();
        try {
            JSONObject records = new JSONObject(json).getJSONObject("records");
            Iterator<String> categories = records.keys();
            while (categories.hasNext()) {
                // Plans from every category are flattened into one list. A category whose value is
                // not an array is skipped.
                JSONArray array = records.optJSONArray(categories.next());
                if (array == null) {
                    continue;
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject plan = array.getJSONObject(i);
                    // optString gives "" for a missing rs, desc or validity, so such plans still
                    // appear with blank fields.
                    plans.add(new PlanItem(plan.optString("rs"), plan.optString("desc"), plan.optString("validity")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showPlanSearch() {
        // With no plans, only a toast appears and no dialog is built.
        if (plans.isEmpty()) {
            Toast.makeText(activity, "No Plan Found", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16dp is converted to pixels by screen density, so a density of 2.0 gives 32px. The list
        // below is 400dp tall in the same way.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        EditText searchField = new EditText(this);
        searchField.setHint("Search Plan");
        content.addView(searchField, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RecyclerView planRecycler = new RecyclerView(this);
        planRecycler.setId(R.id.planChoose_recycler);
        content.addView(planRecycler, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (400 * getResources().getDisplayMetrics().density)));
        dialog.setContentView(content);
        // filteredPlans now refers to the same list object as plans.
        filteredPlans = plans;
        planRecycler.setLayoutManager(new LinearLayoutManager(this));
        planRecycler.setAdapter(new RechargePlanAdapter(this, plans));
        searchField.addTextChangedListener(new PlanSearchWatcher(this));
        dialog.show();
    }

    // 1 confirm before the MPIN, 2 recharge done, 3 recharge failed
    public final void showConfirm(String message, int type) {
        // Progress is dismissed for every type, including the confirmation shown straight from the
        // proceed button.
        ProgressHelper.dismiss(rootActivity);
        if (type == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Confirm");
            builder.setIcon(R.drawable.ic_question);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new NavigationDialogClickListener(this, 2));
            builder.setNegativeButton("No", DialogDismissListener.rechargeDismiss);
            builder.create().show();
        } else if (type == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.drawable.ic_check_mark);
            builder.setMessage(message);
            builder.setCancelable(false);
            // Type 2 can't be cancelled, so the positive button is the only way out.
            builder.setPositiveButton("Ok", new ActionDialogClickListener(this, 1));
            builder.create().show();
        } else if (type == 3) {
            // Type 3 uses the MaterialDialog library, with an animation and with Home and Cancel
            // buttons.
            new MaterialDialog.Builder(this).setTitle("Recharge Failed").setMessage(message).setCancelable(false)
                    .setPositiveButton("Home", R.drawable.ic_check_24dp, new NavigateHomeListener(this))
                    .setNegativeButton("Cancel", R.drawable.ic_close, CancelActionHandler.rechargeCancel)
                    .setAnimation(R.raw.delete_anim).build().show();
        }
    }

    public final void requestContactPermissions() {
        // If access is already granted the picker opens directly. Otherwise the request uses
        // PICK_CONTACT, the same code the picker result later uses.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            pickContact();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PICK_CONTACT);
        }
    }

    // Contacts were refused: explain, and offer the app settings screen.
    public final void notifyContactAccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to read your contacts. You can grant it in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(this));
        builder.setNegativeButton("Cancel", DialogDismissListener.rechargeDismiss);
        builder.create().show();
    }

    public final void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PICK_CONTACT) {
            // A denied or empty result shows a snackbar whose ALLOW action goes to
            // ButtonClickListener.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            } else {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Contacts permission is needed to pick a number", Snackbar.LENGTH_LONG);
                snackbar.setAction("ALLOW", new ButtonClickListener(this, 2));
                snackbar.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled before the RESULT_OK check, so permission is checked again whatever result the
        // settings screen returns.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_CONTACT && data.getData() != null) {
            Cursor cursor = getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Non-digits are stripped and only the last 10 digits are kept. For example,
                    // "+00 12345 67890" becomes "001234567890" and then "1234567890". Setting the
                    // text then fires the number watcher's lookup.
                    String number = cursor.getString(0).replaceAll("[^\\d]", "");
                    if (number.length() > 10) {
                        number = number.substring(number.length() - 10);
                    }
                    mobileField.setText(number);
                    mobileField.setSelection(number.length());
                }
                cursor.close();
            }
        } else if (requestCode == 100) {
            String price = data.getStringExtra("result");
            if (price != null) {
                // Leading and trailing non-digits and all commas are removed, so "Rs 1,499/-"
                // becomes "1499". "199.00" ends in a digit and stays as is.
                amountView.setText(price.replaceAll("^[^\\d]+|[^\\d]+$", "").replace(",", ""));
            }
        } else if (requestCode == 11) {
            String transactionPassword = data.getStringExtra("keyName");
            Log.d("Mobile Recharge", "MPIN entered");
            ProgressHelper.show(rootActivity);
            // Sent through addRequest, which gives this recharge a 30-second timeout with one
            // retry.
            Request<String> request = new MobileRechargeRequest(this, new RechargeResponseListener(this, 0), new MobileRechargeErrorListener(this), transactionPassword);
            addRequest(request);
        }
    }

    public final void addRequest(Request<String> request) {
        // Every request queued here gets the same 30-second timeout and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }
}
