/*
 * Asks for text under a title in a dialog, with the hint shown in an empty EditText. init()
 * inflates the layout during the base constructor, and then the constructor stores the hint and
 * title and setupViews fills in and wires the views. The yes button passes the field's text to its
 * listener and the no button calls its own listener, each then dismissing the dialog. show() also
 * focuses the field and asks for the soft keyboard.
 */
package cn.velbetia.android.widget;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.base.R;

public class JGEditDialog extends JGBaseDialog {

    private String hint;
    private String title;

    private TextView titleView;
    private EditText editText;
    private View noButton;
    private View yesButton;

    private OnNoOnClickListener noListener;
    private OnYesOnClickListener yesListener;

    public interface OnNoOnClickListener {
        void onClick();
    }

    public interface OnYesOnClickListener {
        void onClick(Editable text);
    }

    public JGEditDialog(Context context, String hint, String title) {
        super(context);
        this.hint = hint;
        this.title = title;
        // Must run after hint and title are assigned, because init() has already run without them.
        setupViews();
    }

    @Override
    public void init() {
        super.init();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        addContentView(rootView);
    }

    private void setupViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(title);
        editText = (EditText) rootView.findViewById(R.id.et_content);
        editText.setHint(hint);

        noButton = rootView.findViewById(R.id.tv_normal);
        yesButton = rootView.findViewById(R.id.tv_yes);

        noButton.setOnClickListener(noClickListener);
        yesButton.setOnClickListener(yesClickListener);
    }

    private View.OnClickListener noClickListener = new View.OnClickListener() {
        public void onClick(View arg0) {
            if (noListener != null) {
                noListener.onClick();
            }
            dismiss();
        }
    };

    private View.OnClickListener yesClickListener = new View.OnClickListener() {
        public void onClick(View arg0) {
            if (yesListener != null) {
                // The listener receives the EditText's Editable from getText(), not a String.
                yesListener.onClick(editText.getText());
            }
            dismiss();
        }
    };

    public JGEditDialog setOnYesOnClickListener(OnYesOnClickListener onYesOnClickListener) {
        this.yesListener = onYesOnClickListener;
        return this;
    }

    public JGEditDialog setOnNoOnClickListener(OnNoOnClickListener onNoOnClickListener) {
        this.noListener = onNoOnClickListener;
        return this;
    }

    @Override
    public void show() {
        // The dialog is shown first, so the EditText is in a visible window when it takes focus
        // and the soft keyboard is requested.
        super.show();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
