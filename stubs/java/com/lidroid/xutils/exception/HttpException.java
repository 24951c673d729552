// Replacement for xUtils 2.x download (not served here): the failure of a download.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
