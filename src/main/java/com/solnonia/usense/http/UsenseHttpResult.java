/*
 * Turns server JSON responses into typed results for callbacks. Each protected inner class
 * implements the result method of IHttpResult. It reads one named field, the whole response, or
 * nothing from obj, then decodes that with Gson or org.json getters and calls the
 * HttpCallbackListener's success with the caller's actionId. The handlers keep no fields and build
 * a new Gson on every call, so calls share no state. Any exception thrown inside the try,
 * including one thrown by success itself, is caught and passed on as unknownError with the
 * exception's message.
 */
package com.solnonia.usense.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solnonia.usense.data.bean.AdviceOfMatchSta;
import com.solnonia.usense.data.bean.AdviceOfMatchSta_Tennis;
import com.solnonia.usense.data.bean.ChatModel;
import com.solnonia.usense.data.bean.ClubActivityDetailsEntity;
import com.solnonia.usense.data.bean.ClubActivityListEnity;
import com.solnonia.usense.data.bean.ClubBean;
import com.solnonia.usense.data.bean.ClubDetailsEntity;
import com.solnonia.usense.data.bean.ClubListEntity;
import com.solnonia.usense.data.bean.ClubMoreBean;
import com.solnonia.usense.data.bean.ClubMyActivityEntity;
import com.solnonia.usense.data.bean.ClubToActivityApplyInfo;
import com.solnonia.usense.data.bean.FindActivity;
import com.solnonia.usense.data.bean.FindHotUserTagByUserId;
import com.solnonia.usense.data.bean.FindUserByName;
import com.solnonia.usense.data.bean.FoundDataEntity;
import com.solnonia.usense.data.bean.FriendListEntity;
import com.solnonia.usense.data.bean.MsgAttentionList;
import com.solnonia.usense.data.bean.PlayDaysOfMonth;
import com.solnonia.usense.data.bean.PlayStaOfDay;
import com.solnonia.usense.data.bean.PlayStatisticsOf;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.data.bean.RecommendUser;
import com.solnonia.usense.data.bean.Reply;
import com.solnonia.usense.data.bean.ReportModel;
import com.solnonia.usense.data.bean.StarAndReplyList;
import com.solnonia.usense.data.bean.UnReadMsgCount;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.data.bean.clubMenberList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every handler below is a non-static inner class, so creating one needs an enclosing
 * UsenseHttpResult instance. All follow one pattern: pick the data out of obj, decode it, then
 * hand the outcome to the listener tagged with the given actionId.
 */
