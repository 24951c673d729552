/*
 * Defines the general usense database for greenDAO. BallBeanDao is its one registered DAO, and its
 * version is SCHEMA_VERSION. The open helper creates the table on first open and hands any version
 * increase to BallBeanDao.update. AbstractDbHelper builds the helper, then this master on the
 * writable database, then a session that shares the master's DAO configuration.
 */
package com.solnonia.usense.data.bean.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

class UsenseDaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A larger value here runs
     * onUpgrade; a smaller one reaches SQLiteOpenHelper's default onDowngrade, which throws.
     */
    public static final int SCHEMA_VERSION = 1000;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BallBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        BallBeanDao.dropTable(db, ifExists);
    }

    /**
     * 升级数据库
     * @param db
     */
    public static void update(SQLiteDatabase db){
        BallBeanDao.update(db);
    }

    /** 数据库升级 */
    static class UsenseOpenHelper extends BaseOpenHelper{
        public UsenseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both version numbers are ignored, so every upgrade runs the same migration, however
            // many versions were skipped.
            update(db);
        }
    }
    /** 创建数据库 */
    abstract static class BaseOpenHelper extends SQLiteOpenHelper {
        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false is used because onCreate only runs on a new, empty file.
            createAllTables(db, false);
        }
    }
    
    public UsenseDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BallBeanDao.class);
    }
    
    @Override
    public BallBeanDaoSession newSession() {
        // With a Session identity scope, loading the same key twice in one session returns the
        // same object.
        return new BallBeanDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public BallBeanDaoSession newSession(IdentityScopeType type) {
        return new BallBeanDaoSession(db, type, daoConfigMap);
    }
    
}
