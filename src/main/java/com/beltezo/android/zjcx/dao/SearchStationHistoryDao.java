/*
 * Keeps a history of searched stops through ORMLite, with one row per stopNo whatever the user.
 * insert calls findById and skips stops that are already stored, and the list overload repeats
 * that for each element. findAll lists all rows with the highest id first, and findLastOne fetches
 * only the row with the highest id. The userId parameters of findAll and deleteAll are not used.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.dao.entity.SearchStationsHistory;

import java.sql.SQLException;
import java.util.List;

public class SearchStationHistoryDao extends BaseDao<SearchStationsHistory> {
	public SearchStationHistoryDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(SearchStationsHistory.class);
	}

	public List<SearchStationsHistory> findById(String stopNo) throws SQLException {
		return getDao().queryForEq("stopNo", stopNo);
	}
	
	@Override
	public List<SearchStationsHistory> findAll(String userId) throws SQLException {
		// Sorting by id in descending order puts the largest id first, which is the most recent
		// insert when ids grow as rows are added.
		return getDao().queryBuilder().orderBy("id", false).query();
	}

	@Override
	public int insert(SearchStationsHistory object) throws SQLException {
		List<SearchStationsHistory> list = findById(object.getStopNo());
		if(list!=null && list.size()>0){
			return 0;
		}
		return getDao().create(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		DeleteBuilder<SearchStationsHistory,?> builder = getDao().deleteBuilder();
		builder.delete();
	}
	
	/**
	 * The loop stops at the first SQLException and keeps the rows already inserted; the method
	 * returns 0 in every case.
	 */
	public int insert(List<SearchStationsHistory> list){
		try {
			for (SearchStationsHistory s : list ) {
				insert(s);
			}
		} catch (SQLException e) {
			return 0;
		}
		
		return 0;
	}
	
	public SearchStationsHistory findLastOne (){
		List<SearchStationsHistory> list;
		try {
			// With limit(1) and descending id, at most the single newest row comes back; the
			// method returns null for an empty table or a failed query.
			list = getDao().queryBuilder().orderBy("id", false).limit(1l).query();
			if(list!=null && list.size()>0){
				return list.get(0);
			}else{
				return null;
			}
		} catch (SQLException e) {
			return null;
		}
	}

}
