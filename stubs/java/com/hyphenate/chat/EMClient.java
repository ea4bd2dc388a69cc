// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient, which is not
// served and whose chat server can't be had. An in-process replacement: login accepts any
// non-empty user name and password, keeps the user logged in across restarts when the options ask
// for auto-login, and reports results from a background thread like the real SDK.
// disconnectLoggedInElsewhere plays the server telling this device the account was used elsewhere.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class EMClient {
    private static final String PREFS = "hyphenate_standin";
    private static final String PREF_USER = "user";

    private static final EMClient instance = new EMClient();

    private final ExecutorService background = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "hyphenate-standin");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Starts as a fresh process would: no listeners, and the auto-login user back if there is one.
     * Like the real SDK, a second init in the same application is ignored.
     */
    public void init(Context context, EMOptions options) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application == this.context) {
            return;
        }
        this.context = application;
        this.options = options;
        connectionListeners.clear();
        chatManager.clearMessageListeners();
        String saved = prefs().getString(PREF_USER, null);
        if (options.getAutoLogin() && saved != null) {
            currentUser = saved;
            connected = true;
        } else {
            currentUser = null;
            connected = false;
        }
        chatManager.load(currentUser);
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
                    return;
                }
                if (password == null || password.isEmpty()) {
                    callback.onError(EMError.INVALID_PASSWORD, "invalid password");
                    return;
                }
                currentUser = username;
                connected = true;
                if (options.getAutoLogin()) {
                    prefs().edit().putString(PREF_USER, username).apply();
                }
                chatManager.load(username);
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                connected = false;
                prefs().edit().remove(PREF_USER).apply();
                chatManager.load(null);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public Context getContext() {
        return context;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * Plays the server: the connection drops because the account logged in on another device, and
     * the connection listeners hear onDisconnected(206) from a background thread.
     */
    public void disconnectLoggedInElsewhere() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                connected = false;
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        });
    }

    void runInBackground(Runnable task) {
        background.execute(task);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
