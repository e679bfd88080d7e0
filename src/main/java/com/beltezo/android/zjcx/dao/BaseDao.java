/*
 * Abstract base for the per-table DAOs: the constructor fetches the shared DatabaseHelper into
 * helper, and each subclass supplies its ORMLite dao plus per-user findAll, insert and deleteAll.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDao<T> {

	protected DatabaseHelper helper = null;

	public BaseDao(Context context) {
		helper = DatabaseHelper.getHelper(context);
	}

	public abstract RuntimeExceptionDao getDao();

	public abstract List<T> findAll(String userId) throws SQLException;

	public abstract int insert(T object) throws SQLException;

	public abstract void deleteAll(String userId) throws SQLException;
}
