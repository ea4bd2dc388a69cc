/*
 * Shows the contract images of one order, grouped under sticky headers, and lets the user open an
 * upload screen for that order. The order id comes from the intent extras and is the only request
 * parameter. The list is requested in onStart and again when the upload screen returns RESULT_OK
 * for request code 100. Presenter callbacks switch the load state, and on success they replace
 * contractList in place; the adapter reads from that list.
 */
package com.sysanex.decoration.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.ContractBean;
import com.sysanex.decoration.client.StickyListviewAdapter;
import com.sysanex.decoration.client.presenter.ContractsListPresenterImpl;
import com.sysanex.decoration.client.view.ContractsListView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.photopicker.entity.ImagesPlugin;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.widget.PinnedListView.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 合同列表
 *
 */
public class ContractsListActivity extends BaseActivity implements ContractsListView,
        StickyListHeadersListView.OnStickyHeaderOffsetChangedListener,
        StickyListHeadersListView.OnStickyHeaderChangedListener{
    private StickyListHeadersListView StickyListview;
    private StickyListviewAdapter stickylistAdapter;
    private ArrayList<ImagesPlugin> imgListLocation = new ArrayList<>();
    /**
     * Passed to the adapter in initializeData and only refilled in place, so notifyDataSetChanged
     * is enough to redraw it.
     */
    private ArrayList<ContractBean.ContractList> contractList = new ArrayList<>();
    private ContractsListPresenterImpl contractsListPresenter;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.contractslistactivity_layout);
        setHeadTitle("合同列表");
        setLeftBack();
        // getExtras() must not be null. A missing "orderid" puts null into the request map.
        orderid = getIntent().getExtras().getString("orderid");
        // The view step must come first: the listener and adapter steps use StickyListview, and
        // the presenter must exist before onStart sends the request.
        initializeView();
        initializeLisenter();
        initializeData();
    }

    private void initializeView() {
        contractsListPresenter = new ContractsListPresenterImpl(this);
        StickyListview = (StickyListHeadersListView) findViewById(R.id.StickyListview);
    }

    private void initializeLisenter() {
        StickyListview.setOnStickyHeaderChangedListener(this);
        StickyListview.setOnStickyHeaderOffsetChangedListener(this);
        //绘制根据根据该列表下的头接触列表的顶端
        StickyListview.setDrawingListUnderStickyHeader(true);
        //设置头是可否滑动 sticky
        StickyListview.setAreHeadersSticky(true);
    }

    private void initializeData() {
        stickylistAdapter = new StickyListviewAdapter(ContractsListActivity.this, contractList);
        StickyListview.setAdapter(stickylistAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the list reloads each time it becomes
        // visible, not only once after creation.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderid", orderid);
        contractsListPresenter.RequestContractsList(NetUtils.getMapParamer("ContractImageList", map));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses another screen's menu resource and turns its single item into an upload action
        // with its own title and icon.
        getMenuInflater().inflate(R.menu.feedbackactivity_menu, menu);
        MenuItem item = menu.findItem(R.id.my_feedback);
        item.setTitle("上传");
        item.setIcon(R.drawable.pic_upload);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean returnItem = true;
        if (id == R.id.my_feedback) {
            Bundle bunle = new Bundle();
            bunle.putString("orderid", orderid);
            // Request code 100 is the one onActivityResult checks before reloading.
            IntentUtils.ToActivityForResult(ContractsListActivity.this, UploadContractsActivity.class, bunle, 100);
        } else {
            returnItem = super.onOptionsItemSelected(item);
        }
        return returnItem;
    }

    @Override
    public void ShowProgress() {
        loadStart();
    }

    @Override
    public void ShowNoData() {
        loadNoData();
    }

    @Override
    public void ResultContractsListSuccess(ContractBean info) {
        loadSuccess();
        contractList.clear();
        contractList.addAll(info.getContractlist());
        stickylistAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultContractsListFailure(String failureStr) {
        // Only the failure state is shown; failureStr is not displayed.
        loadFailure();
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, final int itemPosition, long headerId) {
        // Each newly pinned header is set back to full opacity.
        header.setAlpha(1);
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after an upload screen started here reports success; a cancelled upload
        // leaves the list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("orderid", orderid);
            contractsListPresenter.RequestContractsList(NetUtils.getMapParamer("ContractImageList", map));
        }
    }
}
