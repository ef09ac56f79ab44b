/*
 * Opens WebActivity with a url extra and checks, through Robolectric's shadow of its bridge web
 * view, that exactly that url was the last one loaded.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J21: the page of the "url" extra is loaded in the bridge web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void loadsUrlInBridgeWebView() {
        String url = UrlContent.AGREEMENT_URL + "7";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        // setup() runs the activity through create, start and resume, so any load done in those
        // callbacks has happened before the assertion.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(url, shadowOf(activity.mBridgeWebView).getLastLoadedUrl());
    }
}
