/*
 * Writes the date picked in a dialog into the top-up report screen's fromDate as month/day/year,
 * then shows that text in the screen's from-date view.
 */
package app.reports.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

public final class TopUpDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final TopUpWalletReportActivity activity;

    public TopUpDateSetListener(TopUpWalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker gives a zero-based month, so it is incremented and zero-padded to two digits:
        // month 0 gives 01 and month 9 gives 10. The day is not padded, so month 2 and day 5 give
        // "03/5/" followed by the year.
        String monthText = month < 9 ? "0" + (month + 1) : String.valueOf(month + 1);
        activity.fromDate = monthText + "/" + dayOfMonth + "/" + year;
        activity.getTvFromDate().setText(activity.fromDate);
    }
}
