/*
 * Binds PictureViewActivity's mRecyclerView to the view with id recyclerView, and nulls the field
 * again on unbind.
 */
package com.lanvalor.wuche_shipper.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  public PictureViewActivity_ViewBinding(PictureViewActivity target) {
    // Without an explicit root, the search runs over the window's decor view, so it covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PictureViewActivity_ViewBinding(PictureViewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureViewActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
