/*
 * Shows a web page on a portrait screen whose title and address come from the "title" and "url"
 * intent extras; the back icon finishes it. A WebViewClient keeps http and https links in the
 * view, hands tel: and other schemes to the system, and cancels pages with certificate errors.
 * isLoadUrl is shared between link handling and page start, so the first started page is reloaded
 * at most once.
 */
package com.lanvalor.wuche_shipper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Set by the first intercepted link or the first page start; once it is true, onPageStarted no
     * longer reloads.
     */
    boolean isLoadUrl = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webView);
        View iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);

        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String url = getIntent().getStringExtra("url");

        WebSettings settings = webView.getSettings();
        // let JS open windows
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // compatible screen size
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // no cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage API
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                isLoadUrl = true;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // The link is loaded in this same view, and returning false also lets the
                    // WebView handle it.
                    view.loadUrl(url);
                    return false;
                } else if (url.startsWith("tel:")) {
                    // tel: links go to whatever app handles ACTION_VIEW for them; if there is
                    // none, the exception is logged and the page stays.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any other scheme is handed to the system; with no app to handle it, the link
                // does nothing and the page stays.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only the first page start before any link is taken reloads its URL; the flag is
                // set first so that the reload's own start passes through.
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }


        });
        // Starts the first load; its page start triggers the single reload in onPageStarted.
        webView.loadUrl(url);

    }
}
