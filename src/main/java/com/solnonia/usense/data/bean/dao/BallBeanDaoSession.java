/*
 * Builds a greenDAO session that serves BadmintonBallBean rows through one BallBeanDao. The
 * session makes its own copy of that DAO's shared config so it gets a private identity scope,
 * which is the cache of loaded entities. clear empties only this session's cache.
 */
package com.solnonia.usense.data.bean.dao;

import android.database.sqlite.SQLiteDatabase;

import com.solnonia.usense.data.bean.BadmintonBallBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

class BallBeanDaoSession extends AbstractDaoSession {

    private final de.greenrobot.dao.internal.DaoConfig ballBeanDaoConfig;

    private final BallBeanDao ballBeanDao;

    public BallBeanDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
                    daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up on the next line belongs to this
        // session alone. The map must hold an entry for BallBeanDao, or get returns null and clone
        // throws.
        ballBeanDaoConfig = daoConfigMap.get(BallBeanDao.class).clone();
        ballBeanDaoConfig.initIdentityScope(type);

        ballBeanDao = new BallBeanDao(ballBeanDaoConfig, this);

        // Registering maps the entity class to its DAO, so the generic session methods can find
        // the DAO for a BadmintonBallBean.
        registerDao(BadmintonBallBean.class, ballBeanDao);
    }

    public void clear() {
        ballBeanDaoConfig.getIdentityScope().clear();
    }

    public BallBeanDao getBallBeanDao() {
        return ballBeanDao;
    }

}
