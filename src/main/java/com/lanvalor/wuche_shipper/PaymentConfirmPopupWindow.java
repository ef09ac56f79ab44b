/*
 * Shows a full-screen popup for confirming a payment request. setData fills the fee and message
 * labels from an ApplyPaymentBean and, through initData, posts the company code with flag 1 to
 * fetch task templates; others() turns that reply into spinner items. Choosing an item stores its
 * id in settlementType. The confirm button then posts the pay type, amount, codes and that id with
 * code 200, and its reply is reported through success() or failed().
 */
package com.lanvalor.wuche_shipper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.MySpinnerAdapter;
import com.lanvalor.wuche_shipper.my_supply.waybill.ApplyPaymentBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.PopupWindowPayment;
import com.lanvalor.wuche_shipper.my_supply.waybill.TaskTemplateListBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.T;

import java.util.ArrayList;
import java.util.List;

public class PaymentConfirmPopupWindow extends BasePopupWindow implements BaseView<String> {
    private TextView tvType;
    private TextView mTv_paymentType;
    private TextView mTv_paymentFee;
    private TextView mTv_text3;
    private Activity activit_new;
    private BasePresenterImpl mPresenter;
    private int countdown = 60;
    private ApplyPaymentBean.DataBean mData;
    private Button mBtn_determine;
    private ApplyPaymentBean.DataBean mApplyPaymentBean;
    private Spinner spinner;
    private List<TaskTemplateListBean.DataBean> dataBeans;
    /**
     * Id of the chosen task template; 0 means none is chosen yet, and confirm refuses to post
     * until a selection sets it.
     */
    private int settlementType;

    private PopupWindowPayment.PopupClickListener mPopupClickListener;
    private PaymentConfirmPopupWindow context;

    public PaymentConfirmPopupWindow(Activity activit_new) {
        super(activit_new, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The presenter gets this popup as its view, so replies to both requests land in the
        // callbacks below.
        mPresenter = new BasePresenterImpl(activit_new, this, new BaseModelImpl());
        this.activit_new = activit_new;
        mTv_paymentType = view.findViewById(R.id.tv_freight);
        mTv_paymentFee = view.findViewById(R.id.tv_paid);
        mTv_text3 = view.findViewById(R.id.tv_text3);
        View btn_cancel = view.findViewById(R.id.btn_cancel);
        mBtn_determine = view.findViewById(R.id.btn_determine);
        spinner =  view.findViewById(R.id.spTestSubject);
        mBtn_determine.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads dataBeans, so selection events are only expected after others() has filled
                // the list and set the adapter.
                settlementType = dataBeans.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public int getViewId() {
        return R.layout.popup_payment_confirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_determine:
                // Returning here skips dismiss(), leaving the popup open for the user to pick a
                // type.
                if (settlementType == 0) {
                    T.showShort(mActivity, "请选择结算类型");
                    return;
                }

                HttpParams mParams = new HttpParams();
                // mApplyPaymentBean comes from setData(), which has to run before confirm is
                // pressed.
                mParams.put("payType", mApplyPaymentBean.getPayType());
                mParams.put("totalAmount", mApplyPaymentBean.getTotalAmount());
                mParams.put("codes", mApplyPaymentBean.getCode());
                mParams.put("taskTemplateId", settlementType);
                // Uses code 200, so its reply goes to success() (failed() when refused), not to the
                // template list handler others().
                mPresenter.postData(UrlContent.Application_For_Payment, mParams, new HttpHeaders(), 200);
                break;
            default:
                // Clicks from any other view neither post nor close the popup.
                return;
        }
        // Reached by cancel and by a confirm that posted; the popup closes without waiting for the
        // reply.
        dismiss();
    }

    public void setData(ApplyPaymentBean applyPaymentBean) {
        // The template request starts here, before the labels are set, so the spinner fills in
        // once its reply arrives.
        mApplyPaymentBean = applyPaymentBean.getData();
        initData(applyPaymentBean.getCompanyCode());
        mTv_paymentType.setText(applyPaymentBean.getMsg());
        mData = applyPaymentBean.getData();
        // The amount is concatenated as it is, followed by a space and the unit.
        mTv_paymentFee.setText(mData.getTotalAmount() + " 元");
    }

    public void initData(String companyCode) {
        HttpParams params = new HttpParams();
        params.put("partyCode", companyCode);
        // Flag 1 marks this as the template list request, whose reply goes to others().
        mPresenter.postData(UrlContent.TASK_TEMPLATE_LIST_URL, params, new HttpHeaders(), 1);
    }

    /**
     * The flag is not checked, so any reply routed here is parsed as a template list.
     */
    @Override
    public void others(String o, int flag) {
        // The empty list is replaced right away by the parsed data. A refused request has no data:
        // its message is shown and the spinner stays empty.
        dataBeans = new ArrayList<>();
        TaskTemplateListBean taskTemplateListBean = JsonUtils.GsonToBean(o, TaskTemplateListBean.class);
        dataBeans = taskTemplateListBean.getData();
        if (dataBeans == null) {
            failed(JsonUtils.GsonToBean(o, BaseBean.class).msg);
            return;
        }
        MySpinnerAdapter adapter = new MySpinnerAdapter(activit_new, dataBeans);
        spinner.setAdapter(adapter);
    }

    /**
     * Also used by others() to report the message of a refused template request.
     */
    @Override
    public void failed(String o) {
        T.showShort(activit_new, o);
    }

    public void setPopupClickListener(PopupWindowPayment.PopupClickListener popupClickListener) {
        mPopupClickListener = popupClickListener;
    }

    /**
     * The confirm reply is only reported by its message; the popup has already closed by then.
     */
    @Override
    public void success(String o) {
        T.showShort(activit_new, JsonUtils.GsonToBean(o, BaseBean.class).msg);
    }

    @Override
    public void refresh(String o) {

    }

    @Override
    public void loadMore(String o) {

    }

    public interface PopupClickListener {
        void onClickListener(String countdown, String authCodePhone);
    }
}
