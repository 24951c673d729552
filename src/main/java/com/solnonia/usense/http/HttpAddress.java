/*
 * Maps integer request ids to relative server paths, and picks the base URLs for the app's edition
 * and build type. The first static block runs once, when the class is first initialized. It reads
 * the edition name from the USER_SOURCE metadata and selects one of two switch tables by the debug
 * flag, and the chosen case fills the URL_* fields. The second static block then fills the address
 * map from the id constants. The two blocks touch separate fields, and both finish before any
 * other class can read a field.
 */
package com.solnonia.usense.http;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.util.MetaDataUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state. The URL_* fields are public and non-final, and the map is a mutable
 * HashMap, so any write after initialization changes what later reads see.
 */
class HttpAddress {
	private static final String TAG = "HttpAddress";
	/**
	 * Ids 0 to 66 are general request ids, and each is a key into address. A new id must not reuse
	 * a value already in use, or its put will replace the earlier path, as happens at 63.
	 */
	public static final int LOGIN_ID = 0;// 登陆
	public static final int THIRDLOGIN_ID = 1;// 第三方登陆
	public static final int SENDCAPTCHA_ID = 2;// 重置密码短信验证
	public static final int RESETPASS_ID = 3;// 重置密码
	public static final int SAVEINFO_ID = 4;// 用户信息保存
	public static final int GETINFO_ID = 5;// 获取用户信息
	public static final int REGIST_ID = 6;// 注册
	public static final int PLAYTRENDVIEW_ID = 7;// 打球趋势转换率
	public static final int PLAYSTAOFDAY_ID = 8;// 某天打球的详细数据
	public static final int PLAYDAYSOFMONTH_ID = 9;// 某月打球的天数
	public static final int ADVICEOFMATCHSTA_ID = 10;// 比赛评分的建议
	public static final int SETMATCHSTATUS_ID = 11;// 设置比赛的状态
	public static final int DELETEMATCH_ID = 12;// 删除比赛
	public static final int ADVICEOFDAYSTA_ID = 13;// 基于每天评分的分析
	public static final int ADVICEOFPLAYTREND_ID = 14;// 基于打球过程的分析
	public static final int FINDHOTTAGS_ID = 15;// 查找热门话题
	public static final int FINDALLTAGS_ID = 16;// 获得所有话题
	public static final int FINDTAGSBYNAME_ID = 17;// 根据标签名字查找标签
	public static final int FINDACTIVIES_ID = 18;// 查找赛事
	public static final int PUBLISH_ID = 19;// 发布Twwet
	public static final int FINDTWEETBYCREATETIME_ID = 20;// 根据频道查找Tweet（按照创建时间倒序）
	public static final int FINDTWEETBYHOT_ID = 21;// 获取频道推荐列表（按照推荐由高到低倒序）
	public static final int CLICKSTAR_ID = 22;// 点赞
	public static final int REPLY_ID = 23;// 评论
	public static final int ATTENTION_ID = 24;// 关注
	public static final int SHARETIMES_ID = 25;// 分享次数
	public static final int STARLIST_ID = 26;// 获取点赞列表
	public static final int FINDTWEETBYTAG_ID = 27;// 根据Tag查找相关Tweet
	public static final int FINDUSERBYNAME_ID = 28;// 根据关键字查找用户信息
	public static final int RECOMMENDUSER_ID = 29;// 推荐用户
	public static final int FINDTWEETBYUSERID_ID = 30;// 根据用户ID查找Tweet
	public static final int FINDTWEETBYACTIVITY_ID = 31;// 根据赛事查找Tweet
	public static final int FINDTWEETBYID_ID = 32;// 根据TwwetID查找Tweet
	public static final int FINDREPLYBYTWEETID_ID = 33;// 根据TwwetID查找评论
	public static final int FINDACTIVITY_ID = 34;// 根据关键字查找赛事
	public static final int FINDACTIVITYBYID_ID = 35;// 根据ID查找赛事
	public static final int FINDHOTUSERTAGBYUSERID_ID = 36;// 根据用户ID查询最热用户发布的标签
	public static final int DELTWEETBYID_ID = 37;// 删除我的分享
	public static final int UPLOAD_ID = 38;// 客户端上传数据
	public static final int REPORT_ID = 39;// 获取举报类型
	public static final int ADDREPORT_ID = 40;// 添加举报
	public static final int UNREADMSGCOUNT_ID = 41; // 获取未读消息数量
	public static final int STARANDREPLYLIST_ID = 42; // 获取消息点赞和回复列表
	public static final int READMSG_ID = 43; // 读取一条消息
	public static final int MSGATTENTIONLIST_ID = 44; //获取消息关注列表
	public static final int CHECKVERSION_ID = 45; // 检查版本更新
	public static final int PLAYSTATISTICSOF_ID = 46; // 获取运动记录详情
	public static final int ADDQUESTION_ID = 47; // 提交问题反馈
	public static final int FINDALLQUESTION_ID = 48; //获取问题反馈列表
	public static final int ADDPUNCH_ID = 49; // 打卡分享
	public static final int FINDMYATTENTION_ID = 50; //我的关注
	public static final int FINDFUNSBYUSERID_ID = 51; //获取粉丝
	public static final int FINDUCOINCURRENTDAY_ID = 52; //U币当前日期
	public static final int UPDATEPWD_ID = 53; //修改密码
	public static final int SYSTEMMSG_ID = 54; //系统消息
	public static final int READALLMSG_ID = 55; //全部已读
	public static final int UPDATELOCATION_ID = 56; //上报地址
	public static final int PUNCHPAGE_ID = 57; //打卡主页
	public static final int STARTIMAGE_ID = 58; //版本更新返回启动页图片
	public static final int POPUPACTIVITY_ID = 59; //弹出活动
	public static final int PROMOTESHARE_ID = 60; //推广分享
	public static final int VALIDATEPHONE_ID = 61; //验证手机号码
	public static final int BINDPHONE_ID = 62; //绑定手机号码
	public static final int READMSGALL_ID = 63; //全部已读（与发现列表共用63，被其覆盖）
	public static final int FOUND_GETLIST_ID = 63; //发现列表
	public static final int WEBSTART = 64; //资讯点赞
	public static final int WEBREPLY = 65; //资讯评论
	public static final int WEBSHARE = 66; //资讯分享

