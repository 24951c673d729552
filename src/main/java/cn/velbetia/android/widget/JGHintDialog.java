package cn.velbetia.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.base.R;

/**
 * 自定义对话框
 * <p>
 * 创建{@link JGHintDialog}对话框：
 *
 * <blockquote>
 *
 * <pre>
 * JGHintDialog hint = new JGHintDialog(v.getContext(), &quot;是/+&quot;, &quot;番茄&quot;);
 * hint.setScale(0.8f, 0.5f);
 * hint.show();
 * </pre>
 *
 * </blockquote>
 *
 * </p>
 * <p>
 * 本类用到了
 * <ul>
 * <li>类{@link cn.velbetia.android.base.R}</li>
 * <li>xml布局{@link cn.velbetia.android.base.R.layout#dialog_hint}</li>
 * </ul>
 * </p>
 *
 */
public class JGHintDialog extends JGBaseDialog {
    /**
     * 消息类
     */
    private String message;
    /**
     * 是确认要显示的文本
     */
    private String yesText;
    /**
     * 消息视图
     */
    private TextView messageView;
    /**
     * 确定按钮
     */
    private TextView yesView;
    /**
     * 确定监听
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        // The only button just dismisses the dialog. No callback is offered.
        public void onClick(View arg0) {
            dismiss();
        }
    };

    /**
     * 初始化对话框
     *
     * @param context 上下文
     * @param message 提示消息
     * @param yes 向确认内容
     */
    public JGHintDialog(Context context, String message, String yes) {
        // super() runs init(), which inflates rootView. The texts are set after that, then applied
        // by setupViews.
        super(context);
        this.message = message;
        this.yesText = yes;
        setupViews();
    }


    @Override
    public void init() {
        // Calling super.init() keeps the base setCancelable(false). The layout is inflated from
        // JGApplicationContext.currentContext, not from the given context.
        super.init();
        rootView = LayoutInflater.from(JGApplicationContext.currentContext).inflate(R.layout.dialog_hint, null);
        addContentView(rootView);
    }

    /**
     * 布局对话框中的视图
     */
    private void setupViews() {
        yesView = (TextView) rootView.findViewById(R.id.tv_yes);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);

        yesView.setText(yesText);
        messageView.setText(message);
        yesView.setOnClickListener(dismissListener);
    }


}
