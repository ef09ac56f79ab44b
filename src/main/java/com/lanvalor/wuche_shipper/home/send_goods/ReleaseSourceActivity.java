/*
 * Drives the release goods form. ButterKnife binds its views, initView ties each optional section
 * to its switch or check box, and onClick routes taps to the driver picker, the two time pickers
 * or the agreement page. Picking a driver is a round trip: DesignatedDriverActivity is started for
 * a result, and onActivityResult keeps the returned code in mTeamCode and shows the name.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.WebViewActivity;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.CarrierGroupFragment;
import com.lanvalor.wuche_shipper.home.send_goods.designated_driver.DesignatedDriverActivity;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.Date;

/**
 * The release goods form. Only what the form itself shows is wired: the designated driver picked
 * in DesignatedDriverActivity, the loading time range, the service agreement, and the insured,
 * highest-offer, rainbow and other sections that their switch or check box shows or hides.
 */
public class ReleaseSourceActivity extends WCBaseActivity {

    /**
     * Request code for the driver picker; onActivityResult compares against it to tell this reply
     * from any other activity result.
     */
    private static final int DESIGNATED_DRIVER_REQUEST = 1;

    @BindView(R.id.check_other)
    CheckBox check_other;
    @BindView(R.id.expandable_layout)
    ExpandableLayout mExpandableLayout;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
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
    @BindView(R.id.et_carNumber)
    EditText et_carNumber;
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
    @BindView(R.id.sc_switch2)
    SwitchCompat sc_switch2;
    @BindView(R.id.tv_highestOfferUnit)
    TextView tv_highestOfferUnit;
    @BindView(R.id.ll_addressLayout)
    LinearLayout ll_addressLayout;
    @BindView(R.id.tv_shipperName)
    TextView tv_shipperName;
    @BindView(R.id.tv_shipperPhone)
    TextView tv_shipperPhone;
    @BindView(R.id.tv_shipperAddress)
    TextView tv_shipperAddress;
    @BindView(R.id.tv_consigneeName)
    TextView tv_consigneeName;
    @BindView(R.id.tv_consigneePhone)
    TextView tv_consigneePhone;
    @BindView(R.id.tv_consigneeAddress)
    TextView tv_consigneeAddress;
    @BindView(R.id.sc_switch3)
    SwitchCompat sc_switch3;
    @BindView(R.id.ll_highestOfferLayout)
    LinearLayout ll_highestOfferLayout;
    @BindView(R.id.et_highestOffer)
    EditText et_highestOffer;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_designatedDriver)
    TextView tv_designatedDriver;
    @BindView(R.id.tv_upstreamCustomer)
    TextView tv_upstreamCustomer;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.et_inFee)
    EditText et_inFee;
    @BindView(R.id.et_coalName)
    EditText et_coalName;
    @BindView(R.id.btn_placeOrder)
    Button btn_placeOrder;
    @BindView(R.id.tv_commentSit)
    TextView tv_commentSit;
    @BindView(R.id.tv_addRoute)
    TextView tv_addRoute;
    @BindView(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @BindView(R.id.ll_layout3)
    LinearLayout ll_layout3;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.tv_transportType)
    TextView tv_transportType;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ll_layout5)
    LinearLayout ll_layout5;
    @BindView(R.id.sc_switch4)
    SwitchCompat sc_switch4;
    @BindView(R.id.ll_rainbowOn)
    LinearLayout ll_rainbowOn;

    /** Code of the designated carrier group (or driver), kept for the order. */
    private String mTeamCode;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_release_source;
    }

    @Override
    protected void initView() {
        appBar("发布货源");
        // Each call sets the section's visibility from the switch's current state and also
        // installs the listener. A switch already on in the layout therefore shows its section at
        // once.
        showWhenChecked(sc_switch1, ll_insured);
        showWhenChecked(sc_switch3, ll_highestOfferLayout);
        showWhenChecked(sc_switch4, ll_rainbowOn);
        // The other check box drives mExpandableLayout, expanding or collapsing it instead of
        // switching visibility; only later changes of the box are followed here.
        check_other.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mExpandableLayout.setExpanded(isChecked);
            }
        });
    }

    /** Keeps section visible exactly while the switch is on. */
    public static void showWhenChecked(SwitchCompat switchCompat, final View section) {
        // Visibility is set once from the current state before the listener goes in, because the
        // listener fires only on later changes. GONE, not INVISIBLE, is used, so a hidden section
        // takes no space. Setting a listener replaces any earlier one on that switch.
        // DefaultSettingActivity reuses this helper for its own switches.
        section.setVisibility(switchCompat.isChecked() ? View.VISIBLE : View.GONE);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                section.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Opens the time picker (date, hour, minute) and writes the chosen time into target. */
    private void pickTime(final TextView target) {
        // The listener runs when the user confirms a time. The picker is built and shown fresh on
        // each call, so nothing is kept between picks.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(getTimeMinute(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    @OnClick({R.id.tv_right_text, R.id.tv_cargoUnit, R.id.tv_reasonableLossUnit, R.id.tv_freightUnit, R.id.tv_carType, R.id.tv_insuredAmount, R.id.tv_billingMethod, R.id.ll_addressLayout, R.id.btn_placeOrder, R.id.tv_commentSit, R.id.ll_layout, R.id.iv_delete, R.id.ll_layout1, R.id.ll_timeLayout1, R.id.ll_timeLayout2, R.id.rl_addRoute, R.id.ll_designatedDriver, R.id.ll_upstreamCustomerLayout, R.id.tv_frequentShipments, R.id.tv_agreement, R.id.tv_ocr, R.id.ll_transportType})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only four ids get their own case. The other bound ids, such as btn_placeOrder, leave the
        // switch untouched after super.onClick, so any handling they get comes from the base
        // class.
        switch (view.getId()) {
            case R.id.ll_designatedDriver:
                // Started for a result so the driver reply comes back to onActivityResult tagged
                // with DESIGNATED_DRIVER_REQUEST.
                startActivityForResult(new Intent(this, DesignatedDriverActivity.class), DESIGNATED_DRIVER_REQUEST);
                break;
            case R.id.ll_timeLayout1:
                // Both time rows share pickTime and differ only in the field written, start or
                // end.
                pickTime(tv_startTime);
                break;
            case R.id.ll_timeLayout2:
                pickTime(tv_endTime);
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlContent.AGREEMENT_URL + "8");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is accepted only for this request code and for
        // CarrierGroupFragment.CARRIER_GROUP_CODE, which both picker fragments set instead of
        // RESULT_OK. A back press returns RESULT_CANCELED with no data, so mTeamCode and the shown
        // name keep their earlier values.
        if (requestCode == DESIGNATED_DRIVER_REQUEST && resultCode == CarrierGroupFragment.CARRIER_GROUP_CODE && data != null) {
            // The code is kept for the order and only the name is shown; picking again overwrites
            // both.
            mTeamCode = data.getStringExtra("teamCode");
            tv_designatedDriver.setText(data.getStringExtra("teamName"));
        }
    }
}
