/*
 * Holds app-wide constants (request and result codes, preference keys, reward amounts, chat item
 * names) and static helpers that work on adapter and chat data. The praise helpers apply a like or
 * unlike event in place to the matching item of a dynamic-list adapter and return all items as a
 * new list for refreshing. Conversation loading collects non-empty chat conversations, sorts them
 * newest first and wraps them in an EMChatModel. The share helper picks an image URL for an item
 * and reports it, or a fallback, through one Handler message. The filledData overloads assign
 * alphabet index letters from pinyin.
 */
package com.solnonia.usense.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.EaseConstant;
import com.easemob.easeui.model.EMChatModel;
import com.solnonia.usense.club.mode.SortModel;
import com.solnonia.usense.club.util.PinYinKit;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.data.bean.FindTweetByHot;
import com.solnonia.usense.data.bean.clubMenberList;
import com.solnonia.usense.dynamic.adapter.DynamicHotAdapter;
import com.solnonia.usense.dynamic.adapter.DynamicNewAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.mode.bean.EvenBusPraise;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Extends EaseConstant so the chat library's constants can also be reached through this class,
 * next to the app's own.
 */
public class Constant extends EaseConstant {
    public static final String UPLOAD_IMG = Http.URL_IMG;
    public static final int HANDLER_WHAT_CHAR = 0x00030013;
    /**
     * 注销账号
     **/
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * 操作冲突
     **/
    public static final String ACCOUNT_CONFLICT = "conflict";

    /**
     * 孩子的主页面1
     **/
    public static final int PAGE_CHILD_SPEED = 1;
    /**
     * 孩子的主页面2
     **/
    public static final int PAGE_CHILD_NUM = 2;
    /**
     * 孩子的主页面3
     **/
    public static final int PAGE_CHILD_TIME = 3;

    /**
     * 体重选择是否启动Acitvity标志
     */
    public static final int REQUEST_WEIGHT = 0x00001001;
    /**
     * 否启动Acitvity标志
     */
    public static final int REQUEST_HEIGHT = 0x00001002;
    /**
     * 否启动Acitvity标志
     */
    public static final int RESULT_WEIGHT = 0x00010003;
    /**
     * The RESULT_ codes share the 0x0001 high half with CHANGE_PSD (0x00010010), so a new result
     * code must not reuse that value.
     */
    public static final int RESULT_HEIGHT = 0x00010004;
    public static final int RESULT_AGE = 0x00010005;
    public static final int RESULT_GENDER = 0x00010006;
    public static final int RESULT_NICKNAME = 0x00010007;
    public static final int RESULT_SIGHATRUE = 0x00010008;
    public static final int RESULT_HAND = 0x00010009;
    /**
     * 分享到微信标示
     */
    public static final int ShareWeChar = 1000;
    /**
     * 分享到朋友圈
     */

