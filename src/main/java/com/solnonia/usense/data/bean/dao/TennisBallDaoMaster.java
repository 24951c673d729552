/*
 * Manages the schema of the TennisBallBean table and hands out sessions over one open database.
 * The static helpers create, drop or update the table. The open helpers run them when Android
 * creates the database file or finds an older version in it. The version 1002 appears both in
 * BaseOpenHelper and in the master constructor, so the two must change together.
 */
package com.solnonia.usense.data.bean.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

class TennisBallDaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        TennisBallBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        TennisBallBeanDao.dropTable(db, ifExists);
    }

    /** update underlying database table using DAOs. */
    public static void update(SQLiteDatabase db) {
        TennisBallBeanDao.update(db);
    }

    abstract static class BaseOpenHelper extends SQLiteOpenHelper {

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // SQLiteOpenHelper compares 1002 with the version stored in the file. For a new file
            // it calls onCreate, and for a lower stored version it calls onUpgrade.
            super(context, name, factory, 1002);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // ifNotExists is false because a freshly created file cannot already hold the table.
            createAllTables(db, false);
        }
    }

    /** Updates the tables on upgrade instead of dropping them. */
    static class UpgradeOpenHelper extends BaseOpenHelper {

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are not read, so every upgrade runs the same single update
            // step, whatever the starting version.
            update(db);
        }
    }

    public TennisBallDaoMaster(SQLiteDatabase db) {
        super(db, 1002);
        // Registration puts this DAO's config into daoConfigMap, and every session built below
        // clones its own copy from that map.
        registerDaoClass(TennisBallBeanDao.class);
    }

    @Override
    public TennisBallDaoSession newSession() {
        // With the Session scope, each session keeps its own cache of loaded entities.
        return new TennisBallDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TennisBallDaoSession newSession(IdentityScopeType type) {
        return new TennisBallDaoSession(db, type, daoConfigMap);
    }

}
