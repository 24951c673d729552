// Local replacement of the app's backend (which can't be had here): one API path, from the request JSON to the reply's data keys.
package stubs.server;

public interface Handler {
	/** Returns the data keys put beside code and msg (a Map or bean; null for none), or throws Refused. */
	Object handle(Request r);
}
