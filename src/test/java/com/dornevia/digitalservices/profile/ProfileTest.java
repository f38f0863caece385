/*
 * Follows a member from the home to the profile, checks the shown fields, then fills every part of
 * the update form and submits it. The profile is then reopened to check the saved values. The
 * update form needs photo and signature picks, state before city, relation and two dates, and a
 * one-time confirmation before it sends. The second test checks the checks made on the screen,
 * which stop an empty form before any backend request.
 */
package com.dornevia.digitalservices.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.member_activities.ProfileActivity;
import com.dornevia.digitalservices.member_activities.UpdateProfileActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;
import testsupport.Dialogs;
import testsupport.MemberSession;
import testsupport.Pickers;

/** View the profile from the member home, then edit it (photo, signature, state/city/relation, dates). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /**
     * The test waits for the profile's progress bar to hide, so the fields are filled by the time
     * the helper returns.
     */
    private ProfileActivity profileFromHome() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        MainActivity home = open(MainActivity.class);
        click(home, R.id.main_profile);
        ProfileActivity profile = next(home, ProfileActivity.class);
        waitUntil(() -> profile.findViewById(R.id.profile_progress).getVisibility() == View.GONE);
        return profile;
    }

    /**
     * The date dialog is accepted with whatever date it preselects; no particular date is chosen.
     */
    private static void pickDate(UpdateProfileActivity screen, int id) {
        click(screen, id);
        Dialogs.clickPositive();
    }

    @Test
    public void viewAndUpdateProfile() {
        ProfileActivity profile = profileFromHome();
        assertEquals("Asha Verma", text(profile, R.id.profile_member_name));
        assertEquals("12 Station Road", text(profile, R.id.profile_permanent_add));
        click(profile, R.id.profile_update_btn);
        UpdateProfileActivity update = next(profile, UpdateProfileActivity.class);
        assertEquals("MEM1001", text(update, R.id.updateProfile_member_code));

        click(update, R.id.updateProfile_image);
        Pickers.answerImagePick(update, "photo");
        click(update, R.id.updateProfile_sign);
        Pickers.answerImagePick(update, "sign");
        type(update, R.id.updateProfile_mother_name, "Sita Verma");
        type(update, R.id.updateProfile_email, "asha@new.example");
        type(update, R.id.updateProfile_permanent_add, "9 River Lane");
        type(update, R.id.updateProfile_pincode, "411045");
        type(update, R.id.updateProfile_nominee_name, "Mohan Verma");
        type(update, R.id.updateProfile_nominee_contact, "9876500000");
        click(update, R.id.updateProfile_state);
        // stateItems is waited for because the picker rows come from the backend. City and
        // relation below follow the same pattern.
        waitUntil(() -> update.stateItems != null);
        Pickers.pickRow(R.id.recycler_data, R.id.keyvalueNode, "Maharashtra");
        // City is picked only after the state, since the city list depends on it, as the second
        // test shows.
        click(update, R.id.updateProfile_city);
        waitUntil(() -> update.cityItems != null);
        Pickers.pickRow(R.id.recycler_data, R.id.keyvalueNode, "Nagpur");
        click(update, R.id.updateProfile_nominee_relation);
        waitUntil(() -> update.relationItems != null);
        Pickers.pickRow(R.id.recycler_data, R.id.keyvalueNode, "Father");
        pickDate(update, R.id.updateProfile_dob);
        pickDate(update, R.id.updateProfile_nominee_dob);
        assertEquals("Nagpur", text(update, R.id.updateProfile_city));

        click(update, R.id.updateProfile_btn);
        // Submitting first shows a one-time-update warning, and the update is sent only after it
        // is accepted.
        assertEquals("You Can not Update Your Profile Again. Check again before submitted.", Dialogs.message());
        Dialogs.clickPositive();
        // messageOrNull turns "no dialog yet" into null, so the wait keeps polling until the
        // success dialog appears.
        waitUntil(() -> "Profile updated successfully".equals(messageOrNull()));
        // android.R.id.button2 is the alert dialog's negative button; here it is what leads back
        // to the profile.
        Dialogs.latest().findViewById(android.R.id.button2).performClick();
        ProfileActivity after = next(update, ProfileActivity.class);
        waitUntil(() -> after.findViewById(R.id.profile_progress).getVisibility() == View.GONE);
        // The reopened profile reflects the submitted address, city and relation.
        assertEquals("9 River Lane", text(after, R.id.profile_permanent_add));
        assertEquals("Nagpur", text(after, R.id.profile_city));
        assertEquals("Father", text(after, R.id.profile_nominee_relation));
    }

    @Test
    public void requiredFieldsAndCityBeforeState() {
        MemberSession.logIn(context(), backend.store().memberById("1001"));
        UpdateProfileActivity update = open(UpdateProfileActivity.class);
        click(update, R.id.updateProfile_btn);
        // With nothing filled, the first failing check is the missing profile image.
        assertEquals("Profile Image Required", ShadowToast.getTextOfLatestToast());
        click(update, R.id.updateProfile_city);
        assertEquals("First Choose State", ShadowToast.getTextOfLatestToast());
        // Choosing a city with no state is refused on the screen, so the city list is never
        // requested.
        assertTrue(backend.requests("FillCity").isEmpty());
    }

    /**
     * Dialogs.message signals a missing dialog with an AssertionError, which is caught here and
     * returned as null.
     */
    private static String messageOrNull() {
        try {
            return Dialogs.message();
        } catch (AssertionError e) {
            return null;
        }
    }
}
