/*
 * Drives LoadingActivity under Robolectric against TestBackend. Each test launches the screen with
 * intent extras for the kind of entry, the waybill code and the unit, and waits for its opening
 * dialog to close. It then types into fields, taps views and picks photos through Pick. Finally it
 * reads the waybill back over HTTP to check what the submit stored. setUp calls start and then
 * reset before every test, because the tests write to waybills W001 and W002 and then assert on
 * what the server holds.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.my_supply.Pick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * J13: labels by type, form prefilled from the server, time picker, a watermarked photo uploaded
 * into its slot (load photo and unload ticket, or before the add cell after one server image), the
 * required fields, and the PUT that the server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
    }

    /**
     * Type 0 is the load form and type 1 the unload form, judging by the labels and toasts the
     * tests expect. "again" = "1" gives the reload title. coalUnit "0" hides the quantity row.
     * coalUnitName is what appears in brackets in the quantity label, so "方" yields "装车数量（方）". The
     * wait needs a dialog to exist: getLatestDialog is dereferenced directly. Without the wait,
     * the prefilled fields would still be empty when asserted.
     */
    private static LoadingActivity launch(int type, String code, String coalUnit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("type", type)
                .putExtra("again", "1").putExtra("code", code).putExtra("coalUnit", coalUnit).putExtra("coalUnitName", "方");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * Validation messages come only as toasts. If a tap raises no new toast, this returns the text
     * of an earlier toast.
     */
    private static String submit(LoadingActivity activity) {
        TestBackend.tap(activity.findViewById(R.id.btn_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loadIsPrefilledPhotographedAndStored() {
        // The expected 32 and 30.5 are the seeded load values of W001, which the screen fills in
        // from the info request.
        LoadingActivity activity = launch(0, "W001", "1");
        assertEquals("32", activity.et_weight.getText().toString());
        assertEquals("重新装货", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("装车数量（方）", activity.tv_text.getText().toString());
        assertEquals("30.5", activity.et_quantity.getText().toString());

        TestBackend.tap(activity.tv_loadTime);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        // mAddress is static. It is set on the class before picking, and it stays set for later
        // tests in the same process.
        LoadingActivity.mAddress = "太原市小店区";
        // Position 1 of the recycler is the load-photo slot. The wait ends once that slot holds
        // the uploaded image's url instead of an empty string.
        Pick.image(activity.mRecyclerView, 1);
        TestBackend.waitFor(() -> !activity.images.get(1).isEmpty());
        activity.et_weight.setText("33.5");
        submit(activity);
        TestBackend.waitFor(activity::isFinishing);
        String stored = TestBackend.get("api/waybill/loadUnloadInfo?code=W001");
        // Load values are stored as bare JSON numbers, so the weight typed as "33.5" must appear
        // unquoted.
        assertTrue(stored, stored.contains("\"loadWeight\":33.5") && stored.contains(activity.images.get(1)));
        // The picker text has no seconds. The submitted time is that text plus ":00", for example
        // "2024-05-02 09:00" becomes "2024-05-02 09:00:00".
        assertTrue(stored, stored.contains("\"loadTime\":\"" + activity.tv_loadTime.getText() + ":00\""));
    }

    @Test
    public void unloadTicketTakesPhotoIntoSecondSlot() {
        LoadingActivity activity = launch(1, "W001", "1");
        LoadingActivity.mAddress = "太原市小店区";
        Pick.image(activity.mRecyclerView, 1);
        TestBackend.waitFor(() -> !activity.images.get(1).isEmpty());
        submit(activity);
        TestBackend.waitFor(activity::isFinishing);
        String stored = TestBackend.get("api/waybill/loadUnloadInfo?code=W001");
        // The ticket list keeps the seeded goods.png first and puts the new photo right after it,
        // both quoted and comma-separated.
        assertTrue(stored, stored.contains("files/goods.png\",\"" + activity.images.get(1) + "\""));
    }

    @Test
    public void photoAfterOneServerImageGoesBeforeTheAddCell() {
        // The url prefix comes from the wuche.server system property. It is the same address the
        // app talks to, so the stored url matches the one the screen lists.
        String image = System.getProperty("wuche.server") + "files/goods.png";
        // The space in the time is sent as %20 because this PUT carries everything in the query
        // string.
        assertTrue(TestBackend.request("PUT", "api/waybill/load?code=W002&weight=20&time=2024-05-02%2009:00:00&imgUrl="
                + image).contains("\"status\":0"));
        LoadingActivity activity = launch(0, "W002", "0");
        // The one server image is followed by the empty string, which marks the add cell at the
        // end of mList.
        assertEquals(Arrays.asList(image, ""), activity.mList);

        LoadingActivity.mAddress = "太原市小店区";
        Pick.image(activity.mRecyclerView, 1);
        // The wait counts images, because after one server image the picked photo makes the second
        // entry rather than filling a fixed slot.
        TestBackend.waitFor(() -> activity.images.size() == 2);
        // The new url is inserted before the add cell, so the list grows from [server, ""] to
        // [server, new, ""].
        assertEquals(Arrays.asList(image, activity.images.get(1), ""), activity.mList);
    }

    @Test
    public void weightRequiredAndQuantityUnlessUnitZero() {
        // With unit "1", the checks run in order: weight first, then quantity. Each submit reports
        // only the first missing field.
        LoadingActivity activity = launch(1, "W002", "1");
        assertEquals("请填写卸车吨位", submit(activity));
        activity.et_weight.setText("25");
        assertEquals("请填写卸车数量", submit(activity));

        // With unit "0", the quantity row is GONE and the submit goes through with only the weight
        // filled.
        LoadingActivity noQuantity = launch(1, "W002", "0");
        assertEquals(View.GONE, noQuantity.ll_layout.getVisibility());
        noQuantity.et_weight.setText("25");
        submit(noQuantity);
        TestBackend.waitFor(noQuantity::isFinishing);
        String stored = TestBackend.get("api/waybill/loadUnloadInfo?code=W002");
        // Unload values come back as strings, so the weight is the quoted "25" and the untouched
        // quantity is stored as "".
        assertTrue(stored, stored.contains("\"unloadWeight\":\"25\"") && stored.contains("\"unloadQuantity\":\"\""));
    }
}
