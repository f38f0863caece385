/*
 * Handles a tap on one beneficiary row. It finds the host screen from the adapter's context, reads
 * the row's entry from the adapter's list at click time, and writes the choice into that screen's
 * fields. Selection type 1 on either screen also queues a detail request through Volley, and that
 * request's response and error listeners take over from there. Type 2 only updates views and
 * fields. Hosts of any other type get nothing, not even the log line.
 */
package app.keyvalue;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dornevia.digitalservices.dmr.DmtFundTransferActivity;
import com.dornevia.digitalservices.dmr.FundTransferActivity;

import app.dmr.handlers.BeneficiaryDetailsResponseListener;
import app.dmr.handlers.BeneficiarySelectResponseListener;
import app.dmr.handlers.DmtFundTransferRequest;
import app.dmr.handlers.DmtSilentErrorListener;
import app.dmr.handlers.FundTransferErrorDismissListener;
import app.dmr.handlers.FundTransferRequest;
import util.ProgressHelper;
import util.VolleySingleton;

/**
 * Click listener attached to each row of {@link BeneficiaryAdapter}.
 *
 * <p>It reads the picked beneficiary's id and label from the adapter and
 * applies them to the hosting FundTransfer or DMT screen. With selection
 * type 1 the beneficiary id is stored, the picker is closed, the label is
 * shown and the beneficiary's details are requested from the server; with
 * selection type 2 the picker is closed and the label is shown in the
 * second field.</p>
 */
public final class BeneficiarySelectListener implements View.OnClickListener {

    public final BeneficiaryAdapter adapter;
    /**
     * Index fixed when the row was bound; each click reads adapter.items at this index from the
     * list as it is at that moment.
     */
    public final int position;

    public BeneficiarySelectListener(BeneficiaryAdapter adapter, int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context ctx = adapter.context;
        if (ctx instanceof FundTransferActivity) {
            selectInFundTransfer((FundTransferActivity) ctx);
        } else if (ctx instanceof DmtFundTransferActivity) {
            selectInDmt((DmtFundTransferActivity) ctx);
        } else {
            // Returning here skips the log below, so the label is logged only after one of the two
            // screens handled the click.
            return;
        }
        Log.d("value", adapter.items.get(position).label);
    }

    private void selectInFundTransfer(FundTransferActivity screen) {
        final int type     = adapter.selectionType;
        final String id    = adapter.items.get(position).id;
        final String label = adapter.items.get(position).label;

        ProgressHelper.show(screen.progressDialog);

        if (type == 1) {
            // Store the picked beneficiary and load its details.
            screen.beneficiaryId = id;
            // The id is stored before the URL is built because the query parameter is read back
            // from screen.beneficiaryId, not from the local id.
            screen.beneficiaryDialog.dismiss();
            screen.beneficiaryNameView.setText(label);
            ProgressHelper.hide(screen.progressDialog);

            String url = "https://finance.example/android.asmx/GetBeneficiaryDetailOnSelect?BID="
                    + screen.beneficiaryId;
            Log.d("Beneficiary url", url);
            com.android.volley.Request<?> request = new FundTransferRequest(screen, url,
                    new BeneficiaryDetailsResponseListener(screen),
                    new FundTransferErrorDismissListener(screen));
            // 30000 ms timeout with one retry; Volley grows the timeout by the backoff multiplier
            // of 1, so the retry waits 30000 + 30000 × 1 = 60000 ms before the error listener
            // runs.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(screen).addToRequestQueue(request);
        }
        else if (type == 2) {
            screen.beneficiaryDialog.dismiss();
            screen.selectedBeneficiaryView.setText(label);
            // Besides the second view, this branch keeps the label in selectedLabel; no id is
            // stored for type 2 on this screen.
            screen.selectedLabel = label;
        }
    }

    private void selectInDmt(DmtFundTransferActivity screen) {
        final int type     = adapter.selectionType;
        final String id    = adapter.items.get(position).id;
        final String label = adapter.items.get(position).label;

        ProgressHelper.show(screen.progressDialog);

        if (type == 1) {
            // The DMT screen keeps its type 1 choice in dmtBeneficiaryId, separate from
            // beneficiaryId, and the URL below reads it from there.
            screen.dmtBeneficiaryId = id;
            screen.beneficiaryDialog.dismiss();
            screen.beneficiaryNameView.setText(label);
            ProgressHelper.hide(screen.progressDialog);

            String url = "https://finance.example/android.asmx/GetBeneficiaryDetailOnSelect_DMT?DMTBID="
                    + screen.dmtBeneficiaryId;
            Log.d("Beneficiary url", url);
            com.android.volley.Request<?> request = new DmtFundTransferRequest(screen, url,
                    new BeneficiarySelectResponseListener(screen),
                    new DmtSilentErrorListener(screen));
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(screen).addToRequestQueue(request);
        }
        else if (type == 2) {
            // For type 2 the DMT screen records the id in beneficiaryId but keeps no label field.
            screen.beneficiaryId = id;
            screen.beneficiaryDialog.dismiss();
            screen.selectedBeneficiaryView.setText(label);
        }
    }
}
