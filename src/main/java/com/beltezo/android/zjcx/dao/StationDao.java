/*
 * Manages the Stations table through ORMLite. The list overload of insert replaces the table's
 * contents: inside a transaction on the helper's writable database it deletes all rows, inserts
 * each station, and marks the transaction successful before ending it.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.zjcx.dao.entity.Stations;

import java.sql.SQLException;
import java.util.List;

public class StationDao extends BaseDao<Stations>{
	public StationDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(Stations.class);
	}
	
	@Override
	public List<Stations> findAll(String userId) throws SQLException {
		 return getDao().queryForAll();
	}

	@Override
	public int insert(Stations object) throws SQLException {
		return getDao().create(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		getDao().deleteBuilder().delete() ;
	}
	
	public int insert(List<Stations> list){
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Clearing the table first makes the list replace the stored stations rather than
			// merge with them.
			deleteAll(null);
			for (Stations s : list ) {
				insert(s);
			}
			db.setTransactionSuccessful();
			helper.getWritableDatabase().endTransaction();
		} catch (SQLException e) {
			helper.getWritableDatabase().endTransaction();
		} catch (RuntimeException e) {
			helper.getWritableDatabase().endTransaction();
			throw e;
		}
		
		return 0;
	}

}
