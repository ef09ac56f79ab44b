/*
 * Connects the views of a ForgetActivity layout to its fields and sends clicks on seven views to
 * its single onClick(View) method, using ButterKnife's lookup helpers. The constructor writes
 * sixteen view fields on the activity and keeps its own reference to each clickable view. unbind()
 * later nulls those same fields, detaches every listener and drops the activity reference. Binding
 * must come first, and unbind() may run only once, since a second call throws.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null once unbind() has run, which is how a
     * repeated unbind() is detected.
     */
    private ForgetActivity target;

    /**
     * Clickable views kept only so unbind() can remove their listeners; btn_resetPassword and the
     * four ll_image views have no field on the activity, so these are the only references the
     * binding holds to them.
     */
    private View btnGetVerificationCodeView;
    private View llBranchView;
    private View btnResetPasswordView;
    private View llImage1View;
    private View llImage2View;
    private View llImage3View;
    private View llImage4View;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below fail.
     */
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains every id below; target is final because each click
     * listener captures it.
     */
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, quoting its description string, when
        // the id is absent from source or the view has another type, so a layout that drops one of
        // these ids fails here rather than later with a null field.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.ll_originalPhone = Utils.findRequiredViewAsType(source, R.id.ll_originalPhone, "field 'll_originalPhone'", LinearLayout.class);
        target.et_originalPhone = Utils.findRequiredViewAsType(source, R.id.et_originalPhone, "field 'et_originalPhone'", EditText.class);
        target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        // Found once as a plain View, then cast for the field and kept for unbinding; the
        // description names both uses so a lookup error says what depended on the view.
        View view = Utils.findRequiredView(source, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode' and method 'onClick'");
        target.btn_getVerificationCode = Utils.castView(view, R.id.btn_getVerificationCode, "field 'btn_getVerificationCode'", Button.class);
        btnGetVerificationCodeView = view;
        // The debouncing listener drops extra taps that arrive before it re-enables itself, so a
        // quick double tap calls onClick once; every clickable view forwards to the same onClick,
        // which must tell them apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'et_verificationCode'", EditText.class);
        target.et_newPassword1 = Utils.findRequiredViewAsType(source, R.id.et_newPassword1, "field 'et_newPassword1'", EditText.class);
        target.et_newPassword2 = Utils.findRequiredViewAsType(source, R.id.et_newPassword2, "field 'et_newPassword2'", EditText.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.cb_show_password = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cb_show_password'", CheckBox.class);
        target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_branch, "field 'll_branch' and method 'onClick'");
        target.ll_branch = Utils.castView(view, R.id.ll_branch, "field 'll_branch'", LinearLayout.class);
        llBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on views are bound for clicks only; nothing on the activity refers to them.
        view = Utils.findRequiredView(source, R.id.btn_resetPassword, "method 'onClick'");
        btnResetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image1, "method 'onClick'");
        llImage1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image2, "method 'onClick'");
        llImage2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image3, "method 'onClick'");
        llImage3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image4, "method 'onClick'");
        llImage4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Afterwards every view field listed below is null on the activity, so any later use of them
     * throws NullPointerException.
     */
    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second call finds target already null and throws instead of nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated call hits the check above.
        this.target = null;

        target.checkbox = null;
        target.ll_originalPhone = null;
        target.et_originalPhone = null;
        target.et_newPhone = null;
        target.ll_layout = null;
        target.btn_getVerificationCode = null;
        target.et_verificationCode = null;
        target.et_newPassword1 = null;
        target.et_newPassword2 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.cb_show_password = null;
        target.tv_branch = null;
        target.ll_branch = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target, and then the view reference itself is dropped.
        btnGetVerificationCodeView.setOnClickListener(null);
        btnGetVerificationCodeView = null;
        llBranchView.setOnClickListener(null);
        llBranchView = null;
        btnResetPasswordView.setOnClickListener(null);
        btnResetPasswordView = null;
        llImage1View.setOnClickListener(null);
        llImage1View = null;
        llImage2View.setOnClickListener(null);
        llImage2View = null;
        llImage3View.setOnClickListener(null);
        llImage3View = null;
        llImage4View.setOnClickListener(null);
        llImage4View = null;
    }
}
