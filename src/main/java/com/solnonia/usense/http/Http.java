/*
 * Builds and sends the app's server requests. Each public instance method turns its arguments into
 * request data and then calls the inherited request method with an integer key, a result handler
 * object, the Context and the caller's HttpCallbackListener, unless an earlier failure has already
 * returned; results reach the caller only through that listener, never as a return value. Most
 * methods name their parameters on a UsenseParams.Builder and pass it through
 * addDefaultParams().create(), sending any exception from that step to unknownError and returning
 * before request. A few build a JSONObject by hand or from Gson output instead. Each tennis
 * variant uses its badminton counterpart's key times 100, so 14 becomes 1400. share is the only
 * method that changes shared state, an entry in the inherited address map, while the static
 * saveVideoUtil downloads a file by itself and reports to an Android Handler with message codes 11
 * and 12.
 */
package com.solnonia.usense.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.velbetia.android.base.JGApplicationContext;

import com.google.gson.Gson;
import com.solnonia.usense.data.bean.AdviceOfDaySta;
import com.solnonia.usense.data.bean.AdviceOfDaySta_Tennis;
import com.solnonia.usense.data.bean.AdviceOfPlayTrend;
import com.solnonia.usense.data.bean.BadmintonBallBean;
import com.solnonia.usense.data.bean.CheckVersion;
import com.solnonia.usense.data.bean.ClubCreateQuestBean;
import com.solnonia.usense.data.bean.ClubEmtryInfo;
import com.solnonia.usense.data.bean.FindActivityById;
import com.solnonia.usense.data.bean.FindReplyByTweetId;
import com.solnonia.usense.data.bean.FindTweetById;
import com.solnonia.usense.data.bean.FindUcoinCurrentDay;
import com.solnonia.usense.data.bean.ParamsAddQuestion;
import com.solnonia.usense.data.bean.ParamsPublish;
import com.solnonia.usense.data.bean.ParamsReply;
import com.solnonia.usense.data.bean.PopUpActivity;
import com.solnonia.usense.data.bean.PublicClubActivityEntity;
import com.solnonia.usense.data.bean.PunchPage;
import com.solnonia.usense.data.bean.StarList;
import com.solnonia.usense.data.bean.TennisBallBean;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.data.bean.VideoPlayModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求网络数据.
 */
public class Http extends UsenseHttpResult {
    private final static String TAG = "Http";

    /*
    *
    * 检查版本
    * */
    public void checkVersion(Context context, int type,HttpCallbackListener callbackListener){
        // Sends type under the name system. The Builder chain runs before the try, so only
        // failures in addDefaultParams().create() are turned into unknownError; an exception
        // thrown while building would go straight to the caller. The same split holds for every
        // Builder-based method below.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("system")
                .addValue(type)
                .build();
        // create() returns the object that is actually sent, so demo is reassigned here. On
        // failure the listener is told and request is never reached, so the caller gets exactly
        // one callback path.
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        // Key 45, with a ResultBean given CheckVersion.class and the extra name "version", as
        // findActivityById and findUcoinCurrentDay also pass a name.
        request(45,new BaseHttpResult.ResultBean<>(CheckVersion.class,"version"),context,demo,callbackListener);
    }

