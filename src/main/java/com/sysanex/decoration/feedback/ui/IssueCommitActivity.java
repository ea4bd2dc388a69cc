/*
 * A screen for writing and sending one issue report. The user picks a question type from a list
 * the presenter loads, types a description with a live character counter, and attaches up to nine
 * pictures from the camera or the album. Chosen paths go to UpLoadPicHelper, and its callback adds
 * each resulting ImageBean to picList, which the horizontal adapter shows. The submit menu item
 * checks the text and any running upload, then gives the presenter a parameter map with the
 * content, type id, pipe-joined image URLs and user id. The presenter reports back through the
 * IssueCommitView callbacks: progress, success (which closes the screen) or failure (which shows a
 * toast).
 */
package com.sysanex.decoration.feedback.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.QuestionType;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.ImageBean;
import com.sysanex.decoration.client.HorizontalPicAdapter;
import com.sysanex.decoration.feedback.presenter.IssueCommitPresenterImpl;
import com.sysanex.decoration.feedback.view.IssueCommitView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.photopicker.PhotoPickerActivity;
import com.sysanex.decoration.photopicker.utils.PhotoPickerIntent;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.FileUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UpLoadPicHelper;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.ProgressIndicator;
import com.sysanex.decoration.widget.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class IssueCommitActivity extends BaseActivity implements View.OnClickListener, SelectDialog.OnSelectListener, IssueCommitView {
    private RelativeLayout rl_issuetype;
    private TextView tv_issuedescription, tv_number;
    private EditText et_issuedetails;
    private ImageView iv_usecamera, iv_usealbum;
    /**
     * Holds the question types shown by selectDialog. The dialog is built with this same list
     * object, and ResultquestionTypesSuccess refills it in place.
     */
    private ArrayList<SelectDialog.ItemInfo> list = new ArrayList<>();
    private RecyclerView rcy_pic;
    private ProgressIndicator progressindicator;
    private SelectDialog selectDialog;
    /**
     * CurrentTypeID starts from the intent's "typeid" extra and changes when the user picks
     * another type. It is what gets sent as questiontypeid.
     */
    private String CurrentTypeID, typename;
    /**
     * The file the camera writes its picture to. It is kept across recreation so the TAKE_PHOTO
     * result and the permission callback can still find it.
     */
    private File photoDir_pic;
    /**
     * Only images whose upload callback has arrived. The click handlers cap it at nine, and
     * getImageUrl reads URLs from it.
     */
    private ArrayList<ImageBean> picList = new ArrayList<>();
    private HorizontalPicAdapter PicAdapter;
    private IssueCommitPresenterImpl issuecommitpresenterimpl;
    private ProgressDialog progressDialog;
    private UpLoadPicHelper UpLoadPicHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.issuecommitactivity_layout);
        loadSuccess();
        setLeftBack();
        setHeadTitle("问题");
        // The launching intent must carry extras. typename is the initial type text shown, and
        // typeid is the initial type id that gets submitted.
        typename = getIntent().getExtras().getString("typename");
        CurrentTypeID = getIntent().getExtras().getString("typeid");
        // Restores the pending camera file after the activity is recreated, so a photo taken
        // before a restart is not lost when its result arrives.
        if (savedInstanceState != null) {
            photoDir_pic = (File) savedInstanceState.getSerializable("photoDir_pic");
        }
        // Views must be found before the listeners are attached and before initializeData uses
        // rcy_pic and the presenter.
        initializeView();
        initializeLisenter();
        initializeData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoDir_pic", photoDir_pic);
    }

    private void initializeView() {
        UpLoadPicHelper = new UpLoadPicHelper();
        issuecommitpresenterimpl = new IssueCommitPresenterImpl(this);
        // Created once here. SubmitProgress shows it, and both submit result callbacks dismiss it.
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        rl_issuetype = (RelativeLayout) findViewById(R.id.rl_issuetype);
        tv_issuedescription = (TextView) findViewById(R.id.tv_issuedescription);
        et_issuedetails = (EditText) findViewById(R.id.et_issuedetails);
        tv_number = (TextView) findViewById(R.id.tv_number);
        rcy_pic = (RecyclerView) findViewById(R.id.rcy_pic);
        progressindicator = (ProgressIndicator) findViewById(R.id.progressindicator);
        iv_usecamera = (ImageView) findViewById(R.id.iv_issuecommit_usecamera);
        iv_usealbum = (ImageView) findViewById(R.id.iv_issuecommit_usealbum);
        selectDialog = new SelectDialog(this, list);
    }

    private void initializeLisenter() {
        iv_usecamera.setOnClickListener(this);
        iv_usealbum.setOnClickListener(this);
        rl_issuetype.setOnClickListener(this);
        et_issuedetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length next to 150, both passed as format arguments to
                // editBoxCount. For example, 12 typed characters gives the arguments 12 and 150.
                tv_number.setText(getString(R.string.editBoxCount, s.toString().length(), 150));
            }
        });
    }

    private void initializeData() {
        tv_issuedescription.setText(typename);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcy_pic.setLayoutManager(linearLayoutManager);
        PicAdapter = new HorizontalPicAdapter(this, picList, new DeletePicLisenter());
        rcy_pic.setAdapter(PicAdapter);
        // Fetches the type list. The presenter answers through ShowProgress and one of the
        // ResultquestionTypes callbacks.
        issuecommitpresenterimpl.RequestQuestTypes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_issuetype:
                selectDialog.show();
                // Refreshes the dialog with the latest list and the currently shown type name.
                // rl_issuetype is passed because onSelected only acts on that view's id.
                selectDialog.setDatas(list, tv_issuedescription.getText().toString(), rl_issuetype);

                break;
            case R.id.iv_issuecommit_usecamera:
                // The limit is checked before the camera is opened. With eight pictures attached,
                // one more photo is still allowed.
                if (picList.size() >= 9) {
                    UtilsToast.getInstance(this).toast("最多九张图片");
                    return;
                }
                // Kept in a field, and saved with the instance state, because both the camera
                // result (TAKE_PHOTO) and the permission callback read this same file later.
                photoDir_pic = FileUtils.getPhotoDir_pic();
                // A null file means no photo location could be made, so the camera is not
                // launched.
                if (photoDir_pic == null) {
                    UtilsToast.getInstance(this).toast("外部存储不可用!");
                } else {
                    // On API 23 and above, the CAMERA runtime permission is requested first with
                    // code 100, and doSomething or doFailSomething handles the answer. On older
                    // versions the camera starts directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        PermissionGen.with(this)
                                .addRequestCode(100)
                                .permissions(
                                        Manifest.permission.CAMERA)
                                .request();
                    } else {
                        startActivityForResult(IntentUtils.TakePhoto(photoDir_pic), ConstantValues.TAKE_PHOTO);
                    }
                }
                break;
            case R.id.iv_issuecommit_usealbum:
                if (picList.size() >= 9) {
                    UtilsToast.getInstance(this).toast("最多九张图片");
                    return;
                }
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                // The picker is limited to the remaining slots. For example, with six pictures
                // attached it allows three more.
                PhotoPickerIntent.setPhotoCount(intent, 9 - picList.size());
                PhotoPickerIntent.setColumn(intent, 3);
                startActivityForResult(intent, ConstantValues.CHOOSE_ALBUM);
                break;
        }
    }

    @Override
    public void onSelected(View view, SelectDialog.ItemInfo content) {
        // Updates both the shown name and the id that will be submitted, so the two stay in step.
        switch (view.getId()) {
            case R.id.rl_issuetype:
                tv_issuedescription.setText(content.getName());
                CurrentTypeID = content.getId();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = null;
        // CHOOSE_ALBUM: picked from album, TAKE_PHOTO: taken with camera
        if (resultCode == RESULT_OK && requestCode == ConstantValues.CHOOSE_ALBUM) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Each batch gets a new listener. Images join picList one by one as UpLoadPicResult
            // fires.
            UpLoadPicHelper.initData(progressindicator, photos, new UpLoadPicHelperLisenter());
            UpLoadPicHelper.StartUpLoadPic();
        } else if (resultCode == RESULT_OK && requestCode == ConstantValues.TAKE_PHOTO) {
            // Only uploads if the camera actually wrote the file. Otherwise the result is ignored.
            if (photoDir_pic.exists()) {
                String imagePath = photoDir_pic.getAbsolutePath();
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(imagePath);
                UpLoadPicHelper.initData(progressindicator, imagePaths, new UpLoadPicHelperLisenter());
                UpLoadPicHelper.StartUpLoadPic();
            }
        }
    }

    @Override
    public void ShowProgress() {
        loadStart();
    }

    @Override
    public void ResultquestionTypesSuccess(List<QuestionType> Nlist) {
        // Ends the loading state that ShowProgress started.
        loadSuccess();
        // Clearing first keeps repeated loads from duplicating entries. Each QuestionType becomes
        // an ItemInfo with its name and id.
        list.clear();
        for (QuestionType questiontype : Nlist) {
            SelectDialog.ItemInfo info = new SelectDialog.ItemInfo();
            info.setName(questiontype.getName());
            info.setId(questiontype.getID());
            list.add(info);
        }
    }

    @Override
    public void ResultquestionTypesFailure(String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void SubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultIssueCommitSuccess(BaseResultInfo info) {
        progressDialog.dismiss();
        // A successful submit closes the screen.
        finish();
    }

    @Override
    public void ResultIssueCommitFailure(String failureStr) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedbackactivity_menu, menu);
        MenuItem item_commit = menu.findItem(R.id.my_feedback);
        // Reuses the feedback menu resource and retitles its item as the submit action.
        item_commit.setTitle("提交");
        item_commit.setIcon(R.drawable.pic_submit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        if (item.getItemId() == R.id.my_feedback) {
            // Checks run in order: empty text is rejected first, then a running upload, and only
            // then is the request sent.
            if (StringUtils.isNullOrEmpty(et_issuedetails.getText().toString())) {
                UtilsToast.getInstance(this).toast("内容不能为空");
            } else {
                // A visible progress indicator is treated as an upload in progress. Submitting now
                // would leave out images not yet in picList.
                if (progressindicator.getVisibility() == View.VISIBLE) {
                    UtilsToast.getInstance(this).toast("图片上传中");
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("content", et_issuedetails.getText().toString());
                    map.put("questiontypeid", CurrentTypeID);
                    map.put("imageurls", getImageUrl());
                    map.put("userid", MyApplication.getSelf().getUserInfo().getUserId());
                    // Sends the map under the AddUserQuestion action. The presenter then drives
                    // SubmitProgress and the result callbacks.
                    issuecommitpresenterimpl.RequestIssueCommit(NetUtils.getMapParamer("AddUserQuestion", map));
                    // Returns true only when the request was sent. A failed check falls through
                    // and returns false.
                    flag = true;
                }

            }
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Joins the non-empty net URLs with "|" and removes the trailing bar. URLs a and b become
     * "a|b|" and then "a|b", and no URLs give "".
     */
    private String getImageUrl() {
        StringBuilder sb = new StringBuilder();
        for (ImageBean bean : picList) {
            if (!StringUtils.isNullOrEmpty(bean.getNetUrl())) {
                sb.append(bean.getNetUrl()).append("|");
            }
        }
        String s = sb.toString();
        return StringUtils.isNullOrEmpty(s) ? "" : s.substring(0, s.length() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated with the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Uses the same photoDir_pic chosen in onClick, so the TAKE_PHOTO result reads the file
        // the camera wrote.
        startActivityForResult(IntentUtils.TakePhoto(photoDir_pic), ConstantValues.TAKE_PHOTO);
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        UtilsToast.getInstance(this).toast("您已拒绝相应的权限,请在设置-授权管理中，赋予相应的权限");
    }

    /**
     * Handles delete taps from the adapter. The delete view carries its ImageBean as the tag, and
     * that object is removed from picList.
     */
    private class DeletePicLisenter implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_delPhoto:
                    ImageBean tag = (ImageBean) v.getTag();
                    picList.remove(tag);
                    PicAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private class UpLoadPicHelperLisenter implements UpLoadPicHelper.UpLoadPicHelperLisenter {
        @Override
        public void UpLoadPicResult(ImageBean imagBean) {
            // Adds the image only after its upload result arrives, so getImageUrl sees only
            // finished uploads.
            picList.add(imagBean);
            PicAdapter.notifyDataSetChanged();
        }
    }
}
