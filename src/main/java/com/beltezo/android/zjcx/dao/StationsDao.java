/*
 * Reads and writes the stations table through ORMLite daos taken from the shared
 * StationDatabaseHelper. Each lookup matches one column exactly through queryForFieldValuesArgs.
 * The single-result lookups return the first match or null. update merges incoming stations into
 * existing rows keyed by stopNo. deleteAll removes every row after loading them with findAll.
 * close only drops the helper reference, so it must be the last call on an instance.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.beltezo.android.zjcx.dao.entity.Stations;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationsDao {

    /**
     * Set once in the constructor; each method fetches its dao from it again.
     */
    StationDatabaseHelper helper = null;


    public StationsDao(Context context) {
        helper = StationDatabaseHelper.getHelper(context);
    }


    public List<Stations> findAll() throws SQLException {
        Dao<Stations, Integer> dao = helper.getDao(Stations.class);
        List<Stations> elements = dao.queryForAll();
        return elements;
    }

    /**
     * Returns every station whose stopName column equals the argument, or an empty list when none
     * match.
     */
    public List<Stations> findCityByName(String stationName) throws SQLException {
        Dao<Stations, Integer> dao = helper.getDao(Stations.class);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("stopName", stationName);
        return dao.queryForFieldValuesArgs(param);
    }

    /**
     * 根据站点编号查询
     */
    public Stations findByNo(String stationNo) throws SQLException {
        Dao<Stations, Integer> dao = helper.getDao(Stations.class);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("stopNo", stationNo);
        // When several rows share a stopNo, only the first one is returned.
        List<Stations> stations = dao.queryForFieldValuesArgs(param);
        if (stations != null && stations.size() > 0) {
            return stations.get(0);
        }
        return null;
    }


    public Stations findByProvince(String province) throws SQLException {
        Dao<Stations, Integer> dao = helper.getDao(Stations.class);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("province", province);
        List<Stations> citys = dao.queryForFieldValuesArgs(param);
        if (citys != null && citys.size() > 0) {
            return citys.get(0);
        }
        return null;
    }

    /**
     * An existing row with the same stopNo gets its fields overwritten, so its generated id is
     * kept and createOrUpdate updates that row. With no match, the incoming object is saved as
     * given. A SQLException is printed and ends the loop, and stations already handled stay
     * written.
     */
    public void update(List<Stations> citys) {
        try {
            Dao<Stations, Integer> dao = helper.getDao(Stations.class);
            for (Stations station : citys) {
                Stations entity = findByNo(station.getStopNo());
                if (entity != null) {
                    entity.setProvince(station.getProvince());
                    entity.setAliasName(station.getAliasName());
                    entity.setAliasSpell(station.getAliasSpell());
                    entity.setArea(station.getArea());
                    entity.setSpell(station.getSpell());
                    entity.setStopName(station.getStopName());
                    entity.setStopNo(station.getStopNo());
                } else {
                    entity = station;
                }
                dao.createOrUpdate(entity);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空站点数据表。
     */
    public void deleteAll() {
        try {
            Dao<Stations, Integer> dao = helper.getDao(Stations.class);
            // Loads every row and deletes that collection, so rows are removed by their ids.
            dao.delete(findAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        this.helper = null;
    }
}
