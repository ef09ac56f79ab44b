/*
 * Launches MainActivity with a notification payload extra and checks the bottom tab layout: three
 * tabs with fixed titles, an icon on the last tab, and a draw onto an offscreen bitmap. It then
 * checks that the remind bar starts visible and that tapping iv_hideRemind sets it to GONE.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J4: the tab bar of the app's parts draws, and iv_hideRemind hides the remind bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsDrawAndRemindBarHides() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notificationExtras", "{\"code\":\"W001\"}");
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and bound before the asserts run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals(3, activity.ctl_layout.getTabCount());
        assertEquals("首页", activity.ctl_layout.getTitleView(0).getText().toString());
        assertEquals("我的货源", activity.ctl_layout.getTitleView(1).getText().toString());
        assertEquals("个人中心", activity.ctl_layout.getTitleView(2).getText().toString());
        assertNotNull(activity.ctl_layout.getIconView(2).getDrawable());
        // Drawing onto a 480×56 bitmap exercises the tab bar's draw path; this step fails the test
        // only if it throws.
        activity.ctl_layout.draw(new Canvas(Bitmap.createBitmap(480, 56, Bitmap.Config.ARGB_8888)));

        assertEquals(View.VISIBLE, activity.ll_remind.getVisibility());
        activity.findViewById(R.id.iv_hideRemind).performClick();
        assertEquals(View.GONE, activity.ll_remind.getVisibility());
    }
}
