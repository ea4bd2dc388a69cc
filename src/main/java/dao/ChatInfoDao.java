/*
 * Maps ChatInfo objects to rows of the CHAT_INFO table of 14 columns: an INTEGER primary key _id,
 * TEXT columns for the chat names, login, avatar, message text and time, three nullable INTEGER
 * columns for the Integer fields, and PRIORITY as INTEGER NOT NULL. Writes go through the two
 * bindValues overloads, which fill statement slots 1 to 14 in ordinal order. Reads go through
 * readKey and the two readEntity methods, which take column offset+ordinal from a cursor. Every
 * column except PRIORITY can be null, and each null check is mirrored on both the write and the
 * read side.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.ChatInfo;

// Written in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "CHAT_INFO".
*/
public class ChatInfoDao extends AbstractDao<ChatInfo, Long> {

    public static final String TABLENAME = "CHAT_INFO";

    /**
     * Properties of entity ChatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 define the column order. A new property must get the next ordinal and
         * be added in the same place to createTable, to both bindValues overloads and to both
         * readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatType = new Property(1, String.class, "ChatType", false, "CHAT_TYPE");
        public final static Property ChatUsername = new Property(2, String.class, "ChatUsername", false, "CHAT_USERNAME");
        public final static Property ChatNickname = new Property(3, String.class, "ChatNickname", false, "CHAT_NICKNAME");
        public final static Property ChatTruename = new Property(4, String.class, "ChatTruename", false, "CHAT_TRUENAME");
        public final static Property ChatAvatar = new Property(5, String.class, "ChatAvatar", false, "CHAT_AVATAR");
        public final static Property ChatLoginName = new Property(6, String.class, "ChatLoginName", false, "CHAT_LOGIN_NAME");
        public final static Property ChatLoginId = new Property(7, String.class, "ChatLoginId", false, "CHAT_LOGIN_ID");
        public final static Property TextMessage = new Property(8, String.class, "textMessage", false, "TEXT_MESSAGE");
        /**
         * isGroupChat, chatSource and newCount use the boxed Integer type, so they can be null,
         * and their columns allow NULL.
         */
        public final static Property IsGroupChat = new Property(9, Integer.class, "isGroupChat", false, "IS_GROUP_CHAT");
        public final static Property ChatSource = new Property(10, Integer.class, "chatSource", false, "CHAT_SOURCE");
        public final static Property NewCount = new Property(11, Integer.class, "newCount", false, "NEW_COUNT");
        public final static Property ChatTime = new Property(12, String.class, "ChatTime", false, "CHAT_TIME");
        /**
         * Priority is the only primitive field, so it is the only column declared NOT NULL.
         */
        public final static Property Priority = new Property(13, int.class, "Priority", false, "PRIORITY");
    }


    public ChatInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling createTable on every start leaves an existing table and its
        // rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CHAT_TIME is stored as TEXT, so its values sort and compare as strings, not as numbers.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAT_TYPE\" TEXT," + // 1: ChatType
                "\"CHAT_USERNAME\" TEXT," + // 2: ChatUsername
                "\"CHAT_NICKNAME\" TEXT," + // 3: ChatNickname
                "\"CHAT_TRUENAME\" TEXT," + // 4: ChatTruename
                "\"CHAT_AVATAR\" TEXT," + // 5: ChatAvatar
                "\"CHAT_LOGIN_NAME\" TEXT," + // 6: ChatLoginName
                "\"CHAT_LOGIN_ID\" TEXT," + // 7: ChatLoginId
                "\"TEXT_MESSAGE\" TEXT," + // 8: textMessage
                "\"IS_GROUP_CHAT\" INTEGER," + // 9: isGroupChat
                "\"CHAT_SOURCE\" INTEGER," + // 10: chatSource
                "\"NEW_COUNT\" INTEGER," + // 11: newCount
                "\"CHAT_TIME\" TEXT," + // 12: ChatTime
                "\"PRIORITY\" INTEGER NOT NULL);"); // 13: Priority
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every row in it. Without ifExists, dropping a missing table makes
        // execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatInfo entity) {
        // Clearing first matters because the statement is reused across entities. Without it, a
        // null field would keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are ordinal+1, so id at ordinal 0 binds to slot 1. A null id leaves _id
            // unbound, and SQLite picks the row id.
            stmt.bindLong(1, id);
        }
 
        String ChatType = entity.getChatType();
        if (ChatType != null) {
            // Each String field is bound only when it is non-null. A null field stays unbound
            // after the clear and is stored as NULL.
            stmt.bindString(2, ChatType);
        }
 
        String ChatUsername = entity.getChatUsername();
        if (ChatUsername != null) {
            stmt.bindString(3, ChatUsername);
        }
 
        String ChatNickname = entity.getChatNickname();
        if (ChatNickname != null) {
            stmt.bindString(4, ChatNickname);
        }
 
        String ChatTruename = entity.getChatTruename();
        if (ChatTruename != null) {
            stmt.bindString(5, ChatTruename);
        }
 
        String ChatAvatar = entity.getChatAvatar();
        if (ChatAvatar != null) {
            stmt.bindString(6, ChatAvatar);
        }
 
        String ChatLoginName = entity.getChatLoginName();
        if (ChatLoginName != null) {
            stmt.bindString(7, ChatLoginName);
        }
 
        String ChatLoginId = entity.getChatLoginId();
        if (ChatLoginId != null) {
            stmt.bindString(8, ChatLoginId);
        }
 
        String textMessage = entity.getTextMessage();
        if (textMessage != null) {
            // textMessage is an ordinary TEXT column with no length limit, so long messages are
            // stored whole.
            stmt.bindString(9, textMessage);
        }
 
        Integer isGroupChat = entity.getIsGroupChat();
        if (isGroupChat != null) {
            // The Integer is unboxed and widened to long for bindLong. A null skips the bind and
            // stores NULL, not 0.
            stmt.bindLong(10, isGroupChat);
        }
 
        Integer chatSource = entity.getChatSource();
        if (chatSource != null) {
            stmt.bindLong(11, chatSource);
        }
 
        Integer newCount = entity.getNewCount();
        if (newCount != null) {
            // newCount follows the same rule: 5 is stored as 5, and null is stored as NULL.
            stmt.bindLong(12, newCount);
        }
 
        String ChatTime = entity.getChatTime();
        if (ChatTime != null) {
            stmt.bindString(13, ChatTime);
        }
        // Priority is bound without a check, because a primitive always has a value. An unset
        // priority is stored as 0.
        stmt.bindLong(14, entity.getPriority());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatInfo entity) {
        // This SQLiteStatement overload must bind exactly the same slots as the DatabaseStatement
        // one. If the two differ, rows come out different depending on which statement type the
        // base class uses.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ChatType = entity.getChatType();
        if (ChatType != null) {
            // Slot 2 is CHAT_TYPE, ordinal 1 plus one, as in the overload above.
            stmt.bindString(2, ChatType);
        }
 
        String ChatUsername = entity.getChatUsername();
        if (ChatUsername != null) {
            stmt.bindString(3, ChatUsername);
        }
 
        String ChatNickname = entity.getChatNickname();
        if (ChatNickname != null) {
            stmt.bindString(4, ChatNickname);
        }
 
        String ChatTruename = entity.getChatTruename();
        if (ChatTruename != null) {
            stmt.bindString(5, ChatTruename);
        }
 
        String ChatAvatar = entity.getChatAvatar();
        if (ChatAvatar != null) {
            stmt.bindString(6, ChatAvatar);
        }
 
        String ChatLoginName = entity.getChatLoginName();
        if (ChatLoginName != null) {
            stmt.bindString(7, ChatLoginName);
        }
 
        String ChatLoginId = entity.getChatLoginId();
        if (ChatLoginId != null) {
            stmt.bindString(8, ChatLoginId);
        }
 
        String textMessage = entity.getTextMessage();
        if (textMessage != null) {
            stmt.bindString(9, textMessage);
        }
 
        Integer isGroupChat = entity.getIsGroupChat();
        if (isGroupChat != null) {
            // Null checks here must match the other overload, so both write NULL for the same
            // missing fields.
            stmt.bindLong(10, isGroupChat);
        }
 
        Integer chatSource = entity.getChatSource();
        if (chatSource != null) {
            stmt.bindLong(11, chatSource);
        }
 
        Integer newCount = entity.getNewCount();
        if (newCount != null) {
            stmt.bindLong(12, newCount);
        }
 
        String ChatTime = entity.getChatTime();
        if (ChatTime != null) {
            stmt.bindString(13, ChatTime);
        }
        // Slot 14 is the last column, PRIORITY, which is always bound.
        stmt.bindLong(14, entity.getPriority());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChatInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the ordinals. For example, isGroupChat is read at
        // offset + 9, and with offset 0 that is the tenth column.
        ChatInfo entity = new ChatInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ChatType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ChatUsername
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ChatNickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ChatTruename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ChatAvatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ChatLoginName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ChatLoginId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // textMessage
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isGroupChat
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // chatSource
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // newCount
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ChatTime
            cursor.getInt(offset + 13) // Priority
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatTruename(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatLoginName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatLoginId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTextMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The Integer columns use isNull before getInt, so a NULL stays null instead of becoming a
        // number.
        entity.setIsGroupChat(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setChatSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNewCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setChatTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Priority is read with getInt and no null check, relying on its NOT NULL column.
        entity.setPriority(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ChatInfo entity, long rowId) {
        // The entity receives the row id SQLite assigned, so later updates and deletes can find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChatInfo entity) {
        // A null entity returns a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatInfo entity) {
        // This reads from entity directly, so it must not be null. A null id means the entity has
        // no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows stored CHAT_INFO rows to be updated from changed entities.
        return true;
    }
    
}
