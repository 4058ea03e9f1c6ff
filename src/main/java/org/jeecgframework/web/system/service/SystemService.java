/*
 * Extends the shared data access with one operation that records a system log entry.
 */
package org.jeecgframework.web.system.service;

import org.jeecgframework.core.common.service.CommonService;

public interface SystemService extends CommonService {

	/** 写一行系统日志（t_s_log） */
	void addLog(String logContent, Short operateType, Short logLevel);
}
