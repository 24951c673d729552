/*
 * Reports each tracked user action to the Umeng MobclickAgent analytics SDK as one fixed custom
 * event id, one static method per action. Callers invoke the matching method from the screen where
 * the action happens and pass a Context. No state is kept, and each call sends only the id, with
 * no attributes or values. Ids run from 1 to 93 but skip 21–22, 44–54 and 73–80, so a new event
 * needs an id that is not already used here.
 */
package com.solnonia.usense.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Describe 友盟统计自定义事件id管理
 */
public class StatisticsEvent {
    /**
     * 点击训练详情
     */
    public static void clickStatistics(Context context) {
        // The id string is all that reaches the analytics SDK, so renaming this method is
        // harmless, but changing the string starts a separate event history.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_1");
    }

    /**
     * 点击速度tab
     */
    public static void clickSpeedTitle(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_2");
    }

    /**
     * 点击次数tab
     */
    public static void clickCountTitle(Context context) {

        // Takes id 3, between the speed tab's 2 and the swing-time tab's 4, so the three tabs sit
        // on consecutive ids and can be compared directly.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_3");
    }

    /**
     * 点击摆动时间tab
     */
    public static void clickDurationTitle(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_4");
    }

    /**
     * 点击杀伤力速度
     */
    public static void clickKillSpeed(Context context) {

        // Ids 5 and 6 cover the two remaining training detail taps, killing speed and swing count.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_5");
    }

    /**
     * 点击挥杆数
     */
    public static void clickSwingNum(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_6");
    }

    /**
     * 点击动作画面tab
     */
    public static void clickMovementTile(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_7");
    }

    /**
     * 点击练习模式的页面中的须知上的开始
     */
    public static void OnClickPracticeBtn(Context context) {

        // Id 8 counts starts from the practice notice, while ids 9 and 10 below count the two
        // entry routes into practice mode, so together they show where practice sessions begin.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_8");
    }

    /**
     * 从首页点击练习模块进入练习模式
     */
    public static void clickToPracticeMode(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_9");
    }

    /**
     * 从动作画面界面点击读取按钮进入练习模式
     */
    public static void clickMovementInterfaceToPracticeMode(Context context) {

        // Kept distinct from id 9 so the home-page route and the movement-screen route into
        // practice mode are counted separately.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_10");
    }

    /**
     * 设置目标
     */
    public static void setGoal(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_11");
    }

    /**
     * 把自己的3D数据上传服务器
     */
    public static void set3D(Context context) {

        MobclickAgent.onEvent(context, "UM_EVENT_ID_12");
    }

    /**
     * 训练中，点击今天报告
     */
    public static void clickTodayReport(Context context) {
        // Ids 13 to 15 track the three in-training taps: today's report, this round's report and
        // marking the outcome.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_13");
    }

    /**
     * 训练中，点击本轮报告
     */
    public static void clickRoundReport(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_14");
    }

    /**
     * 训练中，点击标记结果
     */
    public static void clickMarkTheOutcome(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_15");
    }

    /**
     * 延伸点击数据总览的删除按钮
     */
    public static void clickDeleteRecord(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_16");
    }

    /**
     * 延伸点击数据总览的配置传感器
     */
    public static void clickExerciseConnectSensor(Context context) {
        // Ids 17, 18 and 19 all count opening sensor configuration, split by the screen the tap
        // came from, so their sum gives all such openings.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_17");
    }

    /**
     * 从主页点击配置传感器按钮到连接传感器界面
     */
    public static void clickConnectSensorForConnect(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_18");
    }

    /**
     * 从数撼总览数据中点击配置传感器按钮到连接传感器界面
     */
    public static void clickConnectSensorForSetting(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_19");
    }

    /**
     * 点击我的信息
     */
    public static void clickInformation(Context context) {
        // Id 20 is followed by 23; 21 and 22 are not sent by any method in this class.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_20");
    }

    /**
     * 动态点击热门
     */
    public static void clickDynamicForHot(Context context) {
        // Ids 23 and 24 pair the hot and newest feed tabs.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_23");
    }

    /**
     * 动态点击最新
     */
    public static void clickDynamicForNew(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_24");
    }

    /**
     * 点击发布动态
     */
    public static void clickDynamicRelease(Context context) {
        // Id 25 counts opening the post flow and id 30 counts a successful post, so 30 divided by
        // 25 gives a completion rate; ids 26 to 29 count the editing steps used along the way.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_25");
    }

    /**
     * 发布动态使用滤镜
     */
    public static void clickUseFilter(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_26");
    }

    /**
     * 发布动态使用贴纸
     */
    public static void clickUseStickers(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_27");
    }

    /**
     * 发布动态编辑文字
     */
    public static void clickDynamicaAddWords(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_28");
    }

    /**
     * 发布动态添加活动
     */
    public static void clickDynamicaAddActivity(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_29");
    }

    /**
     * 点击发布动态成功
     */
    public static void SuccessfulReleaseDynamic(Context context) {
        // Id 30 is the success end of the post flow that begins at id 25.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_30");
    }

    /**
     * 点击添加关注
     */
    public static void clickAddAttation(Context context) {
        // Id 31 counts follows in general, while id 35 counts follows made from the feed, so the
        // two should not be added without checking where each is called.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_31");
    }

    /**
     * 动态点击添加标签
     */
    public static void clickDynamicaLabel(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_32");
    }

    /**
     * 动态点击活动
     */
    public static void clickDynamiActivity(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_33");
    }

    /**
     * 点击动态点赞列表
     */
    public static void clickThumbUpList(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_34");
    }

    /**
     * 动态点击添加关注
     */
    public static void clickDynamicaAttation(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_35");
    }

