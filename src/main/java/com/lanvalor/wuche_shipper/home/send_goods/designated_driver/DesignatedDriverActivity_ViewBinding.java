/*
 * Binds DesignatedDriverActivity's tab layout and sends debounced clicks on iv_back to its
 * onClick. unbind clears the field and removes the listener, and it throws if the bindings were
 * already cleared.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;
import com.flyco.tablayout.SegmentTabLayout;

public class DesignatedDriverActivity_ViewBinding implements Unbinder {
  private DesignatedDriverActivity target;

  private View ivBackView;

  @UiThread
  public DesignatedDriverActivity_ViewBinding(DesignatedDriverActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignatedDriverActivity_ViewBinding(final DesignatedDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
    // iv_back is bound only for its click, so ivBackView is the one reference used to detach the
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignatedDriverActivity target = this.target;
    // A null target means unbind already ran; clearing it before the fields makes any repeated
    // call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentTabLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
