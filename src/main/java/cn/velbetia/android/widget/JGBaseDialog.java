/*
 * Wraps an android.app.Dialog and its content root view, with chainable setters for window
 * position, alpha, gravity, size and screen-relative scale. The constructor calls init(), which
 * subclasses override to create the dialog and inflate their layout into rootView. Because init()
 * runs inside the base constructor, subclass fields assigned in their own constructors are not yet
 * set at that point, so subclasses bind their views afterwards. The window setters change the
 * dialog's current WindowManager.LayoutParams and write them back with setAttributes.
 */
package cn.velbetia.android.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.velbetia.android.base.R;

public abstract class JGBaseDialog {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 对话框
     */
    protected Dialog dialog;
    /**
     * 根视图,需要对它进行显示或隐藏操作
     */
    protected View rootView;

    /**
     * 初始化对话框
     */
    public JGBaseDialog(Context context) {
        this.context = context;
        // init() runs before any subclass constructor body, so an override must not depend on
        // subclass fields.
        init();
    }

    /**
     * 初始化对话框
     */
    public void init() {
        dialog = new Dialog(context, R.style.alertDialog);
        // Non-cancelable by default; subclasses that call super.init() can change this with
        // setCancelable.
        dialog.setCancelable(false);
    }

    /**
     * 设置对话框是否可以点击dialog之外的空白处而消失
     * @param isCancelable 是否可以点击dialog之外的空白处而消失
     */
    public void setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void hide() {
        // hide() keeps the dialog, so show() can bring it back; dismiss() removes it.
        dialog.hide();
    }

    /**
     * 判断是否显示
     *
     * @return 若正在显示，返回true，否则返回false
     */
    public boolean isShow() {
        return dialog.isShowing();
    }

    /**
     * 关闭提示框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置位置，默认使用居中加载
     * <p>
     * 具体方法可参看{@link Window#setAttributes(android.view.WindowManager.LayoutParams)}
     * </p>
     *
     * @param x 横坐标
     * @param y 纵坐标
     * @return this
     */
    public JGBaseDialog setLocation(int x, int y) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A missing attribute object is replaced with fresh defaults, so the coordinates are still
        // applied.
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
        }
        lp.x = x;
        lp.y = y;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 设置透明度，0.0透明--0.9不太透明
     * <p>
     * 具体方法可参看{@link Window#setAttributes(android.view.WindowManager.LayoutParams)}
     * </p>
     *
     * @param alpha 透明度，0.0透明--0.9不太透明
     * @return this
     */
    public JGBaseDialog setAlpha(float alpha) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
        }
        lp.alpha = alpha;
        dialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 设置对话框位置
     * <p>
     * 常用的是底部居中：Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
     * </p>
     *
     * @param gravity 常用的是底部居中：Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL，默认居中加载
     * @return this
     */
    public JGBaseDialog setGravity(int gravity) {
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
        return this;
    }

    /**
     * 设置大小
     *
     * @param width 宽度,小于等于0不生效
     * @param height 高度,小于等于0不生效
     * @return this
     */
    public JGBaseDialog setSize(int width, int height) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
        }
        // Values of zero or less are skipped, which also means negative constants such as
        // MATCH_PARENT or WRAP_CONTENT cannot be set here; the current width or height stays.
        if (width > 0)
            lp.width = width;
        if (height > 0)
            lp.height = height;
        dialogWindow.setAttributes(lp);
        return this;

    }

    /**
     * 添加内容视图，宽度填满，高度自适应
     *
     * @param view 内容视图
     * @return this
     */
    public JGBaseDialog addContentView(View view) {
        dialog.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 添加内容视图
     *
     * @param view 内容视图
     * @param width 内容宽度
     * @param height 内容高度
     * @return this
     */
    public JGBaseDialog addContentView(View view, int width, int height) {
        dialog.addContentView(view, new ViewGroup.LayoutParams(width, height));
        return this;
    }

    /**
     * 加载动画
     *
     * @param v 实现动画的视图
     */
    protected void startAnmin(final View v) {
        // Plays the three animations in sequence: the end of the translate starts the first scale,
        // and its end starts the second scale, which ends the chain.
        Animation am1 = AnimationUtils.loadAnimation(context, R.anim.translate_anim);
        final Animation am2 = AnimationUtils.loadAnimation(context, R.anim.scale_anim_1);
        final Animation am3 = AnimationUtils.loadAnimation(context, R.anim.scale_anim_2);
        am1.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                v.startAnimation(am2);
            }
        });
        am2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                v.startAnimation(am3);
            }
        });
        v.startAnimation(am1);
    }

    /**
     * 设置缩放比例，最好宽高同时生效最理想
     *
     * @param widthScale 宽度缩放比例，<=0他不生效
     * @param heightScale 高缩放比例，<=0他不生效
     * @return this
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public JGBaseDialog setScale(float widthScale, float heightScale) {
        // context must be an Activity, otherwise this cast throws ClassCastException.
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

        Point p = new Point();
        d.getSize(p);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
        }
        // Sizes are fractions of the display, truncated to int: a display 1080 pixels wide with
        // widthScale 0.8 gives a width of 864, and a scale of 0 or less keeps the current value.
        if (widthScale > 0)
            lp.width = (int) (p.x * widthScale);
        if (heightScale > 0)
            lp.height = (int) (p.y * heightScale);
        dialogWindow.setAttributes(lp);
        return this;
    }

}