	/**
	 * Each tennis id is the matching badminton id times 100: PLAYTRENDVIEW_ID 7 becomes 700 and
	 * UPLOAD_ID 38 becomes 3800. The club ids below occupy 100 to 122, and ids 0 and 1 are already
	 * taken. Applying the same rule to LOGIN_ID or THIRDLOGIN_ID (0 or 100) would therefore land
	 * on an existing key.
	 */
	public static final int TENNIS_PLAYTRENDVIEW_ID = 700;// 打球趋势转换率
	public static final int TENNIS_PLAYSTAOFDAY_ID = 800;// 某天打球的详细数据
	public static final int TENNIS_PLAYDAYSOFMONTH_ID = 900;// 某月打球的天数
	public static final int TENNIS_ADVICEOFMATCHSTA_ID = 1000;// 比赛评分的建议
	public static final int TENNIS_SETMATCHSTATUS_ID = 1100;// 设置比赛的状态
	public static final int TENNIS_DELETEMATCH_ID = 1200;// 删除比赛
	public static final int TENNIS_ADVICEOFDAYSTA_ID = 1300;// 基于每天评分的分析
	public static final int TENNIS_ADVICEOFPLAYTREND_ID = 1400;// 基于打球过程的分析
	public static final int TENNIS_UPLOAD_ID = 3800;// 客户端上传数据

	// -----------------club模块接口-----------------------//
	public static final int CLUB_SAVE_ID = 100; // 创建俱乐部
	public static final int CLUB_ADDFRIEND_ID = 101; // 创建俱乐部-加好友
	public static final int CLUB_CLUBLIST_ID = 102; // 俱乐部列表
	public static final int CLUB_FRIENDLIST = 103; //好友列表
	public static final int CLUB_DETAILS = 104; //俱乐部详情
	public static final int CLUB_CLUBMEMBERLIST = 105; // 创建俱乐部-成员列表
	public static final int CLUB_UPDATEDETAILS = 106; // 俱乐部更新详情
	public static final int CLUB_FINDCLUBINFO = 107; // 查找俱乐部
	public static final int CLUB_SETCLUBMEMBERISADMIN = 108; // 设置成员状态
	public static final int CLUB_DELCLUBMEMBER = 109; // 删除成员
	public static final int CLUB_SAVEACTIVITY = 110; // 转发俱乐部赛事
	public static final int CLUB_UPDATE = 111; // 修改俱乐部信息
	public static final int CLUB_UPDATENOTICE = 112; // 修改俱乐部公告
	public static final int CLUB_FINDMORECLUB = 113; // 发现俱乐部
	public static final int CLUB_INVITEFRUEBDS = 114; // 邀请好友
	public static final int CLUB_SAVECLUBACTIVITY = 115; //发布俱乐部赛事

