/*
 * Forgot-password screen with a phone, verification-code and new-password form plus four
 * image-upload rows. Clicks reach onClick through ButterKnife's @OnClick binding and the appBar
 * back arrow. Each image row opens ForgetUploadImageActivity, using the image type as the request
 * code. onActivityResult uses that code to index both mImageUrls and the row's status text. The
 * show-password checkbox toggles masking on both new-password fields together.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;

/**
 * Forgot-password form. Its four certification images are uploaded through
 * ForgetUploadImageActivity (request code = image type 0..3); the returned URLs are kept and the
 * row says 已上传.
 */
public class ForgetActivity extends WCBaseActivity {

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_originalPhone)
    LinearLayout ll_originalPhone;
    @BindView(R.id.et_originalPhone)
    EditText et_originalPhone;
    @BindView(R.id.et_newPhone)
    EditText et_newPhone;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.btn_getVerificationCode)
    Button btn_getVerificationCode;
    @BindView(R.id.et_verificationCode)
    EditText et_verificationCode;
    @BindView(R.id.et_newPassword1)
    EditText et_newPassword1;
    @BindView(R.id.et_newPassword2)
    EditText et_newPassword2;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.cb_show_password)
    CheckBox cb_show_password;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.ll_branch)
    LinearLayout ll_branch;

    /**
     * Indexed by image type 0..3, matching the rows ll_image1..ll_image4 and the views
     * tv_text1..tv_text4.
     */
    private static final String[] TITLES = {"身份证正面", "身份证反面", "手持身份证", "营业执照"};
    /** Uploaded image URLs by type; null until uploaded. */
    final String[] mImageUrls = new String[4];

    @Override
    protected int getContentViewX() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initView() {
        appBar("忘记密码");
        // A single checkbox controls both password fields, so they are always masked or shown
        // together.
        cb_show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPassword(et_newPassword1, isChecked);
                showPassword(et_newPassword2, isChecked);
            }
        });
    }

    /**
     * Swaps the transformation between masked and plain text.
     */
    private void showPassword(EditText editText, boolean show) {
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the swap, so it does not sit at the start.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Of the ids bound here, only the four image rows get handling below. The other ids reach only
     * the base onClick.
     */
    @OnClick({R.id.btn_getVerificationCode, R.id.ll_branch, R.id.btn_resetPassword, R.id.ll_image1, R.id.ll_image2, R.id.ll_image3, R.id.ll_image4})
    @Override
    public void onClick(View v) {
        // The base class finishes the screen when the back arrow set up by appBar is clicked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_image1:
                uploadImage(0);
                break;
            case R.id.ll_image2:
                uploadImage(1);
                break;
            case R.id.ll_image3:
                uploadImage(2);
                break;
            case R.id.ll_image4:
                uploadImage(3);
                break;
        }
    }

    /**
     * Passes the current URL for this type, which is null before the first upload. The request
     * code equals the type, so the result can be matched back to its row.
     */
    private void uploadImage(int type) {
        Intent intent = new Intent(this, ForgetUploadImageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", TITLES[type]);
        intent.putExtra("url", mImageUrls[type]);
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores every result that is not a completed upload: a cancel, missing data, or a
        // request code outside the four image types.
        if (resultCode != ForgetUploadImageActivity.UPLOAD_IMAGE_CODE || data == null
                || requestCode < 0 || requestCode > 3) {
            return;
        }
        // May store null if the reply omits the "url" extra, but the row is still marked as
        // uploaded.
        mImageUrls[requestCode] = data.getStringExtra("url");
        // The array order must stay the same as TITLES and mImageUrls.
        TextView[] texts = {tv_text1, tv_text2, tv_text3, tv_text4};
        texts[requestCode].setText("已上传");
    }
}
