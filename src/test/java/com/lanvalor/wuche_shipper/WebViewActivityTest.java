/*
 * Drives WebViewActivity's WebViewClient by hand to see which urls it keeps and which it passes
 * on. The title and url extras are read on setup. An http url is loaded back into the same view, a
 * tel: url becomes a new-task VIEW intent, and a scheme that no installed app handles is absorbed
 * without closing the screen.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J3: the title and page of the extras; http links stay in the view, tel: goes to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void showsTitleAndPageKeepsHttpLinksAndHandsTelToSystem() {
        String url = UrlContent.AGREEMENT_URL + "8";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "服务协议").putExtra("url", url);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        String privacy = UrlContent.AGREEMENT_URL + "7";
        // False tells the WebView to handle the link itself. The next assertion also shows that
        // the client called loadUrl on the view, and the null check shows that no activity was
        // started.
        assertFalse(client.shouldOverrideUrlLoading(webView, privacy));
        assertEquals(privacy, shadowOf(webView).getLastLoadedUrl());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // True means the client consumed the url. The dial intent carries FLAG_ACTIVITY_NEW_TASK
        // and the raw tel: string as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4001234567"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // No app on the device handles this scheme: the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Returning true here without finishing therefore shows that
        // the client catches that failure.
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        assertFalse(activity.isFinishing());
    }
}
