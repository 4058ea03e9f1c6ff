/*
 * Turns a search bean into criteria restrictions on a CriteriaQuery, one condition per filled
 * property, so a list page can filter by whatever form fields were sent.
 */
package org.jeecgframework.core.extend.hqlsearch;

import java.beans.PropertyDescriptor;
import java.util.Map;

import org.jeecgframework.core.common.hibernate.qbc.CriteriaQuery;
import org.springframework.beans.BeanWrapperImpl;

/**
 * 查询条件组装器：实体每个非空属性为一个相等条件，含 * 的字符串为模糊查询
 */
public class HqlGenerateUtil {

	public static void installHql(CriteriaQuery cq, Object searchObj, Map<String, String[]> parameterMap) {
		BeanWrapperImpl bean = new BeanWrapperImpl(searchObj);
		for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
			// Properties without a setter, such as class, are skipped, so only settable fields
			// become conditions.
			Object value = pd.getWriteMethod() == null ? null : bean.getPropertyValue(pd.getName());
			// Every * becomes %, so a*b becomes like a%b.
			if (value instanceof String && ((String) value).contains("*")) {
				cq.like(pd.getName(), ((String) value).replace('*', '%'));
			} else if (value != null && !"".equals(value)) {
				cq.eq(pd.getName(), value);
			}
		}
	}
}
