/*
 * Implements every CommonService operation on the Hibernate session bound to the current
 * transaction and on a JdbcTemplate. The class-level @Transactional wraps each public call made
 * through the Spring proxy in a transaction, which getCurrentSession requires. Subclasses such as
 * the system, report and pay services inherit these helpers and build their own queries on them.
 * getDataGridReturn is the one multi-step operation: it counts first and then lists a page from
 * the same criteria.
 */
package org.jeecgframework.core.common.service.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.query.Query;
import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.jeecgframework.core.common.model.json.DataGrid;
import org.jeecgframework.core.common.service.CommonService;
import org.jeecgframework.core.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * 当前事务的 Hibernate 会话与 JDBC
 */
@Transactional
public class CommonServiceImpl implements CommonService {
	@Autowired
	private SessionFactory sessionFactory;
	@Autowired
	private JdbcTemplate jdbcTemplate;

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Returns null when no row has the id, and get below behaves the same way.
	 */
	public <T> T getEntity(Class<T> entityClass, Serializable id) {
		return getSession().get(entityClass, id);
	}

	public <T> T get(Class<T> entityClass, Serializable id) {
		return getSession().get(entityClass, id);
	}

	public <T> Serializable save(T entity) {
		return getSession().save(entity);
	}

	public <T> void saveOrUpdate(T entity) {
		getSession().saveOrUpdate(entity);
	}

	public <T> void delete(T entity) {
		getSession().delete(entity);
	}

	public void getDataGridReturn(CriteriaQuery cq, boolean isOffset) {
		DataGrid dataGrid = cq.getDataGrid();
		Criteria criteria = cq.getDetachedCriteria().getExecutableCriteria(getSession());
		// The count runs first, while the row-count projection is set, so the total covers every
		// matching row and ignores the page.
		dataGrid.setTotal(((Number) criteria.setProjection(Projections.rowCount()).uniqueResult()).intValue());
		// Clearing the projection and restoring the root-entity transformer turns the same
		// criteria back into an entity query. Without the transformer reset, list would not return
		// entities.
		criteria.setProjection(null).setResultTransformer(Criteria.ROOT_ENTITY);
		// Sort is applied only when a sort property is given, and the name is used as a Criteria
		// property path.
		if (StringUtil.isNotEmpty(dataGrid.getSort())) {
			criteria.addOrder("desc".equals(dataGrid.getOrder()) ? Order.desc(dataGrid.getSort()) : Order.asc(dataGrid.getSort()));
		}
		if (isOffset) {
			// The offset is (page - 1) * rows, so page 3 with 10 rows starts at row 20 and returns
			// at most 10 rows.
			criteria.setFirstResult((dataGrid.getPage() - 1) * dataGrid.getRows()).setMaxResults(dataGrid.getRows());
		}
		dataGrid.setResults(criteria.list());
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findHql(String hql, Object... params) {
		Query<T> query = getSession().createQuery(hql);
		// Each argument binds to position i, counting from 0, in the order it was given.
		for (int i = 0; i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query.list();
	}

	public Map<String, Object> findOneForJdbc(String sql, Object... params) {
		List<Map<String, Object>> list = jdbcTemplate.queryForList(sql, params);
		// Only the first row is kept, and an empty result gives null, so callers must check before
		// reading columns.
		return list.isEmpty() ? null : list.get(0);
	}

	public Integer executeSql(String sql, Object... params) {
		// JdbcTemplate.update runs any DML statement and returns the affected row count.
		return jdbcTemplate.update(sql, params);
	}
}
