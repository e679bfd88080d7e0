/*
 * Keeps the bus stops a user has asked to be alerted about, using the helper inherited from
 * BaseDao. Lookups and bulk deletes filter by userId only when it is non-empty, so a null or empty
 * userId covers every stored stop. update reads the current user's id from BusSharePre, changes
 * each matching stop and writes it back.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmStationDao extends BaseDao<AlarmStop> {
	
	
	public AlarmStationDao(Context context) {
		super(context);
	}

	@Override
	public RuntimeExceptionDao getDao() {
		return helper.getRuntimeExceptionDao(AlarmStop.class);
	}
	
	/**
	 * Returns the stored alarm stops of the given userId, or every stored alarm stop when userId is empty.
	 */
	@Override
	public List<AlarmStop> findAll(String userId) throws SQLException {
		
		Map<String, Object> params = new HashMap<String, Object>();
		// TextUtils.isEmpty treats null and "" alike, so both leave the map empty and fall through
		// to queryForAll.
		if(!TextUtils.isEmpty(userId)) 
			params.put("userId", userId);
		
		if (params.isEmpty())
			return getDao().queryForAll();
		return getDao().queryForFieldValues(params);
	}

	@Override
	public int insert(AlarmStop object) throws SQLException {
		return getDao().create(object);
	}

	@Override
	public void deleteAll(String userId) throws SQLException {
		 // Deletes the alarm stops of the given userId, or every alarm stop when userId is empty.
		 DeleteBuilder<AlarmStop, Integer> builder = getDao().deleteBuilder();
		 // With no where clause, the delete builder removes every row of the table.
		 if (!TextUtils.isEmpty(userId))
			 builder.where().eq("userId", userId);
		 builder.delete();
	}
	
	/**
	 * 删除单个提醒站点
	 * @param stopId  站点ID
	 * @param cityCode  城市码
	 * @throws SQLException
	 */
	public int delete(long stopId, String cityCode) throws SQLException {
		
		// Matches stopId and cityCode only, whatever the user, and returns the number of rows
		// removed.
		RuntimeExceptionDao<AlarmStop, Integer> dao = 
				helper.getRuntimeExceptionDao(AlarmStop.class);
		DeleteBuilder<AlarmStop, Integer> builder = dao.deleteBuilder();
	
		builder.where().eq("stopId", stopId).and().eq("cityCode", cityCode);
		
		return builder.delete();
	}
	
	/**
	 * Loads all stops of the current user and changes those with this stopId; an SQLException is
	 * printed and the method returns normally.
	 */
	public void update(int isAlarmed, long stopId, boolean isUp) {

		try {
			List<AlarmStop> alarmStops = findAll(BusSharePre.getUserId());
			for (AlarmStop alarmStop : alarmStops) {
				if (alarmStop != null && alarmStop.getStopId() == stopId) {
					alarmStop.setIsAlarmed(isAlarmed);
					// Direction code: isUp true gives type 0, false gives type 1.
					alarmStop.setType(isUp ? 0 : 1);
					alarmStop.setIsAlarmed(isAlarmed);
					// createOrUpdate updates the row when its id already exists, and otherwise
					// inserts it.
					helper.getDao(AlarmStop.class).createOrUpdate(alarmStop);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
