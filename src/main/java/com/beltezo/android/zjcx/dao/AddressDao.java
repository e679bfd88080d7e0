/*
 * Stores a user's frequently used addresses through ORMLite, using the shared DatabaseHelper
 * singleton. Reads filter by userId together with cityCode or name. Every insert goes through
 * insertAddress, which first looks for a row with the same userId and name and skips the insert if
 * one exists. The result is that inserts through this class add each name at most once per user.
 * The generic findAll, insert and deleteAll overrides delegate to, or mirror, the address-specific
 * methods.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.model.AddressEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressDao extends com.base.app.dao.BaseDao<AddressEntity> {

	/**
	 * Shared helper from DatabaseHelper.getHelper; DAOs built from any Context use this same
	 * instance until the helper is closed.
	 */
	DatabaseHelper helper = null;

	public AddressDao(Context context) {
		helper = DatabaseHelper.getHelper(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(AddressEntity.class);
	}

	/**
	 * Returns 0 when a row with this userId and name already exists; otherwise returns the row
	 * count reported by create, which is 1 for one new row.
	 */
	public int insertAddress(AddressEntity addr) throws SQLException {
		int i = 0;
		List<AddressEntity> addrs = findAddress(addr.userId, addr.name);
		// 若已存在则不在做插入
		if (addrs != null && addrs.size() > 0) {
			return i;
		} else {
			RuntimeExceptionDao<AddressEntity, Integer> dao = helper
					.getRuntimeExceptionDao(AddressEntity.class);
			return dao.create(addr);
		}
	}

	/**
	 * 查询所有用户历史常去地址
	 */
	public List<AddressEntity> findAllAddress(String userId, String cityCode)
			throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("cityCode", cityCode);
		// Each map entry becomes an equality condition, the conditions are joined with AND, and
		// the values are passed as query arguments.
		List<AddressEntity> list = getDao().queryForFieldValuesArgs(param);
		return list;
	}

	public List<AddressEntity> findAddress(String userId, String name)
			throws SQLException {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("userId", userId);
		param.put("name", name);
		List<AddressEntity> list = getDao().queryForFieldValuesArgs(param);
		return list;
	}
	
	/**
	 * 根据添加时的位置id删除历史记录
	 * @param userId
	 * @param addressId
	 */
	public void deleteAddress(String userId, String addressId
			) {
		// SQL errors are printed and not rethrown, so the caller sees a normal return either way.
		try {
			DeleteBuilder<AddressEntity, ?> delBuilder = getDao()
					.deleteBuilder();
			// Only rows where both userId and addrId match are removed.
			delBuilder.where().eq("userId", userId).and().eq("addrId", addressId);
			delBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<AddressEntity> findAll(String userId, String cityCode)
			throws SQLException {
		// Returns the addresses of one user in one city.
		return findAllAddress(userId, cityCode);
	}

	@Override
	public int insert(AddressEntity object) throws SQLException {
		return insertAddress(object);
	}

	@Override
	public void deleteAll(String userId, String cityCode)
			throws SQLException {

		// Removes every address of the user in that city; the same user's addresses in other
		// cities remain.
		DeleteBuilder<AddressEntity, ?> delBuilder = getDao().deleteBuilder();
		delBuilder.where().eq("userId", userId).and().eq("cityCode", cityCode);

		delBuilder.delete();

	}

}
