/*
 * Binds each image URL in the list to one grid cell and hands the loading to Glide.
 */
package com.lanvalor.wuche_shipper.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.util.List;

/**
 * Grid cell per image URL, loaded with Glide.
 */
public class ShowPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShowPictureAdapter(List<String> data) {
        super(R.layout.item_show_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Glide.with(mContext) ties the request to the adapter's context. into replaces any load
        // still pending on a recycled ImageView.
        Glide.with(mContext).load(item).into(imageView);
    }
}
