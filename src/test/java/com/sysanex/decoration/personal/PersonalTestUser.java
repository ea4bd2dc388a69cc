package com.sysanex.decoration.personal;

import com.hyphenate.chat.EMClient;
import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ChatService;
import com.sysanex.decoration.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;

/** A user of the server stand-in's data.json, and chat signed in as the app does it. */
final class PersonalTestUser {
    static final String NAME = "zhangsan";
    static final String PASSWORD = "123456";

    private PersonalTestUser() {
    }

    /** Starts ChatService, which logs the cached user into chat and then listens to it. */
    static void startChat() {
        Robolectric.buildService(ChatService.class).create();
        TestSupport.waitUntil(() -> EMClient.getInstance().isConnected() && Boolean.TRUE.equals(
                SharedPreferencesUtils.getParam(MyApplication.getContext(), ChatService.ChatIsLogInSuccess, false)));
        // The login callback posts SUCCESS, which adds the listeners, from its own thread.
        TestSupport.idle(300);
    }
}
