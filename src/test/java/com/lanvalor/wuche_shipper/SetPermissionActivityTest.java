/*
 * Launches SetPermissionActivity with a notification payload and checks that both ways out reach
 * MainActivity: tapping skip, and requesting permissions and then reporting all four as denied.
 * assertOpensMain waits until the activity finishes, then checks that the started intent targets
 * MainActivity and carries the same payload. It also checks that UrlContent.SALT was filled from
 * the backend's settings reply.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * J2: "skip" and "permission" (denied) both fetch the branch settings and open MainActivity with
 * the notification payload.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPermissionActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // Cleared so that the later assert proves the value came from this launch's settings
        // request, not from an earlier test.
        UrlContent.SALT = "";
    }

    private static SetPermissionActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPermissionActivity.class);
        intent.putExtra("notificationExtras", "{\"code\":\"W002\"}");
        return Robolectric.buildActivity(SetPermissionActivity.class, intent).setup().get();
    }

    private static void assertOpensMain(SetPermissionActivity activity) {
        // Finishing is the signal that the settings reply arrived and the next screen was started.
        TestBackend.waitFor(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"code\":\"W002\"}", main.getStringExtra("notificationExtras"));
        assertEquals("wc2024salt", UrlContent.SALT);
    }

    @Test
    public void skipFetchesSettingsAndOpensMain() {
        SetPermissionActivity activity = launch();
        activity.findViewById(R.id.tv_skip).performClick();
        assertOpensMain(activity);
    }

    @Test
    public void deniedPermissionsStillOpenMain() {
        SetPermissionActivity activity = launch();
        activity.findViewById(R.id.btn_permission).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request holds four permissions with fine location last; the results array below must
        // have the same length.
        assertEquals(4, request.requestedPermissions.length);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[3]);
        int[] denied = new int[4];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Calling the callback directly plays the part of the system dialog's answer, with every
        // permission refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertOpensMain(activity);
    }
}
