/*
 * Stores favorite route lines in the FavoriteRouteLine table, filtered by userId. findAll returns
 * a user's rows, or, when userId is empty, only the rows whose userId is the empty string.
 * findFavoriteById adds no condition at all when its argument is empty. delete removes rows by
 * routeId for any user, and deleteAll deletes exactly the rows findAll returns.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的路线
 */
public class NavigationFavoriteDao extends BaseDao<FavoriteRouteLine> {

	public NavigationFavoriteDao(Context context) {
		super(context);
	}

	/**
	 * 查收藏，传入值按 userId 字段匹配
	 * 
	 * @param routeId
	 * @return
	 */
	public List<FavoriteRouteLine> findFavoriteById(String routeId) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(routeId)) {
			param.put("userId", routeId);
		}
		List<FavoriteRouteLine> data = getDao().queryForFieldValuesArgs(param);
		return data;

	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(FavoriteRouteLine.class);
	}

	/**
	 * 查询所有快捷的 收藏路线
	 */
	public List<FavoriteRouteLine> findAll(String userId) throws SQLException {
		RuntimeExceptionDao<FavoriteRouteLine, Integer> dao = helper
				.getRuntimeExceptionDao(FavoriteRouteLine.class);
		List<FavoriteRouteLine> list = null;
		if (!TextUtils.isEmpty(userId)) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("userId", userId);
			list = dao.queryForFieldValuesArgs(param);
		} else {
			// A null or empty userId is matched as "", so only rows saved with an empty userId are
			// returned, not every row.
			list = dao.queryForEq("userId", "");
		}
		return list;
	}

	@Override
	public int insert(FavoriteRouteLine route) throws SQLException {
		RuntimeExceptionDao<FavoriteRouteLine, Integer> dao = helper
				.getRuntimeExceptionDao(FavoriteRouteLine.class);
		// Inserts without checking for duplicates and returns the row count from create.
		return dao.create(route);
	}

	/**
	 * 根据routeid删除收藏
	 * 
	 * @param routeId
	 *            RouteId字段
	 * @return
	 * @throws SQLException
	 */
	public int delete(String routeId) throws SQLException {
		RuntimeExceptionDao<FavoriteRouteLine, Integer> dao = helper
				.getRuntimeExceptionDao(FavoriteRouteLine.class);
		DeleteBuilder<FavoriteRouteLine, Integer> builder = dao.deleteBuilder();
		// Matches on routeId alone, so every row with this routeId is removed, whichever user
		// saved it.
		builder.where().eq("routeId", routeId);
		return builder.delete(); // 返回受影响的行数
	}



	@Override
	public void deleteAll(String userId) throws SQLException {
		try {
			RuntimeExceptionDao<FavoriteRouteLine, Integer> WDao = helper
					.getRuntimeExceptionDao(FavoriteRouteLine.class);
			// Deletes the exact rows findAll returns, by their ids; an empty userId therefore
			// removes only rows stored with an empty userId, and an SQLException is printed, not
			// rethrown.
			List<FavoriteRouteLine> temp = findAll(userId);

			WDao.delete(temp);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
}
