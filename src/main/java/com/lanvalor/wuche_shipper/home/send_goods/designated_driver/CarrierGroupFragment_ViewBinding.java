/*
 * Binds CarrierGroupFragment's swipe layout, list and placeholder from the fragment's root view,
 * and sends debounced clicks on btn_add to its onClick. unbind clears these fields and detaches
 * the listener, and it throws if called a second time.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class CarrierGroupFragment_ViewBinding implements Unbinder {
  private CarrierGroupFragment target;

  private View btnAddView;

  /**
   * There is no single-argument form, unlike the activity bindings: the caller must supply the
   * fragment's inflated root view as source.
   */
  @UiThread
  public CarrierGroupFragment_ViewBinding(final CarrierGroupFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'mLinearLayout'", LinearLayout.class);
    // btn_add has no fragment field; btnAddView is kept only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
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
    CarrierGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
