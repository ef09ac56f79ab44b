/*
 * Opens UnloadingConfirmActivity for waybill W001 before each test and waits until its detail has
 * been shown. One test turns on the receipt part and fills it. It runs OtherFeeActivity by hand
 * from the intent the screen started, and hands that screen's result back with receiveResult. It
 * then checks the saved confirmation with a GET of the waybill. The other test turns the unload
 * down through the confirmation popup. Both tests wait for the activity to finish before reading
 * what the server stored.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.my_supply.Pick;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherFeeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J14: the waybill is shown; the receipt switch makes its number and image required; fees edited
 * in OtherFeeActivity come back and are saved; turning down asks and rejects.
 */
@RunWith(RobolectricTestRunner.class)
public class UnloadingConfirmActivityTest {
    private UnloadingConfirmActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnloadingConfirmActivity.class).putExtra("code", "W001");
        activity = Robolectric.buildActivity(UnloadingConfirmActivity.class, intent).setup().get();
        // A non-empty driver name is the sign that the detail reply has been applied to the views.
        TestBackend.waitFor(() -> activity.tv_driverName.getText().length() > 0);
    }

    private String save() {
        TestBackend.tap(activity.findViewById(R.id.btn_save));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void receiptAndReturnedFeesAreSaved() {
        assertEquals("张师傅", activity.tv_driverName.getText().toString());
        assertEquals("31.8", activity.tv_unloadWeight.getText().toString());

        // Switching the receipt on shows its section, and it makes the number and then the image
        // required, checked in that order on save.
        activity.sc_switch1.setChecked(true);
        assertEquals(View.VISIBLE, activity.el_layout1.getVisibility());
        assertEquals("请填写回单号", save());
        activity.et_receiptNumber.setText("HD001");
        assertEquals("请上传回单图片", save());
        // The receipt photo goes into position 0 of the receipt recycler. images1 gets one entry
        // once the upload answers.
        Pick.image(activity.recycler_receipt, 0);
        TestBackend.waitFor(() -> activity.images1.size() == 1);

        TestBackend.tap(activity.findViewById(R.id.ll_otherFee));
        // Robolectric only records the started intent. The fee screen is built from that intent
        // here, so it receives the same extras the real start would pass.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        OtherFeeActivity fees = Robolectric.buildActivity(OtherFeeActivity.class, request).setup().get();
        addFee(fees, "过路费", "100.5");
        addFee(fees, "停车费", "20");
        addFee(fees, "装卸费", "50");
        // Deleting cell 1 removes the 20 parking fee and leaves 100.5 + 50. The screen shows that
        // sum as "150.50" with two decimals, while the saved extraFee is "150.5".
        Pick.cell(fees.findViewById(R.id.recyclerView), 1, R.id.tv_delete).performClick();
        TestBackend.tap(fees.findViewById(R.id.btn_save));
        // The fee screen's result intent is delivered for the original request with RESULT_OK, as
        // a real return would do.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(fees).getResultIntent());
        assertEquals("150.50", activity.tv_otherFee.getText().toString());

        save();
        TestBackend.waitFor(activity::isFinishing);
        String stored = TestBackend.get("api/waybill/W001");
        assertTrue(stored, stored.contains("\"receiptImgList\":\"" + activity.images1.get(0) + "\"") && stored.contains("\"extraFee\":\"150.5\""));
        // The remaining fees keep their order, and each amount is a JSON number, so "50" is stored
        // as 50.
        assertTrue(stored, stored.contains("{\"name\":\"过路费\",\"amount\":100.5},{\"name\":\"装卸费\",\"amount\":50}"));
    }

    private static void addFee(OtherFeeActivity fees, String name, String amount) {
        ((EditText) fees.findViewById(R.id.et_name)).setText(name);
        ((EditText) fees.findViewById(R.id.et_amount)).setText(amount);
        TestBackend.tap(fees.findViewById(R.id.btn_add));
    }

    @Test
    public void turnDownAsksThenRejects() {
        TestBackend.tap(activity.findViewById(R.id.btn_turnDown));
        // Turning down first opens a popup. Its right button confirms, and only then is the
        // rejection, isUnloadingConfirm "2", sent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popupRight).performClick();
        TestBackend.waitFor(activity::isFinishing);
        assertTrue(TestBackend.get("api/waybill/W001").contains("\"isUnloadingConfirm\":\"2\""));
    }
}
