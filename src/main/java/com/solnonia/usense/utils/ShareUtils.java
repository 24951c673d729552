/*
 * Captures the contents of a ScrollView as an image, saves it to external storage, uploads it with
 * the Upload helper, and shares the uploaded image's URL to one of four ShareSDK platforms chosen
 * by an int type. Rendering goes through the main-looper handler mHandler. getBitmapByView queues
 * one background message per child and then a draw message, and ShareImage posts the save after
 * them, so the queue order keeps backgrounds before drawing and drawing before saving. On upload
 * success the code picks the platform and fills the share params. Upload or file failures queue a
 * toast message on the same handler.
 */
package com.solnonia.usense.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ScrollView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.R;
import com.solnonia.usense.http.Http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class ShareUtils {
    private static final String TAG = "MobShareUtils";
    public static String HTTP_HEADER="http://img.example/image/userPhoto_36_1450319684.910949.png";
    /**
     * Values for the ShareType argument of ShareImage and saveBitmapToFile; any other value
     * matches no case in onSuccess, so nothing is shared.
     */
    public static final int SHARE_TYPE_WECHAT  = 0;
    public static final int SHARE_TYPE_PENGYOUQUAN  = 1;
    public static final int SHARE_TYPE_QQ  = 2;
    public static final int SHARE_TYPE_QZONE  = 3;
    public String HTTP_ERROR_WECHAR_NOTFOUND = "cn.sharesdk.wechat.utils.WechatClientNotExistException";


    /**
     * Each of the four Share methods takes the same steps: initialise ShareSDK with the context,
     * close the shared uploading dialog, look up the platform by its NAME, attach listen so it
     * receives the outcome, then share sp. This one targets Wechat and also logs the params first.
     */
    public static void ShareWeChat(Context context, Platform.ShareParams sp, PlatformActionListener listen) {
        Log.e("===========","=======分享到微信===="+sp.toString()) ;
        ShareSDK.initSDK(context);
        JGFloatingDialog.showUploading.close();
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(listen);
        wechat.share(sp);
    }


    /**
     * Same steps as ShareWeChat, but on the WechatMoments platform.
     */
    public static void SharePengYouQuan(Context context, Platform.ShareParams sp, PlatformActionListener listen) {

        ShareSDK.initSDK(context);
        JGFloatingDialog.showUploading.close();
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(listen);
        wechat.share(sp);

    }


    /**
     * Same steps as ShareWeChat, but on the QQ platform.
     */
    public static void ShareQQ(Context context, Platform.ShareParams sp, PlatformActionListener listen) {

        ShareSDK.initSDK(context);
        JGFloatingDialog.showUploading.close();
        Platform wechat = ShareSDK.getPlatform(QQ.NAME);
        wechat.setPlatformActionListener(listen);
        wechat.share(sp);
    }

    /**
     * Same steps as ShareWeChat, but on the QZone platform.
     */
    public static void ShareQZone(Context context, Platform.ShareParams sp, PlatformActionListener listen) {

        ShareSDK.initSDK(context);
        JGFloatingDialog.showUploading.close();
        Platform wechat = ShareSDK.getPlatform(QZone.NAME);
        wechat.setPlatformActionListener(listen);
        wechat.share(sp);

    }

    /**
     *
     * @param context 当前Context
     * @param whiteBackground 是否使用白色背景（否则为深色背景）
     * @param ScorllView 上下文的scroll
     * @param ShareType 分享的类型  （微信，朋友圈，QQ，QQ空间）
     * @param sp 分享的参数
     * @param listen 分享的回调
     */
    public static void ShareImage(final Context context,boolean whiteBackground, ScrollView ScorllView, final
    int ShareType, final Platform.ShareParams sp, final PlatformActionListener listen) {
        // The bitmap is sized here, but its child backgrounds and contents are painted later, when
        // mHandler handles the queued messages, so it is saved by a message queued after them.
        final Bitmap bmp = getBitmapByView(ScorllView,whiteBackground);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveBitmapToFile(context, bmp, Environment.getExternalStorageDirectory() + "/share.jpg", sp, ShareType, listen);
            }
        });
    }

    /**
     * Writes bitmap as PNG to toPath and uploads that file. On upload success it finishes filling
     * sp for ShareType and hands it, with listen, to the matching Share method. The file must
     * still exist at toPath then, because the QZone branch passes the local path as the image
     * path.
     */
    public static void saveBitmapToFile(final Context context, Bitmap bitmap, final String toPath, final
    Platform.ShareParams sp, final int ShareType, final PlatformActionListener listen) {
        File file = new File(toPath);
        try {
            // A false result for an existing file is not checked; FileOutputStream then truncates
            // the file, so each share overwrites the previous image.
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // The quality value has no effect for PNG, which is lossless; the finally block
                // closes the stream even when compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            // The object key is "1-" plus the current epoch milliseconds plus ".png", e.g.
            // 1-123456.png. The same key, prefixed with Http.URL_IMG, becomes the shared image
            // URL.
            Upload.uploadFile(toPath, "1" + "-" + System.currentTimeMillis() + ".png", new
                    SaveCallback() {
                        @Override
                        public void onSuccess(String objectKey) {
                            Log.e("===========","=======分享到微信===="+objectKey.toString());
                            // Each case sets the share type again and the last call decides:
                            // WeChat, Moments and QQ end with 2, QZone with 9.
                            sp.setShareType(2);
                            switch (ShareType) {
                                case SHARE_TYPE_WECHAT:  //微信
                                    sp.setTitle(context.getString(R.string.app_name));
                                    sp.setImageUrl(Http.URL_IMG + objectKey);
                                    sp.setShareType(2);
                                    ShareWeChat(context, sp, listen);
                                    break;
                                case SHARE_TYPE_PENGYOUQUAN: //朋友圈

                                    sp.setTitle(context.getString(R.string.app_name));
                                    // Moments also gets a title URL from HTTP_HEADER and body text
                                    // from str_share_sport.
                                    sp.setTitleUrl(HTTP_HEADER);
                                    sp.setText(context.getString(R.string.str_share_sport));
                                    sp.setImageUrl(Http.URL_IMG + objectKey);
                                    sp.setShareType(2);
                                    SharePengYouQuan(context, sp, listen);
                                    break;
                                case SHARE_TYPE_QQ: //QQ
                                    // QQ gets only the image URL here; title and text stay as the
                                    // caller set them in sp.
                                    sp.setImageUrl(Http.URL_IMG + objectKey);
                                    sp.setShareType(2);
                                    ShareQQ(context, sp, listen);
                                    break;
                                case SHARE_TYPE_QZONE: //QQ空间
                                    sp.setShareType(2);
                                    sp.setTitle(context.getString(R.string.app_name));
                                    // QZone links both title and site to the uploaded image URL
                                    // and also passes the local file at toPath as the image path.
                                    sp.setTitleUrl(Http.URL_IMG + objectKey);
                                    sp.setSite(context.getString(R.string.str_share_sport));
                                    sp.setSiteUrl(Http.URL_IMG + objectKey);
                                    sp.setText(context.getString(R.string.str_share_sport));
                                    sp.setImagePath(toPath);
                                    sp.setShareType(9);
                                    ShareQZone(context, sp, listen);
                                    break;
                            }

                        }

                        @Override
                        public void onProgress(String objectKey, int byteCount, int totalSize) {
                        }

                        // The error text goes out as a what=3 message so mHandler shows the toast
                        // on the main looper. The uploading dialog is closed here because no Share
                        // method will run to close it.
                        @Override
                        public void onFailure(String objectKey, OSSException ossException) {
                            ossException.printStackTrace();
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = context.getResources().getString(R.string.str_share_error);
                            mHandler.sendMessage(msg);
                            JGFloatingDialog.showUploading.close();

                        }
                    });
        } catch (IOException e) {
            // Any IOException from creating, writing or closing the file stops before upload; the
            // dialog is closed and the same error toast is queued.
            JGFloatingDialog.showUploading.close();
            Message msg = new Message();
            msg.what = 3;
            msg.obj = context.getResources().getString(R.string.str_share_error);
            mHandler.sendMessage(msg);

        }
    }



    /**
     * Returns a blank ARGB_8888 bitmap as wide as the scroll view and as tall as all its children
     * together. For example, children 800 and 400 px high give a bitmap 1200 px tall. Painting
     * happens later on the main looper: one background message per child (what 1 when
     * whiteBackground, otherwise 2), then a what 0 message that draws the whole view into the
     * bitmap's canvas. Heights are read now, so children must already be laid out; with no
     * children or zero width, createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView, boolean whiteBackground) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            if(whiteBackground) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = i;
                msg.obj = scrollView;
                mHandler.sendMessage(msg);
            }else{
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = i;
                msg.obj = scrollView;
                mHandler.sendMessage(msg);
            }
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        // Canvas and view travel together in one CanBitmap so a single message's obj can carry
        // both to case 0.
        CanBitmap canBitmap = new CanBitmap();
        canBitmap.setCanvas(canvas);
        canBitmap.setScrollView(scrollView);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = canBitmap;
        mHandler.sendMessage(msg);
        return bitmap;
    }

    /**
     * Holder read by mHandler case 0: the scroll view to draw and the canvas wrapping the target
     * bitmap.
     */
    static class CanBitmap implements Serializable {
        Canvas canvas;
        ScrollView scrollView;

        public ScrollView getScrollView() {
            return scrollView;
        }

        public void setScrollView(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        public Canvas getCanvas() {
            return canvas;
        }

        public void setCanvas(Canvas canvas) {
            this.canvas = canvas;
        }

        @Override
        public String toString() {
            return "CanBitmap{" +
                    "canvas=" + canvas +
                    ", scrollView=" + scrollView +
                    '}';
        }
    }

    /**
     * Runs on the main looper whatever thread sends to it, so background changes, drawing and
     * toasts happen on the UI thread. Code 0 draws the CanBitmap's view into its canvas. Codes 1
     * and 2 set child arg1's background to the white or dark color. Code 3 shows msg.obj as a
     * toast. Other codes do nothing.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CanBitmap can = (CanBitmap) msg.obj;
                    // Messages are handled in the order sent, so this draw already sees the
                    // backgrounds set by the earlier 1 or 2 messages, and the save runnable posted
                    // in ShareImage runs only after it.
                    can.getScrollView().draw(can.getCanvas());
                    break;
                case 1:
                    ScrollView scrollView = (ScrollView) msg.obj;
                    int i = msg.arg1;
                    scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
                    break;
                case 2:
                    ScrollView SscrollView = (ScrollView) msg.obj;
                    int ii = msg.arg1;
                    SscrollView.getChildAt(ii).setBackgroundColor(Color.parseColor
                            ("#2a2d33"));
                    break;
                case 3:
                    JGToast.showToast((String) msg.obj);
                    break;
            }
        }
    };
    public static  final int[] ShareWebType={
        1,2,4,8,255
    };


}
