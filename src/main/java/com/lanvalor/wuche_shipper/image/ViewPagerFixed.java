/*
 * Subclasses ViewPager with only its two constructors, which pass straight to the parent; the
 * second lets the pager be declared in a layout XML.
 */
package com.lanvalor.wuche_shipper.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of ViewPagerActivity's image pages.
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
