/*
 * Serializes a map to a JSON string, using a new default Jackson ObjectMapper for each call.
 */
package org.jeecgframework.core.util;

import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JSONHelper {

	public static String map2json(Map<?, ?> map) throws JsonProcessingException {
		return new ObjectMapper().writeValueAsString(map);
	}
}
