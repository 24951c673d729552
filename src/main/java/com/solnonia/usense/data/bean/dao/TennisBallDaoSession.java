/*
 * Builds a greenDAO session for TennisBallBean rows. It clones the master's shared DaoConfig so
 * that this session has its own identity scope, then creates one TennisBallBeanDao over that
 * config. clear drops the entities cached by this session only.
 */
package com.solnonia.usense.data.bean.dao;

import android.database.sqlite.SQLiteDatabase;

import com.solnonia.usense.data.bean.TennisBallBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

class TennisBallDaoSession extends AbstractDaoSession {

    private final DaoConfig tennisBallBeanDaoConfig;

    private final TennisBallBeanDao tennisBallBeanDao;

    public TennisBallDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
                    daoConfigMap) {
        super(db);

        // If the map has no TennisBallBeanDao entry, get returns null and clone throws. The clone
        // keeps this session's identity scope apart from other sessions.
        tennisBallBeanDaoConfig = daoConfigMap.get(TennisBallBeanDao.class).clone();
        tennisBallBeanDaoConfig.initIdentityScope(type);

        tennisBallBeanDao = new TennisBallBeanDao(tennisBallBeanDaoConfig, this);

        // This links TennisBallBean to its DAO for the session's generic load and insert calls.
        registerDao(TennisBallBean.class, tennisBallBeanDao);
    }

    public void clear() {
        tennisBallBeanDaoConfig.getIdentityScope().clear();
    }

    public TennisBallBeanDao getTennisBallBeanDao() {
        return tennisBallBeanDao;
    }

}
