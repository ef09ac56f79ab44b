package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;

import java.util.List;

/**
 * A carrier group row: its name, and the tv_modify and tv_delete children whose clicks go to the
 * adapter's OnItemChildClickListener.
 */
public class CarrierGroupAdapter extends BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder> {

    public CarrierGroupAdapter(List<CarrierGroupBean.RecordsBean> data) {
        super(R.layout.item_carrier_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarrierGroupBean.RecordsBean item) {
        // The name is shown as given.
        helper.setText(R.id.name, item.getName());
        // Registered on each bind because rows are recycled. The listener tells the two children
        // apart by view id.
        helper.addOnClickListener(R.id.tv_modify, R.id.tv_delete);
    }
}
