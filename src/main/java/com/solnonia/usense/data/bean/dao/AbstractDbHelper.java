/*
 * Lazily opens two separate SQLite databases, each through its greenDAO master, and keeps one
 * session per database. Subclasses call newInstance or newTennisInstance once, then reach their
 * tables through getDaoSession or getTennisDaoSession.
 */
package com.solnonia.usense.data.bean.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

abstract class AbstractDbHelper {

    //  ------------------ mine ---------------
    private UsenseDaoMaster.UsenseOpenHelper devOpenHelper; // 帮助类
    private SQLiteDatabase db; // 数据库
    private UsenseDaoMaster daoMaster; // 数据框架
    private BallBeanDaoSession daoSession; // 数据操作

    // -------------------- tennis ----------------
    private TennisBallDaoMaster.UpgradeOpenHelper tennisOpenHelper;
    private SQLiteDatabase tennisDb;
    private TennisBallDaoMaster tennisDaoMaster;
    private TennisBallDaoSession tennisDaoSession;

    /**
     * Rebuilds the whole chain of helper, writable database, master and session if any link is
     * null, because each step needs the one before it. getDaoSession returns null until this has
     * run. synchronized stops two threads on one helper from opening the file twice.
     */
    protected synchronized void newInstance(Context context){
        if (null == devOpenHelper || null == db || null == daoMaster
                || null == daoSession) {
            devOpenHelper = new UsenseDaoMaster.UsenseOpenHelper(context, "usense-db", null);
            db = devOpenHelper.getWritableDatabase();
            daoMaster = new UsenseDaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * Builds the same chain for the tennis file, independently of the other database and its
     * fields.
     */
    protected synchronized void newTennisInstance(Context context){
        if (null == tennisOpenHelper || null == tennisDb || null == tennisDaoMaster
                || null == tennisDaoSession) {
            tennisOpenHelper = new TennisBallDaoMaster.UpgradeOpenHelper(context, "usense-tennis-db", null);
            tennisDb = tennisOpenHelper.getWritableDatabase();
            tennisDaoMaster = new TennisBallDaoMaster(tennisDb);
            tennisDaoSession = tennisDaoMaster.newSession();
        }
    }

    protected BallBeanDaoSession getDaoSession(){
        return daoSession;
    }

    protected TennisBallDaoSession getTennisDaoSession(){
        return tennisDaoSession;
    }

}
