/*
 * Binds UploadImageActivity's iv_image and btn_uploadImg fields to their views and routes clicks
 * on both to its onClick. unbind nulls the fields and detaches the listeners.
 */
package com.lanvalor.wuche_shipper.image;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  private UploadImageActivity target;

  /**
   * Kept so unbind can remove the click listener from the image view.
   */
  private View view7f090194;

  /**
   * Kept so unbind can remove the click listener from the upload button.
   */
  private View view7f0900ad;

  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so a missing view fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClick'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view7f090194 = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as one
    // already handled, so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_uploadImg, "field 'btn_uploadImg' and method 'onClick'");
    target.btn_uploadImg = Utils.castView(view, R.id.btn_uploadImg, "field 'btn_uploadImg'", Button.class);
    view7f0900ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadImageActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.btn_uploadImg = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listeners.
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f0900ad.setOnClickListener(null);
    view7f0900ad = null;
  }
}
