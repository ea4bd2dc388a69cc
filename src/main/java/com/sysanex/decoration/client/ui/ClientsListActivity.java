/*
 * Shows a paged, filterable list of customer orders, either intention or signed customers
 * depending on the "issign" extra. Three drop-down filters (order state, level, city) each keep a
 * selected id, and their option lists arrive later through the presenter's Result*Data callbacks.
 * Every list request goes through GetDataFromNet, which combines the filter ids, page and issign
 * and tags the call with a loadWay code: -100 for a full load with the spinner, 100 for
 * pull-to-refresh and 200 for load-more. The success and failure callbacks branch on that code to
 * clear or append rows, settle the list widget and advance CurrentPage.
 */
package com.sysanex.decoration.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.ClientsListAdapter;
import com.sysanex.decoration.client.DropDownAdapter;
import com.sysanex.decoration.client.DropDownAdapter.Item;
import com.sysanex.decoration.client.presenter.ClientsListPresenterImpl;
import com.sysanex.decoration.client.view.ClientsListView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.DropDownMenu;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 客户列表
 *
 */
public class ClientsListActivity extends BaseActivity implements ClientsListView, WListView.OnLoadMoreListener {
    private WListView xlv_customer;
    private ClientsListAdapter mClientsListAdapter;
    /**
     * Handed to the adapter in initializeView and changed only in place (clear/addAll) followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same list; reassigning the field would
     * disconnect it.
     */
    private List<CustomersListBean.OrderList> OrderList = new ArrayList<CustomersListBean.OrderList>();
    private ClientsListPresenterImpl mClientPresenterImpl;
    private HashMap<String, String> map;
    private ProgressBar progressBar;
    private LinearLayout ll_Prompt;
    private TextView tv_Prompt;
    /**
     * Read once from the intent extras; it chooses the title, is passed to the adapter, is sent
     * with every list request and is forwarded to the add and search screens.
     */
    private int issign; //是否是购买或签约客户：0-0购意向，1-1签约客户
    private TextView tv_Bottom;

    /**
     * Count from the last successful response. It stays 0 until the first success, so onLoadMore
     * refuses to page before any data has arrived.
     */
    private int totalCount;

    /*+++++++++++++++++++++++++筛选++++++++++++++++++++++++++*/

    private DropDownAdapter stateAdapter, levelAdapter, cityAdapter, genjinAdapter;

    /**
     * Backing lists of the three filter adapters, replaced in place by the Result*Data callbacks.
     * Position 0 is treated as the "no filter" entry: choosing it puts the header text back on the
     * tab.
     */
    private ArrayList<Item> states = new ArrayList<>();
    private ArrayList<Item> levels = new ArrayList<>();
    private ArrayList<Item> citys = new ArrayList<>();

    /**
     * Order must match headers (state, level, city), because initializeData adds the views in that
     * order and setDropDownMenu pairs them by index.
     */
    private List<View> popupViews = new ArrayList<>();

    private DropDownMenu dropDownMenu;

    private String headers[] = {"订单状态", "等级", "城市"};

    /**
     * Ids sent before the user picks anything in a filter.
     */
    private String statesId = "-1", levelsId = "-1", citysId = "-1";

