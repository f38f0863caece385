/*
 * Fetches a bank list with Volley, shows the bank names in a ListView, and returns the tapped
 * bank's name and IIN to the caller through BankItemClickListener. The response is nested: a
 * "details" string holds JSON whose "data" string is itself a JSON array of objects with
 * "bankName" and "iinno". Parse failures and network failures each show their own toast. The list
 * stays empty until the asynchronous response arrives.
 */
package com.dornevia.digitalservices.constant;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetails extends AppCompatActivity {

    public SearchView bankSearch;
    public BankDetails activity;
    /**
     * Public so BankItemClickListener can read the tapped item back from the same adapter that
     * fills the list.
     */
    public ArrayAdapter bankAdapter;
    public ListView bankList;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        activity=this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.bankDetails_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button


        bankList=findViewById(R.id.banklist);
        bankSearch=findViewById(R.id.searchbank);

        RequestQueue requestQueue = Volley.newRequestQueue(BankDetails.this);
        String url = "https://apiworld.co.in/AEPS/GetBankDetails?tokenkey=YOUR_TOKEN_KEY&password=YOUR_PASSWORD";
        // Method 0 is a Volley GET, and the listener runs on the main thread, so views can be
        // touched directly inside it.
        Request apiRequest = new StringRequest(0, url, new Response.Listener() {
            @Override
            public void onResponse(Object objResponse) {
                String toString = (String) objResponse;
                try {
                    JSONObject jsonObject = new JSONObject(toString);
                    // "details" and then "data" are read as strings and parsed again, because each
                    // level arrives as JSON text rather than a nested object.
                    JSONObject response = new JSONObject(jsonObject.getString("details"));
                    JSONArray data = new JSONArray(response.getString("data"));

                    ArrayList<String> array1 = new ArrayList<>();
                    ArrayList<String> array2 = new ArrayList<>();
                    ArrayList<String> array3 = new ArrayList<>();

                    // Starts at index 1, so the first array entry is never listed; a four-entry
                    // array yields three banks. Names and IINs are added in step, so index k in
                    // array2 matches index k in array3.
                    for (int i = 1; i < data.length(); i++) {
                        array2.add(data.getJSONObject(i).getString("bankName"));
                        array3.add(data.getJSONObject(i).getString("iinno"));
                    }
                    // The adapter shows only the names; the IINs stay in the parallel list for the
                    // click listener.
                    bankAdapter=new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, array2);
                    bankList.setAdapter(bankAdapter);

                    Log.d("data==", String.valueOf(array1));


                    // Set only after a successful parse, so taps cannot happen before both lists
                    // exist.
                    bankList.setOnItemClickListener(new BankItemClickListener(BankDetails.this, array2, array3));



                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any missing key or malformed level lands here and leaves the list empty.
                    Toast.makeText(activity, "Response Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "Server Error,Try Again", Toast.LENGTH_SHORT).show();
            }
        });

        // Passes a 0 ms initial timeout and at most one retry with the default backoff multiplier.
        apiRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(apiRequest);


        bankSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow behaves like the back key and closes the screen.
        if (itemId == android.R.id.home ) {
            // finish activity
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }



}
