/*
 * Shows a DatePicker in a cancelable dialog anchored at the bottom, with confirm and cancel
 * actions. init() inflates the layout during the base constructor. The constructor then stores any
 * initial values, and setupViews applies them and wires the buttons. Confirm reports the picked
 * date through OnConfirmListener with a 1-based month.
 */
package cn.velbetia.android.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import cn.velbetia.android.base.R;

public class JGDatePickerDialog extends JGBaseDialog {
    /**
     * -1 marks a part as unset; setupViews keeps the picker's own value for any part that is 0 or
     * less.
     */
    private Integer year = -1;
    private Integer month = -1;
    private Integer day = -1;

    private OnConfirmListener confirmListener;

    public JGDatePickerDialog(Context context) {
        super(context);
        setupViews();
    }

    public JGDatePickerDialog(Context context, int _year, int _month, int _date) {
        super(context);
        this.year = _year;
        this.month = _month;
        this.day = _date;
        setupViews();
    }

    @Override
    public void init() {
        super.init();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_simple_date, null);
        addContentView(rootView);
        setCancelable(true);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * 布局对话框中的视图
     */
    private void setupViews() {
        final DatePicker dpDate = (DatePicker) rootView.findViewById(R.id.dp_date);
        // The month argument is 1-based while DatePicker months start at 0, so month 3 is applied
        // as 2 and reported back as 3.
        dpDate.updateDate(year > 0 ? year : dpDate.getYear(), month > 0 ? month - 1 : dpDate.getMonth(),
                day > 0 ? day : dpDate.getDayOfMonth());
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (confirmListener != null){
                    // Confirm does not dismiss the dialog; the listener's owner has to close it.
                    confirmListener.getText(dpDate.getYear(), dpDate.getMonth() + 1, dpDate.getDayOfMonth());
                }
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void getText(int year, int month, int day);
    }
}
