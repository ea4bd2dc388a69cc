/*
 * Shows the service team of one order in a list. onCreate reads the order id from the intent,
 * attaches the adapter to personList and sends one ServerPersonList request through the presenter.
 * The presenter reports back through showProgress, showNoData and the success and failure
 * callbacks, which switch the BaseActivity loading states.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.ServiceTeamBean;
import com.sysanex.decoration.client.ServiceTeamAdapter;
import com.sysanex.decoration.client.presenter.ServiceTeamPresenterImpl;
import com.sysanex.decoration.client.view.ServiceTeamView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务团队界面
 */
public class ServiceTeamActivity extends BaseActivity implements ServiceTeamView {
    private ServiceTeamPresenterImpl serviceteamPresenterimpl;
    // 网络请求的参数
    private HashMap<String, String> map = new HashMap<>();
    private ListView lv_Team;
    private ServiceTeamAdapter TeamAdapter;
    private List<ServiceTeamBean.PersonList> personList = new ArrayList<>();
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.serviceteamactivity_layout);
        setHeadTitle("服务团队");
        setLeftBack();
        // The launching intent must carry extras with an "orderid" string; it is the only request
        // parameter.
        orderid = getIntent().getExtras().getString("orderid");
        initializeView();
        initializeData();
    }

    private void initializeView() {
        serviceteamPresenterimpl = new ServiceTeamPresenterImpl(this);
        lv_Team = (ListView) findViewById(R.id.lv_Team);
    }

    private void initializeData() {
        // The adapter is attached before the request, so the success callback only has to refill
        // personList and notify.
        TeamAdapter = new ServiceTeamAdapter(this, personList);
        lv_Team.setAdapter(TeamAdapter);
        GetDataFromNet(true);
    }

    /**
     * @param isFirst 是否是第一次请求
     */
    private void GetDataFromNet(boolean isFirst) {
        // The map is cleared and rebuilt on each call; isFirst is passed straight to the
        // presenter, and this activity only calls it with true.
        map.clear();
        map.put("orderid", orderid);

        serviceteamPresenterimpl.RequestServiceTeam(isFirst,
                NetUtils.getMapParamer("ServerPersonList", map));
    }

    @Override
    public void showProgress() {
        loadStart();
    }

    @Override
    public void showNoData() {
        loadNoData();
    }

    @Override
    public void ResultServiceTeamSuccess(boolean isfirst, ServiceTeamBean info) {
        loadSuccess();
        // The team list is replaced rather than appended, keeping the same list instance the
        // adapter reads.
        personList.clear();
        personList.addAll(info.getPersonList());
        TeamAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultServiceTeamFailure(boolean isfirst, String failureStr) {
        loadFailure();
        UtilsToast.getInstance(this).toast(failureStr);
    }
}