	/**
	 * Club activity ids continue the club range without a gap, ending at 122, still below the
	 * smallest tennis id of 700.
	 */
	public static final int CLUB_ACTIVITY_LIST = 116; //俱乐部赛事列表
	public static final int CLUB_ACTIVITY_DETAILS = 117; //俱乐部赛事详情
	public static final int CLUB_ACTIVITY_TOACTIVITYAPPLY = 118; //报名页面信息
	public static final int CLUB_ACTIVITY_ACTIVITYAPPLY = 119; //俱乐部赛事报名
	public static final int CLUB_ACTIVITY_MYACTIVITYWaNTJOIN = 120; //我的赛事即将参加
	public static final int CLUB_ACTIVITY_MYACTIVITYOVER = 121; //已结束的赛事
	public static final int CLUB_ACTIVITY_CANCELAPPLY = 122; //取消报名

	/**
	 * Base URLs set by the first static block. They start as empty strings and keep that value
	 * wherever the chosen case does not assign them. URL_VIDEO, for example, stays empty in the
	 * debug USENSE and TENNIS_USENSE cases and in the release TENNIS_USENSE case.
	 */
	public static String URL_H5 = "";
	public static String URL_HTTP = "";
	public static String URL_INFORMATION = "";
	public static String URL_DISCOVER = "";
	public static String URL_RANKING = "";
	public static String URL_VIDEO = "";
	public static String URL_WEBSITE = "";
	public static String URL_IMG = "";
	public static String URL_DOMAIN = "";

	/**
	 * This initializer runs before both static blocks, because static initializers execute in
	 * textual order, so the map already exists when the second block fills it.
	 */
	protected static Map<Integer, String> address = new HashMap<>();


