/*
 * Records call times per user in the CallTimeEntity table. insert forwards to insertAddress, which
 * skips the row when the same userId and callTime pair is already stored, so repeated inserts of
 * one pair leave a single row. The one-argument findAll lists all of a user's rows. delete and
 * deleteAll both remove every row of a user; delete prints SQL errors, while deleteAll throws
 * them.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.dao.entity.CallTimeEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallTimeDao extends BaseDao<CallTimeEntity> {


	public CallTimeDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(CallTimeEntity.class);
	}



	@Override
	public List<CallTimeEntity> findAll(String userId) throws SQLException {
		// Returns the call-time rows of the given userId.
		return getDao().queryForEq("userId", userId);
	}

	public int insertAddress(CallTimeEntity callTimeEntity) throws SQLException {
		int i = 0;
		// Looks for an existing row with this userId and callTime. If one is found it returns 0
		// without inserting; otherwise it returns the row count from create.
		List<CallTimeEntity> addrs = findAll(callTimeEntity.userId, callTimeEntity.callTime);
		// 若已存在则不在做插入
		if (addrs != null && addrs.size() > 0) {
			return i;
		} else {
			RuntimeExceptionDao<CallTimeEntity, Integer> dao = helper
					.getRuntimeExceptionDao(CallTimeEntity.class);
			return dao.create(callTimeEntity);
		}
	}

	/**
	 * 按用户和呼叫时间查询记录
	 */
	public List<CallTimeEntity> findAll(String userId, String callTime)
			throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("callTime", callTime);
		List<CallTimeEntity> list = getDao().queryForFieldValuesArgs(param);
		return list;
	}

	public void delete(String userId
	) {
		// Same effect as deleteAll, except that an SQLException is printed here instead of being
		// thrown to the caller.
		try {
			DeleteBuilder<CallTimeEntity, ?> delBuilder = getDao()
					.deleteBuilder();
			delBuilder.where().eq("userId", userId);
			delBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	@Override
	public int insert(CallTimeEntity object) throws SQLException {
		return insertAddress(object);
	}

	@Override
	public void deleteAll(String userId)
			throws SQLException {

		DeleteBuilder<CallTimeEntity, ?> delBuilder = getDao().deleteBuilder();
		delBuilder.where().eq("userId", userId);

		delBuilder.delete();

	}

}
