/*
 * Unchecked exception carrying a message and, optionally, its causing exception.
 */
package com.alraro.support;

public final class AppException extends RuntimeException {
	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Exception e) {
		super(message, e);
	}
}
