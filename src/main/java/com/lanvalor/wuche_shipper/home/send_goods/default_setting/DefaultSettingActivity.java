package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * The default values of the release goods form. The insured and highest-offer sections follow
 * their switches; btn_reset clears the form.
 */
public class DefaultSettingActivity extends WCBaseActivity {

    TextView tv_goodsName;
    EditText et_cargoNumber;
    TextView tv_cargoUnit;
    EditText et_unitPriceOfGoods;
    TextView tv_unitPrice;
    EditText et_reasonableLoss;
    TextView tv_reasonableLossUnit;
    EditText et_freightUnitPrice;
    TextView tv_freightUnit;
    SwitchCompat sc_switch1;
    LinearLayout ll_insured;
    TextView tv_carType;
    TextView tv_insuredAmount;
    TextView tv_billingMethod;
    TextView tv_highestOfferUnit;
    SwitchCompat sc_switch3;
    LinearLayout ll_highestOfferLayout;
    EditText et_highestOffer;
    EditText et_coalName;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_default_setting;
    }

    @Override
    protected void initView() {
        appBar("默认设置");
        ReleaseSourceActivity.showWhenChecked(sc_switch1, ll_insured);
        ReleaseSourceActivity.showWhenChecked(sc_switch3, ll_highestOfferLayout);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_reset) {
            for (TextView field : new TextView[]{tv_goodsName, et_cargoNumber, et_unitPriceOfGoods, et_reasonableLoss,
                    et_freightUnitPrice, tv_carType, tv_insuredAmount, tv_billingMethod, et_highestOffer, et_coalName}) {
                field.setText("");
            }
            sc_switch1.setChecked(false);
            sc_switch3.setChecked(false);
        }
    }
}
