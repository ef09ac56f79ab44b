/*
 * Records a waybill's loading (type 0) or unloading (type 1). The screen reads the code and unit
 * settings from the launching Intent and fetches the saved figures and photos. Each photo the user
 * picks is watermarked with time, address and coordinates, then uploaded with its grid slot as the
 * request number. Submit sends weight, quantity, time, the photo URLs and location. Presenter
 * callbacks split the replies: success fills the form, others takes each upload, refresh closes
 * after submit. mList drives the grid and keeps a trailing empty add cell, and images holds the
 * same URLs without it.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.UploadImagePopupWindow;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.personal_center.AuthorizationBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.GlideEngine;
import com.lanvalor.wuche_shipper.tool.ImageCompressEngine;
import com.lanvalor.wuche_shipper.tool.ImageUtil;
import com.lanvalor.wuche_shipper.x_base.WCApplication;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.lanvalor.wuche_shipper.x_base.WCPopupWindow;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 装货/卸货
 */

public class LoadingActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_loadTime)
    TextView tv_loadTime;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.et_quantity)
    EditText et_quantity;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.view)
    View mView;

    private BasePresenterImpl mPresenter;
    /**
     * Grid adapter; its data is swapped between mList and images depending on whether nine images
     * are held.
     */
    private UploadImgListAdapter mImgListAdapter;
    private UploadImagePopupWindow mUploadImagePopupWindow;
    private WCPopupWindow mWCPopupWindow;
    private TimePickerBuilder mTimePickerBuilder;

    /**
     * Grid cells in order. The first two are fixed slots that start empty, and the last entry is
     * an empty string acting as the add cell.
     */
    public ArrayList<String> mList = new ArrayList<>();
    /**
     * Upload URLs aligned index by index with mList minus its add cell; an empty string marks a
     * fixed slot not yet filled. Joined for submit and passed to the image viewer.
     */
    public ArrayList<String> images = new ArrayList<>();

    private int mType;//0装货 1卸货
    /**
     * Prefix put before the title and button text when the again extra is "1"; empty otherwise.
     */
    private String againS = "";
    /**
     * Cell last tapped in the grid; the popup's replace and view actions read it later.
     */
    private int mPosition;
    private String mCode;
    /**
     * With "0" the quantity row is hidden and not checked on submit; with "2" quantity takes
     * digits only.
     */
    private String mCoalUnit;
    /**
     * Timestamp naming the current watermarked file; pictureSelection saves under it and others
     * deletes it.
     */
    private long mTime;

    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected int getContentViewX() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        // Location is started here and stopped in onDestroy; the watermark and the submit
        // parameters read mLongitude, mLatitude and mAddress.
        wCRequestPower(permissions);
        startMap(WCApplication.getContext());

        setEditText(et_quantity, 3);
        setEditText(et_weight, 3);


        mType = getIntent().getIntExtra("type", 0);
        String again = getIntent().getStringExtra("again");
        String unit = getIntent().getStringExtra("coalUnitName");
        mCode = getIntent().getStringExtra("code");
        mCoalUnit = getStringText(getIntent().getStringExtra("coalUnit"));

        // Hides the quantity row and the view bound as mView; onClick skips the quantity check for
        // the same value.
        if (mCoalUnit.equals("0")) {
            ll_layout.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        if (getStringText(again).equals("1")) {
            againS = "重新";
        }
        String text = mType == 0 ? againS + "装货" : againS + "卸货";
        appBar(text);

        text = mType == 0 ? "装车" : "卸车";
        tv_text.setText(String.format("%s数量（%s）", text, unit));
        text = mType == 0 ? "装车时间" : "卸车时间";
        tv_text1.setText(text);
        text = mType == 0 ? "装车吨位(吨)" : "卸车吨位(吨)";
        tv_text2.setText(text);
        text = mType == 0 ? againS + "装货" : againS + "卸货";
        btn_submit.setText(text);
        text = mType == 0 ? "装车吨位" : "卸车吨位";
        et_weight.setHint(text);
        text = mType == 0 ? "装车数量" : "卸车数量";
        et_quantity.setHint(text);

        // Unit "2" accepts whole numbers only; every other unit also allows a decimal point.
        if (mCoalUnit.equals("2")) {
            et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        imageSet();

        Date date = new Date(System.currentTimeMillis());  //获取当前时间
        tv_loadTime.setText(getTimeMinute(date));
        // The picker shows year through minute without seconds, so onClick appends ":00" to the
        // displayed time before sending.
        mTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_loadTime.setText(getTimeMinute(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false});// 显示年月日时分

        // Fetches the saved record for this code; the reply is parsed as LoadUnloadBean in success
        // to prefill the form and grid.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialogCancelable();
        mParams.clear();
        mParams.put("code", mCode);
        mPresenter.getData(UrlContent.LOAD_UNLOAD_INFO_URL, mParams, mHeaders, 200);

    }

    @Override
    @OnClick({R.id.tv_loadTime, R.id.btn_submit})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_loadTime:
                mTimePickerBuilder.build().show();
                break;
            case R.id.btn_submit:
                // Weight is required in both modes; quantity only when coalUnit is not "0".
                String time = tv_loadTime.getText().toString().trim();
                String weight = et_weight.getText().toString().trim();
                String quantity = getETString(et_quantity);
                String type = mType == 0 ? "装车" : "卸车";
                if (TextUtils.isEmpty(weight)) {
                    toastShow("请填写" + type + "吨位");
                    return;
                }
                if (!mCoalUnit.equals("0")) {
                    if (TextUtils.isEmpty(quantity)) {
                        toastShow("请填写" + type + "数量");
                        return;
                    }
                }

                // Joins images with commas by building a leading comma and dropping the first
                // character, e.g. [u1, u2] gives ",u1,u2" then "u1,u2".
                String imagesUrl = "";
                for (int i = 0; i < images.size(); i++) {
                    imagesUrl = imagesUrl + "," + images.get(i);
                }
                imagesUrl = imagesUrl.substring(1, imagesUrl.length());

                showDialogCancelable();
                mParams.clear();
                mParams.put("code", mCode);
                mParams.put("imgUrl", imagesUrl);
                mParams.put("weight", weight);
                mParams.put("time", time + ":00");
                mParams.put("quantity", quantity);
                mParams.put("longitude", mLongitude);
                mParams.put("latitude", mLatitude);
                // The endpoint follows mType; the reply is handled in refresh, which shows the
                // message and closes the screen.
                mPresenter.putData(mType == 0 ? UrlContent.LOAD_CARGO_URL : UrlContent.UNLOAD_CARGO_URL, mParams, mHeaders, 201);
                break;
        }
    }

    /**
     * Builds the photo grid and its popup, starting with two empty fixed slots plus the add cell:
     * mList has three entries, images two.
     */
    private void imageSet() {
        //上传照片弹窗
        mUploadImagePopupWindow = new UploadImagePopupWindow(this);
        mUploadImagePopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object object) {
                // Popup result 0 picks a new image for slot mPosition; 1 opens the viewer on
                // images at that page.
                int type = (int) object;
                switch (type) {
                    case 0://重新选择图片
                        pictureSelection(mPosition);
                        break;
                    case 1://查看大图
                        mBundle.clear();
                        mBundle.putSerializable("imageList", images);
                        mBundle.putInt("page", mPosition);
                        openActivity(ViewPagerActivity.class, mBundle);
                        break;
                }
            }
        });

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mList.add("");
        mList.add("");
        mList.add("");
        images.add("");
        images.add("");
        mImgListAdapter = new UploadImgListAdapter(mList, mType);
        mRecyclerView.setAdapter(mImgListAdapter);
        mImgListAdapter.setShowDelete(false);
        mImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                // A filled cell that is not the trailing add cell opens the replace/view popup. An
                // empty fixed slot or the add cell goes straight to the picker, using its position
                // as the upload slot.
                if (!TextUtils.isEmpty(mList.get(position)) && mList.size() - 1 != position) {
                    mUploadImagePopupWindow.showAtLocation(tv_text2, Gravity.CENTER, 0, 0);
                } else {
                    pictureSelection(position);
                }
            }
        });
        mImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    if (position == 0 || position == 1) {//固定添加的背景图不能删除只能换
                        // Clearing instead of removing keeps both lists the same length, so slot
                        // indices stay aligned.
                        mList.set(position, "");
                        images.set(position, "");
                        mImgListAdapter.notifyDataSetChanged();
                    } else {
                        // At nine the grid is showing images with no add cell, so both lists drop
                        // the entry and the grid returns to mList. mList still ends with its add
                        // cell, and delete icons are hidden. Below nine, images is trimmed here
                        // and the cell is removed through the adapter.
                        if (images.size() == 9) {
                            mList.remove(position);
                            images.remove(position);
                            mImgListAdapter.setNewData(mList);
                            mImgListAdapter.setShowDelete(false);
                        } else {
                            images.remove(position);
                            mImgListAdapter.remove(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Prefills from the saved record. Loading figures are BigDecimal shown without trailing zeros,
     * e.g. 12.500 shows as 12.5 and any zero as "0". Unloading figures arrive as strings and are
     * shown unchanged.
     */
    @Override
    public void success(String data) {
        LoadUnloadBean bean = JsonUtils.GsonToBean(data, LoadUnloadBean.class);
        LoadUnloadBean.DataBean dataBean = bean.getData();
        if (mType == 0) {//0装货  1卸货
            List<String> loadImgUrlList = dataBean.getLoadImgUrlList();

            et_quantity.setText(dataBean.getLoadQuantity().compareTo(BigDecimal.ZERO) == 0 ? "0" : dataBean.getLoadQuantity().stripTrailingZeros().toPlainString());
            et_weight.setText(dataBean.getLoadWeight().compareTo(BigDecimal.ZERO) == 0 ? "0" : dataBean.getLoadWeight().stripTrailingZeros().toPlainString());

            // A non-empty server list replaces both lists, including the two fixed empty slots,
            // and mList gets a fresh add cell; an empty list keeps the defaults.
            if (!loadImgUrlList.isEmpty()) {
                mList.clear();
                images.clear();
                for (int i = 0; i < loadImgUrlList.size(); i++) {
                    mList.add(loadImgUrlList.get(i));
                    images.add(loadImgUrlList.get(i));
                }
                mList.add("");
            }
        } else {
            List<String> ticketImageUrlList = dataBean.getTicketImageUrlList();
            String unloadQuantity = dataBean.getUnloadQuantity();
            String unloadWeight = dataBean.getUnloadWeight();
            et_weight.setText(unloadWeight);
            et_quantity.setText(unloadQuantity);
            if (!ticketImageUrlList.isEmpty()) {
                mList.clear();
                images.clear();
                for (int i = 0; i < ticketImageUrlList.size(); i++) {
                    mList.add(ticketImageUrlList.get(i));
                    images.add(ticketImageUrlList.get(i));
                }
                mList.add("");
            }
        }

        // Nine images show the images list with delete icons and no add cell; fewer show mList
        // with its add cell.
        if (images.size() == 9) {
            mImgListAdapter.setNewData(images);
            mImgListAdapter.setShowDelete(true);
        } else {
            mImgListAdapter.setNewData(mList);
        }
        hideDialogCancelable();
    }

    /**
     * Submit reply: shows the server message and closes the screen.
     */
    @Override
    public void refresh(String data) {
        hideDialogCancelable();
        BaseBean baseBean = JsonUtils.GsonToBean(data, BaseBean.class);
        toastShow(baseBean.msg);
        finish();
    }

    /**
     * Opens the URL carried in the reply's data field with an ACTION_VIEW Intent.
     */
    @Override
    public void loadMore(String data) {
        hideDialog();
        AuthorizationBean bean = JsonUtils.GsonToBean(data, AuthorizationBean.class);
        Uri uri = Uri.parse(bean.getData());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void failed(String msg) {
        hideDialogCancelable();
        toastShow(msg);
    }

    /**
     * Upload reply; requestNo is the grid slot given to postData in pictureSelection. The
     * watermarked file is deleted first, whether or not the upload worked.
     */
    @Override
    public void others(String data, int requestNo) {
        hideDialogCancelable();
        ImageUtil.deleteFile(getFilesDir() + "/uploadImages/" + mTime + ".jpg");
        UploadBean bean;
        String url;
        try {
            bean = JsonUtils.GsonToBean(data, UploadBean.class);
            url = bean.getData();
        } catch (Exception e) {
            e.printStackTrace();
            toastShow("图片上传失败");
            return;
        }
        // A reply without a URL shows the server message and leaves both lists unchanged.
        if (TextUtils.isEmpty(url)) {
            toastShow(bean.getMsg());
            return;
        }

        // The last cell of mList is the add cell, so the new URL is inserted just before it. For
        // example, with mList [a, b, ""] and requestNo 2, mList becomes [a, b, url, ""]. Otherwise
        // the slot is replaced in place.
        if (requestNo == mList.size() - 1) {
            mList.add(mList.size() - 1, url);
            images.add(url);
        } else {
            mList.set(requestNo, url);
            images.set(requestNo, url);
        }
        if (images.size() == 9) {
            mImgListAdapter.setNewData(images);
            mImgListAdapter.setShowDelete(true);
        } else {
            mImgListAdapter.setNewData(mList);
        }
    }

    //选图后加上时间、地址水印再上传，requestNo为图片所在位置
    private void pictureSelection(int requestNo) {
        // Picks one image with compression, then decodes the compressed file, watermarks it, saves
        // it under uploadImages named by mTime and posts it. Any exception, such as a null bitmap
        // from an unreadable file, ends in the format toast.
        PictureSelector.create(LoadingActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            String path = result.get(0).getCompressPath();//取所选图的第一张

                            showDialogCancelable();
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            mTime = System.currentTimeMillis();
                            Date date = new Date(mTime);

                            Bitmap bitmap1 = drawTextToRightBottom(bitmap, mAddress, getTimeSecond(date), getResources().getColor(R.color.x_blue));
                            ImageUtil.saveBitmap(mTime + ".jpg", bitmap1, LoadingActivity.this);

                            File file = new File(getFilesDir() + "/uploadImages/" + mTime + ".jpg");
                            mParams.clear();
                            mParams.put("file", file);
                            mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, requestNo);
                        } catch (Exception e) {
                            toastShow("上传图片失败，不支持的图片格式");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 生成带水印的图片副本
     * 在图片下部绘制时间、地址和经纬度，原图会被回收
     *
     * @param bitmap  原图
     * @param address 地址
     * @param time    时间
     * @param color   文字颜色
     * @return 绘制后的图片
     */
    public static Bitmap drawTextToRightBottom(Bitmap bitmap, String address, String time, int color) {
        // A bitmap with no known config is copied as ARGB_8888; the copy is mutable so a Canvas
        // can draw on it.
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap newBitmap = bitmap.copy(bitmapConfig, true);

        TextPaint paint = new TextPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        int marginBottom = 0;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Text size steps on the smaller side: 200x800 gets 10, 800x1200 gets 30, 1200x1500 gets
        // 50.
        if (width < 300 || height < 300) {
            paint.setTextSize(10);
        } else if (width < 1000 || height < 1000) {
            paint.setTextSize(30);
        } else {
            paint.setTextSize(50);
        }

        Canvas canvas = new Canvas(newBitmap);
        // From height 600 up, text starts 300 px above the bottom, e.g. height 1200 shifts by 900;
        // shorter images get text from the top.
        if (height < 600) {
            marginBottom = 0;
        } else {
            marginBottom = height - 300;
        }

        canvas.save();
        canvas.translate(0, marginBottom);//平移

        // Three lines, time, address, then coordinates, wrapped to the canvas width and drawn from
        // the translated origin.
        StaticLayout layout = new StaticLayout(time + "\n" + address + "\n" + "经纬度：" + mLongitude + "  " + mLatitude, paint,
                canvas.getWidth(),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        layout.draw(canvas);
        canvas.restore();

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    @Override
    protected void onDestroy() {
        // Stops the location started in initView before the base class tears down.
        stopLocation();
        super.onDestroy();
    }
}
