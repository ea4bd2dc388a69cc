/*
 * Lets the user edit their avatar, real name and introduction. onCreate asks the presenter for the
 * current profile, and its callbacks fill the fields and remember the server's avatar URL. Confirm
 * sends that URL, the name and the introduction as an edit request. A new avatar comes from the
 * camera or the album through the picture dialog, passes a crop screen, is previewed locally and
 * uploaded. The upload listener then swaps in the returned network URL, and isUpLoading blocks
 * submission while that upload runs.
 */
package com.sysanex.decoration.personal.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.beans.PersonalDetailsInfo;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.personal.presenter.PersonDataPresenterImpl;
import com.sysanex.decoration.personal.view.PersonDataView;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.FileUtils;
import com.sysanex.decoration.utils.GlideUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UpLoadPicHelper;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.ChoosePictureDialog;
import com.sysanex.decoration.widget.ProgressImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 类描述：编辑个人数据页面
 */
public class PersonDataActivity extends BaseActivity implements View.OnClickListener, PersonDataView, ChoosePictureDialog.OnSelectListener {


    private ProgressImageView iv_Avatar;
    private TextView tv_identity;
    private EditText et_personName;
    private EditText rt_introduction;
    private TextView inputNum;
    private TextView tv_worktime;
    private LinearLayout ll_worktime;
    private Button btn_confirm;
    private ChoosePictureDialog choosePictureDialog;
    private PersonDataPresenterImpl personDataPresenterImpl;
    private ProgressDialog progressDialog;
    private UpLoadPicHelper upLoadPicHelper;
    private GlideUtils glideUtils;
    private UserInfo userInfo;
    /**
     * This is the avatar URL sent on submit. It starts as the value loaded from the server and is
     * replaced by each finished upload's network URL.
     */
    private String iv_AvatarUrl;
    /**
     * Set only when the camera option is chosen, and read when the camera result returns with 106.
     * Kept in the saved state, since the activity may be recreated while the camera is open.
     */
    private File photoDir_pic;

