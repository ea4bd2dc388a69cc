/*
 * Persists SignProcessOrder objects in the SIGN_PROCESS_ORDER table through the greenDAO
 * AbstractDao base class, which owns the statements and cursors and calls back here for the
 * entity-specific steps. The write path binds the three fields to numbered parameters. The read
 * path turns a cursor row, from a given offset, into a new or refreshed entity. The Long key in
 * _id ties the two together: it is set on insert and read back by getKey for later updates and
 * deletes.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.SignProcessOrder;

// Written in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "SIGN_PROCESS_ORDER".
*/
public class SignProcessOrderDao extends AbstractDao<SignProcessOrder, Long> {

    public static final String TABLENAME = "SIGN_PROCESS_ORDER";

    /**
     * Properties of entity SignProcessOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The text property ID lives in column ID while the key lives in _id; the Java getters
         * getID and getId differ only in case.
         */
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
    }


    public SignProcessOrderDao(DaoConfig config) {
        super(config);
    }
    
    public SignProcessOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Property classes: Long becomes INTEGER and String becomes TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGN_PROCESS_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"NAME\" TEXT);"); // 2: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGN_PROCESS_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SignProcessOrder entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            // Values are bound only when non-null, so an empty string is stored as an empty string
            // while null stays NULL.
            stmt.bindString(2, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SignProcessOrder entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key; with offset 0 it is column _id, and a NULL cell gives null rather
        // than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SignProcessOrder readEntity(Cursor cursor, int offset) {
        SignProcessOrder entity = new SignProcessOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SignProcessOrder entity, int offset) {
        // Refresh path: the offsets match the two-argument readEntity above, so both must change
        // together when columns are added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SignProcessOrder entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SignProcessOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SignProcessOrder entity) {
        // The entity must be non-null here; a freshly built object with no id returns false until
        // it is inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
