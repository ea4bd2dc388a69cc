/*
 * Serializable data holder for one chat entry with fourteen fields: an id, a chat type, several
 * name strings, an avatar string, a login name and id, the latest text message, group and source
 * flags, a new-message count, a time string and a priority. Each getter returns its field
 * unchanged and each setter overwrites it. An instance is built either all at once through the
 * fourteen-argument constructor, or empty and then filled through setters.
 */
package bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class ChatInfo implements Serializable{
    private Long id;
    private String ChatType;
    private String ChatUsername;

    private String ChatNickname;

    private String ChatTruename;

    private String ChatAvatar;

    private String ChatLoginName;

    private String ChatLoginId;
    private String textMessage;
    /**
     * isGroupChat, chatSource and newCount are boxed Integers that stay null until set; unboxing
     * one of them into an int while it is null throws NullPointerException.
     */
    private Integer isGroupChat;
    private Integer chatSource;
    private Integer newCount;
    /**
     * The time is kept as a String, so comparing two ChatInfo times with compareTo orders them
     * character by character rather than by parsed time.
     */
    private String ChatTime;

    /**
     * Priority is the one primitive field, so it reads 0 rather than null on an instance made with
     * the no-arg constructor.
     */
    private int Priority;

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        this.Priority = priority;
    }

    public String getChatTime() {
        return ChatTime;
    }

    public void setChatTime(String chatTime) {
        this.ChatTime = chatTime;
    }

    public Integer getNewCount() {
        return newCount;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public Integer getChatSource() {
        return chatSource;
    }

    public void setChatSource(Integer chatSource) {
        this.chatSource = chatSource;
    }

    public Integer getIsGroupChat() {
        return isGroupChat;
    }

    public void setIsGroupChat(Integer isGroupChat) {
        this.isGroupChat = isGroupChat;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public String getChatLoginId() {
        return ChatLoginId;
    }

    public void setChatLoginId(String chatLoginId) {
        this.ChatLoginId = chatLoginId;
    }

    public String getChatLoginName() {
        return ChatLoginName;
    }

    public void setChatLoginName(String chatLoginName) {
        this.ChatLoginName = chatLoginName;
    }

    public String getChatAvatar() {
        return ChatAvatar;
    }

    public void setChatAvatar(String chatAvatar) {
        this.ChatAvatar = chatAvatar;
    }

    public String getChatTruename() {
        return ChatTruename;
    }

    public void setChatTruename(String chatTruename) {
        this.ChatTruename = chatTruename;
    }

    public String getChatNickname() {
        return ChatNickname;
    }

    public void setChatNickname(String chatNickname) {
        this.ChatNickname = chatNickname;
    }

    public String getChatUsername() {
        return ChatUsername;
    }

    public void setChatUsername(String chatUsername) {
        this.ChatUsername = chatUsername;
    }

    public String getChatType() {
        return ChatType;
    }

    public void setChatType(String chatType) {
        this.ChatType = chatType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and follow the field declaration order; eight of them in a row are
     * Strings, so swapping two of those compiles without error and silently stores the values in
     * the wrong fields.
     */
    public ChatInfo(Long id, String ChatType, String ChatUsername, String ChatNickname, String ChatTruename, String ChatAvatar, String ChatLoginName, String ChatLoginId, String textMessage, Integer isGroupChat, Integer chatSource, Integer newCount, String ChatTime, int Priority) {
        this.id = id;
        this.ChatType = ChatType;
        this.ChatUsername = ChatUsername;
        this.ChatNickname = ChatNickname;
        this.ChatTruename = ChatTruename;
        this.ChatAvatar = ChatAvatar;
        this.ChatLoginName = ChatLoginName;
        this.ChatLoginId = ChatLoginId;
        this.textMessage = textMessage;
        this.isGroupChat = isGroupChat;
        this.chatSource = chatSource;
        this.newCount = newCount;
        this.ChatTime = ChatTime;
        this.Priority = Priority;
    }

    /**
     * Leaves every reference field null and Priority at 0 until setters fill them.
     */
    public ChatInfo() {
    }

}
