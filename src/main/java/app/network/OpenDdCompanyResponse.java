package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class OpenDdCompanyResponse implements a2.r_2.b_2 {
    public final OpenDdByMember member;

    public OpenDdCompanyResponse(OpenDdByMember openDdByMember) {
        this.member = openDdByMember;
    }

    @Override
    public final void b(Object obj) {
        String str = (String) obj;
        Log.d("Comapany Response", str);
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONArray("Table").getJSONObject(0);
            this.member.placeholderText = String.valueOf(jsonObject.optDouble("DailyDepositeAdminFee"));
            this.member.applicationFeeView.setText(this.member.placeholderText);
            this.member.companyCode = jsonObject.optString("CompanyCode");
            ProgressHelper.dismiss(this.member.loadingContext);
            OpenDdByMember.fetchSeries(this.member, "0");
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingContext);
            e.printStackTrace();
        }
    }
}
