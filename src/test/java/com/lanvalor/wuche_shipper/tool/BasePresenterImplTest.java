/*
 * Checks that BasePresenterImpl routes each reply of getData to the BaseView handler chosen by the
 * request code, on the main looper. The view records every call as "handler:reply" in calls, and
 * call() clears that list and waits for the first entry. Replies with a refused status go to
 * failed for codes 200 to 202 but to others for other codes. Network errors go to failed.
 */
package com.lanvalor.wuche_shipper.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvalor.wuche_shipper.TestBackend;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The presenter hands each reply to the handler its code names, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterImplTest {

    /**
     * Each handler call is appended as "handler:reply". For others, the code is part of the
     * handler name, so others7 and others10 stay apart.
     */
    private final List<String> calls = new ArrayList<>();
    private BasePresenterImpl presenter;

    @Before
    public void setUp() {
        TestBackend.start();
        presenter = new BasePresenterImpl(RuntimeEnvironment.getApplication(), new BaseView<String>() {
            public void success(String o) { record("success", o); }
            public void failed(String o) { record("failed", o); }
            public void refresh(String o) { record("refresh", o); }
            public void loadMore(String o) { record("loadMore", o); }
            public void others(String o, int code) { record("others" + code, o); }
        }, new BaseModelImpl());
    }

    private void record(String handler, String reply) {
        // The check runs on whatever thread delivers the reply. If that is not the main thread,
        // the assertion throws before the call is recorded, so call() never sees a reply for it.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        calls.add(handler + ":" + reply);
    }

    /**
     * Only the first recorded call is returned. The last test checks the count separately to catch
     * a second handler.
     */
    private String call(String url, int code) {
        calls.clear();
        presenter.getData(url, new HttpParams(), new HttpHeaders(), code);
        TestBackend.waitFor(() -> !calls.isEmpty());
        return calls.get(0);
    }

    @Test
    public void eachCodeReachesItsHandler() {
        // Code 200 goes to success, 201 to refresh, 202 to loadMore, and any other code, such as
        // 7, to others with that code.
        assertTrue(call(UrlContent.GET_BRANCH_CODE_URL, 200).startsWith("success:{\"status\":0"));
        assertTrue(call(UrlContent.GET_BRANCH_CODE_URL, 201).startsWith("refresh:"));
        assertTrue(call(UrlContent.GET_BRANCH_CODE_URL, 202).startsWith("loadMore:"));
        assertTrue(call(UrlContent.GET_BRANCH_CODE_URL, 7).startsWith("others7:"));
    }

    @Test
    public void refusalsAndNetworkErrorsGoToFailed() {
        // the server refuses a preview without type: its msg, not the data, reaches failed
        String refused = call(UrlContent.PREVIEW_URL, 200);
        assertTrue(refused, refused.startsWith("failed:") && !refused.contains("status"));
        // others handlers read the status themselves, so a refusal still goes there
        assertTrue(call(UrlContent.PREVIEW_URL, 10).startsWith("others10:{\"status\":1"));
        // Nothing listens on port 1, so the connection fails. Exactly one call, to failed, must
        // follow.
        assertTrue(call("http://localhost:1/", 200).startsWith("failed:"));
        assertEquals(1, calls.size());
    }
}
