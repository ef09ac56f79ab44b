package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.util.List;

/**
 * Photo grid of the loading/unloading form. The first two cells are fixed slots (goods photo and
 * weighing ticket, named by type 0 load / 1 unload); after them come extra photos and, unless
 * setShowDelete(true) says every cell is a photo, a last add cell.
 */
public class UploadImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final int mType;
    private boolean mShowDelete;

    public UploadImgListAdapter(List<String> data, int type) {
        super(R.layout.item_upload_img, data);
        mType = type;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        // Cells 0 and 1 are fixed slots and never the add cell; with 4 items, cell 2 is a photo
        // and cell 3 the plus.
        boolean add = !mShowDelete && position > 1 && position == getData().size() - 1;
        String text = "";
        if (position < 2) {
            // Any type other than 0 gives the unload labels.
            text = (mType == 0 ? "装车" : "卸车") + (position == 0 ? "照片" : "磅单");
        }
        helper.setText(R.id.tv_text, text);
        // No delete icon on the add cell or on an empty fixed slot, which shows a camera instead.
        helper.setGone(R.id.iv_delete, !add && !TextUtils.isEmpty(item));
        helper.addOnClickListener(R.id.iv_delete);
        ImageView image = helper.getView(R.id.iv_image);
        // Clears a pending load on the recycled view before a resource icon is set.
        Glide.with(mContext).clear(image);
        if (add) {
            helper.setImageResource(R.id.iv_image, android.R.drawable.ic_input_add);
        } else if (TextUtils.isEmpty(item)) {
            helper.setImageResource(R.id.iv_image, android.R.drawable.ic_menu_camera);
        } else {
            Glide.with(mContext).load(item).into(image);
        }
    }
}
