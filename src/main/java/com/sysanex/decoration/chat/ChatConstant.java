/*
 * Shared constants for the chat code: type strings stored as a conversation's chat type,
 * conversation kind codes, message source codes, extension attribute keys read from messages, send
 * status values, intent extra keys and storage paths. ChatActivityAynchronizeTask and ChatHelper
 * read these to decide how each message is stored and shown.
 */
package com.sysanex.decoration.chat;

public class ChatConstant {
	// 所有消息类型
	public final static String CHAT_TEXT = "text";
	/**
	 * These strings are persisted as ChatInfo chat types, so changing one stops matching rows
	 * already stored with the old value.
	 */
	public final static String CHAT_IMAGE = "image";
	public final static String CHAT_VOICE = "voice";
	public final static String CHAT_VIDEO = "vidoe";

	public final static String CHAT_ROBOT = "item_robots";
	public final static String GROUP_USERNAME = "item_groups";
	public final static String CHAT_ROOM = "item_chatroom";
	public final static String NEW_FRIENDS_USERNAME = "item_new_friends";
	/**
	 * Used as a conversation name; together with ADMIN_NOTICE it makes text updates keep the
	 * conversation's stored chat type.
	 */
	public final static String SYSTEM_MESSAGE = "system_message";
	public final static String KEY_USERNAME = "username";

	/**
	 * 消息的种类 单聊  群聊 系统消息 管理员通知消息
	 */
	public final static Integer CHAT_SINGLE = 1;
	/**
	 * CHAT_SINGLE and CHAT_GROUP are the values written through setIsGroupChat; the boxed Integer
	 * type means callers unbox on comparison.
	 */
	public final static Integer CHAT_GROUP = 2;
	public final static Integer CHAT_SYSTEM_MESSAGE = 3;
	public final static Integer CHAT_ADMIN_NOTICE = 4;


	/**
	 * 消息来源
	 */
	public static String CHATSOURCE = "chatsource";
	/**
	 * Send is 1 and receive is 0; this value is stored as a conversation's chat source, and these
	 * fields are not final, so any code can reassign them.
	 */
	public static Integer CHATSOURCE_SEND = 1;
	public static Integer CHATSOURCE_RECEIVE = 0;
	/**
	 * Extension attribute keys read from each message: trueName supplies the display name and
	 * notification title, and chatAvatar supplies the avatar.
	 */
	public static String CHATSOURCE_TRUENAME = "trueName";
	public static String CHATSOURCE_CHATAVATAR = "chatAvatar";
	public static String CHATSOURCE_ORDERID = "OrderID";

	public static String CHAT_SENDSTATUS = "sendstatus";
	/**
	 * Send states are success 1, failure 0 and sending -1.
	 */
	public static int CHAT_SENDSTATUS_SUCCESS = 1;
	public static int CHAT_SENDSTATUS_FAILURE = 0;
	public static int CHAT_SENDSTATUS_SENDING = -1;
	
	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ACCOUNT_CONFLICT = "conflict";
	
	public final static String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	
	
	/********************* 表情 begin ********************/

	public final static String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
	public final static String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
	/**********************表情 end **********************/

	/********************* 视频、语音聊天 **********************/
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";
	
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	public static final String ADMIN_NOTICE = "admin_notice";

	/********************* 会话类型************************************/
	public static final String EXTRA_USER_ID = "userId";
	/**
	 * Extra keys used to pass a conversation's peer id and chat kind between screens.
	 */
	public static final String EXTRA_CHAT_TYPE = "chatType";

	/********************* 文件路径************************************/
	// sd卡根目录路径
	public static final String ROOT_DIR_PATH = "/nhousb";
	// 文件缓存路径
	public static final String ROOT_CACHE_DIR_PATH = "/nhousb/cache";
	// 图片缓存路径
	public static final String ROOT_PIC_PATH = "/nhousb/pic_cache";
	// 视频缓存路径
	public static final String ROOT_VIDEO_PATH = "/nhousb/video_cache";
	// 图片保存路径
	public static final String PIC_CACHE_DIR_PATH = "/nhousb/cache/pic_cache";
	// 缓存图片路径
	public static final String MM_PIC_CACHE_DIR_PATH = "/nhousb/cache/mm_pic_cache";
	// 缓存语音路径
	public static final String MM_VOICE_CACHE_DIR_PATH = "/nhousb/cache/mm_voice_cache";
	// 大图路径
	public static final String MM_PIC_LARGE_CACHE_DIR_PATH = "/nhousb/cache/mm_pic_cache/large";
	// 未读消息图片路径
	public static final String MM_PIC_CACHE_PATH = "/nhousb/pic_cache/mm_pic_cache";
	// 未读消息音频路径
	public static final String MM_VIDEO_CACHE_PATH = "/nhousb/video_cache/mm_voice_cache";
	// 缓存视频路径
	public static final String MM_VIDEO_CACHE_DIR_PATH = "/nhousb/cache/mm_video_cache";
	// 保存图片文件夹路径
	public static final String MM_PIC_SAVE_DIR_PATH = "/nhousb/cache/nhouseOA";

}
