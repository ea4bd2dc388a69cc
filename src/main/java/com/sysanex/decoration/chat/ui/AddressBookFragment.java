/*
 * Lists chat users in pages of 20. Refresh and load-more both build a SearchIMUser request in
 * dataForNet, tagged 100 or 200, and pass it to AddFriendPresenterImpl. The AddFriendView
 * callbacks then replace or extend usersList, the list the adapter shows. currentPage and
 * totalCount are set only by those callbacks, and they drive the next request and the end-of-data
 * check.
 */
package com.sysanex.decoration.chat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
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

/**
 * 通讯录: every user the server lists through SearchIMUser, a page at a time; a tap opens a chat.
 */
public class AddressBookFragment extends Fragment implements WListView.OnLoadMoreListener, AddFriendView {
    private WListView wListview;
    private AddFriendActivityAdapter adapter;
    private List<SearchIMUserInfo.Users> usersList = new ArrayList<>();
    private AddFriendPresenterImpl addFriendPresenter;
    /**
     * Page to ask for next; it advances only after a successful answer, so a failed load-more asks
     * for the same page again.
     */
    private int currentPage = 1;
    /**
     * Total matches from the last successful answer; 0 until one arrives.
     */
    private int totalCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addfriendactivity_layout, container, false);
        addFriendPresenter = new AddFriendPresenterImpl(this);
        wListview = (WListView) view.findViewById(R.id.wListview);
        adapter = new AddFriendActivityAdapter(getActivity(), usersList);
        wListview.setAdapter(adapter);
        wListview.setPullRefreshEnable(true);
        wListview.setCanLoadMore(true);
        wListview.setOnLoadMoreListener(this);
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        dataForNet(100);
    }

    @Override
    public void onLoadMore() {
        // Example: with 45 matches, pages of 20 give 20, 40, then 45 rows; at 45 no request is
        // made and the toast shows instead. Before the first answer totalCount is 0, so this
        // branch is taken.
        if (usersList.size() >= totalCount) {
            UtilsToast.getInstance(getActivity()).toast("暂无更多数据");
            wListview.onLoadMoreComplete();
        } else {
            dataForNet(200);
        }
    }

    // loadWay: 100 = first page, 200 = next page
    private void dataForNet(int loadWay) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("TrueName", "");
        map.put("PageIndex", String.valueOf(currentPage));
        map.put("PageSize", "20");
        map.put("OperUserID", MyApplication.getSelf().getUserInfo().getUserId());
        addFriendPresenter.RequestFriendsList(loadWay, NetUtils.getMapParamer("SearchIMUser", map));
    }

    @Override
    public void showProgress(int loadWay) {
    }

    @Override
    public void showNoData() {
        // Ends both indicators, since this callback is not told which load it answers.
        wListview.stopRefresh();
        wListview.onLoadMoreComplete();
    }

    @Override
    public void ResultFriendListSuccess(int loadWay, SearchIMUserInfo info) {
        // Integer.parseInt throws NumberFormatException if RecordCount is null or not a whole
        // number.
        totalCount = Integer.parseInt(info.getRecordCount());
        if (loadWay == 100) {
            wListview.stopRefresh();
            // A refresh replaces the rows, so old pages are dropped before page 1 is added; any
            // loadWay other than 100 keeps them and appends.
            usersList.clear();
        } else {
            wListview.onLoadMoreComplete();
        }
        // After page 1 this is 2, so the next load-more asks for page 2.
        currentPage++;
        usersList.addAll(info.getUsers());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ResultFriendListFailure(int loadWay, String failureStr) {
        // On failure the page counter and rows stay as they were; only the indicator for this load
        // is reset.
        if (loadWay == 100) {
            wListview.stopRefresh();
        } else {
            wListview.onLoadMoreFailure();
        }
        UtilsToast.getInstance(getActivity()).toast(failureStr);
    }
}
