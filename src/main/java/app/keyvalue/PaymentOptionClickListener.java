/*
 * Applies a tap on one dialog option to whichever of four collection screens hosts the dialog,
 * testing the adapter's context against each screen type in a fixed order. The click makes two
 * passes over the same checks. The first dismisses the dialog and writes the label into the
 * chooser view. For the payment-method chooser it also switches the bank, saving and remark
 * layouts, and for option id 3 it queues a saving balance request through Volley. The second pass
 * stores the option's id in a field picked by the chooser view's resource id. A context matching
 * none of the four leaves the dialog open.
 */
package app.keyvalue;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.employee_activities.DD_RD_Collection;
import com.dornevia.digitalservices.employee_activities.DdCollection;
import com.dornevia.digitalservices.employee_activities.LoanCollection;
import com.dornevia.digitalservices.employee_activities.Type2EmiCollection;

import app.employee.network.DDRDCollectionDismissErrorListener;
import app.employee.network.DDRDCollectionRequest;
import app.employee.network.DdBalanceResponse;
import app.employee.network.DdCollectionFailureListener;
import app.employee.network.DdCollectionLookupRequest;
import app.employee.network.LoanBalanceResponse;
import app.employee.network.LoanCollectionErrorListener2;
import app.employee.network.LoanCollectionUrlRequest;
import app.employee.network.SavingBalanceResponseListener;
import app.employee.network.Type2EmiBalanceListener;
import app.employee.network.Type2EmiErrorListener;
import app.employee.network.Type2EmiRequest;
import util.VolleySingleton;

/**
 * Click listener wired onto each row of {@link DialogOptionAdapter}.
 *
 * <p>When the user taps an option inside a dialog, two things happen:</p>
 *
 * <ol>
 *   <li>The dialog is dismissed and the picked label is written into the
 *       view that opened it. If that view is the payment-method chooser,
 *       the related widgets on the host screen are shown or hidden based
 *       on the numeric id of the chosen option, and option 3 starts a
 *       saving account balance lookup.</li>
 *
 *   <li>The chosen id is recorded on the host Activity, in the field that
 *       belongs to the chooser that opened the dialog.</li>
 * </ol>
 */
public final class PaymentOptionClickListener implements View.OnClickListener {

    /**
     * Supplies the option list, host context, chooser view and dialog, all read when the row is
     * tapped.
     */
    public final DialogOptionAdapter adapter;
    /**
     * Row index set at bind time; each click reads adapter.items at this index from the list as it
     * is then.
     */
    public final int position;

