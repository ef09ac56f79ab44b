/*
 * Lets the user view, pick and upload one image during the forgot-password flow and hands the
 * uploaded image's address back to the calling screen. initView reads the extras url, title and
 * type to choose a placeholder and, when a url is present, shows that image and switches the
 * button to view/modify mode. Tapping the button either opens the gallery picker directly or shows
 * a popup offering a new pick or a full-screen preview. A picked image is posted with an hourly
 * signature through the presenter, whose success callback parses the response, returns its url as
 * the result and closes the activity.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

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
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.UploadImgPopupWindow;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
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
import com.xu.xbase.tools.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class ForgetUploadImageActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Passed to setResult as the result code, not used as a request code, so the caller must
     * compare resultCode with this value rather than RESULT_OK.
     */
    public static final int UPLOAD_IMAGE_CODE = 108;

    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.btn_uploadImg)
    Button btn_uploadImg;
    /**
     * Holds at most the one url passed in by the intent; this is what the preview screen receives,
     * and when it is empty a tap on the image does nothing.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private UploadImgPopupWindow mUploadImgPopupWindow;
    private BasePresenterImpl mPresenter;
    private Calendar calendars;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected void initView() {
        calendars = Calendar.getInstance();
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        appBar(title);

        // Only 0 to 3 choose a placeholder; any other value keeps the image the layout defines,
        // and a missing extra counts as 0.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0: iv_image.setImageResource(R.mipmap.default0); break;
            case 1: iv_image.setImageResource(R.mipmap.default2); break;
            case 2: iv_image.setImageResource(R.mipmap.default1); break;
            case 3: iv_image.setImageResource(R.mipmap.default3); break;
        }
        // A non-empty url means an image already exists, and the changed button text is what
        // onClick later checks to show the popup instead of the picker.
        if (!TextUtils.isEmpty(url)) {
            btn_uploadImg.setText("查看/修改认证图片");
            glide(url, iv_image, mOptions);
            imgList.add(url);
        }

        // The activity is passed as the BaseView, so the presenter reports back through success
        // and failed below.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        mUploadImgPopupWindow = new UploadImgPopupWindow(this);
        mUploadImgPopupWindow.setClickListener(new BasePopupWindow.ClickListener() {
            @Override
            public void onClickListener(Object o) {
                // The popup reports its choice as an object whose string form is "0" for a new
                // pick or "1" for a preview; any other value does nothing.
                switch (o.toString()) {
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

    @OnClick({R.id.btn_uploadImg, R.id.iv_image})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_uploadImg:
                // The button's own label decides the mode: only the exact text "上传图片" goes
                // straight to the gallery, while the view/modify label set in initView, or any
                // other text, shows the popup anchored at the bottom.
                if (btn_uploadImg.getText().toString().trim().equals("上传图片")) {
                    pictureSelection();
                } else {
                    mUploadImgPopupWindow.showAtLocation(iv_image, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.iv_image:
                // With no url passed in there is nothing to preview, so the tap is ignored.
                if (imgList.isEmpty()) return;
                mBundle.clear();
                mBundle.putSerializable("imageList", imgList);
                openActivity(ViewPagerActivity.class, mBundle);
                break;
        }
    }

    @Override
    public void success(String data) {
        hideDialog();
        UploadBean uploadBean = JsonUtils.GsonToBean(data, UploadBean.class);
        String url = uploadBean.getData();
        toastShow(uploadBean.getMsg());

        Intent intent = new Intent();
        intent.putExtra("url", url);
        setResult(UPLOAD_IMAGE_CODE, intent);
        finish();
    }

    @Override
    public void failed(String data) {
        hideDialog();
        toastShow(data);
    }

    @Override
    public void refresh(String data) {

    }

    @Override
    public void loadMore(String data) {

    }

    @Override
    public void others(String data, int whichApi) {

    }

    /*** 从相册选择图片并上传 ***/
    private void pictureSelection() {
        // Allows a single image, loaded with Glide and compressed; onResult runs once the user
        // confirms, and cancelling does nothing.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            // The signature covers the current local hour. Each part is
                            // zero-padded, so month 3, day 5 and hour 9 give the year followed by
                            // "030509". Calendar months start at 0, hence the + 1. The year,
                            // month, day and hour are hashed together with UrlContent.SALT, and
                            // the MD5 is appended to the upload url.
                            calendars = Calendar.getInstance();
                            String year = String.valueOf(calendars.get(Calendar.YEAR));
                            int M = calendars.get(Calendar.MONTH) + 1;
                            String month = M < 10 ? "0" + M : String.valueOf(M);
                            int D = calendars.get(Calendar.DAY_OF_MONTH);
                            String day = D < 10 ? "0" + D : String.valueOf(D);
                            int H = calendars.get(Calendar.HOUR_OF_DAY);
                            String hour = H < 10 ? "0" + H : String.valueOf(H);
                            String sign = Md5Utils.md5(year + month + day + hour + UrlContent.SALT);

                            // Only the first selected item is used, and it relies on the compress
                            // engine having produced a path. An empty result or a missing path
                            // throws inside the try, ending in the format-error toast before any
                            // dialog is shown.
                            LocalMedia localMedia = result.get(0);
                            String compressPath = localMedia.getCompressPath();
                            final File file = new File(compressPath);
                            showDialog();
                            // mParams belongs to the base activity, so it is cleared before the
                            // file is added to keep earlier entries out of this request.
                            mParams.clear();
                            mParams.put("file", file);
                            mPresenter.postData(UrlContent.FORGET_UPLOAD_IMAGE_URL + sign, mParams, mHeaders, 200);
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

}
