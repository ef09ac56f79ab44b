/*
 * Shows the user's carrier groups in a paged, pull-to-refresh list, and lets the user pick one,
 * rename it or delete it. onResume and onRefresh request page 1, and onLoadMoreRequested requests
 * the next page. The callbacks rely on the request code given to the presenter: 200 leads to
 * success, which builds the adapter; 201 to refresh; 202 to loadMore; and 10, the delete request,
 * to others. Tapping a row hands the group's code and name back to the host activity and closes
 * it. The fields page, mCode and mPosition carry state between the request methods and their
 * callbacks.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.AddGroupActivity;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupAdapter;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.CarrierGroupBean;
import com.lanvalor.wuche_shipper.personal_center.carrier_group.ModifyGroupActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseFragment;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseViewLoadingAndRefresh;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

public class CarrierGroupFragment extends WCBaseFragment implements BaseViewLoadingAndRefresh<String> {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.default_img)
    LinearLayout mLinearLayout;

    private BasePresenterImpl mPresenter;
    /**
     * The result code passed to setResult when a row is picked, so the screen that opened the host
     * can recognise this reply.
     */
    public static final int CARRIER_GROUP_CODE = 125;
    /**
     * Page numbers start at 1. failed() decrements this when a page load fails.
     */
    private int page = 1;
    private CarrierGroupAdapter mCarrierGroupAdapter;
    /**
     * Code of the group waiting for delete confirmation; it is set in the delete click and sent
     * once the popup is confirmed.
     */
    private String mCode;
    private WCPopupWindow mWCPopupWindow;
    /**
     * Adapter position of that same row; others() removes it once the server reports success.
     */
    private int mPosition;

    public static CarrierGroupFragment getInstance() {
        return new CarrierGroupFragment();
    }

    @Override
    public void initView() {
        setRecycleViewLayoutManager(mRecyclerView);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The presenter is created here, so onResume and the refresh callbacks depend on initView
        // having run first.
        mPresenter = new BasePresenterImpl(mActivity, this, new BaseModelImpl());

        mWCPopupWindow = new WCPopupWindow(mActivity);
        mWCPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object o) {
                // Only a popup result of "1" starts the delete request; any other value sends
                // nothing.
                if (o.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("teamCodes", mCode);
                    mPresenter.deleteData(UrlContent.DELETE_VEHICLE_TEAM_URL, mParams, mHeaders, 10);
                }
            }
        });

    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_add) {
            openActivity(AddGroupActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so the list is reloaded when the user returns from the
        // add or modify screens.
        page = 1;
        showDialog();
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        // The adapter is null until the first success, so the first load uses 200 to build it, and
        // later resumes use 201 to replace its data.
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, mCarrierGroupAdapter == null ? 200 : 201);
    }

    @Override
    public void onRefresh() {
        page = 1;
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, 201);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request; failed() takes it back if the request fails.
        page++;
        mParams.clear();
        mParams.put("acceptType", 1);
        mParams.put("pageNum", page);
        mPresenter.getData(UrlContent.VEHICLE_TEAM_URL, mParams, mHeaders, 202);
    }

    @Override
    public void success(String json) {
        hideDialog();
        CarrierGroupBean carrierGroupBean = JsonUtils.GsonToBean(json, CarrierGroupBean.class);
        List<CarrierGroupBean.RecordsBean> records = carrierGroupBean.getData().getRecords();

        // Each success builds a new adapter and attaches its listeners again; it does not reuse an
        // existing one.
        mCarrierGroupAdapter = new CarrierGroupAdapter(records);
        mRecyclerView.setAdapter(mCarrierGroupAdapter);

        mCarrierGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarrierGroupBean.RecordsBean> datas = adapter.getData();
                switch (view.getId()) {
                    case R.id.tv_modify:
                        mBundle.clear();
                        mBundle.putString("teamCode", datas.get(position).getCode());
                        mBundle.putString("teamName", datas.get(position).getName());
                        openActivity(ModifyGroupActivity.class, mBundle);
                        break;
                    case R.id.tv_delete:
                        // The position and code are kept until the popup answers, because the
                        // confirmation arrives in a separate callback.
                        mPosition = position;
                        mCode = datas.get(mPosition).getCode();
                        mWCPopupWindow.setShow("", "确定要删除" + datas.get(position).getName() + "？", "", "");
                        mWCPopupWindow.showAtLocation(mSwipeRefreshLayout, Gravity.CENTER, 0, 0);
                        break;
                }
            }
        });

        mCarrierGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CarrierGroupBean.RecordsBean> datas = adapter.getData();
                Intent intent = new Intent();
                intent.putExtra("teamCode", datas.get(position).getCode());
                intent.putExtra("teamName", datas.get(position).getName());
                // Choosing a group ends this screen: the host activity finishes with
                // CARRIER_GROUP_CODE as its result code, and the team code and name travel as
                // extras.
                mActivity.setResult(CARRIER_GROUP_CODE, intent);
                mActivity.finish();
            }
        });

        mCarrierGroupAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Fewer than 10 records marks the last page, for example 7 records turns off loading more,
        // while exactly 10 leaves it on.
        if (10 > records.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        }
        // The placeholder layout is shown only when the returned page is empty.
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refresh(String json) {
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        CarrierGroupBean carrierGroupBean = JsonUtils.GsonToBean(json, CarrierGroupBean.class);
        List<CarrierGroupBean.RecordsBean> records = carrierGroupBean.getData().getRecords();

        // setNewData replaces every row. This path assumes the adapter already exists, which holds
        // because code 201 is only used once an adapter has been built.
        mCarrierGroupAdapter.setNewData(records);

        if (10 > records.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        }
        mLinearLayout.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadMore(String json) {
        CarrierGroupBean carrierGroupBean = JsonUtils.GsonToBean(json, CarrierGroupBean.class);
        List<CarrierGroupBean.RecordsBean> records = carrierGroupBean.getData().getRecords();

        // New rows are appended. loadMoreComplete re-arms the trigger for the next page, and
        // loadMoreEnd stops it.
        mCarrierGroupAdapter.addData(records);
        if (10 > records.size()) {
            mCarrierGroupAdapter.loadMoreEnd();
        } else {
            mCarrierGroupAdapter.loadMoreComplete();
        }
    }

    @Override
    public void others(String json, int code) {
        hideDialog();
        BaseBean baseBean = JsonUtils.GsonToBean(json, BaseBean.class);
        toastShow(baseBean.msg);
        // A status of 0 means the delete succeeded; the row at mPosition is then removed locally
        // without reloading the list.
        if (baseBean.status == 0) {
            mCarrierGroupAdapter.remove(mPosition);
        }
    }

    @Override
    public void failed(String json) {
        toastShow(json);
        hideDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed page load rolls back the counter. For example, if the request for page 3
        // fails, page returns to 2, so the next attempt asks for page 3 again; loadMoreFail lets
        // the user retry.
        if (mCarrierGroupAdapter != null && mCarrierGroupAdapter.isLoading()) {
            page--;
            mCarrierGroupAdapter.loadMoreFail();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_carrier_group;
    }
}
