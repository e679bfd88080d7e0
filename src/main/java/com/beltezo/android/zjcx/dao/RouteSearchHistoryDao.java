/*
 * Stores route search history rows through ORMLite, keyed by userId and routeId. insertRoute first
 * calls findRouteHistoryByRouteId and creates a row only when nothing matches, while insert
 * creates a row every time. The reads use queryForFieldValuesArgs, which sends the values as bound
 * arguments, and findAll switches to queryForAll when no userId is given. There are two ways to
 * delete: deleteAllHistory loads the matching rows and deletes them as a collection, and deleteAll
 * builds one DELETE whose condition is dropped for an empty userId, which clears the whole table.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.beltezo.android.zjcx.dao.entity.RouteSearchHistoryEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteSearchHistoryDao extends BaseDao<RouteSearchHistoryEntity> {
	public RouteSearchHistoryDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(RouteSearchHistoryEntity.class);
	}

	public int insertRoute(RouteSearchHistoryEntity route) throws SQLException {
		RuntimeExceptionDao<RouteSearchHistoryEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteSearchHistoryEntity.class);
		List<RouteSearchHistoryEntity> histories = this
				.findRouteHistoryByRouteId(route.userId, route.routeId);
		// Any existing row for this user and routeId makes the method return 1 without inserting.
		if (histories.size()>0) {
			return 1;
		} else {
			return dao.create(route);
		}
	}

	public List<RouteSearchHistoryEntity> findAllHistory(String userId)throws SQLException {
		RuntimeExceptionDao<RouteSearchHistoryEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteSearchHistoryEntity.class);
		Map<String, Object> param = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(userId)) {
			param.put("userId", userId);
		}
		return dao.queryForFieldValuesArgs(param);
	}
	
	public void deleteAllHistory(String userId){
		RuntimeExceptionDao<RouteSearchHistoryEntity, Integer> dao;
		try {
			dao = helper
					.getRuntimeExceptionDao(RouteSearchHistoryEntity.class);
			// The entities loaded by findAllHistory are deleted; a SQLException from that lookup
			// is printed and swallowed, so the caller sees no error.
			dao.delete(this.findAllHistory(userId));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	public List<RouteSearchHistoryEntity> findRouteHistoryByRouteId(String userId ,long routeId)throws SQLException {
		RuntimeExceptionDao<RouteSearchHistoryEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteSearchHistoryEntity.class);
		Map<String, Object> param = new HashMap<String, Object>();
		// With an empty userId only routeId is matched, across all users.
		if (!TextUtils.isEmpty(userId)) {
			param.put("userId", userId);
		}
		param.put("routeId", routeId);
		return dao.queryForFieldValuesArgs(param);
	}

	@Override
	public List<RouteSearchHistoryEntity> findAll(String userId)throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(userId)) {
			param.put("userId", userId);
		}
		// Example: a null userId gives an empty map, so every row comes back through queryForAll;
		// a userId of "u1" returns only u1's rows.
		return param.isEmpty() ? getDao().queryForAll() : getDao().queryForFieldValuesArgs(param);
	}

	@Override
	public int insert(RouteSearchHistoryEntity object) throws SQLException {
		return getDao().create(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		DeleteBuilder<RouteSearchHistoryEntity, ?> delBuilder = getDao()
				.deleteBuilder();
		if (!TextUtils.isEmpty(userId)) {
			// SelectArg binds userId as a parameter instead of putting it in the SQL text; with no
			// userId the builder has no where clause and deletes every row.
			delBuilder.where().eq("userId", new SelectArg(userId));
		}
		delBuilder.delete();
	}

}
