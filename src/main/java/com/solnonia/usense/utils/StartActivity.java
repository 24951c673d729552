/*
 * Starts app screens by explicit Intent and routes link strings: a link containing "h5" opens in
 * the web view, and any other link is read as a JSON command naming a club screen. The camera
 * launcher first checks both camera and microphone permission and shows a toast instead of
 * launching when either is missing. Two launchers are instance methods and need an object; the
 * rest are static.
 */
package com.solnonia.usense.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.PracticeActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.club.activityclub.ClubListActivity;
import com.solnonia.usense.club.activityclubactivities.CAActivity;
import com.solnonia.usense.dynamic.activity.CameraActivity;
import com.solnonia.usense.dynamic.activity.SelectPicActivity;
import com.solnonia.usense.http.Http;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity {
    public void startActivityToPractice(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PracticeActivity.class);
        context.startActivity(intent);
    }
    /**
     * 发布视频
     */
    public void startActivityToPublishVideo(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动俱乐部列表界面
     */
    public static void startClubListActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, ClubListActivity.class);
        context.startActivity(intent);

    }


    /**
     * 启动俱乐部活动列表界面
     */
    public static void startClubActivityListActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, CAActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到挂件，web或者活动
     * @param context
     * @param url
     */
    public static void startWabOrLode(Context context,String url){
        Log.e("wsr","url = "+url);
        if(url.contains("h5")){
            StartIntentUtils.ToVabVIew(context,Http.URL_H5+url);
        }else{
            try {
                JSONObject jsonObject=new JSONObject(url.replace("usense://",""));

                String action= jsonObject.getString("action");
                // The value is unused, but getString still throws when "type" is absent, so such a
                // link opens nothing; the same happens for malformed JSON or a missing "action".
                jsonObject.getString("type");

                // Only "club" and "clubActivity" are routed; any other action is ignored without a
                // message.
                if(action.equals("club")){
                    startClubListActivity(context);
                }else if(action.equals("clubActivity")){
                    startClubActivityListActivity(context);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 启动选择相册界面
     * @param context
     */
    public static void startSelectPicActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, SelectPicActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动相机界面
     * @param context
     */
    public  static void startCameraActivity(Context context) {
        // Checked in this order so the toast names exactly what is missing: both permissions, then
        // camera only, then audio only. The camera screen opens only when both are granted.
        if(!PictureUtil.checkPermission(context, Manifest.permission.CAMERA)&&!PictureUtil.checkPermission(context,Manifest.permission.RECORD_AUDIO)){
            JGToast.showToast(context.getString(R.string.Permission_camera_audio));

        }else if(!PictureUtil.checkPermission(context, Manifest.permission.CAMERA)){
            JGToast.showToast(context.getString(R.string.Permission_camera));
        }else if(!PictureUtil.checkPermission(context, Manifest.permission.RECORD_AUDIO)){
            JGToast.showToast(context.getString(R.string.Permission_audio));
        }else {
            Intent intent = new Intent();
            intent.setClass(context, CameraActivity.class);
            context.startActivity(intent);
        }

    }




}
