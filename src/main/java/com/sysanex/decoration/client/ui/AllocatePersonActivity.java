package com.sysanex.decoration.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.OrderStoreUsersInfo;
import com.sysanex.decoration.client.presenter.AllocatePersonPresenterImpl;
import com.sysanex.decoration.client.view.AllocatePersonView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单分配：列出门店人员，选择一人后提交
 */
public class AllocatePersonActivity extends BaseActivity implements AllocatePersonView, View.OnClickListener {
    private ListView lv_Person;
    private Button btn_confirm;
    private ArrayAdapter<String> personAdapter;
    private List<String> personNames = new ArrayList<>();
    private List<OrderStoreUsersInfo.StoreUsers> storeUsers = new ArrayList<>();
    private AllocatePersonPresenterImpl allocatePersonPresenterImpl;
    private ProgressDialog progressDialog;
    private String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.allocatepersonactivity_layout);
        setHeadTitle("订单分配");
        setLeftBack();
        orderid = getIntent().getExtras().getString("orderid");
        initializeView();
        GetPersonList();
    }

    private void initializeView() {
        allocatePersonPresenterImpl = new AllocatePersonPresenterImpl(this);
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        lv_Person = (ListView) findViewById(R.id.lv_Person);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        personAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, personNames);
        lv_Person.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lv_Person.setAdapter(personAdapter);
        btn_confirm.setOnClickListener(this);
    }

    private void GetPersonList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        allocatePersonPresenterImpl.RequestPersonList(NetUtils.getMapParamer("OrderStoreUsers", map));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                int position = lv_Person.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION || position >= storeUsers.size()) {
                    UtilsToast.getInstance(this).toast("请选择分配人员");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("orderid", orderid);
                map.put("userid", storeUsers.get(position).getUserId());
                allocatePersonPresenterImpl.RequestselectPerson(NetUtils.getMapParamer("AllocateOrder", map));
                break;
        }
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
    public void ShowSubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultPersonListSuccess(OrderStoreUsersInfo orderStoreUsersInfo) {
        loadSuccess();
        storeUsers.clear();
        storeUsers.addAll(orderStoreUsersInfo.getStoreUsers());
        personNames.clear();
        for (OrderStoreUsersInfo.StoreUsers user : storeUsers) {
            String name = StringUtils.isNullOrEmpty(user.getTrueName()) ? user.getUserName() : user.getTrueName();
            personNames.add(getString(R.string.colon, user.getRoleName(), name));
        }
        lv_Person.clearChoices();
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultPersonListFailure(String errorMsg) {
        UtilsToast.getInstance(this).toast(errorMsg);
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetPersonList();
            }
        });
    }

    @Override
    public void ResultSubmitSuccess(BaseResultInfo resultInfo) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast("分配成功");
        finish();
    }

    @Override
    public void ResultSubmitFailure(String errorMsg) {
        progressDialog.dismiss();
        UtilsToast.getInstance(this).toast(errorMsg);
    }
}
