/*
 * Records the addresses searched for net-car trips, per user, through ORMLite, with one row for
 * each userId and name pair. insert goes through insertAddress, which asks findAddress first and
 * calls create only when that returns an empty list. findAllAddress and findAddress send userId as
 * a bound field value even when it is null. Deleting is possible for one address, matched by
 * userId together with addrId, where a SQLException is only printed, or for all of a user's rows
 * through deleteAll, where it is thrown to the caller.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.beltezo.android.zjcx.dao.entity.SearchNetCarHistoryEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchNetCarHistoryDao extends BaseDao<SearchNetCarHistoryEntity> {
	public SearchNetCarHistoryDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {		
		return helper.getRuntimeExceptionDao(SearchNetCarHistoryEntity.class);
	}

	public int insertAddress(SearchNetCarHistoryEntity addr) throws SQLException {
		List<SearchNetCarHistoryEntity> addrs = findAddress(addr.userId, addr.name);
		if (addrs != null && addrs.size() > 0) {
			// A value of 0 reports that the name was already stored for this user; a new row
			// returns the count from create.
			return 0;
		} else {
			return getDao().create(addr);
		}
	}

	public List<SearchNetCarHistoryEntity> findAllAddress(String userId) throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		return getDao().queryForFieldValuesArgs(param);
	}

	public List<SearchNetCarHistoryEntity> findAddress(String userId, String name) throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("name", name);
		return getDao().queryForFieldValuesArgs(param);
	}
	public void deleteAddress(String userId, String addressId) {
		
		try {
			DeleteBuilder<SearchNetCarHistoryEntity, ?> delBuilder = getDao().deleteBuilder();

			// The and() joins both conditions, so another user's row with the same addrId stays
			// untouched.
			Where<SearchNetCarHistoryEntity, ?>  where = delBuilder.where(); 
			where.eq("userId", userId).and().eq("addrId", addressId);

			delBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public List<SearchNetCarHistoryEntity> findAll(String userId) throws SQLException {
		// The userId is not used, and the query returns the whole table.
		return getDao().queryForAll();
	}

	@Override
	public int insert(SearchNetCarHistoryEntity object) throws SQLException {
		return insertAddress(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		// Only the userId condition is set, so every address of that user is removed in one
		// statement.
		DeleteBuilder<SearchNetCarHistoryEntity, ?> delBuilder = getDao().deleteBuilder();
		Where<SearchNetCarHistoryEntity, ?>  where = delBuilder.where();
		where.eq("userId", userId);
		delBuilder.delete();
	}

}
