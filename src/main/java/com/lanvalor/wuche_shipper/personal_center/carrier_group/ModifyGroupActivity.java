package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import com.lanvalor.wuche_shipper.common.UrlContent;

/**
 * Renames the carrier group given by the "teamCode" and "teamName" extras, on the same form as
 * AddGroupActivity, and closes once the server has stored the new name.
 */
public class ModifyGroupActivity extends AddGroupActivity {

    private String mTeamCode;

    @Override
    protected void initView() {
        // The parent sets up the form and presenter first; this then replaces its title.
        super.initView();
        appBar("修改分组");
        mTeamCode = getIntent().getStringExtra("teamCode");
        // A missing extra becomes an empty field instead of null.
        et_name.setText(getStringText(getIntent().getStringExtra("teamName")));
    }

    @Override
    protected void save(String name) {
        mParams.put("teamCode", mTeamCode);
        mParams.put("name", name);
        // PUT, where the parent uses POST; teamCode selects the group to rename.
        mPresenter.putData(UrlContent.MODIFY_VEHICLE_TEAM_URL, mParams, mHeaders, 200);
    }
}
