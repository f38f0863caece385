/*
 * Takes the date picked in a date picker dialog and stores it as the report's end date, in the
 * activity's toDate field and in its to-date text view.
 */
package datepicker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dornevia.digitalservices.reports.TopUpWalletReportActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final TopUpWalletReportActivity activity;

    public DatePickerListener(TopUpWalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Month arrives zero-based, so 2 becomes "03" and 10 becomes "11"; the day is not padded,
        // so day 5 stays "5".
        String monthText = month < 9 ? "0" + (month + 1) : String.valueOf(month + 1);
        activity.toDate = monthText + "/" + dayOfMonth + "/" + year;
        activity.getTvToDate().setText(activity.toDate);
    }
}
