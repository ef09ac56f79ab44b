/*
 * Lets the user either grant a set of permissions or skip, then fetches the branch settings with a
 * GET, stores them in UrlContent and opens MainActivity. Any notificationExtras it was started
 * with are passed on. The outcome of the request does not change the route: both success() and
 * failed() open MainActivity and finish.
 */
package com.lanvalor.wuche_shipper;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

public class SetPermissionActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Requested together when the permission button is pressed.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION  //定位权限
    };

    @Override
    protected int getContentViewX() {
        return R.layout.activity_set_permission;
    }

    @Override
    protected void initView() {

    }

    @Override
    @OnClick({R.id.btn_permission, R.id.tv_skip})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_skip:
                getInfo();
                break;
            case R.id.btn_permission:
                // When wCRequestPower returns false, getInfo runs only from
                // onRequestPermissionsResult.
                if (wCRequestPower(permissions)) {
                    getInfo();
                }
                break;
        }
    }

    private void getInfo() {
        showDialogCancelable();
        BasePresenterImpl presenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // mParams is shared with the base activity, so it is cleared to send the GET with no
        // parameters; code 200 routes the reply to success().
        mParams.clear();
        presenter.getData(UrlContent.GET_BRANCH_CODE_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String o) {
        GetBranchCodeBean bean = JsonUtils.GsonToBean(o, GetBranchCodeBean.class);
        GetBranchCodeBean.DataBean mData = bean.getData();
        UrlContent.SALT = mData.getSalt();
        UrlContent.TEL_PHONE = mData.getTelephone();
        // An empty or null flag becomes "no", so this step never leaves UrlContent.LOGIN_NEED_SMS
        // empty.
        UrlContent.LOGIN_NEED_SMS = TextUtils.isEmpty(mData.getIsLoginNeedSMS()) ? "no" : mData.getIsLoginNeedSMS();
        hideDialogCancelable();
        String notificationExtras = getIntent().getStringExtra("notificationExtras");
        mBundle.clear();
        mBundle.putString("notificationExtras", notificationExtras);
        // finish() afterwards removes this screen from the back stack.
        openActivity(MainActivity.class, mBundle);
        finish();
    }

    @Override
    public void failed(String o) {
        hideDialogCancelable();
        String notificationExtras = getIntent().getStringExtra("notificationExtras");
        mBundle.clear();
        mBundle.putString("notificationExtras", notificationExtras);
        openActivity(MainActivity.class, mBundle);
        finish();
    }

    @Override
    public void refresh(String o) {

    }

    @Override
    public void loadMore(String o) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs whatever the grant results are, so a denial still leads to the fetch and on to
        // MainActivity.
        getInfo();
    }

    @Override
    public void others(String o, int flag) {

    }
}
