package com.solnonia.usense;

import com.solnonia.usense.http.Http;

import java.io.IOException;

import stubs.server.LocalServer;

/**
 * Starts the local API server and points the app's base URLs at it.
 */
public final class LocalServerHelper {
	private LocalServerHelper() {
	}

	public static LocalServer start() throws IOException {
		LocalServer server = LocalServer.start();
		Http.URL_H5 = server.baseUrl();
		Http.URL_HTTP = server.baseUrl() + "usense/m/";
		Http.URL_IMG = server.baseUrl() + "img/";
		return server;
	}
}
