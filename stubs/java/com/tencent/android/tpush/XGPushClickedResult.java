// Stand-in for the Tencent XG push SDK (an outside push service): a notification click with its custom JSON content.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final String customContent;

	public XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
