/*
 * Registered as the systemService bean. It inherits all data access from CommonServiceImpl and
 * writes log rows with plain SQL.
 */
package org.jeecgframework.web.system.service.impl;

import java.util.Date;

import org.jeecgframework.core.common.service.impl.CommonServiceImpl;
import org.jeecgframework.web.system.service.SystemService;
import org.springframework.stereotype.Service;

@Service("systemService")
public class SystemServiceImpl extends CommonServiceImpl implements SystemService {

	public void addLog(String logContent, Short operateType, Short logLevel) {
		// The time stamp comes from the server clock at the moment of the call, and the returned
		// row count is discarded.
		executeSql("insert into t_s_log (logcontent, operatetype, loglevel, operatetime) values (?, ?, ?, ?)",
				logContent, operateType, logLevel, new Date());
	}
}
