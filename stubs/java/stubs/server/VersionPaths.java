// Local replacement of the app's backend (which can't be had here): the version/* paths.
package stubs.server;

import java.util.Map;

class VersionPaths {
	static void add(Map<String, Handler> paths, Store s) {
		paths.put("version/checkVersion", r -> {
			Version v = s.newestVersion(r.num("system"));
			if (v == null) {
				throw new Refused("no release published");
			}
			return Map.of("version", v);
		});
	}
}
