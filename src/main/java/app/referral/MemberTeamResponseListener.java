/*
 * Turns a member team response into the list shown on MemberTeamActivity. Each entry of the JSON
 * "Table" array becomes a MemberTeamItem in the activity's teamMembers. That list is then bound to
 * the recycler_memberTeam view through a new MemberTeamAdapter with a vertical layout.
 */
package app.referral;

import app.keyvalue.MemberTeamAdapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.income_report.MemberTeamActivity;

import java.util.ArrayList;

import model.MemberTeamItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class MemberTeamResponseListener implements Response.Listener<String> {
    public final MemberTeamActivity activity;

    public MemberTeamResponseListener(MemberTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String getdata) {
        // Progress is hidden and a toast shown as soon as any response arrives, before parsing
        // starts.
        ProgressHelper.hideProgress(activity.activity);
        Log.d("TeamView Response", getdata);
        Toast.makeText(activity.context, "Response Received", Toast.LENGTH_SHORT).show();

        // The list is replaced before parsing, so a parse failure leaves it empty or holding the
        // rows read before the failure. In that case the screen is not rebound.
        activity.teamMembers = new ArrayList<>();

        try {

            JSONObject mainObject = new JSONObject(getdata);
            JSONArray jsonArray = mainObject.getJSONArray("Table");

            for (int a = 0; a < jsonArray.length(); a++) {

                JSONObject jsonObject = jsonArray.getJSONObject(a);
                // The serial is the 1-based row number, so the first row reads "1".
                String serial = String.valueOf(a + 1);
                // optString gives an empty string for a missing key, and optInt gives 0, so a row
                // without LevelId shows level "0".
                String teamMemberId = jsonObject.optString("MemberCode");
                String teamMemberName = jsonObject.optString("MemberName");
                String teamRegDate = jsonObject.optString("RegistrationDate");
                String teamSponsorId = jsonObject.optString("INTROCODE");
                String teamSponsorName = jsonObject.optString("INTRONAME");
                String teamLevel = String.valueOf(jsonObject.optInt("LevelId"));



                activity.teamMembers.add(new MemberTeamItem(serial,teamMemberId,teamMemberName,teamRegDate,teamSponsorId,teamSponsorName,teamLevel));
            }

            ProgressHelper.hideProgress(activity.activity);

            ArrayList<MemberTeamItem> membersList = activity.teamMembers;
            Context context=activity.context;
            RecyclerView recyclerView = activity.findViewById(R.id.recycler_memberTeam);

            MemberTeamAdapter memberTeamAdapter = new MemberTeamAdapter(context,membersList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(memberTeamAdapter);
            recyclerView.setNestedScrollingEnabled(false);


        }catch (JSONException exception){
            // A malformed body or a missing Table array only hides progress and prints the stack
            // trace.
            ProgressHelper.hideProgress(activity.activity);
            exception.printStackTrace();
        }


    }
}
