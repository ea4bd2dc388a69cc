/*
 * Lets the user search a customer order list by keyword and narrow it with three drop-down filters
 * for status, level and city, showing paged results in a pull-to-refresh list. onCreate builds the
 * three filter lists into popupViews in the same order as headers. initializeView then hands both
 * to the DropDownMenu and asks the presenter for the filter options, which arrive through the
 * Result...Data callbacks. Each filter pick, keyword submit, refresh or load-more calls
 * GetDataFromNet, which sends all current filter fields together with CurrentPage. The presenter
 * answers through showProgress, showNoData and the ResultClientsList callbacks, carrying the same
 * loadWay code; onCreate itself sends no customer-list request.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.ClientsListAdapter;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.client.presenter.ClientsListPresenterImpl;
import com.sysanex.decoration.client.view.ClientsListView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.DropDownMenu;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索客户界面
 */
public class SearchClientActivity extends BaseActivity implements ClientsListView, WListView.OnLoadMoreListener {
    /**
     * Hosts the three filter tabs and the list content; onBackPressed closes its open popup before
     * leaving the activity.
     */
    @BindView(R.id.DropDownMenu_SearchClient)
    DropDownMenu DropDownMenuSearchClient;
    /**
     * Tab titles, in the same order as the popups added to popupViews (status, level, city); each
     * listener puts its own entry back on the tab when the first item is picked.
     */
    private String headers[] = {"订单状态", "等级", "城市"};
    private List<View> popupViews = new ArrayList<>();
    private ClientsListAdapter mClientsListAdapter;
    /**
     * Shared with mClientsListAdapter, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<CustomersListBean.OrderList> OrderList = new ArrayList<>();
    private String statesId = "-1"; // -1为全部的状态id
    private String levelsId = "-1"; // -1为全部的等级id
    private String citysId = "-1"; // -1为全部的城市id
    private String keyword = ""; // 模糊搜索的关键词
    /**
     * Holds the next page to fetch: reset to 1 before every new search and incremented after each
     * successful response, so a load-more asks for the following page.
     */
    private int CurrentPage = 1; // 服务端的页码,第一页为1
    private int pageSize = 20; // 每页展示的数量
    private int issign; // 是否已签单
    /**
     * Total record count reported by the last response; onLoadMore compares the loaded row count
     * with it to decide whether more pages exist.
     */
    private int totalCount;

    private DropDownAdapter stateAdapter;
    private DropDownAdapter levelAdapter;
    private DropDownAdapter cityAdapter;
    /**
     * These lists are held by their DropDownAdapters, so the Result...Data callbacks change them
     * in place and then notify.
     */
    private ArrayList<DropDownAdapter.Item> states = new ArrayList<>();
    private ArrayList<DropDownAdapter.Item> levels = new ArrayList<>();
    private ArrayList<DropDownAdapter.Item> citys = new ArrayList<>();
    private ClientsListPresenterImpl mClientPresenterImpl; // 网络请求

