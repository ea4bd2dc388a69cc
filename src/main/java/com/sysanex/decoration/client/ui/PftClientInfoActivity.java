/*
 * Android screen that loads one order's client details, lets the user edit them and sends them
 * back. onCreate reads the "orderid" extra, builds the views, attaches click listeners and asks
 * PftClientInfoPresenterImpl for the client record and the choice lists. Results come back through
 * the PftClientInfoView methods: the list callbacks refill one option list per picker, and the
 * info callback fills the form and the matching selected ids. Row clicks copy the matching option
 * list into the single shared SelectDialog and open it, and onSelected writes back an id and a
 * label. The submit menu item builds a parameter map from the form and the stored ids and passes
 * it to the presenter, which reports success or failure through the submit callbacks.
 */
package com.sysanex.decoration.client.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bean.HouseStatus;
import bean.HouseType;
import bean.OrderRank;
import bean.OrderWay;
import bean.RenovationStyle;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.BaseResultInfo;
import com.sysanex.decoration.beans.PftClientInfo;
import com.sysanex.decoration.client.presenter.PftClientInfoPresenterImpl;
import com.sysanex.decoration.client.view.PftClientInfoView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.DateUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.SelectDialog;
import com.sysanex.decoration.widget.timepicker.TimePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Function : 完善信息界面
 */

