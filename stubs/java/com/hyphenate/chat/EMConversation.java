// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConversation, which is not
// served. Holds one conversation's whole history, oldest first; EMChatManager owns and saves it.
package com.hyphenate.chat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EMConversation implements Serializable {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String conversationId;
    private final EMConversationType type;
    private final ArrayList<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    /** A copy of the full history, oldest first. */
    public List<EMMessage> getAllMessages() {
        synchronized (EMClient.getInstance().chatManager()) {
            return new ArrayList<>(messages);
        }
    }

    /** Up to pageSize messages just before startMsgId, oldest first; empty when it is unknown. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (EMClient.getInstance().chatManager()) {
            int end = indexOf(startMsgId);
            if (end < 0) {
                return new ArrayList<>();
            }
            return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
        }
    }

    public void removeMessage(String msgId) {
        EMChatManager manager = EMClient.getInstance().chatManager();
        synchronized (manager) {
            int index = indexOf(msgId);
            if (index >= 0) {
                messages.remove(index);
                manager.save();
            }
        }
    }

    /** Adds the message in time order unless one with its id is already here. */
    boolean add(EMMessage message) {
        if (indexOf(message.getMsgId()) >= 0) {
            return false;
        }
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > message.getMsgTime()) {
            at--;
        }
        messages.add(at, message);
        return true;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
