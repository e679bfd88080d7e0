/*
 * Stores passenger records through ORMLite, keyed by a userId column. findAll reads the rows for
 * one user, insert creates a single row and insertBatch repeats it for each element, and deleteAll
 * removes the rows that match a user id. Each call fetches the RuntimeExceptionDao for
 * PassengerInfoEntity from the inherited helper instead of keeping one.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.dao.entity.PassengerInfoEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassengerInfoDao extends BaseDao<PassengerInfoEntity> {
	public PassengerInfoDao(Context context) {
		super(context);
	}

	/**
	 * Rows are inserted one at a time with no transaction, so an exception part way through leaves
	 * the earlier rows stored; an empty list writes nothing.
	 */
	public void insertBatch(List<PassengerInfoEntity> list) throws SQLException {
		for (PassengerInfoEntity pass : list) {
			insert(pass);
		}
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(PassengerInfoEntity.class);
	}

	@Override
	public List<PassengerInfoEntity> findAll(String userId) throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		// A null or empty userId leaves the map with no entries, and that empty map goes straight
		// to queryForFieldValues; RouteSearchHistoryDao.findAll instead switches to queryForAll in
		// this case.
		if (!TextUtils.isEmpty(userId)) {
			param.put("userId", userId);
		}
		List<PassengerInfoEntity> list = getDao().queryForFieldValues(param);
		return list;
	}

	@Override
	public int insert(PassengerInfoEntity passengerInfoEntity)
			throws SQLException {
		RuntimeExceptionDao<PassengerInfoEntity, Integer> dao = helper
				.getRuntimeExceptionDao(PassengerInfoEntity.class);
		return dao.create(passengerInfoEntity);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		DeleteBuilder deleteBuilder = getDao().deleteBuilder();
		// The userId condition is added whatever the argument is, unlike
		// RouteSearchHistoryDao.deleteAll, which drops it for an empty id.
		deleteBuilder.where().eq("userId", userId);
		deleteBuilder.delete();
	}
}
