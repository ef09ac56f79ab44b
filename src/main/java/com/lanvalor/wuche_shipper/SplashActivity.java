/*
 * Runs the launch screen. After a two-second wait on a background thread it either shows the
 * agreement popup, when no agreement has been stored, or fetches the branch settings directly.
 * Agreeing stores a flag and moves on to SetPermissionActivity, declining finishes the screen, and
 * the two document links open WebViewActivity. The branch reply fills UrlContent, and every
 * outcome of that request ends in openMain(), which forwards notificationExtras to MainActivity.
 */
package com.lanvalor.wuche_shipper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.SPUtils;

public class SplashActivity extends AppCompatActivity implements BaseView<String> {

    private SharedPreferences mWuche_shipper;
    private String agree;
    private PopupWindowAgreement mPopupWindowAgreement;
    private Intent mIntent;
    private Bundle mBundle;
    private View iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        // Has to run before countDown, which reads agree and the popup created here.
        basicConfiguration();
        iv_img = findViewById(R.id.iv_img);
        countDown(2);
    }


    private void countDown(int second) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //休眠2秒
                    Thread.sleep(2000);
                    // UI work is posted back to the main thread; the popup and the request both
                    // start from there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (TextUtils.isEmpty(agree)) {
                                // A splash left during the delay has no window for the popup.
                                if (isFinishing()) return;
                                try {
                                    //更改UI
                                    mPopupWindowAgreement.showAtLocation(iv_img, Gravity.CENTER, 0, 0);
                                } catch (Exception e) {
                                    // A failure inside this block is rethrown on the main thread;
                                    // the outer catch covers only the sleep and the posting.
                                    throw new RuntimeException(e);
                                }
                            } else {
                                //已同意协议，直接请求数据
                                getInfo();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // If the sleep is interrupted, the request starts from this background thread
                    // and the agreement check is skipped.
                    getInfo();
                }
            }
        }).start();
    }

    private void basicConfiguration() {
        mBundle = new Bundle();
        mIntent = new Intent(this, WebViewActivity.class);
        // agree stays empty until the user agrees, so a first launch always shows the popup.
        mWuche_shipper = getSharedPreferences("wuche_shipper", Context.MODE_PRIVATE);
        //获取本地 是否同意服务协议
        agree = mWuche_shipper.getString("agree_key", "");
        // SECOND_UPLOAD_DETAIL falls back to "0" and BRANCH_CODE to an empty string when nothing
        // is stored.
        UrlContent.SECOND_UPLOAD_DETAIL = (String) SPUtils.get(this, "second_upload_detail_key", "0");
        UrlContent.BRANCH_CODE = (String) SPUtils.get(this, "branch_code", "");
        mPopupWindowAgreement = new PopupWindowAgreement(this);
        mPopupWindowAgreement.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // The popup passes an Integer button id; ids 0 to 3 are handled and any other is
                // ignored.
                int id = (Integer) object;
                switch (id) {
                    case 3:
                        mPopupWindowAgreement.dismiss();
                        finish();
                        break;
                    case 2:
                        SharedPreferences.Editor editor = mWuche_shipper.edit();
                        editor.putString("agree_key", "00");
                        // commit() writes synchronously before this screen finishes, so the next
                        // launch finds agree_key set and skips the popup.
                        editor.commit();
                        mPopupWindowAgreement.dismiss();
                        //请求权限
                        mIntent = new Intent(SplashActivity.this, SetPermissionActivity.class);
                        startActivity(mIntent);
                        finish();
                        break;
                    case 1:
                        mIntent.putExtra("title", "隐私政策");
                        mIntent.putExtra("url", UrlContent.AGREEMENT_URL + "7");
                        // mIntent is reused for both links, and its title and url extras are
                        // overwritten each time; mBundle goes in as launch options and is still
                        // empty here.
                        startActivity(mIntent, mBundle);
                        break;
                    case 0:
                        mIntent.putExtra("title", "服务协议");
                        mIntent.putExtra("url", UrlContent.AGREEMENT_URL + "8");
                        startActivity(mIntent, mBundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getInfo() {
        HttpParams mParams = new HttpParams(); //请求参数
        HttpHeaders mHeaders = new HttpHeaders(); //设置 head
        BasePresenterImpl presenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mParams.clear();
        // Code 200 sends the reply to success(); a failed request goes to failed().
        presenter.getData(UrlContent.GET_BRANCH_CODE_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String o) {
        GetBranchCodeBean bean = JsonUtils.GsonToBean(o, GetBranchCodeBean.class);
        GetBranchCodeBean.DataBean mData = bean.getData();
        UrlContent.SALT = mData.getSalt();
        UrlContent.TEL_PHONE = mData.getTelephone();
        // An empty or null flag is stored as "no".
        UrlContent.LOGIN_NEED_SMS = TextUtils.isEmpty(mData.getIsLoginNeedSMS()) ? "no" : mData.getIsLoginNeedSMS();
        openMain();
    }

    private void openMain() {
        String notificationExtras = getIntent().getStringExtra("notificationExtras");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // mBundle is shared, so it is cleared before carrying only notificationExtras, which is
        // null if the launch intent had none.
        mBundle.clear();
        mBundle.putString("notificationExtras", notificationExtras);
        intent.putExtras(mBundle);
        startActivity(intent);
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    @Override
    public void failed(String o) {
        // A failed request still opens the main screen, with UrlContent left as it was.
        openMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    private void unsubscribe() {

    }

    @Override
    public void refresh(String o) {

    }

    @Override
    public void loadMore(String o) {

    }

    @Override
    public void others(String o, int flag) {

    }
}
