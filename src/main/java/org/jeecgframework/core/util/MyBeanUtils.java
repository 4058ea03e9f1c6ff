/*
 * Copies bean properties by name between objects of possibly different classes.
 */
package org.jeecgframework.core.util;

import java.beans.PropertyDescriptor;

import org.springframework.beans.BeanWrapperImpl;

public class MyBeanUtils {

	/** 把 databean 的非空属性复制到 tobean */
	public static void copyBeanNotNull2Bean(Object databean, Object tobean) throws Exception {
		BeanWrapperImpl from = new BeanWrapperImpl(databean), to = new BeanWrapperImpl(tobean);
		for (PropertyDescriptor pd : from.getPropertyDescriptors()) {
			// A null value leaves the target's property unchanged, so copying a form bean over a
			// loaded entity overwrites only the fields that were sent.
			Object value = from.isReadableProperty(pd.getName()) ? from.getPropertyValue(pd.getName()) : null;
			if (value != null && to.isWritableProperty(pd.getName())) {
				to.setPropertyValue(pd.getName(), value);
			}
		}
	}
}
