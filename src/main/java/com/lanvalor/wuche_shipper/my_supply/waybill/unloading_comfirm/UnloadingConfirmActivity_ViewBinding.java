/*
 * Links UnloadingConfirmActivity to its layout. Twenty-one views are looked up by id and stored in
 * the activity's fields, and clicks on btn_save, btn_turnDown and ll_otherFee are all sent to the
 * activity's single onClick. The binding keeps the activity and the three clickable views until
 * unbind(), which clears the fields, detaches the listeners and may run only once.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds UnloadingConfirmActivity's views and its save, turn-down and other-fee clicks, and clears
 * them in unbind().
 */
public class UnloadingConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). unbind() then sets it to null, and that
   * null is how a second call is detected.
   */
  private UnloadingConfirmActivity target;

  /**
   * These three views have no field in the activity. They are kept here only so unbind() can
   * remove their listeners.
   */
  private View btnSave;
  private View btnTurnDown;
  private View llOtherFee;

  /**
   * Searches the activity's whole window decor view, so the activity's content view must already
   * be set. If it is not, the first required lookup throws.
   */
  public UnloadingConfirmActivity_ViewBinding(UnloadingConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it. Each listener therefore keeps
   * the activity reachable until unbind() detaches it.
   */
  public UnloadingConfirmActivity_ViewBinding(final UnloadingConfirmActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, naming the field in its message. A layout change that drops or retypes one
    // of these views stops the screen from opening.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tv_carGrad = Utils.findRequiredViewAsType(source, R.id.tv_carGrad, "field 'tv_carGrad'", TextView.class);
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_driverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driverPhone, "field 'tv_driverPhone'", TextView.class);
    target.tv_lastUnloadingTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUnloadingTime, "field 'tv_lastUnloadingTime'", TextView.class);
    target.tv_unloadWeight = Utils.findRequiredViewAsType(source, R.id.tv_unloadWeight, "field 'tv_unloadWeight'", TextView.class);
    target.tv_cargoUnit = Utils.findRequiredViewAsType(source, R.id.tv_cargoUnit, "field 'tv_cargoUnit'", TextView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.sc_switch1 = Utils.findRequiredViewAsType(source, R.id.sc_switch1, "field 'sc_switch1'", SwitchCompat.class);
    target.sc_switch2 = Utils.findRequiredViewAsType(source, R.id.sc_switch2, "field 'sc_switch2'", SwitchCompat.class);
    target.recycler_receipt = Utils.findRequiredViewAsType(source, R.id.recycler_receipt, "field 'recycler_receipt'", RecyclerView.class);
    target.recycler_abnormal = Utils.findRequiredViewAsType(source, R.id.recycler_abnormal, "field 'recycler_abnormal'", RecyclerView.class);
    target.et_receiptNumber = Utils.findRequiredViewAsType(source, R.id.et_receiptNumber, "field 'et_receiptNumber'", EditText.class);
    target.et_exceptionNotes = Utils.findRequiredViewAsType(source, R.id.et_exceptionNotes, "field 'et_exceptionNotes'", EditText.class);
    target.et_abnormalFee = Utils.findRequiredViewAsType(source, R.id.et_abnormalFee, "field 'et_abnormalFee'", EditText.class);
    target.el_layout1 = Utils.findRequiredViewAsType(source, R.id.el_layout1, "field 'el_layout1'", ExpandableLayout.class);
    target.el_layout2 = Utils.findRequiredViewAsType(source, R.id.el_layout2, "field 'el_layout2'", ExpandableLayout.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.tv_otherFee = Utils.findRequiredViewAsType(source, R.id.tv_otherFee, "field 'tv_otherFee'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // The view variable is reused for the three click sources. Each one is fetched as a plain View
    // because the activity has no field for it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSave = view;
    // The three listeners all call target.onClick with the clicked view, so onClick must tell
    // btn_save, btn_turnDown and ll_otherFee apart by their ids. The debouncing listener drops a
    // tap that arrives before the main thread has run the re-enable task queued by the previous
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_turnDown, "method 'onClick'");
    btnTurnDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherFee, "method 'onClick'");
    llOtherFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UnloadingConfirmActivity target = this.target;
    // A second call throws IllegalStateException instead of quietly clearing a binding that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field of the activity reads null, so any later code in the
    // activity that touches these views gets a NullPointerException.
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.tv_carGrad = null;
    target.tv_driverName = null;
    target.tv_driverPhone = null;
    target.tv_lastUnloadingTime = null;
    target.tv_unloadWeight = null;
    target.tv_cargoUnit = null;
    target.tv_quantity = null;
    target.sc_switch1 = null;
    target.sc_switch2 = null;
    target.recycler_receipt = null;
    target.recycler_abnormal = null;
    target.et_receiptNumber = null;
    target.et_exceptionNotes = null;
    target.et_abnormalFee = null;
    target.el_layout1 = null;
    target.el_layout2 = null;
    target.rl_layout = null;
    target.tv_otherFee = null;
    target.tv_text = null;

    // Removing each listener breaks the link from the view to the captured activity. A view that
    // outlives the binding then can neither keep the activity reachable nor call its onClick.
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnTurnDown.setOnClickListener(null);
    btnTurnDown = null;
    llOtherFee.setOnClickListener(null);
    llOtherFee = null;
  }
}
