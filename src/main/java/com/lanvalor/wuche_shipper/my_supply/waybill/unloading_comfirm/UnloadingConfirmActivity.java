/*
 * Runs the shipper's unloading-confirmation screen for one waybill, whose code arrives in the
 * launching intent. On start it requests the waybill detail and shows driver, vehicle, weights and
 * the driver's two photo sets read-only. The user can attach receipt and abnormal-cargo photos,
 * each uploaded on pick, and edit extra fees in OtherFeeActivity. Then either Save sends a
 * confirmation or the reject button, after a popup, sends a rejection. All requests go through one
 * presenter and reuse the shared mParams map, so each request clears it first. Replies come back
 * through the BaseView callbacks.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.unloading_comfirm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.ShowPictureAdapter;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.ImgListAdapter;
import com.lanvalor.wuche_shipper.my_supply.waybill.WaybillInfoBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherBean;
import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherFeeActivity;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.GlideEngine;
import com.lanvalor.wuche_shipper.tool.ImageCompressEngine;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements BaseView with String payloads, so every presenter reply arrives as raw JSON and is
 * parsed here with JsonUtils. It also listens to both switches to show or hide their input
 * sections.
 */
public class UnloadingConfirmActivity extends WCBaseActivity implements BaseView<String>, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for OtherFeeActivity; onActivityResult reads a result only when it matches this
     * value.
     */
    public static final int UNLOADING_CONFIRM_CODE = 114;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_carGrad)
    TextView tv_carGrad;
    @BindView(R.id.tv_driverName)
    TextView tv_driverName;
    @BindView(R.id.tv_driverPhone)
    TextView tv_driverPhone;
    @BindView(R.id.tv_lastUnloadingTime)
    TextView tv_lastUnloadingTime;
    @BindView(R.id.tv_unloadWeight)
    TextView tv_unloadWeight;
    @BindView(R.id.tv_cargoUnit)
    TextView tv_cargoUnit;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.sc_switch1)
    SwitchCompat sc_switch1;
    @BindView(R.id.sc_switch2)
    SwitchCompat sc_switch2;
    @BindView(R.id.recycler_receipt)
    RecyclerView recycler_receipt;
    @BindView(R.id.recycler_abnormal)
    RecyclerView recycler_abnormal;
    @BindView(R.id.et_receiptNumber)
    EditText et_receiptNumber;
    @BindView(R.id.et_exceptionNotes)
    EditText et_exceptionNotes;
    @BindView(R.id.et_abnormalFee)
    EditText et_abnormalFee;
    @BindView(R.id.el_layout1)
    ExpandableLayout el_layout1;
    @BindView(R.id.el_layout2)
    ExpandableLayout el_layout2;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.tv_otherFee)
    TextView tv_otherFee;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Adapter 1 drives the receipt-photo grid and adapter 2 the abnormal-photo grid.
     */
    private ImgListAdapter mImgListAdapter1, mImgListAdapter2;
    /**
     * mList1 is the receipt grid's data: uploaded URLs followed by one trailing "" that serves as
     * the add tile. images1 holds the same URLs without that entry. Their indices line up because
     * the placeholder is always last. Example: images1 = [a, b] gives mList1 = [a, b, ""].
     */
    public ArrayList<String> mList1 = new ArrayList<>();
    public ArrayList<String> images1 = new ArrayList<>();
    /**
     * Abnormal-photo counterparts of mList1 and images1, kept in step the same way.
     */
    public ArrayList<String> mList2 = new ArrayList<>();
    public ArrayList<String> images2 = new ArrayList<>();
    /**
     * Extra-fee entries, handed to OtherFeeActivity for editing and sent as JSON on Save; empty
     * until that screen returns a result.
     */
    private ArrayList<OtherBean> mOtherBeans = new ArrayList<>();

    private String mCode;
    private BasePresenterImpl mPresenter;
    private WCPopupWindow mWcPopupWindow;

    /**
     * Both flags change only in onCheckedChanged and are sent as-is in the Save payload.
     */
    private int isReceiptReturn = 0;//是否上传回单 0否 1是
    private int isAbnormal = 0;//是否有异常 0：否，1：是
    /**
     * Total of the extra fees as returned by OtherFeeActivity; it stays 0.00 if that screen is
     * never completed.
     */
    private double mExtraFee = 0.00;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_unloading_confirm;
    }

    @Override
    protected void initView() {
        appBar("卸货确认");
        // Two four-column grids for the read-only image lists that success() fills from the
        // waybill detail.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView1.setLayoutManager(manager);
        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        recyclerView2.setLayoutManager(manager1);

        setEditText(et_abnormalFee, 2);

        // Waybill code; it forms the detail URL and is the "code" field of both the confirm and
        // the reject request.
        mCode = getIntent().getStringExtra("code");

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        // mParams is shared by every request in this screen, so it is cleared to keep keys from an
        // earlier upload or submit out of this GET.
        mParams.clear();
        mPresenter.getData(UrlContent.WAYBILL_LIST_URL + "/" + mCode, mParams, mHeaders, 200);

        sc_switch1.setOnCheckedChangeListener(this);
        sc_switch2.setOnCheckedChangeListener(this);
        imageSet();
        // Confirmation popup for rejecting. Its listener sends a rejection only when the clicked
        // tag equals "1" and ignores any other tag.
        mWcPopupWindow = new WCPopupWindow(this);
        mWcPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object tag) {
                if (tag.equals("1")) {
                    showDialog();
                    mParams.clear();
                    mParams.put("code", mCode);
                    // 2 marks a rejection; Save sends the same URL with 1.
                    mParams.put("isUnloadingConfirm", 2);
                    mPresenter.putData(UrlContent.UNLOADING_CONFIRMATION_URL, mParams, mHeaders, 10);
                }
            }
        });
    }

    @OnClick({R.id.btn_save, R.id.btn_turnDown, R.id.ll_otherFee})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // Joins the receipt URLs with commas: the loop builds ",a,b" and substring(1)
                // drops the leading comma to give "a,b". With no images the string stays "" and is
                // left as is.
                String image = "";
                for (int i = 0; i < images1.size(); i++) {
                    image = image + "," + images1.get(i);
                }
                if (!TextUtils.isEmpty(image)) image = image.substring(1);
                String image2 = "";
                for (int i = 0; i < images2.size(); i++) {
                    image2 = image2 + "," + images2.get(i);
                }
                if (!TextUtils.isEmpty(image2)) image2 = image2.substring(1);
                String receiptNumber = getETString(et_receiptNumber);
                String remark = getETString(et_exceptionNotes);
                String abnormalFee = getETString(et_abnormalFee);
                // Checks run receipt first, then abnormal, and stop at the first failure with a
                // toast. An enabled section needs its text field filled before its images are
                // checked. A disabled switch skips its checks, but that section's typed values and
                // uploaded images are still sent.
                if (sc_switch1.isChecked()) {
                    if (TextUtils.isEmpty(receiptNumber)) {
                        toastShow("请填写回单号");
                        return;
                    } else {
                        if (TextUtils.isEmpty(image)) {
                            toastShow("请上传回单图片");
                            return;
                        }
                    }
                }
                if (sc_switch2.isChecked()) {
                    if (TextUtils.isEmpty(abnormalFee)) {
                        toastShow("请填写异常费");
                        return;
                    } else {
                        if (TextUtils.isEmpty(image2)) {
                            toastShow("请上传异常图片");
                            return;
                        }
                    }
                }

                // Builds the confirmation payload. Both image lists go as comma-separated strings,
                // possibly empty. The flags come from the switches, and the fee list and total
                // come from the last OtherFeeActivity result.
                showDialog();
                mParams.clear();
                mParams.put("code", mCode);
                mParams.put("receiptImgList", image);
                mParams.put("abnormalImgList", image2);
                // The fee entries are serialized to a JSON string, so an untouched list is sent as
                // an empty JSON array.
                mParams.put("orderExtraFeeList", JsonUtils.GsonString(mOtherBeans));
                mParams.put("isUnloadingConfirm", 1);
                mParams.put("isReceiptReturn", isReceiptReturn);
                mParams.put("receiptNum", receiptNumber);
                mParams.put("isAbnormal", isAbnormal);
                mParams.put("abnormalRemark", remark);
                mParams.put("extraFee", mExtraFee);
                mParams.put("abnormalFee", abnormalFee);
                mPresenter.putData(UrlContent.UNLOADING_CONFIRMATION_URL, mParams, mHeaders, 10);
                break;
            case R.id.btn_turnDown://驳回卸货确认
                // Only opens the popup; the rejection request is sent from the popup's click
                // listener set up in initView.
                mWcPopupWindow.setShow("友情提示", "确定驳回卸货信息吗？", "", "");
                mWcPopupWindow.showAtLocation(tv_carGrad, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_otherFee:
                Intent intent = new Intent(this, OtherFeeActivity.class);
                // Passes the current fee list so OtherFeeActivity starts from earlier edits. The
                // result is handled in onActivityResult under UNLOADING_CONFIRM_CODE.
                intent.putExtra("bean", mOtherBeans);
                startActivityForResult(intent, UNLOADING_CONFIRM_CODE);
                break;
        }
    }

    /**
     * Sets up the two editable photo grids, receipt and abnormal, with the same logic. Tapping the
     * last tile picks and uploads one image, tapping another tile opens the full-screen viewer,
     * and the delete icon removes that image from both backing lists.
     */
    private void imageSet() {
        //回单图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recycler_receipt.setLayoutManager(gridLayoutManager);
        // Seeds the add-tile placeholder, so the grid starts with just the tile that opens the
        // picker.
        mList1.add("");
        mImgListAdapter1 = new ImgListAdapter(mList1);
        recycler_receipt.setAdapter(mImgListAdapter1);
        mImgListAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the final position, the placeholder, opens the picker. Example: mList1 =
                // [a, b, c, ""] has size 4, so position 3 opens the picker and position 1 opens
                // the viewer at page 1 of images1. With nine images shown the adapter holds
                // images1, so no tap matches size - 1 (which is 9) and every tap opens the viewer.
                if (mList1.size() - 1 == position) {
                    PictureSelector.create(UnloadingConfirmActivity.this).openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setMaxSelectNum(1).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            try {
                                // Uses the compressed file path from the compress engine. Any
                                // exception here, such as an empty result list or a missing
                                // compressed path, is caught and reported as an unsupported
                                // format.
                                String path = result.get(0).getCompressPath();
                                File file = new File(path);
                                showDialog();
                                mParams.clear();
                                // The upload sends only the file; the URL it returns is appended
                                // to the grid by the matching callback.
                                mParams.put("file", file);
                                mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 201);
                            } catch (Exception e) {
                                toastShow("上传图片失败，不支持的图片格式");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    // The viewer gets images1, not mList1, so its pages match the tapped position
                    // without the placeholder.
                    mBundle.clear();
                    mBundle.putSerializable("imageList", images1);
                    mBundle.putInt("page", position);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
            }
        });
        mImgListAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // At nine images the adapter shows images1 with no add tile. Deleting removes
                    // the entry from both lists and switches the adapter back to mList1, so the
                    // add tile reappears.
                    if (images1.size() == 9) {
                        mImgListAdapter1.setShowDelete(false);
                        mList1.remove(position);
                        images1.remove(position);
                        mImgListAdapter1.setNewData(mList1);
                    } else {
                        images1.remove(position);
                        mImgListAdapter1.remove(position);
                    }
                }
            }
        });

        //异常图片
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        recycler_abnormal.setLayoutManager(gridLayoutManager2);
        // Abnormal-photo grid, a mirror of the receipt grid built on mList2 and images2.
        mList2.add("");
        mImgListAdapter2 = new ImgListAdapter(mList2);
        recycler_abnormal.setAdapter(mImgListAdapter2);
        mImgListAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList2.size() - 1 == position) {
                    PictureSelector.create(UnloadingConfirmActivity.this).openGallery(SelectMimeType.ofImage())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setMaxSelectNum(1).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            try {
                                String path = result.get(0).getCompressPath();
                                File file = new File(path);
                                showDialog();
                                mParams.clear();
                                mParams.put("file", file);
                                // Uses request tag 202 instead of 201, so the reply for this grid
                                // can be told apart from a receipt upload.
                                mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 202);
                            } catch (Exception e) {
                                toastShow("上传图片失败，不支持的图片格式");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    mBundle.clear();
                    mBundle.putSerializable("imageList", images2);
                    mBundle.putInt("page", position);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
            }
        });
        mImgListAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Same nine-image rule as the receipt grid: deleting at nine restores the add
                    // tile by going back to mList2.
                    if (images2.size() == 9) {
                        mImgListAdapter2.setShowDelete(false);
                        mList2.remove(position);
                        images2.remove(position);
                        mImgListAdapter2.setNewData(mList2);
                    } else {
                        images2.remove(position);
                        mImgListAdapter2.remove(position);
                    }
                }
            }
        });
    }

    @Override
    public void success(String message) {
        hideDialog();
        WaybillInfoBean infoBean = JsonUtils.GsonToBean(message, WaybillInfoBean.class);
        WaybillInfoBean.OrderDetailBean orderDetail = infoBean.getData().getOrderDetail();
        WaybillInfoBean.OrderBean order = infoBean.getData().getOrder();
        tv_driverName.setText(orderDetail.getDriverName());
        tv_driverPhone.setText(orderDetail.getDriverPhone());
        // stripTrailingZeros plus toPlainString shows 30.500 as "30.5" and 100.00 as "100", never
        // in exponent form.
        tv_unloadWeight.setText(orderDetail.getUnloadWeight().stripTrailingZeros().toPlainString());
        tv_cargoUnit.setText("卸货数量（" + getStringText(order.getCoalUnitName()) + "）");
        tv_carGrad.setText(orderDetail.getVehicleLicense());
        tv_lastUnloadingTime.setText(orderDetail.getSignTime());
        // A coal unit of "0" hides the rl_layout row; any other unit leaves it as laid out.
        if (order.getCoalUnit().equals("0")) {
            rl_layout.setVisibility(View.GONE);
        }
        tv_quantity.setText(orderDetail.getUnloadQuantity().stripTrailingZeros().toPlainString());
        final ArrayList<String> imageUrlList1 = infoBean.getData().getFillImageInfoList();
        // Removes every "" entry, not just the first, so blank URLs never become empty tiles or
        // viewer pages.
        if (!imageUrlList1.isEmpty()) imageUrlList1.removeAll(Collections.singleton(""));

        // Each click handler captures its own final list, so the viewer shows the set that was
        // tapped.
        ShowPictureAdapter adapter1 = new ShowPictureAdapter(imageUrlList1);
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBundle.clear();
                mBundle.putSerializable("imageList", imageUrlList1);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });

        final ArrayList<String> imageUrlList2 = infoBean.getData().getSignImageInfoList();
        if (!imageUrlList2.isEmpty()) imageUrlList2.removeAll(Collections.singleton(""));

        ShowPictureAdapter adapter2 = new ShowPictureAdapter(imageUrlList2);
        recyclerView2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBundle.clear();
                mBundle.putSerializable("imageList", imageUrlList2);
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });
    }

    @Override
    public void refresh(String message) {//回单
        hideDialog();
        UploadBean uploadBean = JsonUtils.GsonToBean(message, UploadBean.class);
        String imageUrl1 = uploadBean.getData();
        // Inserting at size - 1 puts the URL just before the placeholder, so [a, ""] becomes [a,
        // b, ""] and the add tile stays last.
        mList1.add(mList1.size() - 1, imageUrl1);
        images1.add(imageUrl1);
        // At nine images the adapter is switched to images1, which has no placeholder, so the add
        // tile disappears and no more can be picked.
        if (images1.size() == 9) {
            mImgListAdapter1.setShowDelete(true);
            mImgListAdapter1.setNewData(images1);
        } else {
            mImgListAdapter1.setNewData(mList1);
        }
    }

    @Override
    public void loadMore(String message) {//异常
        hideDialog();
        UploadBean uploadBean = JsonUtils.GsonToBean(message, UploadBean.class);
        String imageUrl2 = uploadBean.getData();
        mList2.add(mList2.size() - 1, imageUrl2);
        images2.add(imageUrl2);
        if (images2.size() == 9) {
            mImgListAdapter2.setShowDelete(true);
            mImgListAdapter2.setNewData(images2);
        } else {
            mImgListAdapter2.setNewData(mList2);
        }
    }

    @Override
    public void failed(String message) {
        hideDialog();
        toastShow(message);
    }

    @Override
    public void others(String message, int tag) {
        hideDialog();
        BaseBean infoBean = JsonUtils.GsonToBean(message, BaseBean.class);
        toastShow(infoBean.msg);
        if (infoBean.status == 0) {
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OtherFeeActivity returns the edited fee list and its total.
        if (requestCode == UNLOADING_CONFIRM_CODE && resultCode == RESULT_OK) {
            // Replaces the fee list wholesale with the edited one. A result without the "extraFee"
            // extra resets the total to 0.
            mOtherBeans = (ArrayList<OtherBean>) data.getSerializableExtra("bean");
            mExtraFee = data.getDoubleExtra("extraFee", 0);
            // Shows the total with two decimals, so 12.5 becomes "12.50"; the format follows the
            // device's default locale.
            tv_otherFee.setText(String.format("%.2f", mExtraFee));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_switch1:
                el_layout1.setExpanded(isChecked);
                isReceiptReturn = isChecked ? 1 : 0;
                break;
            case R.id.sc_switch2:
                el_layout2.setExpanded(isChecked);
                isAbnormal = isChecked ? 1 : 0;
                break;
        }
    }


}