public class UsenseHttpResult extends BaseHttpResult {
    /**
     * Decodes the nested "user" field into a User with a Gson that has StringConverter registered,
     * then attaches the Android Context before handing the object on.
     */
    protected class LoginResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                GsonBuilder gb = new GsonBuilder();
                // The adapter is registered for String.class only, so it applies to String-typed
                // values in User and not to numbers or nested beans.
                gb.registerTypeAdapter(String.class, new StringConverter());
                Gson gson = gb.create();
                // getString throws JSONException when "user" is absent, and the catch reports it.
                // If Gson yields null, setContext on the next line throws NullPointerException,
                // which ends in the same catch.
                User user = gson.fromJson(obj.getString("user"), User.class);
                user.setContext(context);
                // The User reaches the listener only after setContext has run, so success never
                // receives one without its Context.
                listener.success(actionId, user);
            } catch (Exception e) {
                // Also reached when listener.success itself throws, because that call is inside
                // the try, so a listener can see unknownError after its own success call.
                // getMessage can be null for exceptions created without a message.
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Maps the whole response, not a sub-field, onto ChatModel. Gson ignores JSON fields that
     * ChatModel lacks, and bean fields missing from the JSON keep their defaults.
     */
    protected class RegisterResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // This Gson call works on JSON text, so obj is serialised back to a string before
                // parsing.
                ChatModel mData = new Gson().fromJson(obj.toString(), ChatModel.class);
                listener.success(actionId, mData);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Same decoding as LoginResult: the "user" field becomes a User with the Context attached.
     */
    protected class ReportResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                GsonBuilder gb = new GsonBuilder();
                gb.registerTypeAdapter(String.class, new StringConverter());
                Gson gson = gb.create();
                User user = gson.fromJson(obj.getString("user"), User.class);
                user.setContext(context);
                listener.success(actionId, user);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Reads the "list" field as a JSON array of PlayTrendView items.
     */
    protected class PlayTrendViewResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type at runtime. With
                // a plain List.class, Gson would build untyped maps instead of PlayTrendView
                // objects. A missing "list" throws and goes to unknownError.
                List<PlayTrendView> playTrendViewList = gson.fromJson(obj.getString("list"), new TypeToken<List<PlayTrendView>>() {
                }.getType());
                listener.success(actionId, playTrendViewList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes only the value under "allUnReadNum" into UnReadMsgCount. The listener gets that
     * object, not the rest of the response.
     */
    protected class UnReadMsgCountResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                UnReadMsgCount model = gson.fromJson(obj.getString("allUnReadNum"), UnReadMsgCount.class);
                listener.success(actionId, model);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Maps the full response object onto StarAndReplyList rather than one field of it.
     */
    protected class StarAndReplyResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                StarAndReplyList model = gson.fromJson(obj.toString(), StarAndReplyList.class);
                listener.success(actionId, model);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Same whole-object decoding as StarAndReplyResult, but the target type is MsgAttentionList.
     */
    protected class MsgAttentionResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                MsgAttentionList model = gson.fromJson(obj.toString(), MsgAttentionList.class);
                listener.success(actionId, model);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Whole-object decoding into PlayStaOfDay. Both outcomes are also written to the Android log
     * at error level.
     */
    protected class PlayStaOfDayResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                PlayStaOfDay model = gson.fromJson(obj.toString(), PlayStaOfDay.class);
                // The string concatenation calls PlayStaOfDay's toString, and prints "null" if
                // decoding gave null.
                Log.e("-------","=----------------playStaOfDay---"+model);
                listener.success(actionId, model);
            } catch (Exception e) {
                // Only a fixed marker is logged here. The exception's message reaches the listener
                // but not the log.
                Log.e("-------","=----------------unknownerror---");
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * A third copy of the User decoding used by LoginResult and ReportResult, with the same
     * failure paths.
     */
    protected class GetInfoResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                GsonBuilder gb = new GsonBuilder();
                gb.registerTypeAdapter(String.class, new StringConverter());
                Gson gson = gb.create();
                User user = gson.fromJson(obj.getString("user"), User.class);
                user.setContext(context);
                listener.success(actionId, user);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Hands back the "captcha" field as a String.
     */
    protected class SendCaptchaResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // optString never throws, and an absent field yields an empty string. So this
                // lookup alone cannot lead to unknownError.
                listener.success(actionId, obj.optString("captcha"));
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Builds a plain map of five fields instead of a bean. Callers must read the entries by these
     * exact key names.
     */
    protected class ThirdLoginResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Map<String, Object> mData = new HashMap<String, Object>();
                // optInt never throws. A missing or non-numeric int field becomes 0 in the map, so a
                // 0 here cannot be told apart from an absent field.
                mData.put("userId", obj.optInt("userId"));
                mData.put("isFirst", obj.optInt("isFirst"));
                // optString gives an empty string for absent fields, so these three string entries
                // are never null.
                mData.put("huanxinUserName", obj.optString("huanxinUserName"));
                mData.put("huanxinPassword", obj.optString("huanxinPassword"));
                mData.put("xingeId", obj.optString("xingeId"));
                listener.success(actionId, mData);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Reads nothing from obj and reports success with a null payload. Reaching this handler is
     * itself the result.
     */
    protected class ResetPassResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId, null);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes "list" into PlayStatisticsOf items, exactly as ResultPlayStatisticsOf does.
     */
    protected class PlayStatisticsResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<PlayStatisticsOf> mclubList = new Gson().fromJson(obj.getString("list"), new TypeToken<List<PlayStatisticsOf>>() {
                }.getType());
                listener.success(actionId, mclubList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the "list" array into ReportModel entries for the listener.
     */
    protected class FindAllReportsTypeResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<ReportModel> mList = new Gson().fromJson(obj.getString("list"), new TypeToken<List<ReportModel>>() {
                }.getType());
                listener.success(actionId, mList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Like ResetPassResult: obj is ignored and success carries null.
     */
    protected class SaveInfoResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId, null);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Decodes the object under "reply" into a Reply.
     */
    protected class ResultReplySuccess implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // get throws JSONException when "reply" is absent. toString turns the stored value
                // back into JSON text for Gson.
                Reply reply = new Gson().fromJson(obj.get("reply").toString(),Reply.class);
                listener.success(actionId,reply);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Reports the "isAttention" value as an int.
     */
    protected class ResultAttentionSuccess implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // Unlike optInt, getInt throws when the field is missing or cannot be read as a
                // number. Those cases end in unknownError instead of yielding 0.
                listener.success(actionId,obj.getInt("isAttention"));
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Passes the raw JSONObject through unparsed, so the listener does its own field reading.
     */
    protected class ResultFindMyAttention implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId,obj);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    protected class ResultPlayStatisticsOf implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<PlayStatisticsOf> mclubList = new Gson().fromJson(obj.getString("list"),new TypeToken<List<PlayStatisticsOf>>(){}.getType());
                listener.success(actionId, mclubList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Raw pass-through, identical in behaviour to ResultFindMyAttention.
     */
    protected class SystemMsgResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId,obj);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Raw pass-through as well: the whole response object goes to success.
     */
    protected class FindStartImage implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId,obj);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Whole-response decoding into FoundDataEntity.
     */
    protected class FoundGetListResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                FoundDataEntity foundDataEntity = new Gson().fromJson(obj.toString(),FoundDataEntity.class);
                listener.success(actionId,foundDataEntity);
            } catch (Exception e) {
                // The stack trace is printed before the listener is told. Many handlers below
                // follow the same pattern.
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Reads the array under "clubList", not "list", into ClubListEntity items.
     */
    protected class ResultClubListResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<ClubListEntity> mList = new Gson().fromJson(obj.getString("clubList"), new TypeToken<List<ClubListEntity>>() {
                }.getType());
                listener.success(actionId, mList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Decodes the "list" array into FriendListEntity items and prints a stack trace on failure.
     */
    protected class ResultFriendListResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<FriendListEntity> mList = new Gson().fromJson(obj.getString("list"), new TypeToken<List<FriendListEntity>>() {
                }.getType());
                listener.success(actionId, mList);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Whole-response decoding into ClubDetailsEntity.
     */
    protected class ResultClubDetailsResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubDetailsEntity clubDetailsEntity = new Gson().fromJson(obj.toString(), ClubDetailsEntity.class);
                listener.success(actionId, clubDetailsEntity);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the array under "clubMenberList" into items of the bean type with that name.
     */
    protected class ResultClubMenberResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // getString already returns a String, so the extra toString leaves the text
                // unchanged.
                List<clubMenberList> bean = new Gson().fromJson(obj.getString("clubMenberList").toString(), new TypeToken<List<clubMenberList>>() {
                }.getType());
                listener.success(actionId, bean);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the object under "club" into a single ClubBean.
     */
    protected class ResultClubUpdateDetails implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                // A TypeToken for a non-generic class gives the same Type as ClubBean.class, so
                // this is plain single-object decoding.
                ClubBean clubBean = new Gson().fromJson(obj.getString("club"), new TypeToken<ClubBean>() {
                }.getType());
                listener.success(actionId, clubBean);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Same as ResultClubUpdateDetails, but reads the field "clubInfo".
     */
    protected class ResultFindClubInfo implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubBean clubBean = new Gson().fromJson(obj.getString("clubInfo"), new TypeToken<ClubBean>() {
                }.getType());
                listener.success(actionId, clubBean);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Whole-response decoding into ClubMoreBean.
     */
    protected class ResultFindMoreClubResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubMoreBean mList = new Gson().fromJson(obj.toString(), ClubMoreBean.class);
                listener.success(actionId, mList);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the object under "info" into ClubToActivityApplyInfo.
     */
    protected class ResultToActivityApplyResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubToActivityApplyInfo mList = new Gson().fromJson(obj.getString("info"), ClubToActivityApplyInfo.class);
                listener.success(actionId, mList);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Whole-response decoding into ClubActivityDetailsEntity.
     */
    protected class ResultClubActivityDetailsResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubActivityDetailsEntity bean = new Gson().fromJson(obj.toString(), ClubActivityDetailsEntity.class);
                listener.success(actionId, bean);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Whole-response decoding into ClubActivityListEnity.
     */
    protected class ResultClubActivityListResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                ClubActivityListEnity mList = new Gson().fromJson(obj.toString(), ClubActivityListEnity.class);
                listener.success(actionId, mList);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the "list" array into ClubMyActivityEntity items.
     */
    protected class ResultClubMyActivityResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<ClubMyActivityEntity> mList = new Gson().fromJson(obj.getString("list"), new TypeToken<List<ClubMyActivityEntity>>() {
                }.getType());
                listener.success(actionId, mList);
            } catch (Exception e) {
                e.printStackTrace();
                listener.unknownError(e.getMessage());
            }
        }
    }
    /**
     * Whole-response decoding into AdviceOfMatchSta, with no stack trace printed on failure.
     */
    protected class AdviceOfMatchStaResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                AdviceOfMatchSta mAdviceOfMatchSta = new Gson().fromJson(obj.toString(), AdviceOfMatchSta.class);
                listener.success(actionId, mAdviceOfMatchSta);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Same as AdviceOfMatchStaResult, but the target type is AdviceOfMatchSta_Tennis.
     */
    protected class Tennis_AdviceOfMatchStaResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                AdviceOfMatchSta_Tennis mAdviceOfMatchSta_tennis = new Gson().fromJson(obj.toString(), AdviceOfMatchSta_Tennis.class);
                listener.success(actionId, mAdviceOfMatchSta_tennis);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the "list" array into PlayDaysOfMonth items.
     */
    protected class PlayDaysOfMonthResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                Gson gson = new Gson();
                List<PlayDaysOfMonth> PlayDayList = gson.fromJson(obj.getString("list"), new TypeToken<List<PlayDaysOfMonth>>() {
                }.getType());
                listener.success(actionId, PlayDayList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Raw pass-through of the whole response object.
     */
    protected class FindTweetByHotResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId, obj);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Reads "list" with get(...).toString() instead of getString. Both throw JSONException when
     * the field is absent, so the failure path is the same.
     */
    protected class FindUserByNameResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<FindUserByName> PlayDayList = new Gson().fromJson(obj.get("list").toString(), new TypeToken<List<FindUserByName>>() {
                }.getType());
                listener.success(actionId, PlayDayList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Same list decoding as FindUserByNameResult, but the element type is RecommendUser.
     */
    protected class RecommendUserResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<RecommendUser> PlayDayList = new Gson().fromJson(obj.get("list").toString(), new TypeToken<List<RecommendUser>>() {
                }.getType());
                listener.success(actionId, PlayDayList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Same list decoding, but the element type is FindHotUserTagByUserId.
     */
    protected class FindHotUserTagByUserIdResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<FindHotUserTagByUserId> PlayDayList = new Gson().fromJson(obj.get("list").toString(), new TypeToken<List<FindHotUserTagByUserId>>() {
                }.getType());
                listener.success(actionId, PlayDayList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Raw pass-through, identical in behaviour to FindTweetByHotResult.
     */
    protected class FindTweetByCreateTimeResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                listener.success(actionId, obj);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }

    /**
     * Decodes the "list" array into FindActivity items.
     */
    protected class FindActivityResult implements IHttpResult {
        @Override
        public void result(Context context, Integer actionId, JSONObject obj, HttpCallbackListener listener) {
            try {
                List<FindActivity> PlayDayList = new Gson().fromJson(obj.get("list").toString(), new TypeToken<List<FindActivity>>() {
                }.getType());
                listener.success(actionId, PlayDayList);
            } catch (Exception e) {
                listener.unknownError(e.getMessage());
            }
        }
    }
}
