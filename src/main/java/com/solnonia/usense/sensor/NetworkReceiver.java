/*
 * Reacts to connectivity-change broadcasts. When an available Wi-Fi, ethernet or mobile network is
 * active, it restarts RetryUpdateData, which then tries an upload at once; a lost network is only
 * logged, and other network types cause nothing.
 */
package com.solnonia.usense.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.velbetia.android.util.JGLog;

public class NetworkReceiver extends BroadcastReceiver {
    private ConnectivityManager connectivityManager;
    private NetworkInfo activeNetwork;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable()){
                activeNetwork.getTypeName();
                if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
                    JGLog.d("NetworkReceiver", "WiFi网络");
                    // Each matching broadcast cancels the running retry timer and starts a new
                    // one, so every connectivity change causes an immediate upload attempt.
                    RetryUpdateData.startRetry(context);
                }else if(activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET){
                    JGLog.d("NetworkReceiver", "有线网络");
                    RetryUpdateData.startRetry(context);
                }else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
                    JGLog.d("NetworkReceiver", "3g网络");
                    RetryUpdateData.startRetry(context);
                }
            }else{
                JGLog.d("NetworkReceiver", "网络断开");
            }
        }
    }

}
