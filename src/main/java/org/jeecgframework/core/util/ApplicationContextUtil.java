/*
 * Stores the Spring context in a static field when Spring creates this component, so code outside
 * the container can look up beans statically. getContext returns null until that has happened.
 */
package org.jeecgframework.core.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ApplicationContextUtil implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static ApplicationContext getContext() {
		return context;
	}
}
