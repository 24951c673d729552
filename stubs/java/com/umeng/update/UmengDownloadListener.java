// Stand-in for the Umeng update SDK (an outside update service): progress of UmengUpdateAgent.startDownload.
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadStart();

	void OnDownloadUpdate(int progress);

	void OnDownloadEnd(int result, String file);
}
