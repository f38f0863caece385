/*
 * Volley success callback for the electricity operator list. It rebuilds the activity's operators
 * list from a JSON array, one ElectricityBill per element, then shows the operator dialog and
 * attaches a vertical RecyclerView adapter over that list. A parse failure leaves the dialog
 * unopened.
 */
package app.billing;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapters.ElectricityAdapter;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.e_service.bill_recharge.ElectricityPaymentActivity;

import java.util.ArrayList;

import model.ElectricityBill;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class ElectricityOperatorsListener implements Response.Listener {

    public final ElectricityPaymentActivity activity;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        ProgressHelper.dismiss(this.activity.activity);
        // A fresh list is made for each response, so operators from earlier calls never pile up.
        this.activity.operators = new ArrayList<>();
        Log.d("Electricity Response", response);
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Absent numeric keys read as 0 and absent text keys as empty strings, so sparse
                // elements still produce an entry.
                int categoryId = object.optInt("BBPSCategoryId");
                String categoryName = object.optString("BBPSCategoryName");
                // Key names must match the server exactly, including "biiler_code" and
                // "ispartpayment".
                String billerCode = object.optString("biiler_code");
                String billerName = object.optString("biller_name");
                String fetchOption = object.optString("fetchOption");
                String partPayment = object.optString("ispartpayment");
                String param1 = object.optString("param1");
                String param2 = object.optString("param2");
                String param3 = object.optString("param3");
                String param4 = object.optString("param4");

                // If parsing fails partway through, the entries already added stay in the list.
                this.activity.operators.add(new ElectricityBill(categoryId, categoryName, billerCode, billerName, fetchOption, partPayment, param1, param2, param3, param4));
            }
            // The dialog is shown before its recycler_data view is looked up.
            this.activity.operatorDialog.show();
            ElectricityPaymentActivity activity = this.activity;
            ArrayList<ElectricityBill> operators = activity.operators;
            RecyclerView recyclerView = activity.operatorDialog.findViewById(R.id.recycler_data);
            // The adapter holds the same list object as the activity, not a snapshot of it.
            RecyclerView.Adapter<ElectricityAdapter.ElectricityHolder> adapter = new ElectricityAdapter(activity.context, operators);
            // Orientation 1 is LinearLayoutManager's vertical layout, and reverseLayout is false.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, 1, false));
            recyclerView.setAdapter(adapter);
            // Nested scrolling is turned off so the list scrolls smoothly inside the dialog.
            recyclerView.setNestedScrollingEnabled(false);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            ProgressHelper.dismiss(this.activity.activity);
            e.printStackTrace();
        }
    }

    public ElectricityOperatorsListener(ElectricityPaymentActivity electricityPaymentActivity) {
        this.activity = electricityPaymentActivity;
    }
}
