// Stand-in for the Umeng update SDK (an outside update service): the update the start or a test gives (see UmengUpdateAgent.available).
package com.umeng.update;

public class UpdateResponse {
	public String version;
	public String updateLog;
	/** Size of the whole package, a decimal integer string. */
	public String target_size;
	/** Size of the patch, or null. */
	public String size;
	/** The download URL. */
	public String path;
}
