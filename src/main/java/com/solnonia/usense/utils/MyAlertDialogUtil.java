/*
 * Shows the app's dialogs from one lazily created singleton: a share card that renders the user's
 * stats for posting through ShareSDK, a one-button notice, a confirm/cancel prompt and a bottom
 * chooser for photo or video. The dialog references live in instance fields and dismiss() closes
 * and clears all of them, so each click handler closes whichever dialog is open through it. The
 * share listener, user and avatar options are static and are set by getInstences(listener, user).
 * That call must come before showShareDialog, since the share card reads the user and options. The
 * notice and the share card both use the myDialog field, so showing one replaces the other's
 * reference.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.view.widget.UnitNumView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyAlertDialogUtil implements OnClickListener {

    /**
     * Lazily created singleton; neither getInstences overload synchronizes, so they are meant for
     * the UI thread.
     */
    private static MyAlertDialogUtil myAlertDialogUtil;
    /**
     * Static share state is overwritten on each two-argument getInstences call and read by the
     * share card and its background share threads.
     */
    public static PlatformActionListener listener;
    public static User user;
    public static DisplayImageOptions options;

    private TextView tvSure;
    private TextView tvNo;
    private TextView tvTitle;
    private TextView tvMassage;

    private Dialog myDialog;
    private Dialog sureDialog;
    private Dialog dialogCamera;
    private View view;

    private MyAlertDialogUtil() {
    }

    /**
     * Reuses the singleton but replaces listener, user and the avatar options on every call. The
     * empty-URI and failure placeholders are the female head image when the gender is exactly "F"
     * and the male one for any other value, including null. The user itself must not be null,
     * because its gender is read here.
     */
    public static MyAlertDialogUtil getInstences(PlatformActionListener listener, User user) {
        if (myAlertDialogUtil == null) {
            myAlertDialogUtil = new MyAlertDialogUtil();
        }
        MyAlertDialogUtil.listener = listener;
        MyAlertDialogUtil.user = user;
        MyAlertDialogUtil.options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri("F".equals(user.getGender())?R.mipmap.draw_head_female_small:R.mipmap.draw_head_male_small)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail("F".equals(user.getGender())?R.mipmap.draw_head_female_small:R.mipmap.draw_head_male_small)       // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                .build();
        return myAlertDialogUtil;
    }

    /**
     * Returns the singleton without touching the static share state, which keeps whatever the last
     * two-argument call stored.
     */
    public static MyAlertDialogUtil getInstences() {
        if (myAlertDialogUtil == null) {
            myAlertDialogUtil = new MyAlertDialogUtil();
        }
        return myAlertDialogUtil;
    }

    /**
     * 分享弹窗
     */
    public void showShareDialog(final Context context, ArrayList<String> mlists) {
        // A new view is inflated on every call. The Dialog is reused only while it is still
        // showing; otherwise a new one is built with this call's context.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        if (myDialog == null || !myDialog.isShowing()) {
            myDialog = new Dialog(context, R.style.alertDialog);
        }
        myDialog.setContentView(mView);
        final LinearLayout ivClose = (LinearLayout) mView.findViewById(R.id.share_close_cards);
        ImageView imShartweixing = (ImageView) mView.findViewById(R.id.share_for_weixin);
        ImageView imShartQQ = (ImageView) mView.findViewById(R.id.share_for_qq);
        ImageView imShartQQkongjian = (ImageView) mView.findViewById(R.id.share_for_qqkongjian);
        ImageView imShartpengyouquan = (ImageView) mView.findViewById(R.id.share_for_pengyouquan);

        final ImageView imShareErWeiMa = (ImageView) mView.findViewById(R.id.share_erweima);


        TextView share_title_logo = (TextView) mView.findViewById(R.id.share_title_logo);
        TextView tv_max_speed = (TextView) mView.findViewById(R.id.tv_max_speed);
        // Only the tennis product type swaps the title and the speed caption; other types keep the
        // layout's text.
        if (MyApplication.SELECT_YTPE == ProductType.TENNIS ){
            share_title_logo.setText(R.string.tennis_str_share_diagle_title_logo);
            tv_max_speed.setText(R.string.str_fast_hit);
        }


        final TextView dialog_str_erweima = (TextView) mView.findViewById(R.id.dialog_str_erweima);
        imShareErWeiMa.setImageResource(R.mipmap.share_erweima1);// 显示二维码

        final CircleImageView circleImageView = (CircleImageView) mView.findViewById(R.id.share_icon);
        TextView mTitleName = (TextView) mView.findViewById(R.id.title_uname);

        // The avatar is loaded with the static options, so it falls back to the gender-based head
        // image when the photo URI is empty or fails.
        ImageLoader.getInstance().displayImage(user.getPhoto(), circleImageView, options);
        mTitleName.setText(user.getNickName());

        final ScrollView layout = (ScrollView) mView.findViewById(R.id.share_lin_view);

        // A non-null list needs at least four entries: speed, swing count, time and the time's unit,
        // in that order. A null list leaves the layout defaults.
        if (mlists != null) {
            UnitNumView unitSpeed = (UnitNumView) mView.findViewById(R.id.unitivew_share_speed);
            UnitNumView unitSwings = (UnitNumView) mView.findViewById(R.id.unitivew_share_time);
            UnitNumView unitPlayTime = (UnitNumView) mView.findViewById(R.id.unitivew_share_cishu);
            unitSpeed.setValueNum(mlists.get(0));
            unitSwings.setValueNum(mlists.get(1));
            unitPlayTime.setValueNum(mlists.get(2));
            unitPlayTime.setUnitString(mlists.get(3));
        }
        ivClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going through the two-argument getInstences here also rebuilds the static
                // options from the current listener and user before dismissing all open dialogs.
                MyAlertDialogUtil.getInstences(listener, user).dismiss();
            }
        });

        //微信分享
        imShartweixing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR caption is shown and the close button hidden before the share thread
                // starts, so the layout that ShareUtils receives already carries these visibility
                // changes. The same order is repeated for each platform below.
                dialog_str_erweima.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
                JGFloatingDialog.showUploading.show(context.getString(R.string.share_ready));//微信生成分享图
                // The share work runs off the UI thread while the floating "preparing" notice
                // stays up; ShareUtils gets the scroll view, the platform's ShareParams and the
                // static listener.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Wechat.ShareParams sp = new Wechat.ShareParams();
                        ShareUtils.ShareImage(context, true, layout, ShareUtils.SHARE_TYPE_WECHAT, sp, listener);
                    }
                }).start();
                // The dialog is dismissed right after the thread starts, without waiting for the
                // share to finish.
                dismiss();
            }
        });

        //QQ分享
        imShartQQ.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClose.setVisibility(View.GONE);
                dialog_str_erweima.setVisibility(View.VISIBLE);
                JGFloatingDialog.showUploading.show(context.getString(R.string.share_ready));
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        QQ.ShareParams sp = new QQ.ShareParams();
                        ShareUtils.ShareImage(context, true, layout, ShareUtils.SHARE_TYPE_QQ, sp, listener);
                    }
                }).start();
                dismiss();
            }
        });

        //QQ空间分享
        imShartQQkongjian.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_str_erweima.setVisibility(View.VISIBLE);

                ivClose.setVisibility(View.GONE);
                JGFloatingDialog.showUploading.show(context.getString(R.string.share_ready));
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        QZone.ShareParams sp = new QZone.ShareParams();
                        ShareUtils.ShareImage(context, true, layout, ShareUtils.SHARE_TYPE_QZONE, sp, listener);
                    }
                }).start();
                dismiss();
            }
        });

        //朋友圈分享
        imShartpengyouquan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_str_erweima.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.GONE);
                JGFloatingDialog.showUploading.show(context.getString(R.string.share_ready));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                        ShareUtils.ShareImage(context, true, layout, ShareUtils.SHARE_TYPE_PENGYOUQUAN, sp, listener);
                    }
                }).start();
                dismiss();
            }
        });

        myDialog.show();
    }

    /**
     * 通用弹出窗
     */
    public void showSureOrNoDialog(Context context, String titleString, String massageString, OnClickListener listener) {
        view = LayoutInflater.from(context).inflate(R.layout.view_dialog_sure_or_no, null);
        // The context must be an Activity, since getDialog reads its window manager; any other
        // Context fails this cast.
        sureDialog = getDialog((Activity) context, view);

        tvSure = (TextView) view.findViewById(R.id.tv_dialog_yes);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvMassage = (TextView) view.findViewById(R.id.tv_dialog_massage);
        tvNo = (TextView) view.findViewById(R.id.tv_dialog_no);

        // The confirm button runs only the caller's listener and does not close the dialog itself,
        // while the cancel button cancels it.
        tvSure.setOnClickListener(listener);
        tvNo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sureDialog.cancel();
            }
        });

        // A null title hides the title view, and a non-null one, even if empty, shows it.
        if (titleString != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleString);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMassage.setText(massageString);
        sureDialog.show();
    }

    /**
     * 弹出窗
     */
    public void showSureDialog(Context context, String titleString, String massageString, String sureString) {
        view = LayoutInflater.from(context).inflate(R.layout.view_dialog_sure, null);
        // This notice takes the shared myDialog field, so it replaces any share dialog reference,
        // and a later dismiss() closes it.
        myDialog = getDialog((Activity) context, view);
        tvSure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvMassage = (TextView) view.findViewById(R.id.tv_dialog_massage);

        if (titleString != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleString);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMassage.setText(massageString);
        if (sureString != null) {
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(sureString);
            // The confirm button routes to this class's onClick, which cancels myDialog. A null
            // button label hides the button, so the dialog can then close only by back press or
            // outside touch.
            tvSure.setOnClickListener(this);
        } else {
            tvSure.setVisibility(View.GONE);
        }
        myDialog.show();
    }

    /**
     * 弹出框
     */
    public Dialog getDialog(Activity context, View view) {
        // Builds a cancelable dialog with the given view and animation, sized from the activity's
        // display width.
        Dialog myDialog = new Dialog(context, R.style.myDialog);
        myDialog.getWindow().setContentView(view);
        myDialog.getWindow().setWindowAnimations(R.style.dialogAnimation);

        myDialog.setCancelable(true);
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();

        // The width is 80% of the screen: for a width of 1080 px, 2 * 1080 = 2160 and 2160 / 2.5 =
        // 864.0, which is truncated to 864.
        lp.width = (int) (2 * dm.widthPixels / 2.5);
        myDialog.getWindow().setAttributes(lp);

        return myDialog;
    }

    /**
     * 动态底部弹出窗
     */
    public void showCameraDialog(final Activity context) {
        // The Dialog is reused only while it is still showing; its content view and click
        // handlers are rebuilt on every call.
        if (dialogCamera == null || !dialogCamera.isShowing()) {
            dialogCamera = new Dialog(context, R.style.myDialog);
        }
        View view = context.getLayoutInflater().inflate(R.layout.switch_camera_dialog, null);

        TextView mCameraPhoto = (TextView) view.findViewById(R.id.dynamic_photo);
        TextView mCameraVideo = (TextView) view.findViewById(R.id.dynamic_camera);
        TextView mCameraBack = (TextView) view.findViewById(R.id.camera_back);

        mCameraPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialogUtil.this.dismiss();
                StartActivity.startSelectPicActivity(context);
            }
        });

        mCameraVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialogUtil.this.dismiss();
                StartActivity.startCameraActivity(context);
            }
        });

        mCameraBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialogUtil.this.dismiss();
            }
        });

        dialogCamera.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialogCamera.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        // x is 0 and y is the full display height, which pushes the window toward the bottom edge,
        // while the width matches the parent.
        wl.x = 0;wl.y = context.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // The attributes are pushed to the window before show(), so the dialog opens already
        // positioned and sized.
        dialogCamera.onWindowAttributesChanged(wl);
        dialogCamera.show();
    }

    /**
     * Each non-null dialog is closed and its field nulled, so the next show builds a fresh Dialog
     * instead of reusing one. The call is safe to repeat, because fields that are already null are
     * skipped.
     */
    public void dismiss() {

        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
        if (sureDialog != null) {
            sureDialog.dismiss();
            sureDialog = null;
        }
        if (dialogCamera != null) {
            dialogCamera.dismiss();
            dialogCamera = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_sure:
                // Only the confirm view wired in showSureDialog reaches this branch, which cancels
                // whatever myDialog holds at that moment.
                myDialog.cancel();
                break;

            default:
                break;
        }
    }

}
