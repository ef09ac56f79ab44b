/*
 * Fills EvaluationActivity through its package-visible fields and the shared Pick helper. It then
 * taps release and reads the outcome from the latest toast and from the backend's stored
 * evaluation for order W001. The image grid keeps a trailing add cell, marked by an empty string,
 * until nine images fill it.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.my_supply.Pick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J11: scores in screen order and the text are required; images are uploaded into the grid (9 at
 * most); the comment is stored on the server and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    private EvaluationActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("code", "W001");
        activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
    }

    private String release() {
        TestBackend.tap(activity.findViewById(R.id.btn_release));
        // If the tap shows no toast, the previous toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void commentWithImageIsStored() {
        activity.mRatingBar1.setRating(4);
        activity.mRatingBar2.setRating(5);
        activity.mRatingBar3.setRating(3);
        activity.mRatingBar4.setRating(5);
        activity.et_content.setText("准时送达");
        Pick.image(activity.mRecyclerView, 0);
        // The url is added to images only once its upload finishes, so release waits for it.
        TestBackend.waitFor(() -> activity.images.size() == 1);
        release();
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        String stored = TestBackend.get("api/evaluation?orderCode=W001");
        // A rating of 4 on the first bar is stored as the string 4.0 under serviceGrade, next to
        // the uploaded image's url.
        assertTrue(stored, stored.contains("\"serviceGrade\":\"4.0\"") && stored.contains("\"imageUrl\":\"" + activity.images.get(0) + "\""));
    }

    @Test
    public void firstMissingScoreThenTextIsReported() {
        assertEquals("请给服务态度打分", release());
        activity.mRatingBar1.setRating(4);
        activity.mRatingBar3.setRating(4);
        activity.mRatingBar4.setRating(4);
        // Bars three and four are set but bar two is not, so this message shows that the checks
        // run in screen order.
        assertEquals("请给配送速度打分", release());
        activity.mRatingBar2.setRating(4);
        assertEquals("请填写评论内容", release());
    }

    @Test
    public void nineImagesDropTheAddCellAndADeleteBringsItBack() {
        for (int i = 0; i < 9; i++) {
            int count = i + 1;
            Pick.image(activity.mRecyclerView, i);
            TestBackend.waitFor(() -> activity.images.size() == count);
        }
        // With nine images there is no add cell, so the item count equals the image count.
        assertEquals(9, activity.mRecyclerView.getAdapter().getItemCount());
        Pick.cell(activity.mRecyclerView, 3, R.id.iv_delete).performClick();
        assertEquals(8, activity.images.size());
        assertEquals(9, activity.mRecyclerView.getAdapter().getItemCount());
        // Deleting one image keeps nine items because the empty add cell returns as the last
        // entry.
        assertEquals("", activity.mList.get(8));
    }
}
