/*
 * Pairs a Hibernate DetachedCriteria for one entity class with the DataGrid that will receive the
 * results. Callers add restrictions through the eq, like and comparison methods. Each one appends
 * to the same criteria, so the conditions combine with AND. The whole object then goes to
 * CommonService.getDataGridReturn.
 */
package org.jeecgframework.core.common.hibernate.qbc;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.jeecgframework.core.common.model.json.DataGrid;

/**
 * 实体的查询条件与其数据表格
 */
public class CriteriaQuery {
	/**
	 * Detached, so it can be built without a session and bound to one only when the query runs.
	 */
	private final DetachedCriteria detachedCriteria;
	/**
	 * Carries paging and sort input in, and receives the total and the result list back after the
	 * query.
	 */
	private final DataGrid dataGrid;

	public CriteriaQuery(Class<?> entityClass, DataGrid dataGrid) {
		this.detachedCriteria = DetachedCriteria.forClass(entityClass);
		this.dataGrid = dataGrid;
	}

	public DetachedCriteria getDetachedCriteria() {
		return detachedCriteria;
	}

	public DataGrid getDataGrid() {
		return dataGrid;
	}

	public void eq(String property, Object value) {
		detachedCriteria.add(Restrictions.eq(property, value));
	}

	/**
	 * The value is passed through unchanged, so any % wildcards must already be in it.
	 */
	public void like(String property, Object value) {
		detachedCriteria.add(Restrictions.like(property, value));
	}

	public void gt(String property, Object value) {
		detachedCriteria.add(Restrictions.gt(property, value));
	}

	public void ge(String property, Object value) {
		detachedCriteria.add(Restrictions.ge(property, value));
	}

	public void lt(String property, Object value) {
		detachedCriteria.add(Restrictions.lt(property, value));
	}

	public void le(String property, Object value) {
		detachedCriteria.add(Restrictions.le(property, value));
	}
}
