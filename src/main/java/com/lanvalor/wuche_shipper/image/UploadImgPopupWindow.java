/*
 * Routes all three option taps through onClick, which reports a code for two of them and then
 * dismisses the popup every time.
 */
package com.lanvalor.wuche_shipper.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Bottom popup for an uploaded image: reports Integer 0 to pick the image again, Integer 1 to view
 * it large; cancel only closes.
 */
public class UploadImgPopupWindow extends BasePopupWindow {

    public UploadImgPopupWindow(Activity activity) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.tv_reselect).setOnClickListener(this);
        view.findViewById(R.id.tv_viewLarge).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_upload_img;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reselect) {
            report(0);
        } else if (id == R.id.tv_viewLarge) {
            report(1);
        }
        // Dismissal comes after the report for every tap, including cancel and taps made with no
        // listener set.
        dismiss();
    }

    private void report(Integer choice) {
        // With no listener set, the choice is dropped; the popup still closes.
        if (mClickListener != null) {
            mClickListener.onClickListener(choice);
        }
    }
}
