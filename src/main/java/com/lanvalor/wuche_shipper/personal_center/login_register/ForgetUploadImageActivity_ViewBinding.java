/*
 * Binds the image view and upload button of a ForgetUploadImageActivity to its fields and sends
 * clicks on both to its onClick(View), keeping each view so unbind() can detach the listeners and
 * null the fields once.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ForgetUploadImageActivity_ViewBinding implements Unbinder {
    private ForgetUploadImageActivity target;

    private View ivImageView;
    private View btnUploadImgView;

    /**
     * Uses the window's decor view, so the content view must already be set for both required
     * lookups to succeed.
     */
    public ForgetUploadImageActivity_ViewBinding(ForgetUploadImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetUploadImageActivity_ViewBinding(final ForgetUploadImageActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if either id is missing from source or the view has another
        // type; the debouncing listener turns quick repeated taps into one onClick.
        View view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
        target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        ivImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_uploadImg, "field 'btn_uploadImg' and method 'onClick'");
        target.btn_uploadImg = Utils.castView(view, R.id.btn_uploadImg, "field 'btn_uploadImg'", Button.class);
        btnUploadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target is nulled here; clearing the listeners releases the
        // views' captured reference to the activity.
        ForgetUploadImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.btn_uploadImg = null;

        ivImageView.setOnClickListener(null);
        ivImageView = null;
        btnUploadImgView.setOnClickListener(null);
        btnUploadImgView = null;
    }
}
