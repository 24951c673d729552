/*
 * Hosts the practice area: a bottom bar of tab buttons, each of which swaps one fragment into
 * R.id.main_layout, plus a tap-through guide overlay and start-up network calls. initView builds
 * the bar from BuildConfig.IS_MAIN_BUTTON_TITLE, registers with EventBus and runs UIAsyncTask.
 * That task's onPreExecute binds the overlay, and its onPostExecute places the first fragment and
 * requests user info. Tab taps, EventBus events and a deferred Handler message all go through
 * selectFragment, which keeps currentFragment, mContent and the highlighted button in step.
 * Network results arrive in success, which logs into the Easemob chat service or opens a pop-up
 * page that onResume requests until one has been shown for the current date.
 */
package com.solnonia.usense;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.solnonia.usense.data.bean.PopUpActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.fragment.PraCenterFragment;
import com.solnonia.usense.fragment.PraDynamicFragment;
import com.solnonia.usense.fragment.PraFoundFragment;
import com.solnonia.usense.fragment.PraFoundNewFragment;
import com.solnonia.usense.fragment.PraRankFragment;
import com.solnonia.usense.fragment.PraStatisticsFragment;
import com.solnonia.usense.fragment.PraUserFragment;
import com.solnonia.usense.fragment.PraVidioFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.information.mode.EvenFragmentType;
import com.solnonia.usense.main.activity.ActiveToUrlDialogActivity;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EventBusDialog;
import com.solnonia.usense.mode.bean.EventBusUcoinChanged;
import com.solnonia.usense.mode.bean.EventBusWebShow;
import com.solnonia.usense.update.Update;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.SPUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.XGManager;
import com.solnonia.usense.view.MaskLeftView;
import com.solnonia.usense.view.MaskRightView;
import com.solnonia.usense.view.PracticeButtomButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StartPracticeCenterActivity extends SimpleTitleActivity implements View.OnClickListener, HttpCallbackListener {


    private final static String TAG = "StartPracticeCenter";
    /**
     * Lets other code reach this activity; it is assigned in initView.
     */
    public static Activity instance;
    /**
     * Tab ids passed to selectFragment and carried by EvenFragmentType events. FRAGMENT_CENTER
     * pairs with pbCenter and PraStatisticsFragment, and FRAGMENT_STATIST pairs with pbStatistics
     * and PraCenterFragment.
     */
    public static final int FRAGMENT_STATIST = 4;
    public static final int FRAGMENT_CENTER = 1;
    public static final int FRAGMENT_FROUND = 2;
    public static final int FRAGMENT_VIDIO = 3;
    //其余页面
    public static final int FRAGMENT_DYNAMIC = 5;
    public static final int FRAGMENT_RANK = 6;
    public static final int FRAGMENT_USER = 7;
    /**
     * Guide overlay step read by onClick: 0 none, 1 first sport page, 2 second sport page, 3 first
     * dynamic page, 4 second dynamic page.
     */
    int index = 0;
    /**
     * 运动测评
     */
    PracticeButtomButton pbStatistics;
    PracticeButtomButton pbFound;
    /**
     * 运动视频
     */
    PracticeButtomButton pbVidio;
    PracticeButtomButton pbCenter;

    PracticeButtomButton pbDynamic;
    /**
     * 排行榜
     */
    PracticeButtomButton pbRank;
    /**
     * 个人中心
     */
    PracticeButtomButton pbUser;

    /**
     * Filled in a fixed order (center 0, found 1, video 2, statistics 3, dynamic 4, rank 5, user
     * 6) so that BuildConfig.IS_MAIN_BUTTON_TITLE can pick tabs by index.
     */
    List<PracticeButtomButton> buttonList = new ArrayList<>();
    /**
     * The fragment currently shown. switchContent hides it, so it must hold a fragment before the
     * first tab switch; onPostExecute sets it for the two start-up tabs.
     */
    private Fragment mContent;
    /**
     * Id of the tab to show. addMyPButton and EvenFragmentType events may overwrite it before
     * onPostExecute reads it.
     */
    public int currentFragment = FRAGMENT_CENTER;
    PraStatisticsFragment statisticsFragment;
    PraFoundFragment foundFragment;
    PraVidioFragment vidioFragment;
    PraCenterFragment centerFragment;
    PraDynamicFragment dynamicFragment;
    PraRankFragment rankFragment;
    PraUserFragment userFragment;
    LinearLayout view_mask;
    LinearLayout buttomLin;
    /**
     * Time of the last Back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime = 0;
    /**
     * Set from EventBusDialog; onClick moves to the second sport guide page only while it is true.
     */
    public boolean isShowDialog = false;
    PraFoundNewFragment newFoundFragment;
    private View ivDebug;

    /**
     * Creates all seven tab buttons but adds to the bar only those whose buttonList index appears
     * in BuildConfig.IS_MAIN_BUTTON_TITLE, in that array's order. The buttons share one weight-1
     * LayoutParams, so the shown ones split the bar width evenly. The array needs at least one
     * entry, because the first child is selected unconditionally, and no repeated index, because a
     * view can have only one parent.
     */
    private void addMyPButton() {

        pbStatistics = new PracticeButtomButton(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        pbStatistics.setLayoutParams(lp);
        pbStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = FRAGMENT_STATIST;
                selectFragment(currentFragment);
                StatisticsEvent.clickStatistics(StartPracticeCenterActivity.this);
            }
        });

        pbVidio = new PracticeButtomButton(this);
        pbVidio.setLayoutParams(lp);
        pbVidio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = FRAGMENT_VIDIO;
                selectFragment(currentFragment);
            }
        });

        pbFound = new PracticeButtomButton(this);
        pbFound.setLayoutParams(lp);
        pbFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = FRAGMENT_FROUND;
                selectFragment(currentFragment);
            }
        });
        pbCenter = new PracticeButtomButton(this);
        pbCenter.setLayoutParams(lp);
        pbCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentFragment = FRAGMENT_CENTER;
                selectFragment(currentFragment);
            }
        });
        pbDynamic = new PracticeButtomButton(this);
        pbDynamic.setLayoutParams(lp);
        pbDynamic.setOnClickListener(v -> {
            currentFragment = FRAGMENT_DYNAMIC;
            selectFragment(currentFragment);
        });
        pbRank = new PracticeButtomButton(this);
        pbRank.setLayoutParams(lp);
        pbRank.setOnClickListener(v -> {
            currentFragment = FRAGMENT_RANK;
            selectFragment(currentFragment);
        });
        pbUser = new PracticeButtomButton(this);
        pbUser.setLayoutParams(lp);
        pbUser.setOnClickListener(v -> {
            currentFragment = FRAGMENT_USER;
            selectFragment(currentFragment);
        });
        buttonList.add(pbCenter);
        buttonList.add(pbFound);
        buttonList.add(pbVidio);
        buttonList.add(pbStatistics);
        buttonList.add(pbDynamic);
        buttonList.add(pbRank);
        buttonList.add(pbUser);
        pbStatistics.setSelected(R.drawable.draw_practice_staticses, R.string.str_practice_statistics, false);
        pbFound.setSelected(R.drawable.draw_practice_found, R.string.main_title_faxian, false);
        pbVidio.setSelected(R.drawable.draw_practice_video, R.string.str_practice_vidio, false);
        pbCenter.setSelected(R.drawable.draw_practice_center, R.string.main_title_yundong, false);
        pbDynamic.setSelected(R.drawable.draw_practice_dynamic, R.string.main_title_dongtai, false);
        pbRank.setSelected(R.drawable.draw_practice_rank, R.string.str_practice_rank, false);
        pbUser.setSelected(R.drawable.draw_practice_user, R.string.main_title_wode, false);
        buttomLin = (LinearLayout) findViewById(R.id.ll_practice);
        for (int i : BuildConfig.IS_MAIN_BUTTON_TITLE) {
            buttomLin.addView(buttonList.get(i));
        }
        // The first shown tab is highlighted. Only the center and statistics tabs change
        // currentFragment here, matching the two start-up cases in onPostExecute; any other first
        // tab leaves it at FRAGMENT_CENTER.
        setSelected((PracticeButtomButton) buttomLin.getChildAt(0));
        if (buttomLin.getChildAt(0) == pbCenter) {
            currentFragment = FRAGMENT_CENTER;
        } else if (buttomLin.getChildAt(0) == pbStatistics) {
            currentFragment = FRAGMENT_STATIST;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Update.checkVersion();  //检查更新
        // Registers for push with the user's Xinge id, or, when none is stored, with a fixed
        // prefix followed by the user id; for user 42 that is the prefix plus 42.
        if (mApp.user.getXingeId() != null) {
            XGManager.registerPush(getApplicationContext(), mApp.user.getXingeId());
        } else {
            XGManager.registerPush(getApplicationContext(), "test_usense_xinge_pushid_" + mApp.user.getId());
        }

        //申请敏感权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the READ_EXTERNAL_STORAGE check decides the request. When that permission is
            // granted, write storage and audio are not asked for here even if they are missing.
            // Request code 100 comes back to onRequestPermissionsResult, which only passes it to
            // super.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO}, 100);
                ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_CONTACTS);
                ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.CAMERA);
            }
        }
    }

    /**
     * Hides the bottom tab bar while a web page reports that its share view is showing, and
     * restores the bar otherwise. The onEventMainThread name makes EventBus deliver the event on
     * the UI thread.
     */
    public void onEventMainThread(EventBusWebShow event) {
        if (event.isWebisShowShare()) {
                buttomLin.setVisibility(View.GONE);

        } else {
                buttomLin.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Shows the first page of a guide: is set to true starts the sport guide (index 1), and false
     * starts the dynamic guide (index 3). left and right are string resource ids for the two mask
     * views. The page is appended to view_mask without clearing it, and callers then make the mask
     * clickable so taps reach onClick.
     */
    public void addGuideOne(boolean is, int left, int right) {
        if (is)
            index = 1;
        else
            index = 3;
        LinearLayout layoutLeft;
        LinearLayout layoutRight;
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_mask, null);
        layoutLeft = (LinearLayout) v.findViewById(R.id.viewleft);
        layoutRight = (LinearLayout) v.findViewById(R.id.viewright);
        MaskLeftView view = new MaskLeftView(this);
        view.setContent(left);
        layoutLeft.addView(view);
        MaskRightView view1 = new MaskRightView(this);
        view1.setContent(right);
        layoutRight.addView(view1);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view_mask.addView(v);
    }

    /**
     * Second sport guide page. It replaces the mask content and sets index 2, so the next tap
     * closes the guide.
     */
    public void addGuideTwo() {
        view_mask.removeAllViews();
        index = 2;
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_left_and_right, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view_mask.addView(v);
    }

    /**
     * Second dynamic guide page. It replaces the mask content and sets index 4, so the next tap
     * closes the guide and clears firstdynamic.
     */
    public void addGuideThree() {
        view_mask.removeAllViews();
        index = 4;
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_top_to_buttom, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view_mask.addView(v);
    }

    @Override
    protected void initView() {
        super.initView();
        ivDebug = findViewById(R.id.iv_debug);
        ivDebug.setOnClickListener(this);
        instance = this;
        // Paired with the unregister call in onDestroy; all onEventMainThread handlers here depend
        // on it.
        EventBus.getDefault().register(this);
        setTitle(getResources().getString(R.string.str_practice));
        addMyPButton();
        // execute runs onPreExecute at once on this thread, so view_mask is bound before initView
        // returns. onPostExecute runs later on the UI thread, after the empty background step.
        new UIAsyncTask().execute();
    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void unknownError(String err) {

    }

    @Override
    public void failure(int id, String err) {

    }

    /**
     * Dispatches on the operation id passed back by Http. Id 5 carries a User and id 59 a
     * PopUpActivity; other ids are ignored.
     */
    @Override
    public void success(int operationType, Object obj) {
        switch (operationType) {
            case 5: {
                // Replaces the app-wide user, stores its id under usense/userID and saves it
                // before the chat login, which reads the new Easemob credentials from that user.
                mApp.user = (User) obj;
                SPUtils.putInt(StartPracticeCenterActivity.this, "usense", "userID", mApp.user.getId());
                mApp.user.save(this);
                Log.e("---------", "==========环信登录前==" + mApp.user.getHuanxinUserName());
                //登录成功后,自动登录环信
                EMChatManager.getInstance().login(mApp.user.getHuanxinUserName(), mApp.user.getHuanxinPassword(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.e("---------", "==========SUCCESS==" + mApp.user.getId());
                        // After a successful login, marks the Easemob SDK as initialised and turns
                        // off its background notifications.
                        EMChat.getInstance().setAppInited();
                        EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("---------", "===========" + s.toString()+"==="+mApp.user.getId());
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                break;
            }case 59:{
                PopUpActivity popUpActivity = (PopUpActivity) obj;
                JGLog.e("wsr",popUpActivity.toString());
                Intent intent = new Intent(this,ActiveToUrlDialogActivity.class);
                intent.putExtra("url",Http.URL_DOMAIN+popUpActivity.getUrl());
                intent.putExtra("image",popUpActivity.getPopUpImage());

                startActivity(intent);
                // Storing today's date makes onResume skip the pop-up request for the rest of that
                // date. If this result never arrives, every resume asks again.
                SPUtils.putString(this,"usense","showActiveData", DateTimeUtils.getTadayString());
                JGLog.e("wsr","SP_SHOW_ACTIVE "+DateTimeUtils.getTadayString());
                break;
            }
        }

    }


    /**
     * Shows the loading dialog and asks Http for the user's info with this activity as listener;
     * the answer comes back through success.
     */
    public void saveUserInfo(int userid) {
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_data_loading));
        Http http = new Http();
        http.getInfo(this, userid, this);
    }

    /**
     * Its background step returns null, so the task only splits start-up into an immediate part
     * (onPreExecute) and a part that runs afterwards on the UI thread (onPostExecute).
     */
    public class UIAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //所有UI放到Init里面
            Init();
            JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Places the starting fragment with replace, which, unlike switchContent, needs no
            // previous fragment to hide. FRAGMENT_STATIST shows PraCenterFragment. FRAGMENT_CENTER
            // checks the sport guide first and then shows PraStatisticsFragment. Any other value
            // places nothing.
            if (currentFragment == StartPracticeCenterActivity.FRAGMENT_STATIST) {
                centerFragment = new PraCenterFragment();
                mContent = centerFragment;
                currentFragment = StartPracticeCenterActivity.FRAGMENT_STATIST;
                getFragmentManager().beginTransaction().replace(R.id.main_layout, centerFragment).commit();
            } else if (currentFragment == StartPracticeCenterActivity.FRAGMENT_CENTER) {
                showGuideIfFirstRun();
                statisticsFragment = new PraStatisticsFragment();
                mContent = statisticsFragment;
                currentFragment = StartPracticeCenterActivity.FRAGMENT_CENTER;
                getFragmentManager().beginTransaction().replace(R.id.main_layout, statisticsFragment).commit();
            }
            // The user-info request goes out after the first fragment transaction is committed.
            saveUserInfo(mApp.user.getId());
        }
    }

    /**
     * The mask starts out not clickable; it becomes clickable only when a guide page is added.
     */
    public void Init() {
        /*指示*/
        view_mask = (LinearLayout) findViewById(R.id.view_mask);
        view_mask.setOnClickListener(this);
        view_mask.setClickable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_practice;
    }

    /**
     * Taps on the mask move the guide on by index. Sport guide: 1 goes to 2 when firstsport_two is
     * still set and isShowDialog is true, and to 0 otherwise; 2 goes to 0. Dynamic guide: 3 goes
     * to 4, then 4 goes to 0. Each guide's SPUtils flag is cleared as its pages finish, so
     * showGuideIfFirstRun and the dynamic tab skip that guide later.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_mask:
                if (index == 1) {
                    SPUtils.putBoolean(StartPracticeCenterActivity.this, "msaksport_one", "firstsport_one", false);
                    boolean isShowDialog_2 = SPUtils.getBoolean(StartPracticeCenterActivity.this, "msaksport_two", "firstsport_two");
                    if (isShowDialog_2 && isShowDialog) {
                        addGuideTwo();

                    } else {
                        view_mask.removeAllViews();
                        view_mask.setClickable(false);
                        index = 0;
                    }


                } else if (index == 2) {
                    view_mask.removeAllViews();
                    view_mask.setClickable(false);
                    SPUtils.putBoolean(StartPracticeCenterActivity.this, "msaksport_two", "firstsport_two", false);
                    index = 0;
                } else if (index == 3) {
                    addGuideThree();
                } else if (index == 4) {
                    view_mask.removeAllViews();
                    view_mask.setClickable(false);
                    index = 0;
                    SPUtils.putBoolean(StartPracticeCenterActivity.this, "msakdynamic", "firstdynamic", false);
                }
                break;

            // Opens DebugSettingActivity from the debug view.
            case R.id.iv_debug:
                Intent intent = new Intent();
                intent.setClass(this, DebugSettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides the current fragment and either adds the target or shows it again, so every visited
     * tab stays attached with its state instead of being recreated. It does not update mContent;
     * callers set it right after.
     */
    public void switchContent(Fragment to) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            transaction.hide(mContent)
                    .add(R.id.main_layout, to)
                    .commit();
        } else {
            transaction.hide(mContent)
                    .show(to)
                    .commit();
        }
    }

    /**
     * Clears the highlight on all seven buttons, including ones not placed in the bar, then
     * highlights the given one.
     */
    public void setSelected(PracticeButtomButton practiceButtomButton) {
        pbStatistics.setChangeState(false);
        pbFound.setChangeState(false);
        pbVidio.setChangeState(false);
        pbCenter.setChangeState(false);
        pbDynamic.setChangeState(false);
        pbRank.setChangeState(false);
        pbUser.setChangeState(false);
        practiceButtomButton.setChangeState(true);

    }

    /**
     * Back calls goBack on the shown fragment when it is the found, center, video or rank content.
     * Otherwise exiting takes two presses within 2000 ms. Example: a press at 10 000 ms with
     * exitTime 0 gives 10 000 > 2000 and shows the toast; a press at 11 500 ms gives 1 500, which
     * ends the process. Back returns false without calling super, and other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContent != null && mContent == foundFragment) {
                foundFragment.goBack();
            } else if (mContent != null && mContent == centerFragment) {
                centerFragment.goBack();
            } else if (mContent != null && mContent == vidioFragment) {
                vidioFragment.goBack();
            } else if (mContent != null && mContent == rankFragment) {
                rankFragment.goBack();
            } else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    JGToast.showToast( getString(R.string.str_then_click_again_exit_procedure));
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set when an event picks a tab without loading it; onResume and the handler both clear it.
     */
    boolean isreturn = false;

    /**
     * 选择相应的fragment
     *
     * @param evenFragmentType
     */
    public void onEventMainThread(EvenFragmentType evenFragmentType) {
        // A loaded event switches tabs now. Otherwise the id is stored and isreturn is set, so
        // onResume posts message 1 and the switch happens when the activity returns to the front.
        if (evenFragmentType != null && evenFragmentType.getIsLode()) {
            currentFragment = evenFragmentType.getFrgmentType();
            selectFragment(currentFragment);

        } else {
            currentFragment = evenFragmentType.getFrgmentType();
            isreturn = true;
        }

    }

    public void onEventMainThread(EventBusDialog event) {
        isShowDialog = event.isShowDialog();
    }

    /**
     * Starts the sport guide when both sport flags are still set. When both are cleared the mask
     * stays unclickable; when only one is set nothing changes here.
     */
    public void showGuideIfFirstRun() {
        boolean isShowDialog_1 = SPUtils.getBoolean(StartPracticeCenterActivity.this, "msaksport_one", "firstsport_one");
        boolean isShowDialog_2 = SPUtils.getBoolean(StartPracticeCenterActivity.this, "msaksport_two", "firstsport_two");
        if (isShowDialog_1 && isShowDialog_2) {
            addGuideOne(true, R.string.str_sport_left, R.string.str_sport_right);
            view_mask.setClickable(true);

        } else if (isShowDialog_1 == false && isShowDialog_2 == false) {
            view_mask.setClickable(false);

        }
    }


    /**
     * Created on the UI thread with the activity, so message 1 runs selectFragment on the UI
     * thread after onResume returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    selectFragment(currentFragment);
                    isreturn = false;
                    break;
            }
        }
    };

    /**
     * Each case highlights the tab's button, creates its fragment on first use, switches to it and
     * records it in mContent, then mContent is returned. An unknown id changes nothing and returns
     * the current fragment.
     */
    public Fragment selectFragment(int MainFragmentId) {
        switch (MainFragmentId) {
            case FRAGMENT_FROUND:
                StatisticsEvent.clickFind(this);
                setSelected(pbFound);
                if (newFoundFragment == null) {
                    newFoundFragment = new PraFoundNewFragment();
                }
                switchContent(newFoundFragment);
                mContent = newFoundFragment;
                break;
            case FRAGMENT_CENTER: {
                setSelected(pbCenter);
                if (statisticsFragment == null) {
                    statisticsFragment = new PraStatisticsFragment();
                    // Runs only when this path creates the fragment. The initial creation in
                    // onPostExecute calls showGuideIfFirstRun itself.
                    showGuideIfFirstRun();
                }
                switchContent(statisticsFragment);
                mContent = statisticsFragment;
                break;
            }
            case FRAGMENT_STATIST: {
                StatisticsEvent.clickInformation(this);
                setSelected(pbStatistics);
                if (centerFragment == null) {
                    centerFragment = new PraCenterFragment();
                }
                switchContent(centerFragment);
                mContent = centerFragment;
                break;
            }
            case FRAGMENT_VIDIO: {
                setSelected(pbVidio);
                if (vidioFragment == null) {
                    vidioFragment = new PraVidioFragment();
                }
                switchContent(vidioFragment);
                mContent = vidioFragment;
                break;
            }
            case FRAGMENT_USER: {
                // Before the user tab is shown, posts events about the coin balance and the mine
                // data for their EventBus subscribers.
                EventBus.getDefault().post(new EventBusUcoinChanged(true));
                EventBus.getDefault().post(new EventBusMineDatas(4));

                setSelected(pbUser);
                if (userFragment == null) {
                    userFragment = new PraUserFragment();
                }
                switchContent(userFragment);
                mContent = userFragment;
                break;
            }

            case FRAGMENT_DYNAMIC: {
                setSelected(pbDynamic);
                if (dynamicFragment == null) {
                    dynamicFragment = new PraDynamicFragment();
                    // The dynamic guide is offered only when this tab's fragment is first created
                    // and firstdynamic is still set.
                    if (SPUtils.getBoolean(StartPracticeCenterActivity.this, "msakdynamic", "firstdynamic")) {
                        addGuideOne(false, R.string.str_dynamic_left, R.string.str_dynamic_right);
                        view_mask.setClickable(true);
                    }
                }
                switchContent(dynamicFragment);
                mContent = dynamicFragment;
                break;
            }

            case FRAGMENT_RANK: {
                setSelected(pbRank);
                if (rankFragment == null) {
                    rankFragment = new PraRankFragment();
                }
                switchContent(rankFragment);
                mContent = rankFragment;
                break;
            }
        }
        return mContent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs a tab switch queued by an EvenFragmentType event that did not load at once.
        if (isreturn) {
            handler.sendEmptyMessage(1);
            isreturn = false;
        }
        String showActiveData = SPUtils.getString(this,"usense","showActiveData","");
        String currentData = DateTimeUtils.getTadayString();
        JGLog.e("wsr","showActiveData "+showActiveData);
        JGLog.e("wsr","currentData "+currentData);

        // Requests the pop-up whenever the stored date differs from today's string; success case
        // 59 stores today, so later resumes that day skip the request.
        if (!currentData.equals(showActiveData)){
            Http http = new Http();
            http.popUpActivity(this, mApp.user.getId(), this);

        }
    }
}
