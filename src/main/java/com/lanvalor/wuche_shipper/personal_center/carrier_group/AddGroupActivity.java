/*
 * Creates a carrier group from the typed name. A blank name is rejected locally, a loading dialog
 * is shown, and the name is POSTed through BasePresenterImpl with code 200, so the reply reaches
 * success or failed on the main thread. On success it shows the server's message and closes. On
 * failure it stays open for another try. ModifyGroupActivity reuses this form and overrides
 * save().
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

/**
 * Creates a carrier group from the name typed in and closes once the server has stored it.
 */
public class AddGroupActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Protected so that ModifyGroupActivity can pre-fill it with the current name.
     */
    protected EditText et_name;
    protected BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView() {
        appBar("添加分组");
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.btn_save).setOnClickListener(this);
        // The activity is both the context and the view that receives replies.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
    }

    @Override
    public void onClick(View view) {
        // The base class handles the back arrow that appBar wired to this listener.
        super.onClick(view);
        if (view.getId() == R.id.btn_save) {
            String name = getETString(et_name);
            // getETString trims, so a name of only spaces also counts as empty.
            if (TextUtils.isEmpty(name)) {
                toastShow("请输入分组名称");
                return;
            }
            showDialog();
            // Clears params left over from any earlier request, so save() sends only the keys it
            // puts.
            mParams.clear();
            save(name);
        }
    }

    /** Sends the checked name; the reply comes back in success() or failed(). */
    protected void save(String name) {
        mParams.put("name", name);
        // Code 200 makes BasePresenterImpl call success() when the reply's status is 0.
        mPresenter.postData(UrlContent.ADD_VEHICLE_TEAM_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String json) {
        hideDialog();
        toastShow(JsonUtils.GsonToBean(json, BaseBean.class).msg);
        // Closes only after the server reports status 0.
        finish();
    }

    @Override
    public void failed(String json) {
        // Receives either the server's msg or a network or parse error text.
        hideDialog();
        toastShow(json);
    }

    /**
     * These callbacks stay empty because this screen only ever sends code 200.
     */
    @Override
    public void refresh(String json) {
    }

    @Override
    public void loadMore(String json) {
    }

    @Override
    public void others(String json, int code) {
    }
}
