/*
 * Opens E-Services tiles other than mobile and checks that they all lead to DthRechargeActivity.
 * That one screen sets its toolbar title from the chosen tile and shows only that tile's card,
 * hiding the rest. Each test signs member 1001 in, opens one tile by its list position and reads
 * the title and card visibility.
 */
package com.dornevia.digitalservices.e_service;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.advannenidhi.R;
import com.dornevia.digitalservices.MainActivity;
import com.dornevia.digitalservices.e_service.bill_recharge.DthRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTest;
import testsupport.MemberSession;
import testsupport.Rows;

/** E-Services ids 3-12 open the bill-category screen, which shows the card of the chosen service only. */
@RunWith(RobolectricTestRunner.class)
public class OtherBillsTest extends AppTest {

    @Test
    public void waterTileShowsTheWaterCard() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_e_services);
        EServicesActivity services = next(home, EServicesActivity.class);
        // Position 6 of the list is the Water tile.
        Rows.clickRow(services.findViewById(R.id.eService_recyclerView), 6, 0);
        DthRechargeActivity bill = next(services, DthRechargeActivity.class);
        // The toolbar title is the tile's name as the screen shows it.
        assertEquals("Water", bill.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.water_cardView).getVisibility());
        // The cards of the other services are hidden, not just left out of view.
        assertEquals(View.GONE, bill.findViewById(R.id.dth_cardView).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.electricity_cardView).getVisibility());
    }

    @Test
    public void upperCaseTileNameIsShownCapitalisedAndDthTileShowsDthCard() {
        MainActivity home = MemberSession.openHome(context(), backend.store().memberById("1001"));
        click(home, R.id.main_e_services);
        EServicesActivity services = next(home, EServicesActivity.class);
        // Position 2 is the tile whose name comes in upper case.
        Rows.clickRow(services.findViewById(R.id.eService_recyclerView), 2, 0);
        DthRechargeActivity bill = next(services, DthRechargeActivity.class);
        // The upper-case name is shown with only its first letter capital.
        assertEquals("Dth", bill.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, bill.findViewById(R.id.dth_cardView).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.water_cardView).getVisibility());
    }
}