	static {
		// The debug flag is read only during class initialization, here and in the branch below.
		// Changing it after this class is first used does not change the chosen URLs.
		JGLog.d(TAG, "当前版本是否是测试版 =" + JGApplicationContext.isDebug);
		// A null result is replaced by the USENSE constant's name, so AppEdition.of is not given
		// null.
		String USER_SOURCE = MetaDataUtil.getString("USER_SOURCE");

		// Only null triggers the default. An empty or unrecognized string is passed on to
		// AppEdition.of unchanged.
		if (USER_SOURCE == null) {
			USER_SOURCE = AppEdition.USENSE.toString();
		}
		JGLog.d(TAG, "当前版本=[" + USER_SOURCE + "]");

		// Debug builds use the first table and release builds the second. Each table has cases for
		// USENSE, INTERNATION, UBCC, TENNIS_USENSE and TENNIS_UBCC and no default, so any other
		// enum constant leaves every URL_* field as the empty string.
		if (JGApplicationContext.isDebug) {
			switch (AppEdition.of(USER_SOURCE)) {
				case USENSE:
					URL_HTTP = "http://apptest.sportsapp.example/usense/m/";

					URL_H5 = "http://apptest.sportsapp.example/";
					URL_IMG = "http://image.sportsapp.example/";
					URL_INFORMATION = "http://apptest.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://apptest.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_DOMAIN = "http://apptest.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				// In debug, INTERNATION has the same HTTP, H5, image, ranking, video, domain and
				// website values as its release case. Only URL_INFORMATION and URL_DISCOVER
				// differ.
				case INTERNATION:
					URL_H5 = "http://app3i.sportsapp.example/";
					URL_HTTP = "http://app3i.sportsapp.example/usense/m/";
					URL_IMG = "http://image-i.sportsapp.example/";
					URL_INFORMATION = "http://apptest.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://apptest.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3i.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://app3i.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				// UBCC gets the same URL_HTTP and URL_H5 in both tables, so debug and release
				// builds of this edition use one API base.
				case UBCC:
					URL_H5 = "http://partner-app3.sportsapp.example/";
					URL_HTTP = "http://partner-app3.sportsapp.example/usense/m/";
					URL_IMG = "http://image.sportsapp.example/";
					URL_INFORMATION = "http://apptest.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://apptest.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://apptest.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.partner-site.example";
					break;
				// Compared with the debug USENSE case, only URL_HTTP, URL_H5 and URL_IMG differ;
				// the information, discover, ranking, domain and website values are identical.
				case TENNIS_USENSE:
					URL_HTTP = "http://app-tennis-test.sportsapp.example/usense/m/";

					URL_H5 = "http://app-tennis-test.sportsapp.example/";
					URL_IMG = "http://tennis-image.sportsapp.example/";
					URL_INFORMATION = "http://apptest.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://apptest.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_DOMAIN = "http://apptest.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				// Differs from the debug UBCC case only in URL_IMG.
				case TENNIS_UBCC:
					URL_H5 = "http://partner-app3.sportsapp.example/";
					URL_HTTP = "http://partner-app3.sportsapp.example/usense/m/";
					URL_IMG = "http://partner-image.sportsapp.example/";
					URL_INFORMATION = "http://apptest.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://apptest.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://apptest.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.partner-site.example";
					break;
			}
		} else {
			switch (AppEdition.of(USER_SOURCE)) {
				case USENSE:
					URL_H5 = "http://app3.sportsapp.example/";
					URL_HTTP = "http://app3.sportsapp.example/usense/m/";
					URL_IMG = "http://image.sportsapp.example/";
					URL_INFORMATION = "http://app3.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://app3.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://app3.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				case INTERNATION:
					URL_H5 = "http://app3i.sportsapp.example/";
					URL_HTTP = "http://app3i.sportsapp.example/usense/m/";
					URL_IMG = "http://image-i.sportsapp.example/";
					URL_INFORMATION = "http://app3.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://app3.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3i.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://app3i.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				case UBCC:
					URL_H5 = "http://partner-app3.sportsapp.example/";
					URL_HTTP = "http://partner-app3.sportsapp.example/usense/m/";
					URL_IMG = "http://image-i.sportsapp.example/";
					URL_INFORMATION = "http://app3.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://app3.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3i.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://app3i.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.partner-site.example";
					break;
				// Unlike its debug case, the release tennis case points URL_INFORMATION,
				// URL_DISCOVER and URL_DOMAIN at the same tennis host as URL_HTTP.
				case TENNIS_USENSE:
					URL_HTTP = "http://tennis-app3.sportsapp.example/usense/m/";
					URL_H5 = "http://tennis-app3.sportsapp.example/";
					URL_IMG = "http://tennis-image.sportsapp.example/";
					URL_INFORMATION = "http://tennis-app3.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://tennis-app3.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_DOMAIN = "http://tennis-app3.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.sportsapp.example";
					break;
				// Differs from the release UBCC case only in URL_IMG and URL_RANKING.
				case TENNIS_UBCC:
					URL_H5 = "http://partner-app3.sportsapp.example/";
					URL_HTTP = "http://partner-app3.sportsapp.example/usense/m/";
					URL_IMG = "http://partner-image.sportsapp.example/";
					URL_INFORMATION = "http://app3.sportsapp.example/usense/h5/news/newsIndex";
					URL_DISCOVER = "http://app3.sportsapp.example/usense/h5/news/discoverIndex";
					URL_RANKING = "http://app3.sportsapp.example/usense/h5/rank/day";
					URL_VIDEO = "http://app3i.sportsapp.example/usense/h5/news/videoIndex";
					URL_DOMAIN = "http://app3i.sportsapp.example/usense/";
					URL_WEBSITE = "http://www.partner-site.example";
					break;
			}
		}
	}

