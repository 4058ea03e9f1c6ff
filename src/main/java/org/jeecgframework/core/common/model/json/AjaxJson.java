/*
 * A reply object for $.ajax calls. Success starts as true, so a handler only changes it on
 * failure.
 */
package org.jeecgframework.core.common.model.json;

/**
 * $.ajax 后的 JSON 应答
 */
public class AjaxJson {
	private boolean success = true;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
