// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager, which is not
// served. An in-process replacement with no chat server: conversations live in memory, keyed by
// the peer (or the group), and are saved per logged-in user under the app's files folder so
// they outlast a restart. deliverIncomingMessage plays the other side of a chat.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private LinkedHashMap<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clearMessageListeners() {
        messageListeners.clear();
    }

    /**
     * Stamps the message with the logged-in user as sender and the current time, stores it in
     * the conversation with its recipient, then marks it SUCCESS (FAIL when nobody is logged in)
     * and reports that to its status callback from a background thread.
     */
    public void sendMessage(final EMMessage message) {
        synchronized (this) {
            message.from = client.getCurrentUser();
            message.msgTime = System.currentTimeMillis();
            message.direct = EMMessage.Direct.SEND;
            conversationFor(message).add(message);
            save();
        }
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.messageStatusCallback;
                if (client.isConnected()) {
                    message.setStatus(EMMessage.Status.SUCCESS);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (callback != null) {
                        callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                    }
                }
            }
        });
    }

    public EMConversation getConversation(String id) {
        synchronized (this) {
            return conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (this) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (this) {
            boolean removed = conversations.remove(id) != null;
            save();
            return removed;
        }
    }

    /** Conversations are read when the user logs in, so there is nothing more to load. */
    public void loadAllConversations() {
    }

    public void importMessages(List<EMMessage> messages) {
        synchronized (this) {
            for (EMMessage message : messages) {
                conversationFor(message).add(message);
            }
            save();
        }
    }

    public void saveMessage(EMMessage message) {
        synchronized (this) {
            conversationFor(message).add(message);
            save();
        }
    }

    /**
     * Copies remoteUrl (a local path or file: URL) or fetches it (http/https, with the given
     * headers) to localPath, then reports to callback from a background thread.
     */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers,
                             final EMCallBack callback) {
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in;
                    if (remoteUrl.startsWith("http://") || remoteUrl.startsWith("https://")) {
                        HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                        if (connection.getResponseCode() / 100 != 2) {
                            throw new java.io.IOException("HTTP " + connection.getResponseCode());
                        }
                        in = connection.getInputStream();
                    } else if (remoteUrl.startsWith("file:")) {
                        in = new FileInputStream(new File(new java.net.URI(remoteUrl)));
                    } else {
                        in = new FileInputStream(remoteUrl);
                    }
                    OutputStream out = new FileOutputStream(localPath);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    new File(localPath).delete();
                    callback.onError(EMError.FILE_DOWNLOAD_FAILED, e.toString());
                }
            }
        });
    }

    /**
     * Plays the other side: a text message from the user {@code from} to the logged-in user, with
     * the given attributes (may be null), is stored and handed to the message listeners from a
     * background thread. Returns the message.
     */
    public EMMessage deliverIncomingMessage(String from, String text, Map<String, String> attributes) {
        final EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
        message.from = from;
        message.to = client.getCurrentUser();
        message.body = new EMTextMessageBody(text);
        message.status = EMMessage.Status.SUCCESS;
        if (attributes != null) {
            message.attributes.putAll(attributes);
        }
        saveMessage(message);
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> messages = new ArrayList<>(Collections.singletonList(message));
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
        return message;
    }

    /** Group messages belong to the group; others to the peer, whichever way they went. */
    private EMConversation conversationFor(EMMessage message) {
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        String id = group || message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        return getConversation(id, group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat, true);
    }

    /** Replaces the store with the saved conversations of user, or empties it for null. */
    synchronized void load(String user) {
        conversations = new LinkedHashMap<>();
        File file = storeFile(user);
        if (file != null && file.exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                try {
                    conversations = (LinkedHashMap<String, EMConversation>) in.readObject();
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void save() {
        File file = storeFile(client.getCurrentUser());
        if (file == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(conversations);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private File storeFile(String user) {
        if (user == null || client.getContext() == null) {
            return null;
        }
        return new File(client.getContext().getFilesDir(), "hyphenate/" + user + "/conversations.ser");
    }
}
