/*
 * Shows a splash screen, starts a one-shot location lookup, and after three seconds sends the user
 * to the welcome guide, the login screen or the practice center. onCreate sets up the view and
 * schedules the navigation runnable through AfterLocation, then registers the location listener
 * and starts the service. The listener stores the resolved place in the application and shuts
 * location down. The pending navigation is cancelled in onStop and posted again in onRestart, so
 * it fires only after the activity has stayed visible for a full three seconds. Each HTTP callback
 * resets the splash layout.
 */
package com.solnonia.usense.start.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.velbetia.android.app.JGBaseActivity;
import cn.velbetia.android.util.JGLog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solnonia.usense.BuildConfig;
import com.solnonia.usense.LoginActivity;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.LocationModel;
import com.solnonia.usense.service.LocationService;
import com.solnonia.usense.update.Update;
import com.solnonia.usense.utils.SPUtils;
import com.solnonia.usense.utils.Constant;

import org.json.JSONObject;

public class splashScreenActivity extends JGBaseActivity implements HttpCallbackListener {
    private static final String TAG = "splashScreenActivity";
    private LinearLayout startImage;
    private ImageView iv_title_t, iv_title_t2;
    /**
     * Saved user id, read from preferences in AfterLocation; it is a string and is empty when
     * nothing is stored.
     */
    String userid;
    /**
     * Filled by the location listener and then handed to the application; each activity instance
     * starts with a new model.
     */
    LocationModel model = new LocationModel();
    MyApplication mApp;
    private LocationService locationService;
    /**
     * A field handler rather than a new one each time, so onStop and onRestart can cancel and
     * repost the same runnable.
     */
    private final Handler mNavigateHandler = new Handler();
    private Runnable mNavigateRunnable;

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server error counts as no fix, and every place field then gets
            // the same no-location text.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                String str = getResources().getString(R.string.str_no_location);
                model.setContent(str);
                model.setProvince(str);
                model.setCity(str);
                model.setArea(str);
                model.setmLocation(str);
            } else {
                // A fix without a street name is also treated as no fix, so the model is either
                // filled entirely from the result or set entirely to the no-location text.
                if (location.getStreet() != null && !TextUtils.isEmpty(location.getStreet())) {
                    model.setContent(location.getCountry());
                    model.setProvince(location.getProvince());
                    model.setCity(location.getCity());
                    model.setArea(location.getDistrict());
                    model.setmLocation(location.getStreet());
                } else {
                    String str = getResources().getString(R.string.str_no_location);
                    model.setContent(str);
                    model.setProvince(str);
                    model.setCity(str);
                    model.setArea(str);
                    model.setmLocation(str);
                }
            }
            // Location is wanted only once: after the first callback the service is stopped, the
            // model is stored in the application and this listener is removed.
            locationService.stop();
            mApp.setmLocationMode(model);
            locationService.unregisterListener(mListener); //注销掉监听
        }
    };

    /**
     * Key under which the last user name is read from the saved name-and-password preferences.
     */
    public String Name = "Name";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splashscreen);
        iv_title_t = (ImageView) findViewById(R.id.iv_title_t);
        iv_title_t2 = (ImageView) findViewById(R.id.iv_title_t2);
        iv_title_t.setVisibility(View.GONE);
        iv_title_t2.setVisibility(View.VISIBLE);
        // mApp must be set before AfterLocation runs, because that method reads the preference
        // file name and key from it.
        mApp = (MyApplication) getApplication();
        AfterLocation();
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(mListener); //注册监听
        // The from extra picks the location option. A value of 0, which is also used when the
        // extra is missing, selects the default option; 1 selects getOption; any other value
        // leaves the option unchanged.
        int type = getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        locationService.start();
        new Handler().postDelayed(null, 1);
    }

    public void AfterLocation() {
        Update.checkSensorVersion(this, BuildConfig.APP_PRODUCT_TYPE);
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        final SharedPreferences mSaveShared = getSharedPreferences(mApp.mUserStateLogin, Context.MODE_PRIVATE);
        final SharedPreferences mSaveShared2 = getSharedPreferences("mSaveNameAndPass", Context.MODE_PRIVATE);
        userid = mSaveShared.getString(mApp.mUserStateId, "");
        final String names = mSaveShared2.getString(Name, "");
        mNavigateRunnable = new Runnable() {

            @Override
            public void run() {
                // isfirst defaults to true, so a fresh install with no stored flag goes to the
                // welcome guide.
                boolean isfirst = SPUtils.getBoolean(splashScreenActivity.this, "usense", "isfirst", true);
                if (isfirst) {
//                    第一次使用
                    SPUtils.putBoolean(splashScreenActivity.this, "msaksport_one", "firstsport_one", true);
                    SPUtils.putBoolean(splashScreenActivity.this, "msaksport_two", "firstsport_two", true);
                    SPUtils.putBoolean(splashScreenActivity.this, "msakdynamic", "firstdynamic", true);
                    startActivity(new Intent(splashScreenActivity.this, WelcomeActivity.class));
                    splashScreenActivity.this.finish();
                } else {
                    mApp.user = User.getUser(splashScreenActivity.this, names);
                    Intent intent = new Intent();
                    JGLog.d(TAG, "userid=" + userid + " isAutoLogin=" + SPUtils.getBoolean(splashScreenActivity.this, "usense", "isAutoLogin", false));
                    // Auto-login needs all three conditions: a user loaded for the saved name, a
                    // non-empty saved id, and the isAutoLogin flag. If any one is missing, the
                    // user goes to the login screen.
                    if (mApp.user != null && !TextUtils.isEmpty(userid) && SPUtils.getBoolean(splashScreenActivity.this, "usense", "isAutoLogin", false)) {
                        mApp.user.setId(Integer.parseInt(userid));
                        mApp.loginType = Constant.USER_LOGIN_STATIC_LOGIN;
                        Intent intent1 = new Intent();
                        JGLog.d(TAG, "nickName=" + mApp.user.getNickName());
                        if (mApp.user.getNickName() != null && !TextUtils.isEmpty(mApp.user.getNickName())) {
                            // The id parsed from the saved string is then replaced by the int
                            // stored under userID; if that id is zero or negative, the user is
                            // sent to log in instead.
                            int userID = SPUtils.getInt(splashScreenActivity.this, "usense", "userID");
                            mApp.user.setId(userID);
                            if (mApp.user.getId() <= 0) {
                                Log.e("wsr", "UserId = " + userid + "  user " + mApp.user);
                                intent1.setClass(splashScreenActivity.this, LoginActivity.class);
                            } else {
                                intent1.setClass(splashScreenActivity.this, StartPracticeCenterActivity.class);
                            }
                        } else {
                            intent1.setClass(splashScreenActivity.this, LoginActivity.class);
                        }
                        startActivity(intent1);
                        splashScreenActivity.this.finish();
                    } else {
                        intent.setClass(splashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        splashScreenActivity.this.finish();
                    }
                }
            }
        };
        mNavigateHandler.postDelayed(mNavigateRunnable, 3 * 1000); // 停留3s后进入，单位为毫秒
    }

    @Override
    public void onStop() {
        // Dropping the pending navigation keeps a stopped splash screen from launching the next
        // screen in the background.
        mNavigateHandler.removeCallbacks(mNavigateRunnable);
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // mNavigateRunnable is set in AfterLocation, so on a restart the full three-second wait
        // starts over.
        if (mNavigateRunnable != null) {
            mNavigateHandler.postDelayed(mNavigateRunnable, 3 * 1000);
        }
    }


    @Override
    public void noNetwork() {
        setContentView(R.layout.splashscreen);
    }

    @Override
    public void unknownError(String msg) {
        setContentView(R.layout.splashscreen);
    }

    @Override
    public void failure(int code, String msg) {
        setContentView(R.layout.splashscreen);
    }

    @Override
    public void success(int id, Object o) {
        Log.e("wsr", "StartImage" + o.toString());
        JSONObject object = null;
        // success expects o to be a JSONObject; any other type fails this cast.
        object = (JSONObject) o;
        setContentView(R.layout.splashscreen);
    }
}
