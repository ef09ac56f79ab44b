/*
 * Shows one certification image, chosen by the "type" extra 0–3, lets the user preview or replace
 * it, and returns the uploaded image URL to the caller. initView shows the URL passed in "url"
 * when there is one; otherwise it asks the presenter for a preview of that image type, whose reply
 * is shown by refresh. The button either starts the picker or opens a popup that offers picking or
 * previewing. A picked image is compressed and posted through the same presenter. success reads
 * the returned URL, sets it as the result with UPLOAD_IMAGE_CODE and finishes. failed hides the
 * loading dialog and shows the error.
 */
package com.lanvalor.wuche_shipper.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.GlideEngine;
import com.lanvalor.wuche_shipper.tool.ImageCompressEngine;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BasePopupWindow;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageActivity extends WCBaseActivity implements BaseView<String> {

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.btn_uploadImg)
    Button btn_uploadImg;

    /**
     * Result code passed to setResult in success, alongside the "url" extra.
     */
    public static final int UPLOAD_IMAGE_CODE = 108;

    private UploadImgPopupWindow mUploadImgPopupWindow;
    /**
     * URLs handed to the preview screen. It is filled only from the passed "url", so without one
     * it stays empty and tapping the image does nothing.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Request value naming the image kind. It stays null when "type" is outside 0–3, because the
     * switch has no default branch.
     */
    private String typeImg;
    private BasePresenterImpl mPresenter;

    @Override
    protected void initView() {
        String picUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        appBar(title);

        // With no extra, the default 0 selects the first case.
        int type = getIntent().getIntExtra("type", 0);
        switch (type){
            case 0:
                //身份证正面
                iv_image.setImageResource(R.mipmap.default0);
                typeImg = "identificationImg";
                break;
            case 1:
                //身份证反面
                iv_image.setImageResource(R.mipmap.default2);
                typeImg = "identificationBack_img";
                break;
            case 2:
                //手持身份证
                iv_image.setImageResource(R.mipmap.default1);
                typeImg = "identificationInhandImg";
                break;
            case 3:
                //营业执照
                iv_image.setImageResource(R.mipmap.default3);
                typeImg = "businessLicenseImg";
                break;
        }

        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        if (!TextUtils.isEmpty(picUrl)) {
            // Changing the label away from "上传图片" makes the button open the popup instead of the
            // picker; see onClick.
            btn_uploadImg.setText("查看/修改认证图片");
            glide(picUrl, iv_image, mOptions);
            imgList.add(picUrl);
        } else {
            // The loading dialog opened here is closed in refresh or failed.
            showDialog();
            mParams.clear();
            mParams.put("type", typeImg);
            mPresenter.getData(UrlContent.PREVIEW_URL, mParams, mHeaders, 201);
        }
        mUploadImgPopupWindow = new UploadImgPopupWindow(this);
        mUploadImgPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object id) {
                // The popup's id is compared as text: "0" picks a new image, "1" previews imgList,
                // and any other value is ignored.
                switch (id.toString()) {
                    case "0":
                        pictureSelection();
                        break;
                    case "1":
                        mBundle.clear();
                        mBundle.putSerializable("imageList", imgList);
                        openActivity(ViewPagerActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    private void pictureSelection() {
        // Only one image may be picked. It runs through ImageCompressEngine, and its compressed
        // path is what gets uploaded.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty result or a null compress path, which makes new File throw,
                        // lands in the catch and shows the unsupported-format toast instead of
                        // uploading.
                        try {
                            String compressPath = result.get(0).getCompressPath();
                            File file = new File(compressPath);
                            showDialog();
                            // Clearing drops the "type" entry from the preview request, so only
                            // the file is posted.
                            mParams.clear();
                            mParams.put("file", file);
                            mPresenter.postData(UrlContent.UPLOAD_IMAGE_URL, mParams, mHeaders, 200);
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

    @OnClick({R.id.iv_image, R.id.btn_uploadImg})
    @Override
    public void onClick(View view) {
        // The base class's click handling still runs before this activity's own cases.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_image:
                if (!imgList.isEmpty()) {
                    //预览图片
                    mBundle.clear();
                    mBundle.putSerializable("imageList", imgList);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
                break;
            case R.id.btn_uploadImg:
                // The label decides the action. With the layout's "上传图片" text the picker opens
                // directly; with the label set in initView when a URL exists, the pick-or-preview
                // popup opens.
                if (btn_uploadImg.getText().toString().trim().equals("上传图片")) {
                    pictureSelection();
                } else {
                    mUploadImgPopupWindow.showAtLocation(iv_image, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    public void loadMore(String json) {
    }

    @Override
    public void success(String json) {
        // Reached after an upload. The URL in the response's data field goes back to the caller
        // under the "url" key, and the server message is shown as a toast.
        hideDialog();
        UploadBean uploadBean = JsonUtils.GsonToBean(json, UploadBean.class);
        String url = uploadBean.getData();
        toastShow(uploadBean.getMsg());
        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(UPLOAD_IMAGE_CODE, intent);
        finish();
    }

    @Override
    public void refresh(String json) {
        // Parses the preview reply and shows the image from its first record.
        hideDialog();
        DefaultImgBean defaultImgBean = JsonUtils.GsonToBean(json, DefaultImgBean.class);
        List<DefaultImgBean.RecordsBean> records = defaultImgBean.getData().getRecords();
        // When there are no records, the placeholder chosen in the switch stays visible.
        if (records==null || records.isEmpty()){
            return;
        }
        String img = records.get(0).getImg();
        glide(img, iv_image,mOptions);
    }

    @Override
    public void others(String json, int which) {
    }

    @Override
    public void failed(String errorMsg) {
        // Hides the dialog opened before either request, then shows the error text.
        hideDialog();
        toastShow(errorMsg);
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_upload_image;
    }
}
