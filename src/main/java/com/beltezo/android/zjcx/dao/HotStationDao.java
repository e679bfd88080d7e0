/*
 * Caches the list of popular stations as one table that is replaced as a whole rather than kept
 * per user; the userId arguments are not used. insert(List) clears the table and writes the new
 * stations inside one SQLite transaction.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.zjcx.dao.entity.HotStation;

import java.sql.SQLException;
import java.util.List;

public class HotStationDao extends BaseDao<HotStation> {

	
	
	
	
	public HotStationDao(Context context) {
		super(context);
	}
	
	public RuntimeExceptionDao getDao(){
		
		return helper.getRuntimeExceptionDao(HotStation.class);
		
	}

	@Override
	public List<HotStation> findAll(String userId) throws SQLException {
		
		return getDao().queryForAll();
	}

	@Override
	public int insert(HotStation object) throws SQLException {
		
		return getDao().create(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		
		// A delete builder with no where clause removes every row.
		getDao().deleteBuilder().delete();
		        
	}
	
	
	/**
	 * setTransactionSuccessful is reached only after every row is written, and endTransaction in
	 * finally commits only in that case; after an SQLException the clear and any partial inserts
	 * are not committed. Each normal return gives 0.
	 */
	public int insert(List<HotStation> object) {
		
	    SQLiteDatabase db = helper.getWritableDatabase();
	    
		try {
			db.beginTransaction();
			deleteAll(null);
			for (HotStation s : object) {
				insert(s);
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			
		} finally {
			helper.getWritableDatabase().endTransaction();
		}
		

		return 0;
	}
}
