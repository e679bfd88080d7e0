package com.base.app.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

/**
 * Shared base for DAOs whose rows belong to a user in a city: each subclass supplies its ORMLite
 * DAO (and its own helper) and the userId + cityCode keyed find, insert and delete.
 */
public abstract class BaseDao<T> {

	public abstract RuntimeExceptionDao getDao();

	public abstract List<T> findAll(String userId, String cityCode) throws SQLException;

	public abstract int insert(T object) throws SQLException;

	public abstract void deleteAll(String userId, String cityCode) throws SQLException;
}
