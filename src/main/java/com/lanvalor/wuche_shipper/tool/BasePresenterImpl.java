/*
 * Carries out requests in the background and returns the replies to the main thread. The four HTTP
 * methods all go through request(), which copies the params and headers and runs the model's
 * blocking call on a shared thread pool. It then posts the result to the main looper, where
 * deliver() picks the BaseView callback by the caller's code. Any number of presenters share the
 * pool and the handler.
 */
package com.lanvalor.wuche_shipper.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a request off the main thread and hands the reply to the view on it: code 200 to success,
 * 201 to refresh, 202 to loadMore and any other code to others. A network error, or a non-zero
 * status for 200, 201 and 202, goes to failed.
 */
public class BasePresenterImpl {
    /**
     * Creates threads on demand and reuses idle ones, so requests run in parallel rather than one
     * after another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so every view callback runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BaseView<String> mView;
    private final BaseModelImpl mModel;

    /**
     * The context argument is not stored.
     */
    public BasePresenterImpl(Context context, BaseView<String> view, BaseModelImpl model) {
        mView = view;
        mModel = model;
    }

    public void getData(String url, HttpParams params, HttpHeaders headers, int code) {
        request("GET", url, params, headers, code);
    }

    public void postData(String url, HttpParams params, HttpHeaders headers, int code) {
        request("POST", url, params, headers, code);
    }

    public void putData(String url, HttpParams params, HttpHeaders headers, int code) {
        request("PUT", url, params, headers, code);
    }

    public void deleteData(String url, HttpParams params, HttpHeaders headers, int code) {
        request("DELETE", url, params, headers, code);
    }

    /**
     * Returns at once. The view hears the outcome later, and always in exactly one callback.
     */
    private void request(final String method, final String url, HttpParams params, HttpHeaders headers, final int code) {
        // The shared params are copied now, as callers clear and refill them for the next request.
        final HttpParams copy = new HttpParams();
        copy.urlParamsMap.putAll(params.urlParamsMap);
        copy.fileParamsMap.putAll(params.fileParamsMap);
        final HttpHeaders headersCopy = new HttpHeaders();
        headersCopy.headersMap.putAll(headers.headersMap);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String json;
                try {
                    // A blocking call that runs on the pool thread, never on the main thread.
                    json = mModel.request(method, url, copy, headersCopy);
                } catch (Exception e) {
                    // Some exceptions have no message. toString() still gives the view a non-null
                    // text, such as the exception's class name.
                    final String message = e.getMessage() == null ? e.toString() : e.getMessage();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            mView.failed(message);
                        }
                    });
                    return;
                }
                // A final copy of json so that the anonymous Runnable can capture it.
                final String reply = json;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(reply, code);
                    }
                });
            }
        });
    }

    /**
     * Always runs on the main thread. For example, code 300 goes straight to others with the raw
     * JSON, and its status field is never read.
     */
    private void deliver(String json, int code) {
        if (code != 200 && code != 201 && code != 202) {
            mView.others(json, code);
            return;
        }
        BaseBean bean;
        try {
            // Parses only the common status and msg fields. The view receives the full JSON for
            // its own parsing.
            bean = JsonUtils.GsonToBean(json, BaseBean.class);
        } catch (RuntimeException e) {
            // A reply that is not valid JSON is reported with the parser's message.
            mView.failed(e.getMessage());
            return;
        }
        // For example, {"status":1,"msg":"x"} sent with code 200 calls failed("x"). A null result,
        // such as from an empty reply, gives failed("").
        if (bean == null || bean.status != 0) {
            mView.failed(bean == null ? "" : bean.msg);
        } else if (code == 200) {
            mView.success(json);
        } else if (code == 201) {
            mView.refresh(json);
        } else {
            mView.loadMore(json);
        }
    }
}