	static {
		// Each put ties one id to a relative path. A later put with the same key replaces the
		// earlier one, so when two ids share a value, the order of these calls decides which path
		// is kept.
		address.put(LOGIN_ID, "user/login");
		address.put(REGIST_ID, "user/regist");
		address.put(THIRDLOGIN_ID, "user/thirdPartLogin");
		address.put(SENDCAPTCHA_ID, "user/sendCaptcha");
		address.put(SAVEINFO_ID, "user/saveInfo");
		address.put(GETINFO_ID, "user/getInfo");
		address.put(RESETPASS_ID, "user/resetPass");

		// Each badminton path is paired with a tennis path under the id 100 times larger, and the
		// two share the same trailing path name.
		address.put(PLAYTRENDVIEW_ID, "badminton/playTrendView");
		address.put(TENNIS_PLAYTRENDVIEW_ID, "tennis/playTrendView");
		address.put(PLAYSTAOFDAY_ID, "badminton/playStaOfDay");
		address.put(TENNIS_PLAYSTAOFDAY_ID, "tennis/playStaOfDay");
		address.put(PLAYDAYSOFMONTH_ID, "badminton/playDaysOfMonth");
		address.put(TENNIS_PLAYDAYSOFMONTH_ID, "tennis/playDaysOfMonth");

		address.put(SETMATCHSTATUS_ID, "badminton/setMatchStatus");
		address.put(TENNIS_SETMATCHSTATUS_ID, "tennis/setMatchStatus");
		address.put(DELETEMATCH_ID, "badminton/deleteMatch");
		address.put(TENNIS_DELETEMATCH_ID, "tennis/deleteMatch");

		address.put(ADVICEOFMATCHSTA_ID, "badminton/adviceOfMatchSta");
		address.put(TENNIS_ADVICEOFMATCHSTA_ID, "tennis/adviceOfMatchSta");
		address.put(ADVICEOFDAYSTA_ID, "badminton/adviceOfDaySta");
		address.put(TENNIS_ADVICEOFDAYSTA_ID, "tennis/adviceOfDaySta");
		address.put(ADVICEOFPLAYTREND_ID, "badminton/adviceOfPlayTrend");
		address.put(TENNIS_ADVICEOFPLAYTREND_ID, "tennis/adviceOfPlayTrend");

		address.put(FINDHOTTAGS_ID, "tweet/findHotTags");
		address.put(FINDALLTAGS_ID, "tweet/findAllTags");
		address.put(FINDTAGSBYNAME_ID, "tweet/findTagsByName");

		address.put(FINDACTIVIES_ID, "tweet/findActivies");
		address.put(PUBLISH_ID, "/tweet/publish");
		address.put(FINDTWEETBYCREATETIME_ID, "tweet/findTweetByCreateTime");
		address.put(FINDTWEETBYHOT_ID, "tweet/findTweetByHot");

		address.put(CLICKSTAR_ID, "tweet/clickStar");
		address.put(REPLY_ID, "tweet/reply");
		address.put(ATTENTION_ID, "tweet/attention");
		address.put(SHARETIMES_ID, "tweet/shareTimes");

		address.put(STARLIST_ID, "tweet/starList");
		address.put(FINDTWEETBYTAG_ID, "tweet/findTweetByTag");
		address.put(FINDUSERBYNAME_ID, "user/findUserByName");
		address.put(FINDTWEETBYUSERID_ID, "tweet/findTweetByUserId");
		address.put(FINDTWEETBYACTIVITY_ID, "tweet/findTweetByActivity");
		address.put(FINDTWEETBYID_ID, "tweet/findTweetById");
		address.put(FINDREPLYBYTWEETID_ID, "tweet/findReplyByTweetId");
		address.put(FINDACTIVITY_ID, "tweet/findActivity");
		address.put(FINDACTIVITYBYID_ID, "tweet/findActivityById");
		address.put(FINDHOTUSERTAGBYUSERID_ID, "user/findHotUserTagByUserId");

		address.put(DELTWEETBYID_ID, "tweet/delTweetById");

		address.put(UPLOAD_ID, "badminton/upload");
		address.put(TENNIS_UPLOAD_ID, "tennis/upload");

		address.put(REPORT_ID, "tweet/findAllReportsType");
		address.put(ADDREPORT_ID, "tweet/addReports");

		address.put(RECOMMENDUSER_ID, "user/recommendUser");
		address.put(CHECKVERSION_ID, "version/checkVersion");

		address.put(UNREADMSGCOUNT_ID, "user/unReadMsgCount");
		address.put(STARANDREPLYLIST_ID, "user/starAndReplyList");
		address.put(READMSG_ID, "user/readMsg");
		// FOUND_GETLIST_ID is also 63 and is put later, so this entry is replaced. The same
		// read-all path stays reachable through READALLMSG_ID (55).
		address.put(READMSGALL_ID, "user/readAllMsg");
		address.put(MSGATTENTIONLIST_ID, "user/msgAttentionList");
		address.put(PLAYSTATISTICSOF_ID, "user/playStatisticsOf");

		address.put(ADDQUESTION_ID, "user/addQuestion");
		address.put(FINDALLQUESTION_ID, "user/findAllQuestion");

		address.put(ADDPUNCH_ID, "user/addPunch");
		address.put(FINDMYATTENTION_ID, "user/findMyAttention");
		address.put(FINDFUNSBYUSERID_ID, "user/findFunsByUserId");

		address.put(FINDUCOINCURRENTDAY_ID, "user/findUcoinCurrentDay");
		address.put(UPDATEPWD_ID, "user/updatePwd");

		address.put(SYSTEMMSG_ID, "user/systemMsg");
		address.put(READALLMSG_ID, "user/readAllMsg");
		address.put(PUNCHPAGE_ID, "user/punchPage");

		address.put(UPDATELOCATION_ID, "user/updateUserLocation");

		address.put(STARTIMAGE_ID, "version/startImage");

		address.put(POPUPACTIVITY_ID, "user/popUpActivity");

		address.put(PROMOTESHARE_ID, "user/promoteShare");

		address.put(VALIDATEPHONE_ID, "user/validatePhone");
		address.put(BINDPHONE_ID, "user/bindPhone");

		address.put(WEBSTART, "news/star");
		address.put(WEBREPLY, "news/reply");
		address.put(WEBSHARE, "news/share");

		// Runs after the READMSGALL_ID put, so key 63 ends up holding this discovery path.
		address.put(FOUND_GETLIST_ID, "discovery/getList");

		address.put(CLUB_SAVE_ID, "club/save");
		address.put(CLUB_ADDFRIEND_ID, "club/addFriend");
		address.put(CLUB_CLUBLIST_ID, "club/clubList");
		address.put(CLUB_FRIENDLIST, "club/friendList");
		address.put(CLUB_DETAILS, "club/clubDetails");
		address.put(CLUB_CLUBMEMBERLIST, "club/clubMenberList");
		address.put(CLUB_UPDATEDETAILS, "club/clubUpdateDetails");
		address.put(CLUB_FINDCLUBINFO, "club/findClubInfo");
		address.put(CLUB_SETCLUBMEMBERISADMIN, "club/setClubMenberIsAdmin");
		address.put(CLUB_DELCLUBMEMBER, "club/delClubMenber");
		// CLUB_SAVEACTIVITY (110) and CLUB_SAVECLUBACTIVITY (115) are separate keys that resolve
		// to the same path.
		address.put(CLUB_SAVEACTIVITY, "club/saveClubActivity");
		address.put(CLUB_UPDATE, "club/updateClub");
		address.put(CLUB_UPDATENOTICE, "club/updateClubNotice");
		address.put(CLUB_FINDMORECLUB, "club/findMoreClub");
		address.put(CLUB_INVITEFRUEBDS, "club/inviteFriends");
		address.put(CLUB_SAVECLUBACTIVITY, "club/saveClubActivity");

		address.put(CLUB_ACTIVITY_LIST, "clubActivity/clubActivityList");
		address.put(CLUB_ACTIVITY_DETAILS, "clubActivity/clubActivityDetails");
		address.put(CLUB_ACTIVITY_TOACTIVITYAPPLY, "clubActivity/toActivityApply");
		address.put(CLUB_ACTIVITY_ACTIVITYAPPLY, "clubActivity/activityApply");
		address.put(CLUB_ACTIVITY_MYACTIVITYWaNTJOIN, "clubActivity/myActivityWaitJoin");
		address.put(CLUB_ACTIVITY_MYACTIVITYOVER, "clubActivity/myActivityOver");
		address.put(CLUB_ACTIVITY_CANCELAPPLY, "clubActivity/activityCancelApply");

	}
}
