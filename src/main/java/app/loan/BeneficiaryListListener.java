/*
 * Parses a Volley string response holding a JSON array of loan rows and shows them in the host
 * activity's recycler view. The type chosen at construction picks the branch: 0 treats the host as
 * a LoanSchedulePaymentActivity and builds LoanInstallment rows for a LoanPaymentAdapter, any
 * other value treats it as a MemberLoanListActivity and builds LoanDetail rows for a
 * PolicyViewAdapter. Both branches log the url, raw response and session member id, replace the
 * activity's list on a non-empty array, and toast "No Data found" on an empty one.
 */
package app.loan;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;

import com.dornevia.digitalservices.investment.LoanSchedulePaymentActivity;
import com.dornevia.digitalservices.investment.MemberLoanListActivity;

import java.util.ArrayList;

import app.keyvalue.LoanPaymentAdapter;
import app.keyvalue.PolicyViewAdapter;

import model.LoanDetail;
import model.LoanInstallment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHelper;

public final class BeneficiaryListListener implements Response.Listener<String> {

  /**
   * Branch selector; the host must be of the matching activity class or the cast in onResponse
   * throws ClassCastException.
   */
  public final int type;
  /**
   * Used only for logging; it must be non-null or the Kotlin parameter check throws.
   */
  public final String url;
  public final androidx.appcompat.app.AppCompatActivity host;

  public BeneficiaryListListener(String url, androidx.appcompat.app.AppCompatActivity host, int type) {
    this.type = type;
    this.url = url;
    this.host = host;
  }

