/*
 * Checks the server for sensor firmware and app versions. checkSensorVersion maps the product type
 * to a request code and stores the returned version in the static sensorVersion. It then calls
 * downSensorVersion, which reads that field, so the check must succeed before any download. The
 * outcome goes to an optional UpdateListener. checkVersion compares the installed app version with
 * the server's and hands newer versions to the update agent.
 */
package com.solnonia.usense.update;

import android.content.Context;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.update.umeng.UpdateDialog;
import cn.velbetia.android.util.AppUtil;
import cn.velbetia.android.util.JGLog;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.data.bean.CheckVersion;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class Update {
	private static final String TAG = "Update";
	/**
	 * Null until a firmware check succeeds; downSensorVersion reads its version code and download
	 * URL.
	 */
	public static CheckVersion sensorVersion = null;

	/**
	 * 检测固件版本
	 * @param context
	 */
	public static void checkSensorVersion(Context context,ProductType mProductType){
		checkSensorVersion(context,mProductType,null);
	}

	/**
	 * 检测固件版本
	 * @param context
	 * @param mProductType
	 * @param updateListener 无网络或获取版本失败返回false, 固件已存在或下载成功返回true, 下载失败返回false
	 */
	public static void checkSensorVersion(final Context context,ProductType mProductType,final UpdateListener updateListener){
		final Http http =  new Http();
		// Request codes: 2 for badminton, 3 for tennis; other product types keep the default 2.
		// The app check below uses 0.
		int type = 2;
		switch (mProductType){
			case BADMINTON:
				type=2;
				JGLog.d(TAG, "检查羽毛球固件");
				break;
			case TENNIS:
				type=3;
				JGLog.d(TAG, "检查网球固件");
				break;
		}
		http.checkVersion(context, type, new HttpCallbackListener() {
			@Override
			public void noNetwork() {
				if(updateListener!=null)updateListener.result(false);//无网络
			}
			@Override
			public void unknownError(String msg) {
				JGLog.d(TAG, "msg="+msg);
				if(updateListener!=null)updateListener.result(false);//连接服务器失败
			}
			@Override
			public void failure(int code, String msg) {
				JGLog.d(TAG, "code="+code+" msg="+msg);
				if(updateListener!=null)updateListener.result(false);//获取服务器版本失败
			}
			@Override
			public void success(int id, Object o) {
				JGLog.d(TAG, "已检测到固件版本");
				sensorVersion = (CheckVersion) o;
				// Returns true only when the file for this version already exists, and in that
				// case neither callback fires, so the success is reported below instead.
				final boolean isDown = downSensorVersion(context, new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						JGLog.d(TAG, "固件下载成功");
						if(updateListener!=null)updateListener.result(true);//下载完成
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						JGLog.d(TAG, "固件下载失败");
						if(updateListener!=null)updateListener.result(false);//下载失败
					}
				});
				if(isDown){//不需要下载  已经下载
					if(updateListener!=null) updateListener.result(true);
				}
			}
		});
	}

	public static boolean downSensorVersion(Context context,RequestCallBack<File> requestCallBack){
		boolean isDown = false;
		HttpUtils httpUtils = new HttpUtils();
		// Stored under the app's private files directory; for example, version code 12 gives
		// sensor/VELBETIA_SENSOR12.bin, and that file existing counts as already downloaded.
		String sensorPath = context.getFilesDir().getAbsolutePath() + "/sensor/";
		File sensorFile = new File(sensorPath);
		if (!sensorFile.exists()) {
			sensorFile.mkdirs();
		}
		sensorPath = sensorPath + "VELBETIA_SENSOR" + sensorVersion.getVersionCode() + ".bin";
		final File file = new File(sensorPath);
		if (!file.exists()) {
			// Data is written to a .tmp sibling and renamed only on success, so a partial download
			// never carries the name checked above.
			final File tmpFile = new File(sensorPath + ".tmp");
			httpUtils.download(sensorVersion.getDownloadUrl(), tmpFile.getAbsolutePath(), new RequestCallBack<File>() {
				@Override
				public void onSuccess(ResponseInfo<File> responseInfo) {
					// If the rename fails, the temp file is removed and the caller gets onFailure
					// with a "rename failed" message instead of success.
					if (tmpFile.renameTo(file)) {
						requestCallBack.onSuccess(responseInfo);
					} else {
						tmpFile.delete();
						requestCallBack.onFailure(new HttpException("rename failed"), "rename failed");
					}
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					tmpFile.delete();
					requestCallBack.onFailure(error, msg);
				}
			});
		} else {
			isDown = true;
		}
		// False means an asynchronous download was started and the result will come through
		// requestCallBack.
		return isDown;
	}

	/**
	 * 程序升级
	 */
	public static void checkVersion(){
		Http http =  new Http();
		http.checkVersion(JGApplicationContext.currentContext, 0, new HttpCallbackListener() {
			// App-check failures are ignored silently; nothing is reported or retried.
			@Override
			public void noNetwork() {
			}
			@Override
			public void unknownError(String msg) {
			}
			@Override
			public void failure(int code, String msg) {
			}
			@Override
			public void success(int id, Object o) {
				CheckVersion version = (CheckVersion) o;
				Integer versionCode = new AppUtil().getVersionCode();
				JGLog.d(TAG, "本地版本="+versionCode+" 服务器版本="+version.getVersionCode());
				// For example, local 5 against server 7 starts an update; an equal or higher local
				// version does nothing.
				if (versionCode < version.getVersionCode()) {
					UmengUpdateAgent.setUpdateOnlyWifi(false);
					UmengUpdateAgent.update(JGApplicationContext.currentContext);
					// A forced update turns off the agent's automatic popup and shows its own
					// dialog, passing the force flag.
					if (version.getForceUpdate() == 1) {
						UmengUpdateAgent.setUpdateAutoPopup(false);
					    UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
							@Override
							public void onUpdateReturned(int updateStatus,
									UpdateResponse updateInfo) {
								// Only status 0 is acted on; every other status is ignored.
								switch (updateStatus) {
								case 0: // has update
									JGLog.d(TAG, "version="+updateInfo.version);
									JGLog.d(TAG, "updateLog="+updateInfo.updateLog);
									// A forced update is shown even if this version was ignored while optional.
									UpdateDialog updateDialog = new UpdateDialog(JGApplicationContext.currentContext, updateInfo, version.getForceUpdate());
									updateDialog.show();
									break;
								}
							}
						});
					}
				}
			}
		});
	
	}
}
