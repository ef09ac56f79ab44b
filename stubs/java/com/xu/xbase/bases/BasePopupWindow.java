package com.xu.xbase.bases;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for the base library's popup: inflates getViewId() and reports clicks to a listener.
 */
public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {
    protected View view;
    protected Activity mActivity;
    protected ClickListener mClickListener;

    public BasePopupWindow(Activity activity, int width, int height) {
        super(width, height);
        mActivity = activity;
        view = LayoutInflater.from(activity).inflate(getViewId(), null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
    }

    public abstract int getViewId();

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onClickListener(Object object);
    }
}