    public PaymentOptionClickListener(DialogOptionAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context ctx = adapter.context;

        // Both passes test the same context in the same order, so for a given host one sync method
        // and one recording branch run, or none.
        if (ctx instanceof DD_RD_Collection) {
            syncDdRdCollection((DD_RD_Collection) ctx);
        }
        else if (ctx instanceof LoanCollection) {
            syncLoanCollection((LoanCollection) ctx);
        }
        else if (ctx instanceof DdCollection) {
            syncDdCollection((DdCollection) ctx);
        }
        else if (ctx instanceof Type2EmiCollection) {
            syncType2EmiCollection((Type2EmiCollection) ctx);
        }

        // ── Second pass: record the chosen option id on the host. Each
        //    Activity has its own field for this chooser, so branch on
        //    the Activity type first, then on which chooser we opened. ──
        if (ctx instanceof DD_RD_Collection) {
            // A context that matched in the first pass matches the same branch here, so the dialog
            // is already closed and the label set when the id is stored.
            DD_RD_Collection host = (DD_RD_Collection) ctx;
            // The chooser's resource id selects the host field; a chooser with any other id gets
            // its label from the first pass but no id recorded.
            int target = adapter.targetView.getId();
            // Example: tapping the option with id 2 in the drc_pm chooser first shows bankLayout
            // in the first pass, then sets selectedPaymentMode to 2 here.
            int chosen = adapter.items.get(position).id;
            if      (target == R.id.drc_pm)          host.selectedPaymentMode = chosen;
            else if (target == R.id.drc_select_bank) host.bankId = chosen;
            else if (target == R.id.drc_pt)          host.paymentTypeId = chosen;
        }
        else if (ctx instanceof LoanCollection) {
            LoanCollection host = (LoanCollection) ctx;
            int target = adapter.targetView.getId();
            int chosen = adapter.items.get(position).id;
            // The loan screen names its payment-method field paymentMode rather than
            // selectedPaymentMode.
            if      (target == R.id.loanc_pm)          host.paymentMode = chosen;
            else if (target == R.id.loanc_select_bank) host.bankId = chosen;
            else if (target == R.id.loanc_pt)          host.paymentTypeId = chosen;
        }
        else if (ctx instanceof DdCollection) {
            // The DD screen matches the same loanc_ resource ids as the loan screen; only the
            // instanceof test tells the two apart.
            DdCollection host = (DdCollection) ctx;
            int target = adapter.targetView.getId();
            int chosen = adapter.items.get(position).id;
            // On this screen the third chooser's id goes into branchId, not paymentTypeId.
            if      (target == R.id.loanc_pm)          host.paymentMode = chosen;
            else if (target == R.id.loanc_select_bank) host.bankId = chosen;
            else if (target == R.id.loanc_pt)          host.branchId = chosen;
        }
        else if (ctx instanceof Type2EmiCollection) {
            Type2EmiCollection host = (Type2EmiCollection) ctx;
            int target = adapter.targetView.getId();
            int chosen = adapter.items.get(position).id;
            // The Type 2 EMI screen uses t2c_ ids and stores the payment method in payModeId.
            if      (target == R.id.t2c_pm)          host.payModeId = chosen;
            else if (target == R.id.t2c_select_bank) host.bankId = chosen;
            else if (target == R.id.t2c_pt)          host.paymentTypeId = chosen;
        }
    }

    // ── Sync branches, one per host Activity ──────────────────────────────
    // Each one dismisses the dialog, stamps the label on the chooser, then,
    // for the payment-method chooser, shows/hides the related widgets based
    // on the option id that the user picked.

