/*
 * Owns the app's single SQLite database through ORMLite and hands out one shared helper that every
 * DAO gets its table daos from. onCreate runs when the database file is first created and makes
 * seventeen entity tables, each only if it is not already there. onUpgrade adds the alarm-stop and
 * favorite-route tables when the new version is 4. close shuts the helper, clears the singleton
 * and releases the ORMLite manager's helper, so the next getHelper call builds a fresh instance.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.beltezo.android.zjcx.dao.entity.AlarmStop;
import com.beltezo.android.zjcx.dao.entity.CallTimeEntity;
import com.beltezo.android.zjcx.dao.entity.FavoriteRouteLine;
import com.beltezo.android.zjcx.dao.entity.HotStation;
import com.beltezo.android.zjcx.dao.entity.NavigationFavoriteEntity;
import com.beltezo.android.zjcx.dao.entity.NavigationSearchHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.PassengerInfoEntity;
import com.beltezo.android.zjcx.dao.entity.RouteFavoriteEntity;
import com.beltezo.android.zjcx.dao.entity.RouteSearchHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.SearchHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.SearchNetCarHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.SearchStationsHistory;
import com.beltezo.android.zjcx.dao.entity.Stations;
import com.beltezo.android.zjcx.dao.entity.StopSearchHistoryEntity;
import com.beltezo.android.zjcx.dao.entity.UserEntity;
import com.beltezo.android.zjcx.model.AddressEntity;
import com.beltezo.android.zjcx.netcar.dao.entity.CarpoolPassengerInfoEntity;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Singleton instance: getHelper sets it, and close clears it.
     */
    private static DatabaseHelper instance;

    // name of the database file for the application
    private static final String DB_NAME = "hengfengxing_db";

    /**
     * Private so that instances come only from getHelper; SQLiteOpenHelper compares
     * DATABASE_VERSION with the stored version to choose between onCreate and onUpgrade.
     */
    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * 使用单例模式getHelper()
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        // The method is already synchronized on the class, so the inner block takes the same lock
        // again. The helper is built with the Context from the first call, and the Contexts of
        // later calls are ignored until close clears the instance.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);

            }
        }

        return instance;
    }

    // this is ormlite database version
    private final static int DATABASE_VERSION = 1;

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists lets this list run on a database that already holds some of
            // these tables without failing on them.
            TableUtils.createTableIfNotExists(connectionSource, UserEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, RouteFavoriteEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, NavigationSearchHistoryEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchHistoryEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, NavigationFavoriteEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, HotStation.class);
            TableUtils.createTableIfNotExists(connectionSource, Stations.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchStationsHistory.class);
            TableUtils.createTableIfNotExists(connectionSource, CarpoolPassengerInfoEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, PassengerInfoEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AlarmStop.class);
            TableUtils.createTableIfNotExists(connectionSource, FavoriteRouteLine.class);
            TableUtils.createTableIfNotExists(connectionSource, RouteSearchHistoryEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, StopSearchHistoryEntity.class);
            //专车历史 表
            TableUtils.createTableIfNotExists(connectionSource, SearchNetCarHistoryEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, CallTimeEntity.class);
            TableUtils.createTableIfNotExists(connectionSource, AddressEntity.class);

        } catch (SQLException e) {
            // If one table fails, the exception is printed, the tables after it in the list are
            // skipped, and onCreate still returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only an upgrade whose target version is exactly 4 does anything; for any other
        // newVersion the existing tables are left unchanged.
        if (newVersion == 4) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, AlarmStop.class);
                TableUtils.createTableIfNotExists(connectionSource, FavoriteRouteLine.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        // The order matters: the superclass closes the database first, then the singleton is
        // cleared so getHelper cannot hand out this closed helper, then OpenHelperManager releases
        // its own reference.
        super.close();
        instance = null;
        OpenHelperManager.releaseHelper();
    }

}
