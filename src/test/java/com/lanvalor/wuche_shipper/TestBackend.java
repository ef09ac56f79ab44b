package com.lanvalor.wuche_shipper;

import android.view.View;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Test helper: one backend stand-in per JVM (its address in the system property "wuche.server",
 * which UrlContent reads), reseeded and read over HTTP so it works from every Robolectric sandbox.
 */
public class TestBackend {
    /**
     * Static fields are per sandbox, so this is set only in the sandbox that started the server.
     * Others find it through the system property.
     */
    private static BackendServer server;

    /** Call in @Before, before any app class reads UrlContent. */
    public static synchronized void start() {
        // The system property is the guard, not the field: it is JVM-wide, while each sandbox has
        // its own copy of this class.
        if (System.getProperty("wuche.server") == null) {
            server = BackendServer.start(0);
            System.setProperty("wuche.server", "http://localhost:" + server.port() + "/");
        }
        // Opened again on every start, since a previous test can leave them shut.
        openTapGuards();
        // Glide keeps one instance bound to the first test's application.
        Glide.tearDown();
    }

    /**
     * Taps a view as a person would, past the double-tap guards of ButterKnife and the picture
     * selector, whose static state outlives a tap under Robolectric's paused clock.
     */
    public static void tap(View view) {
        // Idling first runs work posted by the previous tap before the guards are opened.
        ShadowLooper.idleMainLooper();
        openTapGuards();
        view.performClick();
    }

    /** Stands in for the person picking the file in the picture selector the screen opened. */
    public static void pick(File file) {
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        // Calls the callback the selector was configured with, so a screen must have opened the
        // selector first.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static void openTapGuards() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Half of Long.MIN_VALUE puts the last click far in the past. A current millisecond
            // time minus it stays below Long.MAX_VALUE, whereas subtracting Long.MIN_VALUE itself
            // would wrap negative.
            lastClick.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Reseeds the server's state from its data file (POST /test/reset, served to tests only). */
    public static void reset() {
        String reply = request("POST", "test/reset");
        // A reply without "status":0 means the data was not reseeded, and the test stops here.
        if (!reply.contains("\"status\":0")) throw new AssertionError("backend reset refused: " + reply);
    }

    /** Has the server refuse the next request for path (e.g. "api/fieldFrom") with status 1. */
    public static void failNext(String path) {
        request("POST", "test/fail?path=" + path);
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, because Robolectric's paused clock does not move
        // while the test waits.
        long end = Instant.now().toEpochMilli() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (Instant.now().toEpochMilli() > end) throw new AssertionError("condition not met within 15 s");
            try {
                // The short sleep lets background threads, such as HTTP callbacks, make progress
                // between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The body of a GET of pathAndQuery (e.g. "api/waybill/W001") on the server. */
    public static String get(String pathAndQuery) {
        return request("GET", pathAndQuery);
    }

    public static String request(String method, String pathAndQuery) {
        try {
            // A leading slash is dropped, since the base address already ends in one.
            URL url = new URL(System.getProperty("wuche.server") + pathAndQuery.replaceFirst("^/", ""));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            // A status of 400 or above throws from getInputStream and fails as an IOException
            // below.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError("backend request failed: " + pathAndQuery, e);
        }
    }
}
