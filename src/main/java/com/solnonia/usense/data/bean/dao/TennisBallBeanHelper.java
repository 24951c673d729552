/*
 * Wraps TennisBallBeanDao for callers. The constructor opens the tennis database once, and each
 * method fetches the DAO from that session and forwards a single call. Values pass through the
 * DAO's column mapping, so beans returned here are already decoded.
 */
package com.solnonia.usense.data.bean.dao;

import android.content.Context;

import com.solnonia.usense.data.bean.TennisBallBean;

import java.util.List;

public class TennisBallBeanHelper extends AbstractDbHelper{

    public TennisBallBeanHelper(Context context){
        newTennisInstance(context);
    }

    public TennisBallBeanDao getBallBeanDao(){
        return getTennisDaoSession().getTennisBallBeanDao();
    }

    /**
     * 插入
     *
     * @param ballBeanList 集合
     */
    public void insert(List<TennisBallBean> ballBeanList) {
        // true has greenDAO write each generated row id back into its bean, all within one
        // transaction.
        getBallBeanDao().insertInTx(ballBeanList, true);
    }

    /**
     * 插入
     *
     * @param ballBean 对象
     */
    public void insert(TennisBallBean ballBean) {
        // insert returns the new row id, and the bean is given it, so later update or remove calls
        // on this bean find its row.
        long id = getBallBeanDao().insert(ballBean);
        ballBean.setId(id);

    }

    /**
     * 更新
     */
    public void update(TennisBallBean ballBean) {
        getBallBeanDao().update(ballBean);
    }

    /**
     * 更新
     */
    public void update(List<TennisBallBean> ballBeanList) {
        getBallBeanDao().updateInTx(ballBeanList);
    }


    /**
     * 删除
     *
     * @param ballBean 对象
     */
    public void remove(TennisBallBean ballBean) {
        getBallBeanDao().deleteByKey(ballBean.getId());
    }

    /**
     * {@link TennisBallBeanDao.Properties#IsUpdate}
     **/
    public List<TennisBallBean> getNoUpdateData(){
        // Returns at most 100 matching rows in no set order. Because the offset is always 0, the
        // next rows only come back once these have a different isUpdate.
        String where = "where IS_UPDATE=? limit 0,100";
       // The argument is key because an isUpdate of 0 is stored as 0 ^ key.
       return getBallBeanDao().queryRaw(where,String.valueOf(TennisBallBeanDao.key));
    }
}
