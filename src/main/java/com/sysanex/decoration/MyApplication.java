/*
 * Android Application that, on start, stores static handles to itself and its context, creates an
 * ACacheUtils cache, registers with ChatUtils, sets Umeng analytics options, passes the context to
 * ChatHelper, installs a shared OkHttp client and calls DatabaseLoader.init. The logged-in
 * UserInfo lives in a field and is mirrored twice: SharedPreferences keeps the login name, and the
 * cache keeps the object under that name, which lets getUserInfo rebuild it after a restart. The
 * chat SDK is set up separately through init or initSDK, which call EMClient.init at most once,
 * and only in the process named after the package.
 */
package com.sysanex.decoration;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.sysanex.decoration.beans.UserInfo;
import com.sysanex.decoration.chat.ChatHelper;
import com.sysanex.decoration.chat.utils.ChatUtils;
import com.sysanex.decoration.service.LocationService;
import com.sysanex.decoration.utils.ACacheUtils;
import com.sysanex.decoration.utils.ConstantValues;
import com.sysanex.decoration.utils.SharedPreferencesUtils;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.cookie.CookieJarImpl;
import com.sysanex.okhttps.cookie.store.MemoryCookieStore;

import com.umeng.analytics.MobclickAgent;

import helper.DatabaseLoader;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private static Context context;
    private static MyApplication mApp;//定义此类的Application对象

    public LocationService locationService;

    private UserInfo mUserInfo;
    private ACacheUtils aCacheUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getAppName, initSDK and the static accessors read mApp and
        // context. The cast holds because an app's application context is its Application
        // instance.
        mApp = (MyApplication) getApplicationContext();
        context = getApplicationContext();
        // Created before any user call, because setUserInfo, getUserInfo and clearUserInfo all go
        // through aCacheUtils.
        aCacheUtils = ACacheUtils.get(context);
        ChatUtils.registerActivityRecord(this);

        umengAnalyze();//初始化友盟统计分析
        initChatData();
        initializeData();
    }

    private void umengAnalyze() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    private void initChatData() {
        ChatHelper.getInstance().initializeData(context);
    }

    private void initializeData() {
        //init OkHttpClient
        CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());
        // Connect and read timeouts are 30000 ms, that is 30 s each, and cookies go through a
        // CookieJarImpl over a MemoryCookieStore.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();

        OkHttpUtils.initClient(okHttpClient);

        DatabaseLoader.init();
    }

    //获取全局Context
    public static Context getContext() {
        // Returns null if called before onCreate has run; getSelf behaves the same way.
        return context;
    }

    public static MyApplication getSelf() {
        return mApp;
    }

    /**
     * Writes to three stores in order: the field, then the login name in SharedPreferences, then
     * the object in the cache keyed by that login name. A null argument sets the field to null and
     * then throws NullPointerException at getPassname.
     */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        SharedPreferencesUtils.setParam(context, ConstantValues.LOGIN_NAME, userInfo.getPassname());
        aCacheUtils.put(userInfo.getPassname(), userInfo);
    }

    /**
     * Lazy: only when the field is null does it read the stored login name and load the cached
     * object under it. For example, after setUserInfo with passname "u1" and a restart, it finds
     * "u1" in SharedPreferences and returns the entry cached as "u1". A cache miss leaves the
     * field null, so the next call tries again.
     */
    public UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String loginName = (String) SharedPreferencesUtils.getParam(context, ConstantValues.LOGIN_NAME, "");
            if (loginName != null) {
                mUserInfo = (UserInfo) aCacheUtils.getAsObject(loginName);
            }
        }
        return mUserInfo;
    }

    /**
     * Removes the cached copy and the one in memory; the stored login name stays.
     */
    public void clearUserInfo() {
        mUserInfo = null;
        String loginName = (String) SharedPreferencesUtils.getParam(context, ConstantValues.LOGIN_NAME, "");
        if (loginName != null) {
            aCacheUtils.remove(loginName);
        }
    }

    /**
     * Read and written only inside the synchronized initSDK, and set only after EMClient.init has
     * run in the main process; in other processes it stays false, so each call there repeats the
     * process lookup and returns false.
     */
    private boolean sdkInited = false;

    //初始化环信SDK
    public void init(Context context) {
        EMOptions options = initChatOptions();
        //调用初始化方法初始化sdk
        boolean success = initSDK(context, options);
        if (success) {
            //调用init成功后再设置debug模式
            EMClient.getInstance().setDebugMode(false);
        }
    }

    /**
     * initSDK falls back to this method when it is given null options, so both paths use the same
     * settings: invitations are not auto-accepted and auto-login is on.
     */
    private EMOptions initChatOptions() {
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        // 设置是否需要已读回执
        options.setRequireAck(true);
        // 设置是否需要已送达回执
        options.setRequireDeliveryAck(false);
        options.setAutoLogin(true);
        return options;
    }

    /**
     * init SDK
     */
    public synchronized boolean initSDK(Context context, EMOptions options) {
        // Once the main process has initialized, later calls return true without touching EMClient
        // again.
        if (sdkInited) {
            return true;
        }
        boolean isMainProcess = false;
        // 获取当前进程 id
        int pid = android.os.Process.myPid();
        // 获取当前进程名
        String processName = getAppName(pid);

        // if there is application has remote service, application:onCreate() maybe is called twice
        // this check is to make sure SDK will initialized only once

        if (processName != null) {
            // Android names the default process after the package, while extra processes declared
            // by components usually get a different name, so in practice only the default process
            // passes this check.
            if (processName.equalsIgnoreCase(mApp.getPackageName())) {
                isMainProcess = true;
            }
        }

        if (isMainProcess) {
            // 初始化参数
            if (options == null) {
                EMClient.getInstance().init(context, initChatOptions());
            } else {
                EMClient.getInstance().init(context, options);
            }
            // 设置初始化已经完成
            sdkInited = true;
            return true;
        }
        return false;
    }

    /**
     * Walks the running-process list for the entry whose pid matches and returns its name. It
     * returns null when no entry matches, and initSDK then treats the process as not the main one.
     */
    private String getAppName(int pID) {
        String processName = null;

        ActivityManager am = (ActivityManager) mApp.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();

        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager
                    .RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }

            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and throws
     * SecurityException without it.
     */
    public String getImei() {
        TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return phoneMgr.getDeviceId();
    }
}
