/*
 * Base class for the app's screens. onCreate sets the subclass's layout, binds ButterKnife views
 * and then calls initView, in that order. It also offers a reusable loading dialog, toasts,
 * navigation, Glide loading, permission checks, location tracking into static fields, and text and
 * date helpers. The location fields are static and shared by every activity. Whichever fix arrives
 * last wins.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasesActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: content view, view binding, title bar, dialogs, toasts, permissions,
 * location and small text and date helpers.
 */
public abstract class WCBaseActivity extends BasesActivity implements View.OnClickListener {

    /**
     * These are written only by setLocation. They are 0, 0 and "" until the first fix arrives.
     */
    public static double mLongitude;
    public static double mLatitude;
    public static String mAddress = "";

    /**
     * Default options for glide(), with a placeholder while loading and another image on error.
     */
    protected RequestOptions mOptions = new RequestOptions()
            .placeholder(R.mipmap.default4)
            .error(R.mipmap.default5);

    /**
     * Created on the first show and reused, so each activity has at most one loading dialog.
     */
    private Dialog mDialog;
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;

    protected abstract int getContentViewX();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind before initView, so that @BindView fields
        // are non-null inside initView.
        setContentView(getContentViewX());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick call super so this back-arrow handling still runs.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Requires the layout to contain tv_title and iv_back. Otherwise findViewById returns null and
     * this call throws.
     */
    protected void appBar(String title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    protected void showDialog() {
        showLoading(false);
    }

    protected void hideDialog() {
        hideLoading();
    }

    protected void showDialogCancelable() {
        showLoading(true);
    }

    protected void hideDialogCancelable() {
        hideLoading();
    }

    /**
     * Sets cancelability again on every call, so the same dialog can switch between cancelable and
     * blocking modes.
     */
    private void showLoading(boolean cancelable) {
        if (mDialog == null) {
            mDialog = new Dialog(this);
            mDialog.setContentView(new ProgressBar(this));
        }
        mDialog.setCancelable(cancelable);
        // Does not show the dialog on a finishing activity, and does not show it twice.
        if (!isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * The bundle is optional, and null adds no extras.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void glide(String url, ImageView imageView, RequestOptions options) {
        Glide.with(this).load(url).apply(options).into(imageView);
    }

    /**
     * True when every permission is already granted; otherwise asks for the missing ones and
     * returns false, the answer arriving in onRequestPermissionsResult.
     */
    protected boolean wCRequestPower(String[] permissions) {
        // For example, with two permissions where one is granted, only the missing one is
        // requested and the call returns false.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Always uses request code 1, so subclasses must check for 1 in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        return false;
    }

    /**
     * Keeps mLongitude, mLatitude and mAddress up to date from the framework's location service.
     */
    @SuppressLint("MissingPermission")
    protected void startMap(Context context) {
        // Uses the application context so the location service and Geocoder keep no reference to
        // the activity.
        final Context appContext = context.getApplicationContext();
        mLocationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                setLocation(appContext, location);
            }
        };
        try {
            // Only enabled providers are used. A last known fix fills the fields at once, before
            // any update arrives.
            for (String provider : mLocationManager.getProviders(true)) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null) {
                    setLocation(appContext, last);
                }
                // Asks for updates at most every 5000 ms and 10 m, delivered on the main looper.
                // Updates continue until stopLocation is called.
                mLocationManager.requestLocationUpdates(provider, 5000, 10, mLocationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Thrown when location permission is missing. The fields then keep their old values.
            e.printStackTrace();
        }
    }

    /**
     * Static because it writes the shared static fields.
     */
    private static void setLocation(Context context, Location location) {
        mLongitude = location.getLongitude();
        mLatitude = location.getLatitude();
        try {
            // Asks for one address in the Chinese locale, a blocking lookup on the caller's
            // thread.
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(mLatitude, mLongitude, 1);
            // If no address line is found, the previous mAddress is kept.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                mAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if startMap was never called.
     */
    protected void stopLocation() {
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * Keeps at most the given number of digits after the decimal point.
     */
    protected void setEditText(final EditText editText, final int decimals) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // For example, with decimals 2 and "12.3456": dot is 2, 7-2-1 = 4 > 2, so it
                // deletes from index 5 and leaves "12.34". The delete fires this watcher again,
                // and the check is then false.
                if (dot >= 0 && text.length() - dot - 1 > decimals) {
                    s.delete(dot + decimals + 1, text.length());
                }
            }
        });
    }

    protected String getStringText(String text) {
        // Turns null into "" so it can be passed to setText.
        return text == null ? "" : text;
    }

    protected String getETString(EditText editText) {
        // Trims spaces at both ends, which is why a blank entry counts as empty.
        return editText.getText().toString().trim();
    }

    /**
     * A new format object is made on each call, giving year-month-day hour:minute.
     */
    protected String getTimeMinute(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    protected String getTimeSecond(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * Static, so code without an activity can call it. It formats the date only.
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
