// Local replacement of the app's backend (which can't be had here): a published release of the app or of a sensor firmware.
package stubs.server;

public class Version {
	public int versionCode;
	public String versionName;
	public int forceUpdate;
	public String downloadUrl;
	public String content;
	public int system;
}
