/*
 * Lists the signed-in member's loans and routes item actions to either a detail fetch or the
 * schedule screen. onCreate queues the list request, and its listeners receive this activity in
 * MODE_VIEW. onItemAction, when called with MODE_NONE, builds a detail URL through
 * fetchMemberLoanDetail and sends it with AuthHeaderRequest. The headers come from the session
 * through getContext. When called with MODE_VIEW, onItemAction starts LoanSchedulePaymentActivity
 * with the loan code.
 */
package com.dornevia.digitalservices.investment;

import com.android.volley.DefaultRetryPolicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.MemberDataHandler;

import java.util.ArrayList;

import app.loan.BeneficiaryListListener;
import app.loan.LoanListResponse;
import app.loan.MemberLoanListRequest;
import app.loan.ReportResponseListener;

import model.LoanDetail;

import util.VolleySingleton;

import session.SessionHelper;

import kotlin.jvm.internal.Ref;

/**
 * Displays the member's loans.
 */
public final class MemberLoanListActivity extends AppCompatActivity {

    /**
     * onItemAction branches on MODE_NONE and MODE_VIEW. MODE_DETAIL is passed only as the mode
     * argument of fetchMemberLoanDetail.
     */
    public static final int MODE_NONE = 0;
    private static final int MODE_DETAIL = 6;
    private static final int MODE_VIEW = 1;

    public Context context;
    public Activity activity;
    public RecyclerView viewBeneficiaryRecycler;
    public ArrayList<LoanDetail> loanItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_loan_list);

        // AuthHeaderRequest and the listeners obtain their context through getContext, so these
        // fields must be set before any request is queued.
        context = this;
        activity = this;
        viewBeneficiaryRecycler = findViewById(R.id.viewBeneficiaryRecycler);

        // Called before the back icon is wired, so the list fetch starts as soon as the layout is
        // set.
        fetchMemberLoans();

        ImageView backIcon = findViewById(R.id.relative_drawable_icon);
        backIcon.setOnClickListener(view -> onBackPressed());
    }

    private void fetchMemberLoans() {
        // Both listeners are tagged MODE_VIEW, the same value that onItemAction treats as opening
        // the schedule screen.
        MemberLoanListRequest request =
                new MemberLoanListRequest(
                        MemberLoanListActivity.this,
                        new BeneficiaryListListener("http://api.memberbank.example/api/Masters/GetMemberLoanList", MemberLoanListActivity.this, MODE_VIEW),
                        new ReportResponseListener(MemberLoanListActivity.this, MODE_VIEW)
                );
        // Allows 20000 ms and one retry, shorter than the 30000 ms used for the detail request.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    public void fetchMemberLoanDetail(String code, int mode, String layoutStreamId) {
        // Pick the detail endpoint for the item type
        Ref.ObjectRef<String> requestUrl = new Ref.ObjectRef<>();
        // A Java switch on a null String throws a NullPointerException. A value that matches no
        // case leaves requestUrl.element null. For example, code "L7" with "loan" produces
        // GetLoanDetail?PolicyCode=L7.
        switch (layoutStreamId) {
            case "policy":
                // Only the policy URL adds a branch id, read from the session at call time.
                requestUrl.element = "http://memberbank.example/android.asmx/GetPolicyDetail?PolicyCode=" + code
                        + "&PolicyTypeId=6&BranchId=" + SessionHelper.getBranchId(this);
                break;
            case "loan":
                requestUrl.element = "http://memberbank.example/android.asmx/GetLoanDetail?PolicyCode=" + code;
                break;
            case "t2":
                requestUrl.element = "http://memberbank.example/android.asmx/GetLoanWoEMIDetail?PolicyCode=" + code;
                break;
            case "loan_without_emi":
                requestUrl.element = "http://memberbank.example/android.asmx/GetLoanDetail_WihtoutEMI?PolicyCode=" + code;
                break;
        }
        // The response listener receives layoutStreamId, so it knows which kind of detail was
        // requested.
        LoanListResponse listener = new LoanListResponse(this, layoutStreamId);
        MemberDataHandler errorListener = new MemberDataHandler(this, 1);
        AuthHeaderRequest request = new AuthHeaderRequest(requestUrl, this, listener, errorListener);
        // Allows 30000 ms and one retry for the detail call.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public void onItemAction(LoanDetail mpd, String code, int actionMode) {
        // If isWithoutEMI equals exactly 1, the call selects the "loan_without_emi" endpoint; any
        // other value selects "loan". This method never requests "policy" or "t2".
        if (actionMode == MODE_NONE) {
            fetchMemberLoanDetail(code, MODE_DETAIL, mpd.isWithoutEMI == 1 ? "loan_without_emi" : "loan");
        } else if (actionMode == MODE_VIEW) {
            // The code travels as the "code" extra, which LoanSchedulePaymentActivity reads in
            // onCreate.
            Intent intent = new Intent(getContext(), LoanSchedulePaymentActivity.class);
            intent.putExtra("code", code);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getBeneficiaryRecycler() {
        return viewBeneficiaryRecycler;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static entry point that calls the instance's onBackPressed.
     */
    public static void callSuperOnBackPressed(MemberLoanListActivity activity) {
        activity.onBackPressed();
    }

    public Activity getActivity() {
        return activity;
    }
}
