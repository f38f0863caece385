/*
 * Loads the operator list for the recharge screen. It rebuilds the activity's operators from the
 * "Table" rows of ID and Name. Then it wires the RecyclerView inside the operator dialog with a
 * new OperatorAdapter, a LinearLayoutManager and a divider decoration set to the manager's
 * orientation. The adapter receives only the activity, not the local list.
 */
package app.network;

import android.util.Log;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.member_activities.RechargeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import model.NameIdItem;

public final class RechargeListListener implements Response.Listener<String> {

    public final RechargeActivity activity;

    public RechargeListListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        String string = (String) response;

        // Replaced before parsing, so a malformed body leaves an empty or partly filled list
        // instead of the previous operators.
        this.activity.operators = new ArrayList<>();
        Log.d("resonse", string);

        try {
            JSONObject obj = new JSONObject(string);

            // Getting eventlist array from response object...
            JSONArray eventlistArray = obj.getJSONArray("Table");

            for (int i = 0; i < eventlistArray.length(); i++) {
                // Getting object from above array by position...
                JSONObject eventlistObject = eventlistArray.getJSONObject(i);
                // optInt gives 0 for a missing or non-numeric ID, so such an operator gets the id
                // "0".
                String id = String.valueOf(eventlistObject.optInt("ID"));
                String name = eventlistObject.optString("Name");
                this.activity.operators.add(new NameIdItem(name, id));
            }

            ArrayList<NameIdItem> list = this.activity.operators;
            // findViewById is called on the dialog, so the dialog's content view must already hold
            // a view with this id, or the calls below fail on null.
            RecyclerView recyclerView = activity.operatorDialog.findViewById(R.id.dialog_recycler);
            // OperatorAdapter is an inner class, so it is created through an enclosing
            // RechargeActivity instance.
            RechargeActivity.OperatorAdapter adapter = activity.new OperatorAdapter(activity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // The divider uses the manager's orientation, which is vertical by default, so lines
            // are drawn between rows.
            RecyclerView.ItemDecoration decoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
            // Order of adapter and layout manager does not matter; RecyclerView lays out once both
            // are set.
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(decoration);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
