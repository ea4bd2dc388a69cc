/*
 * Stores bean.CityList objects in the SQLite table CITY_LIST for greenDAO's AbstractDao, which
 * calls the bind and read methods here whenever it inserts, updates or loads rows. bindValues
 * copies the four entity fields into statement parameters 1 to 4. readEntity and readKey rebuild
 * an entity or its key from a cursor row, and updateKeyAfterInsert writes the new row id back into
 * the entity. Column order in createTable, Property ordinals, bind indexes and cursor offsets are
 * all positional and must change together.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import bean.CityList;

// Written in the form greenDAO 3.2.2 generates.
/** 
 * DAO for table "CITY_LIST".
*/
public class CityListDao extends AbstractDao<CityList, Long> {

    public static final String TABLENAME = "CITY_LIST";

    /**
     * Properties of entity CityList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag make id the key, and its Java name id is stored
         * in column _id; the other three keep their names in upper case, matching createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cityid = new Property(1, String.class, "Cityid", false, "CITYID");
        public final static Property Cityname = new Property(2, String.class, "Cityname", false, "CITYNAME");
        public final static Property Code = new Property(3, String.class, "Code", false, "CODE");
    }


    public CityListDao(DaoConfig config) {
        super(config);
    }
    
    public CityListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CITY_LIST" (...), so a
        // second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITYID\" TEXT," + // 1: Cityid
                "\"CITYNAME\" TEXT," + // 2: Cityname
                "\"CODE\" TEXT);"); // 3: Code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CityList entity) {
        // The statement is reused across entities, so clearing first makes every field skipped
        // below as null bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a row id for the INTEGER
        // PRIMARY KEY and updateKeyAfterInsert copies it into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Cityid = entity.getCityid();
        if (Cityid != null) {
            stmt.bindString(2, Cityid);
        }
 
        String Cityname = entity.getCityname();
        if (Cityname != null) {
            stmt.bindString(3, Cityname);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(4, Code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Cityid = entity.getCityid();
        if (Cityid != null) {
            stmt.bindString(2, Cityid);
        }
 
        String Cityname = entity.getCityname();
        if (Cityname != null) {
            stmt.bindString(3, Cityname);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(4, Code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, 0 for a plain query of
        // this table; a NULL _id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CityList readEntity(Cursor cursor, int offset) {
        CityList entity = new CityList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Cityid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Cityname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityList entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityList entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
