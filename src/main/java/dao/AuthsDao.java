/*
 * Maps Auths objects to rows of the AUTHS table. The table has an INTEGER primary key _id, three
 * nullable TEXT columns (NAME, CODE, DESCRIPTION) and four INTEGER NOT NULL columns for the int
 * fields. Both bindValues overloads fill statement slots 1 to 8 in ordinal order. readEntity
 * rebuilds an entity from cursor columns starting at a given offset, either as a new object or
 * into an existing one. updateKeyAfterInsert copies the assigned row id back into the entity, and
 * getKey and hasKey read it.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.Auths;

// Written in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "AUTHS".
*/
public class AuthsDao extends AbstractDao<Auths, Long> {

    public static final String TABLENAME = "AUTHS";

    /**
     * Properties of entity Auths.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 fix three things: the column order in createTable, slot ordinal+1 in
         * bindValues and cursor position offset+ordinal when reading. All three must change
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property Code = new Property(2, String.class, "Code", false, "CODE");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * The last four properties have the primitive type int, so they always carry a value. This
         * is why their columns are NOT NULL.
         */
        public final static Property WindowID = new Property(4, int.class, "WindowID", false, "WINDOW_ID");
        public final static Property MenuLogo = new Property(5, int.class, "MenuLogo", false, "MENU_LOGO");
        public final static Property IsRedDone = new Property(6, int.class, "IsRedDone", false, "IS_RED_DONE");
        public final static Property MessageCount = new Property(7, int.class, "MessageCount", false, "MESSAGE_COUNT");
    }


    public AuthsDao(DaoConfig config) {
        super(config);
    }
    
    public AuthsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating the table a second time has no effect instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WINDOW_ID, MENU_LOGO, IS_RED_DONE and MESSAGE_COUNT are NOT NULL to match the int
        // fields. An insert that left one unbound would be rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTHS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: Name
                "\"CODE\" TEXT," + // 2: Code
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"WINDOW_ID\" INTEGER NOT NULL," + // 4: WindowID
                "\"MENU_LOGO\" INTEGER NOT NULL," + // 5: MenuLogo
                "\"IS_RED_DONE\" INTEGER NOT NULL," + // 6: IsRedDone
                "\"MESSAGE_COUNT\" INTEGER NOT NULL);"); // 7: MessageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every row in it. ifExists decides whether a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTHS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Auths entity) {
        // Clearing first keeps values from a previously bound entity out of slots whose field is
        // now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns one. updateKeyAfterInsert then
            // copies it into the entity.
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        // The int fields are bound unconditionally because a primitive cannot be null. A field
        // that was never set binds 0, not NULL.
        stmt.bindLong(5, entity.getWindowID());
        stmt.bindLong(6, entity.getMenuLogo());
        stmt.bindLong(7, entity.getIsRedDone());
        stmt.bindLong(8, entity.getMessageCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Auths entity) {
        // This overload must stay in step with the DatabaseStatement version: same slots, same
        // order, same null checks.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(2, Name);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(3, Code);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
        stmt.bindLong(5, entity.getWindowID());
        stmt.bindLong(6, entity.getMenuLogo());
        stmt.bindLong(7, entity.getIsRedDone());
        stmt.bindLong(8, entity.getMessageCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0. A NULL there gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Auths readEntity(Cursor cursor, int offset) {
        // Text columns go through isNull, so NULL stays null. The four int columns are read with
        // getInt and no null check, relying on their NOT NULL constraint.
        Auths entity = new Auths( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.getInt(offset + 4), // WindowID
            cursor.getInt(offset + 5), // MenuLogo
            cursor.getInt(offset + 6), // IsRedDone
            cursor.getInt(offset + 7) // MessageCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Auths entity, int offset) {
        // Overwrites every field of the given entity, including the id, with the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // As in the constructor call, the int columns are read directly with getInt.
        entity.setWindowID(cursor.getInt(offset + 4));
        entity.setMenuLogo(cursor.getInt(offset + 5));
        entity.setIsRedDone(cursor.getInt(offset + 6));
        entity.setMessageCount(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Auths entity, long rowId) {
        // rowId is the id of the row just inserted, and it becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Auths entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Auths entity) {
        // The entity must not be null. A null id here means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing AUTHS rows to be updated through this DAO.
        return true;
    }
    
}
