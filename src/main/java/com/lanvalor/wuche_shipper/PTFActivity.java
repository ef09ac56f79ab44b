/*
 * Downloads the PDF named by the "url" extra into a fixed cache file on a worker thread, then
 * shows it in mPDFView on the UI thread. initView shows the progress dialog before the thread
 * starts, and the posted runnable hides it whether the download succeeded or not. download reports
 * every failure as false, which becomes a toast instead of a load.
 */
package com.lanvalor.wuche_shipper;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the PDF document of the "url" extra: it is downloaded to a file off the main thread, then
 * handed to mPDFView.
 */
public class PTFActivity extends WCBaseActivity {

    @BindView(R.id.pdfView)
    PDFView mPDFView;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_ptf;
    }

    @Override
    protected void initView() {
        final String url = getIntent().getStringExtra("url");
        // The same cache file name is used on each open, so a new download overwrites the previous
        // document.
        final File file = new File(getCacheDir(), "document.pdf");
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                // Dialog, toast and view calls must run on the main thread, hence the hop back
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        if (ok) {
                            mPDFView.fromFile(file).load();
                        } else {
                            toastShow("文件加载失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true only after a 200 reply has been copied to file in 8 KB chunks. Any other
     * status, or any exception while connecting or copying, returns false. try-with-resources
     * closes both streams.
     */
    private boolean download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
