package com.lanvalor.wuche_shipper.x_base;

import android.app.Application;
import android.content.Context;

/**
 * The application; hands its context to code that has none.
 */
public class WCApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getContext returns null before onCreate has run.
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
