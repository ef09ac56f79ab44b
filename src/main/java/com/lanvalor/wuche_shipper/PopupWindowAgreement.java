/*
 * Shows the agreement popup over the whole screen and turns taps on its four controls into Integer
 * codes for the listener held by the base popup. The constructor makes the popup itself the click
 * handler of each control in view, and onClick maps the tapped id to its code.
 */
package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xu.xbase.bases.BasePopupWindow;

/**
 * Full-screen popup asking the user to accept the service agreement and privacy policy. Clicks are
 * reported as Integer: 0 service agreement, 1 privacy policy, 2 accept, 3 reject.
 */
public class PopupWindowAgreement extends BasePopupWindow {

    public PopupWindowAgreement(Activity activity) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.tv_serviceAgreement).setOnClickListener(this);
        view.findViewById(R.id.tv_privacyPolicy).setOnClickListener(this);
        view.findViewById(R.id.btn_agree).setOnClickListener(this);
        view.findViewById(R.id.btn_reject).setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_agreement;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. The popup stays open either way, since this
        // onClick never calls dismiss.
        if (mClickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_serviceAgreement) {
            mClickListener.onClickListener(0);
        } else if (id == R.id.tv_privacyPolicy) {
            mClickListener.onClickListener(1);
        } else if (id == R.id.btn_agree) {
            mClickListener.onClickListener(2);
        } else if (id == R.id.btn_reject) {
            mClickListener.onClickListener(3);
        }
    }
}
