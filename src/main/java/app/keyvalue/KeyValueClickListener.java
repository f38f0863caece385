/*
 * Handles a tap on one row of a key/value picker list by writing that row's id and name back into
 * whichever screen owns the adapter. onClick tests adapter.context against a chain of screen
 * types, then uses adapter.target to decide which field the open list was filling. For most
 * targets it stores the id in a field of that screen, dismisses the screen's dialog and shows the
 * name in a text view. Picking a plan also shows a progress indicator and queues two requests on
 * the shared VolleySingleton queue, one for plan data and one for series combinations. Picking pay
 * mode "3" starts a saving balance lookup, but only after a member has been searched.
 */
package app.keyvalue;

import android.view.View;
import android.widget.Toast;

import com.dornevia.digitalservices.dmr.FundRequestActivity;
import com.dornevia.digitalservices.employee_activities.AddNewDDActivity;
import com.dornevia.digitalservices.employee_activities.AddNewRDActivity;
import com.dornevia.digitalservices.member_activities.Apply_For_Loan;
import com.dornevia.digitalservices.member_activities.CreateDepositActivity;
import com.dornevia.digitalservices.member_activities.OpenDdByMember;
import com.dornevia.digitalservices.member_activities.OpenFdByMember;
import com.dornevia.digitalservices.member_activities.OpenRdByMember;
import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

import app.employee.network.AddNewDDRequest;
import app.employee.network.AddNewDdNetworkErrorListener;
import app.employee.network.AddNewDdPlanListener;
import app.employee.network.AddNewDdSeriesListener;
import app.employee.network.AddNewDdUrlRequest;
import app.employee.network.AddNewDdUrlRequest2;
import app.employee.network.AddNewDDErrorListener2;
import app.employee.network.AddNewDdErrorListener3;
import app.employee.network.AddNewRdAltUrlRequest;
import app.employee.network.AddNewRdBalanceListener;
import app.employee.network.AddNewRdDismissErrorListener;
import app.employee.network.AddNewRdErrorListener2;
import app.employee.network.AddNewRdErrorToastListener;
import app.employee.network.AddNewRdListRequest;
import app.employee.network.AddNewRdRequest;
import app.employee.network.AddNewRdSeriesResponse;
import app.employee.network.RdPlanDetailsResponse;
import app.employee.network.SavingBalanceResponse;

import util.ProgressHelper;
import util.VolleySingleton;

import app.network.DdAuthRequest;
import app.network.DdBalanceResponseListener;
import app.network.DdCompanyRequest;
import app.network.DdErrorListener;
import app.network.DdErrorListener2;
import app.network.DdNetworkErrorListener;
import app.network.DdResponseListener;
import app.network.DdSeriesResponseListener;
import app.network.FdDetailsListener;
import app.network.FdErrorListener4;
import app.network.FdRequest2;
import app.network.FdSeriesListener;
import app.network.OpenDdRequest;
import app.network.OpenFdProgressErrorListener;
import app.network.OpenFdUrlRequest;
import app.network.RdAuthRequest;
import app.network.RdErrorListener;
import app.network.RdFillErrorListener;
import app.network.RdPlanResponseListener;
import app.network.RdRequest;
import app.network.RdSeriesResponseListener;

/**
 * One listener per list row, bound to its adapter and row index. Both fields are final, so which
 * row a listener reports is fixed when it is built; the row's id and name are still read only when
 * the click happens.
 */
public final class KeyValueClickListener implements View.OnClickListener {
    /**
     * Supplies three things to onClick: context, the screen to update; target, which field the
     * open list is filling; and items, the id/name pairs shown in the list.
     */
    public final KeyValueAdapter adapter;
    /**
     * Index into adapter.items, read with get at click time, so it must still be a valid index
     * when the row is tapped.
     */
    public final int position;

