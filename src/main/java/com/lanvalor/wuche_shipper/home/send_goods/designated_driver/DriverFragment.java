/*
 * Loads the first page of drivers and shows their names in a list; a tap returns that driver to
 * the host activity and closes it. Setup waits for onViewCreated because the views come from the
 * inflated layout. Then the presenter request is sent with code 200, and its reply arrives in
 * success or failed, which both hide the progress dialog shown before the request. The reply is
 * parsed as CarrierGroupBean, so drivers come back with the same extras as carrier groups.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseFragment;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;


/**
 * Lists the drivers. Tapping one returns its code and name to the host
 * activity as "teamCode" and "teamName" with result CarrierGroupFragment.CARRIER_GROUP_CODE, as a
 * carrier group is returned, and closes it.
 */
public class DriverFragment extends WCBaseFragment implements BaseView<String> {

    private RecyclerView mRecyclerView;
    private BasePresenterImpl mPresenter;
    private BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder> mAdapter;

    public static DriverFragment getInstance() {
        return new DriverFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_driver;
    }

    /** The view is not attached yet here; onViewCreated sets the list up. */
    @Override
    public void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        setRecycleViewLayoutManager(mRecyclerView);
        // A null list starts the adapter empty; rows appear only when success calls setNewData.
        mAdapter = new BaseQuickAdapter<CarrierGroupBean.RecordsBean, BaseViewHolder>(R.layout.item_driver, null) {
            @Override
            protected void convert(BaseViewHolder helper, CarrierGroupBean.RecordsBean item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so position refers to the list most
                // recently set by success.
                CarrierGroupBean.RecordsBean driver = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("teamCode", driver.getCode());
                intent.putExtra("teamName", driver.getName());
                // Sets the custom result code that ReleaseSourceActivity checks instead of
                // RESULT_OK. It then finishes the host activity, so the whole picker closes, not
                // just this fragment.
                mActivity.setResult(CarrierGroupFragment.CARRIER_GROUP_CODE, intent);
                mActivity.finish();
            }
        });
        mPresenter = new BasePresenterImpl(mActivity, this, new BaseModelImpl());
        showDialog();
        // mParams belongs to the base fragment, so it is cleared before the page number is put,
        // which keeps stale keys out of the request.
        mParams.clear();
        mParams.put("pageNum", 1);
        mPresenter.getData(UrlContent.DRIVER_LIST_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String json) {
        hideDialog();
        mAdapter.setNewData(JsonUtils.GsonToBean(json, CarrierGroupBean.class).getData().getRecords());
    }

    @Override
    public void loadMore(String json) {
    }

    @Override
    public void failed(String json) {
        hideDialog();
        toastShow(json);
    }

    @Override
    public void refresh(String json) {
    }

    @Override
    public void others(String json, int code) {
    }
}
