/*
 * Carries page number, page size and sort from the request into getDataGridReturn, and carries the
 * total and the page of results back out for TagUtil to write.
 */
package org.jeecgframework.core.common.model.json;

import java.util.List;

/**
 * 数据表格：请求中的分页与排序，以及查询结果
 */
public class DataGrid {
	/**
	 * Pages start at 1 and rows is the page size, so with the defaults the first query covers rows
	 * 0 to 9.
	 */
	private int page = 1;
	private int rows = 10;
	private String sort;
	/**
	 * Only the exact string desc sorts descending. Any other value, including this default, sorts
	 * ascending.
	 */
	private String order = "asc";
	private List<?> results;
	private int total;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public List<?> getResults() {
		return results;
	}

	public void setResults(List<?> results) {
		this.results = results;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