    /**
     * Reused for every request; GetDataFromNet clears and refills it, so no parameter from an
     * earlier call survives.
     */
    private HashMap<String, String> map; // 存储网络请求的参数
    private WListView xlv_customer;
    private ProgressBar progressBar;
    private LinearLayout ll_Prompt;
    private TextView tv_Prompt;
    private TextView tv_Bottom;
    private SearchView.SearchAutoComplete mEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.searchclientactivity_layout);
        setLeftBack();
        setHeadTitle(null);
        loadNoData();
        // The launching intent must carry extras with an "issign" int; getExtras() returning null
        // would throw here. The value goes to the adapter and into every request.
        issign = getIntent().getExtras().getInt("issign");
        // The three bars must be built before initializeView, because that method hands popupViews
        // to the DropDownMenu and the tabs pair with popups by position.
        initializeStateBar();
        initializeLevelBar();
        initializeCityBar();
        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        if (DropDownMenuSearchClient != null && DropDownMenuSearchClient.isShowing()) {
            DropDownMenuSearchClient.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    private void initializeView() {
        map = new HashMap<>();
        mClientPresenterImpl = new ClientsListPresenterImpl(this);
        // The inflated list layout becomes the DropDownMenu's content view rather than the
        // activity's, so its children are looked up on this view.
        View constentView = LayoutInflater.from(this).inflate(R.layout.customerslistactivity_layout, null);
        xlv_customer = (WListView) constentView.findViewById(R.id.wlistview);
        tv_Bottom = (TextView) constentView.findViewById(R.id.tv_Bottom);
        progressBar = (ProgressBar) constentView.findViewById(R.id.pb_ClientList);
        ll_Prompt = (LinearLayout) constentView.findViewById(R.id.ll_Prompt);
        tv_Prompt = (TextView) constentView.findViewById(R.id.tv_Prompt);
        // MATCH_PARENT for width and height, so the list area fills the space under the tabs.
        constentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        DropDownMenuSearchClient.setDropDownMenu(Arrays.asList(headers),
                popupViews, constentView);
        mClientsListAdapter = new ClientsListAdapter(this, OrderList, issign);
        xlv_customer.setAdapter(mClientsListAdapter);
        // Pull-to-refresh reaches onRefresh (loadWay 100) and scrolling to the end reaches
        // onLoadMore (loadWay 200).
        xlv_customer.setPullRefreshEnable(true);
        xlv_customer.setCanLoadMore(true);
        xlv_customer.setOnLoadMoreListener(this);

        // 异步获取下拉框的数据
        mClientPresenterImpl.RequestNavigationData(issign);
    }

    /**
     * 从Net获取数据
     *
     * @param loadWay 加载的方式
     */
    private void GetDataFromNet(int loadWay) {
        // All filters, the keyword, the page and issign are sent on every call, so changing one
        // filter keeps the others and the keyword. loadWay only travels to the presenter and back
        // in its callbacks: -100 is a fresh search with the progress view, 100 a pull refresh, 200
        // a load-more.
        map.clear();
        map.put("processid", statesId);
        map.put("orderrankid", levelsId);
        map.put("cityid", citysId);
        map.put("page", CurrentPage + "");
        map.put("pagesize", pageSize + "");
        map.put("keyword", keyword);
        map.put("issign", String.valueOf(issign));
        // 异步获取客户列表
        mClientPresenterImpl.RequestClientsList(loadWay,
                NetUtils.getMapParamer("OrderList", map));
    }

    /**
     * 状态下拉框
     */
    private void initializeStateBar() {
        // Each filter bar is a plain ListView popup; the order in which the bars are added to
        // popupViews fixes which header tab opens it.
        final ListView stateList = new ListView(this);
        stateList.setDividerHeight(0);
        stateAdapter = new DropDownAdapter(this, states);
        stateList.setAdapter(stateAdapter);
        popupViews.add(stateList);
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Picking an item marks it, shows its name on the tab (or the header for the first
                // "all" item), stores its id as the filter and starts a fresh search from page 1.
                stateAdapter.setCheckItem(position);
                // position=0是全部选项
                DropDownMenuSearchClient.setTabText(position == 0 ? headers[0] : states.get(position).getName());
                statesId = states.get(position).getId();
                // 设置数据请求参数
                CurrentPage = 1;
                DropDownMenuSearchClient.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    /**
     * 等级下拉框
     */
    private void initializeLevelBar() {
        final ListView levelView = new ListView(this);
        levelAdapter = new DropDownAdapter(this, levels);
        levelView.setDividerHeight(0);
        levelView.setAdapter(levelAdapter);
        popupViews.add(levelView);
        levelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                levelAdapter.setCheckItem(position);
                DropDownMenuSearchClient
                        .setTabText(position == 0 ? headers[1] : levels.get(position).getName());
                // Same steps as the status bar, with the levels list and headers[1].
                levelsId = levels.get(position).getId();

                // 设置数据请求参数
                CurrentPage = 1;
                DropDownMenuSearchClient.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    /**
     * 城市下拉框
     */
    private void initializeCityBar() {
        final ListView cityView = new ListView(this);
        cityView.setDividerHeight(0);
        cityAdapter = new DropDownAdapter(this, citys);
        cityView.setAdapter(cityAdapter);
        popupViews.add(cityView);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // position=0是全部选项
                DropDownMenuSearchClient
                        .setTabText(position == 0 ? headers[2] : citys.get(position).getName());
                // Same steps as the status bar, with the cities list and headers[2].
                citysId = citys.get(position).getId();

                // 设置数据请求参数
                CurrentPage = 1;
                DropDownMenuSearchClient.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.ab_search);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        // Expanding the search view and requesting focus opens it ready for typing as soon as the
        // menu is built.
        mSearchView.setIconifiedByDefault(false);
        mEdit = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        mSearchView.setIconified(false);
        mEdit.requestFocus();
        mSearchView.requestFocus();
        mSearchView.setQueryHint("请输入客户的姓名");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty keyword is refused with a toast and sends nothing; a valid one replaces
                // keyword, keeps the current filters and restarts at page 1. Returning false lets
                // SearchView run its default submit handling as well.
                if (!StringUtils.isNullOrEmpty(query)) {
                    keyword = query;
                    CurrentPage = 1;
                    GetDataFromNet(-100);
                } else {
                    UtilsToast.getInstance(SearchClientActivity.this).toast("客户姓名不能为空");
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers no search; only submit does.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is consumed here so its action view alone handles it.
        if (item.getItemId() == R.id.ab_search)
            return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void ResultIntentionProcessData(List<DropDownAdapter.Item> intentionprocess) {
        // Both this and ResultSignProcessData fill the same status list; clear and addAll keep the
        // list instance the adapter reads.
        states.clear();
        states.addAll(intentionprocess);
        stateAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultSignProcessData(List<DropDownAdapter.Item> signprocess) {
        states.clear();
        states.addAll(signprocess);
        stateAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultLevelData(List<DropDownAdapter.Item> orderRanks) {
        levels.clear();
        levels.addAll(orderRanks);
        levelAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultCityData(List<DropDownAdapter.Item> cityList) {
        citys.clear();
        citys.addAll(cityList);
        cityAdapter.notifyDataSetChanged();
    }


    @Override
    public void showProgress(int loadWay) {
        // Only a fresh search (-100) swaps the list for the progress bar; refresh and load-more
        // keep the list visible and rely on the list's own indicators.
        if (loadWay == -100) {
            loadSuccess();
            loadUiStart();
        }
    }

    @Override
    public void showNoData() {
        loadSuccess();
        loadUiNoData();
    }

    @Override
    public void ResultClientsListSuccess(int loadWay, CustomersListBean info) {
        // Integer.parseInt throws NumberFormatException unless the count is a decimal integer
        // string; totalCount is replaced on every response, so it follows the current filters.
        totalCount = Integer.parseInt(info.getCount());
        // Refresh and fresh search drop the old rows first; load-more keeps them and appends.
        // Example: a search with 45 records loads page 1 (20 rows) and sets CurrentPage to 2; two
        // load-mores fetch pages 2 and 3, giving 45 rows and CurrentPage 4.
        if (loadWay == 100) {
            xlv_customer.stopRefresh();
            OrderList.clear();
        } else if (loadWay == 200) {
            xlv_customer.onLoadMoreComplete();
        } else if (loadWay == -100) {
            OrderList.clear();
            loadSuccess();
            loadUiSuccess();
        }
        // Incremented for every loadWay, so after any success CurrentPage names the page the next
        // load-more will request.
        CurrentPage++;
        OrderList.addAll(info.getOrderList());
        mClientsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultClientsListFailure(int loadWay, String failureStr) {
        // Each mode ends its own indicator, and only a fresh search shows the failure screen.
        // CurrentPage is not advanced on failure, so the retry asks for the same page again. The
        // message is toasted in every case.
        if (loadWay == 100) {
            xlv_customer.stopRefresh();
        } else if (loadWay == 200) {
            xlv_customer.onLoadMoreFailure();
        } else if (loadWay == -100) {
            loadFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GetDataFromNet(-100);
                }
            });
        }
        UtilsToast.getInstance(this).toast(failureStr);
    }

    @Override
    public void onRefresh() {
        // Pull refresh restarts at page 1 with the current filters and keyword; the success
        // handler then clears the old rows.
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // Once every record counted by totalCount is loaded, no request is sent and the footer is
        // closed. With 45 records and 20 per page, the third page brings 45 rows and the next
        // attempt stops here.
        if (OrderList.size() >= totalCount) {
            UtilsToast.getInstance(this).toast("暂无更多数据");
            xlv_customer.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }

    /**
     * These four helpers switch the content view between list, progress bar and prompt, each
     * leaving exactly one of the three visible.
     */
    public void loadUiStart() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ll_Prompt.setVisibility(View.GONE);
    }

    public void loadUiNoData() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.noneData);
        // The no-data prompt is not clickable, unlike the failure prompt.
        ll_Prompt.setClickable(false);
        ll_Prompt.setClickable(false);
    }

    public void loadUiFailure() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.baseAgain);
        ll_Prompt.setClickable(true);
        ll_Prompt.setClickable(true);
        // Tapping the failure prompt restarts the search from page 1 with the current filters and
        // keyword.
        ll_Prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CurrentPage = 1;
                GetDataFromNet(-100);
            }
        });
    }

    public void loadUiSuccess() {
        xlv_customer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.GONE);
    }
}
