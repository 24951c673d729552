/*
 * Settings menu screen. initView finds the menu rows, makes the activity itself their click
 * handler and fills in the app and sensor version labels. onResume refreshes the sensor version
 * each time the screen comes back to the foreground. onClick records a statistics event for most
 * rows, then opens the matching screen, an external view or dial intent, or the sensor flow
 * through SensorUtils. Both version values are stored on the shared application object mApp, so
 * other code reading AppVersionName or AppSensorVersion sees what this screen wrote.
 */
package com.solnonia.usense.mine.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.velbetia.android.util.AppUtil;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.ble.bean.CmdInfo;
import com.solnonia.usense.mine.activity.about.AboutMeActivity;
import com.solnonia.usense.sensor.SensorUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.widget.ItemView;

public class MineSettingActivity extends SimpleTitleActivity {
    private ItemView itemChangeInformation,itemWeCharRankingList,itemSensorSetting,itemSensorHelp,itemSensorQuickGuide, itemHowToBuy,itemAboutMe;
    private TextView tvExitLogin, tvCall,tvTime;

    @Override
    public int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        InitView();
        InitData();
    }

    private void InitView() {
        itemChangeInformation = (ItemView) findViewById(R.id.setting_item_change_info);
        itemWeCharRankingList = (ItemView) findViewById(R.id.setting_item_wechar_list);
        itemSensorSetting = (ItemView) findViewById(R.id.setting_item_sensor);
        itemSensorHelp = (ItemView) findViewById(R.id.setting_item_sensor_help);
        itemSensorQuickGuide = (ItemView) findViewById(R.id.setting_item_quick);
        itemHowToBuy = (ItemView) findViewById(R.id.setting_item_how_to_buy);
        itemAboutMe = (ItemView) findViewById(R.id.setting_item_about);
        tvExitLogin = (TextView) findViewById(R.id.setting_tv_exit_login);
        tvTime = (TextView) findViewById(R.id.setting_tv_time);
        tvCall = (TextView) findViewById(R.id.setting_tv_call);

        // Listeners are attached only after every view has been found, because SetListener
        // dereferences each of these fields.
        SetListener();
    }

    private void SetListener() {
        itemChangeInformation.setOnClickListener(this);
        itemWeCharRankingList.setOnClickListener(this);
        itemSensorSetting.setOnClickListener(this);
        itemSensorHelp.setOnClickListener(this);
        itemSensorQuickGuide.setOnClickListener(this);
        itemHowToBuy.setOnClickListener(this);
        itemAboutMe.setOnClickListener(this);
        tvExitLogin.setOnClickListener(this);
        tvCall.setOnClickListener(this);
    }

    private void InitData() {
        setTitle(getResources().getString(R.string.setting_title));
        // AppVersionName is recomputed each time the screen is set up and stored on mApp before
        // the About row label reads it.
        mApp.AppVersionName = new AppUtil().getVersionName();
        itemAboutMe.setRightText(getString(R.string.setting_app_version) + mApp.AppVersionName);
        // Shows whatever sensor version mApp held at setup time; onResume rewrites this label with
        // a freshly computed value.
        itemSensorSetting.setRightText(getString(R.string.setting_sensor_version) + mApp.AppSensorVersion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor version is CmdInfo.version divided by 100 as a float, so 123 becomes 1.23.
        // When no sensor is joined it resets to 0.0, so the label never keeps an older sensor's
        // value.
        if (SensorUtils.getInitialization().isJoinSensor())
            mApp.AppSensorVersion = CmdInfo.version / 100f;
        else
            mApp.AppSensorVersion = 0.0f;
        itemSensorSetting.setRightText(getString(R.string.setting_sensor_version) + mApp.AppSensorVersion);
        Log.e("wsr", "AppVersionName" + mApp.AppVersionName);
        Log.e("wsr", "AppSensorVersion" + mApp.AppSensorVersion);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.setting_item_change_info://个人资料
                StatisticsEvent.clickMineSettingChangeData(MineSettingActivity.this);
                startActivity(SettingUserInfoActivity.class);
                break;
            case R.id.setting_item_wechar_list://微信排行
                // This row only records the statistics event; no screen is opened.
                StatisticsEvent.clickMineSettingWeChatList(MineSettingActivity.this);
                break;
            case R.id.setting_item_sensor://传感器设置
                StatisticsEvent.clickMineSettingSensorSet(MineSettingActivity.this);
                // The sensor flow is started for a result with request code 100, scoped to the
                // current user's id.
                SensorUtils.getInitialization(mApp.user.getId()).startActivityForResult(MineSettingActivity.this, 100);
                break;
            case R.id.setting_item_sensor_help://如何设置传感器
                StatisticsEvent.clickMineSettingFastInstallSensor(MineSettingActivity.this);
                startActivity(HowToSetUpActivity.class);
                break;
            case R.id.setting_item_quick://快速引导
                StatisticsEvent.clickMineSettingFastInduction(MineSettingActivity.this);
                startActivity(QuickStartActivity.class);
                break;
            case R.id.setting_item_how_to_buy://如何购买
                StatisticsEvent.clickMineSettingHowToBuy(MineSettingActivity.this);
                // Opens the purchase page in whichever app handles ACTION_VIEW for that web
                // address.
                Intent intent =new Intent(Intent.ACTION_VIEW,Uri.parse("http://item.jd.com/1599152033.html"));
               startActivity(intent);
                break;
            case R.id.setting_item_about://关于我们
                StatisticsEvent.clickMineSettingAboutMe(MineSettingActivity.this);
                startActivity(AboutMeActivity.class);
                break;
            case R.id.setting_tv_call:
                //客户拨打电话
                Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-00000000");
                intentPhone.setData(data);
                startActivity(intentPhone);
                break;
            case R.id.setting_tv_exit_login://退出登陆
                StatisticsEvent.clickExit(MineSettingActivity.this);
                // finish is called first, then FinishExitLogin receives this activity as its
                // context to carry out the logout navigation.
                finish();
                StartIntentUtils.FinishExitLogin(MineSettingActivity.this);
                break;
            default:
                break;
        }
    }

}
