/*
 * Rates the driver of one order on five star scores, requires a written comment and accepts up to
 * nine photos, then posts everything with the order code taken from the intent. Each picked image
 * is compressed, uploaded on its own, and its returned URL is added to two lists. mList feeds the
 * grid and ends with an empty add cell while fewer than nine photos exist. images keeps only URLs
 * for the viewer and the submit request. Uploads and the final post both clear and refill the same
 * inherited mParams map, with request codes 200 and 201 respectively.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.image.UploadBean;
import com.lanvalor.wuche_shipper.image.ViewPagerActivity;
import com.lanvalor.wuche_shipper.my_supply.waybill.ImgListAdapter;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.tool.GlideEngine;
import com.lanvalor.wuche_shipper.tool.ImageCompressEngine;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.io.File;
import java.util.ArrayList;

public class EvaluationLNActivity extends WCBaseActivity implements BaseView<String> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rating_bar1)
    AppCompatRatingBar mRatingBar1;
    @BindView(R.id.rating_bar2)
    AppCompatRatingBar mRatingBar2;
    @BindView(R.id.rating_bar3)
    AppCompatRatingBar mRatingBar3;
    @BindView(R.id.rating_bar4)
    AppCompatRatingBar mRatingBar4;
    @BindView(R.id.rating_bar5)
    AppCompatRatingBar mRatingBar5;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * URLs in upload order plus a trailing empty entry for the add cell; positions line up with
     * images.
     */
    public ArrayList<String> mList = new ArrayList<>();
    /**
     * Plain URL list, never holding the placeholder; it is comma-joined on submit and handed to
     * the viewer.
     */
    public ArrayList<String> images = new ArrayList<>();
    private ImgListAdapter mImgListAdapter;
    private String mCode;
    private BasePresenterImpl mPresenter;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_evaluation_ln;
    }

    @Override
    protected void initView() {
        appBar("评价司机");//标题
        mCode = getIntent().getStringExtra("code");

        // Created here so that both picking and submitting can post; the activity acts as context
        // and as the view receiving results.
        mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        imageSet();
    }

    private void imageSet() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(manager);

        //末尾占位，用于添加图片
        mList.add("");
        // Starts the grid with only the placeholder, so a single add cell shows.
        mImgListAdapter = new ImgListAdapter(mList);
        mRecyclerView.setAdapter(mImgListAdapter);

        mImgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the final position is the add cell; with three photos mList has four
                // entries, and tapping position 3 opens the picker while 0 to 2 open the viewer at
                // that page.
                if (mList.size() - 1 == position) {
                    //调用相册
                    pictureSelection();
                } else {
                    mBundle.clear();
                    mBundle.putSerializable("imageList", images);
                    mBundle.putInt("page", position);
                    openActivity(ViewPagerActivity.class, mBundle);
                }
            }
        });
        mImgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.iv_delete) {
                    // When full, the adapter holds images rather than mList, so both lists lose
                    // the entry and mList, with its add cell, is set back into the adapter.
                    if (images.size() == 9) {
                        //显示增加图片
                        mImgListAdapter.setShowDelete(false);

                        mList.remove(i);
                        images.remove(i);

                        mImgListAdapter.setNewData(mList);
                    } else {
                        // Below nine photos the adapter was last given mList, so images is trimmed
                        // here and the adapter removes the row itself.
                        images.remove(i);
                        mImgListAdapter.remove(i);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_release})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_release://发布
                //配送速度
                float speedGrade = mRatingBar1.getRating();
                //服务态度
                float serviceGrade = mRatingBar2.getRating();
                //运输安全
                float safetyGrade = mRatingBar3.getRating();
                //货物损耗
                float lossGrade = mRatingBar4.getRating();
                //综合满意度
                float satisfactionGrade = mRatingBar5.getRating();
                // Zero means unrated; the five checks run in order, so the first unrated bar is
                // the one named.
                if (speedGrade <= 0) {
                    toastShow("请给配送速度打分");
                    return;
                }
                if (serviceGrade <= 0) {
                    toastShow("请给服务态度打分");
                    return;
                }
                if (safetyGrade <= 0) {
                    toastShow("请给运输安全打分");
                    return;
                }
                if (lossGrade <= 0) {
                    toastShow("请给货物损耗度打分");
                    return;
                }
                if (satisfactionGrade <= 0) {
                    toastShow("请给综合满意度打分");
                    return;
                }

                String content = et_content.getText().toString().trim();
                // Because of the trim above, whitespace-only text is rejected.
                if (TextUtils.isEmpty(content)) {
                    toastShow("请填写评论内容");
                    return;
                }
                String imgUrl = "";
                // Each pass prefixes a comma, for example ["x","y","z"] gives ",x,y,z", then
                // substring(1) leaves "x,y,z"; no photos leave an empty string.
                for (int i = 0; i < images.size(); i++) {
                    imgUrl = imgUrl + "," + images.get(i);
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    imgUrl = imgUrl.substring(1, imgUrl.length());
                }
                // Paired with hideDialog in success or failed; on refresh the activity finishes.
                showDialog();

                // Removes the file entry from an earlier upload, because this map is shared with
                // pictureSelection.
                mParams.clear();
                mParams.put("orderCode", mCode);
                mParams.put("commentType", 0);
                mParams.put("speedGrade", speedGrade);
                mParams.put("serviceGrade", serviceGrade);
                mParams.put("safetyGrade", safetyGrade);
                mParams.put("lossGrade", lossGrade);
                mParams.put("satisfactionGrade", satisfactionGrade);
                mParams.put("imageUrl", imgUrl);
                mParams.put("commentContent", content);
                // Posts with code 201, separate from the 200 used for uploads.
                mPresenter.postData(UrlContent.EVALUATION_URL, mParams, mHeaders, 201);
                break;
        }
    }

    @Override
    public void loadMore(String result) {
    }

    @Override
    public void others(String result, int code) {
    }

    @Override
    public void success(String result) {
        hideDialog();
        // Reads the reply as an upload result; its data field is the URL of the newly stored
        // photo.
        UploadBean uploadBean = JsonUtils.GsonToBean(result, UploadBean.class);
        String imgUrl = uploadBean.getData();
        //在增加图片之前添加
        mList.add(mList.size() - 1, imgUrl);
        // The insert above at size minus one places the URL before the add cell, so [""] becomes
        // ["url",""], and images gains the URL at the same index.
        images.add(imgUrl);
        // Once nine photos are held, the grid switches to images, which has no add cell, so no
        // more photos can be picked.
        if (images.size() == 9) {
            //这里图片选择满了，不让继续添加图片
            mImgListAdapter.setShowDelete(true);
            mImgListAdapter.setNewData(images);
        } else {
            mImgListAdapter.setNewData(mList);
        }
    }

    @Override
    public void refresh(String result) {
        // Shows the message returned for the rating post and closes the screen.
        BaseBean baseBean = JsonUtils.GsonToBean(result, BaseBean.class);
        toastShow(baseBean.msg);

        finish();
    }

    @Override
    public void failed(String error) {
        // Reports the error and hides the dialog from whichever request failed, leaving the form
        // intact for another try.
        toastShow(error);
        hideDialog();
    }

    private void pictureSelection() {
        // Allows one image per pick, loaded through Glide and compressed before its path is read.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            //结果回调
                            LocalMedia media = result.get(0);
                            // A missing compressed path makes new File(null) throw, and an empty
                            // result throws at get(0); both land in the catch and show the toast.
                            String path = media.getCompressPath();
                            File file = new File(path);

                            showDialog();
                            mParams.clear();
                            mParams.put("file", file);
                            // Request code 200 is the image upload.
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
}
