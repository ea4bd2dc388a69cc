/*
 * Lists an order's follow-up records in a pull-to-refresh list that pages through the server
 * results 20 at a time. One routine builds each request and tags it with a load mode (-100 first
 * load, 100 refresh, 200 load more). The presenter passes that mode back into the success and
 * failure callbacks, which then stop the matching list animation or base-activity loading state.
 * The records build up in one list shared with the adapter. The page counter and the server's
 * total count decide which page the next load-more asks for and when it stops.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.view.View;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.FollowUpListBean;
import com.sysanex.decoration.client.FollowUpListAdapter;
import com.sysanex.decoration.client.presenter.FollowUpListPresenterImpl;
import com.sysanex.decoration.client.view.FollowUpListView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowUpListActivity extends BaseActivity implements WListView.OnLoadMoreListener,FollowUpListView {
	
	private HashMap<String, String> map;
	private String orderid;
	private final String pageSize;
	/**
	 * The next page for load-more. It starts at 1 and changes only when a response succeeds.
	 */
	private int currentPage;
	private int totalCount;
	private FollowUpListPresenterImpl followuplistpresenterimpl;
	private ArrayList<FollowUpListBean.ProgressList> followUpList = new ArrayList<FollowUpListBean.ProgressList>();
	private WListView wlv_FolList;
	private FollowUpListAdapter adapter;

	public FollowUpListActivity(){
		pageSize = "20";
		currentPage = 1;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView(R.layout.followuplistactivity_layout);
		loadSuccess();
		setHeadTitle("跟进列表");
		setLeftBack();
		
		orderid = this.getIntent().getExtras().getString("orderid");
		
		initializeView();
		initializeData();
		initializeLisenter();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initializeView() {
		map = new HashMap<String, String>();
		followuplistpresenterimpl = new FollowUpListPresenterImpl(this);
		
		wlv_FolList = (WListView) this.findViewById(R.id.wlv_FolList);
		
		wlv_FolList.setPullRefreshEnable(true);
		wlv_FolList.setCanLoadMore(true);
		wlv_FolList.setOnLoadMoreListener(this);
	}
	
	private void initializeData() {
		adapter = new FollowUpListAdapter(this,followUpList,orderid);
		wlv_FolList.setAdapter(adapter);
		GetDataFromNet(-100);
	}
	
	private void initializeLisenter() {
		
	}
	
	
	// loadWay: -100 first load, 100 pull refresh, 200 load more
	private void GetDataFromNet(int loadWay) {
		map.clear();
		map.put("orderid", orderid);
		
		// A refresh always asks for page 1, and the other modes ask for currentPage. For example,
		// after the first load succeeds currentPage is 2, so the next load more requests page 2.
		map.put("page", String.valueOf(loadWay == 100 ? 1 : currentPage));
		map.put("pagesize", pageSize);
		followuplistpresenterimpl.RequestFollowUpList(loadWay,NetUtils.getMapParamer("OrderProgressList", map));
	}

	@Override
	public void onRefresh() {
		GetDataFromNet(100);
	}

	@Override
	public void onLoadMore() {
		// totalCount comes from the last successful response. Once the rows held reach it, no
		// request is sent and the footer is reset; for example, 40 rows with a count of 40 stop
		// here.
		if (followUpList.size() >= totalCount) {
			UtilsToast.getInstance(FollowUpListActivity.this).toast("暂无更多数据");
			wlv_FolList.onLoadMoreComplete();
		}else {
			GetDataFromNet(200);
		}
	}

	@Override
	public void showProgress(int loadWay) {
		// Only the first load uses the full-screen loading state, while refresh and load more rely
		// on the list's own header and footer.
		if (loadWay == -100) {
			loadStart();
		}
	}
	
	@Override
	public void showNoData() {
		loadNoData();
	}
	
	@Override
	public void ResultFollowUpListSuccess(int loadWay, FollowUpListBean info) {
		totalCount = Integer.parseInt(info.getCount());
		if (loadWay == 100) {
			wlv_FolList.stopRefresh();
			// Old rows are dropped only once the refreshed page arrives, so a failed refresh keeps
			// them on screen, and the page counter with them.
			followUpList.clear();
			currentPage = 1;
		}else if (loadWay == 200) {
			wlv_FolList.onLoadMoreComplete();
		}else if (loadWay == -100) {
			loadSuccess();
		}
		// This runs for every mode, so after a refresh the counter is reset to 1 and lands on 2,
		// matching the single page now held.
		currentPage++;
		
		followUpList.addAll(info.getProgresslist());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ResultFollowUpListFailure(int loadWay, String failureStr) {
		UtilsToast.getInstance(FollowUpListActivity.this).toast(failureStr);
		
		if (loadWay == 100) {
			wlv_FolList.stopRefresh();
		}else if (loadWay == 200) {
			wlv_FolList.onLoadMoreFailure();
		}else if (loadWay == -100) {
			loadFailure(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The retry repeats a first load from page 1, so it resets the counter before
					// rebuilding the request.
					currentPage = 1;
					GetDataFromNet(-100);
				}
			});
		}
	}

}
