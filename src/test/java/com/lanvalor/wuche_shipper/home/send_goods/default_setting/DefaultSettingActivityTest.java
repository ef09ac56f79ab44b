/*
 * Fills part of DefaultSettingActivity's form and turns on the insured switch. It then checks that
 * btn_reset empties the text fields, unchecks the switch and hides the insured section again. No
 * backend is started for it.
 */
package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import static com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanvalor.wuche_shipper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J19: the default settings form opens with every bound view and btn_reset clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultSettingActivityTest {

    @Test
    public void resetClearsForm() {
        DefaultSettingActivity activity = Robolectric.buildActivity(DefaultSettingActivity.class).setup().get();
        EditText cargo = activity.findViewById(R.id.et_cargoNumber);
        TextView goods = activity.findViewById(R.id.tv_goodsName);
        SwitchCompat insured = activity.findViewById(R.id.sc_switch1);
        cargo.setText("30");
        goods.setText("原煤");
        // The shared click helper idles the main looper, so the switch's listener has shown
        // ll_insured before the check.
        click(insured);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_insured).getVisibility());

        // Both the switch state and the section's visibility are checked, since reset has to
        // restore each one.
        click(activity.findViewById(R.id.btn_reset));
        assertEquals("", cargo.getText().toString());
        assertEquals("", goods.getText().toString());
        assertFalse(insured.isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_insured).getVisibility());
    }
}
