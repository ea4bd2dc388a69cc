/*
 * Searches chat users by name and shows the results in a paged pull-to-refresh list. Submitting a
 * query starts a new search (-100), pulling the list reloads page 1 (100), and scrolling to the
 * end loads the next page (200). Each request goes through the presenter, which calls back
 * showProgress, showNoData, ResultFriendListSuccess or ResultFriendListFailure with the same
 * loadWay. Those callbacks update UsersList, CurrentPage and totalCount, which the next request
 * relies on.
 */
package com.sysanex.decoration.chat.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.SearchIMUserInfo;
import com.sysanex.decoration.chat.adapter.AddFriendActivityAdapter;
import com.sysanex.decoration.chat.presenter.AddFriendPresenterImpl;
import com.sysanex.decoration.chat.view.AddFriendView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements WListView.OnLoadMoreListener, AddFriendView {
	private WListView wListview;
	private AddFriendActivityAdapter addFriendActivityAdapter;

	/**
	 * The adapter holds this same list instance, so it is changed in place and then notified,
	 * never reassigned.
	 */
	private List<SearchIMUserInfo.Users> UsersList = new ArrayList<SearchIMUserInfo.Users>();
	/**
	 * The 1-based page to request next; it advances only after a successful response.
	 */
	private int CurrentPage = 1;
	private int totalCount;

	/**
	 * Stays null until the first query is submitted, and is reused by refresh and load more.
	 */
	private String TrueName;
	private SearchView.SearchAutoComplete mEdit;

	private AddFriendPresenterImpl addFriendPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView(R.layout.addfriendactivity_layout);
		loadSuccess();
		setLeftBack();
		setHeadTitle(null);
		initializeView();
	}

	private void initializeView() {
		addFriendPresenter = new AddFriendPresenterImpl(this);
		wListview = (WListView) findViewById(R.id.wListview);
		addFriendActivityAdapter = new AddFriendActivityAdapter(this, UsersList);
		wListview.setAdapter(addFriendActivityAdapter);
		wListview.setPullRefreshEnable(true);
		wListview.setCanLoadMore(true);
		wListview.setOnLoadMoreListener(this);
	}

	@Override
	public void onRefresh() {
		// Old rows are cleared only when the reply succeeds, so a failed refresh keeps the current
		// list.
		CurrentPage = 1;
		DataForNet(100);
	}

	@Override
	public void onLoadMore() {
		// With totalCount 45 and 20 rows per page, pages 1 and 2 give 40 rows, so page 3 is
		// requested; after that 45 >= 45 and only the toast appears.
		if (UsersList.size() >= totalCount) {
			UtilsToast.getInstance(AddFriendActivity.this).toast("暂无更多数据");
			wListview.onLoadMoreComplete();
		} else {
			DataForNet(200);
		}
	}

	// loadWay: 100 = pull refresh, 200 = load more, -100 = new search
	private void DataForNet(final int loadWay) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("TrueName", TrueName);
		map.put("PageIndex", String.valueOf(CurrentPage));
		map.put("PageSize", "20");
		map.put("OperUserID", MyApplication.getSelf().getUserInfo().getUserId());
		addFriendPresenter.RequestFriendsList(loadWay, NetUtils.getMapParamer("SearchIMUser", map));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_menu, menu);
		MenuItem item = menu.findItem(R.id.ab_search);
		SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(item);
		mSearchView.setIconifiedByDefault(false);
		mEdit = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
		mSearchView.setIconified(false);
		mEdit.requestFocus();
		mSearchView.requestFocus();
		mSearchView.setQueryHint("请输入用户名");
		mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				TrueName = query;
				CurrentPage = 1;
				DataForNet(-100);
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}

		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.ab_search) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showProgress(int loadWay) {
		// Only a new search shows the full-screen loading state; refresh and load more use the
		// list's own indicators.
		if (loadWay == -100) {
			loadStart();
		}
	}

	@Override
	public void showNoData() {
		loadNoData();
	}

	@Override
	public void ResultFriendListSuccess(int loadWay, SearchIMUserInfo info) {
		// Integer.parseInt throws NumberFormatException if RecordCount is not a plain integer
		// string.
		totalCount = Integer.parseInt(info.getRecordCount());
		if (loadWay == 100) {
			wListview.stopRefresh();
			UsersList.clear();
		} else if (loadWay == 200) {
			wListview.onLoadMoreComplete();
		} else if (loadWay == -100) {
			UsersList.clear();
			loadSuccess();
		}
		// After a page-1 reply this becomes 2, so the next load more asks for page 2. A failure
		// leaves it unchanged, so a retry asks for the same page.
		CurrentPage++;
		UsersList.addAll(info.getUsers());
		addFriendActivityAdapter.notifyDataSetChanged();
	}

	@Override
	public void ResultFriendListFailure(int loadWay, String failureStr) {
		// Each mode resets only the indicator it started, then the message is shown for all of
		// them.
		if (loadWay == 100) {
			wListview.stopRefresh();
		} else if (loadWay == 200) {
			wListview.onLoadMoreFailure();
		} else if (loadWay == -100) {
			loadFailure();
		}
		UtilsToast.getInstance(AddFriendActivity.this).toast(failureStr);
	}

}
