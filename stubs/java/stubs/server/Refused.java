// Local replacement of the app's backend (which can't be had here): a refused request, answered with a non-zero code and its msg.
package stubs.server;

public class Refused extends RuntimeException {
	public final int code;

	public Refused(String msg) {
		this(1, msg);
	}

	public Refused(int code, String msg) {
		super(msg);
		this.code = code;
	}
}
