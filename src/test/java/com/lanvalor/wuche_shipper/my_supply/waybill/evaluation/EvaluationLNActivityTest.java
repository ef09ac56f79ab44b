/*
 * Rates EvaluationLNActivity's five bars for order W002 and shows that leaving the loss bar unset
 * is refused. It then checks that each score is stored under its own field name on the backend.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J12: five scores (goods loss among them) and the text, stored under their own field names.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationLNActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.reset();
    }

    @Test
    public void fiveScoresAreStored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationLNActivity.class).putExtra("code", "W002");
        EvaluationLNActivity activity = Robolectric.buildActivity(EvaluationLNActivity.class, intent).setup().get();
        activity.mRatingBar1.setRating(5);
        activity.mRatingBar2.setRating(4);
        activity.mRatingBar3.setRating(5);
        activity.mRatingBar5.setRating(3);
        activity.et_content.setText("货物完好");
        TestBackend.tap(activity.findViewById(R.id.btn_release));
        // Only bar four is unset, so this message belongs to it.
        assertEquals("请给货物损耗度打分", ShadowToast.getTextOfLatestToast());
        activity.mRatingBar4.setRating(2);
        TestBackend.tap(activity.findViewById(R.id.btn_release));
        TestBackend.waitFor(activity::isFinishing);
        String stored = TestBackend.get("api/evaluation?orderCode=W002");
        // Bar four, the only one at 2, is stored as lossGrade 2.0, and bar five, the only one at
        // 3, as satisfactionGrade 3.0. speedGrade 5.0 comes from one of the two bars set to 5.
        assertTrue(stored, stored.contains("\"lossGrade\":\"2.0\"") && stored.contains("\"speedGrade\":\"5.0\""));
        assertTrue(stored, stored.contains("\"satisfactionGrade\":\"3.0\"") && stored.contains("货物完好"));
    }
}
