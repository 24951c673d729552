/*
 * Keeps one process-wide progress dialog in static fields. show() and close() post message codes
 * to the JGHandler singleton, and the listener registered in the static initializer runs
 * showFromHandler or cancelFromHandler when those messages arrive. show(String) and close(boolean)
 * act on the dialog directly on the caller's thread. Every show builds a new dialog from
 * JGApplicationContext.currentContext and dismisses a showing one first. The back key dismisses
 * the dialog and finishes the current activity while finishActivityOnDismiss is true, which every
 * rebuild restores.
 */
package cn.velbetia.android.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.base.R;
import cn.velbetia.android.os.JGHandler;

/**
 * 浮动对话框
 *
 */
public class JGFloatingDialog {

    /**
     * 显示上传提示框
     * <p>
     * Handler 自动 show、close
     * </p>
     * <p>
     * 本类用到了
     * <ul>
     * <li>类{@link cn.velbetia.android.base.R}</li>
     * <li>xml布局{@link cn.velbetia.android.base.R.layout#uploading_background}</li>
     * </ul>
     * </p>
     */
    public static class showUploading {
        /**
         * 标签
         */
        private static String tag = showUploading.class.getSimpleName();

        /**
         * 浮动对话框
         */
        private static Dialog dialog = null;

        /**
         * 按返回键关闭时是否结束activity
         */
        private static boolean finishActivityOnDismiss = true;

        static {
            // 16777218：显示，16777219：关闭
            JGHandler.JGHandleMessageListener handleMessageListener = new JGHandler.JGHandleMessageListener() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 16777218:
                            showFromHandler();
                            break;
                        case 16777219:
                            cancelFromHandler();
                            break;
                        default:
                            break;
                    }
                }
            };
            // Registration happens once, when the class is first initialized, for example by the
            // first show() or close() call.
            JGHandler.addWhat(16777218, handleMessageListener);
            JGHandler.addWhat(16777219, handleMessageListener);
        }

        /**
         * 无信息显示对话框
         */
        private static void showWithoutMessage() {
            recreateDialog(null);
        }

        /**
         * 重新创建对话框
         *
         * @param message 提示信息
         */
        private static void recreateDialog(String message) {
            // Dismissing a showing dialog first keeps only one on screen, because the field is
            // then replaced.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            buildDialog(message);
        }

        /**
         * 创建对话框
         * <p>
         * {@link #finishActivityOnDismiss}=true
         * </p>
         *
         * @param message 提示信息
         */
        private static void buildDialog(String message) {
            dialog = null;
            // Each rebuild restores finishing the activity on back, whatever close(boolean) set
            // earlier.
            finishActivityOnDismiss = true;
            dialog = new Dialog(JGApplicationContext.currentContext,
                    R.style.alertDialog);
            View v = LayoutInflater.from(JGApplicationContext.currentContext)
                    .inflate(R.layout.uploading_background, null);

            if (message != null) {
                ((TextView) v.findViewById(R.id.uploading_message))
                        .setText(message);
            }

            dialog.addContentView(v, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        // currentContext must be an Activity for the back key to finish it,
                        // otherwise the cast throws.
                        if (finishActivityOnDismiss) {
                            ((Activity) JGApplicationContext.currentContext)
                                    .finish();
                        }
                    }
                    // Returning true consumes every key, not only back, so other keys have no
                    // effect while the dialog shows.
                    return true;
                }
            });
            // Not cancelable, so touching outside does not close it; back is handled by the key
            // listener above.
            dialog.setCancelable(false);
        }

        /**
         * Handler 中显示对话框
         */
        private static void showFromHandler() {
            showWithoutMessage();
            dialog.show();
        }

        /**
         * 发送一个what 信息
         *
         * @param what 将要发送的信息
         */
        private static void sendWhat(int what) {
            Message msg = Message.obtain();
            msg.what = what;
            // The handler processes the message later, so show() and close() return before the
            // dialog changes; messages are handled in the order they were sent.
            JGHandler.getInstance().sendMessage(msg);

        }

        /**
         * 通过Handler 发送显示对话框提示框提示
         * <p>
         * 无文字显示
         * </p>
         *
         * @see #showFromHandler()
         */
        public static void show() {
            sendWhat(16777218);
        }

        /**
         * 显示对话框提示内容
         *
         * @param message 提示信息
         */
        public static void show(String message) {
            // Unlike show(), this builds and shows the dialog at once on the calling thread, with
            // the text in uploading_message; a null message keeps the layout's own text.
            recreateDialog(message);
            dialog.show();
        }

        /**
         * Handler 中关闭对话框
         */
        private static void cancelFromHandler() {
            if (dialog != null && dialog.isShowing()) {
                // Does nothing if no dialog was built or if it is not showing.
                dialog.cancel();
            }
        }

        /**
         * 通过Handler 发送关闭对话框
         *
         * @see #cancelFromHandler()
         */
        public static void close() {
            sendWhat(16777219);
        }

        /**
         * 关闭对话框，直接关闭，不发送Handler 消息
         *
         * @param isr 按返回键关闭时，是否结束当前activity
         */
        public static void close(boolean isr) {
            if (dialog != null && dialog.isShowing()) {
                // The flag is changed only while a dialog is showing, and the next rebuild sets it
                // back to true.
                finishActivityOnDismiss = isr;
                dialog.cancel();
            }
        }

    }
}