    public static final int SharePengYouQuan = 1001;
    /**
     * 分享到QQ
     */
    public static final int ShareQQ = 1002;
    /**
     * 分享到QQ空间
     */
    public static final int ShareQZone = 1003;
    /**
     * 微信选择关注文件跳转
     **/
    public static final int REQUEST_ATTENTION = 0x00020011;
    /**
     * 微信选择粉丝文件跳转
     **/
    public static final int REQUEST_FANS = 0x00020012;
    /**
     * 微信选择粉丝文件跳转
     **/
    public static final int REQUEST_SELECT = 0x00020013;
    /**
     * 账号变更登录
     **/
    public static final int CHANGE_PSD = 0x00010010;
    public static final int etNickMaxLength = 15;
    public static final int etSignMaxLength = 30;
    public static final int etChangeNoticLength = 120;
    /**
     * 常见问题反馈
     **/
    public static final int etProblemBackMaxLength = 300;
    /**
     * 配置文件目录 (string)
     **/
    public static final String SP_PATH = "usense";
    public static final String SP_MASK_DYNAMIC = "msakdynamic";
    public static final String SP_MASK_SPORT = "msaksport_one";
    public static final String SP_MASK_SPORT2 = "msaksport_two";
    public static final String SP_PASSWORD = "password";
    public static final String SP_SHOW_ACTIVE = "showActiveData";
    /**
     * 用户自动登录是否选中
     **/
    public static final String ISAUTOLOGIN = "isAutoLogin";
    /**
     * U币动态上传奖励
     */
    public static final int UCOIN_put_dynamic = 10;
    /**
     * U币分享奖励
     */
    public static final int UCOIN_share = 5;
    /**
     * U币动态分享到朋友圈奖励
     */
    public static final int UCOIN_share_to_friends = 5;
    /**
     * U币关注奖励
     */
    public static final int UCOIN_attention = 2;
    /**
     * U币每日签到奖励
     */
    public static final int UCOIN_sign = 5;
    /**
     * U币连续签到奖励
     */
    public static final int UCOIN_continuous = 5;//在此数字之上+5
    /**
     * U币邀请朋友奖励
     */
    public static final int UCOIN_invite_friends = 100;
    /**
     * U币邀请朋友上热门奖励
     */
    public static final int UCOIN_invite_dytohot = 20;
    /**
     * U币上传数据奖励
     */
    public static final int UCOIN_unload_data = 5;
    /**
     * U币上热门奖励
     */
    public static final int UCOIN_dynamic_hot = 20;
    /**
     * U币点赞,评论奖励
     */
    public static final int UCOIN_thumb_comment = 2;
    /**
     * U币推广注册奖励
     */
    public static final int UCOIN_promote_regist = 100;
    /**
     * U币排名奖励
     */
    public static final int UCOIN_ranking = 50;

    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    public static final String HowToBuyURL = "http://item.jd.com/1599152033.html";

    public static final int USER_LOGIN_STATIC_TRY = 1;
    public static final int USER_LOGIN_STATIC_OTHER = 2;
    public static final int USER_LOGIN_STATIC_LOGIN = 3;

    /**
     * Applies a like (isStar not 0) or an unlike (isStar 0) to each adapter item whose id matches
     * the event's dynamic id, changing that item in place. It returns a new list of every adapter
     * item in adapter order, which the caller can use to refresh the adapter. Non-matching items
     * pass through unchanged.
     */
    public static List<FindTweetByCreateTime> getPraiseList(DynamicNewAdapter mAdapter,
                                                            EvenBusPraise event) {
        List<FindTweetByCreateTime> listdata = new ArrayList<>();
        if (event.getIsStar() == 0) {
            //取消点赞
            for (int j = 0; j < mAdapter.getCount(); j++) {
                if (event.getDynamicid() == mAdapter.getItem(j).getId()) {
                    for (int k = 0; k < mAdapter.getItem(j).getStars().size(); k++) {
                        if (event.getUserId() == mAdapter.getItem(j).getStars().get(k).getUserId()) {
                            // remove(k--) steps the index back so the element that shifts into
                            // slot k is checked next. Every star from this user is removed, and
                            // starNum drops once per removal: stars [A, B] with B unliking gives
                            // [A], and starNum goes from 2 to 1.
                            mAdapter.getItem(j).getStars().remove(k--);
                            // Copies the remaining stars into a fresh ArrayList and sets it on the
                            // item, so the item holds a new list instance after each removal.
                            List<FindTweetByCreateTime.StarsEntity> mList = new ArrayList<>();
                            mList.addAll(mAdapter.getItem(j).getStars());
                            mAdapter.getItem(j).setStars(mList);
                            mAdapter.getItem(j).setIsStar(0);
                            mAdapter.getItem(j).setStarNum(mAdapter.getItem(j).getStarNum() - 1);
                        }

                    }
                }
                // Added whether or not it matched, so the returned list mirrors the adapter's full
                // item order.
                listdata.add(mAdapter.getItem(j));
            }
        } else {
            //点赞
            for (int j = 0; j < mAdapter.getCount(); j++) {
                if (event.getDynamicid() == mAdapter.getItem(j).getId()) {
                    // The new star goes at the front, ahead of the existing ones: stars [A, B]
                    // liked by C become [C, A, B], and starNum goes from 2 to 3.
                    List<FindTweetByCreateTime.StarsEntity> mList = new ArrayList<>();
                    FindTweetByCreateTime.StarsEntity StarsEntity = new FindTweetByCreateTime.StarsEntity();
                    StarsEntity.setUserId(event.getUserId());
                    StarsEntity.setNickName(event.getNickName());
                    StarsEntity.setPhoto(event.getPhoto());
                    mList.add(StarsEntity);
                    mList.addAll(mAdapter.getItem(j).getStars());
                    mAdapter.getItem(j).setStars(mList);
                    mAdapter.getItem(j).setIsStar(1);
                    mAdapter.getItem(j).setStarNum(mAdapter.getItem(j).getStarNum() + 1);
                }
                listdata.add(mAdapter.getItem(j));
            }
        }
        return listdata;
    }

