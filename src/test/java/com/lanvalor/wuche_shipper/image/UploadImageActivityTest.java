/*
 * Checks UploadImageActivity in its two starting states, without and with an existing image url.
 * Without a url, the button goes straight to the picture picker and the picked file is uploaded.
 * With one, it opens a popup whose entries view the image full size or pick again. The public
 * helpers let other screens fake a pick and verify the upload the same way.
 */
package com.lanvalor.wuche_shipper.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** J10: the certification image screen, its sample, its upload and its two button branches. */
@RunWith(RobolectricTestRunner.class)
public class UploadImageActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** Stands in for the person picking: hands the registered listener a compressed image file. */
    public static void pickImage(String content) throws Exception {
        // Writing known text into the file lets assertUploaded compare the stored bytes with it as
        // a string.
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        TestBackend.pick(file);
    }

    /** Waits for the screen to finish with 108 and checks the server stores the content at that url. */
    public static void assertUploaded(Activity activity, String content) {
        TestBackend.waitFor(activity::isFinishing);
        assertEquals(108, shadowOf(activity).getResultCode());
        String url = shadowOf(activity).getResultIntent().getStringExtra("url");
        String base = System.getProperty("wuche.server");
        // The url must lie under base plus files/, so cutting off the base leaves the relative
        // path that TestBackend.get takes.
        assertTrue(url, url.startsWith(base + "files/"));
        // Comparing the fetched body with the content shows that the file's bytes reached the
        // server, not just a url.
        assertEquals(content, TestBackend.get(url.substring(base.length())));
    }

    private static UploadImageActivity launch(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImageActivity.class)
                .putExtra("title", "身份证正面").putExtra("type", 0).putExtra("url", url);
        return Robolectric.buildActivity(UploadImageActivity.class, intent).setup().get();
    }

    @Test
    public void pickedImageIsUploadedAndItsUrlReturned() throws Exception {
        UploadImageActivity activity = launch(null);
        Button button = activity.findViewById(R.id.btn_uploadImg);
        assertEquals("上传图片", button.getText().toString());
        ImageView image = activity.findViewById(R.id.iv_image);
        Drawable placeholder = image.getDrawable();
        // The image view starts with one drawable, and the test waits until the sample replaces
        // it.
        TestBackend.waitFor(() -> image.getDrawable() != placeholder);

        TestBackend.tap(button);
        // With no url there is no popup, and the tap directly starts an activity in the picker
        // library's package.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.luck.picture.lib"));
        pickImage("front of the id card");
        assertUploaded(activity, "front of the id card");
    }

    @Test
    public void withUrlTheButtonOpensThePopupInsteadOfThePicker() throws Exception {
        String url = System.getProperty("wuche.server") + "files/goods.png";
        UploadImageActivity activity = launch(url);
        Button button = activity.findViewById(R.id.btn_uploadImg);
        // An existing url changes the button's label, and the tap below opens the popup without
        // starting anything.
        assertEquals("查看/修改认证图片", button.getText().toString());

        TestBackend.tap(button);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        popup.getContentView().findViewById(R.id.tv_viewLarge).performClick();
        // Choosing view large dismisses the popup before opening the pager with a one-element
        // list.
        assertFalse(popup.isShowing());
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(Collections.singletonList(url), pager.getSerializableExtra("imageList"));

        // The same popup is shown again, and its reselect entry leads to the picker as in the
        // no-url case.
        TestBackend.tap(button);
        TestBackend.tap(popup.getContentView().findViewById(R.id.tv_reselect));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.luck.picture.lib"));
    }
}
