/*
 * Builds the main screen's bottom tab bar from a fixed title array and lets the user hide the
 * remind bar. initView turns each title into a tab entry for ctl_layout. onClick is bound by
 * ButterKnife to the hide icon and the refresh button; it calls the base handler first and then
 * hides the bar only for the hide icon.
 */
package com.lanvalor.wuche_shipper;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.util.ArrayList;

/**
 * Main screen: the tab bar of the app's parts (home, my supply, personal centre) and a remind bar
 * that can be hidden.
 */
public class MainActivity extends WCBaseActivity {

    @BindView(R.id.ctl_layout)
    CommonTabLayout ctl_layout;
    @BindView(R.id.ll_remind)
    LinearLayoutCompat ll_remind;

    private final String[] mTitles = {"首页", "我的货源", "个人中心"};

    @Override
    protected int getContentViewX() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // One anonymous entry is made per title, in array order, so tab positions follow mTitles;
        // every tab uses the launcher icon for both its selected and unselected states.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (final String title : mTitles) {
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return R.mipmap.ic_launcher;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return R.mipmap.ic_launcher;
                }
            });
        }
        ctl_layout.setTabData(tabs);
    }

    @OnClick({R.id.iv_hideRemind, R.id.btn_refresh})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_hideRemind) {
            ll_remind.setVisibility(View.GONE);
        }
    }
}
