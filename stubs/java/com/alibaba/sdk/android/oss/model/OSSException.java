// Replacement for the Alibaba OSS storage SDK, old API (an outside storage server): the failure of an upload.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {
	public OSSException(String message, Throwable cause) {
		super(message, cause);
	}
}
