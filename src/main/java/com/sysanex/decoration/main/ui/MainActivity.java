/*
 * Home screen that shows a scrolling advertisement banner above a grid of menu entries, each of
 * which opens another screen chosen by its window ID. Creation builds the presenter, the adapter
 * and the views and registers for EventBus events. Every resume asks the presenter for entries and
 * advertisements and restarts banner scrolling, which pause stops. A successful entry load fills
 * authsList and the adapter and then requests the message count, which signDone writes onto the
 * home-page entry. A failed load shows a retry action that repeats the resume requests, and a
 * refresh event asks for the count again.
 */
package com.sysanex.decoration.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import bean.Auths;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.base.BaseActivity;
import com.sysanex.decoration.beans.AdvertiseInfo;
import com.sysanex.decoration.beans.EventInfo;
import com.sysanex.decoration.chat.ui.ChatListActivity;
import com.sysanex.decoration.client.ui.ClientsListActivity;
import com.sysanex.decoration.client.ui.DecDynamicActivity;
import com.sysanex.decoration.configuration.IWindow;
import com.sysanex.decoration.feedback.ui.FeedBackActivity;
import com.sysanex.decoration.main.AutoScrollPoster;
import com.sysanex.decoration.main.IconAdapter;
import com.sysanex.decoration.main.presenter.MainPresenterImpl;
import com.sysanex.decoration.main.view.MainView;
import com.sysanex.decoration.personal.ui.PersonalActivity;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.UtilsToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainView, AdapterView.OnItemClickListener {


    private GridView gv_content;
    private IconAdapter iconaDapter;
    /**
     * Entries from the last successful load; signDone and deleteDone search it by window ID, and
     * before the first load it is empty, so they change nothing.
     */
    private List<Auths> authsList = new ArrayList<Auths>();
    private AutoScrollPoster AutoViewPage;
    private MainPresenterImpl mMainpresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.mainactivity_layout);
        // Uses the logged-in user's role name as the title, or an empty title when no user info is
        // present.
        setHeadTitle(MyApplication.getSelf().getUserInfo() != null ? MyApplication.getSelf().getUserInfo().getRolename() : "");
        initializeView();
        initializeLisenter();
        initializeData();
    }


    private void initializeView() {
        // The activity serves both as the view and as the Context from which the presenter gets
        // its advertisement cache.
        mMainpresenter = new MainPresenterImpl(this, this);
        iconaDapter = new IconAdapter(this);
        AutoViewPage = (AutoScrollPoster) findViewById(R.id.viewPager);
        gv_content = (GridView) findViewById(R.id.gv_content);
    }

    private void initializeLisenter() {
        gv_content.setOnItemClickListener(this);
        // Registered once at creation and unregistered in onDestroy, matching the activity's
        // lifetime.
        EventBus.getDefault().register(this);//注册EventBus
    }

    private void initializeData() {
        gv_content.setAdapter(iconaDapter);
        AutoViewPage.setScaleType(ImageView.ScaleType.FIT_XY);
        AutoViewPage.needLoadAnimation(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the entries and the banner refresh when the user returns
        // from another screen.
        mMainpresenter.loadAuths();
        mMainpresenter.AdvertiseRequest();
        AutoViewPage.resumeScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AutoViewPage.stopScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void ResultAdvertiseSuccess(AdvertiseInfo info) {
        // Also reached with cached advertisements when the request fails, through the presenter's
        // failure fallback.
        AutoViewPage.addItems(info.getAdvinfos());
        AutoViewPage.startAutoScroll(4000);
    }


    @Override
    public void ResultAdvertiseFsilure(String failureStr) {
        UtilsToast.getInstance(this).toast(failureStr);
    }

    //开始请求auths
    @Override
    public void showProgress() {
        loadStart();
    }

    //auths加载成功
    @Override
    public void loadAuths(List<Auths> auths) {
        loadSuccess();
        authsList.clear();
        authsList.addAll(auths);
        iconaDapter.setmData(auths);
        // The count is requested only after authsList is filled, because MessageCount passes it to
        // signDone, which looks up the home-page entry in that list; before the load nothing would
        // match.
        mMainpresenter.RequestMsgCount();

    }

    @Override
    public void hideProgress() {
    }

    //auths加载失败
    @Override
    public void loadFail() {
        // The retry action repeats the same three steps as onResume.
        loadFailure(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainpresenter.loadAuths();
                mMainpresenter.AdvertiseRequest();
                AutoViewPage.resumeScroll();
            }
        });
    }

    @Override
    public void MessageCount(int count) {
        // isMessage false makes signDone store count as the number on the home-page entry rather
        // than set its red dot.
        signDone(IWindow.WINDOW_HOMEPAGE, false, count);
    }

    // 点击事件回调
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The window ID of the tapped entry picks the screen; the client, sign-in and acceptance
        // entries all open ClientsListActivity and differ only in their extras (issign 0, issign
        // 1, or a name), and an unknown ID does nothing.
        switch (((Auths) iconaDapter.getItem(position)).getWindowID()) {

            case IWindow.WINDOW_HOMEPAGE://消息列表
                IntentUtils.ToActivity(this, ChatListActivity.class, false);
                break;
            case IWindow.WINDOW_CLIENTMANAGER://客户列表
                Bundle b1 = new Bundle();
                b1.putInt("issign", 0);
                IntentUtils.ToActivity(this, ClientsListActivity.class, b1);
                break;
            case IWindow.WINDOW_ORDERMANAGER://签到列表
                Bundle b2 = new Bundle();
                b2.putInt("issign", 1);
                IntentUtils.ToActivity(this, ClientsListActivity.class, b2);
                break;
            case IWindow.WINDOW_ZDONGTAI://动态
                IntentUtils.ToActivity(this, DecDynamicActivity.class, false);
                break;
            case IWindow.WINDOW_YANSHOU://验收管理
                Bundle b3 = new Bundle();
                b3.putString("name", "验收管理");
                IntentUtils.ToActivity(this, ClientsListActivity.class, b3);
                break;
            case IWindow.WINDOW_FEEDBACK://工长点评
                IntentUtils.ToActivity(this,FeedBackActivity.class,false);
                break;
            case IWindow.WINDOW_PERSONAL://个人资料
                IntentUtils.ToActivity(this,PersonalActivity.class,false);
                break;
            case IWindow.WINDOW_APPSTATISTICS: //数据统计
                IntentUtils.ToActivity(this, StatisticActivity.class, false);
                break;
            default:
                break;
        }

    }

    //接受EventBus事件，向activity设置值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventInfo event) {
        // Only the refresh key is handled; any other event is ignored.
        if ("refreshMainActivity".equals(event.getKey())) {
            //收到EventBus的刷新事件
            mMainpresenter.RequestMsgCount();
        }
    }

    //清除信息
    public void deleteDone(int windowID, boolean isMessage) {
        // Every entry with a matching window ID is changed, not just the first, and the adapter is
        // notified even if none matched.
        if (authsList != null && authsList.size() > 0) {
            for (int i = 0; i < authsList.size(); i++) {
                if (authsList.get(i).getWindowID() == windowID) {
                    if (isMessage) {//为true时清除红点；否则清除具体的信息数目
                        authsList.get(i).setIsRedDone(0);
                    } else {
                        authsList.get(i).setMessageCount(0);
                    }
                }
            }
        }
        iconaDapter.notifyDataSetChanged();//更新

    }

    //签到或者收到的消息
    public void signDone(int windowID, boolean isMessage, int messageCount) {
        // For example, signDone(IWindow.WINDOW_HOMEPAGE, false, 3) sets the count 3 on each
        // home-page entry and leaves the red-dot flags unchanged; with isMessage true the count
        // argument is ignored.
        if (authsList != null && authsList.size() > 0) {
            for (int i = 0; i < authsList.size(); i++) {
                if (authsList.get(i).getWindowID() == windowID) {
                    if (isMessage) {//为true时加入红点；否则设置具体的消息数目
                        authsList.get(i).setIsRedDone(1);
                    } else {
                        authsList.get(i).setMessageCount(messageCount);
                    }
                }
            }
        }
        iconaDapter.notifyDataSetChanged();//更新
    }
}
