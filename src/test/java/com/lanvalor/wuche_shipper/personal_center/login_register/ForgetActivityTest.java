/*
 * Checks that ForgetActivity opens ForgetUploadImageActivity for its image rows and marks a row
 * once an image is uploaded. The upload screen is built by hand from the captured intent, and its
 * result is passed back with receiveResult. The same form then checks that the show-password box
 * toggles masking on the new password field.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadImageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J17: the form's image rows go through ForgetUploadImageActivity; the passwords can be shown. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
        // The upload screen signs its request with this static salt. The test expects the upload
        // to succeed, so the value must be one the backend accepts.
        UrlContent.SALT = "wc2024salt";
    }

    @Test
    public void uploadedImageMarksItsRowAndPasswordsCanBeShown() throws Exception {
        ForgetActivity form = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        TestBackend.tap(form.findViewById(R.id.ll_image2));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ForgetUploadImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // Row 2 opens the screen with type 1 and no url, because nothing has been uploaded for it
        // yet.
        assertEquals(1, request.intent.getIntExtra("type", -1));
        assertEquals(null, request.intent.getStringExtra("url"));

        ForgetUploadImageActivity upload = Robolectric.buildActivity(ForgetUploadImageActivity.class, request.intent).setup().get();
        TestBackend.tap(upload.findViewById(R.id.btn_uploadImg));
        // pickImage supplies the chosen file's content. The screen finishes once its upload has
        // answered.
        UploadImageActivityTest.pickImage("back of the id card");
        TestBackend.waitFor(upload::isFinishing);
        Intent result = shadowOf(upload).getResultIntent();
        shadowOf(form).receiveResult(request.intent, shadowOf(upload).getResultCode(), result);
        // Only the row whose request was answered turns to "uploaded"; row 1 still shows "not
        // uploaded".
        assertEquals("已上传", ((TextView) form.findViewById(R.id.tv_text2)).getText().toString());
        assertEquals("未上传", ((TextView) form.findViewById(R.id.tv_text1)).getText().toString());

        TestBackend.tap(form.findViewById(R.id.ll_image2));
        // Opening the row again passes the uploaded url back in, so the screen starts from the
        // existing image.
        assertEquals(result.getStringExtra("url"),
                shadowOf(form).getNextStartedActivityForResult().intent.getStringExtra("url"));

        EditText password = form.findViewById(R.id.et_newPassword2);
        // Each click flips the mask. The first click shows the text, and the second restores
        // PasswordTransformationMethod.
        form.findViewById(R.id.cb_show_password).performClick();
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        form.findViewById(R.id.cb_show_password).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
