/*
 * Drives PaymentConfirmPopupWindow against the test backend; show() builds the popup from an
 * ApplyPaymentBean parsed from JSON and displays it over a bare activity. The first test checks
 * the shown message and amount. It also checks that confirming with no template chosen toasts a
 * prompt and keeps the popup open. Choosing position 1 must then post taskTemplateId 12 and leave
 * the spinner unchanged. The second test makes the template list request, and then the payment
 * request, fail once each and checks that the server's message is toasted both times.
 */
package com.lanvalor.wuche_shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvalor.wuche_shipper.my_supply.waybill.ApplyPaymentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * J5: the popup shows the application, loads the company's templates, refuses a confirm without
 * one and posts the chosen one; the reply is toasted and leaves the spinner as it was. A refused
 * template list or payment shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentConfirmPopupWindowTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static PaymentConfirmPopupWindow show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentConfirmPopupWindow popup = new PaymentConfirmPopupWindow(activity);
        // payType, totalAmount and code sit under "data"; a totalAmount of 120.5 is expected back
        // on screen as "120.5 元".
        popup.setData(new Gson().fromJson("{\"msg\":\"确认支付运费\",\"companyCode\":\"C001\","
                + "\"data\":{\"payType\":\"1\",\"totalAmount\":\"120.5\",\"code\":\"W001\"}}", ApplyPaymentBean.class));
        // Showing the popup over the decor view makes its views clickable and lets isShowing
        // report true.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popup;
    }

    @Test
    public void confirmPostsChosenTemplate() {
        PaymentConfirmPopupWindow popup = show();
        View view = popup.getContentView();
        assertEquals("确认支付运费", ((TextView) view.findViewById(R.id.tv_freight)).getText().toString());
        assertEquals("120.5 元", ((TextView) view.findViewById(R.id.tv_paid)).getText().toString());

        view.findViewById(R.id.btn_determine).performClick();
        assertEquals("请选择结算类型", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        Spinner spinner = view.findViewById(R.id.spTestSubject);
        // The templates load asynchronously, so the spinner only gets an adapter once the reply
        // has been handled on the main looper.
        TestBackend.waitFor(() -> spinner.getAdapter() != null);
        spinner.setSelection(1);
        // Idling lets the spinner deliver its selection callback before the confirm click reads
        // the choice.
        ShadowLooper.idleMainLooper();
        view.findViewById(R.id.btn_determine).performClick();
        assertFalse(popup.isShowing());
        TestBackend.waitFor(() -> "付款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Two entries remain and position 1 is still selected, which shows that the reply did not
        // rebuild the spinner.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals(1, spinner.getSelectedItemPosition());
        // Reads the stored application back from the backend to see which template id was sent.
        assertTrue(TestBackend.get("api/payment/apply").contains("\"taskTemplateId\":\"12\""));
    }

    @Test
    public void refusedTemplateListAndPaymentAreShown() {
        // Reseeds the backend first so that an application stored by the other test cannot satisfy
        // the final check.
        TestBackend.reset();
        TestBackend.failNext("api/taskTemplate/list");
        Spinner refused = show().getContentView().findViewById(R.id.spTestSubject);
        TestBackend.waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused list, the spinner never receives an adapter.
        assertNull(refused.getAdapter());

        // Clears the earlier toast so that the next wait can only be satisfied by the payment
        // failure's message.
        ShadowToast.reset();
        View view = show().getContentView();
        Spinner spinner = view.findViewById(R.id.spTestSubject);
        TestBackend.waitFor(() -> spinner.getAdapter() != null);
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        TestBackend.failNext("api/payment/apply");
        view.findViewById(R.id.btn_determine).performClick();
        TestBackend.waitFor(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The refused payment leaves no stored application carrying a template id.
        assertFalse(TestBackend.get("api/payment/apply").contains("taskTemplateId"));
    }
}