    /*
    *
    * 上传网球数据
    * */
    public void uploadTennis(Context context, List<TennisBallBean> BadmintonBallBeans, HttpCallbackListener callbackListener){
        // The body is a hand-built JSONObject rather than UsenseParams, and no addDefaultParams
        // step is applied to it. Every field below is copied explicitly, so a new bean field is
        // not sent until a putOpt line is added for it.
        JSONObject demo = null;
        try {
            JSONArray temp = new JSONArray();
            // A null list throws on iteration. The catch below reports that as unknownError, and
            // nothing is sent.
            for (TennisBallBean entity : BadmintonBallBeans) {
                JSONObject json = new JSONObject();
                // putOpt skips a pair whose value is null, so a bean with a null getter yields an
                // entry without that field rather than a JSON null. The server therefore sees a
                // missing key, not an empty one.
                json.putOpt("matchNo", entity.getMatchNo());
                json.putOpt("swingNo", entity.getSwingNo());
                json.putOpt("shotType", entity.getShotType());
                json.putOpt("shotCategory", entity.getShotCategory());
                json.putOpt("forehand", entity.getForehand());
                json.putOpt("speed", entity.getSpeed());
                json.putOpt("power", entity.getPower());
                json.putOpt("moveFigure", entity.getMoveFigure());
                json.putOpt("shotTime", entity.getShotTime());
                json.putOpt("shotInterval", entity.getShotInterval());
                json.putOpt("duration", entity.getDuration());
                json.putOpt("playInterval", entity.getPlayInterval());
                json.putOpt("jump",entity.getJump());
                json.putOpt("sensorRecordId",entity.getSensorRecordId());
                json.putOpt("sensorMac",entity.getSensorMac());
                json.putOpt("sensorName",entity.getSensorName());
                json.putOpt("sensorSerialNum",entity.getSensorSerialNum());
                json.putOpt("sensorVersion",entity.getSensorVersion());
                // hitBall, hitPositionX, hitPositionY and roundNo appear only in this tennis
                // upload. The other eighteen fields match upload field for field, so a change to
                // the shared fields has to be made in both methods.
                json.putOpt("hitBall",entity.getHitBall());
                json.putOpt("hitPositionX",entity.getHitPositionX());
                json.putOpt("hitPositionY",entity.getHitPositionY());
                json.putOpt("roundNo",entity.getRoundNo());
                temp.put(json);
            }
            // The list goes under "list", and clientId is taken from the first bean alone. Beans
            // carrying other user ids still travel in this single request under that first id.
            demo = new JSONObject();
            demo.putOpt("list",temp);
            // With an empty list, get(0) throws IndexOutOfBoundsException. That exception is
            // caught just below, so an empty upload ends in unknownError and no request is made.
            demo.putOpt("clientId",BadmintonBallBeans.get(0).getUserId());
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        // Key 3800 is the badminton upload key 38 multiplied by 100, the same spacing the other
        // tennis variants use (9 to 900, 14 to 1400). The plain ResultSuccess handler is the same
        // type upload uses.
        request(3800,new BaseHttpResult.ResultSuccess(),context,demo,callbackListener);
    }



    /*
    *
    * 上传羽毛球数据
    * */
    public void upload(Context context, List<BadmintonBallBean> BadmintonBallBeans, HttpCallbackListener callbackListener){
        // Same body shape as uploadTennis without its four tennis-only fields. A null or empty
        // list fails in the same way: the for loop or get(0) throws inside the try, and the
        // listener gets unknownError.
        JSONObject demo = null;
        try {
            JSONArray temp = new JSONArray();
            for (BadmintonBallBean entity : BadmintonBallBeans) {
                JSONObject json = new JSONObject();
                json.putOpt("matchNo", entity.getMatchNo());
                json.putOpt("swingNo", entity.getSwingNo());
                json.putOpt("shotType", entity.getShotType());
                json.putOpt("shotCategory", entity.getShotCategory());
                json.putOpt("forehand", entity.getForehand());
                json.putOpt("speed", entity.getSpeed());
                json.putOpt("power", entity.getPower());
                json.putOpt("moveFigure", entity.getMoveFigure());
                json.putOpt("shotTime", entity.getShotTime());
                json.putOpt("shotInterval", entity.getShotInterval());
                json.putOpt("duration", entity.getDuration());
                json.putOpt("playInterval", entity.getPlayInterval());
                json.putOpt("jump",entity.getJump());
                json.putOpt("sensorRecordId",entity.getSensorRecordId());
                json.putOpt("sensorMac",entity.getSensorMac());
                json.putOpt("sensorName",entity.getSensorName());
                json.putOpt("sensorSerialNum",entity.getSensorSerialNum());
                json.putOpt("sensorVersion",entity.getSensorVersion());
                temp.put(json);
            }
            demo = new JSONObject();
            demo.putOpt("list",temp);
            demo.putOpt("clientId",BadmintonBallBeans.get(0).getUserId());
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        // Key 38, the badminton counterpart of the tennis upload's 3800.
        request(38,new BaseHttpResult.ResultSuccess(),context,demo,callbackListener);
    }
    /**
     * Deletes by tweetId for clientId under key 37. In this class the names in addParams and the
     * values in addValue are always listed in the same order, so adding a parameter means adding
     * it at the same position in both lists.
     */
    public void delTweetById(Context context, int tweetId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tweetId", "clientId")
                .addValue(tweetId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(37, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * Sends clientId alone under key 36. The reply goes to FindHotUserTagByUserIdResult, a handler
     * class nested in the parent UsenseHttpResult.
     */
    public void findHotUserTagByUserId(Context context, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(36, new UsenseHttpResult.FindHotUserTagByUserIdResult(), context, demo, callbackListener);
    }

    /**
     * Key 35. This ResultBean gets FindActivityById.class plus the name "activity", unlike the
     * ResultBean in findReplyByTweetId, which is given only a class.
     */
    public void findActivityById(Context context, int activityId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("activityId")
                .addValue(activityId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(35, new ResultBean<>(FindActivityById.class, "activity"), context, demo, callbackListener);
    }

    /*
     * 查找所有活动
     * */
    public void findActivity(Context context, HttpCallbackListener callbackListener) {
        // Sends no parameters of its own, only what addDefaultParams adds, under key 34.
        // findActivies further down sends an equally empty request but uses key 18 and a
        // ResultListMap handler.
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(34, new UsenseHttpResult.FindActivityResult(), context, demo, callbackListener);
    }

    /*
     * 根据tweet id查找回复，分页
     * */
    public void findReplyByTweetId(Context context, int tweetId, int nextId, HttpCallbackListener callbackListener) {
        // Paged request: nextId is passed through unchanged, so the caller supplies the cursor for
        // the following page. The reply is handled by a ResultBean built for FindReplyByTweetId
        // under key 33.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tweetId", "nextId")
                .addValue(tweetId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(33, new ResultBean<>(FindReplyByTweetId.class), context, demo, callbackListener);
    }

    /**
     * Sends three ids in the order tweetId, clientId, userId under key 32, with a ResultBean for
     * FindTweetById that has no extra name.
     */
    public void findTweetById(Context context, int tweetId, int clientId, int userId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tweetId", "clientId", "userId")
                .addValue(tweetId, clientId, userId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(32, new ResultBean<>(FindTweetById.class), context, demo, callbackListener);
    }

    /*
     * 根据用户查找tweet
     * */
    public void findTweetByUserId(Context context, int clientId, int userId, int nextId, HttpCallbackListener callbackListener) {
        // Pages by nextId like the other tweet lists, under key 30. The reply goes to
        // FindTweetByCreateTimeResult, the handler also used by findTweetByActivity,
        // findTweetByTag and findTweetByCreateTime.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "userId", "nextId")
                .addValue(clientId, userId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(30, new FindTweetByCreateTimeResult(), context, demo, callbackListener);
    }

    /*
     *根据活动查找tweet
     * */
    public void findTweetByActivity(Context context, int activityId, int clientId, int nextId, HttpCallbackListener callbackListener) {
        // Key 31. It differs from findTweetByUserId only in sending activityId where that method
        // sends userId, and in its key.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("activityId", "clientId", "nextId")
                .addValue(activityId, clientId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(31, new FindTweetByCreateTimeResult(), context, demo, callbackListener);
    }

    /**
     * Mixes String and int values: gender and city are passed straight through as Strings and
     * clientId as an int, under key 29, with RecommendUserResult.
     */
    public void recommendUser(Context context, String gender, int clientId, String city, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("gender", "clientId", "city")
                .addValue(gender, clientId, city)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(29, new RecommendUserResult(), context, demo, callbackListener);
    }

    /*
     * 根据昵称查找用户
     * */
    public void findUserByName(Context context, String nickName, int clientId, int pageNum, HttpCallbackListener callbackListener) {
        // Pages by pageNum rather than by a nextId cursor, as findTweetByHot does. nickName is
        // sent as given under key 28, with FindUserByNameResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("nickName", "clientId", "pageNum")
                .addValue(nickName, clientId, pageNum)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(28, new FindUserByNameResult(), context, demo, callbackListener);
    }

    /*
     * 根据TAG名字查找tweet
     * */
    public void findTweetByTag(Context context, String tagName, int clientId, int nextId, HttpCallbackListener callbackListener) {
        // Sends tagName, clientId and nextId under key 20 and reads the reply with
        // FindTweetByCreateTimeResult, like the other paged tweet lists.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tagName", "clientId", "nextId")
                .addValue(tagName, clientId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(20, new FindTweetByCreateTimeResult(), context, demo, callbackListener);
    }

    /**
     * Sends tweetId, nextId and clientId in that order under key 26, with StarList as the
     * ResultBean class.
     */
    public void starList(Context context, int tweetId, int nextId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tweetId", "nextId", "clientId")
                .addValue(tweetId, nextId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(26, new ResultBean<>(StarList.class), context, demo, callbackListener);
    }

    /**
     * Sends newsId rather than tweetId, together with clientId, under key 64 with ResultSuccess.
     */
    public void star(Context context, int newsId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("newsId", "clientId")
                .addValue(newsId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(64, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * Before building anything, it stores add in the inherited address map under 66, the same key
     * it then passes to request. Each call overwrites that entry, so the map keeps only the latest
     * share address. replace removes every "m/" in the string, not just a path segment: "h/m/s"
     * becomes "h/s", but "team/s" becomes "teas". A null add throws NullPointerException to the
     * caller, because this happens outside the try.
     */
    public void share(Context context, String add, int shareId, int clientId, HttpCallbackListener callbackListener) {

        // 分享接口地址由调用方传入，去掉其中的 "m/"
        address.put(66, add.replace("m/", ""));
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("shareId", "clientId")
                .addValue(shareId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(66, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * This three-value reply sends content as a plain String under key 65. The other reply
     * overload serialises a whole ParamsReply instead and uses key 23 with its own handler.
     */
    public void reply(Context context, int newsId, int clientId, String content, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("newsId", "clientId", "content")
                .addValue(newsId, clientId, content)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(65, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * Sends tweetId and clientId under key 25, with ResultSuccess.
     */
    public void shareTimes(Context context, int tweetId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tweetId", "clientId")
                .addValue(tweetId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(25, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * Key 24, with ResultAttentionSuccess, a handler type no other method in this class passes.
     */
    public void attention(Context context, int attentionUserId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("attentionUserId", "clientId")
                .addValue(attentionUserId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(24, new ResultAttentionSuccess(), context, demo, callbackListener);
    }

    /**
     * Builds the parameters from Gson's JSON text for paramsReply, so the names sent are whatever
     * Gson produces for ParamsReply's fields. Both the conversion and create() sit inside the try,
     * so a failure in either ends in unknownError.
     */
    public void reply(Context context, ParamsReply paramsReply, HttpCallbackListener callbackListener) {
        UsenseParams demo = null;
        try {
            demo = new UsenseParams(new Gson().toJson(paramsReply));
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(23, new ResultReplySuccess(), context, demo, callbackListener);
    }

    /**
     * Sends clientId and sourceId under key 22, with ResultSuccess.
     */
    public void clickStar(Context context, int clientId, int sourceId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "sourceId")
                .addValue(clientId, sourceId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(22, new ResultSuccess(), context, demo, callbackListener);
    }


    /**
     * Pages by pageNum under key 21, with FindTweetByHotResult.
     */
    public void findTweetByHot(Context context, int clientId, int pageNum, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "pageNum")
                .addValue(clientId, pageNum)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(21, new FindTweetByHotResult(), context, demo, callbackListener);
    }

    /**
     * nextId comes first in both lists here, unlike the other tweet lists, but the names and
     * values still line up pair by pair. Key 20.
     */
    public void findTweetByCreateTime(Context context, int nextId, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("nextId", "clientId")
                .addValue(nextId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(20, new FindTweetByCreateTimeResult(), context, demo, callbackListener);
    }

    /**
     * The body is a JSONObject parsed from Gson's JSON for paramsPublish. No addDefaultParams step
     * is applied, and a parsing failure reports unknownError before request is reached. Key 19.
     */
    public void publish(Context context, ParamsPublish paramsPublish, HttpCallbackListener callbackListener) {
        JSONObject demo = null;
        try {
            demo = new JSONObject(new Gson().toJson(paramsPublish));
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(19, new ResultSuccess(), context, demo, callbackListener);
    }


    /**
     * Static, and it blocks the calling thread for the whole download. The handler receives what
     * 11 with the updated videoPlayModel on success, or what 12 with no obj when a protocol or I/O
     * error occurs.
     */
    public static void saveVideoUtil(String urls, final String fileName, String mVideoPath, final Handler handler, VideoPlayModel videoPlayModel) {
        File destDir = new File(mVideoPath);
        // mkdirs also creates any missing parent directories. Its result is not checked, so a
        // directory that cannot be created only shows up later, as an IOException from the
        // FileOutputStream that goes to the what-12 branch.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // A new DefaultHttpClient is created for each call. The HttpGet constructor rejects a
        // malformed urls string with IllegalArgumentException, and neither catch below handles
        // that type.
        HttpGet get = new HttpGet(urls);
        org.apache.http.client.HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        try {
            response = client.execute(get);
            // Only status 200 is handled. With any other status, no file is written and no handler
            // message is sent, so the caller receives neither 11 nor 12.
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                // 获取视频数据
                is = response.getEntity().getContent();
                // The path is joined without a separator, so mVideoPath has to end with one:
                // "/x/video/" plus "a.mp4" gives "/x/video/a.mp4", while "/x/video" would give
                // "/x/videoa.mp4". The data goes to a .tmp file that is renamed once complete, so a
                // broken-off download leaves no file at the final path.
                fos = new FileOutputStream(mVideoPath + fileName + ".tmp");
                // Copies in chunks of 1024 * 8 = 8192 bytes until read returns -1 at end of
                // stream; temp holds the number of bytes in each chunk.
                int temp = 0;
                byte[] b = new byte[1024 * 8];
                while ((temp = is.read(b)) != -1) {
                    fos.write(b, 0, temp);
                }
                // Both streams are closed before the rename, so every written byte is in the file
                // when it is moved. The finally below closes them again, which only matters when
                // the copy throws partway.
                fos.close();
                is.close();
                // renameTo reports failure by returning false instead of throwing. The explicit
                // IOException routes that case to the catch that deletes the .tmp file and sends
                // what 12.
                if (!new File(mVideoPath + fileName + ".tmp").renameTo(new File(mVideoPath + fileName))) {
                    throw new IOException("rename failed");
                }
                } finally {
                    // The nested finally lets is still be closed when closing fos throws.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                }
                //通知媒体库扫描
                JGApplicationContext.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                // The scan broadcast above names the external storage root, not the saved file.
                // The model's path is set only after the rename has succeeded, so a what-11
                // message always carries the final file name, never the .tmp one.
                videoPlayModel.setPath(mVideoPath + fileName);
                // what 11 marks success, and obj hands the updated model to the handler's thread.
                Message msg = new Message();
                msg.what = 11;
                msg.obj = videoPlayModel;
                handler.sendMessage(msg);
            }
        } catch (ClientProtocolException e) {
            // This branch deletes no .tmp file, unlike the IOException branch; it still tells the
            // handler with what 12.
            Log.e("dd", "dd");
            Message msg = new Message();
            msg.what = 12;
            handler.sendMessage(msg);
            e.printStackTrace();
        } catch (IOException e) {
            // Removes any partial .tmp left by a failed copy or rename. If no such file exists,
            // delete simply returns false.
            new File(mVideoPath + fileName + ".tmp").delete();
            Log.e("ee", "ee");
            Message msg = new Message();
            msg.what = 12;
            handler.sendMessage(msg);
            e.printStackTrace();
        }

    }

    /**
     * Sends only the default parameters, under key 18, read by a ResultListMap given "list".
     */
    public void findActivies(Context context, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(18, new ResultListMap("list"), context, demo, callbackListener);
    }

    /**
     * Key 17. findAllTags and findHotTags also use a ResultListMap given "tags", but they send no
     * tagName.
     */
    public void findTagsByName(Context context, String tagName, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("tagName")
                .addValue(tagName)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(17, new ResultListMap("tags"), context, demo, callbackListener);
    }

    /**
     * Key 16, with no parameters of its own.
     */
    public void findAllTags(Context context, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(16, new ResultListMap("tags"), context, demo, callbackListener);
    }

    /**
     * Key 15, with no parameters of its own.
     */
    public void findHotTags(Context context, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(15, new ResultListMap("tags"), context, demo, callbackListener);
    }

    /**
     * clientId is an Integer here, as in the match and trend calls below, so the caller can pass
     * null straight into the Builder. Key 14; Tennis_adviceOfPlayTrend uses 1400 with the same
     * AdviceOfPlayTrend class.
     */
    public void adviceOfPlayTrend(Context context, Integer clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(14, new ResultBean<>(AdviceOfPlayTrend.class), context, demo, callbackListener);
    }

    //网球
    public void Tennis_adviceOfPlayTrend(Context context, Integer clientId, HttpCallbackListener callbackListener) {
        // The same request as adviceOfPlayTrend apart from key 1400, which is the badminton key 14
        // multiplied by 100.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1400, new ResultBean<>(AdviceOfPlayTrend.class), context, demo, callbackListener);
    }

    /**
     * date is passed on as a String without any parsing here, so its format is whatever the caller
     * supplies. Key 13, with a ResultBean for AdviceOfDaySta.
     */
    public void adviceOfDaySta(Context context, Integer clientId, String date, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "date")
                .addValue(clientId, date)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(13, new ResultBean<>(AdviceOfDaySta.class), context, demo, callbackListener);
    }

    //网球
    public void Tennis_adviceOfDaySta(Context context, Integer clientId, String date, HttpCallbackListener callbackListener) {
        // Key 1300. It is the only ResultBean call in this class that is given a tennis bean
        // class, AdviceOfDaySta_Tennis.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "date")
                .addValue(clientId, date)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1300, new ResultBean<>(AdviceOfDaySta_Tennis.class), context, demo, callbackListener);
    }

    /*根据比赛id删除比赛*/
    public void deleteMatch(Context context, Integer clientId, Integer matchNo, HttpCallbackListener callbackListener) {
        // Removes a match identified by clientId and matchNo under key 12, with ResultSuccess.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo")
                .addValue(clientId, matchNo)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(12, new ResultSuccess(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_deleteMatch(Context context, Integer clientId, Integer matchNo, HttpCallbackListener callbackListener) {
        // Key 1200, otherwise the same as deleteMatch.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo")
                .addValue(clientId, matchNo)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1200, new ResultSuccess(), context, demo, callbackListener);
    }

    /*设置比赛状态*/
    public void setMatchStatus(Context context, Integer clientId, Integer matchNo, MatchStatus matchStatus, HttpCallbackListener callbackListener) {
        // status is matchStatus.toString(), computed while building and outside the try, so a null
        // matchStatus throws NullPointerException to the caller instead of reaching unknownError.
        // Key 11.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo", "status")
                .addValue(clientId, matchNo, matchStatus.toString())
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(11, new ResultSuccess(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_setMatchStatus(Context context, Integer clientId, Integer matchNo, MatchStatus matchStatus, HttpCallbackListener callbackListener) {
        // Key 1100, with the same toString() conversion and the same null behaviour as
        // setMatchStatus.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo", "status")
                .addValue(clientId, matchNo, matchStatus.toString())
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1100, new ResultSuccess(), context, demo, callbackListener);
    }

    /*比赛情况分析*/
    public void adviceOfMatchSta(Context context, Integer clientId, Integer matchNo, HttpCallbackListener callbackListener) {
        // Key 10, with AdviceOfMatchStaResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo")
                .addValue(clientId, matchNo)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(10, new AdviceOfMatchStaResult(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_adviceOfMatchSta(Context context, Integer clientId, Integer matchNo, HttpCallbackListener callbackListener) {
        // Key 1000. Six of the eight badminton and tennis pairs share a handler type, but this one
        // gets its own, Tennis_AdviceOfMatchStaResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "matchNo")
                .addValue(clientId, matchNo)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1000, new UsenseHttpResult.Tennis_AdviceOfMatchStaResult(), context, demo, callbackListener);
    }

    /*根据年月，查询该月比赛的有数据日期*/
    public void playDaysOfMonth(Context context, Integer clientId, Integer year, Integer month, HttpCallbackListener callbackListener) {
        // year and month are sent as separate Integers rather than one date String; key 9.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "year", "month")
                .addValue(clientId, year, month)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(9, new PlayDaysOfMonthResult(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_playDaysOfMonth(Context context, Integer clientId, Integer year, Integer month, HttpCallbackListener callbackListener) {
        // Key 900, with the same PlayDaysOfMonthResult handler as the badminton call.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "year", "month")
                .addValue(clientId, year, month)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(900, new PlayDaysOfMonthResult(), context, demo, callbackListener);
    }

    /*比赛趋势*/
    public void playTrendView(Context context, Integer clientId, HttpCallbackListener callbackListener) {
        // Key 7. The tennis call with key 700 shares PlayTrendViewResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(7, new PlayTrendViewResult(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_playTrendView(Context context, Integer clientId, HttpCallbackListener callbackListener) {
        // Key 700, the badminton key 7 multiplied by 100.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(700, new PlayTrendViewResult(), context, demo, callbackListener);
    }

    /*根据日期查询当天比赛的情况*/
    public void playStaOfDay(Context context, Integer clientId, String date, HttpCallbackListener callbackListener) {
        // Key 8, with PlayStaOfDayResult. date is a String formatted by the caller, as in
        // adviceOfDaySta.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "date")
                .addValue(clientId, date)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(8, new PlayStaOfDayResult(), context, demo, callbackListener);
    }

    //网球
    public void Tennis_playStaOfDay(Context context, Integer clientId, String date, HttpCallbackListener callbackListener) {
        // Key 800, sharing PlayStaOfDayResult with playStaOfDay.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "date")
                .addValue(clientId, date)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(800, new PlayStaOfDayResult(), context, demo, callbackListener);
    }


    /**
     * tokenId is sent under the name thirdPartId, and the enum's toString() under accountType. A
     * null accountTypeEnum throws before the try. Key 1 and ThirdLoginResult are shared with
     * thirdWeChatLogin.
     */
    public void thirdLogin(Context context, String tokenId, ThirdLoginType accountTypeEnum, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("thirdPartId", "accountType")
                .addValue(tokenId, accountTypeEnum.toString())
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1, new ThirdLoginResult(), context, demo, callbackListener);
    }

    /**
     * Same key and handler as thirdLogin, with one more value, unionid, so the two requests differ
     * only by that field.
     */
    public void thirdWeChatLogin(Context context, String tokenId, ThirdLoginType type, String unionid, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("thirdPartId", "accountType", "unionid")
                .addValue(tokenId, type.toString(), unionid)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(1, new ThirdLoginResult(), context, demo, callbackListener);
    }

    /*
    * 保存个人信息+修改个人信息
    * */
    public void saveInfo(Context context, User user, HttpCallbackListener callbackListener) {

        // Uses individual put calls on an empty UsenseParams instead of the Builder, so each
        // optional field can be left out on its own.
        UsenseParams demo = new UsenseParams();
        try {
            // user.getId() is the first call inside the try, so a null user ends in unknownError
            // rather than an exception thrown to the caller.
            demo.put("clientId", user.getId());
            // weight and height start at 0 and are put again below only when positive. A weight of
            // 70 is put under the same name; a weight of 0 or -5 leaves the initial 0 in place.
            demo.put("weight", 0);
            demo.put("height", 0);
            // Each nullable field is put only when it is non-null, so a null sign, hand, birthday,
            // nickName, gender or photo is left out of the request rather than sent empty.
            if (user.getSign() != null) {
                demo.put("sign", user.getSign());
            }
            if (user.getHand() != null) {
                demo.put("hand", user.getHand());
            }
            if (user.getBirthday() != null) {
                demo.put("birthday", user.getBirthday());
            }

            if (user.getWeight() > 0) {
                demo.put("weight", user.getWeight());
            }

            if (user.getHeight() > 0) {
                demo.put("height", user.getHeight());
            }
            if (user.getNickName() != null) {
                demo.put("nickName", user.getNickName());
            }

            if (user.getGender() != null) {
                demo.put("gender", user.getGender());
            }

            if (user.getPhoto() != null) {
                demo.put("photo", user.getPhoto());
            }
            demo.addDefaultParams();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        // Key 4. SaveInfoResult also handles the replies of readMsg, readMsgAll, ReadAllMsg and
        // updateUserLocation.
        request(4, new SaveInfoResult(), context, demo, callbackListener);
    }

    /**
     * userId goes out under the name clientId; key 5, with GetInfoResult.
     */
    public void getInfo(Context context, int userId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(userId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(5, new GetInfoResult(), context, demo, callbackListener);
    }

    /**
     * Sends account, password and captcha under key 3, read by ResetPassResult.
     */
    public void resetPass(Context context, String account, String password, String captcha, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("account", "password", "captcha")
                .addValue(account, password, captcha)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(3, new ResetPassResult(), context, demo, callbackListener);
    }

    /**
     * Key 2. validatePhone reuses SendCaptchaResult for its key 61 reply.
     */
    public void sendCaptcha(Context context, String account, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("account")
                .addValue(account)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(2, new SendCaptchaResult(), context, demo, callbackListener);
    }

    /**
     * Key 0, with LoginResult. register sends the same two names, account and password, under key
     * 6.
     */
    public void login(Context context, String account, String password, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("account", "password")
                .addValue(account, password)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(0, new LoginResult(), context, demo, callbackListener);
    }

    /**
     * Key 6, with RegisterResult.
     */
    public void register(Context context, String account, String password, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("account", "password")
                .addValue(account, password)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(6, new RegisterResult(), context, demo, callbackListener);
    }

    /*
     *
     * 获取举报所有种类
     * */
    public void findAllReportsType(Context context, HttpCallbackListener callbackListener) {
        // Starts from an empty UsenseParams and adds only the defaults; key 39, with
        // FindAllReportsTypeResult.
        UsenseParams demo = new UsenseParams();
        try {
            demo.addDefaultParams();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(39, new FindAllReportsTypeResult(), context, demo, callbackListener);
    }

    /*
        * 举报
        *
        * */
    public void addReports(Context context, String reason, int tweetId, int beReporterId, int clientId, int typeId, HttpCallbackListener callbackListener) {
        // Five values, in the order reason, tweetId, beReporterId, clientId, typeId, under key 40
        // with ResultSuccess.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("reason", "tweetId", "beReporterId", "clientId", "typeId")
                .addValue(reason, tweetId, beReporterId, clientId, typeId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(40, new ResultSuccess(), context, demo, callbackListener);
    }

    /*
    * 未读消息数
    * */
    public void unReadMsgCount(Context context, Integer clientId, HttpCallbackListener callbackListener) {
        // Key 41, with UnReadMsgCountResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(41, new UnReadMsgCountResult(), context, demo, callbackListener);
    }

    /*
    * 点赞和回复消息列表
    * */
    public void starAndReplyList(Context context, Integer clientId, Integer nextId, HttpCallbackListener callbackListener) {
        // Pages by nextId under key 42, with StarAndReplyResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "nextId")
                .addValue(clientId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(42, new StarAndReplyResult(), context, demo, callbackListener);
    }

    /*
    * 关注消息列表
    * */
    public void msgAttentionList(Context context, Integer clientId, Integer nextId, HttpCallbackListener callbackListener) {
        // Key 44, paged by nextId like starAndReplyList but read by MsgAttentionResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "nextId")
                .addValue(clientId, nextId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(44, new MsgAttentionResult(), context, demo, callbackListener);
    }

    /*
    * 设置单条消息已读
    * */
    public void readMsg(Context context, int id, int clientId, HttpCallbackListener callbackListener) {

        // The method takes id before clientId, but both lists put clientId first, so names and
        // values still match each other. Key 43.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "id")
                .addValue(clientId, id)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(43, new SaveInfoResult(), context, demo, callbackListener);
    }

    /**
     * Sends clientId and a caller-supplied type String, with SaveInfoResult as the handler.
     */
    public void readMsgAll(Context context, String type, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "type")
                .addValue(clientId, type)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(63, new SaveInfoResult(), context, demo, callbackListener);
    }

    /**
     * 运动统计
     */
    public void PlayStatisticsOf(Context context, int clientId, HttpCallbackListener callbackListener) {
        // Its name differs from playStatisticsOf below only in the case of the first letter. Both
        // send clientId under key 46, but this one reads the reply with PlayStatisticsResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(46, new PlayStatisticsResult(), context, demo, callbackListener);
    }


    /*
    * 保存提问
    * */
    public void addQuestion(Context context, ParamsAddQuestion addQuestion, HttpCallbackListener callbackListener) {
        // The parameters come from Gson's JSON for addQuestion, as in reply(ParamsReply) and
        // saveClub; key 47.
        UsenseParams demo = null;
        try {
            demo = new UsenseParams(new Gson().toJson(addQuestion));
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(47, new ResultSuccess(), context, demo, callbackListener);
    }

    /*
    * 查找所有问题
    * */
    public void findAllQuestion(Context context, HttpCallbackListener callbackListener) {
        // No parameters of its own; key 48, read by a ResultListMap given "list".
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(48, new ResultListMap("list"), context, demo, callbackListener);
    }

    /**
     * 添加签到
     */
    public void addPunch(Context context, int clientId, HttpCallbackListener callbackListener) {
        // Key 49, with clientId alone.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(49, new ResultSuccess(), context, demo, callbackListener);
    }

    /*
    * 我的关注
    * */
    public void findMyAttention(Context context, int nextId, int clientId, HttpCallbackListener callbackListener) {
        // Key 50. findFunsByUserId sends the same two names under key 51 and uses the same
        // ResultFindMyAttention handler.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("nextId", "clientId")
                .addValue(nextId, clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(50, new ResultFindMyAttention(), context, demo, callbackListener);
    }

    /*
    * 粉丝列表
    * */
    public void findFunsByUserId(Context context, int nextId, int clientId, HttpCallbackListener callbackListener) {
        // Key 51, with nextId listed before clientId, as in findMyAttention.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("nextId", "clientId")
                .addValue(nextId, clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(51, new ResultFindMyAttention(), context, demo, callbackListener);
    }

    /*
     * 获取今日获取的Ucion数量
     * */
    public void findUcoinCurrentDay(Context context, int clientId, HttpCallbackListener callbackListener) {
        // Key 52, with a ResultBean for FindUcoinCurrentDay given the name "todayUcoin".
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
        }
        request(52, new ResultBean<>(FindUcoinCurrentDay.class, "todayUcoin"), context, demo, callbackListener);

    }

    /**
     * The same Builder values and key 46 as PlayStatisticsOf, but the reply goes to the
     * FindUcoinCurrentDay ResultBean with "todayUcoin".
     */
    public void playStatisticsOf(Context context, int clientId, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(46, new ResultBean<>(FindUcoinCurrentDay.class, "todayUcoin"), context, demo, callbackListener);
    }

    /*
    * 修改密码
    * */
    public void updatePwd(Context context, int clientId, String oldPwd, String newPwd, HttpCallbackListener callbackListener) {
        // Sends clientId with the old and new password Strings under key 53.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "oldPwd", "newPwd")
                .addValue(clientId, oldPwd, newPwd)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(53, new ResultSuccess(), context, demo, callbackListener);
    }

    /*
    * 系统消息首页
    * */
    public void SyStemMsg(Context context, int nextId, int clientId, HttpCallbackListener callbackListener) {
        // Key 54, with SystemMsgResult; nextId pages the list.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "nextId")
                .addValue(clientId, nextId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(54, new SystemMsgResult(), context, demo, callbackListener);
    }

    /**
     * 全部已读
     */
    public void ReadAllMsg(Context context, String types, int clientId, HttpCallbackListener callbackListener) {
        // The types argument is sent under the name type, with clientId; key 55.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("type", "clientId")
                .addValue(types, clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(55, new SaveInfoResult(), context, demo, callbackListener);
    }

    /*
    * 更新地址
    * */
    public void updateUserLocation(Context context, String area, String location, String province, String city, String country, int clientId, HttpCallbackListener callbackListener) {
        // Seven names and seven values. The second value, for sysLanguage, is a literal rather
        // than a parameter, so any new parameter must go into the same slot in both lists. Key 56.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("area", "sysLanguage", "location", "province", "clientId", "city", "country")
                .addValue(area, "", location, province, clientId, city, country)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(56, new SaveInfoResult(), context, demo, callbackListener);
    }

    /**
     * 签到页
     */
    public void punchPage(Context context, String yearMonth, int clientId, HttpCallbackListener callbackListener) {
        // yearMonth is a String formatted by the caller; key 57, with a ResultBean for PunchPage.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("yearMonth", "clientId")
                .addValue(yearMonth, clientId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(57, new ResultBean<>(PunchPage.class), context, demo, callbackListener);
    }

    /**
     * 获取开机图
     */
    public void startImage(Context context, HttpCallbackListener callbackListener) {
        // No parameters of its own; key 58, with FindStartImage.
        UsenseParams demo = new UsenseParams.Builder().build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(58, new FindStartImage(), context, demo, callbackListener);
    }

    /**
     * pop活动部分
     */
    public void popUpActivity(Context context, int userId, HttpCallbackListener callbackListener) {
        // userId goes out as clientId; key 59, with a ResultBean for PopUpActivity given the name
        // "data".
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(userId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(59, new ResultBean<>(PopUpActivity.class, "data"), context, demo, callbackListener);
    }

    /**
     * 推广分享
     */
    public void promoteShare(Context context, int userId, HttpCallbackListener callbackListener) {
        // Key 60, with userId sent as clientId.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(userId)
                .build();
        try {
            demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(60, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * Key 61, with SendCaptchaResult, the handler sendCaptcha uses.
     */
    public void validatePhone(Context context, int userId, String phone, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "phone")
                .addValue(userId, phone)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(61, new SendCaptchaResult(), context, demo, callbackListener);
    }

    /**
     * Sends phone and captcha with clientId under key 62.
     */
    public void bindPhone(Context context, int userId, String phone, String captcha, HttpCallbackListener callbackListener) {
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "phone", "captcha")
                .addValue(userId, phone, captcha)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(62, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 发现页数据
     */
    public void getNewFoundData(Context context, HttpCallbackListener callbackListener) {
        // Key 63, with FoundGetListResult. A failure is both printed and reported to the listener
        // before returning.
        UsenseParams demo = new UsenseParams.Builder()
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            e.printStackTrace();
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(63, new FoundGetListResult(), context, demo, callbackListener);
    }


    //----------------------------------------------------CLUB---------------------------------------

    /**
     * 添加俱乐部
     */
    public void saveClub(Context context, ClubCreateQuestBean clubCreateQuestBean, HttpCallbackListener callbackListener) {
        // Club calls use keys from 100 upward. This one serialises clubCreateQuestBean with Gson
        // and reads the reply with ResultClubSuccess.
        UsenseParams demo = null;
        try {
            demo = new UsenseParams(new Gson().toJson(clubCreateQuestBean));
            demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(100, new ResultClubSuccess(), context, demo, callbackListener);

    }

    /**
     * 俱乐部搜索
     */
    public void clubList(Context context, int userId, String clubName, HttpCallbackListener callbackListener) {
        // Key 102. userId is sent as clientId together with the clubName search String.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "clubName")
                .addValue(userId, clubName)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(102, new ResultClubListResult(), context, demo, callbackListener);
    }

    /**
     * 好友列表
     */
    public void friendList(Context context, int userId, HttpCallbackListener callbackListener) {
        // Key 103, with ResultFriendListResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(userId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(103, new ResultFriendListResult(), context, demo, callbackListener);
    }

    /**
     * 俱乐部详情
     */
    public void clubDetails(Context context, int clientId, int clubId, HttpCallbackListener callbackListener) {
        // clubId comes before clientId in both lists; key 104.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clubId", "clientId")
                .addValue(clubId, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(104, new ResultClubDetailsResult(), context, demo, callbackListener);
    }

    /**
     * 修改详情页
     */
    public void clubUpdateDetails(Context context, int clubId, HttpCallbackListener callbackListener) {
        // Sends clubId under the name id, as clubFindClubInfo does; key 106.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("id")
                .addValue(clubId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(106, new ResultClubUpdateDetails(), context, demo, callbackListener);
    }

    /**
     * 俱乐部成员列表
     */
    public void clubMenberList(Context context, int clubId, HttpCallbackListener callbackListener) {
        // Key 105, with ResultClubMenberResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clubId")
                .addValue(clubId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(105, new ResultClubMenberResult(), context, demo, callbackListener);
    }

    /**
     * 加入俱乐部
     */
    public void addFriend(Context context, int clientId, int clubId, HttpCallbackListener callbackListener) {
        // Sends clientId and clubId under key 101, with ResultSuccess.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "clubId")
                .addValue(clientId, clubId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(101, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 设置成员角色
     */
    public void setClubMenberIsAdmin(Context context, int clientId, int clubId, int menberId, int isAdmin, HttpCallbackListener callbackListener) {
        // isAdmin is an int passed through unchanged, alongside clientId, clubId and menberId; key
        // 108.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "clubId", "menberId", "isAdmin")
                .addValue(clientId, clubId, menberId, isAdmin)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(108, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 俱乐部信息
     */
    public void clubFindClubInfo(Context context, int clubId, HttpCallbackListener callbackListener) {
        // Key 107. It sends the same single id parameter as clubUpdateDetails but uses a different
        // key and ResultFindClubInfo.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("id")
                .addValue(clubId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(107, new ResultFindClubInfo(), context, demo, callbackListener);
    }

    /**
     * 删除俱乐部成员
     */
    public void delClubMenber(Context context, int clientId, int clubId, String menberId, HttpCallbackListener callbackListener) {
        // The menberId parameter is one String sent under the plural name menberIds, so the caller
        // does any joining of several ids; key 109.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "clubId", "menberIds")
                .addValue(clientId, clubId, menberId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(109, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 邀请加入俱乐部成员
     */
    public void inviteFriends(Context context, int clientId, int clubId, String userIds, HttpCallbackListener callbackListener) {
        // userIds is a single String sent as given, with clientId and clubId; key 114.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "clubId", "userIds")
                .addValue(clientId, clubId, userIds)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(114, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 保存俱乐部活动
     */
    public void saveClubActivity(Context context, PublicClubActivityEntity activityEntity, HttpCallbackListener callbackListener) {
        // Builds the JSONObject body by hand with putOpt, so null values are left out and no
        // default parameters are added, as with publish and the uploads. Key names, including
        // ArenaName and addres, are written out literally, so renaming a getter does not change
        // the name that is sent. Key 115.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("clientId", activityEntity.getClientId());
            jsonObject.putOpt("clubId", activityEntity.getClubId());
            jsonObject.putOpt("name", activityEntity.getName());
            jsonObject.putOpt("startDate", activityEntity.getStartDate());
            jsonObject.putOpt("endDate", activityEntity.getEndDate());
            jsonObject.putOpt("activityArena", activityEntity.getActivityArena());
            jsonObject.putOpt("numbers", activityEntity.getNumbers());
            jsonObject.putOpt("type", activityEntity.getType());
            jsonObject.putOpt("mCost", activityEntity.getmCost());
            jsonObject.putOpt("wCost", activityEntity.getwCost());
            jsonObject.putOpt("paymentMode", activityEntity.getPaymentMode());
            jsonObject.putOpt("remark", activityEntity.getRemark());
            jsonObject.putOpt("phone", activityEntity.getPhone());
            jsonObject.putOpt("longitude", activityEntity.getLongitude());
            jsonObject.putOpt("latitude", activityEntity.getLatitude());
            jsonObject.putOpt("ArenaName", activityEntity.getArenaName());
            jsonObject.putOpt("country", activityEntity.getCountry());
            jsonObject.putOpt("province", activityEntity.getProvince());
            jsonObject.putOpt("city", activityEntity.getCity());
            jsonObject.putOpt("addres", activityEntity.getAddres());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request(115, new ResultSuccess(), context, jsonObject, callbackListener);
    }

    /**
     * 更新公告
     */
    public void clubUpdateNotice(Context context, int clientId, int id, String notice, HttpCallbackListener callbackListener) {
        // The club id goes under id, with clientId and notice; key 112.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "id", "notice")
                .addValue(clientId, id, notice)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(112, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 更新俱乐部信息
     */
    public void updateClub(Context context, int clientId, int id, String clubName, String photo, String descriptaion, HttpCallbackListener callbackListener) {
        // Five values, including photo and descriptaion, with the names kept exactly as spelled;
        // key 111.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId", "id", "clubName", "photo", "descriptaion")
                .addValue(clientId, id, clubName, photo, descriptaion)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(111, new ResultSuccess(), context, demo, callbackListener);
    }

    /**
     * 查找更多俱乐部
     */
    public void clubFindMoreClub(Context context, String city, String longitude, String latitude, int classify, HttpCallbackListener callbackListener) {
        // longitude and latitude travel as Strings and classify as an int; key 113.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("city", "longitude", "latitude", "classify")
                .addValue(city, longitude, latitude, classify)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(113, new ResultFindMoreClubResult(), context, demo, callbackListener);
    }

    /**
     * 俱乐部活动详情
     */
    public void clubActivityDetails(Context context, int id, int clientId, HttpCallbackListener callbackListener) {
        // Key 117. toActivityApply sends the same id and clientId under key 118.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("id", "clientId")
                .addValue(id, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(117, new ResultClubActivityDetailsResult(), context, demo, callbackListener);
    }

    /**
     * 获取报名所需数据
     */
    public void toActivityApply(Context context, int id, int clientId, HttpCallbackListener callbackListener) {
        // Key 118, with ResultToActivityApplyResult.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("id", "clientId")
                .addValue(id, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(118, new ResultToActivityApplyResult(), context, demo, callbackListener);
    }

    /**
     * 活动报名提交
     */
    public void activityApply(Context context, ClubEmtryInfo info, HttpCallbackListener callbackListener) {
        // All seven values come from info getters evaluated while building, outside the try, so a
        // null info throws NullPointerException to the caller rather than reaching unknownError.
        // Key 119.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("activityId", "clientId", "cost", "paymentMode", "number", "isJoinClub", "clubId")
                .addValue(info.getActivityId(), info.getClientId(), info.getCost(), info.getPaymentMode(), info.getNumber(), info.getIsJoinClub(), info.getClubId())
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }

        request(119, new ResultSuccess(), context, demo, callbackListener);

    }

    /**
     * 俱乐部活动列表
     */
    public void clubActivityList(Context context, int clientId, String city, String date, HttpCallbackListener callbackListener) {
        // The lists run city, date, clientId in that order, unlike the method's own parameter
        // order; key 116.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("city", "date", "clientId")
                .addValue(city, date, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(116, new ResultClubActivityListResult(), context, demo, callbackListener);
    }

    /**
     * 我的活动（待参加）
     */
    public void myActivityWaitJoin(Context context, int clientId, HttpCallbackListener callbackListener) {
        // Key 120. myActivityOver uses the same ResultClubMyActivityResult handler with key 121.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(120, new ResultClubMyActivityResult(), context, demo, callbackListener);
    }

    /**
     * 我的活动（已结束）
     */
    public void myActivityOver(Context context, int clientId, HttpCallbackListener callbackListener) {
        // Key 121, with clientId alone.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("clientId")
                .addValue(clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(121, new ResultClubMyActivityResult(), context, demo, callbackListener);
    }

    /**
     * 取消报名
     */
    public void activityCancelApply(Context context, int id, int clientId, HttpCallbackListener callbackListener) {
        // Sends the activity id as id, with clientId, under key 122.
        UsenseParams demo = new UsenseParams.Builder()
                .addParams("id", "clientId")
                .addValue(id, clientId)
                .build();
        try {
            demo = demo.addDefaultParams().create();
        } catch (Exception e) {
            callbackListener.unknownError(e.getMessage());
            return;
        }
        request(122, new ResultSuccess(), context, demo, callbackListener);
    }


}
