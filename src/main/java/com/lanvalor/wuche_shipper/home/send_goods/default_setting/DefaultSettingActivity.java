/*
 * Edits the form's default values, giving the insured and highest-offer switches the same
 * behaviour as the release form by calling ReleaseSourceActivity.showWhenChecked. onClick is bound
 * to the unit, type, amount, billing, layout, commit and reset ids. After the base handler runs,
 * only btn_reset does anything here.
 */
package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * The default values of the release goods form. The insured and highest-offer sections follow
 * their switches; btn_reset clears the form.
 */
public class DefaultSettingActivity extends WCBaseActivity {

    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.et_cargoNumber)
    EditText et_cargoNumber;
    @BindView(R.id.tv_cargoUnit)
    TextView tv_cargoUnit;
    @BindView(R.id.et_unitPriceOfGoods)
    EditText et_unitPriceOfGoods;
    @BindView(R.id.tv_unitPrice)
    TextView tv_unitPrice;
    @BindView(R.id.et_reasonableLoss)
    EditText et_reasonableLoss;
    @BindView(R.id.tv_reasonableLossUnit)
    TextView tv_reasonableLossUnit;
    @BindView(R.id.et_freightUnitPrice)
    EditText et_freightUnitPrice;
    @BindView(R.id.tv_freightUnit)
    TextView tv_freightUnit;
    @BindView(R.id.sc_switch1)
    SwitchCompat sc_switch1;
    @BindView(R.id.ll_insured)
    LinearLayout ll_insured;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_insuredAmount)
    TextView tv_insuredAmount;
    @BindView(R.id.tv_billingMethod)
    TextView tv_billingMethod;
    @BindView(R.id.tv_highestOfferUnit)
    TextView tv_highestOfferUnit;
    @BindView(R.id.sc_switch3)
    SwitchCompat sc_switch3;
    @BindView(R.id.ll_highestOfferLayout)
    LinearLayout ll_highestOfferLayout;
    @BindView(R.id.et_highestOffer)
    EditText et_highestOffer;
    @BindView(R.id.et_coalName)
    EditText et_coalName;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_default_setting;
    }

    @Override
    protected void initView() {
        appBar("默认设置");
        // Relies on the static helper in ReleaseSourceActivity, so changing its behaviour there
        // changes this screen too.
        ReleaseSourceActivity.showWhenChecked(sc_switch1, ll_insured);
        ReleaseSourceActivity.showWhenChecked(sc_switch3, ll_highestOfferLayout);
    }

    @OnClick({R.id.tv_cargoUnit, R.id.tv_reasonableLossUnit, R.id.tv_freightUnit, R.id.tv_carType, R.id.tv_insuredAmount, R.id.tv_billingMethod, R.id.ll_layout1, R.id.btn_commit, R.id.btn_reset})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_reset) {
            // EditText inherits setText from TextView, so one loop clears both kinds of field.
            // Unit labels such as tv_cargoUnit are not in the list and keep their text.
            for (TextView field : new TextView[]{tv_goodsName, et_cargoNumber, et_unitPriceOfGoods, et_reasonableLoss,
                    et_freightUnitPrice, tv_carType, tv_insuredAmount, tv_billingMethod, et_highestOffer, et_coalName}) {
                field.setText("");
            }
            // Unchecking a switch fires the listener installed by showWhenChecked, which hides its
            // section. A switch that is already off fires nothing, and its section is already
            // hidden.
            sc_switch1.setChecked(false);
            sc_switch3.setChecked(false);
        }
    }
}