    /**
     * Performs the same like and unlike update as getPraiseList on the hot-list adapter's
     * FindTweetByHot items. Its star entries use the FindTweetByCreateTime.StarsEntity type, so a
     * change to that type affects both lists.
     */
    public static List<FindTweetByHot> getHotPraiseList(DynamicHotAdapter mAdapter,
                                                        EvenBusPraise event) {
        List<FindTweetByHot> listdata = new ArrayList<>();
        if (event.getIsStar() == 0) {
            //取消点赞
            for (int j = 0; j < mAdapter.getCount(); j++) {
                if (event.getDynamicid() == mAdapter.getItem(j).getId()) {
                    for (int k = 0; k < mAdapter.getItem(j).getStars().size(); k++) {
                        if (event.getUserId() == mAdapter.getItem(j).getStars().get(k).getUserId()) {
                            // The same backward index step as in getPraiseList keeps the scan from
                            // skipping the next star after a removal.
                            mAdapter.getItem(j).getStars().remove(k--);
                            List<FindTweetByCreateTime.StarsEntity> mList = new ArrayList<>();
                            mList.addAll(mAdapter.getItem(j).getStars());
                            mAdapter.getItem(j).setStars(mList);
                            mAdapter.getItem(j).setIsStar(0);
                            mAdapter.getItem(j).setStarNum(mAdapter.getItem(j).getStarNum() - 1);
                        }

                    }
                }
                listdata.add(mAdapter.getItem(j));
            }
        } else {
            //点赞
            for (int j = 0; j < mAdapter.getCount(); j++) {
                if (event.getDynamicid() == mAdapter.getItem(j).getId()) {
                    List<FindTweetByCreateTime.StarsEntity> mList = new ArrayList<>();
                    FindTweetByCreateTime.StarsEntity StarsEntity = new FindTweetByCreateTime.StarsEntity();
                    StarsEntity.setUserId(event.getUserId());
                    StarsEntity.setNickName(event.getNickName());
                    StarsEntity.setPhoto(event.getPhoto());
                    mList.add(StarsEntity);
                    mList.addAll(mAdapter.getItem(j).getStars());
                    mAdapter.getItem(j).setStars(mList);
                    mAdapter.getItem(j).setIsStar(1);
                    mAdapter.getItem(j).setStarNum(mAdapter.getItem(j).getStarNum() + 1);
                }
                listdata.add(mAdapter.getItem(j));
            }
        }
        return listdata;
    }

    /**
     * load conversation list with recently chat for all
     */
    public static EMChatModel loadConversationsWithRecentChat() {
        EMChatModel model = new EMChatModel();
        Map<String, EMConversation> conversations = EMChatManager.getInstance()
                .getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        /**
         * exclude the conversation which is empty
         */
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation
                            .getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failure while sorting is printed and ignored, and the list keeps whatever order it
        // then has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the timestamps and keeps only the conversations, in sorted order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        model.setmListEMConversation(list);
        return model;
    }