    /**
     * Next page to request. Full loads and refreshes reset it to 1, and every successful response
     * increments it.
     */
    private int CurrentPage = 1;
    private int pageSize = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.customerslistactivity1_layout);
        setLeftBack();
        // getExtras() must not be null here. A missing "issign" reads as 0, and values other than
        // 0 or 1 leave the title unset.
        issign = getIntent().getExtras().getInt("issign");
        if (issign == 0) {
            setHeadTitle("意向客户");
        } else if (issign == 1) {
            setHeadTitle("签约客户");
        }
        // initializeData must run first because it creates the filter adapters and fills
        // popupViews, which setDropDownMenu in initializeView consumes.
        initializeData();
        initializeView();
    }



    private void initializeView() {
        map = new HashMap<String, String>();
        mClientPresenterImpl = new ClientsListPresenterImpl(this);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // The list layout is inflated on its own and given to DropDownMenu as its content view, so
        // its widgets are looked up on plistView and not on the activity.
        View plistView = LayoutInflater.from(this).inflate(R.layout.customerslistactivity_layout, null);

        tv_Bottom = (TextView) plistView.findViewById(R.id.tv_Bottom);
        xlv_customer = (WListView) plistView.findViewById(R.id.wlistview);
        progressBar = (ProgressBar) plistView.findViewById(R.id.pb_ClientList);
        ll_Prompt = (LinearLayout) plistView.findViewById(R.id.ll_Prompt);
        tv_Prompt = (TextView) plistView.findViewById(R.id.tv_Prompt);

        plistView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, plistView);

        mClientsListAdapter = new ClientsListAdapter(ClientsListActivity.this, OrderList,issign);
        xlv_customer.setAdapter(mClientsListAdapter);
        xlv_customer.setPullRefreshEnable(true);
        xlv_customer.setCanLoadMore(true);
        xlv_customer.setOnLoadMoreListener(this);
        // Asks for the filter options only. The list itself is first requested from onResume,
        // after map and the presenter exist.
        mClientPresenterImpl.RequestNavigationData(issign);
    }

    private void initializeData() {
        initializeStateBar();
        initializeLevelBar();
        initializeCityBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen becomes visible, including on return from the add or search
        // screens, so the list is rebuilt from page 1 behind the spinner.
        CurrentPage = 1;
        GetDataFromNet(-100);
    }

    /**
     * 状态栏.
     */
    private void initializeStateBar() {
        final ListView stateView = new ListView(this);
        stateView.setDividerHeight(0);
        stateAdapter = new DropDownAdapter(this, states);
        stateView.setAdapter(stateAdapter);
        popupViews.add(stateView);
        stateView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stateAdapter.setCheckItem(position);
                // Position 0 shows the header label again instead of the entry's name.
                dropDownMenu.setTabText(position == 0 ? headers[0] : states.get(position).getName());
                statesId = states.get(position).getId();
                // A new filter invalidates the current paging, so the page is reset before the
                // full reload.
                CurrentPage = 1;
                dropDownMenu.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    /**
     * 等级.
     */
    private void initializeLevelBar() {
        final ListView levelView = new ListView(this);
        levelAdapter = new DropDownAdapter(this, levels);
        levelView.setDividerHeight(0);
        levelView.setAdapter(levelAdapter);
        popupViews.add(levelView);
        levelView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                levelAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : levels.get(position).getName());
                levelsId = levels.get(position).getId();
                CurrentPage = 1;
                dropDownMenu.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    /**
     * 城市.
     */
    private void initializeCityBar() {
        final ListView cityView = new ListView(this);
        cityView.setDividerHeight(0);
        cityAdapter = new DropDownAdapter(this, citys);
        cityView.setAdapter(cityAdapter);
        popupViews.add(cityView);
        cityView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : citys.get(position).getName());
                citysId = citys.get(position).getId();
                CurrentPage = 1;
                dropDownMenu.closeMenu();
                GetDataFromNet(-100);
            }
        });
    }

    /**
     * Rebuilds the shared map on each call. For example, a first load of intention customers sends
     * processid -1, orderrankid -1, cityid -1, page 1, pagesize 20, an empty keyword and issign 0.
     * loadWay is passed through so the callbacks know which UI state to finish.
     */
    private void GetDataFromNet(int loadWay) {
        map.clear();
        map.put("processid", statesId);
        map.put("orderrankid", levelsId);
        map.put("cityid", citysId);
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("keyword", "");
        map.put("issign", String.valueOf(issign));
        mClientPresenterImpl.RequestClientsList(loadWay, NetUtils.getMapParamer("OrderList", map));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu and leaves the screen only when no menu is
        // showing.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clientslistactivity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnItem = true;
        int id = item.getItemId();
        Bundle bundle = new Bundle();
        if (id == R.id.client_add) {
            bundle.putInt("issign", issign);
            IntentUtils.ToActivity(ClientsListActivity.this, AddClientActivity.class, bundle);
        } else if (id == R.id.client_search) {
            bundle.putInt("issign", issign);
            IntentUtils.ToActivity(ClientsListActivity.this, SearchClientActivity.class,bundle);
        } else {
            returnItem = super.onOptionsItemSelected(item);
        }
        return returnItem;
    }

    /**
     * 意向状态返回结果
     *
     * @param intentionprocess
     */
    @Override
    public void ResultIntentionProcessData(List<Item> intentionprocess) {
        // Both process callbacks fill the same state filter list; the last one to arrive decides
        // its contents.
        states.clear();
        states.addAll(intentionprocess);
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * 订单状态返回结果
     *
     * @param signprocess
     */
    @Override
    public void ResultSignProcessData(List<Item> signprocess) {
        states.clear();
        states.addAll(signprocess);
        stateAdapter.notifyDataSetChanged();
    }

    /**
     * 等级返回结果
     *
     * @param orderRanks
     */
    @Override
    public void ResultLevelData(List<Item> orderRanks) {
        levels.clear();
        levels.addAll(orderRanks);
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * 城市返回结果
     *
     * @param cityList
     */
    @Override
    public void ResultCityData(List<Item> cityList) {
        citys.clear();
        citys.addAll(cityList);
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress(int loadWay) {
        // Only the full load shows the full-screen spinner. Refresh and load-more rely on the
        // list's own header and footer indicators.
        if (loadWay == -100) {
            loadStart();
        }
    }

    @Override
    public void showNoData() {
        loadNoData();
        tv_Bottom.setText(getString(R.string.totalNum, 0));
    }

    @Override
    public void ResultClientsListSuccess(int loadWay,CustomersListBean info) {
        // Throws NumberFormatException if the count is missing or not numeric.
        totalCount = Integer.parseInt(info.getCount());
        tv_Bottom.setText(getString(R.string.totalNum, totalCount));
        // 100 stops the pull indicator and replaces the rows, 200 ends the footer and appends, and
        // -100 replaces the rows and swaps the spinner for the list.
        if (loadWay == 100) {
            xlv_customer.stopRefresh();
            OrderList.clear();
        } else if (loadWay == 200) {
            xlv_customer.onLoadMoreComplete();
        } else if (loadWay == -100) {
            OrderList.clear();
            loadSuccess();
        }
        // For example, after the first page CurrentPage is 2; a load-more then requests page 2,
        // appends it and leaves 3.
        CurrentPage++;
        OrderList.addAll(info.getOrderList());
        mClientsListAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultClientsListFailure(int loadWay,String failureStr) {
        // CurrentPage is not touched on failure, so a retry asks for the same page again.
        if (loadWay == 100) {
            xlv_customer.stopRefresh();
        } else if (loadWay == 200) {
            xlv_customer.onLoadMoreFailure();
        } else if (loadWay == -100){
            loadFailure();
        }

        UtilsToast.getInstance(ClientsListActivity.this).toast(failureStr);
    }

    @Override
    public void onRefresh() {
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // With totalCount 45 and three pages of 20, the list holds 45 after the third load, so the
        // fourth attempt only shows the "no more data" toast and closes the footer.
        if (OrderList.size() >= totalCount) {
            UtilsToast.getInstance(ClientsListActivity.this).toast("暂无更多数据");
            xlv_customer.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }

    /**
     * loadStart, loadNoData, loadFailure and loadSuccess each show exactly one of list, spinner
     * and prompt.
     */
    @Override
    public void loadStart() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ll_Prompt.setVisibility(View.GONE);
    }

    @Override
    public void loadNoData() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.noneData);
        // Keeps the prompt from firing a retry listener that an earlier loadFailure may have
        // attached.
        ll_Prompt.setClickable(false);
        ll_Prompt.setClickable(false);
    }

    @Override
    public void loadFailure() {
        xlv_customer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.VISIBLE);
        tv_Prompt.setText(R.string.baseAgain);
        ll_Prompt.setClickable(true);
        ll_Prompt.setClickable(true);
        // Tapping the failure prompt retries the full load from page 1.
        ll_Prompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentPage = 1;
                GetDataFromNet(-100);

            }
        });
    }

    @Override
    public void loadSuccess() {
        xlv_customer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        ll_Prompt.setVisibility(View.GONE);
    }
}
