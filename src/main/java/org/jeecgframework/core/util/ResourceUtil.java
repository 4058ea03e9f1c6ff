/*
 * Resolves the first weixin_account id through the SystemService bean taken from the static
 * application context.
 */
package org.jeecgframework.core.util;

import java.util.Map;

import org.jeecgframework.web.system.service.SystemService;

public class ResourceUtil {

	/** 商家的微信公众帐号 id（weixin_account 的第一行），没有时为 "-1" */
	public static String getShangJiaAccountId() {
		Map<String, Object> account = ApplicationContextUtil.getContext().getBean(SystemService.class)
				.findOneForJdbc("select id from weixin_account limit 1");
		// Returns the string -1 when the table is empty, so callers never receive null.
		return account == null ? "-1" : (String) account.get("id");
	}
}
