/*
 * Keeps each user's favourite routes through ORMLite, identified by the pair userId and routeName,
 * and does not extend BaseDao. insert and delete both go through selectOne: insert refuses a
 * second row for the same pair, and delete removes the row that selectOne finds. Every method gets
 * the RuntimeExceptionDao from the DatabaseHelper that the constructor fetched.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteFavoriteDao {
	Dao<RouteFavoriteEntity, Integer> dao = null;
	DatabaseHelper helper = null;

	public RouteFavoriteDao(Context context) {
		helper = DatabaseHelper.getHelper(context);
	}

	public int insert(RouteFavoriteEntity entity) throws SQLException {
		// An existing (userId, routeName) match returns 1 and writes nothing, and a caller cannot
		// tell this apart from create reporting one new row.
		if (selectOne(entity.userId, entity.routeName) != null) {
			return 1;// 判断是否重复
		} else {
			RuntimeExceptionDao<RouteFavoriteEntity, Integer> dao = helper
					.getRuntimeExceptionDao(RouteFavoriteEntity.class);
			return dao.create(entity);
		}

	}

	/**
	 * 获取列表
	 * 
	 * @param userId
	 */
	public List<RouteFavoriteEntity> selectList(String userId) {
		RuntimeExceptionDao<RouteFavoriteEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteFavoriteEntity.class);
		List<RouteFavoriteEntity> list;
		// A non-empty userId filters by it; otherwise the query asks for rows whose userId equals
		// "", so favourites saved without a user are the ones listed.
		if (!TextUtils.isEmpty(userId)) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("userId", userId);
			list = dao.queryForFieldValues(param);
		} else {
			list = dao.queryForEq("userId", "");
		}
		return list;
	}

	/**
	 * 获取一个路线
	 * 
	 * @param userId
	 * @param routeName
	 */
	public RouteFavoriteEntity selectOne(String userId, String routeName) {
		RuntimeExceptionDao<RouteFavoriteEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteFavoriteEntity.class);
		Map<String, Object> param = new HashMap<String, Object>();
		// When userId is empty only routeName is matched, so a route saved under any user can be
		// found.
		if (!TextUtils.isEmpty(userId)) {
			param.put("userId", userId);
		}
		param.put("routeName", routeName);
		List<RouteFavoriteEntity> list = dao.queryForFieldValues(param);
		// Only the first match is returned; if several rows share the pair, the query decides
		// which one comes first.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 删除一个路线
	 * 
	 * @param userId
	 * @param routeName
	 */
	public void delete(String userId, String routeName) {
		RuntimeExceptionDao<RouteFavoriteEntity, Integer> dao = helper
				.getRuntimeExceptionDao(RouteFavoriteEntity.class);
		// The row is deleted as an entity, namely the one selectOne found by userId and routeName.
		dao.delete(selectOne(userId, routeName));
	}

}
