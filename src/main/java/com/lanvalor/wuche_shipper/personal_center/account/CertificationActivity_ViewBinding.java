/*
 * Connects CertificationActivity to its layout. Views are looked up by id in a root view and
 * stored in the activity's fields. Eight views get debounced click listeners that call the
 * activity's onClick. Three ordered lists of sixteen views each are built for the activity.
 * unbind() undoes all of this exactly once, clearing the fields and lists and detaching the eight
 * listeners. Every lookup throws if an id is missing or a view has the wrong type, so the layout
 * and the activity's fields must agree before the screen can open.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wuche_shipper.R;

/**
 * Wires the annotated fields, the three row lists and the click handlers of CertificationActivity.
 * Ids and view types here must match the fields in CertificationActivity.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind(). unbind() then sets it to null, and that
     * null is how a repeated call is detected.
     */
    private CertificationActivity target;

    /**
     * There is one reference per view that has a click listener, eight in all. btn_save,
     * ll_image11, ll_image12 and ll_image13 have no field in the activity, so these references are
     * the only handle unbind() has to detach their listeners.
     */
    private View btnSaveView;
    private View clLayout15View;
    private View clLayout16View;
    private View llImage11View;
    private View llImage12View;
    private View llImage13View;
    private View llImage14View;
    private View tvAccountCityView;

    /**
     * Searches the whole window decor view, so the activity's content view must be set before this
     * runs. Otherwise the first required lookup throws.
     */
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so each anonymous listener can capture it. Every listener then keeps the
     * activity reachable until unbind() sets that listener to null.
     */
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        // Reused for each view that needs a click listener. findRequiredView fetches it as a plain
        // View. Where the activity also has a field, castView checks the type before the field is
        // set. The same object then gets the listener and is kept for unbind().
        View view;
        target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
        target.et_linkName = Utils.findRequiredViewAsType(source, R.id.et_linkName, "field 'et_linkName'", EditText.class);
        // The field is named linkPhone but bound to the id tv_linkPhone, so renaming either one
        // means updating this pair together.
        target.linkPhone = Utils.findRequiredViewAsType(source, R.id.tv_linkPhone, "field 'linkPhone'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_showReject = Utils.findRequiredViewAsType(source, R.id.tv_showReject, "field 'tv_showReject'", TextView.class);
        target.tv_authStatus = Utils.findRequiredViewAsType(source, R.id.tv_authStatus, "field 'tv_authStatus'", TextView.class);
        target.et_identityNumber = Utils.findRequiredViewAsType(source, R.id.et_identityNumber, "field 'et_identityNumber'", EditText.class);
        target.et_legalNumber = Utils.findRequiredViewAsType(source, R.id.et_legalNumber, "field 'et_legalNumber'", EditText.class);
        // The message names both the field and the method. A missing tv_accountCity therefore
        // reports both of its uses at once.
        view = Utils.findRequiredView(source, R.id.tv_accountCity, "field 'tv_accountCity' and method 'onClick'");
        target.tv_accountCity = Utils.castView(view, R.id.tv_accountCity, "field 'tv_accountCity'", TextView.class);
        tvAccountCityView = view;
        // Every listener in this class calls target.onClick with the clicked view, so onClick
        // tells the eight sources apart by view id. A tap that arrives before the main thread runs
        // the re-enable task queued by the previous tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.et_branch = Utils.findRequiredViewAsType(source, R.id.et_branch, "field 'et_branch'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", EditText.class);
        target.et_legalName = Utils.findRequiredViewAsType(source, R.id.et_legalName, "field 'et_legalName'", EditText.class);
        target.et_businessLicenseImgNumber = Utils.findRequiredViewAsType(source, R.id.et_businessLicenseImgNumber, "field 'et_businessLicenseImgNumber'", EditText.class);
        target.et_prefix = Utils.findRequiredViewAsType(source, R.id.et_prefix, "field 'et_prefix'", EditText.class);
        // These camelCase fields are bound to snake_case ids, for example etBankAccount to
        // et_bankAccount. The mapping is by id and not by the field's name.
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", EditText.class);
        target.etRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.et_registeredCapital, "field 'etRegisteredCapital'", EditText.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bankName, "field 'etBankName'", EditText.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.ll_layout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'll_layout1'", LinearLayout.class);
        target.ll_layout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'll_layout2'", LinearLayout.class);
        // Of the four image rows, only ll_image14 is both a field and a click source. ll_image11
        // to ll_image13 get listeners without fields further down.
        view = Utils.findRequiredView(source, R.id.ll_image14, "field 'll_image14' and method 'onClick'");
        target.ll_image14 = Utils.castView(view, R.id.ll_image14, "field 'll_image14'", LinearLayout.class);
        llImage14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
        // The id cl_layout15 fills the field cl_layout1, and cl_layout16 fills cl_layout2 below.
        // clLayout15View holds the same view so unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.cl_layout15, "field 'cl_layout1' and method 'onClick'");
        target.cl_layout1 = Utils.castView(view, R.id.cl_layout15, "field 'cl_layout1'", ConstraintLayout.class);
        clLayout15View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_layout16, "field 'cl_layout2' and method 'onClick'");
        target.cl_layout2 = Utils.castView(view, R.id.cl_layout16, "field 'cl_layout2'", ConstraintLayout.class);
        clLayout16View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_idTime1 = Utils.findRequiredViewAsType(source, R.id.tv_idTime1, "field 'tv_idTime1'", TextView.class);
        // Each CheckBox is looked up right after its time TextView: tv_idTime1 with cbLongTerm,
        // and tv_idTime2 with cbLongTerm2.
        target.cbLongTerm = Utils.findRequiredViewAsType(source, R.id.cb_longTerm, "field 'cbLongTerm'", CheckBox.class);
        target.tv_idTime2 = Utils.findRequiredViewAsType(source, R.id.tv_idTime2, "field 'tv_idTime2'", TextView.class);
        target.cbLongTerm2 = Utils.findRequiredViewAsType(source, R.id.cb_longTerm2, "field 'cbLongTerm2'", CheckBox.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text1_1 = Utils.findRequiredViewAsType(source, R.id.tv_text1_1, "field 'tv_text1_1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text2_1 = Utils.findRequiredViewAsType(source, R.id.tv_text2_1, "field 'tv_text2_1'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text3_1 = Utils.findRequiredViewAsType(source, R.id.tv_text3_1, "field 'tv_text3_1'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text4_1 = Utils.findRequiredViewAsType(source, R.id.tv_text4_1, "field 'tv_text4_1'", TextView.class);
        target.tv_idText1 = Utils.findRequiredViewAsType(source, R.id.tv_idText1, "field 'tv_idText1'", TextView.class);
        target.tv_idText2 = Utils.findRequiredViewAsType(source, R.id.tv_idText2, "field 'tv_idText2'", TextView.class);
        // btn_save is bound only for its click, with no field in the activity. The activity sees
        // it only through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image11, "method 'onClick'");
        llImage11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image12, "method 'onClick'");
        llImage12View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image13, "method 'onClick'");
        llImage13View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Sixteen containers in a fixed order, with index i holding the (i+1)th id in the list.
        // The seventh entry, at index 6, is ll_layout2, the same view as the ll_layout2 field.
        // Indexes 10 to 15 hold the clickable image rows and the two constraint layouts, so each
        // of those views can be reached by field or by list, and also gets clicks.
        // listFilteringNull drops nulls, but a required lookup never returns null, so the list
        // always has sixteen entries.
        target.linearLayouts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.layout1, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout2, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout3, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout4, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout5, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout6, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout8, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout9, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.layout10, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image11, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image12, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image13, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.ll_image14, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.cl_layout15, "field 'linearLayouts'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.cl_layout16, "field 'linearLayouts'", ViewGroup.class));
        // Sixteen TextViews, tv1 to tv16, with index i holding tv(i+1), in the same order as
        // linearLayouts. For example, index 14 pairs tv15 with cl_layout15.
        target.tv = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv'", TextView.class));
        // Plain View lookups with no type check, so any View subclass in the layout fits. Like the
        // other two lists, this one always has sixteen entries, in view1 to view16 order.
        target.views = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.view1, "field 'views'"),
                Utils.findRequiredView(source, R.id.view2, "field 'views'"),
                Utils.findRequiredView(source, R.id.view3, "field 'views'"),
                Utils.findRequiredView(source, R.id.view4, "field 'views'"),
                Utils.findRequiredView(source, R.id.view5, "field 'views'"),
                Utils.findRequiredView(source, R.id.view6, "field 'views'"),
                Utils.findRequiredView(source, R.id.view7, "field 'views'"),
                Utils.findRequiredView(source, R.id.view8, "field 'views'"),
                Utils.findRequiredView(source, R.id.view9, "field 'views'"),
                Utils.findRequiredView(source, R.id.view10, "field 'views'"),
                Utils.findRequiredView(source, R.id.view11, "field 'views'"),
                Utils.findRequiredView(source, R.id.view12, "field 'views'"),
                Utils.findRequiredView(source, R.id.view13, "field 'views'"),
                Utils.findRequiredView(source, R.id.view14, "field 'views'"),
                Utils.findRequiredView(source, R.id.view15, "field 'views'"),
                Utils.findRequiredView(source, R.id.view16, "field 'views'"));
    }

    /**
     * Clears everything the constructor set, in the same groups: single fields, then the three
     * lists, then the eight listeners.
     */
    @Override
    public void unbind() {
        CertificationActivity target = this.target;
        // A second call throws IllegalStateException. Setting this.target to null first ensures
        // that even a call that fails partway through cannot run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point each bound field reads null, so any code that reaches these views after
        // unbind() throws NullPointerException instead of touching a stale view.
        target.tv_link = null;
        target.et_linkName = null;
        target.linkPhone = null;
        target.iv_image = null;
        target.tv_showReject = null;
        target.tv_authStatus = null;
        target.et_identityNumber = null;
        target.et_legalNumber = null;
        target.tv_accountCity = null;
        target.tv_account = null;
        target.et_branch = null;
        target.et_address = null;
        target.et_companyName = null;
        target.et_legalName = null;
        target.et_businessLicenseImgNumber = null;
        target.et_prefix = null;
        target.etBankAccount = null;
        target.etRegisteredCapital = null;
        target.etBankName = null;
        target.ll_layout = null;
        target.ll_layout1 = null;
        target.ll_layout2 = null;
        target.ll_image14 = null;
        target.rl_layout = null;
        target.cl_layout1 = null;
        target.cl_layout2 = null;
        target.tv_idTime1 = null;
        target.cbLongTerm = null;
        target.tv_idTime2 = null;
        target.cbLongTerm2 = null;
        target.tv_text1 = null;
        target.tv_text1_1 = null;
        target.tv_text2 = null;
        target.tv_text2_1 = null;
        target.tv_text3 = null;
        target.tv_text3_1 = null;
        target.tv_text4 = null;
        target.tv_text4_1 = null;
        target.tv_idText1 = null;
        target.tv_idText2 = null;
        // Only the activity's references to the lists are cleared, and the list objects are left
        // as they are. Code that kept its own reference to a list can still reach the views.
        target.linearLayouts = null;
        target.tv = null;
        target.views = null;

        // Each listener captures target. Detaching it stops a view that lives longer than the
        // binding from keeping the activity reachable or calling onClick. The view references are
        // then set to null so the binding holds no views either.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        clLayout15View.setOnClickListener(null);
        clLayout15View = null;
        clLayout16View.setOnClickListener(null);
        clLayout16View = null;
        llImage11View.setOnClickListener(null);
        llImage11View = null;
        llImage12View.setOnClickListener(null);
        llImage12View = null;
        llImage13View.setOnClickListener(null);
        llImage13View = null;
        llImage14View.setOnClickListener(null);
        llImage14View = null;
        tvAccountCityView.setOnClickListener(null);
        tvAccountCityView = null;
    }
}
