/*
 * Wraps the BallBeanDao from the shared DAO session with insert, update, delete and query calls
 * for BadmintonBallBean records. The constructor calls the inherited newInstance with the context
 * before any method reaches the DAO through getDaoSession.
 */
package com.solnonia.usense.data.bean.dao;

import android.content.Context;

import com.solnonia.usense.data.bean.BadmintonBallBean;

import java.util.List;

public class BallBeanHelper extends AbstractDbHelper
{
	public BallBeanHelper(Context context)
	{
		newInstance(context);
	}

	/**
	 * 获取BallBeanDao数据库表辅助类
	 */
	public BallBeanDao getBallBeanDao()
	{
		return getDaoSession().getBallBeanDao();
	}

	/**
	 * 批量插入数据
	 * @param ballBeanList
	 */
	public void insert(List<BadmintonBallBean> ballBeanList)
	{
		// Inserts the whole list in one transaction; passing true has greenDAO write each new row
		// id back into its entity.
		getBallBeanDao().insertInTx(ballBeanList, true);
	}

	/**
	 * 插入数据
	 * @param ballBean
	 */
	public void insert(BadmintonBallBean ballBean)
	{
		// insert returns the new row id, which is set on the bean so later update or remove calls
		// can find the row.
		Long l = getBallBeanDao().insert(ballBean);
		ballBean.setId(l);
	}

	/**
	 * 更新一个BadmintonBallBean
	 */
	public void update(BadmintonBallBean ballBean)
	{
		getBallBeanDao().update(ballBean);
	}

	/**
	 * 批量更新BadmintonBallBean
	 * @param ballBeanList
	 */
	public void update(List<BadmintonBallBean> ballBeanList)
	{
		getBallBeanDao().updateInTx(ballBeanList);
	}

	/**
	 * 删除一个BadmintonBallBean
	 */
	public void remove(BadmintonBallBean ballBean)
	{
		// Deletes by primary key only, so the bean's id must have been set by an earlier insert or
		// query.
		getBallBeanDao().deleteByKey(ballBean.getId());
	}

	/**
	 * 查询IS_UPDATE等于0的数据，最多100条
	 */
	public List<BadmintonBallBean> getNoUpdateData()
	{
		// The bound argument is key rather than 0 because isUpdate is stored XORed with key, so a
		// flag of 0 is stored as key; limit 0,100 returns at most the first 100 matches.
		String sql = "where IS_UPDATE=? limit 0,100";
		return getBallBeanDao().queryRaw(sql, String.valueOf(BallBeanDao.key));
	}
}
