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
 * in DesignatedDriverActivity, the loading time range, the service agreement, and the insured and
 * highest-offer sections that their switches show or hide.
 */
public class ReleaseSourceActivity extends WCBaseActivity {

    private static final int DESIGNATED_DRIVER_REQUEST = 1;

    CheckBox check_other;
    ExpandableLayout mExpandableLayout;
    TextView tv_right_text;
    TextView tv_startTime;
    TextView tv_endTime;
    TextView tv_goodsName;
    EditText et_cargoNumber;
    TextView tv_cargoUnit;
    EditText et_unitPriceOfGoods;
    TextView tv_unitPrice;
    EditText et_reasonableLoss;
    TextView tv_reasonableLossUnit;
    EditText et_freightUnitPrice;
    TextView tv_freightUnit;
    EditText et_carNumber;
    SwitchCompat sc_switch1;
    LinearLayout ll_insured;
    TextView tv_carType;
    TextView tv_insuredAmount;
    TextView tv_billingMethod;
    SwitchCompat sc_switch2;
    TextView tv_highestOfferUnit;
    LinearLayout ll_addressLayout;
    TextView tv_shipperName;
    TextView tv_shipperPhone;
    TextView tv_shipperAddress;
    TextView tv_consigneeName;
    TextView tv_consigneePhone;
    TextView tv_consigneeAddress;
    SwitchCompat sc_switch3;
    LinearLayout ll_highestOfferLayout;
    EditText et_highestOffer;
    CheckBox mCheckBox;
    TextView tv_designatedDriver;
    TextView tv_upstreamCustomer;
    TextView tv_distance;
    EditText et_inFee;
    EditText et_coalName;
    Button btn_placeOrder;
    TextView tv_commentSit;
    TextView tv_addRoute;
    LinearLayout ll_layout2;
    LinearLayout ll_layout3;
    TextView tv_industry;
    LinearLayout ll_layout;
    TextView tv_transportType;
    ImageView iv_delete;
    LinearLayout ll_layout5;
    SwitchCompat sc_switch4;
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
        showWhenChecked(sc_switch1, ll_insured);
        showWhenChecked(sc_switch3, ll_highestOfferLayout);
    }

    /** Keeps section visible exactly while the switch is on. */
    public static void showWhenChecked(SwitchCompat switchCompat, final View section) {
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
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                target.setText(getTimeMinute(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_designatedDriver:
                startActivityForResult(new Intent(this, DesignatedDriverActivity.class), DESIGNATED_DRIVER_REQUEST);
                break;
            case R.id.ll_timeLayout1:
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
        if (requestCode == DESIGNATED_DRIVER_REQUEST && resultCode == CarrierGroupFragment.CARRIER_GROUP_CODE && data != null) {
            mTeamCode = data.getStringExtra("teamCode");
            tv_designatedDriver.setText(data.getStringExtra("teamName"));
        }
    }
}
