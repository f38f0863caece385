/*
 * Formats the date chosen in a picker into two fields of FundRequestActivity: a year-month-day
 * value in referenceType and a day/month/year text in the reference date box.
 */
package app.dmr.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dornevia.digitalservices.dmr.FundRequestActivity;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
   public final FundRequestActivity activity;

   @Override
   public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
      FundRequestActivity activity = this.activity;
      String monthText;
      // The picker's month is zero-based, so index 8 becomes "09" and index 9 becomes "10".
      if (month < 9) {
         monthText = "0" + (month + 1);
      } else {
         monthText = String.valueOf(month + 1);
      }

      String dayText = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);

      activity.referenceType = year + "-" + monthText + "-" + dayOfMonth;
      activity.getEtReferenceDate().setText(dayText + "/" + monthText + "/" + year);
   }

   public DatePickerCallback(FundRequestActivity activity) {
      this.activity = activity;
   }
}
