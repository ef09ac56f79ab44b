/*
 * Shows and submits a shipper's real-name certification form: contact or company details, ID and
 * business-licence photos, ID expiry date, address, tax office, prefix and bank details. initView
 * requests a field configuration chosen by party type. loadMore stores it in mData, shows only the
 * rows whose flag is "1", and then requests the saved record, which refresh writes into the form.
 * Photo rows open UploadImageActivity. The returned URL is kept in a field, and for the ID front,
 * ID back and licence it is sent for OCR, whose results others() copies into the inputs. Save asks
 * for confirmation; submitInfo then checks the flagged fields against mData and sends everything
 * with putData.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.home.send_goods.select_address.SelectAddressActivity;
import com.lanvalor.wuche_shipper.image.UploadImageActivity;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.WCTool;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view, so network replies come back through the BaseView callbacks below.
 * It is also the listener for both long-term check boxes.
 */
public class CertificationActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_link)
    TextView tv_link;
    @BindView(R.id.et_linkName)
    EditText et_linkName;
    @BindView(R.id.tv_linkPhone)
    TextView linkPhone;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_showReject)
    TextView tv_showReject;
    @BindView(R.id.tv_authStatus)
    TextView tv_authStatus;
    @BindView(R.id.et_identityNumber)
    EditText et_identityNumber;
    @BindView(R.id.et_legalNumber)
    EditText et_legalNumber;
    @BindView(R.id.tv_accountCity)
    TextView tv_accountCity;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.et_branch)
    EditText et_branch;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_companyName)
    EditText et_companyName;
    @BindView(R.id.et_legalName)
    EditText et_legalName;
    @BindView(R.id.et_businessLicenseImgNumber)
    EditText et_businessLicenseImgNumber;
    @BindView(R.id.et_prefix)
    EditText et_prefix;
    @BindView(R.id.et_bankAccount)
    EditText etBankAccount;
    @BindView(R.id.et_registeredCapital)
    EditText etRegisteredCapital;
    @BindView(R.id.et_bankName)
    EditText etBankName;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_layout1)
    LinearLayout ll_layout1;
    @BindView(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @BindView(R.id.ll_image14)
    LinearLayout ll_image14;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    /**
     * Rows indexed 0 to 15 are toggled by position in loadMore, so this order must match its
     * indexes. Indexes 1 and 4 both follow the ID-number flag, 6 is the tax row ll_layout2, 7 is
     * the row initView hides for company address wording, 13 is the licence row, and 14 and 15 are
     * the two date rows.
     */
    @BindViews({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6, R.id.ll_layout2, R.id.layout8, R.id.layout9, R.id.layout10, R.id.ll_image11, R.id.ll_image12, R.id.ll_image13, R.id.ll_image14, R.id.cl_layout15, R.id.cl_layout16})
    List<ViewGroup> linearLayouts;
    /**
     * Labels matched by index with linearLayouts; a hidden label becomes INVISIBLE rather than
     * GONE, so it keeps its space.
     */
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14, R.id.tv15, R.id.tv16})
    List<TextView> tv;
    /**
     * Divider views matched by the same index as linearLayouts; a hidden divider becomes GONE.
     */
    @BindViews({R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7, R.id.view8, R.id.view9, R.id.view10, R.id.view11, R.id.view12, R.id.view13, R.id.view14, R.id.view15, R.id.view16})
    List<View> views;
    /**
     * The two expiry-date rows, which are also items 14 and 15 of linearLayouts; they are disabled
     * while a long-term box is checked, and in read-only mode.
     */
    @BindView(R.id.cl_layout15)
    ConstraintLayout cl_layout1;
    @BindView(R.id.cl_layout16)
    ConstraintLayout cl_layout2;
    @BindView(R.id.tv_idTime1)
    TextView tv_idTime1;
    /**
     * Both long-term boxes share onCheckedChanged, so checking either one changes both date rows.
     */
    @BindView(R.id.cb_longTerm)
    CheckBox cbLongTerm;
    @BindView(R.id.tv_idTime2)
    TextView tv_idTime2;
    @BindView(R.id.cb_longTerm2)
    CheckBox cbLongTerm2;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text1_1)
    TextView tv_text1_1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text2_1)
    TextView tv_text2_1;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text3_1)
    TextView tv_text3_1;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text4_1)
    TextView tv_text4_1;
    /**
     * Shown only when UrlContent.ID_EXPIRE is "1"; the same test turns upload labels and dates red
     * elsewhere.
     */
    @BindView(R.id.tv_idText1)
    TextView tv_idText1;
    @BindView(R.id.tv_idText2)
    TextView tv_idText2;
    private BasePresenterImpl mPresenter;
    /**
     * Built once in initView; each click on a date row sets the earliest selectable date before
     * the picker is built and shown.
     */
    private TimePickerBuilder mTimePickerBuilder;
    /**
     * countyCode, with mProvinceCode and mCityCode below, holds the region codes sent on submit.
     * They are set from the saved record, the address picker or front-ID OCR, and stay empty
     * otherwise.
     */
    private String countyCode = "";
    /**
     * Server URLs of the uploaded ID photos; an empty string means no upload, which submitInfo
     * rejects when the matching flag is "1".
     */
    private String idImg = "", idBackImg = "", idInhandImg = "", mProvinceCode = "", mCityCode = "";
    private String licenseImg = "";
    /**
     * Confirmation dialog for saving; its listener calls submitInfo only when the popup reports
     * "1".
     */
    private WCPopupWindow mWcPopupWindow;
    /**
     * True for STAFF_TYPE "0" or "1": the form is editable and photo rows open the uploader. False
     * makes the inputs read-only and photo rows only display the stored image.
     */
    private boolean mBool;
    /**
     * Reused one-element list passed to ViewPagerActivity; it is cleared before each use.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * A single uploader intent reused by all four photo rows; each click overwrites the same four
     * extras, so no value carries over from a previous row.
     */
    private Intent mIntent;
    /**
     * Field configuration, null until loadMore parses it; a getter returning "1" marks that field
     * as shown and required.
     */
    private FieldFromBean.DataBean mData;
    /**
     * Request code for SelectAddressActivity; its reply is recognised by its result code
     * SELECT_ADDRESS_CODE in onActivityResult, not by this value.
     */
    public static final int CERTIFICATION_CODE = 118;
    // matches a leading yyyy-MM-dd date
    Pattern mPattern = Pattern.compile("^[0-9]{4}[-]([0][1-9]|[1][0-2])-([0][1-9]|[1,2][0-9]|[3][0-1])");

    @Override
    protected int getContentViewX() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        appBar("认证信息");
        cbLongTerm.setOnCheckedChangeListener(this);
        cbLongTerm2.setOnCheckedChangeListener(this);
        linkPhone.setText(UrlContent.USER_PHONE);
        // ID_EXPIRE "1" shows both expiry notices; an empty value or any other value hides them.
        tv_idText1.setVisibility(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? View.GONE : View.VISIBLE);
        tv_idText2.setVisibility(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? View.GONE : View.VISIBLE);
        mBool = UrlContent.STAFF_TYPE.equals("0") || UrlContent.STAFF_TYPE.equals("1");
        // The tax row is hidden only for IS_TAX "0"; loadMore later sets the same row, index 6,
        // from the tax flag together with IS_TAX "1".
        ll_layout2.setVisibility(UrlContent.IS_TAX.equals("0") ? View.GONE : View.VISIBLE);
        tv_link.setText(UrlContent.STAFF_TYPE.equals("0") ? "托运人姓名" : "联系人");
        et_linkName.setHint(UrlContent.STAFF_TYPE.equals("0") ? "请填写托运人姓名" : "请填写联系人");
        tv_account.setText(UrlContent.STAFF_TYPE.equals("0") ? "通信地址" : "企业通信地址");
        // Reads back the label just set, so for any STAFF_TYPE other than "0" the row at index 7
        // is hidden.
        if (tv_account.getText().equals("企业通信地址"))
            linearLayouts.get(7).setVisibility(View.GONE);
        // In read-only mode the inputs are disabled and rl_layout is hidden below.
        if (!mBool)
            setClick();
        rl_layout.setVisibility(mBool ? View.VISIBLE : View.GONE);
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        // Only the callbacks call hideDialog. loadMore does not, so the dialog stays up from the
        // configuration request through the saved-record request.
        showDialog();
        mIntent = new Intent(this, UploadImageActivity.class);
        mParams.clear();
        // Company accounts request the shipmentCompany configuration; every other party type
        // requests the shipment one.
        mParams.put("fieldFrom", UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY") ? "shipmentCompany" : "shipment");
        // Request code 202; mData is filled from this configuration in loadMore, which then chains
        // the next request.
        mPresenter.getData(UrlContent.FIELD_FROM_URL, mParams, mHeaders, 202);
        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker does not know which row opened it, so both date rows receive the same
                // formatted value.
                tv_idTime1.setText(WCBaseActivity.getTime(date));
                tv_idTime2.setText(WCBaseActivity.getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false});
        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                if (object.equals("1")) {
                    submitInfo();
                }
            }
        });
    }

    private void setClick() {
        // Locks the identity, company, tax and address inputs, the region picker and both date
        // rows. The prefix and bank inputs are not in this list.
        et_linkName.setEnabled(false);
        et_identityNumber.setEnabled(false);
        et_companyName.setEnabled(false);
        et_legalName.setEnabled(false);
        et_legalNumber.setEnabled(false);
        et_businessLicenseImgNumber.setEnabled(false);
        et_branch.setEnabled(false);
        tv_accountCity.setClickable(false);
        et_address.setEnabled(false);
        cl_layout1.setEnabled(false);
        cl_layout2.setEnabled(false);
    }

    @OnClick({R.id.btn_save, R.id.cl_layout15, R.id.cl_layout16, R.id.ll_image11, R.id.ll_image12, R.id.ll_image13, R.id.ll_image14, R.id.tv_accountCity})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // Saving goes through the confirmation popup; submitInfo runs from its listener,
                // not from here.
                mWcPopupWindow.setShow("提示", "请确认提交认证信息？", "", "");
                mWcPopupWindow.showAtLocation(tv_account, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_image11:
                // In editable mode this uploads a new photo, passing the current URL for display.
                // Type 0 to 3 and request codes 10 to 13 tell the four photos apart in
                // onActivityResult.
                if (mBool) {
                    mIntent.putExtra("url", idImg);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("bool", mBool);
                    mIntent.putExtra("title", "身份证人像面照片");
                    // Returns with resultCode UPLOAD_IMAGE_CODE and a "url" extra, handled in
                    // onActivityResult.
                    startActivityForResult(mIntent, 10);
                } else {
                    // In read-only mode the stored image is only viewed, as a one-page pager.
                    imgList.clear();
                    imgList.add(idImg);
                    mBundle.clear();
                    mBundle.putSerializable("imageList", imgList);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
                break;
            case R.id.ll_image12:
                if (mBool) {
                    mIntent.putExtra("url", idBackImg);
                    mIntent.putExtra("type", 1);
                    mIntent.putExtra("bool", mBool);
                    mIntent.putExtra("title", "身份证国徽面照片");
                    // Back of the ID; after upload, onActivityResult sends it to OCR under code
                    // 14, not 11.
                    startActivityForResult(mIntent, 11);
                } else {
                    imgList.clear();
                    imgList.add(idBackImg);
                    mBundle.clear();
                    mBundle.putSerializable("imageList", imgList);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
                break;
            case R.id.ll_image13:
                if (mBool) {
                    mIntent.putExtra("url", idInhandImg);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("bool", mBool);
                    mIntent.putExtra("title", "手持身份证合照");
                    // In-hand photo; onActivityResult stores its URL but starts no OCR for it.
                    startActivityForResult(mIntent, 12);
                } else {
                    imgList.clear();
                    imgList.add(idInhandImg);
                    mBundle.clear();
                    mBundle.putSerializable("imageList", imgList);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
                break;
            case R.id.tv_accountCity:
                startActivityForResult(new Intent(this, SelectAddressActivity.class), CERTIFICATION_CODE);
                break;
            case R.id.ll_image14:
                if (mBool) {
                    mIntent.putExtra("url", licenseImg);
                    mIntent.putExtra("type", 3);
                    mIntent.putExtra("bool", mBool);
                    mIntent.putExtra("title", "企业营业执照照片");
                    // Licence photo; after upload its OCR runs under code 13 and fills the company
                    // fields.
                    startActivityForResult(mIntent, 13);
                } else {
                    imgList.clear();
                    imgList.add(licenseImg);
                    mBundle.clear();
                    mBundle.putSerializable("imageList", imgList);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
                break;
            case R.id.cl_layout15:
            case R.id.cl_layout16:
                // Either date row opens the same picker.
                Calendar temp = Calendar.getInstance();
                // Calendar is lenient, so a negative day rolls back into the previous month. On
                // day 5 the field becomes -26, which resolves to 31 days earlier. That date is
                // passed as the range start, with null as the end.
                temp.set(Calendar.DAY_OF_MONTH, temp.get(Calendar.DAY_OF_MONTH) - 31);
                mTimePickerBuilder.setRangDate(temp, null).build().show();
                break;
        }
    }

    private void submitInfo() {
        // Values that belong to the other party type stay empty strings and are sent that way.
        String userName = "", identificationNumber = "", companyName = "", businessLicenseImgNumber = "", legalName = "", myTaxOrgan = "";
        String prefix = "", address = "", idTime = "";
        // Without the field config (its request failed) nothing can be checked, so nothing is sent.
        if (mData == null) {
            toastShow("认证配置加载失败，请重新进入");
            return;
        }
        // Checks run in a fixed order and stop at the first failure with a single toast, so each
        // attempt reports at most one problem.
        userName = getETString(et_linkName);
        if (getStringText(mData.getUserName()).equals("1") && TextUtils.isEmpty(userName)) {
            toastShow("请填写联系人");
            return;
        } else if (getStringText(mData.getIdentificationImg()).equals("1") && TextUtils.isEmpty(idImg)) {
            toastShow("请上传身份证人像面照片");
            return;
        } else if (getStringText(mData.getIdentificationBackImg()).equals("1") && TextUtils.isEmpty(idBackImg)) {
            toastShow("请上传身份证国徽面照片");
            return;
        } else if (getStringText(mData.getIdentificationInhandImg()).equals("1") && TextUtils.isEmpty(idInhandImg)) {
            toastShow("请上传手持身份证合照");
            return;
        }
        // Company accounts also check company name, credit code, licence photo and legal name.
        // Their ID number comes from the legal-person field.
        if (UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY")) {
            companyName = getETString(et_companyName);
            businessLicenseImgNumber = getETString(et_businessLicenseImgNumber);
            if (getStringText(mData.getCompanyName()).equals("1") && TextUtils.isEmpty(companyName)) {
                toastShow("请填写公司名称");
                return;
            } else if (getStringText(mData.getBusinessLicenseImgNumber()).equals("1") && TextUtils.isEmpty(businessLicenseImgNumber)) {
                toastShow("请填写统一社会信用代码");
                return;
            } else if (getStringText(mData.getBusinessLicenseImg()).equals("1") && TextUtils.isEmpty(licenseImg)) {
                toastShow("请上传企业营业执照");
                return;
            }
            legalName = getETString(et_legalName);
            if (getStringText(mData.getLegalName()).equals("1") && TextUtils.isEmpty(legalName)) {
                toastShow("请填写法人代表名称");
                return;
            }
            identificationNumber = getETString(et_legalNumber);
        } else {
            // Personal accounts take the ID number from the contact's own ID field.
            identificationNumber = getETString(et_identityNumber);
        }
        // The number is validated with WCTool.checkIdentityCode only when flagged; otherwise any
        // value, empty included, is sent.
        if (getStringText(mData.getIdentificationNumber()).equals("1") && !WCTool.checkIdentityCode(identificationNumber)) {
            toastShow("请填写正确身份证号");
            return;
        }
        // Only the first date row is read; onTimeSelect and onCheckedChanged keep both rows equal.
        idTime = tv_idTime1.getText().toString().trim();
        if (getStringText(mData.getIdCardDueDate()).equals("1") && TextUtils.isEmpty(idTime)) {
            toastShow("请选择身份证有效期");
            return;
        }
        address = getETString(et_address);
        if (getStringText(mData.getAddress()).equals("1") && TextUtils.isEmpty(address)) {
            toastShow("请填写详细地址");
            return;
        }
        myTaxOrgan = getETString(et_branch);
        // The tax office is required only when it is flagged and IS_TAX is "1", which matches when
        // loadMore shows that row.
        if (getStringText(mData.getMyTaxOrgan()).equals("1") && TextUtils.isEmpty(myTaxOrgan) && UrlContent.IS_TAX.equals("1")) {
            toastShow("请填写所属主管税务机关");
            return;
        }
        prefix = getETString(et_prefix);
        // Only the minimum length of two characters is checked here: "A" stops here and "AB"
        // passes.
        if (getStringText(mData.getPrefix()).equals("1") && prefix.length() < 2) {
            toastShow("请填写2-4位纯字母的货主简称");
            return;
        }
        // Bank account, registered capital and bank name are required whatever mData says.
        String bankAccount = getETString(etBankAccount);
        if (TextUtils.isEmpty(bankAccount)) {
            toastShow("请填写银行账号");
            return;
        }
        String registeredCapital = getETString(etRegisteredCapital);
        if (TextUtils.isEmpty(registeredCapital)) {
            toastShow("请填写注册资本");
            return;
        }
        String bankName = getETString(etBankName);
        if (TextUtils.isEmpty(bankName)) {
            toastShow("请填写银行名称");
            return;
        }
        // The params map is shared with the other requests, so it is cleared before filling.
        showDialog();
        mParams.clear();
        mParams.put("userName", userName);
        mParams.put("identificationNumber", identificationNumber);
        mParams.put("countyCode", countyCode);
        mParams.put("provinceCode", mProvinceCode);
        mParams.put("cityCode", mCityCode);
        mParams.put("address", address);
        mParams.put("identificationImg", idImg);
        mParams.put("identificationBackImg", idBackImg);
        mParams.put("identificationInhandImg", idInhandImg);
        mParams.put("companyName", companyName);
        mParams.put("businessLicenseImgNumber", businessLicenseImgNumber);
        mParams.put("businessLicenseImg", licenseImg);
        mParams.put("legalName", legalName);
        mParams.put("myTaxOrgan", myTaxOrgan);
        mParams.put("prefix", prefix);
        mParams.put("idCardDueDate", idTime);
        mParams.put("branchCode", UrlContent.BRANCH_CODE);
        mParams.put("bankAccount", bankAccount);
        mParams.put("registeredCapital", registeredCapital);
        mParams.put("bankName", bankName);
        // Sent with request code 200; success shows the server's message and closes the screen.
        mPresenter.putData(UrlContent.CERTIFICATION_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String data) {
        hideDialog();
        BaseBean bean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(bean.msg);
        finish();
    }

    @Override
    public void refresh(String data) {
        hideDialog();
        CertificationBean.DataBean bean = JsonUtils.GsonToBean(data, CertificationBean.class).getData();
        // Image, reject hint and text colour are reset first, so only status 2 ends up with the
        // rejection styling.
        iv_image.setImageResource(R.mipmap.default4);
        tv_showReject.setVisibility(View.GONE);
        tv_authStatus.setTextColor(getResources().getColor(R.color.white));
        // 0 is not certified, 1 is under review, 2 is rejected with the reason shown in red, and 3
        // is certified. Any other value leaves the status text as it was.
        switch (bean.getAuthStatus()) {
            case 0:
                tv_authStatus.setText("您还没有通过实名认证");
                break;
            case 1:
                tv_authStatus.setText("实名认证审核中");
                break;
            case 2:
                iv_image.setImageResource(R.mipmap.default5);
                tv_authStatus.setText(String.format("驳回原因：%s", bean.getAuthMsg()));
                tv_showReject.setVisibility(View.VISIBLE);
                tv_authStatus.setTextColor(getResources().getColor(R.color.x_red));
                break;
            case 3:
                tv_authStatus.setText("您已通过实名认证");
                break;
        }
        et_linkName.setText(bean.getUserName());
        et_legalName.setText(bean.getLegalName());
        // The single stored ID number fills both the personal and the legal-person fields;
        // submitInfo reads whichever one matches the party type.
        et_identityNumber.setText(bean.getIdentificationNumber());
        et_legalNumber.setText(bean.getIdentificationNumber());
        et_branch.setText(bean.getMyTaxOrgan());
        et_address.setText(bean.getAddress());
        et_companyName.setText(bean.getCompanyName());
        et_businessLicenseImgNumber.setText(bean.getBusinessLicenseImgNumber());
        et_prefix.setText(bean.getPrefix());
        etBankAccount.setText(bean.getBankAccount());
        etRegisteredCapital.setText(bean.getRegisteredCapital());
        etBankName.setText(bean.getBankName());
        // Company accounts see the company block ll_layout; all other accounts see ll_layout1.
        ll_layout.setVisibility(UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY") ? View.VISIBLE : View.GONE);
        ll_layout1.setVisibility(UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY") ? View.GONE : View.VISIBLE);
        // Stored photo URLs replace the empty defaults only when present, so a missing photo still
        // fails submitInfo's check when it is flagged.
        if (!TextUtils.isEmpty(bean.getIdentificationImg())) {
            idImg = bean.getIdentificationImg();
            tv_text1.setText("身份证人像面照片已上传");
            tv_text1.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
            tv_text1_1.setText("（点击修改）");
            tv_text1_1.setTextColor(getResources().getColor(R.color.x_blue));
        }
        if (!TextUtils.isEmpty(bean.getIdentificationBackImg())) {
            idBackImg = bean.getIdentificationBackImg();
            tv_text2.setText("身份证国徽面照片已上传");
            tv_text2.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
            tv_text2_1.setText("（点击修改）");
            tv_text2_1.setTextColor(getResources().getColor(R.color.x_blue));
        }
        if (!TextUtils.isEmpty(bean.getIdentificationInhandImg())) {
            idInhandImg = bean.getIdentificationInhandImg();
            tv_text3.setText("手持身份证合照已上传");
            tv_text3.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
            tv_text3_1.setText("（点击修改）");
            tv_text3_1.setTextColor(getResources().getColor(R.color.x_blue));
        }
        if (!TextUtils.isEmpty(bean.getBusinessLicenseImg())) {
            licenseImg = bean.getBusinessLicenseImg();
            tv_text4.setText("企业营业执照已上传");
            tv_text4.setTextColor(getResources().getColor(R.color.x_blue));
            tv_text4_1.setText("（点击修改）");
            tv_text4_1.setTextColor(getResources().getColor(R.color.x_blue));
        }
        // Region codes are copied as the record gives them and are sent back unchanged unless the
        // picker or OCR replaces them.
        countyCode = bean.getCountyCode();
        mProvinceCode = bean.getProvinceCode();
        mCityCode = bean.getCityCode();
        // The region text is written only when a county name exists; otherwise the view keeps its
        // current text.
        if (!TextUtils.isEmpty(bean.getCountyName())) {
            tv_accountCity.setText(bean.getProvinceName() + bean.getCityName() + bean.getCountyName());
        }
        // When the state changes, setChecked fires onCheckedChanged, which writes 9999-12-31 and
        // disables the date rows. The stored date is then written over that value just below.
        if (getStringText(bean.getIdCardDueDate()).contains("9999")) {
            cbLongTerm.setChecked(true);
            cbLongTerm2.setChecked(true);
        }
        tv_idTime1.setText(bean.getIdCardDueDate());
        tv_idTime2.setText(bean.getIdCardDueDate());
        tv_idTime1.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_black : R.color.x_red));
        tv_idTime2.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_black : R.color.x_red));
    }

    @Override
    public void loadMore(String data) {
        // Stores the configuration that submitInfo checks against; each getter's "1" shows that
        // field's row, label and divider.
        mData = JsonUtils.GsonToBean(data, FieldFromBean.class).getData();
        boolean visible = getStringText(mData.getUserName()).equals("1");
        tv.get(0).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(0).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(0).setVisibility(visible ? View.VISIBLE : View.GONE);
        // One flag drives indexes 1 and 4, the personal and legal-person ID rows.
        visible = getStringText(mData.getIdentificationNumber()).equals("1");
        tv.get(1).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(1).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(1).setVisibility(visible ? View.VISIBLE : View.GONE);
        tv.get(4).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(4).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(4).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getCompanyName()).equals("1");
        tv.get(2).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(2).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(2).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getLegalName()).equals("1");
        tv.get(3).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(3).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(3).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getBusinessLicenseImgNumber()).equals("1");
        tv.get(5).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(5).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(5).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getMyTaxOrgan()).equals("1");
        // The tax row is shown only with both the required flag and IS_TAX "1".
        boolean taxVisible = UrlContent.IS_TAX.equals("1");
        tv.get(6).setVisibility(visible && taxVisible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(6).setVisibility(visible && taxVisible ? View.VISIBLE : View.GONE);
        views.get(6).setVisibility(visible && taxVisible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getAddress()).equals("1");
        tv.get(8).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(8).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(8).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getPrefix()).equals("1");
        tv.get(9).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(9).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(9).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getIdentificationImg()).equals("1");
        tv.get(10).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(10).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(10).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getIdentificationBackImg()).equals("1");
        tv.get(11).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(11).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(11).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getIdentificationInhandImg()).equals("1");
        tv.get(12).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(12).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(12).setVisibility(visible ? View.VISIBLE : View.GONE);
        visible = getStringText(mData.getBusinessLicenseImg()).equals("1");
        tv.get(13).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(13).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(13).setVisibility(visible ? View.VISIBLE : View.GONE);
        // One flag drives both date rows, indexes 14 and 15.
        visible = getStringText(mData.getIdCardDueDate()).equals("1");
        // This comes after index 13 was set from the licence flag, so for non-company accounts the
        // licence row stays hidden whatever the flag says.
        if (!UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY"))
            ll_image14.setVisibility(View.GONE);
        tv.get(14).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(14).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(14).setVisibility(visible ? View.VISIBLE : View.GONE);
        tv.get(15).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        linearLayouts.get(15).setVisibility(visible ? View.VISIBLE : View.GONE);
        views.get(15).setVisibility(visible ? View.VISIBLE : View.GONE);
        mParams.clear();
        // Chains the saved-record request with code 201; that record is what refresh writes into
        // the form before it closes the loading dialog.
        mPresenter.getData(UrlContent.CERTIFICATION_INFO_URL, mParams, mHeaders, 201);
    }

    @Override
    public void others(String data, int requestCode) {
        // Handles OCR replies by request code: 10 is the front of the ID, 13 the licence and 14
        // the back of the ID. Any other code only closes the dialog.
        hideDialog();
        switch (requestCode) {
            case 10:
                // This local mData shadows the field configuration, which this method leaves
                // untouched.
                IdBean bean = null;
                IdBean.DataBean mData;
                // A parsing error, a non-zero status or missing data returns early and leaves the
                // form unchanged.
                try {
                    bean = JsonUtils.GsonToBean(data, IdBean.class);
                    mData = bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (bean.getStatus() != 0)
                    return;
                if (mData == null)
                    return;
                // "无" is treated like an empty value and skipped. The name goes to the
                // legal-person field for company accounts and to the contact field otherwise.
                if (!TextUtils.isEmpty(mData.getName()) && !mData.getName().equals("无")) {
                    if (UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY"))
                        et_legalName.setText(mData.getName());
                    else
                        et_linkName.setText(mData.getName());
                }
                if (!TextUtils.isEmpty(mData.getIdentity()) && !mData.getIdentity().equals("无")) {
                    if (UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY"))
                        et_legalNumber.setText(mData.getIdentity());
                    else
                        et_identityNumber.setText(mData.getIdentity());
                }
                // The region is taken only for personal accounts, and only when all three codes
                // are present and not "无", so the text and codes are updated together or not at
                // all.
                if (!UrlContent.PARTY_TYPE.equals("SHIPMENT_COMPANY")) {
                    if (!TextUtils.isEmpty(mData.getCountyCode()) && !mData.getCountyCode().equals("无") && !TextUtils.isEmpty(mData.getProvinceCode()) && !mData.getProvinceCode().equals("无") && !TextUtils.isEmpty(mData.getCityCode()) && !mData.getCityCode().equals("无")) {
                        tv_accountCity.setText(String.format("%s%s%s", getStringText(mData.getProvinceName()), getStringText(mData.getCityName()), getStringText(mData.getCountyName())));
                        countyCode = mData.getCountyCode();
                        mProvinceCode = mData.getProvinceCode();
                        mCityCode = mData.getCityCode();
                    }
                }
                break;
            case 13:
                BusinessLicenseBean bean1 = null;
                BusinessLicenseBean.DataBean mData1;
                try {
                    bean1 = JsonUtils.GsonToBean(data, BusinessLicenseBean.class);
                    mData1 = bean1.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (bean1.getStatus() != 0)
                    return;
                if (mData1 == null)
                    return;
                // Licence OCR fills company name, credit code and address, each only when present
                // and not "无".
                if (!TextUtils.isEmpty(mData1.getCompanyName()) && !mData1.getCompanyName().equals("无")) {
                    et_companyName.setText(mData1.getCompanyName());
                }
                if (!TextUtils.isEmpty(mData1.getCreditNum()) && !mData1.getCreditNum().equals("无"))
                    et_businessLicenseImgNumber.setText(mData1.getCreditNum());
                if (!TextUtils.isEmpty(mData1.getAddress()) && !mData1.getAddress().equals("无"))
                    et_address.setText(mData1.getAddress());
                break;
            case 14:
                BackIdBean bean2 = null;
                BackIdBean.DataBean mData2;
                try {
                    bean2 = JsonUtils.GsonToBean(data, BackIdBean.class);
                    mData2 = bean2.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (bean2.getStatus() != 0)
                    return;
                if (mData2 == null)
                    return;
                if (!TextUtils.isEmpty(mData2.getExpiryDate()) && !mData2.getExpiryDate().equals("无")) {
                    // Characters other than digits and hyphens are removed before the check.
                    // matches() needs the whole string, so the cleaned value must be exactly a
                    // four-digit year, month and day with nothing after it; the uncleaned value is
                    // what gets displayed.
                    String strippedDate = mData2.getExpiryDate().replaceAll("[^0-9\\-]", "");
                    if (mPattern.matcher(strippedDate).matches()) {
                        tv_idTime1.setText(mData2.getExpiryDate());
                        tv_idTime2.setText(mData2.getExpiryDate());
                    }
                    // This runs after the text is set, so checking the boxes fires
                    // onCheckedChanged, which replaces both rows with 9999-12-31 and disables
                    // them.
                    if (getStringText(mData2.getExpiryDate()).contains("9999")) {
                        cbLongTerm.setChecked(true);
                        cbLongTerm2.setChecked(true);
                    }
                }
                break;
        }
    }

    @Override
    public void failed(String failed) {
        // Closes the dialog and shows the failure text; form fields keep their current values.
        hideDialog();
        toastShow(failed);
    }

    /**
     * SELECT_ADDRESS_CODE is the address picker's result code and UPLOAD_IMAGE_CODE the upload
     * screen's; other result codes, including a cancelled screen, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == SelectAddressActivity.SELECT_ADDRESS_CODE) {
            // The address picker returns display text plus three region codes, and all four
            // replace the current values.
            String city = data.getStringExtra("city");
            countyCode = data.getStringExtra("code");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCityCode = data.getStringExtra("cityCode");
            tv_accountCity.setText(city);
        } else if (resultCode == UploadImageActivity.UPLOAD_IMAGE_CODE) {
            switch (requestCode) {
                // Front of the ID: store the URL, mark it uploaded, then start OCR with code 10,
                // whose reply fills name, number and region in others.
                case 10:
                    idImg = data.getStringExtra("url");
                    tv_text1.setText("身份证人像面照片已上传");
                    tv_text1.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
                    tv_text1_1.setText("（点击修改）");
                    tv_text1_1.setTextColor(getResources().getColor(R.color.x_blue));
                    // The dialog is closed again by others or failed when the OCR reply arrives.
                    showDialog();
                    mParams.clear();
                    mParams.put("image", idImg);
                    mParams.put("ocrType", "ocrIdidentityCardFront");
                    mPresenter.getData(UrlContent.BASIC_OCR_URL, mParams, mHeaders, 10);
                    break;
                // The back of the ID is stored and then sent to OCR under code 14, the code others
                // reads the expiry date from.
                case 11:
                    idBackImg = data.getStringExtra("url");
                    tv_text2.setText("身份证国徽面照片已上传");
                    tv_text2.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
                    tv_text2_1.setText("（点击修改）");
                    tv_text2_1.setTextColor(getResources().getColor(R.color.x_blue));
                    showDialog();
                    mParams.clear();
                    mParams.put("image", idBackImg);
                    mParams.put("ocrType", "ocrIdidentityCardFrontBack");
                    mPresenter.getData(UrlContent.BASIC_OCR_URL, mParams, mHeaders, 14);
                    break;
                // The in-hand photo gets no OCR, so no dialog is shown and no field is filled.
                case 12:
                    idInhandImg = data.getStringExtra("url");
                    tv_text3.setText("手持身份证合照已上传");
                    tv_text3.setTextColor(getResources().getColor(TextUtils.isEmpty(UrlContent.ID_EXPIRE) || !UrlContent.ID_EXPIRE.equals("1") ? R.color.x_blue : R.color.x_red));
                    tv_text3_1.setText("（点击修改）");
                    tv_text3_1.setTextColor(getResources().getColor(R.color.x_blue));
                    break;
                // The licence photo is sent to OCR under code 13 to prefill company name, credit
                // code and address.
                case 13:
                    licenseImg = data.getStringExtra("url");
                    tv_text4.setText("企业营业执照已上传");
                    tv_text4.setTextColor(getResources().getColor(R.color.x_blue));
                    tv_text4_1.setText("（点击修改）");
                    tv_text4_1.setTextColor(getResources().getColor(R.color.x_blue));
                    showDialog();
                    mParams.clear();
                    mParams.put("image", licenseImg);
                    mParams.put("ocrType", "ocrBusinessLicense");
                    mPresenter.getData(UrlContent.BASIC_OCR_URL, mParams, mHeaders, 13);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shared by both boxes and both rows. Checking sets the long-term date 9999-12-31 and
        // disables the pickers, and refresh recognises that value by its "9999". Unchecking clears
        // both dates and re-enables the pickers, so a date must be picked again.
        cl_layout1.setEnabled(!isChecked);
        tv_idTime1.setText(isChecked ? "9999-12-31" : "");
        cl_layout2.setEnabled(!isChecked);
        tv_idTime2.setText(isChecked ? "9999-12-31" : "");
    }
}