  @Override
  public void onResponse(String response) {
    switch (type) {
      // Listed first but reached only when type is not 0.
      default: {
        String url = this.url;
        MemberLoanListActivity activity = (MemberLoanListActivity) this.host;
        String response2 = (String) response;
        int modeNone = MemberLoanListActivity.MODE_NONE;
        // These Kotlin checks throw on a null url or host, and a null response fails checkNotNull
        // before any parsing.
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.d("Ben List Url", url);
        Intrinsics.checkNotNull(response2);
        Log.d("Beneficiary List", response2);
        String strCode = SessionHelper.getMemberId(activity.getContext());
        Log.d("MemberId", strCode);

        try {
          // A body that is not a JSON array, or a non-object row, raises JSONException, which is
          // only printed, so no toast appears and rows added before the failure stay shown.
          JSONArray jsonArray = new JSONArray(response2);
          if (jsonArray.length() > 0) {
            // A fresh list replaces the old one only when the array has rows; an empty array
            // leaves the previous list in place.
            activity.loanItems = new ArrayList<>();
            int len = jsonArray.length();
            int i = 0;

            while (i < len) {
              int j = i + 1;
              JSONObject jsonObject = jsonArray.getJSONObject(i);
              // optString gives an empty string for a missing key, and optInt gives 0 for a
              // missing IsEMI.
              String getloanCode = jsonObject.optString("LoanCode");
              String getMemebrCode = jsonObject.optString("MemberCode");
              String getOpenDate = jsonObject.optString("OpenDate");
              String getprincipalAmount = jsonObject.optString("PrincipalAmount");
              String getrateofInterest = jsonObject.optString("RateOfInterest");
              String getnoofEmi = jsonObject.optString("NoOfEMI");
              // optDouble gives NaN when EMI is missing or not numeric, so the row stores the text
              // NaN; 1200 becomes 1200.0.
              String getemi = String.valueOf(jsonObject.optDouble("EMI"));
              String getloanstatus = jsonObject.optString("LoanStatus");
              String getSettlementStatus = jsonObject.optString("SettlmentStatus");
              String getpolicyType = jsonObject.optString("PolicyType");
              int getIsEMI = jsonObject.optInt("IsEMI");
              ArrayList<LoanDetail> varIdBeneficiaryList = activity.loanItems;
              if (varIdBeneficiaryList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("beneficiaryList");
                throw null;
              }

              // Arguments follow the LoanDetail constructor order, not the read order: open date
              // comes second and the member code is not passed.
              varIdBeneficiaryList.add(new LoanDetail(getloanCode, getOpenDate, getemi, getnoofEmi, getrateofInterest, getprincipalAmount, getloanstatus, getSettlementStatus, getpolicyType, getIsEMI));
              varIdBeneficiaryList = activity.loanItems;
              if (varIdBeneficiaryList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("beneficiaryList");
                throw null;
              }

              Context varCon = activity.getContext();
              // Each pass builds a new adapter over the whole list so far and attaches it with a
              // new vertical layout manager, so after the last row the view shows every row; 2 is
              // passed to PolicyViewAdapter unchanged.
              PolicyViewAdapter policyadapter = new PolicyViewAdapter(varCon, varIdBeneficiaryList, 2);
              RecyclerView recyclerView = activity.getBeneficiaryRecycler();
              Context context = activity.getContext();
              int orientation = 1;
              LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, false);
              recyclerView.setLayoutManager(layoutManager);
              activity.getBeneficiaryRecycler().setAdapter(policyadapter);
              activity.getBeneficiaryRecycler().setNestedScrollingEnabled(false);
              i = j;
            }
          } else {
            Context context = activity.getContext();
            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException ex) {
          ex.printStackTrace();
        }

        break;
      }

      // Schedule branch for type 0, with the same flow as above over installment fields.
      case 0: {
        String url = this.url;
        LoanSchedulePaymentActivity activity = (LoanSchedulePaymentActivity) this.host;
        String response2 = (String) response;
        int modeNone = LoanSchedulePaymentActivity.MODE_NONE;
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.d("Ben List Url", url);
        Intrinsics.checkNotNull(response2);
        Log.d("Beneficiary List", response2);
        String strCode = SessionHelper.getMemberId(activity.getContext());
        Log.d("MemberId", strCode);

        try {
          JSONArray jsonArray = new JSONArray(response2);
          if (jsonArray.length() > 0) {
            activity.loans = new ArrayList<>();
            int len = jsonArray.length();
            int i = 0;

            while (i < len) {
              int j = i + 1;
              JSONObject jsonObject = jsonArray.getJSONObject(i);
              // Keys land in locals as follows: LOANCODE in openDate, EMI in openDate2,
              // EMIINTEREST in getrateofInterest, EMIPRINCIPAL in getnoofEmi, LATEFEES in getemi,
              // EMIPAYMENTDATE in getloanstatus, EMISTATUS in getloanCode, CURRENTBALANCE in
              // getMemebrCode; missing numbers give NaN.
              String openDate = jsonObject.optString("LOANCODE");
              double openDate2 = jsonObject.optDouble("EMI");
              double getrateofInterest = jsonObject.optDouble("EMIINTEREST");
              double getnoofEmi = jsonObject.optDouble("EMIPRINCIPAL");
              double getemi = jsonObject.optDouble("LATEFEES");
              String getloanstatus = jsonObject.optString("EMIPAYMENTDATE");
              String getloanCode = jsonObject.optString("EMISTATUS");
              double getMemebrCode = jsonObject.optDouble("CURRENTBALANCE");
              jsonObject.optDouble("DISCOUNT");
              String receiveDate = jsonObject.optString("RECEIVEDATE");
              int emiNo = jsonObject.optInt("EMINO");
              ArrayList<LoanInstallment> varIdBeneficiaryList = activity.loans;
              if (varIdBeneficiaryList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("beneficiaryList");
                throw null;
              }

              // Passed in the order loan code, EMI, interest, principal, late fees, payment date,
              // EMI number (0 if missing), status, current balance, receive date.
              varIdBeneficiaryList.add(new LoanInstallment(openDate, openDate2, getrateofInterest, getnoofEmi, getemi, getloanstatus, emiNo, getloanCode, getMemebrCode, receiveDate));
              ArrayList varIdBeneficiaryList1 = activity.loans;
              if (varIdBeneficiaryList1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("beneficiaryList");
                throw null;
              }

              Context varCon = activity.getContext();
              // As in the other branch, the adapter is rebuilt on every row, so the last pass
              // shows the full list.
              LoanPaymentAdapter adaptter = new LoanPaymentAdapter(varCon, varIdBeneficiaryList1);
              RecyclerView recyclerView = activity.getBeneficiaryRecycler();
              Context context = activity.getContext();
              int orientation = 1;
              LinearLayoutManager layoutManager = new LinearLayoutManager(context, orientation, false);
              recyclerView.setLayoutManager(layoutManager);
              activity.getBeneficiaryRecycler().setAdapter(adaptter);
              activity.getBeneficiaryRecycler().setNestedScrollingEnabled(false);
              i = j;
            }
          } else {
            Context context = activity.getContext();
            Toast.makeText(context, "No Data found", Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException ex) {
          ex.printStackTrace();
        }
      }
    }
  }
}
