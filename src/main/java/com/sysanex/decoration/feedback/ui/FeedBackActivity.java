/*
 * Screen listing feedback question types, with a menu entry that opens the user's own feedback
 * list. onCreate sets up the layout, creates the presenter and list view, binds an adapter to a
 * list that starts empty, and asks the presenter to load. The view callbacks then switch the base
 * class's loading state and append the loaded types to the shared list.
 */
package com.sysanex.decoration.feedback.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import bean.QuestionType;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.feedback.FeedBackAdapter;
import com.sysanex.decoration.feedback.presenter.FeedBackPresenterImpl;
import com.sysanex.decoration.feedback.view.FeedBackView;
import com.sysanex.decoration.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity  implements FeedBackView{
	//反馈类型
	private ListView lv;
	/**
	 * Shared with the adapter by reference; it is filled in place so that notifyDataSetChanged
	 * exposes the new items.
	 */
	private List<QuestionType> QuestionTypeList = new ArrayList<QuestionType>();
	private FeedBackAdapter adapter;
	private FeedBackPresenterImpl feedbackpresenterimpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.feedbackactivity_layout);
		setHeadTitle("问题反馈");
		setLeftBack();
		// initializeView must run before initializeData, because the latter uses both lv and the
		// presenter that initializeView creates.
		initializeView();
		initializeData();
	}
	private void initializeView() {
		feedbackpresenterimpl=new FeedBackPresenterImpl(this);
		lv = (ListView) findViewById(R.id.lv_feed_back);
	}
	private void initializeData() {
		adapter=new FeedBackAdapter(this, QuestionTypeList);
		lv.setAdapter(adapter);
		feedbackpresenterimpl.RequestFeedBack();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feedbackactivity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean	result = false;
		// Handle item selection
		if(item.getItemId()==R.id.my_feedback){
			IntentUtils.ToActivity(this, MyFeedBackActivity.class,false);
			result = true;
		}else{
			// Any item other than my_feedback falls through to the base class's handling, and its
			// return value is passed on.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	@Override
	public void ShowProgress() {
		loadStart();
	}
	@Override
	public void ResultFeedBackSuccess(List<QuestionType> Info) {
		loadSuccess();
		// Loaded items are appended to whatever the list already holds; the list is not cleared
		// first.
		QuestionTypeList.addAll(Info);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void ResultFeedBackFailure(String errorStr) {
		// Only the loading state changes here; unlike the detail screen, no retry listener is
		// passed to loadFailure.
		loadFailure();
	}
}
