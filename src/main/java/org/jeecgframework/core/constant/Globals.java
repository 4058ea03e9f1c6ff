/*
 * Short-valued codes for the operation type and level stored with each system log row.
 */
package org.jeecgframework.core.constant;

/**
 * 日志的操作类型与级别
 */
public final class Globals {
	public static final Short Log_Type_INSERT = 3;
	public static final Short Log_Type_UPDATE = 5;
	public static final Short Log_Type_DEL = 4;
	public static final Short Log_Type_DINGSHI = 6;
	public static final Short Log_Leavel_INFO = 1;
}
