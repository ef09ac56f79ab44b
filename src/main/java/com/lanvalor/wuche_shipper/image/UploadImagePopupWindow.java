package com.lanvalor.wuche_shipper.image;

import android.app.Activity;

/**
 * Popup for a filled photo slot: reports Integer 0 to pick again, 1 to view it large.
 */
public class UploadImagePopupWindow extends UploadImgPopupWindow {

    public UploadImagePopupWindow(Activity activity) {
        // Adds nothing, so its layout, choices and dismiss behaviour are those of
        // UploadImgPopupWindow.
        super(activity);
    }
}
