/*
 * Builds the MD5 signature string for a map of request parameters.
 */
package weixin.util;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.util.DigestUtils;

public class SignatureUtil {

	/** 非空参数按键排序拼成 k=v&...&key=密钥，MD5 后转大写 */
	public static String sign(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		// TreeMap orders keys as strings, so b=2, a=1 and an empty c give a=1&b=2, with c dropped.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (e.getValue() != null && !e.getValue().isEmpty()) {
				sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		// The key is always appended, even when no parameter survives.
		sb.append("&key=").append(key);
		return DigestUtils.md5DigestAsHex(sb.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase();
	}
}
