/*
 * Binds MainActivity's views with ButterKnife: the constructor looks up the tab layout and the
 * reminder panel by id and stores them in the activity's fields. It then attaches debounced click
 * listeners to the hide-reminder icon and the refresh button, both forwarding to
 * MainActivity.onClick. unbind() undoes all of it and may run only once.
 */
package com.lanvalor.wuche_shipper;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f090193;

    private View view7f09009e;

    public MainActivity_ViewBinding(MainActivity target) {
        // The single-argument form searches the activity's whole window, through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.ctl_layout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctl_layout'", CommonTabLayout.class);
        target.ll_remind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'll_remind'", LinearLayoutCompat.class);
        // Each listener view is also kept in a field so unbind() can detach it later.
        view = Utils.findRequiredView(source, R.id.iv_hideRemind, "method 'onClick'");
        view7f090193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctl_layout = null;
        target.ll_remind = null;

        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}
