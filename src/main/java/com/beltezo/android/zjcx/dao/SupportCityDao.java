/*
 * Reads and maintains the supportCity table through daos from the shared StationDatabaseHelper.
 * Lookups match the cityName or cityCode column exactly, and findCityByCode gives the first match
 * or null. resetCity clears every service switch and the hot-city flag on each stored city but
 * keeps its other columns. deleteAll removes all rows. Both resetCity and deleteAll print a
 * SQLException and swallow it.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.beltezo.android.zjcx.dao.entity.SupportCityEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportCityDao {
    Dao<SupportCityEntity, Integer> dao = null;
    StationDatabaseHelper helper = null;

    public SupportCityDao(Context context) {
        helper = StationDatabaseHelper.getHelper(context);
    }


    public List<SupportCityEntity> findAll() throws SQLException {
        Dao<SupportCityEntity, Integer> dao = helper.getDao(SupportCityEntity.class);
        return dao.queryForAll();
    }

    /**
     * Loads all rows first, zeroes each flag in memory, then writes each row back by its id, so
     * names, codes and coordinates stay. A failure part way through leaves the earlier cities
     * already reset.
     */
    void resetCity() {
        try {
            List<SupportCityEntity> citys = findAll();
            Dao<SupportCityEntity, Integer> dao = helper.getDao(SupportCityEntity.class);
            for (SupportCityEntity city : citys) {
                city.supportCustomBus = 0;
                city.supportDynamic = 0;
                city.supportActivity = 0;
                city.supportCharter = 0;
                city.supportFerry = 0;
                city.supportBus = 0;
                city.isHotCity = false;
                dao.update(city);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns every city whose cityName equals the argument.
     */
    public List<SupportCityEntity> findCityByName(String cityName) throws SQLException {
        Dao<SupportCityEntity, Integer> dao = helper.getDao(SupportCityEntity.class);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("cityName", cityName);
        return dao.queryForFieldValuesArgs(param);
    }

    public SupportCityEntity findCityByCode(String cityCode) throws SQLException {
        Dao<SupportCityEntity, Integer> dao = helper.getDao(SupportCityEntity.class);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("cityCode", cityCode);
        List<SupportCityEntity> citys = dao.queryForFieldValuesArgs(param);
        // When several rows share a cityCode only the first is returned; when none match, the
        // result is null.
        if (citys != null && citys.size() > 0) {
            return citys.get(0);
        }
        return null;
    }

    /**
     * 清空支持城市数据表。
     */
    public void deleteAll(String cityCode, String userId) {
        try {
            Dao<SupportCityEntity, Integer> dao = helper.getDao(SupportCityEntity.class);
            // Every row that findAll returns is deleted, whatever cityCode and userId hold.
            dao.delete(findAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
