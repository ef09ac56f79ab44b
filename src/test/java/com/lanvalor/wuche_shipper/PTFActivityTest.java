/*
 * Uploads a small PDF to the backend's upload endpoint and passes the returned data value to
 * PTFActivity as the "url" extra. The test then waits until the activity hands a downloaded file
 * to its PDFView. Because the view's native renderer is unavailable here, handedOver finds that
 * file by reading the view's private fields through reflection. Finally the test asserts that the
 * file sits directly in the activity's cache directory and holds exactly the uploaded bytes.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonParser;
import com.lanvalor.wuche_shipper.common.UrlContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * J20: the document at the "url" extra is downloaded and handed to mPDFView. PDFView's native
 * renderer does not load here, so the test reads the file source the view was given.
 */
@RunWith(RobolectricTestRunner.class)
public class PTFActivityTest {

    /**
     * Encoded as US-ASCII so the bytes are the same on every platform charset; the final check
     * compares them byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Posts the bytes as multipart field "file" with file name contract.pdf and returns the "data"
     * string from the JSON reply, which the test then uses as the download address.
     */
    private static String upload() throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "contract.pdf", RequestBody.create(MediaType.parse("application/pdf"), PDF)).build();
        // try-with-resources closes the response, and with it the body, once the string has been
        // read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(UrlContent.UPLOAD_IMAGE_URL).post(body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").getAsString();
        }
    }

    /**
     * Looks only at fields declared on the object's exact runtime class, so an inherited field
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The file mPDFView was given: in its decoding task, or its waiting configurator before it has a size. */
    private static File handedOver(PDFView view) throws Exception {
        Object task = field(view, "decodingAsyncTask");
        // A null task and a task with a null docSource both fall through to the waiting
        // configurator.
        Object source = task != null ? field(task, "docSource") : null;
        Object waiting = field(view, "waitingDocumentConfigurator");
        if (source == null && waiting != null) {
            source = field(waiting, "documentSource");
        }
        // Null means nothing has been handed over yet, and waitFor keeps polling on that.
        return source == null ? null : (File) field(source, "file");
    }

    @Test
    public void downloadsDocumentAndHandsItToPdfView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PTFActivity.class).putExtra("url", upload());
        PTFActivity activity = Robolectric.buildActivity(PTFActivity.class, intent).setup().get();

        TestBackend.waitFor(() -> {
            try {
                return handedOver(activity.mPDFView) != null;
            } catch (Exception e) {
                // Wrapped because BooleanSupplier cannot throw checked exceptions; a missing field
                // fails the test at once instead of running until the 15 s timeout.
                throw new AssertionError(e);
            }
        });
        File file = handedOver(activity.mPDFView);
        assertEquals(activity.getCacheDir(), file.getParentFile());
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));
    }
}
