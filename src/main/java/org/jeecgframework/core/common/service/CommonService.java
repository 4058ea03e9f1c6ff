/*
 * Declares the data-access operations that the program's services extend: entity lookup and
 * persistence, criteria-based grid paging, HQL with positional parameters, and raw SQL through
 * JDBC.
 */
package org.jeecgframework.core.common.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;

public interface CommonService {

	<T> T getEntity(Class<T> entityClass, Serializable id);

	<T> T get(Class<T> entityClass, Serializable id);

	<T> Serializable save(T entity);

	<T> void saveOrUpdate(T entity);

	<T> void delete(T entity);

	/** 填充数据表格的结果与总数，isOffset 时分页 */
	void getDataGridReturn(CriteriaQuery cq, boolean isOffset);

	<T> List<T> findHql(String hql, Object... params);

	/** 第一行，没有时为 null */
	Map<String, Object> findOneForJdbc(String sql, Object... params);

	/**
	 * Returns the number of rows the statement changed.
	 */
	Integer executeSql(String sql, Object... params);
}
