/*
 * Formats and shifts dates with SimpleDateFormat and Calendar, using the default time zone.
 */
package weixin.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static final SimpleDateFormat date_sdf = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat time_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/** 当前时间按 format 格式化 */
	public static String getDataString(SimpleDateFormat format) {
		return format.format(new Date());
	}

	public static String date2Str(Date date, SimpleDateFormat format) {
		return date == null ? null : format.format(date);
	}

	public static String datetoStr(Date date, String pattern) {
		return date2Str(date, new SimpleDateFormat(pattern));
	}

	/**
	 * Adds calendar days, and the month and year roll over, so adding 1 to a month's last day
	 * gives the first day of the next month.
	 */
	public static Date getAddDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	/** 当天零点 */
	public static Date getDayMinTime(Date date) {
		// Keeps the calendar day and zeroes the hour, minute, second and millisecond fields.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
