/*
 * Screen showing one feedback item with its answers and photos, plus a confirm button. It reads
 * the question id, status and image URLs from the launching intent, builds the views, and requests
 * the detail through the presenter, wrapping the id by NetUtils under the QuestionInfo name. On
 * success it fills the text fields and answer list and shows or hides the confirm button by
 * status; on failure it offers a retry that repeats the request. Pressing confirm sends the same
 * id under QuestionResolve. The screen closes when that submit succeeds, or shows the error in a
 * toast when it fails.
 */
package com.sysanex.decoration.feedback.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.QuestionDetailInfo;
import com.sysanex.decoration.client.FollowUpGvAdapter;
import com.sysanex.decoration.feedback.FeedBackDetailActivityAdapter;
import com.sysanex.decoration.feedback.presenter.FeedBackDetailPresenterImpl;
import com.sysanex.decoration.feedback.view.FeedBackDetailView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.ListViewInScrollView;
import com.sysanex.decoration.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity implements
		FeedBackDetailView, View.OnClickListener, AdapterView.OnItemClickListener {
	private ProgressDialog progressDialog;
	private FeedBackDetailPresenterImpl feedbackdetailpresenterimpl;
	// 需要传递过来的反馈ID
	private String QuestionId = "";
	private String Status;// 当前的反馈状态
	/**
	 * Raw image URL string from the intent; StringUtils.getListStr turns it into the list used by
	 * both the photo grid and the image viewer.
	 */
	private String ImageUrls;
	// 各种控件
	private TextView tv_status;
	private TextView tv_questionType;
	private TextView tv_time;
	private TextView tv_content;
	private MyGridView mgv_photo;
	private ListViewInScrollView listViewInSc;
	private FeedBackDetailActivityAdapter FeedBackDetailActivityAdapter;
	private Button btn_confirm;
	/**
	 * Backing list for the answers adapter; it is refilled in place on each successful load.
	 */
	private List<QuestionDetailInfo.Answers> AnswersList = new ArrayList<QuestionDetailInfo.Answers>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.feedbackdetailactivity_layout);
		setHeadTitle("反馈详情");
		setLeftBack();
		// All three values come from the launching intent's extras. getExtras() must not be null
		// here, and a missing key leaves the field null, replacing the empty default.
		QuestionId = getIntent().getExtras().getString("QuestionId");
		Status = getIntent().getExtras().getString("Status");
		ImageUrls = getIntent().getExtras().getString("ImageUrls");
		initializeView();
	}

	private void initializeView() {
		// The dialog is built once and reused by every submit: shown on submit start, dismissed on
		// success or failure.
		progressDialog = Utils.ProgressDialog(this, "正在提交");
		feedbackdetailpresenterimpl = new FeedBackDetailPresenterImpl(this);
		FeedBackDetailActivityAdapter = new FeedBackDetailActivityAdapter(this,
				AnswersList);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_questionType = (TextView) findViewById(R.id.tv_questionType);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_content = (TextView) findViewById(R.id.tv_content);
		mgv_photo = (MyGridView) findViewById(R.id.mgv_photo);
		listViewInSc = (ListViewInScrollView) findViewById(R.id.listViewInSc);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		mgv_photo.setOnItemClickListener(this);
		listViewInSc.setAdapter(FeedBackDetailActivityAdapter);
		// The request is sent only after all views and the adapter are assigned, so the callbacks
		// can use every field.
		DataForNet();
	}

	/**
	 * 网络请求
	 */
	private void DataForNet() {
		HashMap<String, String> Params = new HashMap<String, String>();
		Params.put("QuestionId", QuestionId);
		// The id map and the QuestionInfo name go through NetUtils.getMapParamer, and its result
		// is what the presenter sends.
		feedbackdetailpresenterimpl.RequestFeedBackDetail(NetUtils
				.getMapParamer("QuestionInfo", Params));
	}

	private void initializeData(QuestionDetailInfo Info) {
		tv_status.setText(Info.getStatusName());
		tv_questionType.setText(Info.getQuestionTypeName());
		tv_time.setText(DateUtils.getDateNoSS(Info.getCreateTime()));
		tv_content.setText(Info.getContent());
		// The list is cleared first, so a reload after a retry replaces the answers instead of
		// adding to them.
		AnswersList.clear();
		AnswersList.addAll(Info.getAnswers());
		FeedBackDetailActivityAdapter.notifyDataSetChanged();
		// 状态为 2 时隐藏确认按钮，0 或 1 时显示
		if ("2".equals(Status)) {
			btn_confirm.setVisibility(View.GONE);
		} else if ("0".equals(Status) || "1".equals(Status)) {
			btn_confirm.setVisibility(View.VISIBLE);
		}
		// A new grid adapter is built on each successful load from the same intent string, so the
		// photos stay the same across reloads.
		mgv_photo.setAdapter(new FollowUpGvAdapter(this, StringUtils
				.getListStr(ImageUrls)));
	}

	@Override
	public void ShowProgress() {
		loadStart();
	}

	@Override
	public void ResultFeedBackDetailSuccess(QuestionDetailInfo Info) {
		loadSuccess();
		initializeData(Info);
	}

	@Override
	public void ResultFeedBackDetailFailure(String errorStr) {
		// The retry listener reruns DataForNet with the same QuestionId.
		loadFailure(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DataForNet();
			}
		});
	}

	@Override
	public void ShowSubmitProgress() {
		progressDialog.show();
	}

	@Override
	public void ResultSubmitSuccess(BaseResultInfo Info) {
		progressDialog.dismiss();
		// A successful submit closes the screen; no activity result is set here.
		finish();
	}

	@Override
	public void ResultSubmitFailure(String errorStr) {
		progressDialog.dismiss();
		// The screen stays open after a failed submit, so the user can press confirm again.
		UtilsToast.getInstance(this).toast(errorStr);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// Only the question id is sent, under the QuestionResolve name.
			HashMap<String, String> Params = new HashMap<String, String>();
			Params.put("QuestionId", QuestionId);
			feedbackdetailpresenterimpl.RequestSubmit(NetUtils
					.getMapParamer("QuestionResolve", Params));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes the same list built from ImageUrls that fills the grid, so
		// the viewer opens on the photo that was tapped.
		IntentUtils.ToImagesDetailActivityNew(this,
				StringUtils.getListStr(ImageUrls), position);
	}

}
