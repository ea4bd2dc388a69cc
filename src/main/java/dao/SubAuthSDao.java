/*
 * Maps SubAuthS objects onto the ten-column SUB_AUTH_S table for the greenDAO AbstractDao base
 * class, which calls these methods when it writes, loads or refreshes entities. The Long key sits
 * in _id, three other fields are TEXT and six are Integer fields stored as INTEGER. Every field is
 * nullable: bindValues leaves null fields as SQL NULL, and the read methods turn NULL cells back
 * into Java nulls, so null and zero stay distinct. When a field is added, the column order shared
 * by the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * stay identical.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.SubAuthS;

// Written in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "SUB_AUTH_S".
*/
public class SubAuthSDao extends AbstractDao<SubAuthS, Long> {

    public static final String TABLENAME = "SUB_AUTH_S";

    /**
     * Properties of entity SubAuthS.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 9 and equal the cursor offset and, plus one, the bind index:
         * MinImageCount at ordinal 9 is read at offset+9 and bound at 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AuthName = new Property(1, String.class, "AuthName", false, "AUTH_NAME");
        public final static Property ConstCode = new Property(2, String.class, "ConstCode", false, "CONST_CODE");
        public final static Property OnlyView = new Property(3, Integer.class, "OnlyView", false, "ONLY_VIEW");
        /**
         * roleid and subauthid keep their lower-case Java names while their columns are ROLEID and
         * SUBAUTHID; the camel-case names gain underscores, as ExStr becomes EX_STR.
         */
        public final static Property Roleid = new Property(4, Integer.class, "roleid", false, "ROLEID");
        public final static Property ExStr = new Property(5, String.class, "ExStr", false, "EX_STR");
        public final static Property Subauthid = new Property(6, Integer.class, "subauthid", false, "SUBAUTHID");
        public final static Property ExInt = new Property(7, Integer.class, "ExInt", false, "EX_INT");
        public final static Property MinTextLength = new Property(8, Integer.class, "MinTextLength", false, "MIN_TEXT_LENGTH");
        public final static Property MinImageCount = new Property(9, Integer.class, "MinImageCount", false, "MIN_IMAGE_COUNT");
    }


    public SubAuthSDao(DaoConfig config) {
        super(config);
    }
    
    public SubAuthSDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Integer properties are declared INTEGER and String properties TEXT, and no column other
        // than _id carries a constraint, so duplicates and NULLs are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SUB_AUTH_S\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AUTH_NAME\" TEXT," + // 1: AuthName
                "\"CONST_CODE\" TEXT," + // 2: ConstCode
                "\"ONLY_VIEW\" INTEGER," + // 3: OnlyView
                "\"ROLEID\" INTEGER," + // 4: roleid
                "\"EX_STR\" TEXT," + // 5: ExStr
                "\"SUBAUTHID\" INTEGER," + // 6: subauthid
                "\"EX_INT\" INTEGER," + // 7: ExInt
                "\"MIN_TEXT_LENGTH\" INTEGER," + // 8: MinTextLength
                "\"MIN_IMAGE_COUNT\" INTEGER);"); // 9: MinImageCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUB_AUTH_S\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubAuthS entity) {
        // The reset matters with ten optional fields: any field null for this entity but set for
        // the previous one would otherwise keep the old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String AuthName = entity.getAuthName();
        if (AuthName != null) {
            stmt.bindString(2, AuthName);
        }
 
        String ConstCode = entity.getConstCode();
        if (ConstCode != null) {
            stmt.bindString(3, ConstCode);
        }
 
        Integer OnlyView = entity.getOnlyView();
        if (OnlyView != null) {
            // The Integer is widened to long for bindLong; for example OnlyView 1 binds as 1L at
            // index 4 and is stored as INTEGER.
            stmt.bindLong(4, OnlyView);
        }
 
        Integer roleid = entity.getRoleid();
        if (roleid != null) {
            stmt.bindLong(5, roleid);
        }
 
        String ExStr = entity.getExStr();
        if (ExStr != null) {
            stmt.bindString(6, ExStr);
        }
 
        Integer subauthid = entity.getSubauthid();
        if (subauthid != null) {
            stmt.bindLong(7, subauthid);
        }
 
        Integer ExInt = entity.getExInt();
        if (ExInt != null) {
            stmt.bindLong(8, ExInt);
        }
 
        Integer MinTextLength = entity.getMinTextLength();
        if (MinTextLength != null) {
            stmt.bindLong(9, MinTextLength);
        }
 
        Integer MinImageCount = entity.getMinImageCount();
        if (MinImageCount != null) {
            // Last parameter, index 10, matching the ten columns in the CREATE TABLE statement.
            stmt.bindLong(10, MinImageCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubAuthS entity) {
        // Same field order as the DatabaseStatement overload above; a new column must be added to
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String AuthName = entity.getAuthName();
        if (AuthName != null) {
            stmt.bindString(2, AuthName);
        }
 
        String ConstCode = entity.getConstCode();
        if (ConstCode != null) {
            stmt.bindString(3, ConstCode);
        }
 
        Integer OnlyView = entity.getOnlyView();
        if (OnlyView != null) {
            stmt.bindLong(4, OnlyView);
        }
 
        Integer roleid = entity.getRoleid();
        if (roleid != null) {
            stmt.bindLong(5, roleid);
        }
 
        String ExStr = entity.getExStr();
        if (ExStr != null) {
            stmt.bindString(6, ExStr);
        }
 
        Integer subauthid = entity.getSubauthid();
        if (subauthid != null) {
            stmt.bindLong(7, subauthid);
        }
 
        Integer ExInt = entity.getExInt();
        if (ExInt != null) {
            stmt.bindLong(8, ExInt);
        }
 
        Integer MinTextLength = entity.getMinTextLength();
        if (MinTextLength != null) {
            stmt.bindLong(9, MinTextLength);
        }
 
        Integer MinImageCount = entity.getMinImageCount();
        if (MinImageCount != null) {
            stmt.bindLong(10, MinImageCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubAuthS readEntity(Cursor cursor, int offset) {
        // Reads columns in ordinal order into the ten-argument constructor, using getInt for the
        // Integer fields; with offset 0, MinTextLength comes from column 8.
        SubAuthS entity = new SubAuthS( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AuthName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ConstCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // OnlyView
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // roleid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ExStr
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // subauthid
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ExInt
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // MinTextLength
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // MinImageCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubAuthS entity, int offset) {
        // Overwrites every field of an existing object, including nulling fields whose cells are
        // NULL, so no stale value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConstCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOnlyView(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRoleid(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubauthid(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setExInt(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMinTextLength(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMinImageCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubAuthS entity, long rowId) {
        // Stores the assigned rowid as the entity's key so a later update or delete targets this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubAuthS entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubAuthS entity) {
        // Returns false for an object not yet inserted, since its id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to set the key and refill fields on an existing SubAuthS.
        return true;
    }
    
}
