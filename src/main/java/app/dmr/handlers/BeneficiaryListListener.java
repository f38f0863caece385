/*
 * Fills the beneficiary screen's list from the JSON array returned for the virtual beneficiary
 * list. Each element is mapped to a BeneficiaryItem2 built from six of its fields and appended to
 * the activity's beneficiaryList. The recycler view then receives a linear layout manager and a
 * BeneficiaryAdapter2 over that list. An empty array shows a No Data found toast and leaves the
 * earlier list and adapter as they were. The cid given to the constructor is only logged.
 */
package app.dmr.handlers;

import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.keyvalue.BeneficiaryAdapter2;
import com.dornevia.digitalservices.dmr.BeneficiaryViewActivity;
import model.BeneficiaryItem2;
import session.SessionHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BeneficiaryListListener implements com.android.volley.Response.Listener<String> {

    public final BeneficiaryViewActivity activity;
    public final String cid;

    public BeneficiaryListListener(BeneficiaryViewActivity activity, String cid) {
        this.activity = activity;
        this.cid = cid;
    }

    @Override
    public void onResponse(String result) {
          String response = (String) result;
          {
            Log.d("Ben List Url", "http://api.memberbank.example/api/Masters/GetVirtualBeneficiaryList");
            // A null body throws NullPointerException here, before parsing, so a null reply is
            // never treated as an empty list.
            Objects.requireNonNull(response);
            Log.d("Beneficiary List",response);
            Log.d("MemberId", SessionHelper.getMemberId(activity.getContext()));
            Log.d("CID", String.valueOf(cid));
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(response);
                if (jsonArray.length()>0) {
                    // A fresh list replaces the old one whenever the reply has rows, so entries
                    // from an earlier load are not carried over.
                    activity.beneficiaryList = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0 ; i < size ; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // optInt and optString fall back to defaults for missing keys, so an
                        // element lacking a field still produces an item instead of failing the
                        // whole load.
                        int beneficiaryId = jsonObject.optInt("BenficiaryId");
                        String benificiaryCode = jsonObject.optString("BID");
                        int benificiaryDmtMasterCode = jsonObject.optInt("DMTBID");
                        String memberId = jsonObject.optString("MEMBERCODE");
                        String bankName = jsonObject.optString("Bankname");
                        String accountHolderName = jsonObject.optString("ACCOUNTHOLDER");
                        String accountNumber = jsonObject.optString("ACCOUNTNUMBER");
                        String ifscCode = jsonObject.optString("IFSC");
                        String mobileNumber = jsonObject.optString("Mobile");
                        String userCode = jsonObject.optString("UserCOde");
                        // Only the code, bank, holder, account number, IFSC and mobile go into the
                        // item, in this constructor order.
                        BeneficiaryItem2 item2 =
                                new BeneficiaryItem2(
                                        benificiaryCode,
                                        bankName,
                                        accountHolderName,
                                        accountNumber,
                                        ifscCode,
                                        mobileNumber
                                );
                        activity.beneficiaryList.add(item2);
                        // The adapter and layout manager are rebound on every pass over the list
                        // as built so far. After the last element the view therefore shows all
                        // rows, for example three rows after three passes.
                        BeneficiaryAdapter2 adapter =
                                new BeneficiaryAdapter2(activity.getContext(), activity.beneficiaryList);

                        activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity.getContext()));
                        activity.getRecyclerView().setAdapter(adapter);
                        activity.getRecyclerView().setNestedScrollingEnabled(false);
                    }
                }else{
                    Toast.makeText(activity.getContext(), "No Data found", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
