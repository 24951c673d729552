/*
 * Application that, on creation, publishes itself through getApp, creates the shared
 * LocationService, sets up the image loader with default settings and prepares the 3D module. It
 * then holds app-wide state for the screens: the current user and login type, publishing choices,
 * share data and location. Each multi-screen flow (publish, publish video, reset, set user) has
 * its own activity list. The matching clean method finishes every activity in that list and
 * empties it, closing the flow's screens together.
 */
package com.solnonia.usense;

import android.app.Activity;

import cn.velbetia.android.map.baidu.BaiduApplication;

import com.example.simon.SimonJNILib;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.mode.bean.LocationModel;
import com.solnonia.usense.service.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用：当前用户、登录状态和各流程打开的页面
 */
public class MyApplication extends BaiduApplication {
    /**
     * Set in onCreate; getApp returns null before that.
     */
    private static MyApplication app;

    /**
     * 当前选择的运动类型
     */
    public static ProductType SELECT_YTPE = BuildConfig.APP_PRODUCT_TYPE;

    /**
     * 当前用户
     */
    public User user;
    /**
     * 登录方式：1 体验，2 第三方，3 账号
     */
    public int loginType;
    /**
     * 保存登录用户id的SharedPreferences文件名和键
     */
    public String mUserStateLogin = "userStateLogin";
    public String mUserStateId = "userStateId";

    public String AppVersionName;
    public float AppSensorVersion;

    public boolean isMessage;
    public boolean isOnClick;
    public boolean isOnClickHot;
    public boolean isOnClickNew;
    /**
     * 今天是否已签到
     */
    public boolean signedInToday;

    /**
     * 发布动态时选中的赛事
     */
    public String mActiveId = "";
    /**
     * Both start as empty strings, not null, before an event is chosen.
     */
    public String mActiveName = "";
    /**
     * 已选的图片（路径 -> 路径）和张数
     */
    public HashMap<String, String> map = new HashMap<>();
    public int selectTotal;

    /**
     * Activities added to these lists are finished together by the matching clean method below.
     */
    public List<Activity> mPublishActList = new ArrayList<>();
    public List<Activity> mPublishVideoActList = new ArrayList<>();
    public List<Activity> mResetActList = new ArrayList<>();
    public List<Activity> mSetUserActList = new ArrayList<>();

    /**
     * 应用共用的定位服务
     */
    public LocationService locationService;
    /**
     * Null until setmLocationMode is called.
     */
    private LocationModel mLocationMode;
    /**
     * 分享练习结果的数据
     */
    private ArrayList<String> shareFigures = new ArrayList<>();

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so code reached from the steps below can already
        // use getApp.
        app = this;
        locationService = new LocationService(getApplicationContext());
        // ImageLoader must be initialised before any image is displayed through it; doing it here
        // means every screen finds it ready.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // 3D模块的准备（其App所做的）：复制3D文件并加载原生库，加载不了时SimonJNILib.isSupport为false
        SimonJNILib.init3dData(this);
    }

    /**
     * Width in pixels from the current display metrics, so it follows the screen's orientation.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private static void finishAll(List<Activity> activities) {
        for (Activity activity : activities) {
            activity.finish();
        }
        // finish() only asks each activity to close; clearing the list afterwards drops the
        // references to them at once.
        activities.clear();
    }

    public void cleanPublishActivity() {
        finishAll(mPublishActList);
    }

    public void cleanPublishVideoActivity() {
        finishAll(mPublishVideoActList);
    }

    public void cleanResetActivity() {
        finishAll(mResetActList);
    }

    public void cleanSetUserActivity() {
        finishAll(mSetUserActList);
    }

    public LocationModel getmLocationMode() {
        return mLocationMode;
    }

    public void setmLocationMode(LocationModel mLocationMode) {
        this.mLocationMode = mLocationMode;
    }

    public ArrayList<String> getShareFigures() {
        return shareFigures;
    }

    /**
     * Keeps the caller's list as given, not copied, so later changes to it show here.
     */
    public void setShareFigures(ArrayList<String> shareFigures) {
        this.shareFigures = shareFigures;
    }
}
