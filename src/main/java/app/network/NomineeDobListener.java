/*
 * Receives the nominee's chosen date of birth from a DatePickerDialog and stores it on
 * UpdateProfileActivity as day-month-year text on screen and as a year-month-day value.
 */
package app.network;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;

public final class NomineeDobListener implements DatePickerDialog.OnDateSetListener {
    public final UpdateProfileActivity activity;

    public NomineeDobListener(UpdateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is zero-based: day 9 with month index 11 gives "9-12-<year>" on screen and
        // "<year>-12-9" in nomineeDateOfBirthValue, which UpdateProfileRequest sends as
        // NomineeDob.
        String dobSelected = day + "-" + (month+1) + "-" + year;
        activity.nomineeDateOfBirthValue = year + "-" + (month+1) + "-" + day;
        activity.nomineeDob.setText(dobSelected);
    }
}
