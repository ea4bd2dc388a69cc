package helper;

import com.sysanex.decoration.MyApplication;

import dao.DaoMaster;
import dao.DaoSession;

/**
 * Opens the app's greenDAO database once and hands out its session. init must run after
 * MyApplication has set its context; getDaoSession returns null before that.
 */
public class DatabaseLoader {
    private static final String DATABASE_NAME = "decoration.db";

    private static DaoSession daoSession;

    public static void init() {
        daoSession = DaoMaster.newDevSession(MyApplication.getContext(), DATABASE_NAME);
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
