/*
 * Shows a statistics screen with three drop-down filters (time, city, type) above a content area
 * of six count labels and a grid. onCreate builds the three filter popups, then initializeView
 * attaches them and the content view to the DropDownMenu and starts the first load. Each load,
 * whether first, after a filter pick or on retry, asks the presenter for filter options and for
 * statistics filtered by the selected ids. Results come back through the StatisticView methods:
 * the three list callbacks refill the filter menus, and the load callbacks switch between content,
 * progress bar and prompt.
 */
package com.sysanex.decoration.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bean.CityList;
import bean.StatisticsDate;
import bean.StatisticsType;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.StatisticsDataInfo;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.main.GridAdapter;
import com.sysanex.decoration.main.presenter.StatisticPresenterImpl;
import com.sysanex.decoration.main.view.StatisticView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StatisticActivity extends BaseActivity implements StatisticView {
    /**
     * Index order (time, city, type) matches the order the popups are added in onCreate. Each
     * click handler shows its header here when "全部" at position 0 is picked.
     */
    String[] headers = {"时间", "城市", "类型"};
    private StatisticPresenterImpl statisticPresenter;

    private GridAdapter gridAdapter;
    List<StatisticsDataInfo.Data> datas = new ArrayList<>();

    /**
     * Each adapter wraps one of the lists below and is notified after that list is refilled in
     * place.
     */
    private DropDownAdapter StatisticsDateAdapter, StatisticsTypeAdapter, citysAdapter;

    /**
     * After a refill, position 0 of each list is always the "全部" item with id "-1". The lists are
     * cleared and refilled rather than replaced, so the adapters keep seeing the same instance.
     */
    private ArrayList<DropDownAdapter.Item> StatisticsDates = new ArrayList<>();
    private ArrayList<DropDownAdapter.Item> CityLists = new ArrayList<>();
    private ArrayList<DropDownAdapter.Item> StatisticsTypes = new ArrayList<>();

    private List<View> popupViews = new ArrayList<>();

    private DropDownMenu dropDownMenu;
    /**
     * "-1" means no filter; GetDataFromNet leaves out the key for any id still at "-1".
     */
    private String StatisticsDateId = "-1", StatisticsTypeId = "-1", CitId = "-1";

    /**
     * Each "qian" label gets a sign count and each "yi" label an intent count, for day, month and
     * year.
     */
    private TextView day_qian, month_qian, year_qian, day_yi, month_yi, year_yi;
    private GridView gridView;
    /**
     * Of ll_Content, progressBar and ll_Prompt, the load* methods make exactly one visible at a
     * time.
     */
    private LinearLayout ll_Content;
    private ProgressBar progressBar;
    private LinearLayout ll_Prompt;
    private TextView tv_Prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.statisticactivity_layout);
        setHeadTitle("数据统计");
        setLeftBack();
        // These three calls fix the popup order in popupViews, which must match headers.
        // initializeView runs last because it hands popupViews to the menu and creates the
        // presenter that the first load needs.
        initializeStatisticsDateBar();
        initializeCityListBar();
        initializeStatisticsTypeBar();
        initializeView();

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter popup first and only leaves the screen when none is showing.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    private void initializeView() {
        statisticPresenter = new StatisticPresenterImpl(this);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // Inflated with a null parent, so the layout root's own size attributes are ignored; the
        // params set below give it MATCH_PARENT in both directions.
        View contentView = LayoutInflater.from(this).inflate(R.layout.statisticactivityc_layout, null);
        ll_Content = (LinearLayout) contentView.findViewById(R.id.ll_Content);

        day_qian = (TextView) contentView.findViewById(R.id.day_qian);
        month_qian = (TextView) contentView.findViewById(R.id.month_qian);
        year_qian = (TextView) contentView.findViewById(R.id.year_qian);
        day_yi = (TextView) contentView.findViewById(R.id.day_yi);
        month_yi = (TextView) contentView.findViewById(R.id.month_yi);
        year_yi = (TextView) contentView.findViewById(R.id.year_yi);
        gridView = (GridView) contentView.findViewById(R.id.gridView);

        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
        ll_Prompt = (LinearLayout) contentView.findViewById(R.id.ll_Prompt);
        tv_Prompt = (TextView) contentView.findViewById(R.id.tv_Prompt);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // headers and popupViews both hold three entries in the same order.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        gridAdapter = new GridAdapter(this, datas);
        gridView.setAdapter(gridAdapter);
        // The first load runs with every id at "-1", so the statistics request has an empty filter
        // map.
        GetDataFromNet();
    }

    private void initializeStatisticsDateBar() {
        final ListView StatisticsView = new ListView(this);
        StatisticsView.setDividerHeight(0);
        StatisticsDateAdapter = new DropDownAdapter(this, StatisticsDates);
        StatisticsView.setAdapter(StatisticsDateAdapter);
        popupViews.add(StatisticsView);

        StatisticsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsDateAdapter.setCheckItem(position);
                // Position 0 puts the tab text back to "时间"; any other position shows the chosen
                // item's name.
                dropDownMenu.setTabText(position == 0 ? headers[0] : StatisticsDates.get(position).getName());
                // Picking "全部" stores "-1", which clears the date filter on the next request.
                StatisticsDateId = StatisticsDates.get(position).getId();
                dropDownMenu.closeMenu();
                // Every pick reloads with all three current filters combined, not just this one.
                GetDataFromNet();
            }
        });
    }

    private void initializeCityListBar() {
        final ListView CityView = new ListView(this);
        CityView.setDividerHeight(0);
        citysAdapter = new DropDownAdapter(this, CityLists);
        CityView.setAdapter(citysAdapter);
        popupViews.add(CityView);

        CityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                citysAdapter.setCheckItem(position);
                // Same pattern as the date bar: position 0 restores "城市" and sets CitId back to
                // "-1".
                dropDownMenu.setTabText(position == 0 ? headers[1] : CityLists.get(position).getName());
                CitId = CityLists.get(position).getId();
                dropDownMenu.closeMenu();
                GetDataFromNet();
            }
        });
    }

    private void initializeStatisticsTypeBar() {
        final ListView StatisticsTypeView = new ListView(this);
        StatisticsTypeView.setDividerHeight(0);
        StatisticsTypeAdapter = new DropDownAdapter(this, StatisticsTypes);
        StatisticsTypeView.setAdapter(StatisticsTypeAdapter);

        popupViews.add(StatisticsTypeView);

        StatisticsTypeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StatisticsTypeAdapter.setCheckItem(position);
                // Position 0 restores "类型" and sets StatisticsTypeId back to "-1".
                dropDownMenu.setTabText(position == 0 ? headers[2] : StatisticsTypes.get(position).getName());
                StatisticsTypeId = StatisticsTypes.get(position).getId();
                dropDownMenu.closeMenu();
                GetDataFromNet();
            }
        });
    }

    private void GetDataFromNet() {
        // Filter options are requested again on every load, so each menu list is rebuilt after
        // each filter change or retry.
        statisticPresenter.RequestNavigationData();
        HashMap<String, String> map = new HashMap<>();
        // Example: city "5" chosen with the other two at "-1" gives the map {CityId=5}, which is
        // packed with the "StatisticsData" name by NetUtils.getMapParamer.
        if (!"-1".equals(CitId)) {
            map.put("CityId", CitId);
        }
        if (!"-1".equals(StatisticsDateId)) {
            map.put("StatisticsDateId", StatisticsDateId);
        }
        if (!"-1".equals(StatisticsTypeId)) {
            map.put("StatisticsTypeId", StatisticsTypeId);
        }
        statisticPresenter.RequestStatisticData(NetUtils.getMapParamer("StatisticsData", map));

    }

    @Override
    public void ResultStatisticsDate(List<StatisticsDate> statisticsdate) {
        // Clearing and then adding "全部" first keeps position 0 as the no-filter entry that the
        // click handler relies on. statisticsdate must not be null, or the for-each throws.
        StatisticsDates.clear();
        DropDownAdapter.Item item = new DropDownAdapter.Item();
        item.setName("全部");
        item.setId("-1");
        StatisticsDates.add(item);
        for (StatisticsDate date : statisticsdate) {
            DropDownAdapter.Item item1 = new DropDownAdapter.Item();
            item1.setName(date.getName());
            item1.setId(date.getID());
            StatisticsDates.add(item1);
        }
        StatisticsDateAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultCityData(List<CityList> cityList) {
        // Same rebuild as the date list, using each city's name and id.
        CityLists.clear();
        DropDownAdapter.Item item = new DropDownAdapter.Item();
        item.setName("全部");
        item.setId("-1");
        CityLists.add(item);
        for (CityList city : cityList) {
            DropDownAdapter.Item item1 = new DropDownAdapter.Item();
            item1.setName(city.getCityname());
            item1.setId(city.getCityid());
            CityLists.add(item1);

        }
        citysAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultStatisticsType(List<StatisticsType> statisticstype) {
        // Same rebuild for types; an empty input leaves only "全部".
        StatisticsTypes.clear();
        DropDownAdapter.Item item = new DropDownAdapter.Item();
        item.setName("全部");
        item.setId("-1");
        StatisticsTypes.add(item);
        for (StatisticsType type : statisticstype) {
            DropDownAdapter.Item item1 = new DropDownAdapter.Item();
            item1.setName(type.getName());
            item1.setId(type.getID());
            StatisticsTypes.add(item1);
        }
        StatisticsTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void ShowProgress() {
        // Shows the progress bar and hides the content and prompt.
        loadStart();
    }

    @Override
    public void ResultStatisticSuccess(StatisticsDataInfo info) {
        // The content is made visible before it is filled. Each label gets its text in one color
        // with setText, then the count in red with append; setText runs first so repeated loads do
        // not stack old counts.
        loadSuccess();
        day_qian.setText(Utils.getForegroundColorSpan(getString(R.string.day_qian), "#2184dd"));
        day_qian.append(Utils.getForegroundColorSpan(info.getTodaySignCount(), "#ffff0000"));
        month_qian.setText(Utils.getForegroundColorSpan(getString(R.string.month_qian), "#2184dd"));
        month_qian.append(Utils.getForegroundColorSpan(info.getMouthSignCount(), "#ffff0000"));
        year_qian.setText(Utils.getForegroundColorSpan(getString(R.string.year_qian), "#2184dd"));
        year_qian.append(Utils.getForegroundColorSpan(info.getYearSignCount(), "#ffff0000"));
        day_yi.setText(Utils.getForegroundColorSpan(getString(R.string.day_yi), "#73b449"));
        day_yi.append(Utils.getForegroundColorSpan(info.getTodayItentCount(), "#ffff0000"));
        month_yi.setText(Utils.getForegroundColorSpan(getString(R.string.month_yi), "#73b449"));
        month_yi.append(Utils.getForegroundColorSpan(info.getMouthItentCount(), "#ffff0000"));
        year_yi.setText(Utils.getForegroundColorSpan(getString(R.string.year_yi), "#73b449"));
        year_yi.append(Utils.getForegroundColorSpan(info.getYearItentCount(), "#ffff0000"));

        // The grid is replaced on every load; a null or empty list leaves it empty.
        // Filling the same list in place keeps the instance that was handed to GridAdapter.
        datas.clear();
        if (info.getData() != null) {
            datas.addAll(info.getData());
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultStatisticFailure(String failureStr) {
        // A toast appears only for a non-empty message; the retry prompt is shown either way.
        if (!StringUtils.isNullOrEmpty(failureStr)) {
            UtilsToast.getInstance(this).toast(failureStr);
        }
        loadFailure();
    }

    @Override
    public void loadStart() {
        ll_Content.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ll_Prompt.setVisibility(View.GONE);
    }

    @Override
    public void loadNoData() {
        // The no-data prompt is not clickable, so tapping it does not retry.
        ll_Content.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.noneData);
        ll_Prompt.setClickable(false);
        ll_Prompt.setClickable(false);
    }

    @Override
    public void loadFailure() {
        ll_Content.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        // The failure prompt is made clickable and its tap reloads with the currently selected
        // filters. Each failure sets a new listener in place of the previous one.
        tv_Prompt.setText(R.string.baseAgain);
        ll_Prompt.setClickable(true);
        ll_Prompt.setClickable(true);
        ll_Prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetDataFromNet();
            }
        });
    }

    @Override
    public void loadSuccess() {
        // Shows the content and hides the progress bar and prompt; ResultStatisticSuccess calls
        // this before filling the views.
        ll_Content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.GONE);
    }
}
