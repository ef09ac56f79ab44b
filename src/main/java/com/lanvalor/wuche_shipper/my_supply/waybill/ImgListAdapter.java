package com.lanvalor.wuche_shipper.my_supply.waybill;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.util.List;

/**
 * Grid of uploaded images with a delete icon on each. Unless setShowDelete(true) says every cell
 * is an image, the last cell (a "" item) is the add cell.
 */
public class ImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean mShowDelete;

    public ImgListAdapter(List<String> data) {
        super(R.layout.item_img_list, data);
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the last cell is the add cell, and only outside delete mode; with 3 items, cells 0
        // and 1 show images and cell 2 shows the plus.
        boolean add = !mShowDelete && helper.getLayoutPosition() == getData().size() - 1;
        helper.setGone(R.id.iv_delete, !add);
        helper.addOnClickListener(R.id.iv_delete);
        ImageView image = helper.getView(R.id.iv_image);
        // Cancels any load still pending on a recycled view, so it cannot later overwrite the add
        // icon.
        Glide.with(mContext).clear(image);
        if (add) {
            helper.setImageResource(R.id.iv_image, android.R.drawable.ic_input_add);
        } else {
            Glide.with(mContext).load(item).into(image);
        }
    }
}
