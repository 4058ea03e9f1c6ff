/*
 * Writes a DataGrid straight to the HTTP response as JSON with a total and a rows list.
 */
package org.jeecgframework.tag.core.easyui;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.jeecgframework.core.common.model.json.DataGrid;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 数据表格的 JSON 输出
 */
public class TagUtil {

	public static void datagrid(HttpServletResponse response, DataGrid dg) {
		// LinkedHashMap keeps total ahead of rows in the written output.
		Map<String, Object> json = new LinkedHashMap<String, Object>();
		json.put("total", dg.getTotal());
		json.put("rows", dg.getResults());
		response.setContentType("application/json;charset=UTF-8");
		try {
			// Dates inside the results are written in the yyyy-MM-dd HH:mm:ss pattern rather than
			// as epoch numbers.
			new ObjectMapper().setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.writeValue(response.getOutputStream(), json);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
