package com.sysanex.decoration.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.SiteStageBean;
import com.sysanex.decoration.client.SiteFolStateAdapter;
import com.sysanex.decoration.client.presenter.SiteTestPresenterImpl;
import com.sysanex.decoration.client.view.SiteTestView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工地验收：列出订单的验收节点，选择一个未验收的节点后提交
 */
public class SiteTestActivity extends BaseActivity implements SiteTestView, View.OnClickListener, AdapterView.OnItemClickListener {
    private GridView gv_stage;
    private Button btn_confirm;
    private SiteFolStateAdapter stateAdapter;
    private List<SiteStageBean.StageList> stageList = new ArrayList<>();
    private SiteTestPresenterImpl siteTestPresenterImpl;
    private ProgressDialog progressDialog;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.sitetestactivity_layout);
        setHeadTitle("工地验收");
        setLeftBack();
        orderid = getIntent().getExtras().getString("orderid");
        initializeView();
        GetSiteStage();
    }

    private void initializeView() {
        siteTestPresenterImpl = new SiteTestPresenterImpl(this);
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        gv_stage = (GridView) findViewById(R.id.gv_stage);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        stateAdapter = new SiteFolStateAdapter(this, stageList, -1);
        gv_stage.setAdapter(stateAdapter);
        gv_stage.setOnItemClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    private void GetSiteStage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        siteTestPresenterImpl.RequestSiteStage(NetUtils.getMapParamer("SiteStageList", map));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 已验收的节点不能再选
        if ("1".equals(stageList.get(position).getIsacceptanced())) {
            UtilsToast.getInstance(this).toast("该节点已验收");
            return;
        }
        stateAdapter.select = position;
        stateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (stateAdapter.select < 0 || stateAdapter.select >= stageList.size()) {
                    UtilsToast.getInstance(this).toast("请选择验收节点");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("orderid", orderid);
                map.put("acceptancestageid", stageList.get(stateAdapter.select).getAcceptancestageid());
                siteTestPresenterImpl.RequestSiteTest(NetUtils.getMapParamer("AddSiteTest", map));
                break;
        }
    }

    @Override
    public void ShowProgress() {
        loadStart();
    }

    @Override
    public void ShowSubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultSiteStageSuccess(SiteStageBean siteStageBean) {
        loadSuccess();
        stageList.clear();
        if (siteStageBean.getStagelist() != null) {
            stageList.addAll(siteStageBean.getStagelist());
        }
        stateAdapter.select = -1;
        stateAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultSiteStageFailure(String errorMsg) {
        UtilsToast.getInstance(this).toast(errorMsg);
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSiteStage();
            }
        });
    }

    @Override
    public void ResultAddSiteTestSuccess(BaseResultInfo baseResultInfo) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast("验收成功");
        finish();
    }

    @Override
    public void ResultAddSiteTestFailure(String errorMsg) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(errorMsg);
    }
}
