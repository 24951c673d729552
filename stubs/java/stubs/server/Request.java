// Local replacement of the app's backend (which can't be had here): the decoded request JSON with typed reads of its keys.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Request {
	public final JsonObject json;

	public Request(JsonObject json) {
		this.json = json;
	}

	public boolean has(String key) {
		JsonElement e = json.get(key);
		return e != null && !e.isJsonNull();
	}

	/** The value as text (a number gives its digits), null when absent. */
	public String str(String key) {
		return has(key) ? json.get(key).getAsString() : null;
	}

	/** The value as an int (a number or numeric text); refuses the request when absent. */
	public int num(String key) {
		if (!has(key)) {
			throw new Refused("missing " + key);
		}
		return json.get(key).getAsInt();
	}
}
