/*
 * Keeps a user's stop search history in tb_stop_search_history through ORMLite's
 * RuntimeExceptionDao, so database errors come out as unchecked exceptions rather than the
 * declared SQLException. The BaseDao overrides get the dao through getDao. insertStop and the
 * History methods take the same dao straight from helper.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.zjcx.dao.entity.StopSearchHistoryEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 站点搜索
 */
public class StopSearchHistoryDao extends BaseDao<StopSearchHistoryEntity> {
    Dao<StopSearchHistoryEntity, Integer> dao = null;

    public StopSearchHistoryDao(Context context) {
        super(context);
    }

    @Override
    public RuntimeExceptionDao getDao() {
        return helper.getRuntimeExceptionDao(StopSearchHistoryEntity.class);
    }

    @Override
    public List<StopSearchHistoryEntity> findAll(String userId) throws SQLException {
        Map<String, Object> param = new HashMap<>();
        // A null or empty userId adds no filter, so queryForAll returns the rows of every user.
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        return param.isEmpty() ? getDao().queryForAll() : getDao().queryForFieldValuesArgs(param);
    }

    @Override
    public int insert(StopSearchHistoryEntity object) throws SQLException {
        return getDao().create(object);
    }

    @Override
    public void deleteAll(String userId) throws SQLException {
        // The delete builder gets no where clause, so every row in the table is removed whatever
        // userId holds.
        getDao().deleteBuilder().delete();
    }

    public int insertStop(StopSearchHistoryEntity route) throws SQLException {
        RuntimeExceptionDao<StopSearchHistoryEntity, Integer> dao = helper.getRuntimeExceptionDao(StopSearchHistoryEntity.class);
        // create returns the number of rows inserted.
        return dao.create(route);
    }

    public List<StopSearchHistoryEntity> findAllHistory(String userId) throws SQLException {
        RuntimeExceptionDao<StopSearchHistoryEntity, Integer> dao = helper.getRuntimeExceptionDao(StopSearchHistoryEntity.class);
        // Unlike findAll, this passes the map to queryForFieldValuesArgs even when userId is empty
        // and the map holds no entry.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        return dao.queryForFieldValuesArgs(param);
    }


    /**
     * 清空搜索历史数据表。
     */
    public void deleteAllHistory(String userId) {
        try {
            RuntimeExceptionDao<StopSearchHistoryEntity, Integer> dao = helper.getRuntimeExceptionDao(StopSearchHistoryEntity.class);
            // Deletes, by their ids, the rows that findAllHistory returns for this userId.
            dao.delete(findAllHistory(userId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
