// Local replacement of the app's backend (which can't be had here): the HTTP server on 127.0.0.1, its envelope and router, and the storage paths.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
	private static final String API = "/usense/m/";
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	public final Store store = new Store();
	/** Path after /usense/m/ -> its handler; each area adds its paths here. */
	public final Map<String, Handler> paths = new HashMap<>();
	private HttpServer http;

	public static LocalServer start() throws IOException {
		LocalServer server = new LocalServer();
		UserPaths.add(server.paths, server.store);
		VersionPaths.add(server.paths, server.store);
		SocialPaths.add(server.paths, server.store);
		ClubPaths.add(server.paths, server.store);
		SportPaths.add(server.paths, server.store);
		MinePaths.add(server.paths, server.store);
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.http.createContext("/", server::serve);
		server.http.start();
		return server;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			byte[] body = ex.getRequestBody().readAllBytes();
			String page;
			if (path.startsWith(API) && paths.containsKey(path.substring(API.length()))) {
				send(ex, 200, api(paths.get(path.substring(API.length())), body));
			} else if (path.startsWith("/img/") && ex.getRequestMethod().equals("PUT")) {
				store.putImage(path.substring(5), body);
				send(ex, 200, new byte[0]);
			} else if (path.startsWith("/img/")) {
				blob(ex, store.image(path.substring(5)));
			} else if (path.startsWith("/usense/h5/") && (page = H5Pages.page(path.substring(11), clientId(ex), store, baseUrl() + "usense/h5/")) != null) {
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
				send(ex, 200, page.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/files/")) {
				blob(ex, store.file(path.substring(7)));
			} else {
				send(ex, 404, new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, new byte[0]);
		}
	}

	private byte[] api(Handler handler, byte[] body) {
		String text = new String(Base64.getDecoder().decode(new String(body, StandardCharsets.UTF_8).trim()), StandardCharsets.UTF_8);
		Request request = new Request(text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
		JsonObject reply = new JsonObject();
		synchronized (store) {
			try {
				Object data = handler.handle(request);
				reply.addProperty("code", 0);
				reply.addProperty("msg", "ok");
				if (data != null) {
					GSON.toJsonTree(data).getAsJsonObject().entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
				}
			} catch (Refused e) {
				reply.addProperty("code", e.code);
				reply.addProperty("msg", e.getMessage());
			}
			return Base64.getEncoder().encode(GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The user a page request names: by the clientId header the app's web views send, else by the shop's cookie (youzan_user). */
	private static String clientId(HttpExchange ex) {
		Matcher cookie = Pattern.compile("youzan_user=(\\d+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
		String id = ex.getRequestHeaders().getFirst("clientId");
		return id == null && cookie.find() ? cookie.group(1) : id;
	}

	private void blob(HttpExchange ex, byte[] bytes) throws IOException {
		send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
	}

	private void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
