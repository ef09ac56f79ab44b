/*
 * Covers SplashActivity's two paths, chosen by the agree_key string in the wuche_shipper
 * preferences. With the key empty, an agreement popup appears after a delay. Its two links open
 * WebViewActivity with fixed titles and AGREEMENT_URL plus "8" or "7". Reject finishes the splash
 * without starting anything, while agree stores a non-empty key and opens SetPermissionActivity.
 * With a key already stored, the splash fetches settings into UrlContent and opens MainActivity
 * with the notification payload, even when the server address points at a closed port. Finishing
 * the splash during the delay must show no popup at all.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

/**
 * J1: first launch (agreement popup, its links, reject, accept) and later launches (settings
 * fetched, MainActivity opened, also when the server cannot be reached).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * commit() writes synchronously, so the launch that follows reads the new value.
     */
    private static void agreed(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("wuche_shipper", Context.MODE_PRIVATE)
                .edit().putString("agree_key", value).commit();
    }

    private static SplashActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        intent.putExtra("notificationExtras", "{\"code\":\"W001\"}");
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static PopupWindow popupAfterDelay() {
        // The popup appears only after a delay, so the looper is pumped until Robolectric has
        // recorded one.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        // Idling runs any work the click posted before the asserts look at its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchShowsAgreementWhoseLinksOpenPagesAndRejectCloses() {
        agreed("");
        SplashActivity activity = launch();
        PopupWindow popup = popupAfterDelay();

        click(popup, R.id.tv_serviceAgreement);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("服务协议", page.getStringExtra("title"));
        assertEquals(UrlContent.AGREEMENT_URL + "8", page.getStringExtra("url"));

        click(popup, R.id.tv_privacyPolicy);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(UrlContent.AGREEMENT_URL + "7", page.getStringExtra("url"));
        // The links leave the splash open; only reject or agree end it.
        assertFalse(activity.isFinishing());

        click(popup, R.id.btn_reject);
        assertTrue(activity.isFinishing());
        assertFalse(popup.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingDuringTheDelayShowsNoAgreement() throws Exception {
        agreed("");
        // Built without the notification extra, since only the absence of the popup is checked.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().finish();
        controller.pause().stop().destroy();
        // The test relies on 2.5 s of real time outlasting the splash's delay; the looper is then
        // idled so that anything still pending runs before the check.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void acceptStoresAgreementAndOpensPermissions() {
        agreed("");
        SplashActivity activity = launch();
        click(popupAfterDelay(), R.id.btn_agree);

        assertEquals(SetPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("wuche_shipper", Context.MODE_PRIVATE).getString("agree_key", "");
        assertFalse(stored.isEmpty());
    }

    @Test
    public void laterLaunchSetsServerSettingsAndOpensMain() {
        // With a key already stored, the launch takes the settings-and-main path and shows no
        // popup.
        agreed("00");
        UrlContent.SALT = "";
        SplashActivity activity = launch();
        TestBackend.waitFor(activity::isFinishing);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("{\"code\":\"W001\"}", main.getStringExtra("notificationExtras"));
        // These UrlContent values must equal what the backend's settings reply carries.
        assertEquals("wc2024salt", UrlContent.SALT);
        assertEquals("4001234567", UrlContent.TEL_PHONE);
        assertEquals("no", UrlContent.LOGIN_NEED_SMS);
    }

    /** A sandbox of its own, so UrlContent loads afresh there with the address of a closed port. */
    @Test
    @Config(instrumentedPackages = "com.lanvalor.wuche_shipper.common")
    public void laterLaunchOpensMainWhenServerIsDown() throws Exception {
        // Saved so it can be restored in finally, because the property is JVM-wide and other tests
        // read it.
        String server = System.getProperty("wuche.server");
        // Binding port 0 yields a free port; closing the socket at once leaves an address that
        // nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("wuche.server", "http://localhost:" + socket.getLocalPort() + "/");
        }
        try {
            // Proves that UrlContent in this sandbox was loaded with the closed-port address
            // rather than the shared server's address.
            assertFalse(UrlContent.GET_BRANCH_CODE_URL.startsWith(server));
            agreed("00");
            UrlContent.SALT = "";
            SplashActivity activity = launch();
            TestBackend.waitFor(activity::isFinishing);

            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("{\"code\":\"W001\"}", main.getStringExtra("notificationExtras"));
            // SALT stays empty because no settings reply ever arrived.
            assertEquals("", UrlContent.SALT);
        } finally {
            System.setProperty("wuche.server", server);
        }
    }
}
