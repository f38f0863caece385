package com.dornevia.digitalservices.constant;

import a2.f_2;
import a2.o_2;
import a2.q_2;
import a2.r_2;
import a2.w_2;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import b2.h_2;
import b2.i_2;

import com.dornevia.advannenidhi.R;

import e.j_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetails extends j_2 {

    public SearchView bankSearch;
    public BankDetails activity;
    public ArrayAdapter bankAdapter;
    public ListView bankList;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        activity=this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.bankDetails_toolbar);
        w(toolbar);
        u().m(true); // show back button


        bankList=findViewById(R.id.banklist);
        bankSearch=findViewById(R.id.searchbank);

        q_2 requestQueue = i_2.a(BankDetails.this);
        String url = "https://apiworld.co.in/AEPS/GetBankDetails?tokenkey=YOUR_TOKEN_KEY&password=YOUR_PASSWORD";
        o_2 apiRequest = new h_2(0, url, new r_2.b_2() {
            @Override
            public void b(Object objResponse) {
                String toString = (String) objResponse;
                try {
                    JSONObject jsonObject = new JSONObject(toString);
                    JSONObject response = new JSONObject(jsonObject.getString("details"));
                    JSONArray data = new JSONArray(response.getString("data"));

                    ArrayList<String> array1 = new ArrayList<>();
                    ArrayList<String> array2 = new ArrayList<>();
                    ArrayList<String> array3 = new ArrayList<>();

                    for (int i = 1; i < data.length(); i++) {
                        array2.add(data.getJSONObject(i).getString("bankName"));
                        array3.add(data.getJSONObject(i).getString("iinno"));
                    }
                    bankAdapter=new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, array2);
                    bankList.setAdapter(bankAdapter);

                    Log.d("data==", String.valueOf(array1));


                    bankList.setOnItemClickListener(new BankItemClickListener(BankDetails.this, array2, array3));



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Response Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new r_2.a_2() {
            @Override
            public void c(w_2 error) {
                Toast.makeText(activity, "Server Error,Try Again", Toast.LENGTH_SHORT).show();
            }
        });

        apiRequest.l = new f_2(0, 1);

        requestQueue.a(apiRequest);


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
        if (itemId == android.R.id.home ) {
            // finish activity
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }



}
