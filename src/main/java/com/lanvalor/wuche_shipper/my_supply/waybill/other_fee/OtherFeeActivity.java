/*
 * Screen for editing a list of extra fees, each with a name and an amount. The list arrives as the
 * Serializable "bean" extra, or starts empty, and the adapter shows it with a delete link on each
 * row. The add button appends a row, and the save button sums the amounts and returns both the
 * list and the total as the activity result.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Edits the extra fees of a waybill: the "bean" list comes in, fees of a name and an amount are
 * added or removed, and save returns the list as "bean" with its total as "extraFee".
 */
public class OtherFeeActivity extends WCBaseActivity {
    /**
     * The same list object serves as the adapter's data. Because of that, the adapter's addData
     * and remove calls change mBeans directly, and the save branch sums mBeans after those
     * changes.
     */
    private ArrayList<OtherBean> mBeans;
    private BaseQuickAdapter<OtherBean, BaseViewHolder> mAdapter;
    private EditText et_name;
    private EditText et_amount;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_other_fee;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        appBar("其他费用");
        // The cast is unchecked because getSerializableExtra returns a plain Serializable. A
        // caller that sends some other type under "bean" fails here with a ClassCastException.
        mBeans = (ArrayList<OtherBean>) getIntent().getSerializableExtra("bean");
        // With no "bean" extra the screen starts with an empty list, so save then returns an empty
        // list and a total of 0.
        if (mBeans == null) mBeans = new ArrayList<>();
        et_name = findViewById(R.id.et_name);
        et_amount = findViewById(R.id.et_amount);
        setEditText(et_amount, 2);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<OtherBean, BaseViewHolder>(R.layout.item_other_fee, mBeans) {
            @Override
            protected void convert(BaseViewHolder helper, OtherBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // toPlainString prints the amount without exponent notation and keeps its scale,
                // so an entry of "12.50" shows as "12.50 元".
                helper.setText(R.id.tv_amount, item.getAmount().toPlainString() + " 元");
                helper.addOnClickListener(R.id.tv_delete);
            }
        };
        // tv_delete is the only child view that convert registers, so every child click here is a
        // delete. It removes the row at the given position from the adapter and from mBeans.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.remove(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to WCBaseActivity first. After that the switch handles only btn_add and
        // btn_save.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add:
                String name = getETString(et_name);
                String amount = getETString(et_amount);
                // The name is checked before the amount, so with both fields empty only the name
                // prompt is shown. Nothing is added until both fields have text.
                if (TextUtils.isEmpty(name)) {
                    toastShow("请填写费用名称");
                    return;
                }
                if (TextUtils.isEmpty(amount)) {
                    toastShow("请填写费用金额");
                    return;
                }
                mAdapter.addData(new OtherBean(name, new BigDecimal(amount)));
                // Both fields are cleared only after a row has been added, so a rejected entry
                // keeps what the user typed.
                et_name.setText("");
                et_amount.setText("");
                break;
            case R.id.btn_save:
                // Sums every amount in list order. For fees of 12.50 and 7.5 the total is 20.00,
                // and it is sent as the double 20.0 under "extraFee".
                BigDecimal total = BigDecimal.ZERO;
                for (OtherBean bean : mBeans) {
                    total = total.add(bean.getAmount());
                }
                Intent intent = new Intent();
                // Sends the whole edited list back under the same "bean" key it arrived with, so
                // the caller can open this screen again with the result.
                intent.putExtra("bean", mBeans);
                intent.putExtra("extraFee", total.doubleValue());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
