/*
 * Records searched addresses for each user through ORMLite, with no repeats of the same userId and
 * name. insert hands off to insertAddress, which calls findAddress and creates a row only when
 * nothing matches. Lookups pass userId exactly as given, null included, as a field value argument.
 * deleteAddress removes the rows that match both userId and addrId and swallows SQLException,
 * while deleteAll removes every row for a userId and lets the exception propagate.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.beltezo.android.zjcx.dao.entity.SearchHistoryEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHistoryDao extends BaseDao<SearchHistoryEntity> {
	public SearchHistoryDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(SearchHistoryEntity.class);
	}

	public int insertAddress(SearchHistoryEntity addr) throws SQLException {
		List<SearchHistoryEntity> addrs = findAddress(addr.userId, addr.name);
		if (addrs != null && addrs.size() > 0) {
			// A return of 0 means the address was skipped as a duplicate; otherwise the method
			// returns create's result, the number of rows inserted.
			return 0;
		} else {
			return getDao().create(addr);
		}
	}

	public List<SearchHistoryEntity> findAllAddress(String userId) throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		return getDao().queryForFieldValuesArgs(param);
	}

	public List<SearchHistoryEntity> findAddress(String userId, String name) throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("name", name);
		return getDao().queryForFieldValuesArgs(param);
	}
	public void deleteAddress(String userId, String addressId) {
		
		try {
			DeleteBuilder<SearchHistoryEntity, ?> delBuilder = getDao().deleteBuilder();

			// The two conditions are joined by and(), so a row must match both the user and the
			// address id to be removed.
			Where<SearchHistoryEntity, ?>  where = delBuilder.where();
			where.eq("userId", userId).and().eq("addrId", addressId);

			delBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<SearchHistoryEntity> findAll(String userId) throws SQLException {
		// The userId argument is ignored, so every stored address for every user is returned.
		return getDao().queryForAll();
	}

	@Override
	public int insert(SearchHistoryEntity object) throws SQLException {
		return insertAddress(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		DeleteBuilder<SearchHistoryEntity, ?> delBuilder = getDao().deleteBuilder();
		Where<SearchHistoryEntity, ?>  where = delBuilder.where();
		where.eq("userId", userId);
		
		delBuilder.delete();
	}

}