    /**
     * 点击动态中个人头像进入其他人详情界面
     */
    public static void clickDynamicaToOtherData(Context context) {
        // Ids 36 and 37 both open another user's detail screen, one from a post avatar and one
        // from a list avatar.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_36");
    }

    /**
     * 点击列表中个人头像进入其他人详情界面
     */
    public static void clickOtherData(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_37");
    }

    /**
     * 从点击的头像进入其他人详情界面点击动作画面
     */
    public static void clickOtherDataMovement(Context context) {
        // Ids 38 and 39 count the tabs opened inside another user's detail screen.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_38");
    }

    /**
     * 从列表点击头像进入其他人详情界面点击动态
     */
    public static void clickOtherDataAttation(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_39");
    }

    /**
     * 点击关注列表
     */
    public static void clickAttationList(Context context) {
        // Ids 40 and 41 pair the following and fans lists.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_40");
    }

    /**
     * 点击粉丝列表
     */
    public static void clickFansList(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_41");
    }

    /**
     * 点击动态进入信息界面
     */
    public static void clickDynamicToMassage(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_42");
    }

    /**
     * 点击发现
     */
    public static void clickFind(Context context) {
        // Id 43 is the last of the low range; the next method jumps to 55, leaving 44 to 54 unused
        // here.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_43");
    }


    /**
     * 点击我
     */
    public static void clickMine(Context context) {
        // Ids 55 to 59 cover the entries on the Mine screen itself.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_55");
    }

    /**
     * 点击我界面的个人信息
     */
    public static void clickMineData(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_56");
    }

    /**
     * 点击我界面的运动量
     */
    public static void clickMineSports(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_57");
    }

    /**
     * 点击我界面的积分
     */
    public static void clickMineIntegral(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_58");
    }

    /**
     * 点击我界面的每日任务
     */
    public static void clickMineToDoTask(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_59");
    }

    /**
     * 点击设置
     */
    public static void clickMineSetting(Context context) {
        // Ids 60 to 72 cover the settings screen and the profile fields edited under it, one id
        // per field.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_60");
    }

    /**
     * 点击修改个人资料
     */
    public static void clickMineSettingChangeData(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_61");
    }

    /**
     * 点击修改头像
     */
    public static void clickMineSettingChangePhoto(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_62");
    }

    /**
     * 点击修改呢称
     */
    public static void clickMineSettingChangeNickName(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_63");
    }

    /**
     * 修改个性签名
     */
    public static void clickMineSettingChangeIndividualitySignature(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_64");
    }

    /**
     * 修改性别
     */
    public static void clickMineSettingChangeSex(Context context) {
        // Sex, age, height and weight take consecutive ids 65 to 68.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_65");
    }

    /**
     * 修改年龄
     */
    public static void clickMineSettingChangeAge(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_66");
    }

    /**
     * 修改身高
     */
    public static void clickMineSettingChangeHeight(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_67");
    }

    /**
     * 修改体重
     */
    public static void clickMineSettingChangeWeight(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_68");
    }

    /**
     * 修改习惯用手
     */
    public static void clickMineSettingChangeHandedness(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_69");
    }

    /**
     * 修改登陆密码
     */
    public static void clickMineSettingChangePsd(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_70");
    }

    /**
     * 点击微信列表面页面
     */
    public static void clickMineSettingWeChatList(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_71");
    }

    /**
     * 点击传感设置
     */
    public static void clickMineSettingSensorSet(Context context) {
        // Id 72 closes the settings range; the help entries below resume at 81, leaving 73 to 80
        // unused here.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_72");
    }

    /**
     * 点击 我－设置－查看－快速入门
     */
    public static void clickMineSettingFastInstallSensor(Context context) {
        // Ids 81 to 88 count the help and about entries reached under settings.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_81");
    }

    /**
     * 点击 我－设置－查看－快速感应
     */
    public static void clickMineSettingFastInduction(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_82");
    }

    /**
     * 点击我－设置－查看－怎样购买
     */
    public static void clickMineSettingHowToBuy(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_83");
    }

    /**
     * 点击我－设置－查看－关于我们
     */
    public static void clickMineSettingAboutMe(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_84");
    }

    /**
     * 点击我－设置－查看－问题反馈
     */
    public static void clickMineSettingProblemBack(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_85");
    }

    /**
     * 点击我－设置－查看－为我们评分
     */
    public static void clickMineSettingScoreForUs(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_86");
    }

    /**
     * 点击我－设置－查看－去官网
     */
    public static void clickToWebsite(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_87");
    }

    /**
     * 点击我－设置－查看－检查手机版本
     */
    public static void clickCheckUpdate(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_88");
    }

    /**
     * 点击我－设置－退出
     */
    public static void clickExit(Context context) {
        // Id 89, the exit entry, ends the settings range.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_89");
    }

    /**
     * 点击消息界面的互动tab
     */
    public static void clickMssageInteractive(Context context) {
        // Ids 90 to 93 cover the four sections of the messages screen and are the highest ids used
        // here.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_90");
    }

    /**
     * 点击消息界面的关注tab
     */
    public static void clickMssageAttation(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_91");
    }

    /**
     * 点击消息界面的通知
     */
    public static void clickMssageNotice(Context context) {
        MobclickAgent.onEvent(context, "UM_EVENT_ID_92");
    }

    /**
     * 点击消息界面的私聊
     */
    public static void clickMssageChat(Context context) {
        // No method here passes a parameter map or value, so these events carry counts only; an
        // attribute would need a different MobclickAgent overload.
        MobclickAgent.onEvent(context, "UM_EVENT_ID_93");
    }


}
