/*
 * Shows a confirmation dialog with a message and two text buttons. The JGBaseDialog constructor
 * calls the overriding init(), which creates the Dialog and inflates dialog_diy. Only after that
 * does this constructor store the texts and call setupViews to fill in and wire the views. Each
 * button first runs its optional listener and then dismisses the dialog. The listener setters
 * return this, so calls can be chained before show().
 */
package cn.velbetia.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.base.R;

/**
 * 自定义对话框，常用于确认对话框。
 * <p>
 * 创建{@link JGAlterDialog}对话框：
 *
 * <blockquote>
 *
 * <pre>
 * new JGAlterDialog(context,
 *         &quot;启动后将您上次操作时的应用程序重新启动&quot;, &quot;启动&quot;, &quot;取消&quot;)
 *         .setOnYesOnClickListener(new OnYesOnClickListener() {
 *
 *             public void onClick(View v) {
 *             }
 *
 *         }).setOnNoOnClickListener(new OnNoOnClickListener() {
 *
 *             public void onClick(View v) {
 *                 finish();
 *             }
 *         }).show();
 * </pre>
 *
 * </blockquote>
 *
 * </p>
 * <p>
 * 本类用到了
 * <ul>
 * <li>类{@link cn.velbetia.android.base.R}</li>
 * <li>xml布局{@link cn.velbetia.android.base.R.layout#dialog_diy}</li>
 * </ul>
 *
 */
public class JGAlterDialog extends JGBaseDialog {

    /**
     * 消息类
     */
    private String message;
    /**
     * 是确认要显示的文本
     */
    private String yesText;
    /**
     * 否定确认要显示的文本
     */
    private String noText;
    /**
     * 消息视图
     */
    private TextView messageView;
    /**
     * 取消按钮
     */
    private TextView noButton;
    /**
     * 确定按钮
     */
    private TextView yesButton;

    /**
     * 是确认点击监听器
     */
    private OnYesOnClickListener yesListener;
    /**
     * 否定点击监听器
     */
    private OnNoOnClickListener noListener;

    /**
     * 是监听
     */
    private View.OnClickListener yesClickListener = new View.OnClickListener() {
        public void onClick(View arg0) {
            // The user listener runs before dismiss(); with none set, the click only dismisses.
            if (yesListener != null) {
                yesListener.onClick(arg0);
            }
            dismiss();
        }
    };

    /**
     * 否定监听
     */
    private View.OnClickListener noClickListener = new View.OnClickListener() {
        public void onClick(View arg0) {
            if (noListener != null) {
                noListener.onClick(arg0);
            }
            dismiss();
        }
    };

    /** 是确认的点击监听器接口 */
    public interface OnYesOnClickListener {
        /**
         * 是确认点击
         *
         * @param v
         *            点击视图View
         */
        void onClick(View v);
    }

    /** 否取消监听器接口 */
    public interface OnNoOnClickListener {
        /**
         * 否取消按钮点击
         *
         * @param v
         *            点击视图View
         */
        void onClick(View v);
    }

    /**
     * 初始化对话框
     *
     * @param message 提示消息
     * @param yes 确定内容
     * @param no 取消内容
     */
    public JGAlterDialog(Context context, String message, String yes, String no) {
        super(context);

        this.context = context;
        this.message = message;
        this.yesText = yes;
        this.noText = no;

        // setupViews has to follow the field assignments because init(), called from the base
        // constructor, ran before them; the click-listener fields are already initialized by this
        // point.
        setupViews();

    }

    @Override
    public void init() {
        // Replaces the base init instead of calling it, so the base setCancelable(false) is not
        // applied here; the layout is inflated from JGApplicationContext.currentContext rather
        // than from the context argument.
        dialog = new Dialog(context, R.style.alertDialog);
        rootView = LayoutInflater.from(JGApplicationContext.currentContext)
                .inflate(R.layout.dialog_diy, null);
        addContentView(rootView);
    }

    /**
     * 布局对话框中的视图
     */
    private void setupViews() {
        noButton = (TextView) rootView.findViewById(R.id.tv_normal);
        yesButton = (TextView) rootView.findViewById(R.id.tv_yes);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);

        yesButton.setText(yesText);
        noButton.setText(noText);
        messageView.setText(message);

        noButton.setOnClickListener(noClickListener);
        yesButton.setOnClickListener(yesClickListener);
    }

    /**
     * {@link #setOnYesOnClickListener(JGAlterDialog.OnYesOnClickListener)}的别名
     *
     */
    public JGAlterDialog yesClick(OnYesOnClickListener onYesOnClickListener) {
        // Same effect as setOnYesOnClickListener, and a later call of either one replaces the
        // listener; listeners may also be set after show(), since clicks read the field when they
        // happen.
        this.yesListener = onYesOnClickListener;
        return this;
    }

    /**
     * 设置是点击事件
     *
     * @param onYesOnClickListener 将要注册在按钮上的点击监听器。传递null将删除监听器
     */
    public JGAlterDialog setOnYesOnClickListener(OnYesOnClickListener onYesOnClickListener) {
        this.yesListener = onYesOnClickListener;
        return this;
    }

    /**
     * 设置否定点击监听器。
     *
     */
    public JGAlterDialog setOnNoOnClickListener(OnNoOnClickListener onNoOnClickListener) {
        this.noListener = onNoOnClickListener;
        return this;
    }


}
