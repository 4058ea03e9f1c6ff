/*
 * Holds page content per thread in a ThreadLocal map. put adds to the current thread's map, and
 * take returns that map and removes it, so the next put on the same thread starts from a fresh
 * empty map.
 */
package weixin.cms.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 本次请求所渲染的 CMS 页面的内容
 */
public class CmsDataContent {
	private static final ThreadLocal<Map<String, Object>> content = ThreadLocal.withInitial(HashMap::new);

	public static void put(String key, Object value) {
		content.get().put(key, value);
	}

	/** 取出并清空本线程的内容 */
	public static Map<String, Object> take() {
		Map<String, Object> map = content.get();
		content.remove();
		return map;
	}
}
