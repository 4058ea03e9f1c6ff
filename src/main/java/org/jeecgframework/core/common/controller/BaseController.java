/*
 * Gives each controller that extends it a Date property editor, registered once per request
 * binder, so request text bound to a Date field or argument is parsed here instead of failing
 * conversion.
 */
package org.jeecgframework.core.common.controller;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jeecgframework.core.util.StringUtil;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * 基础控制器：请求中的日期（yyyy-MM-dd，可带 HH:mm:ss）绑定为 Date，空值为 null
 */
public class BaseController {

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
			@Override
			public void setAsText(String text) {
				try {
					// The pattern is chosen by length: a ten-character date-only value uses the
					// short pattern, and any longer value is parsed with the time part as well.
					setValue(StringUtil.isEmpty(text) ? null
							: new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text));
				} catch (ParseException e) {
					// A parse failure is rethrown as IllegalArgumentException, which the Spring
					// binder reports as a conversion error for that field.
					throw new IllegalArgumentException(e);
				}
			}
		});
	}
}
