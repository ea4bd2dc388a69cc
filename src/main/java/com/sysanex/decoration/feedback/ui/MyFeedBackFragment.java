/*
 * A paged list of the user's feedback questions, filtered by a status taken from the fragment's
 * position argument. Each request goes through MyFeedBackPresenterImpl with a loadWay code, so
 * every callback knows whether it answers the first load, a pull-to-refresh or a load-more. A
 * success replaces or extends questionList and moves CurrentPage on, and a failure resets the
 * matching list or layout state. onResume starts over from page 1 each time, and onLoadMore stops
 * once the list reaches the total count the server last reported.
 */
package com.sysanex.decoration.feedback.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseFragment_layout;
import com.sysanex.decoration.beans.MyFeedBackBean;
import com.sysanex.decoration.feedback.MyFBFragmentAdapter;
import com.sysanex.decoration.feedback.presenter.MyFeedBackPresenterImpl;
import com.sysanex.decoration.feedback.view.MyFeedBackView;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.decoration.widget.pulltolistview.WListView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFeedBackFragment extends Fragment implements MyFeedBackView, WListView.OnLoadMoreListener {

    /**
     * The position argument becomes StatusId and is sent as the status filter. Without arguments
     * it is -1.
     */
    private static final String ARG_POSITION = "position";
    private WListView listview;
    private HashMap<String, String> map;
    private ArrayList<MyFeedBackBean.QuestionList> questionList = new ArrayList<>();
    private MyFeedBackPresenterImpl myfeedbackpresenterimpl;
    private MyFBFragmentAdapter myFBFragmentAdapter;
    private BaseFragment_layout layout;
    /**
     * CurrentPage is the next page to request. totalCount is the count from the latest successful
     * response.
     */
    private int StatusId, CurrentPage = 1, totalCount;
    private final int pageSize = 20;

    public static MyFeedBackFragment newInstance(int position) {
        MyFeedBackFragment f = new MyFeedBackFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusId = getArguments() != null ? getArguments().getInt(ARG_POSITION) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myfeedbackfragment_layout, container, false);
        // The inflated view is wrapped so the fragment can show loading, empty and failure states.
        // The wrapper, not the raw view, is returned.
        layout = new BaseFragment_layout(getActivity(), view);
        layout.closeTitle();
        initializeView(view);
        initializeData();
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 as an initial load, replacing whatever was shown.
        CurrentPage = 1;
        GetDataFromNet(-100);
    }

    private void initializeView(View view) {
        map = new HashMap<>();
        listview = (WListView) view.findViewById(R.id.listview);
        listview.setPullRefreshEnable(true);
        listview.setCanLoadMore(true);
        listview.setOnLoadMoreListener(this);
    }

    private void initializeData() {
        myfeedbackpresenterimpl = new MyFeedBackPresenterImpl(this);
        myFBFragmentAdapter = new MyFBFragmentAdapter(getActivity(), questionList);
        listview.setAdapter(myFBFragmentAdapter);
    }

    // loadWay: -100 initial load, 100 pull to refresh, 200 load more
    private void GetDataFromNet(int loadWay) {
        // One map is reused, so it is cleared before each request is built.
        map.clear();
        map.put("status", String.valueOf(StatusId));
        map.put("page", String.valueOf(CurrentPage));
        map.put("pagesize", String.valueOf(pageSize));
        map.put("userid", MyApplication.getSelf().getUserInfo().getUserId());
        myfeedbackpresenterimpl.RequestMyFeedBack(loadWay, NetUtils.getMapParamer("QuestionList", map));
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and its success clears the old rows.
        CurrentPage = 1;
        GetDataFromNet(100);
    }

    @Override
    public void onLoadMore() {
        // For example, with 40 rows loaded and a total of 40, no request is sent and the load-more
        // footer is closed.
        if (questionList.size() >= totalCount) {
            UtilsToast.getInstance(getActivity()).toast("暂无更多数据");
            listview.onLoadMoreComplete();
        } else {
            GetDataFromNet(200);
        }
    }

    @Override
    public void ShowProgress(int LoadWay) {
        // Only the initial load shows the full loading layout. Refresh and load-more use the
        // list's own indicators.
        if (LoadWay == -100) {
            layout.loadStart();
        }
    }

    @Override
    public void showNoData() {
        layout.loadNoneData();
    }

    @Override
    public void ResultMyFeedBackSuccess(int LoadWay, MyFeedBackBean info) {
        // The server sends the count as a string, which is parsed here and used by onLoadMore.
        totalCount = Integer.parseInt(info.getCount());
        if (LoadWay == 100) {
            listview.stopRefresh();
            // Refresh and initial load both clear old rows before page 1 is appended. Load-more
            // keeps them.
            questionList.clear();
        } else if (LoadWay == 200) {
            listview.onLoadMoreComplete();
        } else if (LoadWay == -100) {
            questionList.clear();
            layout.loadSuccess();
        }
        // Moves forward after every success. For example, the first load requests page 1 and
        // leaves 2, so the next load-more asks for page 2.
        CurrentPage++;
        questionList.addAll(info.getQuestionlist());
        myFBFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void ResultMyFeedBackFailure(int LoadWay, String failureStr) {
        UtilsToast.getInstance(getActivity()).toast(failureStr);
        if (LoadWay == 100) {
            listview.stopRefresh();
        } else if (LoadWay == 200) {
            listview.onLoadMoreFailure();
        } else if (LoadWay == -100) {
            // The retry click resets to page 1 and repeats the initial load.
            layout.loadFailure(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CurrentPage = 1;
                    GetDataFromNet(-100);
                }
            });
        }
    }

}
