/*
 * Static launchers that build explicit Intents for the login, practice, web, tweet, club and
 * club-activity screens, put the values each target reads under fixed extra keys, and start them.
 * The public key constants are the names the receiving screens read these extras by. No intent
 * adds FLAG_ACTIVITY_NEW_TASK, and the change-info launchers cast context to Activity, which fails
 * for any other context. FinishExitLogin also clears the stored auto-login flag and logs out of
 * the Youzan SDK before returning to login.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnonia.usense.LoginActivity;
import com.solnonia.usense.PracticeActivity;
import com.solnonia.usense.StartPracticeCenterActivity;
import com.solnonia.usense.club.activityclub.BuildClubActivity;
import com.solnonia.usense.club.activityclub.BuildSussesActivity;
import com.solnonia.usense.club.activityclub.ClubChangeInfoActivity;
import com.solnonia.usense.club.activityclub.ClubChangeNoticeActivity;
import com.solnonia.usense.club.activityclub.DetailsClubActivity;
import com.solnonia.usense.club.activityclub.DetailsClubInfoActivity;
import com.solnonia.usense.club.activityclub.DisclaimerActivity;
import com.solnonia.usense.club.activityclub.MyClubMemberActivity;
import com.solnonia.usense.club.activityclub.MyFriendListActivity;
import com.solnonia.usense.club.activityclubactivities.CAActivityDetails;
import com.solnonia.usense.club.activityclubactivities.CAEntryFormActivity;
import com.solnonia.usense.club.activityclubactivities.CAPublishActivity;
import com.solnonia.usense.club.activityclubactivities.CAStatusActivity;
import com.solnonia.usense.data.bean.ClubEmtryInfo;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.dynamic.activity.ActiveActivity;
import com.solnonia.usense.dynamic.activity.LableActivity;
import com.solnonia.usense.dynamic.activity.MyOtherActivity;
import com.solnonia.usense.dynamic.activity.PraiseActivity;
import com.solnonia.usense.wabview.CommonWabView;
import com.youzan.sdk.YouzanSDK;

public class StartIntentUtils {
    /**
     * Extra keys shared with the receiving screens; CLUB_ID carries the club id for the club
     * detail, info, friend-list, member, publish, change-info and build-result launchers.
     */
    public static final String CLUB_ID="CLUB_ID";
    public static final String CLUB_USER_STATUE="CLUB_USER_STATUE";
    public static final String ACTIVITY_ID="ACTIVITY_ID";
    public static final String STATUS="STATUS";
    /**
     * 跳转到练习界面
     * @param context
     */
    public static void startPracticeActivity(Context context){
        // The click is recorded through StatisticsEvent before the practice screen starts.
        StatisticsEvent.OnClickPracticeBtn(context);
        Intent intent = new Intent();
        intent.setClass(context, PracticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到点赞界面
     * @param context
     * @param tweetId
     */
    public static void startPraiseActivity(Context context,int tweetId){
        Intent intent=new Intent();
        // PraiseActivity gets the id under the literal key tweetId, not under one of the constants
        // above.
        intent.putExtra("tweetId",tweetId);
        intent.setClass(context,PraiseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到某人界面
     * @param context
     * @param userid
     */
    public static void startMyOtherActivity(Context context,int userid,int isAttention){
        // Both values pass through unchanged under the literal keys userid and isAttention.
        Intent intent=new Intent();
        intent.putExtra("userid",userid);
        intent.putExtra("isAttention",isAttention);
        intent.setClass(context,MyOtherActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到标签界面
     * @param context
     * @param str
     */
    public static void startLableActivity(Context context,String str){
        Intent intent=new Intent();
        intent.putExtra("labname",str);
        intent.setClass(context,LableActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到活动界面
     * @param context
     * @param bean
     */
    public static void startActiveActivity(Context context, FindTweetByCreateTime.ActivitiesEntity bean){
        // bean must be non-null; its id and name go under the keys id and name.
        Intent intent=new Intent();
        intent.putExtra("id",bean.getId());
        intent.putExtra("name",bean.getName());
        intent.setClass(context,ActiveActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出登陆
     * @param context
     */
    public static void FinishExitLogin(Context context){
        // Auto-login is switched off in the usense preferences and the Youzan account is logged
        // out before the login screen starts.
        SPUtils.putBoolean(context, "usense", "isAutoLogin", false);
        YouzanSDK.userLogout(context);  //  清除有赞账户退出登录
        Intent intent=new Intent();
        intent.setClass(context,LoginActivity.class);
        context.startActivity(intent);
        // StartPracticeCenterActivity.instance must be set. If it is null, this throws
        // NullPointerException after the login screen has already been started.
        StartPracticeCenterActivity.instance.finish();
    }


    //打开web界面
      public static void ToVabVIew(Context context,String url) {
        // url is passed whole under the key URL; callers such as StartActivity.startWabOrLode add
        // any host prefix first.
        Intent mIntent = new Intent(context, CommonWabView.class);
        mIntent.putExtra("URL", url);
        context.startActivity(mIntent);
    }




    /**
     * 启动俱乐部详情界面
     */
    public static void startActivityToDetailsClubActivity(Context context,int ClubId){
        Intent intent = new Intent();
        intent.putExtra(CLUB_ID,ClubId);
        intent.setClass(context, DetailsClubActivity.class);
        context.startActivity(intent);

    }

    /**
     *  启动俱乐部详细信息界面
     * @param context
     * @param ClubId
     */
    public static void startDetailsClubInfoActivity(Context context,int ClubId,int userStatus){
        // Passes the club id and the user's status, the latter under CLUB_USER_STATUE.
        Intent intent = new Intent();
        intent.putExtra(CLUB_ID,ClubId);
        intent.putExtra(CLUB_USER_STATUE,userStatus);
        intent.setClass(context, DetailsClubInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动俱乐部信息添加好友界面
     * @param context
     * @param clubId
     */
    public static void startMyFriendListActivity(Context context,int clubId){
        Intent intent=new Intent();
        intent.setClass(context, MyFriendListActivity.class);
        intent.putExtra(CLUB_ID,clubId);
        context.startActivity(intent);
    }

    /**
     * 成员界面
     * @param context
     * @param clubId
     */
    public static void startMyClubMemberActivity(Context context,int clubId){
        Intent intent=new Intent();
        intent.setClass(context, MyClubMemberActivity.class);
        intent.putExtra(CLUB_ID,clubId);
        context.startActivity(intent);
    }

    public static void startCAPublishActivity(Context context,int clubId){
        Intent intent=new Intent();
        intent.setClass(context, CAPublishActivity.class);
        intent.putExtra(CLUB_ID,clubId);
        context.startActivity(intent);
    }

    /**
     * 修改俱乐部或者俱乐部成员信息界面
     * @param context
     * @param ClubId
     */
    public static void starClubChangeInfoActivity(Context context,int ClubId){
        Intent intent = new Intent();
        intent.putExtra(CLUB_ID,ClubId);
        intent.setClass(context, ClubChangeInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 修改信息界面,
     * @param context
     * @param titleName 标题
     * @param maxLength 最大长度限制
     * @param editText 修改之前的文本
     * @param Type_ID 类型  用于区别 是修改club的简介还是修改公告
     */
    public static void startChangeInfoActivity(Context context, String titleName,int
            maxLength,String editText, int Type_ID){
        // Opens ClubChangeNoticeActivity for a result with request code 9, so the result arrives
        // in the calling Activity's onActivityResult under that code. context must be an Activity;
        // any other Context fails the cast with ClassCastException.
        Intent intent = new Intent();
        intent.setClass(context, ClubChangeNoticeActivity.class);
        intent.putExtra(ClubChangeNoticeActivity.TITLENAME,titleName);
        intent.putExtra(ClubChangeNoticeActivity.CHANGE_MAXLENGTH,maxLength);
        intent.putExtra(ClubChangeNoticeActivity.EDITTEXT,editText);
        intent.putExtra(ClubChangeNoticeActivity.TYPEID,Type_ID);
        ((Activity)context).startActivityForResult(intent,9);
    }

    /**
     * 修改信息界面,
     * @param context
     * @param titleName 标题
     * @param maxLength 最大长度限制
     * @param editText 修改之前的文本
     * @param Type_ID 类型  用于区别 是修改club的简介还是修改公告
     */
    public static void startChangeInfoActivity(Context context, String titleName,int
            maxLength,String editText, int Type_ID,int clubId){
        // Same as the five-argument overload, plus clubId under ClubChangeNoticeActivity's own
        // CLUB_ID constant rather than this class's CLUB_ID.
        Intent intent = new Intent();
        intent.setClass(context, ClubChangeNoticeActivity.class);
        intent.putExtra(ClubChangeNoticeActivity.TITLENAME,titleName);
        intent.putExtra(ClubChangeNoticeActivity.CHANGE_MAXLENGTH,maxLength);
        intent.putExtra(ClubChangeNoticeActivity.EDITTEXT,editText);
        intent.putExtra(ClubChangeNoticeActivity.TYPEID,Type_ID);
        intent.putExtra(ClubChangeNoticeActivity.CLUB_ID,clubId);
        ((Activity)context).startActivityForResult(intent,9);
    }


    /**
     * 启动创建俱乐部界面
     * @param context
     */
    public static void startBuidleClubActivity(Context context){
        Intent intent = new Intent();
        intent.setClass(context, BuildClubActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动创建俱乐部结果界面（成功或失败）
     * @param context
     */
    public static void startBuidleClubSuccessActivity(Context context,Boolean isSuccess,int clubId){

            // isSuccess is a Boolean and is unboxed here, so null throws NullPointerException.
            // Both branches open BuildSussesActivity with clubId and differ only in the
            // SUCCEED_TYPE value.
            if(isSuccess) {
                Intent intent = new Intent();
                intent.setClass(context, BuildSussesActivity.class);
                intent.putExtra(BuildSussesActivity.SUCCEED_TYPE, BuildSussesActivity
                        .SUCCEED_CREATE_CLUB);
                intent.putExtra(CLUB_ID,clubId);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent();
                intent.setClass(context, BuildSussesActivity.class);
                intent.putExtra(BuildSussesActivity.SUCCEED_TYPE, BuildSussesActivity
                        .FAIL_CREATE_CLUB);
                intent.putExtra(CLUB_ID,clubId);
                context.startActivity(intent);
            }

    }


    /**
     * 启动俱乐部活动详细界面
     * @param context
     * @param activityid
     */
    public static void startCAActivityDetails(Context context,int activityid){
        Intent intent=new Intent();
        intent.setClass(context, CAActivityDetails.class);
        // The activity id goes under ACTIVITY_ID, the same key the entry-form launcher below uses.
        intent.putExtra(ACTIVITY_ID,activityid);
        context.startActivity(intent);
    }


    public static void startCAEntryFormActivity(Context context,int activityid){
        Intent intent=new Intent();
        intent.setClass(context, CAEntryFormActivity.class);
        intent.putExtra(ACTIVITY_ID,activityid);
        context.startActivity(intent);
    }

    /**
     * 启动状态界面
     * @param context
     * @param status
     */
    public static void startCAStatusActivity(Context context, int status, ClubEmtryInfo
            info){
        Intent intent=new Intent();
        intent.setClass(context, CAStatusActivity.class);
        intent.putExtra(STATUS,status);
        // info goes under the literal key info. This putExtra compiles only because ClubEmtryInfo
        // is Serializable or Parcelable, so the receiver reads it back in that form.
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * 启动免责协议界面
     * @param context
     */
    public static void startDisclaimerActivity(Context context){
        Intent intent=new Intent();
        intent.setClass(context, DisclaimerActivity.class);
        context.startActivity(intent);
    }

}
