/*
 * Attaches debounced click listeners to the permission button and the skip link of
 * SetPermissionActivity, both forwarding the clicked view to its onClick, and detaches them again
 * in unbind().
 */
package com.lanvalor.wuche_shipper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPermissionActivity_ViewBinding implements Unbinder {
    private SetPermissionActivity target;

    private View view7f09009c;

    private View view7f09042b;

    public SetPermissionActivity_ViewBinding(SetPermissionActivity target) {
        // Without a source view, ids are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SetPermissionActivity_ViewBinding(final SetPermissionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_permission, "method 'onClick'");
        // Kept so unbind() can reach the same view and clear its listener.
        view7f09009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
        view7f09042b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SetPermissionActivity target = this.target;
        // A second unbind() fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
        view7f09042b.setOnClickListener(null);
        view7f09042b = null;
    }
}
