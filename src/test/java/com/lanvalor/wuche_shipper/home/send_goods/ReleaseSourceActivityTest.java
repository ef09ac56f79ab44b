/*
 * Exercises the goods release form in ReleaseSourceActivity against the test backend. One test
 * follows the result path: the form starts DesignatedDriverActivity for result, a row tap there
 * finishes it, and the result is handed back to the form by hand. The other toggles the switches
 * that show or hide sections, runs the date-then-time picker chain and opens the agreement page.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import static com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivityTest.click;
import static com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.WebViewActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * J18: the release form opens with every bound view; a carrier group picked in
 * DesignatedDriverActivity comes back and is shown; the time picker, agreement, switches and the
 * other-requirements box work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReleaseSourceActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Resetting after start keeps the group rows, which are picked here by position,
        // independent of earlier tests that add or delete groups.
        TestBackend.reset();
    }

    @Test
    public void pickedGroupIsShown() {
        ReleaseSourceActivity activity = Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_designatedDriver));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the very intent the form sent, so it sees the same extras the
        // form passes when it asks for a pick.
        DesignatedDriverActivity driver = Robolectric.buildActivity(DesignatedDriverActivity.class, pick.intent).setup().get();
        RecyclerView list = driver.findViewById(R.id.recyclerView);
        // Rows arrive from the backend asynchronously, and row returns null until position 1 has a
        // bound view holder.
        TestBackend.waitFor(() -> row(list, 1) != null);
        click(row(list, 1));
        assertTrue(driver.isFinishing());

        // Results are not routed between separately built activities, so the driver's result code
        // and intent are delivered to the form's onActivityResult manually.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(driver).getResultCode(), shadowOf(driver).getResultIntent());
        // Row 1 is the second group in list order, and its name is what the form shows in the
        // designated-carrier field.
        assertEquals("二号车队", ((TextView) activity.findViewById(R.id.tv_designatedDriver)).getText().toString());
    }

    @Test
    public void timeAgreementAndSections() {
        ReleaseSourceActivity activity = Robolectric.buildActivity(ReleaseSourceActivity.class).setup().get();
        View insured = activity.findViewById(R.id.ll_insured);
        View highestOffer = activity.findViewById(R.id.ll_highestOfferLayout);
        assertEquals(View.GONE, insured.getVisibility());
        assertEquals(View.GONE, highestOffer.getVisibility());
        click(activity.findViewById(R.id.sc_switch1));
        click(activity.findViewById(R.id.sc_switch3));
        assertEquals(View.VISIBLE, insured.getVisibility());
        assertEquals(View.VISIBLE, highestOffer.getVisibility());
        View rainbow = activity.findViewById(R.id.ll_rainbowOn);
        View other = activity.findViewById(R.id.expandable_layout);
        assertEquals(View.GONE, rainbow.getVisibility());
        click(activity.findViewById(R.id.sc_switch4));
        click(activity.findViewById(R.id.check_other));
        assertEquals(View.VISIBLE, rainbow.getVisibility());
        assertEquals(View.VISIBLE, other.getVisibility());
        // A second click on each toggle hides its section again, so visibility follows the checked
        // state and not just the first click.
        click(activity.findViewById(R.id.sc_switch4));
        click(activity.findViewById(R.id.check_other));
        assertEquals(View.GONE, rainbow.getVisibility());
        assertEquals(View.GONE, other.getVisibility());

        click(activity.findViewById(R.id.ll_timeLayout1));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in DatePickerDialog are zero-based, so month 4 is shown as 05. Hour 8 and minute
        // 30 become 08:30 in the combined text checked below.
        date.updateDate(2024, 4, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a TimePickerDialog next, so the latest dialog is now the time
        // picker.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-01 08:30", ((TextView) activity.findViewById(R.id.tv_startTime)).getText().toString());

        click(activity.findViewById(R.id.tv_agreement));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The agreement link opens WebViewActivity with the same url that WebViewActivityTest
        // loads.
        assertEquals(UrlContent.AGREEMENT_URL + "8", web.getStringExtra("url"));
    }
}
