package com.sysanex.decoration.chat;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import bean.ChatInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.sysanex.decoration.TestSupport;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.utils.SharedPreferencesUtils;

import helper.ChatInfoDaoHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import rx.Observable;

/** Users of the server stand-in's data.json and the steps the chat tests share. */
final class ChatTestSupport {
    static final String NAME = "zhangsan";
    static final String PASSWORD = "123456";
    /** lisi's IM account. */
    static final String PEER = "10002";
    static final String PEER_NAME = "李四";

    private ChatTestSupport() {
    }

    /**
     * Logs in as the login screen does (pinned rows included) and starts ChatService, which logs
     * into the chat stand-in and listens for messages.
     */
    static ServiceController<ChatService> loginAndListen() {
        TestSupport.login(NAME, PASSWORD);
        Observable<Object[]> pinned = ChatInfoDaoHelper.getInstance().initializeStickMsg();
        if (pinned != null) {
            pinned.toBlocking().single();
        }
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), ChatService.ChatIsLogInSuccess, false);
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create();
        TestSupport.waitUntil(() -> EMClient.getInstance().isConnected());
        TestSupport.idle(300);
        return service;
    }

    /** The other side sends a text with its name attached, as the app's own messages carry it. */
    static EMMessage deliver(String from, String text, String... moreAttributes) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("trueName", PEER_NAME);
        for (int i = 0; i + 1 < moreAttributes.length; i += 2) {
            attributes.put(moreAttributes[i], moreAttributes[i + 1]);
        }
        return EMClient.getInstance().chatManager().deliverIncomingMessage(from, text, attributes);
    }

    static ChatInfo row(String username) {
        return ChatInfoDaoHelper.getInstance().getChatInfo(username);
    }

    static int newCount(String username) {
        ChatInfo row = row(username);
        return row == null || row.getNewCount() == null ? -1 : row.getNewCount();
    }

    static List<EMMessage> messages(String username) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        return conversation == null ? java.util.Collections.<EMMessage>emptyList() : conversation.getAllMessages();
    }

    /** Opens a chat as a tap does, so the window is in touch mode. */
    static ChatActivity openChat(String chatName, String trueName) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatName", chatName)
                .putExtra("chatTrueName", trueName)
                .putExtra("chatIsGroup", 1)
                .putExtra("headportrait", "");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        TestSupport.idle(100);
        return activity;
    }

    /** The other side sends count texts; the chat with it opens once they are all stored. */
    static ChatActivity openChatAfter(int count) {
        for (int i = 1; i <= count; i++) {
            deliver(PEER, "消息" + i);
        }
        TestSupport.waitUntil(() -> newCount(PEER) == count);
        // Lets the last message's background task finish before the chat opens.
        TestSupport.idle(300);
        return openChat(PEER, PEER_NAME);
    }

    /** Scrolls list to its top and pulls it down, as a pull for older messages. */
    static void pullDown(ListView list) {
        list.setSelection(0);
        TestSupport.idle(50);
        drag(list, 50, 5, 50, 305);
    }

    /** Rows of a list, not counting its header and footer views. */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Drags a finger across view from (x1, y1) to (x2, y2) in four steps. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        TestSupport.idle(50);
    }

    /** The first view under root that shows text. */
    static View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given type. */
    static <T extends View> T findByType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findByType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
