/*
 * Shows a full-screen confirmation popup built from the popup_wc layout. The constructor looks up
 * the title, message and two button views in the base class's inflated view and routes both
 * buttons to onClick. Calling setShow fills in their text. Either button closes the popup; only
 * the right one first reports "1" to mClickListener, and only when a listener is set.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.xu.xbase.bases.BasePopupWindow;

/**
 * Confirmation popup: a title, a message and two buttons; confirm reports "1".
 */
public class WCPopupWindow extends BasePopupWindow {
    private final TextView tv_title;
    private final TextView tv_content;
    private final TextView btn_left;
    private final TextView btn_right;

    public WCPopupWindow(Activity activity) {
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_title = view.findViewById(R.id.tv_popupTitle);
        tv_content = view.findViewById(R.id.tv_popupContent);
        btn_left = view.findViewById(R.id.btn_popupLeft);
        btn_right = view.findViewById(R.id.btn_popupRight);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public int getViewId() {
        return R.layout.popup_wc;
    }

    /**
     * An empty argument keeps the default words of that part.
     */
    public void setShow(String title, String content, String left, String right) {
        tv_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        // The content has no fallback, so an empty message leaves that text blank.
        tv_content.setText(content);
        btn_left.setText(TextUtils.isEmpty(left) ? "取消" : left);
        btn_right.setText(TextUtils.isEmpty(right) ? "确定" : right);
    }

    @Override
    public void onClick(View v) {
        // The left button only dismisses; with no listener set, the right one also only dismisses.
        if (v.getId() == R.id.btn_popupRight && mClickListener != null) {
            mClickListener.onClickListener("1");
        }
        dismiss();
    }
}
