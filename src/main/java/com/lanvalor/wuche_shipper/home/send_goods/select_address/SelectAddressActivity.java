/*
 * Walks the region table three levels deep in one list. Each tap records the row in mPicked; until
 * three rows are picked, the list is refilled with that row's children, matched by parent code.
 * The third tap builds the result from mPicked and finishes.
 */
package com.lanvalor.wuche_shipper.home.send_goods.select_address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then a city, then a county from the region table shipped below, and returns
 * them with resultCode SELECT_ADDRESS_CODE: "city" (the three names joined), "code" (the county
 * code), "provinceCode" and "cityCode".
 */
public class SelectAddressActivity extends WCBaseActivity {

    /**
     * Result code returned with the picked address; callers compare resultCode against it.
     */
    public static final int SELECT_ADDRESS_CODE = 103;

    /**
     * Region table: code, name, parent code ("" for a province).
     */
    private static final String[][] AREAS = {
            {"130000", "河北省", ""},
            {"130100", "石家庄市", "130000"},
            {"130102", "长安区", "130100"},
            {"140000", "山西省", ""},
            {"140100", "太原市", "140000"},
            {"140105", "小店区", "140100"},
            {"140106", "迎泽区", "140100"},
            {"140107", "杏花岭区", "140100"},
            {"140200", "大同市", "140000"},
            {"140213", "平城区", "140200"},
            {"610000", "陕西省", ""},
            {"610100", "西安市", "610000"},
            {"610102", "新城区", "610100"},
            {"610113", "雁塔区", "610100"},
    };

    private TextView tv_selected;
    private ArrayAdapter<String> mAdapter;
    // rows of the level on screen, and the province and city picked so far
    private List<String[]> mShown = new ArrayList<>();
    private List<String[]> mPicked = new ArrayList<>();

    @Override
    protected int getContentViewX() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        appBar("选择地区");
        tv_selected = findViewById(R.id.tv_selected);
        ListView listView = findViewById(R.id.listView);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mShown stays aligned with the adapter because showChildren fills both in the
                // same loop, so position indexes the tapped row.
                String[] area = mShown.get(position);
                mPicked.add(area);
                // Two picks mean a province and a city; the third, a county, ends the walk. In
                // AREAS every province and city has at least one child, so the list never empties
                // before the third pick.
                if (mPicked.size() < 3) {
                    tv_selected.setText(joinedNames());
                    showChildren(area[0]);
                    return;
                }
                Intent intent = new Intent();
                // For example, picking 山西省, 太原市 and 小店区 returns city "山西省太原市小店区", code "140105",
                // provinceCode "140000" and cityCode "140100".
                intent.putExtra("city", joinedNames());
                intent.putExtra("code", area[0]);
                intent.putExtra("provinceCode", mPicked.get(0)[0]);
                intent.putExtra("cityCode", mPicked.get(1)[0]);
                setResult(SELECT_ADDRESS_CODE, intent);
                finish();
            }
        });
        // An empty parent code selects the provinces, whose parent field is empty.
        showChildren("");
    }

    private void showChildren(String parentCode) {
        mShown.clear();
        mAdapter.clear();
        for (String[] area : AREAS) {
            // Parent codes are compared as strings, so a row appears only under the exact code
            // stored in its third field.
            if (area[2].equals(parentCode)) {
                mShown.add(area);
                mAdapter.add(area[1]);
            }
        }
    }

    private String joinedNames() {
        StringBuilder names = new StringBuilder();
        for (String[] area : mPicked) {
            names.append(area[1]);
        }
        return names.toString();
    }
}
