/*
 * Reads the first row of the response's Table array, stores its admin fee text and company code on
 * the OpenDdByMember screen and shows the fee. It then passes loadingContext to
 * ProgressHelper.dismiss and calls OpenDdByMember.fillSeries with "0"; a parse failure instead
 * hides progress and skips fillSeries.
 */
package app.network;

import android.util.Log;

import com.dornevia.digitalservices.member_activities.OpenDdByMember;

import org.json.JSONException;
import org.json.JSONObject;

import util.ProgressHelper;

public final class OpenDdCompanyResponse implements com.android.volley.Response.Listener<String> {
    public final OpenDdByMember member;

    public OpenDdCompanyResponse(OpenDdByMember openDdByMember) {
        this.member = openDdByMember;
    }

    @Override
    public final void onResponse(String obj) {
        String str = (String) obj;
        Log.d("Comapany Response", str);
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONArray("Table").getJSONObject(0);
            // optDouble gives NaN when the field is missing, so the text becomes "NaN"; a fee of
            // 25 becomes "25.0".
            this.member.placeholderText = String.valueOf(jsonObject.optDouble("DailyDepositeAdminFee"));
            this.member.applicationFeeView.setText(this.member.placeholderText);
            this.member.companyCode = jsonObject.optString("CompanyCode");
            ProgressHelper.dismiss(this.member.loadingContext);
            OpenDdByMember.fillSeries(this.member, "0");
        } catch (JSONException e) {
            ProgressHelper.hide(this.member.loadingContext);
            e.printStackTrace();
        }
    }
}
