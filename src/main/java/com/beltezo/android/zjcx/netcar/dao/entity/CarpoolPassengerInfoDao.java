/*
 * Stores passenger name and mobile pairs through an ORMLite runtime DAO taken from the inherited
 * helper. Every write goes through insert, which first looks for an existing row with the same
 * name and mobile and skips the write when one exists.
 */
package com.beltezo.android.zjcx.netcar.dao.entity;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.beltezo.android.zjcx.dao.BaseDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarpoolPassengerInfoDao extends BaseDao<CarpoolPassengerInfoEntity> {
    public CarpoolPassengerInfoDao (Context context){
        super(context);
    }

    /**
     * Each element goes through insert, so entries already stored with the same name and mobile
     * are skipped rather than duplicated.
     */
    public void insertBatch(List<CarpoolPassengerInfoEntity> emergencyContactCaches) throws SQLException {
        for (CarpoolPassengerInfoEntity emergencyContactCache:emergencyContactCaches){
            insert(emergencyContactCache);
        }
    }

    @Override
    public RuntimeExceptionDao getDao() {
        return this.helper.getRuntimeExceptionDao(CarpoolPassengerInfoEntity.class);
    }

    @Override
    public List<CarpoolPassengerInfoEntity> findAll(String accountMobile) throws SQLException {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userId", accountMobile);
        // Matches rows whose userId column equals the given value; a value with no matching rows
        // yields an empty list.
        return getDao().queryForFieldValuesArgs(param);
    }

    @Override
    public int insert(CarpoolPassengerInfoEntity emergencyContactCache) throws SQLException {
        // Duplicate check: any row matching both name and mobile makes this return 0 without
        // creating anything; otherwise the result is create's row count, 1 for one new row.
        List<CarpoolPassengerInfoEntity> caches = findAddress(emergencyContactCache.passengerName,emergencyContactCache.passengerMobile);
        if (caches != null && caches.size() > 0) {
            return 0;
        }
        return getDao().create(emergencyContactCache);
    }

    public List<CarpoolPassengerInfoEntity> findAddress(String contactName,String contactMobile) throws SQLException {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("passengerName", contactName);
        param.put("passengerMobile",contactMobile);
        return getDao().queryForFieldValuesArgs(param);
    }

    @Override
    public void deleteAll(String contactMobile) throws SQLException {
        // No where clause is added, so the delete removes every row in the passenger table.
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.delete();
    }
}
