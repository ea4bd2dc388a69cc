/*
 * Schema entry point for version 3 of a greenDAO-managed SQLite database. Static helpers create or
 * drop the tables of the same 28 DAO classes. OpenHelper builds every table when a database is
 * first created, and DevOpenHelper rebuilds them on upgrade. A DaoMaster instance wraps an open
 * database, registers those 28 DAO classes, and hands out DaoSession objects that share its
 * database and DAO config map. A new entity DAO must be added to all three lists to stay
 * consistent.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers give this number to the SQLite helper as the database version. Raising it
     * makes an existing database go through onUpgrade, which in DevOpenHelper empties every table.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag goes unchanged to every DAO. onCreate passes false because a
        // freshly created database has no tables yet.
        AcceptanceProcessDao.createTable(db, ifNotExists);
        AuthsDao.createTable(db, ifNotExists);
        ChatInfoDao.createTable(db, ifNotExists);
        CityListDao.createTable(db, ifNotExists);
        ComplainStatusDao.createTable(db, ifNotExists);
        ComplainTypeDao.createTable(db, ifNotExists);
        CustomerRankDao.createTable(db, ifNotExists);
        EffectImageTagDao.createTable(db, ifNotExists);
        HouseStatusDao.createTable(db, ifNotExists);
        HouseTypeDao.createTable(db, ifNotExists);
        IntentionProcessDao.createTable(db, ifNotExists);
        IsCompleteDao.createTable(db, ifNotExists);
        IsSignDao.createTable(db, ifNotExists);
        JobAgeDao.createTable(db, ifNotExists);
        OrderRankDao.createTable(db, ifNotExists);
        OrderWayDao.createTable(db, ifNotExists);
        PriceWidendeDao.createTable(db, ifNotExists);
        QuestionTypeDao.createTable(db, ifNotExists);
        RenovationStyleDao.createTable(db, ifNotExists);
        SearchDao.createTable(db, ifNotExists);
        SexDao.createTable(db, ifNotExists);
        SignProcessDao.createTable(db, ifNotExists);
        SourceDao.createTable(db, ifNotExists);
        StatisticsDateDao.createTable(db, ifNotExists);
        StatisticsTypeDao.createTable(db, ifNotExists);
        SubAuthSDao.createTable(db, ifNotExists);
        IntentionProcessOrderDao.createTable(db, ifNotExists);
        SignProcessOrderDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists goes to each DAO. onUpgrade passes true, so a table absent from the old schema
        // does not break the drop sequence.
        AcceptanceProcessDao.dropTable(db, ifExists);
        AuthsDao.dropTable(db, ifExists);
        ChatInfoDao.dropTable(db, ifExists);
        CityListDao.dropTable(db, ifExists);
        ComplainStatusDao.dropTable(db, ifExists);
        ComplainTypeDao.dropTable(db, ifExists);
        CustomerRankDao.dropTable(db, ifExists);
        EffectImageTagDao.dropTable(db, ifExists);
        HouseStatusDao.dropTable(db, ifExists);
        HouseTypeDao.dropTable(db, ifExists);
        IntentionProcessDao.dropTable(db, ifExists);
        IsCompleteDao.dropTable(db, ifExists);
        IsSignDao.dropTable(db, ifExists);
        JobAgeDao.dropTable(db, ifExists);
        OrderRankDao.dropTable(db, ifExists);
        OrderWayDao.dropTable(db, ifExists);
        PriceWidendeDao.dropTable(db, ifExists);
        QuestionTypeDao.dropTable(db, ifExists);
        RenovationStyleDao.dropTable(db, ifExists);
        SearchDao.dropTable(db, ifExists);
        SexDao.dropTable(db, ifExists);
        SignProcessDao.dropTable(db, ifExists);
        SourceDao.dropTable(db, ifExists);
        StatisticsDateDao.dropTable(db, ifExists);
        StatisticsTypeDao.dropTable(db, ifExists);
        SubAuthSDao.dropTable(db, ifExists);
        IntentionProcessOrderDao.dropTable(db, ifExists);
        SignProcessOrderDao.dropTable(db, ifExists);
    }

    /**
     * Base helper that fixes the version to SCHEMA_VERSION and builds the full schema on first
     * creation. It does not override onUpgrade itself.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Also called by DevOpenHelper right after all tables are dropped, so passing false
            // meets no existing table on either path.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // Dropping must come before onCreate: onCreate creates with ifNotExists false, so
            // tables still present would clash. Opening a version 2 database logs "from version 2
            // to 3" and leaves all 28 tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * One-call path. Each call builds a new DevOpenHelper and DaoMaster, so a version mismatch on
     * disk wipes stored rows. It returns a session with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android SQLiteDatabase in greenDAO's StandardDatabase and continues in the
        // Database constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and version. Each registerDaoClass call then adds a
        // DAO configuration to daoConfigMap, which every session created below receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AcceptanceProcessDao.class);
        registerDaoClass(AuthsDao.class);
        registerDaoClass(ChatInfoDao.class);
        registerDaoClass(CityListDao.class);
        registerDaoClass(ComplainStatusDao.class);
        registerDaoClass(ComplainTypeDao.class);
        registerDaoClass(CustomerRankDao.class);
        registerDaoClass(EffectImageTagDao.class);
        registerDaoClass(HouseStatusDao.class);
        registerDaoClass(HouseTypeDao.class);
        registerDaoClass(IntentionProcessDao.class);
        registerDaoClass(IsCompleteDao.class);
        registerDaoClass(IsSignDao.class);
        registerDaoClass(JobAgeDao.class);
        registerDaoClass(OrderRankDao.class);
        registerDaoClass(OrderWayDao.class);
        registerDaoClass(PriceWidendeDao.class);
        registerDaoClass(QuestionTypeDao.class);
        registerDaoClass(RenovationStyleDao.class);
        registerDaoClass(SearchDao.class);
        registerDaoClass(SexDao.class);
        registerDaoClass(SignProcessDao.class);
        registerDaoClass(SourceDao.class);
        registerDaoClass(StatisticsDateDao.class);
        registerDaoClass(StatisticsTypeDao.class);
        registerDaoClass(SubAuthSDao.class);
        registerDaoClass(IntentionProcessOrderDao.class);
        registerDaoClass(SignProcessOrderDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses Session scope, so entities loaded through it are cached and
        // reused by key for as long as that session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example None to get fresh entity objects on
        // every load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
