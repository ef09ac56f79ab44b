/*
 * Runs ForgetUploadImageActivity with a chosen salt and picks an image. The test then checks
 * whether the backend took the upload. The accepted case reads the salt the backend itself
 * publishes, and the refused case uses a salt that does not match it. Success is checked with
 * UploadImageActivityTest's shared helpers.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadImageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16: the forgot-password upload is signed with md5(yyyyMMddHH + SALT). */
@RunWith(RobolectricTestRunner.class)
public class ForgetUploadImageActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
    }

    /**
     * SALT is static and the activity signs with it, so it is set before the activity is built.
     * Type 3 and the licence title mirror what the form passes for that row.
     */
    private static ForgetUploadImageActivity pickWithSalt(String salt, String content) throws Exception {
        UrlContent.SALT = salt;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetUploadImageActivity.class)
                .putExtra("title", "营业执照").putExtra("type", 3);
        ForgetUploadImageActivity activity = Robolectric.buildActivity(ForgetUploadImageActivity.class, intent).setup().get();
        TestBackend.tap(activity.findViewById(R.id.btn_uploadImg));
        UploadImageActivityTest.pickImage(content);
        return activity;
    }

    @Test
    public void imageSignedWithTheSettingsSaltIsUploaded() throws Exception {
        // The salt comes from the settings reply's data.salt, so the test keeps working whatever
        // salt the backend is seeded with.
        String settings = TestBackend.get("api/branch/setting");
        String salt = JsonParser.parseString(settings).getAsJsonObject()
                .getAsJsonObject("data").get("salt").getAsString();
        ForgetUploadImageActivity activity = pickWithSalt(salt, "business licence");
        UploadImageActivityTest.assertUploaded(activity, "business licence");
    }

    @Test
    public void uploadSignedWithAWrongSaltIsRefused() throws Exception {
        ForgetUploadImageActivity activity = pickWithSalt("not-the-salt", "business licence");
        // A refused sign shows only the server's message. The screen stays open and sets no
        // result, so the form would see no upload.
        TestBackend.waitFor(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
