/*
 * Application subclass that runs the base application's startup first, then initializes the Baidu
 * map SDK with this context.
 */
package cn.velbetia.android.map.baidu;

import cn.velbetia.android.app.JGBaseApplication;

import com.baidu.mapapi.SDKInitializer;

public class BaiduApplication extends JGBaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
    }
}
