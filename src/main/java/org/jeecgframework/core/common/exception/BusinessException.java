/*
 * Unchecked exception that carries only a message, so service code can throw it without declaring
 * it.
 */
package org.jeecgframework.core.common.exception;

public class BusinessException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
