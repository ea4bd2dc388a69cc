/*
 * Stores the chat list for the signed-in user: one ChatInfo row per conversation partner, tagged
 * with the current user's passid as ChatLoginId. Most lookups go through getChatInfo, which finds
 * the row for a chat user name under that login. The Updata methods load that row, change one
 * field and write it back, doing nothing when no row exists. getAllData and UnReadMsgCount read
 * only the current login's rows, while getTotalCount and deleteAll act on the whole table.
 * initializeStickMsg seeds the two pinned rows for system messages and notices.
 */
package helper;

import android.text.TextUtils;

import bean.ChatInfo;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.chat.ChatConstant;

import dao.ChatInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;

public class ChatInfoDaoHelper implements THDaoHelperInterface{
    /**
     * Created by the first getInstance call and shared by every later one.
     */
    private static ChatInfoDaoHelper instance;
    private ChatInfoDao chatInfoDao;

    /**
     * If fetching the DAO throws, chatInfoDao stays null. The methods that check it then do
     * nothing or return a default, while the others throw NullPointerException.
     */
    private ChatInfoDaoHelper() {
        try {
            chatInfoDao = DatabaseLoader.getDaoSession().getChatInfoDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ChatInfoDaoHelper getInstance() {
        if (instance == null) {
            instance = new ChatInfoDaoHelper();
        }
        return instance;
    }
    @Override
    public <T> void addData(T data) {
        // Accepts any type but casts it to ChatInfo, so any other object fails with
        // ClassCastException. An existing row with the same key is replaced.
        if (chatInfoDao!= null && data != null){
            chatInfoDao.insertOrReplace((ChatInfo)data);
        }
    }

    /**
     * 更新聊天记录的未读数量
     * @param ChatUsername
     */
    public void UpdataNewCount(String ChatUsername){
        // Adds one to the stored unread count, e.g. 3 becomes 4. The change is written with
        // update, which matches the row by its key.
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            int currentCount = selfInfo.getNewCount();
            selfInfo.setNewCount(currentCount+1);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 更新消息内容
     * @param ChatUsername
     * @param Content
     */
    public void UpdataContent(String ChatUsername, String Content){
        // Like every Updata method, this is a read-modify-write of the row from getChatInfo. A
        // chat with no row is left without one rather than created.
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            selfInfo.setTextMessage(Content);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 更新消息类型
     * @param ChatUsername
     * @param ChatType
     */
    public void UpdataChatType(String ChatUsername, String ChatType){
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            selfInfo.setChatType(ChatType);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 更新聊天消息时间
     * @param ChatUsername
     * @param ChatTime
     */
    public void UpdataChatTime(String ChatUsername, String ChatTime){
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            selfInfo.setChatTime(ChatTime);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 更新头像
     * @param ChatUsername
     */
    public void UpdataAvatar(String ChatUsername, String Avatar){
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            selfInfo.setChatAvatar(Avatar);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 更新昵称
     * @param ChatUsername
     * @param ChatTrueName
     */
    public void UpdataChatTrueName(String ChatUsername, String ChatTrueName){
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        if (selfInfo != null){
            selfInfo.setChatTruename(ChatTrueName);
            chatInfoDao.update(selfInfo);
        }
    }

    /**
     * 重置当前记录 未读数量
     * @param ChatUsername
     */
    public Observable<ChatInfo> ResetNewCount(String ChatUsername){
        // The count is zeroed on the loaded entity at once, but the database write comes from the
        // returned Observable. Null is returned when the chat has no row, so callers must check
        // before subscribing.
        ChatInfo selfInfo = getChatInfo(ChatUsername);
        Observable<ChatInfo> updatecount = null;
        if (selfInfo != null){
            selfInfo.setNewCount(0);
            updatecount = chatInfoDao.rx().update(selfInfo);
        }
        return updatecount;

    }

    /**
     * 插入聊天
     * @param chatInfo
     */
    public void InsertChatInfo(ChatInfo chatInfo){
        // A plain insert, unlike addData, so a row whose primary key already exists is rejected
        // and the call throws.
        chatInfoDao.insert(chatInfo);
    }

    /**
     * 查询所有聊天信息列表中的未读数量相加
     * @return
     */
    public int UnReadMsgCount(){
        int MsgCount = 0;
        QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
        // Counts only the current login's rows; for example, rows holding 2, 0 and 5 unread give
        // 7.
        QueryBuilder<ChatInfo> datas = qb.where(ChatInfoDao.Properties.ChatLoginId
                .eq(MyApplication.getSelf().getUserInfo().getPassid()));
        // Each datas.list() call runs the query again. When there are no rows the result stays 0.
        if (datas != null && datas.list() != null && datas.list().size() >0){
            List<ChatInfo> infos = datas.list();
            for (ChatInfo chatinfo:infos){
                MsgCount += chatinfo.getNewCount();
            }
        } else {
            MsgCount = 0;
        }


        return MsgCount;
    }

    /**
     * 获得某个用户的聊天记录
     * @param ChatUsername
     * @return
     */
    public ChatInfo getChatInfo(String ChatUsername){
        ChatInfo datas = null;
        QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
        // Both conditions must hold, so the same chat user name under another login is not found.
        // When several rows match, the first one returned is used.
        QueryBuilder<ChatInfo> qbb = qb.where(ChatInfoDao.Properties.ChatUsername.eq(ChatUsername),
                ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getSelf().getUserInfo().getPassid()));
        if (qbb != null){
            List<ChatInfo> chatinfos = qbb.list();
            if (chatinfos != null && chatinfos.size() >0){
                datas = chatinfos.get(0);
            }
        }

        return datas;
    }

    /**
     * 查询是否存在此消息记录
     * @param ChatUsername
     * @return
     */
    public boolean IsChatexist(String ChatUsername){


        QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
        // Same filter as getChatInfo, reporting only whether any row matches.
        QueryBuilder<ChatInfo> qbb = qb.where(ChatInfoDao.Properties.ChatUsername.eq(ChatUsername),
                ChatInfoDao.Properties.ChatLoginId.eq(MyApplication.getSelf().getUserInfo().getPassid()));
        List<ChatInfo> chatinfos = qbb.list();
        return  chatinfos != null && chatinfos.size() >0;


    }

    public void deleteData(String key) {
        // Finds the record by chat user name for the current login, not by Id. Does nothing when
        // there is none.
        ChatInfo selfInfo = getChatInfo(key);
        if (selfInfo != null){
            chatInfoDao.delete(selfInfo);
        }
    }

    @Override
    public List getAllData() {
        List datas = null;
        if (chatInfoDao != null){
            QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
            // Sorted by Priority, then by ChatTime, both descending, so the system message row
            // (priority 2) comes before the notice row (priority 1). ChatTime is stored as a
            // String, so ties are broken in text order.
            QueryBuilder<ChatInfo> qbb = qb.where(ChatInfoDao.Properties.ChatLoginId
                    .eq(MyApplication.getSelf().getUserInfo().getPassid()))
                    .orderDesc(ChatInfoDao.Properties.Priority, ChatInfoDao.Properties.ChatTime);
            if (qbb != null && qbb.list() != null) {
                datas = qbb.list();
            }
        }
        // Null when the DAO is missing; otherwise the list, which may be empty.
        return datas;
    }

    @Override
    public boolean hasKey(String key) {
        boolean have = false;
        if (chatInfoDao != null && !TextUtils.isEmpty(key)){
            QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
            // Matches on Id, while deleteData and the Updata methods match on chat user name. An
            // empty or null key returns false without running a query.
            qb.where(ChatInfoDao.Properties.Id.eq(key));
            if (qb.buildCount().count() >0){
                have = true;
            }
        }

        return have;
    }

    @Override
    public long getTotalCount() {
        long data = 0;

        if (chatInfoDao != null){
            QueryBuilder<ChatInfo> qb = chatInfoDao.queryBuilder();
            // Counts every row in the table across all logins, unlike getAllData.
            data = qb.buildCount().count();
        }
        return data;
    }

    @Override
    public void deleteAll() {
        if (chatInfoDao != null){
            // Removes the rows of every login, not just the current one.
            chatInfoDao.deleteAll();
        }
    }

    /*****************************************
     * 初始化系统消息和通知
     *****************************************/
    public Observable<Object[]> initializeStickMsg(){
        Observable<Object[]> result = null;
        if (chatInfoDao != null ) {
            //判断是否有 系统消息 和 通知 记录
            if (!IsChatexist("system_message") && !IsChatexist("admin_notice")){
                //设置 系统消息
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setChatLoginId(MyApplication.getSelf().getUserInfo().getPassid());
                chatInfo.setChatTruename("系统消息");
                chatInfo.setPriority(2);
                chatInfo.setChatType("system_message");
                chatInfo.setChatUsername("system_message");
                chatInfo.setIsGroupChat(ChatConstant.CHAT_SYSTEM_MESSAGE);
                chatInfo.setNewCount(0);
                chatInfo.setTextMessage("");

                //设置 通知
                ChatInfo chatInfoAdmin = new ChatInfo();
                chatInfoAdmin.setChatLoginId(MyApplication.getSelf().getUserInfo().getPassid());
                chatInfoAdmin.setChatTruename("通知");
                chatInfoAdmin.setPriority(1);
                chatInfoAdmin.setChatType("admin_notice");
                chatInfoAdmin.setChatUsername("admin_notice");
                chatInfoAdmin.setIsGroupChat(ChatConstant.CHAT_ADMIN_NOTICE);
                chatInfoAdmin.setNewCount(0);
                chatInfoAdmin.setTextMessage("");


                // Both rows go through one insertOrReplaceInTx on the Rx DAO, so the returned
                // Observable writes them together in a single transaction.
                result = chatInfoDao.rx().insertOrReplaceInTx(chatInfo,chatInfoAdmin);
            }
        }

        // Null when the DAO is missing or a pinned row already exists, so callers must check
        // before subscribing.
        return result;
    }
}
