/*
 * Keeps navigation searches as start-place and end-place pairs per user in the
 * NavigationSearchHistoryEntity table. insert first calls findHistoryByPlace with the entity's
 * userId, startPlace and endPlace, and creates a row only when nothing matches, so each pair is
 * stored once per user. findAll filters by userId only when it is non-empty. deleteAll removes
 * exactly the rows findAll returns.
 */
package com.beltezo.android.zjcx.dao;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.beltezo.android.zjcx.dao.entity.NavigationSearchHistoryEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航搜索 历史记录查询
 *
 */
public class NavigationSearchHistoryDao extends BaseDao<NavigationSearchHistoryEntity> {

    public NavigationSearchHistoryDao(Context context) {
        super(context);
    }

    /**
     * 根据 起点和终点查询历史记录
     *@param userId 用户ID
     * @param startPlace  起点地点
     * @param endPlace 终点地点
     * @return
     */
    public List<NavigationSearchHistoryEntity> findHistoryByPlace(String userId,String startPlace,
            String endPlace) {
        Map<String, Object> param = new HashMap<String, Object>();
        // With an empty userId the user condition is left out, so the place pair is matched across
        // all users.
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        param.put("startPlace", startPlace);
        param.put("endPlace", endPlace);
        List<NavigationSearchHistoryEntity> data = getDao().queryForFieldValuesArgs(param);
        return data;
    }

    @Override
    public RuntimeExceptionDao getDao() {
        return helper.getRuntimeExceptionDao(NavigationSearchHistoryEntity.class);
    }

    /**
     * 查询所有
     */
    public List<NavigationSearchHistoryEntity> findAll(String userId) throws SQLException {
        RuntimeExceptionDao<NavigationSearchHistoryEntity, Integer> dao =
                helper
                        .getRuntimeExceptionDao(NavigationSearchHistoryEntity.class);
        Map<String, Object> param = new HashMap<String, Object>();
        // A null or empty userId adds no condition, so the query receives an empty map.
        if (!TextUtils.isEmpty(userId)) {
            param.put("userId", userId);
        }
        return dao
                .queryForFieldValuesArgs(param);
    }

    @Override
    public int insert(NavigationSearchHistoryEntity route) throws SQLException {
        RuntimeExceptionDao<NavigationSearchHistoryEntity, Integer> dao =
                helper
                        .getRuntimeExceptionDao(NavigationSearchHistoryEntity.class);
        List<NavigationSearchHistoryEntity> hist = findHistoryByPlace(route.userId,
                route.startPlace
                        , route.endPlace);
        // Returns 1 when the pair already exists, the same value a one-row create gives, so the
        // result does not show whether a row was added.
        if (hist != null && hist.size() > 0) {
            return 1;
        } else {
            return dao.create(route);
        }

    }

    @Override
    public void deleteAll(String userId) throws SQLException {
        try {
            RuntimeExceptionDao<NavigationSearchHistoryEntity, Integer> dao =
                    helper
                            .getRuntimeExceptionDao(NavigationSearchHistoryEntity.class);
            // Deletes the loaded entities by id; an SQLException is printed and not rethrown.
            List<NavigationSearchHistoryEntity> temp = findAll(userId);
            dao.delete(temp);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