public class PftClientInfoActivity extends BaseActivity implements View.OnClickListener,
        SelectDialog.OnSelectListener, PftClientInfoView {
    /**
     * Order id taken from the launching intent's extras; the launching intent must carry an
     * "orderid" string, and it is sent with both the load and the submit request.
     */
    private String orderid;
    private EditText et_clientname;
    private TextView tv_clientphone;
    private LinearLayout ll_rank;
    private TextView tv_rank;
    private EditText et_area;
    private LinearLayout ll_hoursestate;
    private TextView tv_hoursestate;
    private LinearLayout ll_hourseuse;
    private TextView tv_hourseuse;
    private LinearLayout ll_housettype;
    private TextView tv_housettype;
    private LinearLayout ll_time;
    private TextView tv_time;
    private LinearLayout ll_lovestyle;
    private TextView tv_lovestyle;
    private EditText tv_hoursename;
    private EditText tv_detailAdress;
    private LinearLayout ll_OrderChannel;
    private TextView tv_OrderChannel;
    private EditText et_remark;
    private ProgressDialog progressDialog;

    private SelectDialog selectDialog;
    /**
     * Backing list handed to selectDialog once at construction; onClick clears and refills this
     * same instance instead of replacing it, so the dialog sees the options of whichever row was
     * tapped.
     */
    private ArrayList<SelectDialog.ItemInfo> mList = new ArrayList<>();
    private PftClientInfoPresenterImpl pftClientInfoPresenterImpl;

    /**
     * Options for the rank row, paired with customerRanksId, the id of the current choice; the
     * next four list/id pairs follow the same pattern for house status, house type, style and
     * order channel.
     */
    private ArrayList<SelectDialog.ItemInfo> customerRanksList = new ArrayList<SelectDialog.ItemInfo>();
    private String customerRanksId;

    private ArrayList<SelectDialog.ItemInfo> houseStatusList = new ArrayList<SelectDialog.ItemInfo>();
    private String houseStatusId;

    private ArrayList<SelectDialog.ItemInfo> houseTypeList = new ArrayList<SelectDialog.ItemInfo>();
    private String houseTypeId;

    private ArrayList<SelectDialog.ItemInfo> renovationStyleList = new ArrayList<SelectDialog.ItemInfo>();
    private String renovationStyleId;

    private ArrayList<SelectDialog.ItemInfo> OrderWayList = new ArrayList<SelectDialog.ItemInfo>();
    private String OrderWayId;

    private TimePickerFragment pickerFrag;

    /**
     * Handles the date picker result. Cancelling leaves tv_time unchanged.
     */
    TimePickerFragment.Callback mFragmentCallback = new TimePickerFragment.Callback() {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
            pickerFrag.dismiss();
            // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 2 is shown as "3".
            // Nothing is zero-padded, so day 5 shows as "5" rather than "05".
            String time = String.valueOf(selectedDate.getStartDate().get(Calendar.YEAR))
                    + "-" + String.valueOf(selectedDate.getStartDate().get(Calendar.MONTH) + 1)
                    + "-" + String.valueOf(selectedDate.getStartDate().get(Calendar.DAY_OF_MONTH));
            tv_time.setText(time);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeView runs its findViewById calls.
        setView(R.layout.pftclientinfoactivity_layout);
        setHeadTitle("完善信息");
        setLeftBack();
        // Views must exist before listeners are attached, and both before data arrives to fill
        // them, so these three calls keep this order.
        orderid = getIntent().getExtras().getString("orderid");
        initializeView();
        initializeListener();
        initializeData();
    }

    private void initializeView() {
        progressDialog = Utils.ProgressDialog(this, "正在提交。。");
        pftClientInfoPresenterImpl = new PftClientInfoPresenterImpl(this);
        et_clientname = (EditText) findViewById(R.id.et_clientname);
        tv_clientphone = (TextView) findViewById(R.id.tv_clientphone);
        ll_rank = (LinearLayout) findViewById(R.id.ll_rank);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        et_area = (EditText) findViewById(R.id.et_area);
        ll_hoursestate = (LinearLayout) findViewById(R.id.ll_hoursestate);
        tv_hoursestate = (TextView) findViewById(R.id.tv_hoursestate);
        ll_hourseuse = (LinearLayout) findViewById(R.id.ll_hourseuse);
        tv_hourseuse = (TextView) findViewById(R.id.tv_hourseuse);
        ll_housettype = (LinearLayout) findViewById(R.id.ll_housettype);
        tv_housettype = (TextView) findViewById(R.id.tv_housettype);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_lovestyle = (LinearLayout) findViewById(R.id.ll_lovestyle);
        tv_lovestyle = (TextView) findViewById(R.id.tv_lovestyle);
        tv_hoursename = (EditText) findViewById(R.id.tv_hoursename);
        tv_detailAdress = (EditText) findViewById(R.id.tv_detailAdress);
        ll_OrderChannel = (LinearLayout) findViewById(R.id.ll_OrderChannel);
        tv_OrderChannel = (TextView) findViewById(R.id.tv_OrderChannel);
        et_remark = (EditText) findViewById(R.id.et_remark);
        // One dialog serves every pick-list row; it keeps a reference to mList, which onClick
        // refills before each show.
        selectDialog = new SelectDialog(this, mList);
        pickerFrag = new TimePickerFragment();
        // The callback is attached once here and reused each time the picker is shown from
        // onClick.
        pickerFrag.setCallback(mFragmentCallback);
    }


    private void initializeListener() {
        ll_rank.setOnClickListener(this);
        ll_hoursestate.setOnClickListener(this);
        ll_hourseuse.setOnClickListener(this);
        ll_housettype.setOnClickListener(this);
        ll_lovestyle.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_OrderChannel.setOnClickListener(this);

    }

    /**
     * Issues two requests: the client record for this order, with the id map wrapped under the
     * "OrderInfo" label, and the choice lists the pick rows display.
     */
    private void initializeData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        pftClientInfoPresenterImpl.RequestPftClientInfo(NetUtils
                .getMapParamer("OrderInfo", map));
        pftClientInfoPresenterImpl.RequestChoseItem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rank:
                // The clear-then-addAll keeps mList as the same object the dialog holds. setDatas
                // receives the row's current label, presumably to mark it as selected, and the row
                // view itself, whose id onSelected switches on.
                mList.clear();
                mList.addAll(customerRanksList);
                selectDialog.show();
                selectDialog.setDatas(mList, tv_rank.getText().toString(), ll_rank);
                break;
            case R.id.ll_hoursestate:
                mList.clear();
                mList.addAll(houseStatusList);
                selectDialog.show();
                selectDialog.setDatas(mList, tv_hoursestate.getText().toString(), ll_hoursestate);
                break;
            case R.id.ll_housettype:
                mList.clear();
                mList.addAll(houseTypeList);
                selectDialog.show();
                selectDialog.setDatas(mList, tv_housettype.getText().toString(), ll_housettype);
                break;
            case R.id.ll_time:
                // The picker is shown only while getIsCreated() reports false and getOptions marks
                // its options valid. The options reach the fragment as arguments under
                // "SUBLIME_OPTIONS".
                if (!pickerFrag.getIsCreated()) {
                    Pair<Boolean, SublimeOptions> optionsPair = getOptions();
                    if (optionsPair.first) {

                        // Valid options
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
                        pickerFrag.setArguments(bundle);
                        pickerFrag.setStyle(TimePickerFragment.STYLE_NO_TITLE, 0);
                        pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");

                    }
                }
                break;
            case R.id.ll_lovestyle:
                mList.clear();
                mList.addAll(renovationStyleList);
                selectDialog.show();
                selectDialog.setDatas(mList, tv_lovestyle.getText().toString(), ll_lovestyle);
                break;
            case R.id.ll_OrderChannel:
                mList.clear();
                mList.addAll(OrderWayList);
                selectDialog.show();
                selectDialog.setDatas(mList, tv_OrderChannel.getText().toString(), ll_OrderChannel);
                break;
        }
    }

    @Override
    public void onSelected(View view, SelectDialog.ItemInfo info) {
        switch (view.getId()) {
            case R.id.ll_rank:
                customerRanksId = info.getId();
                tv_rank.setText(info.getName());
                break;
            case R.id.ll_hoursestate:
                houseStatusId = info.getId();
                tv_hoursestate.setText(info.getName());
                break;
            case R.id.ll_housettype:
                houseTypeId = info.getId();
                tv_housettype.setText(info.getName());
                break;
            case R.id.ll_lovestyle:
                renovationStyleId = info.getId();
                tv_lovestyle.setText(info.getName());
                break;
            case R.id.ll_OrderChannel:
                OrderWayId = info.getId();
                tv_OrderChannel.setText(info.getName());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the feedback menu and retitles its single item to act as the submit button.
        getMenuInflater().inflate(R.menu.feedbackactivity_menu, menu);
        MenuItem item = menu.findItem(R.id.my_feedback);
        item.setTitle("提交");
        item.setIcon(R.drawable.pic_submit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean flag;
        int id = item.getItemId();
        if (id == R.id.my_feedback) {
            // orderid, name and phone are always sent. The budget is always the fixed string
            // "100". Every other key is added only when its text or id is non-empty, so a blank
            // field leaves its key out of the map entirely.
            HashMap<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            map.put("yztruename", et_clientname.getText().toString());
            map.put("yzphone", tv_clientphone.getText().toString());
            map.put("planrenovationbudget", "100");
            if (!StringUtils.isNullOrEmpty(tv_hoursename.getText().toString())) {
                map.put("estatename", tv_hoursename.getText().toString());//楼盘名称
            }
            if (!StringUtils.isNullOrEmpty(tv_detailAdress.getText().toString())) {
                map.put("address", tv_detailAdress.getText().toString());//楼盘详细地址
            }
            if (!StringUtils.isNullOrEmpty(et_area.getText().toString())) {
                map.put("area", et_area.getText().toString());//楼盘面积
            }
            if (!StringUtils.isNullOrEmpty(tv_time.getText().toString())) {
                map.put("planrenovationdate", tv_time.getText().toString());
            }
            if (!StringUtils.isNullOrEmpty(customerRanksId)) {
                map.put("orderrankid", customerRanksId);

            }
            if (!StringUtils.isNullOrEmpty(houseTypeId)) {
                map.put("housetypeid", houseTypeId);//户型id
            }
            if (!StringUtils.isNullOrEmpty(houseStatusId)) {
                map.put("housestatusid", houseStatusId);//楼盘状态id
            }
            if (!StringUtils.isNullOrEmpty(renovationStyleId)) {
                map.put("styleid", renovationStyleId);//风格id
            }
            if (!StringUtils.isNullOrEmpty(OrderWayId)) {
                map.put("OrderWayId", OrderWayId);
            }
            // The emptiness check uses the untrimmed text while the stored value is trimmed, so a
            // remark of only spaces is sent as an empty string.
            if (!StringUtils.isNullOrEmpty(et_remark.getText().toString())) {
                map.put("orderRemark", et_remark.getText().toString().trim());//订单备注
            }
            // Returning true marks the item as handled. The screen closes only later, in
            // ResultUpPftClientSuccess.
            pftClientInfoPresenterImpl.RequestUpPftClientInfo(NetUtils
                    .getMapParamer("UpdateUserInfo", map));
            flag = true;

        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void ShowProgress() {
        loadStart();
    }

    @Override
    public void ResultPftClientInfoSuccess(PftClientInfo clientInfo) {
        loadSuccess();
        et_clientname.setText(StringUtils.isNullOrEmpty(clientInfo.getYzTrueName()) ?
                clientInfo.getYzPassName() : clientInfo.getYzTrueName());
        tv_clientphone.setText(clientInfo.getYzPhone());
        tv_rank.setText(clientInfo.getOrderRankName());
        et_area.setText(clientInfo.getArea());

        tv_hoursestate.setText(clientInfo.getHouseStatusName());

        tv_housettype.setText(clientInfo.getHouseTypeName());
        // A plan date whose formatted form equals "1900-01-01" is shown as an empty field. Any
        // other value is shown as the raw string from the record, not the formatted one.
        tv_time.setText(DateUtils.getStringDate(clientInfo
                .getPlanRenovationDate()).equals("1900-01-01") ? "" : clientInfo
                .getPlanRenovationDate());
        tv_lovestyle.setText(clientInfo.getStyleName());
        tv_hoursename.setText(clientInfo.getEstateName());
        tv_detailAdress.setText(clientInfo.getAddress());
        tv_OrderChannel.setText(clientInfo.getOrderWay());
        et_remark.setText(clientInfo.getOrderRemark());
        // Stored ids are seeded from the record, so submitting without touching a pick row still
        // sends that row's existing id rather than omitting the key.
        customerRanksId = clientInfo.getOrderRankID();
        houseTypeId = clientInfo.getHouseTypeId();
        houseStatusId = clientInfo.getHouseStatus();
        renovationStyleId = clientInfo.getStyleId();
        OrderWayId = clientInfo.getOrderWayId();
    }

    @Override
    public void ResultPftClientInfoFailure(String failureStr) {
        // A failed load reports through loadFailure and shows the message as a toast. Fields keep
        // whatever they held before.
        loadFailure();
        UtilsToast.getInstance(this).toast(failureStr);

    }

    @Override
    public void ShowSubmitProgress() {
        progressDialog.show();
    }

    @Override
    public void ResultUpPftClientSuccess(BaseResultInfo baseinfo) {
        // A successful submit closes the screen and dismisses the progress dialog shown by
        // ShowSubmitProgress.
        finish();
        progressDialog.dismiss();

    }

    @Override
    public void ResultUpPftClientFailure(String failureStr) {
        // On failure the screen stays open with the user's edits intact, so the user can retry the
        // submit.
        UtilsToast.getInstance(this).toast(failureStr);
        progressDialog.dismiss();

    }

    @Override
    public void ResultOrderRankList(List<OrderRank> customerRanksList1) {
        // Clearing first means a repeated callback replaces the options rather than appending. For
        // example, two calls with three ranks each leave three items, not six.
        customerRanksList.clear();

        // Each OrderRank becomes an ItemInfo carrying its ID and Name, the two fields SelectDialog
        // and onSelected use. The other list callbacks convert their beans the same way.
        for (OrderRank customerrank : customerRanksList1) {
            SelectDialog.ItemInfo item = new SelectDialog.ItemInfo();
            item.setId(customerrank.getID());
            item.setName(customerrank.getName());
            customerRanksList.add(item);
        }
    }

    @Override
    public void ResultHouseStatusList(List<HouseStatus> houseStatusList1) {
        // Replaces the house status options; an empty input list leaves the row's dialog with no
        // entries.
        houseStatusList.clear();

        for (HouseStatus housestatus : houseStatusList1) {
            SelectDialog.ItemInfo item = new SelectDialog.ItemInfo();
            item.setId(housestatus.getID());
            item.setName(housestatus.getName());
            houseStatusList.add(item);
        }

    }

    @Override
    public void ResultHouseTypeList(List<HouseType> houseTypeList1) {
        // Replaces the house type options shown by the ll_housettype row.
        houseTypeList.clear();

        for (HouseType housetype : houseTypeList1) {
            SelectDialog.ItemInfo item = new SelectDialog.ItemInfo();
            item.setId(housetype.getID());
            item.setName(housetype.getName());
            houseTypeList.add(item);
        }
    }

    @Override
    public void ResultRenovationStyleList(List<RenovationStyle> renovationStyleList1) {
        // Replaces the style options shown by the ll_lovestyle row.
        renovationStyleList.clear();

        for (RenovationStyle renovationstyle : renovationStyleList1) {
            SelectDialog.ItemInfo item = new SelectDialog.ItemInfo();
            item.setId(renovationstyle.getID());
            item.setName(renovationstyle.getName());
            renovationStyleList.add(item);
        }
    }

    @Override
    public void ResultOrderWayList(List<OrderWay> orderWayList) {
        // Replaces the order channel options shown by the ll_OrderChannel row.
        OrderWayList.clear();

        for (OrderWay orderway : orderWayList) {
            SelectDialog.ItemInfo item = new SelectDialog.ItemInfo();
            item.setId(orderway.getID());
            item.setName(orderway.getName());
            OrderWayList.add(item);
        }
    }

    /**
     * Builds a date-only picker configuration. The first element of the returned pair reports
     * whether any display option bit is set, and onClick shows the picker only when it is true.
     */
    Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        int displayOptions = 0;
        displayOptions |= SublimeOptions.ACTIVATE_DATE_PICKER;
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        if (!StringUtils.isNullOrEmpty(tv_time.getText().toString())) {
            // Preloads the picker with the date already in tv_time, but only when splitting it
            // yields at least three parts. The month is decremented back to Calendar's zero-based
            // form, so "3" becomes 2, reversing the +1 in the callback.
            String[] datesplit = DateUtils.GetDateParams(tv_time.getText().toString());
            if (datesplit != null && datesplit.length >= 3)
                options.setDateParams(Integer.parseInt(datesplit[0]), Integer.parseInt(datesplit[1]) - 1,
                        Integer.parseInt(datesplit[2]));
        }
        options.setDisplayOptions(displayOptions);
        // Only a single day can be chosen; ranges are off.
        options.setCanPickDateRange(false);
        return new Pair<>(displayOptions != 0 ? true : false, options);
    }
}
