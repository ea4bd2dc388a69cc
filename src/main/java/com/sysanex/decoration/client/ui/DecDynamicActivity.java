/*
 * Shows a paged list of decoration diary entries with pull-to-refresh and load-more. The first
 * load (loadWay -100) is issued once from onCreate. GetDataFromNet asks for page 1 on a refresh
 * and for CurrentPage otherwise. The success callback resets or appends rows by loadWay and
 * advances CurrentPage, while onLoadMore stops paging once the row count reaches the server's
 * record count.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.view.View;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.DynamicListBean;
import com.sysanex.decoration.client.DecDynamicAdapter;
import com.sysanex.decoration.client.presenter.DecDynamicPresenterImpl;
import com.sysanex.decoration.client.view.DecDynamicView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 装修日记
 *
 *
 */
public class DecDynamicActivity extends BaseActivity implements DecDynamicView, WListView.OnLoadMoreListener{
    private WListView wlv_Dynamic;
    private DecDynamicPresenterImpl decDynamicPresenterImpl;
    private HashMap<String, String> map;
    /**
     * Shared with the adapter and changed only in place, followed by notifyDataSetChanged.
     */
    private ArrayList<DynamicListBean.OwnerDynamicList> ownerDynamicList = new ArrayList<>();
    private int CurrentPage = 1;
    /**
     * Record count from the last successful response. It is 0 before any success, which blocks
     * load-more until data has arrived.
     */
    private int totalCount;
    private DecDynamicAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.decdynamicactivity_layout);
        setHeadTitle("装修日记");
        setLeftBack();
        initializeView();
        initializeData();
    }


    private void initializeView() {
        decDynamicPresenterImpl = new DecDynamicPresenterImpl(this);
        map = new HashMap<String, String>();
        wlv_Dynamic = (WListView) findViewById(R.id.wlv_Dynamic);
        wlv_Dynamic.setPullRefreshEnable(true);
        wlv_Dynamic.setCanLoadMore(true);
        wlv_Dynamic.setOnLoadMoreListener(this);
    }

    private void initializeData() {
        adapter = new DecDynamicAdapter(DecDynamicActivity.this,ownerDynamicList);
        wlv_Dynamic.setAdapter(adapter);
        // The only automatic load, so returning to this screen does not refresh the list.
        GetDataFromNet(-100);
    }


    private void GetDataFromNet(int loadWay) {
        map.clear();
        // A refresh always sends page 1 without touching CurrentPage, which is reset only when the
        // refresh succeeds. For example, with CurrentPage 3 a refresh sends 1, and on success
        // CurrentPage becomes 1 and then 2.
        map.put("pageindex", String.valueOf(loadWay == 100 ? 1 : CurrentPage));
        map.put("pagesize", "20");
        decDynamicPresenterImpl.RequestDecDynamic(loadWay, NetUtils.getMapParamer("DynamicList", map));
    }

    @Override
    public void showProgress(int loadWay) {
        if (loadWay == -100) {
            loadStart();
        }
    }

    @Override
    public void showNoData() {
        loadNoData();
    }

    @Override
    public void ResultDecDynamicListSuccess(int loadWay, DynamicListBean info) {
        // Throws NumberFormatException if the record count is missing or not numeric.
        totalCount = Integer.parseInt(info.getRecordCount());
        if (loadWay == 100) {
            wlv_Dynamic.stopRefresh();
            ownerDynamicList.clear();
            CurrentPage = 1;
        } else if (loadWay == 200) {
            wlv_Dynamic.onLoadMoreComplete();
        } else if (loadWay == -100) {
            loadSuccess();
        }
        // Advances only on success, so a failed load-more retries the same page and a failed
        // refresh keeps the rows' page. After the first page it is 2.
        CurrentPage++;
        ownerDynamicList.addAll(info.getOwnerDynamicList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ResultDecDynamicListFailure(int loadWay, String failureStr) {
        if (loadWay == 100) {
            wlv_Dynamic.stopRefresh();
            // A failed refresh shows a fixed message; failureStr is not shown for any loadWay.
            UtilsToast.getInstance(DecDynamicActivity.this).toast("刷新失败");
        } else if (loadWay == 200) {
            wlv_Dynamic.onLoadMoreFailure();
        } else if (loadWay == -100) {
            // The retry listener restarts the full load from page 1.
            loadFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CurrentPage = 1;
                    GetDataFromNet(-100);
                }
            });

        }
    }

    @Override
    public void onRefresh() {
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // With 35 records, the list holds 40 rows after two pages of 20, so a further load-more
        // only shows the "no more data" toast.
        if (ownerDynamicList.size() >= totalCount) {
            UtilsToast.getInstance(DecDynamicActivity.this).toast("暂无更多数据");
            wlv_Dynamic.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }
}
