/*
 * Hosts two tabs, carrier groups and drivers, in one container. It switches between them by hiding
 * and showing fragments instead of replacing them, so each fragment keeps its views and state.
 * Each fragment is created on its first selection and added with tag "0" or "1", and initView
 * looks up those tags first so that existing instances are reused.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class DesignatedDriverActivity extends WCBaseActivity implements OnTabSelectListener {

    @BindView(R.id.tl_1)
    SegmentTabLayout mSegmentTabLayout;

    /**
     * The order of the titles must match the positions handled in onTabSelect: index 0 is the
     * group tab and index 1 the driver tab.
     */
    private String[] mTitles = {"承运分组", " 司  机 "};
    private CarrierGroupFragment mCarrierGroupFragment;
    private DriverFragment mDriverFragment;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_designated_driver;
    }

    @Override
    protected void initView() {
        // A recreated screen gets its fragments back from the fragment manager, by their tags.
        mCarrierGroupFragment = (CarrierGroupFragment) getSupportFragmentManager().findFragmentByTag("0");
        mDriverFragment = (DriverFragment) getSupportFragmentManager().findFragmentByTag("1");
        mSegmentTabLayout.setTabData(mTitles);
        mSegmentTabLayout.setOnTabSelectListener(this);
        mSegmentTabLayout.setCurrentTab(0);
        // onTabSelect is called directly so that the first tab's fragment is added or shown as
        // soon as the screen starts.
        onTabSelect(0);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onTabSelect(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible after the
        // commit.
        hideFragment(ft);
        switch (position) {
            case 0:
                if (mCarrierGroupFragment == null) {
                    mCarrierGroupFragment = CarrierGroupFragment.getInstance();
                    // The tag must match the one initView looks up, or a recreated screen would
                    // add a second copy of the fragment.
                    ft.add(R.id.fl_layout, mCarrierGroupFragment, "0");
                } else {
                    ft.show(mCarrierGroupFragment);
                }
                break;
            case 1:
                if (mDriverFragment == null) {
                    mDriverFragment = DriverFragment.getInstance();
                    ft.add(R.id.fl_layout, mDriverFragment, "1");
                } else {
                    ft.show(mDriverFragment);
                }
                break;
        }
        ft.commit();
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void hideFragment(FragmentTransaction transaction) {
        if (mCarrierGroupFragment != null) {
            transaction.hide(mCarrierGroupFragment);
        }
        if (mDriverFragment != null) {
            transaction.hide(mDriverFragment);
        }
    }
}
