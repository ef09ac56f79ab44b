/*
 * Loads the page named by the "url" extra into the bridge web view in initView; the screen does
 * nothing else with the page.
 */
package com.lanvalor.wuche_shipper;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * Shows the page of the "url" extra in a BridgeWebView.
 */
public class WebActivity extends WCBaseActivity {

    @BindView(R.id.bridge_web)
    BridgeWebView mBridgeWebView;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mBridgeWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