    /**
     * 按最后的聊天时间降序排序会话
     * <p/>
     * ============key - 最后的聊天时间，value - 会话
     */
    public static void sortConversationByLastChatTime(
            List<Pair<Long, EMConversation>> conversationList) {
        // Sorts the list in place in descending time order. The comparator returns 1 when con2 is
        // later, so con2 moves ahead: times 100, 300, 200 end as 300, 200, 100. Equal times return
        // 0, and because Collections.sort is stable they keep their incoming order.
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {
                    @Override
                    public int compare(final Pair<Long, EMConversation> con1,
                                       final Pair<Long, EMConversation> con2) {
                        // Compares the boxed Long keys by value with equals, since == on Long
                        // objects would compare references.
                        if (con1.first.equals(con2.first)) {
                            return 0;
                        } else if (con2.first > con1.first) {
                            return 1;
                        } else {
                            return -1;
                        }
                    }
                });
    }

    /**
     * Chooses the image URL to share for the item at dynamicIndex and posts it to handler as a
     * Message, with what set to type and obj set to the URL string. Videos use the video image if
     * it answers with HTTP 200, and image posts use their first image. Every other case, including
     * a null item, sends ShareUtils.HTTP_HEADER instead.
     */
    public static void setImageUrlShare(DynamicNewAdapter mAdapter, int dynamicIndex,
                                        Handler handler, int type) {
        final FindTweetByCreateTime model = mAdapter.getItem(dynamicIndex);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getVideoUrl())) {
                //视频类型分享
                if (!TextUtils.isEmpty(model.getVideoImage())) {
                    // checkURL makes a blocking network request, which Android does not allow on
                    // the main thread, so the check runs on a new thread and its message arrives
                    // asynchronously. In every other branch the message is sent before this method
                    // returns.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (checkURL(model.getVideoImage())) {
                                Message msg = new Message();
                                // Calling sendMessage from this worker thread is allowed; the
                                // message is handled on the handler's own looper thread.
                                msg.what = type;
                                msg.obj = model.getVideoImage();
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = type;
                                msg.obj = ShareUtils.HTTP_HEADER;
                                handler.sendMessage(msg);
                            }
                        }
                    }).start();
                } else {
                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = ShareUtils.HTTP_HEADER;
                    handler.sendMessage(msg);
                }
            } else {
                //图片类型分享
                if (model.getImages() != null && model.getImages().size() != 0) {
                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = model.getImages().get(0).getUrl();
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = type;
                    msg.obj = ShareUtils.HTTP_HEADER;
                    handler.sendMessage(msg);
                }
            }
        } else {
            Message msg = new Message();
            msg.what = type;
            msg.obj = ShareUtils.HTTP_HEADER;
            handler.sendMessage(msg);
        }

    }

    /**
     * Returns true only when a request to url gets HTTP status 200; any other status, a malformed
     * URL or an I/O failure returns false. It blocks on the network, so it has to run off the main
     * thread. Once a connection is opened, finally disconnects it on every path.
     */
    public static boolean checkURL(String url) {
        boolean value = false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)
                    new URL(url).openConnection();
            if (conn.getResponseCode() != 200) {
                value = false;
            } else {
                value = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return value;
    }

    /**
     * Sets each member's sort letter from its nickname's pinyin and returns a new list that holds
     * the same, now modified, member objects in input order.
     */
    public static List<clubMenberList> filledData(List<clubMenberList> date)
            throws BadHanyuPinyinOutputFormatCombination {
        List<clubMenberList> mSortList = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            clubMenberList sortModel = date.get(i);
            String pinyin = PinYinKit.getPingYin(date.get(i).getNickName());

            Log.e("====", "===pinyin===" + pinyin);
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first pinyin character counts, uppercased: pinyin "zhang" gives "Z",
                // and pinyin starting with a digit or symbol, such as "1a", gives "#". Null or
                // empty pinyin also gets "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Builds a new SortModel for each name, holding the name and its index letter by the same
     * first-letter rule as the overload above. It has no empty-pinyin check, so substring(0, 1)
     * needs non-empty pinyin for every name.
     */
    public static List<SortModel> filledData(String[] date)
            throws BadHanyuPinyinOutputFormatCombination {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = PinYinKit.getPingYin(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