    /**
     * Stores the adapter and row index unchanged; no lookup happens until a click.
     */
    public KeyValueClickListener(KeyValueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Profile screen: target 1 fills state, 2 fills city and 3 fills nominee relation; each
        // stores the id, closes the dialog, then shows the name.
        if (adapter.context instanceof UpdateProfileActivity) {
            UpdateProfileActivity activity = (UpdateProfileActivity) adapter.context;
            int target = adapter.target;
            // id and name are read from adapter.items at click time, so they reflect the list
            // contents now, not when the row was bound.
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                activity.stateId = id;
                activity.dialog.dismiss();
                activity.state.setText(name);
            } else if (target == 2) {
                activity.cityId = id;
                activity.dialog.dismiss();
                activity.city.setText(name);
            } else if (target == 3) {
                activity.relationId = id;
                activity.dialog.dismiss();
                activity.nomineeRelation.setText(name);
            }
        } else if (adapter.context instanceof Apply_For_Loan) {
            // Loan screen: only targets 1 and 2 are handled, and the dialog is dismissed once at
            // the end of the branch instead of inside each case.
            Apply_For_Loan loan = (Apply_For_Loan) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                // Choosing a state clears the city back to id "0" with placeholder text, so a city
                // picked under the previous state must be chosen again.
                loan.stateId = id;
                loan.stateText.setText(name);
                loan.cityText.setText("Select City");
                loan.cityId = "0";
            } else if (target == 2) {
                loan.cityId = id;
                loan.cityText.setText(name);
            } else {
                // Any other target returns before the dismiss below, so the dialog stays open and
                // nothing is stored.
                return;
            }
            loan.dialog.dismiss();
        } else if (adapter.context instanceof OpenFdByMember) {
            // Member fixed deposit screen. Targets 1 and 2 are relations, 3 is the plan, 4 the
            // installment type, 5 the pay mode, 6 the bank and 7 the payment type.
            OpenFdByMember member = (OpenFdByMember) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                member.relationId = id;
                member.dialog.dismiss();
                member.relationshipView.setText(name);
            } else if (target == 2) {
                member.beneficiaryRelationId = id;
                member.dialog.dismiss();
                member.nomineeRelationView.setText(name);
            } else if (target == 3) {
                // Plan choice stores the id, shows the name in both plan views, then fires two
                // requests after showing the loading indicator.
                member.planId = id;
                member.dialog.dismiss();
                member.planView.setText(name);
                member.planNameView.setText(name);
                ProgressHelper.show(member.loadingIndicator);
                // The plan data request is keyed by the text just put into planNameView, that is
                // the row's name, while the series check below uses the id. For a row with id "7"
                // and name "FD-12", the first query sends the encoded "FD-12" and the second sends
                // "7".
                String code = member.planNameView.getText().toString();
                String url2 = "http://service.example/android.asmx/FdGetPlanData?PlanCode=" + member.encodeParam(code);
                FdRequest2 fdRequest2 = new FdRequest2(member, url2, new FdDetailsListener(member), new FdErrorListener4(member));
                // Both requests go on the same queue one after the other without waiting; nothing
                // here orders their responses, so either listener may run first.
                VolleySingleton.getInstance(member.context).addToRequestQueue(fdRequest2);
                String code1 = member.planId;
                String url = "http://service.example/android.asmx/FdCheckSeriesCombination?PlanCode=" + member.encodeParam(code1);
                // code1 is handed to the series listener so its response handler knows which plan
                // id was checked.
                OpenFdUrlRequest request = new OpenFdUrlRequest(member, url, new FdSeriesListener(member, code1), new OpenFdProgressErrorListener(member));
                VolleySingleton.getInstance(member.context).addToRequestQueue(request);
            } else if (target == 4) {
                // Installment type ids "1" to "4" pick the monthly, quarterly, half-yearly or
                // yearly discount. For example, id "2" shows discountQuarterly. Any other id
                // leaves discountView as it was.
                member.installmentTypeId = id;
                member.dialog.dismiss();
                member.installmentTypeView.setText(name);
                if (member.installmentTypeId.equals("1")) {
                    member.discountView.setText(member.discountMonthly);
                } else if (member.installmentTypeId.equals("2")) {
                    member.discountView.setText(member.discountQuarterly);
                } else if (member.installmentTypeId.equals("3")) {
                    member.discountView.setText(member.discountHalfYearly);
                } else if (member.installmentTypeId.equals("4")) {
                    member.discountView.setText(member.discountYearly);
                }
            } else if (target == 5) {
                // Pay mode "1" hides both the bank and saving sections, "2" shows only bank
                // details and "3" shows only the saving section. Any other id just stores the id
                // and shows the name.
                member.payModeId = id;
                member.dialog.dismiss();
                member.payModeView.setText(name);
                if (member.payModeId.equals("1")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("2")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.VISIBLE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("3")) {
                    // memberId "0" means no member has been searched yet. The toast and focus move
                    // send the user to the member code field. Returning here happens after
                    // payModeId is already "3" and the dialog is already closed, so the saving
                    // section is not shown.
                    if (member.memberId.equals("0")) {
                        Toast.makeText(member.context, "First Search Member", Toast.LENGTH_SHORT).show();
                        member.memberCodeInput.requestFocus();
                        return;
                    }
                    member.payModeView.setText(name);
                    // The balance fetch is started first and the loading indicator is shown right
                    // after; the saving section is then made visible to receive the balance.
                    member.fetchSavingBalance();
                    ProgressHelper.show(member.loadingIndicator);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.VISIBLE);
                }
            } else if (target == 6) {
                // Bank and payment type picks only store the id and show the name; no request is
                // made.
                member.bankId = id;
                member.dialog.dismiss();
                member.selectBankView.setText(name);
            } else if (target == 7) {
                member.paymentTypeId = id;
                member.dialog.dismiss();
                member.paymentTypeView.setText(name);
            }
        } else if (adapter.context instanceof OpenRdByMember) {
            // Member recurring deposit screen; uses the same seven targets and flow as the fixed
            // deposit branch, but with the RD plan and series queries and progressContext as the
            // indicator.
            OpenRdByMember member = (OpenRdByMember) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                member.relationId = id;
                member.dialog.dismiss();
                member.relationshipView.setText(name);
            } else if (target == 2) {
                member.beneficiaryRelationId = id;
                member.dialog.dismiss();
                member.nomineeRelationView.setText(name);
            } else if (target == 3) {
                member.planId = id;
                member.dialog.dismiss();
                member.planView.setText(name);
                member.planNameView.setText(name);
                ProgressHelper.show(member.progressContext);
                // As in the fixed deposit branch, plan data is queried by the name read back from
                // planNameView and the series check by planId.
                String code = member.planNameView.getText().toString();
                String url2 = "http://service.example/android.asmx/RdGetPlanData?PlanCode=" + member.urlEncode(code);
                RdAuthRequest rdAuthRequest = new RdAuthRequest(member, url2, new RdPlanResponseListener(member), new RdErrorListener(member));
                VolleySingleton.getInstance(member.context).addToRequestQueue(rdAuthRequest);
                String code1 = member.planId;
                String url = "http://service.example/android.asmx/RdCheckSeriesCombination?PlanCode=" + member.urlEncode(code1);
                // The series listener also receives code1, the plan id this check was made for.
                RdRequest request = new RdRequest(member, url, new RdSeriesResponseListener(member, code1), new RdFillErrorListener(member));
                VolleySingleton.getInstance(member.context).addToRequestQueue(request);
            } else if (target == 4) {
                // installmentType ids "1" to "4" map to the four discount fields in the same order
                // as the fixed deposit screen; other ids leave the discount text alone.
                member.installmentType = id;
                member.dialog.dismiss();
                member.installmentTypeView.setText(name);
                if (member.installmentType.equals("1")) {
                    member.discountView.setText(member.discountMonthly);
                } else if (member.installmentType.equals("2")) {
                    member.discountView.setText(member.discountQuarterly);
                } else if (member.installmentType.equals("3")) {
                    member.discountView.setText(member.discountHalfYearly);
                } else if (member.installmentType.equals("4")) {
                    member.discountView.setText(member.discountYearly);
                }
            } else if (target == 5) {
                // Pay mode handling matches the fixed deposit branch: "1" shows no extra section,
                // "2" shows bank details and "3" shows savings.
                member.payModeId = id;
                member.dialog.dismiss();
                member.payModeView.setText(name);
                if (member.payModeId.equals("1")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("2")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.VISIBLE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("3")) {
                    // With no member searched, the click stops after the toast. payModeId is
                    // already stored and the dialog is already closed.
                    if (member.memberId.equals("0")) {
                        Toast.makeText(member.context, "First Search Member", Toast.LENGTH_SHORT).show();
                        member.memberCodeEdit.requestFocus();
                        return;
                    }
                    member.payModeView.setText(name);
                    member.fetchSavingBalance();
                    ProgressHelper.show(member.progressContext);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.VISIBLE);
                }
            } else if (target == 6) {
                member.bankId = id;
                member.dialog.dismiss();
                member.selectBankView.setText(name);
            } else if (target == 7) {
                member.paymentTypeId = id;
                member.dialog.dismiss();
                member.paymentTypeView.setText(name);
            }
        } else if (adapter.context instanceof OpenDdByMember) {
            // Member daily deposit screen: there is no installment type here, so targets 4, 5 and
            // 6 are pay mode, bank and payment type, one lower than in the FD and RD branches.
            OpenDdByMember member = (OpenDdByMember) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                member.nomineeRelationId = id;
                member.dialog.dismiss();
                member.relationshipView.setText(name);
            } else if (target == 2) {
                member.beneficiaryRelationId = id;
                member.dialog.dismiss();
                member.relationWithNomineeView.setText(name);
            } else if (target == 3) {
                member.planId = id;
                member.dialog.dismiss();
                member.planView.setText(name);
                member.planNameView.setText(name);
                ProgressHelper.show(member.loadingContext);
                // Plan data is keyed by the row name directly, and the series check below by the
                // plan id.
                String url2 = "http://service.example/android.asmx/DdGetPlanData?PlanCode=" + member.urlEncode(name);
                DdCompanyRequest ddCompanyRequest = new DdCompanyRequest(member, url2, new DdResponseListener(member), new DdErrorListener2(member));
                VolleySingleton.getInstance(member.context).addToRequestQueue(ddCompanyRequest);
                // The indicator is shown a second time before the series request, so both requests
                // start with the same loading state.
                ProgressHelper.show(member.loadingContext);
                String code1 = member.planId;
                String url = "http://service.example/android.asmx/DdCheckSeriesCombination?PlanCode=" + member.urlEncode(code1);
                OpenDdRequest request = new OpenDdRequest(member, url, new DdSeriesResponseListener(member, code1), new DdErrorListener(member));
                VolleySingleton.getInstance(member.context).addToRequestQueue(request);
            } else if (target == 4) {
                member.payModeId = id;
                member.dialog.dismiss();
                // payModeView is set only inside the three known ids, so any other pay mode id
                // keeps the previous text on screen.
                if (member.payModeId.equals("1")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("2")) {
                    member.payModeView.setText(name);
                    member.bankLayout.setVisibility(View.VISIBLE);
                    member.savingLayout.setVisibility(View.GONE);
                } else if (member.payModeId.equals("3")) {
                    if (member.memberId.equals("0")) {
                        Toast.makeText(member.context, "First Search Member", Toast.LENGTH_SHORT).show();
                        member.memberCodeInput.requestFocus();
                        return;
                    }
                    member.payModeView.setText(name);
                    // Unlike the FD and RD screens, the saving balance request is built here,
                    // keyed by the searched memberId.
                    String url = "http://service.example/android.asmx/GetSavingAccountBalance?MemberId=" + member.memberId;
                    DdAuthRequest request = new DdAuthRequest(member, url, new DdBalanceResponseListener(member), new DdNetworkErrorListener(member));
                    // Volley's DefaultRetryPolicy arguments are initial timeout in ms, retry count
                    // and backoff multiplier. The timeout grows by timeout times multiplier on
                    // each retry, so with the default multiplier of 1 the single retry waits 20000
                    // ms. That means up to about 30 s before the error listener runs.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(member).addToRequestQueue(request);
                    // The loading indicator is shown after the request is queued, and the saving
                    // section is revealed to hold the balance.
                    ProgressHelper.show(member.loadingContext);
                    member.bankLayout.setVisibility(View.GONE);
                    member.savingLayout.setVisibility(View.VISIBLE);
                }
            } else if (target == 5) {
                // Bank and payment type picks store the id and show the name only.
                member.bankId = id;
                member.dialog.dismiss();
                member.selectBankView.setText(name);
            } else if (target == 6) {
                member.paymentTypeId = id;
                member.dialog.dismiss();
                member.paymentTypeView.setText(name);
            }
        } else if (adapter.context instanceof AddNewRDActivity) {
            // Employee recurring deposit screen; uses the same targets as the member RD screen,
            // with activity.activity as the progress owner.
            AddNewRDActivity activity = (AddNewRDActivity) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                activity.relationId = id;
                activity.dialog.dismiss();
                activity.relationshipText.setText(name);
            } else if (target == 2) {
                activity.beneficiaryRelationId = id;
                activity.dialog.dismiss();
                activity.nomineeRelationText.setText(name);
            } else if (target == 3) {
                activity.planId = id;
                activity.dialog.dismiss();
                activity.planText.setText(name);
                activity.planNameText.setText(name);
                // Clearing the maturity amount on a new plan means a figure computed for the
                // previous plan is not left on screen while the new plan data loads.
                activity.maturityAmountText.setText("");
                ProgressHelper.show(activity.activity);
                String code = activity.planNameText.getText().toString();
                String url2 = "http://service.example/android.asmx/RdGetPlanData?PlanCode=" + activity.urlEncode(code);
                // Plan data is keyed by the name read back from planNameText, and the series check
                // below by planId.
                AddNewRdRequest addNewRdRequest = new AddNewRdRequest(activity, url2, new RdPlanDetailsResponse(activity), new AddNewRdDismissErrorListener(activity));
                VolleySingleton.getInstance(activity.context).addToRequestQueue(addNewRdRequest);
                String code1 = activity.planId;
                String url = "http://service.example/android.asmx/RdCheckSeriesCombination?PlanCode=" + activity.urlEncode(code1);
                AddNewRdListRequest listRequest = new AddNewRdListRequest(activity, url, new AddNewRdSeriesResponse(activity, code1), new AddNewRdErrorListener2(activity));
                VolleySingleton.getInstance(activity.context).addToRequestQueue(listRequest);
            } else if (target == 4) {
                activity.installmentType = id;
                activity.dialog.dismiss();
                activity.installmentTypeText.setText(name);
                // A new installment type also clears the maturity amount, because the discount
                // shown next changes with the type.
                activity.maturityAmountText.setText("");
                if (activity.installmentType.equals("1")) {
                    activity.discountText.setText(activity.offeredDiscountMonthly);
                } else if (activity.installmentType.equals("2")) {
                    activity.discountText.setText(activity.offeredDiscountQuarterly);
                } else if (activity.installmentType.equals("3")) {
                    activity.discountText.setText(activity.offeredDiscountHalfYearly);
                } else if (activity.installmentType.equals("4")) {
                    activity.discountText.setText(activity.offeredDiscountYearly);
                }
            } else if (target == 5) {
                // payMode ids "1", "2" and "3" set section visibility as in the member screens;
                // other ids only store the id and text.
                activity.payMode = id;
                activity.dialog.dismiss();
                activity.payModeText.setText(name);
                if (activity.payMode.equals("1")) {
                    activity.payModeText.setText(name);
                    activity.bankLayout.setVisibility(View.GONE);
                    activity.savingLayout.setVisibility(View.GONE);
                } else if (activity.payMode.equals("2")) {
                    activity.payModeText.setText(name);
                    activity.bankLayout.setVisibility(View.VISIBLE);
                    activity.savingLayout.setVisibility(View.GONE);
                } else if (activity.payMode.equals("3")) {
                    // A saving pay mode needs a searched member; on id "0" the click ends with a
                    // toast and focus on the member code field.
                    if (activity.memberId.equals("0")) {
                        Toast.makeText(activity.context, "First Search Member", Toast.LENGTH_SHORT).show();
                        activity.memberCodeEdit.requestFocus();
                        return;
                    }
                    activity.payModeText.setText(name);
                    String url = "http://service.example/android.asmx/GetSavingAccountBalance?MemberId=" + activity.memberId;
                    AddNewRdAltUrlRequest request = new AddNewRdAltUrlRequest(activity, url, new AddNewRdBalanceListener(activity), new AddNewRdErrorToastListener(activity));
                    // One retry after a 10000 ms timeout, with the retry timeout doubled to 20000
                    // ms by the default backoff.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(activity).addToRequestQueue(request);
                    ProgressHelper.show(activity.activity);
                    activity.bankLayout.setVisibility(View.GONE);
                    activity.savingLayout.setVisibility(View.VISIBLE);
                }
            } else if (target == 6) {
                activity.bankId = id;
                activity.dialog.dismiss();
                activity.selectBankText.setText(name);
            } else if (target == 7) {
                activity.paymentTypeId = id;
                activity.dialog.dismiss();
                activity.paymentTypeText.setText(name);
            }
        } else if (adapter.context instanceof AddNewDDActivity) {
            // Employee daily deposit screen; mirrors the member DD branch with targets 4 to 6 for
            // pay mode, bank and payment type.
            AddNewDDActivity activity = (AddNewDDActivity) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                activity.relationId = id;
                activity.dialog.dismiss();
                activity.relationship.setText(name);
            } else if (target == 2) {
                activity.beneficiaryRelationId = id;
                activity.dialog.dismiss();
                activity.relationWithNominee.setText(name);
            } else if (target == 3) {
                activity.planId = id;
                activity.dialog.dismiss();
                activity.plan.setText(name);
                activity.planName.setText(name);
                ProgressHelper.show(activity.activity);
                // Plan data is queried by the row name, and the series check below by the plan id.
                String url2 = "http://service.example/android.asmx/DdGetPlanData?PlanCode=" + activity.urlEncode(name);
                AddNewDDRequest addNewDDRequest = new AddNewDDRequest(activity, url2, new AddNewDdPlanListener(activity), new AddNewDDErrorListener2(activity));
                VolleySingleton.getInstance(activity.context).addToRequestQueue(addNewDDRequest);
                ProgressHelper.show(activity.activity);
                String code1 = activity.planId;
                String url = "http://service.example/android.asmx/DdCheckSeriesCombination?PlanCode=" + activity.urlEncode(code1);
                AddNewDdUrlRequest2 request2 = new AddNewDdUrlRequest2(activity, url, new AddNewDdSeriesListener(activity, code1), new AddNewDdErrorListener3(activity));
                VolleySingleton.getInstance(activity.context).addToRequestQueue(request2);
            } else if (target == 4) {
                activity.payModeId = id;
                activity.dialog.dismiss();
                // Only pay mode ids "1" to "3" update the payMode text; other ids store the id and
                // leave the old text.
                if (activity.payModeId.equals("1")) {
                    activity.payMode.setText(name);
                    activity.bankLayout.setVisibility(View.GONE);
                    activity.savingLayout.setVisibility(View.GONE);
                } else if (activity.payModeId.equals("2")) {
                    activity.payMode.setText(name);
                    activity.bankLayout.setVisibility(View.VISIBLE);
                    activity.savingLayout.setVisibility(View.GONE);
                } else if (activity.payModeId.equals("3")) {
                    // Same member check as the other screens: with memberId "0" no balance is
                    // requested and the saving section stays as it was.
                    if (activity.memberId.equals("0")) {
                        Toast.makeText(activity.context, "First Search Member", Toast.LENGTH_SHORT).show();
                        activity.memberCode.requestFocus();
                        return;
                    }
                    activity.payMode.setText(name);
                    String url = "http://service.example/android.asmx/GetSavingAccountBalance?MemberId=" + activity.memberId;
                    AddNewDdUrlRequest request = new AddNewDdUrlRequest(activity, url, new SavingBalanceResponse(activity), new AddNewDdNetworkErrorListener(activity));
                    // Same retry policy as the other balance lookups: 10000 ms first try, one
                    // retry of 20000 ms.
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(activity).addToRequestQueue(request);
                    ProgressHelper.show(activity.activity);
                    activity.bankLayout.setVisibility(View.GONE);
                    activity.savingLayout.setVisibility(View.VISIBLE);
                }
            } else if (target == 5) {
                activity.bankId = id;
                activity.dialog.dismiss();
                activity.selectBank.setText(name);
            } else if (target == 6) {
                activity.paymentTypeId = id;
                activity.dialog.dismiss();
                activity.paymentTypeView.setText(name);
            }
        } else if (adapter.context instanceof FundRequestActivity) {
            // Fund request screen: only target 1 is handled, and this screen's fields are reached
            // through getters.
            FundRequestActivity activity = (FundRequestActivity) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                // The id is parsed with Integer.parseInt, so it must be decimal integer text.
                // Otherwise a NumberFormatException leaves onClick before the dialog is dismissed.
                activity.setSelectedMode(Integer.parseInt(id));
                activity.getDialog().dismiss();
                activity.getEtPayModeId().setText(name);
                // The progress indicator is hidden after a pay mode is chosen; no request is made
                // from here.
                ProgressHelper.hide(activity.getActivity());
            }
        } else if (adapter.context instanceof CreateDepositActivity) {
            // Deposit creation screen: the row id is read but never stored, so only the names
            // reach the three targets' views.
            CreateDepositActivity activity = (CreateDepositActivity) adapter.context;
            int target = adapter.target;
            String id = adapter.items.get(position).id;
            String name = adapter.items.get(position).name;
            if (target == 1) {
                activity.dialog.dismiss();
                activity.valueOne.setText(name);
            } else if (target == 2) {
                activity.dialog.dismiss();
                activity.valueTwo.setText(name);
            } else if (target == 3) {
                activity.dialog.dismiss();
                // Target 3 writes the same name into both valueThree and valueFour, then hides the
                // progress indicator.
                activity.valueThree.setText(name);
                activity.valueFour.setText(name);
                ProgressHelper.hide(activity.activity);
            }
        }
    }
}
