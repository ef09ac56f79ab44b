/*
 * Connects EvaluationActivity to its layout. The constructor looks up the recycler, four rating
 * bars and the text field by id, stores them in the activity's fields, and routes release-button
 * clicks to the activity's onClick through a debouncing listener. unbind reverses this and may run
 * only once.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View btnRelease;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar1'", AppCompatRatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar1, "field 'mRatingBar2'", AppCompatRatingBar.class);
    target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar2, "field 'mRatingBar3'", AppCompatRatingBar.class);
    target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.rating_bar3, "field 'mRatingBar4'", AppCompatRatingBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClick'");
    btnRelease = view;
    // The debouncing listener drops a click that comes right after another, which limits duplicate
    // rating posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRatingBar1 = null;
    target.mRatingBar2 = null;
    target.mRatingBar3 = null;
    target.mRatingBar4 = null;
    target.et_content = null;

    // Removing the listener stops later clicks from reaching the released activity.
    btnRelease.setOnClickListener(null);
    btnRelease = null;
  }
}