    //判断是否在上传图片
    private boolean isUpLoading = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.persondataactivity_layout);
        setHeadTitle("修改资料");
        setLeftBack();
        // The identity label and the update after a successful save both use this cached user
        // object from the application.
        userInfo = MyApplication.getSelf().getUserInfo();
        if (savedInstanceState != null) {
            photoDir_pic = (File) savedInstanceState.getSerializable("photoDir_pic");
        }
        initializeView();
        initializeLisenter();
        Map<String, String> map = new HashMap<>();
        // The profile request carries an empty extra-parameter map, so the fields stay empty until
        // ResultPersonDataSuccess fills them.
        personDataPresenterImpl.RequestPersonData(NetUtils.getMapParamer("GetUserInfo", map));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoDir_pic", photoDir_pic);
    }

    private void initializeView() {
        choosePictureDialog = new ChoosePictureDialog(this, getResources().getString(R.string.setAvatar));
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        personDataPresenterImpl = new PersonDataPresenterImpl(this);
        upLoadPicHelper = UpLoadPicHelper.getInstance();
        glideUtils = GlideUtils.getInstance();
        iv_Avatar = (ProgressImageView) findViewById(R.id.iv_Avatar);
        tv_identity = (TextView) findViewById(R.id.tv_identity);
        et_personName = (EditText) findViewById(R.id.et_personName);
        rt_introduction = (EditText) findViewById(R.id.rt_introduction);
        inputNum = (TextView) findViewById(R.id.inputNum);
        ll_worktime = (LinearLayout) findViewById(R.id.ll_worktime);
        tv_worktime = (TextView) findViewById(R.id.tv_worktime);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        iv_Avatar.None();
    }

    private void initializeLisenter() {
        iv_Avatar.setOnClickListener(this);
        ll_worktime.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        rt_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText from the profile result. For
                // example, 15 characters format the counter resource with 15 and 200.
                inputNum.setText(getString(R.string.editBoxCount, s.toString().length(),
                        200));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm: {
                // The checks run in this order and only the first failing one is shown: an upload
                // still running, then an empty name, then an empty introduction. While an upload
                // runs, iv_AvatarUrl still holds the old avatar, so submitting then would send it.
                if (isUpLoading) {
                    UtilsToast.getInstance(this).toast(getString(R.string.unUploadPic));
                } else if (StringUtils.isNullOrEmpty(et_personName.getText().toString())) {
                    UtilsToast.getInstance(this).toast("姓名不能为空");
                } else if (StringUtils.isNullOrEmpty(rt_introduction.getText().toString())) {
                    UtilsToast.getInstance(this).toast("简介不能为空");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // Whatever iv_AvatarUrl holds now is sent, so an unchanged avatar resubmits
                    // the URL loaded from the server.
                    map.put("userlogo", iv_AvatarUrl);
                    map.put("truename", et_personName.getText().toString());
                    map.put("content", rt_introduction.getText().toString());
                    personDataPresenterImpl.RequestEditPersonData(NetUtils.getMapParamer("EditUserInfo", map));
                }
            }
            break;
            case R.id.iv_Avatar:
                choosePictureDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void ShowPreogress() {
        loadStart();
    }

    @Override
    public void ResultPersonDataSuccess(PersonalDetailsInfo personalDetailsInfo) {
        loadSuccess();
        // A missing logo shows the bundled default image, but the empty value is still copied into
        // iv_AvatarUrl below and is what submit sends unless an upload replaces it.
        if (StringUtils.isNullOrEmpty(personalDetailsInfo.getUserlogo())) {
            iv_Avatar.setImageResource(R.drawable.default_logo_agent);
        } else {
            glideUtils.displayImage(this, personalDetailsInfo.getUserlogo(), iv_Avatar);
        }
        et_personName.setText(personalDetailsInfo.getUsertruename());
        rt_introduction.setText(personalDetailsInfo.getDescription());
        iv_AvatarUrl = personalDetailsInfo.getUserlogo();
        // The identity line comes from the cached user info, not from the profile response.
        tv_identity.setText(userInfo.getPassname());
    }

    @Override
    public void ResultPersonDataFailure(String failureStr) {
        loadFailure();
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void SubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void EditPersonDataSuccess(BaseResultInfo baseResultInfo) {
        progressDialog.dismiss();
        // Only the avatar URL and the name are copied into the cached user info; the introduction
        // is not. The application's user info is cleared and then set to this updated object, so
        // the personal page shows the new values when it resumes.
        userInfo.setUserlogo(iv_AvatarUrl);
        userInfo.setTruename(et_personName.getText().toString());
        MyApplication.getSelf().clearUserInfo();
        MyApplication.getSelf().setUserInfo(userInfo);
        finish();
    }

    @Override
    public void EditPersonDataFailure(String failureStr) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(failureStr);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These results chain together. An album pick or a camera shot each opens the crop screen,
        // and only the crop result starts the upload. Results other than RESULT_OK, such as a
        // cancelled crop, are ignored and leave isUpLoading unchanged.
        if (resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_ALBUM) {//相册收集图片
            if (data != null) {//裁剪图片
                IntentUtils.TakePhoto_Cut(data.getData(), this);
            }
        } else if (resultCode == RESULT_OK && requestCode == ConstantValues.TAKE_PHOTO) {//拍照获取图片
            // The camera intent was built with photoDir_pic, which is set when the camera option
            // is handled or restored from saved state. Its path becomes a file URI passed to the
            // crop screen.
            if (photoDir_pic.exists() && photoDir_pic.exists()) {
                String imagePath = photoDir_pic.getAbsolutePath();
                Uri imageUri = Uri.fromFile(new File(imagePath));
                IntentUtils.TakePhoto_Cut(imageUri, this);//裁剪图片
            }
        } else if (resultCode == RESULT_OK && requestCode == ConstantValues.TAKE_PHOTO_CUT) {//图片已经裁剪
            // isUpLoading is set before the upload starts and cleared only in PicLoadLisenter, so
            // submit stays blocked until the helper reports a result.
            isUpLoading = true;
            // The cropped image path is resolved from the result intent and the FileUtils photo
            // directory. The image is shown locally at once, then handed to the shared upload
            // helper with the avatar view and a new listener.
            String imagePath = FileUtils.ImagePathResult(data, FileUtils.getPhotoDir_pic());
            glideUtils.displayLocalImage(this, Uri.fromFile(new File(imagePath)), iv_Avatar);
            upLoadPicHelper.initData(imagePath, iv_Avatar, new PicLoadLisenter());
            upLoadPicHelper.StartUpLoadPic();
        }
    }

    /**
     * This upload callback stores the returned network URL as the avatar to submit and lifts the
     * submit block.
     */
    private class PicLoadLisenter implements UpLoadPicHelper.UpLoadPicHelperLisenter {
        @Override
        public void UpLoadPicResult(ImageBean imagBean) {
            isUpLoading = false;
            iv_AvatarUrl = imagBean.getNetUrl();
        }
    }


    /**
     * This handler is bound to the thread that created the activity. onPhotographed posts message
     * 0 for the camera and onAlbumed posts 1 for the album, so each action runs on a later turn of
     * that thread's message queue instead of inside the dialog callback.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // A null photo directory means external storage is unavailable, and the camera
                    // is not started. On Android M and later the launch waits for the CAMERA
                    // permission; request code 100 ties this request to doSomething and
                    // doFailSomething.
                    photoDir_pic = FileUtils.getPhotoDir_pic();
                    if (photoDir_pic == null) {
                        UtilsToast.getInstance(PersonDataActivity.this).toast("外部存储不可用!");
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionGen.with(PersonDataActivity.this)
                                    .addRequestCode(100)
                                    .permissions(
                                            Manifest.permission.CAMERA
                                    )
                                    .request();
                        } else {
                            // Below Android M, permissions are granted at install time, so the
                            // camera starts directly.
                            startActivityForResult(IntentUtils.TakePhoto(photoDir_pic), ConstantValues.TAKE_PHOTO);
                        }
                    }
                }
                break;
                case 1: {//相册获取
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
                }
                break;
            }

        }
    };

    @Override
    public void onPhotographed() {
        Message message = handle.obtainMessage();
        message.what = 0;
        handle.sendMessage(message);

    }

    @Override
    public void onAlbumed() {
        Message message = handle.obtainMessage();
        message.what = 1;
        handle.sendMessage(message);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded to PermissionGen, which then calls the method annotated for
        // request code 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        startActivityForResult(IntentUtils.TakePhoto(photoDir_pic), ConstantValues.TAKE_PHOTO);
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Denial only shows a toast. The user must grant the permission in system settings and
        // pick the camera option again.
        UtilsToast.getInstance(this).toast("您已拒绝相应的权限,请在设置-授权管理中，赋予相应的权限");
    }
}