    private void syncDdRdCollection(DD_RD_Collection host) {
        // Label and id come from the same row, so the text shown on the chooser and the id stored
        // in the second pass belong to one option.
        String label = adapter.items.get(position).label;
        // The dialog is closed and labelled for every chooser; the visibility switch below runs
        // only for the drc_pm chooser.
        adapter.dialog.dismiss();
        adapter.targetView.setText(label);

        int chosenId = adapter.items.get(position).id;
        // Other choosers on this screen, such as the bank or payment type, stop once the label is
        // set.
        if (adapter.targetView.getId() == R.id.drc_pm) {
            // After ids 1 to 3 at most one of bankLayout and savingLayout is visible, and
            // remarkLayout is visible in every case.
            switch (chosenId) {
                case 1:
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    host.bankLayout.setVisibility(View.VISIBLE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: // show the balance view and fetch the saving account balance
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.VISIBLE);
                    host.remarkLayout.setVisibility(View.VISIBLE);

                    // The balance is fetched for whatever memberId the screen holds when the
                    // option is tapped.
                    String url = "https://finance.example/android.asmx/GetSavingAccountBalance?MemberId=" +
                            host.memberId;
                    // The response goes to SavingBalanceResponseListener and failures go to
                    // DDRDCollectionDismissErrorListener, both built on this host.
                    com.android.volley.Request<?> req = new DDRDCollectionRequest(host, url,
                            new SavingBalanceResponseListener(host),
                            new DDRDCollectionDismissErrorListener(host));
                    // 10000 ms timeout with one retry; with the backoff multiplier of 1 the
                    // retry's timeout doubles to 20000 ms.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Here the queue is obtained from the host Activity itself, while the loan and
                    // DD screens pass a context field.
                    VolleySingleton.getInstance(host).addToRequestQueue(req);
                    break;
                // Unlike the loan and DD screens, remarkLayout stays visible for an unknown id here.
                default:
                    // Unknown method — hide both option views and ask for another.
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    // The toast uses host.activityRef as its context.
                    Toast.makeText(host.activityRef, "Choose Another method", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void syncLoanCollection(LoanCollection host) {
        String label = adapter.items.get(position).label;
        adapter.dialog.dismiss();
        adapter.targetView.setText(label);

        int chosenId = adapter.items.get(position).id;
        // Same visibility rules as the DD/RD screen.
        if (adapter.targetView.getId() == R.id.loanc_pm) {
            switch (chosenId) {
                case 1:
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    host.bankLayout.setVisibility(View.VISIBLE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: {
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.VISIBLE);
                    host.remarkLayout.setVisibility(View.VISIBLE);

                    String url = "https://finance.example/android.asmx/GetSavingAccountBalance?MemberId=" +
                            host.memberId;
                    com.android.volley.Request<?> req = new LoanCollectionUrlRequest(host, url,
                            new LoanBalanceResponse(host),
                            new LoanCollectionErrorListener2(host));
                    // A longer budget than on the DD/RD screen: 60000 ms, and the single retry
                    // raises it to 120000 ms.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // host.loanContext serves as the context for both this queue and the toast
                    // below.
                    VolleySingleton.getInstance(host.loanContext).addToRequestQueue(req);
                    break;
                }
                // An unknown id hides all three widgets, remarkLayout included, and asks for another method.
                default:
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.GONE);
                    Toast.makeText(host.loanContext, "Choose Another method", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void syncDdCollection(DdCollection host) {
        String label = adapter.items.get(position).label;
        adapter.dialog.dismiss();
        adapter.targetView.setText(label);

        int chosenId = adapter.items.get(position).id;
        // The DD screen's payment-method chooser is recognised by loanc_pm, the same id the loan
        // branch checks.
        if (adapter.targetView.getId() == R.id.loanc_pm) {
            switch (chosenId) {
                case 1:
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    host.bankLayout.setVisibility(View.VISIBLE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: {
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.VISIBLE);
                    host.remarkLayout.setVisibility(View.VISIBLE);

                    String url = "https://finance.example/android.asmx/GetSavingAccountBalance?MemberId=" +
                            host.memberId;
                    // This screen's own request and listener types; the query and memberId source
                    // match the other three screens.
                    com.android.volley.Request<?> req = new DdCollectionLookupRequest(host, url,
                            new DdBalanceResponse(host),
                            new DdCollectionFailureListener(host));
                    // 60000 ms with one retry, as on the loan screen, so the retry allows 120000
                    // ms.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    VolleySingleton.getInstance(host.activityContext).addToRequestQueue(req);
                    break;
                }
                default:
                    // As on the loan screen, an unknown id hides remarkLayout too.
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.GONE);
                    // host.activityContext serves as the context for both the toast and the
                    // request queue.
                    Toast.makeText(host.activityContext, "Choose Another method", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void syncType2EmiCollection(Type2EmiCollection host) {
        String label = adapter.items.get(position).label;
        adapter.dialog.dismiss();
        adapter.targetView.setText(label);

        int chosenId = adapter.items.get(position).id;
        if (adapter.targetView.getId() == R.id.t2c_pm) {
            switch (chosenId) {
                case 1:
                    // Ids 1 to 3 set the same visibility as on the other three screens.
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    host.bankLayout.setVisibility(View.VISIBLE);
                    host.savingLayout.setVisibility(View.GONE);
                    host.remarkLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: {
                    host.bankLayout.setVisibility(View.GONE);
                    host.savingLayout.setVisibility(View.VISIBLE);
                    host.remarkLayout.setVisibility(View.VISIBLE);

                    String url = "https://finance.example/android.asmx/GetSavingAccountBalance?MemberId=" +
                            host.memberId;
                    com.android.volley.Request<?> req = new Type2EmiRequest(host, url,
                            new Type2EmiBalanceListener(host),
                            new Type2EmiErrorListener(host));
                    // 10000 ms with one retry that doubles to 20000 ms, as on the DD/RD screen.
                    req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(10000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // The queue comes from the host Activity itself, as on the DD/RD screen.
                    VolleySingleton.getInstance(host).addToRequestQueue(req);
                    break;
                }
                // Unlike the other three screens, an unknown id here shows no toast.
                default:
                    // Other ids leave the widgets as they are.
                    break;
            }
        }
    }
}
