/*
 * Keeps a static reference to the running Application and, at start-up, hands its context to
 * SimonJNILib so the 3D assets and native libraries are prepared early.
 */
package com.example.simon;

import android.app.Application;
import android.content.Context;

public class App extends Application {

	private static App sApp;


	@Override
	public void onCreate() {
		super.onCreate();

		// Must be set before initAppData, because initAppData reads sApp through getAppContext.
		sApp = this;

		initAppData();
	}


	public static synchronized App getApplication() {
		return sApp;
	}

	public static synchronized Context getAppContext() {
		return sApp.getApplicationContext();
	}

	private void initAppData() {
		SimonJNILib.init3dData(getAppContext());
	}

}
