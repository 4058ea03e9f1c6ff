/*
 * Forwards messages to one log4j logger at info level.
 */
package org.jeecgframework.core.util;

import org.apache.log4j.Logger;

public class LogUtil {
	private static final Logger logger = Logger.getLogger(LogUtil.class);

	public static void info(Object message) {
		logger.info(message);
	}
}
