/*
 * Reads stations from local database tables for the station picker and saves picked stations to
 * search history. Every read builds its own DAO, except the history DAO, which is created on first
 * use and kept in a field for both getHistoryStation and saveStation. Hot and history results are
 * wrapped the same way: one Stations entry whose hot-station list holds the converted rows. An
 * SQLException is printed and turns into a null or partial result instead of being thrown.
 */
package com.beltezo.android.zjcx.presenter;

import android.content.Context;

import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.dao.HotStationDao;
import com.beltezo.android.zjcx.dao.SearchStationHistoryDao;
import com.beltezo.android.zjcx.dao.StationDao;
import com.beltezo.android.zjcx.dao.StationsDao;
import com.beltezo.android.zjcx.dao.entity.HotStation;
import com.beltezo.android.zjcx.dao.entity.SearchStationsHistory;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.ui.iview.IChooseStationView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ChooseStationPresenter extends BasePresenter<IChooseStationView> {
    /**
     * Shared by history reads and writes and created with the context passed to whichever of them
     * runs first.
     */
    SearchStationHistoryDao dao;

    public ChooseStationPresenter() {

    }

    @Override
    public void cancel() {

    }

    public List<Stations> getAllStations(Context context) {
        StationDao dao;
        StationsDao stationsDao;
        List<Stations> stations = null;
        try {
            dao = new StationDao(context);
            stations = dao.findAll(null);
            // The first table is preferred, and the second is read only when the first returns
            // null or no rows.
            if (stations == null || stations.size() <= 0) {
                stationsDao = new StationsDao(context);
                stations = stationsDao.findAll();
                return stations;
            } else {
                return stations;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, and returns whatever was loaded before it, which may
        // be null.
        return stations;
    }

    public List<Stations> getHotStation(Context context) {
        List<Stations> stations = new ArrayList<>();
        Stations stations1 = new Stations();
        // This entry acts as the group header: its stop name is the hot-point label, and its
        // hot-station list carries the real stations.
        stations1.setStopName(context.getString(R.string.hot_point));
        HotStationDao dao = new HotStationDao(context);
        try {
            List<HotStation> hotStations = dao.findAll(null);
            List<Stations> stations2 = new ArrayList<>();
            if (hotStations != null && hotStations.size() > 0) {
                for (int i = 0; i < hotStations.size(); i++) {
                    Stations stationHistory = new Stations();
                    // Each HotStation is copied into a new Stations object, keeping the order the
                    // DAO returned.
                    stationHistory.convert(hotStations.get(i));
                    stations2.add(stationHistory);
                }
                stations1.setHotStation(stations2);
                stations.add(stations1);
                return stations;
            } else {
                // No hot stations gives null, not an empty list, so callers must check for null.
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    public List<Stations> getHistoryStation(Context context) {

        List<Stations> stations = null;

        if (dao == null) {
            dao = new SearchStationHistoryDao(context);
        }
        try {
            List<SearchStationsHistory> stationsHistories = dao.findAll(null);
            if (stationsHistories != null && stationsHistories.size() != 0) {
                Stations historyData = new Stations();
                List<Stations> stationHistories = new ArrayList<>();
                for (SearchStationsHistory history : stationsHistories) {

                    Stations stationHistory = new Stations();
                    // The object returned by convert replaces the new one and is what gets added
                    // to the list.
                    stationHistory = stationHistory.convert(history);
                    stationHistories.add(stationHistory);
                }
                // Same wrapper layout as getHotStation, but no stop name is set on the wrapper.
                historyData.setHotStation(stationHistories);
                stations = new ArrayList<>();
                stations.add(historyData);
                return stations;
            } else {

                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void saveStation(Context context, Stations stations) {
        if (dao == null) {
            dao = new SearchStationHistoryDao(context);
        }
        SearchStationsHistory stationsHistory = new SearchStationsHistory();
        stationsHistory.convert(stations);
        try {
            // Each call inserts a new history row built from the chosen station.
            dao.insert(stationsHistory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }



}
