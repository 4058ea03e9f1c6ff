/*
 * Returns the language part of Spring's current locale, upper-cased, without any country part.
 */
package weixin.cms.common;

import org.springframework.context.i18n.LocaleContextHolder;

public class LocaleUtil {

	/** 请求的语言，大写，如 ZH、EN */
	public static String getLocaleLang() {
		return LocaleContextHolder.getLocale().getLanguage().toUpperCase();
	}
}
