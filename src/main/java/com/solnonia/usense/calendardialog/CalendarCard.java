/*
 * Draws one month as a 7-by-7 grid: a row of week names, then 42 day cells starting from the
 * Sunday on or before the 1st. Days of the shown month that appear in the mark list are filled,
 * and the last tapped day gets a ring. All cards share the static sShownMonth, so a slide steps
 * from whichever card moved last rather than from the card's own date; that is how a pager cycles
 * three instances through consecutive months. A short tap becomes a cell index, which dateOfCell
 * turns into a date for the listener.
 */
package com.solnonia.usense.calendardialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayDaysOfMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历卡片: one month drawn as a grid of 7 rows (week names, then 6 weeks from Sunday). Days of the
 * list given by setSelectDate are marked; tapping a day reports it through clickDate. The
 * pager's cards turn through the months together: a slide moves from the month last shown by
 * any card, so three reused cards show consecutive months.
 */
public class CalendarCard extends View {
    /**
     * Grid rows include the week-name row, so six rows of days give 42 cells. That is enough for a
     * 31-day month starting on Saturday, which needs cells 6 to 36.
     */
    private static final int ROWS = 7;
    private static final int COLS = 7;
    /**
     * matchCnt that marks today's sign-in.
     */
    public static final int MARK_TODAY_SIGNED = -100;

    public interface OnCellClickListener {
        /**
         * 点击日期
         */
        void clickDate(CustomDate date);

        /**
         * 显示的月份变了
         */
        void changeDate(CustomDate date);
    }

    /**
     * Shared by every card rather than held per instance. Each constructor resets it to the
     * current month and each slide overwrites it, so the next slide on any card steps from the
     * month shown most recently.
     */
    private static CustomDate sShownMonth;

    private OnCellClickListener mListener;
    private CustomDate mShowDate;
    /**
     * The last tapped day, which onDraw rings; null means no ring, and sameDay treats null as no
     * match.
     */
    private CustomDate mTapped;
    /**
     * Held by reference, not copied, so entries the caller adds later appear at the next redraw.
     */
    private List<PlayDaysOfMonth> mSelectDates = new ArrayList<>();
    private Paint mTextPaint;
    private Paint mMarkPaint;
    private float mDownX, mDownY;
    private int mTouchSlop;

    public CalendarCard(Context context, OnCellClickListener listener) {
        super(context);
        mListener = listener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // addMonths(0) snaps to the 1st of the current month; dateOfCell relies on the shown date
        // being the 1st.
        mShowDate = CustomDate.today().addMonths(0);
        sShownMonth = mShowDate;
        // The listener is called during construction, so it must be non-null and ready for
        // changeDate before the card is attached anywhere.
        mListener.changeDate(mShowDate);
    }

    public CustomDate getShowDate() {
        return mShowDate;
    }

    /**
     * 要标出的日期 ("year-month-day")
     */
    public void setSelectDate(List<PlayDaysOfMonth> dates) {
        mSelectDates = dates;
    }

    /**
     * 刷新日历. keepTapped false clears the ring of the last tapped day.
     */
    public void update(boolean keepTapped) {
        if (!keepTapped) {
            mTapped = null;
        }
        invalidate();
    }

    /**
     * 上个月
     */
    public void leftSlide() {
        slide(-1);
    }

    /**
     * 下个月
     */
    public void rightSlide() {
        slide(1);
    }

    private void slide(int months) {
        // Steps from the shared month rather than this card's own mShowDate, because a reused card
        // may be stale; the result is again the 1st of a month.
        mShowDate = sShownMonth.addMonths(months);
        sShownMonth = mShowDate;
        update(false);
        // Called after the static month is updated, so the listener sees the new month.
        mListener.changeDate(mShowDate);
    }

    /**
     * The day shown in a cell of the 6 week rows, index 0 to 41.
     */
    private CustomDate dateOfCell(int index) {
        Calendar calendar = mShowDate.toCalendar();
        // Calendar.SUNDAY is 1, so this runs from 0 for a Sunday to 6 for a Saturday: the number
        // of leading cells taken by the previous month.
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Example: if the 1st is a Wednesday, firstWeekDay is 3, cell 0 is the Sunday three days
        // earlier and cell 3 is the 1st. Cells past the month's end continue into the next month.
        return mShowDate.addDays(index - firstWeekDay);
    }

    private PlayDaysOfMonth findMark(CustomDate date) {
        for (PlayDaysOfMonth item : mSelectDates) {
            // Each play date must split into at least three numeric parts. Leading zeros don't
            // matter, so "2016-03-08" matches year 2016, month 3, day 8. The first matching entry
            // wins.
            String[] parts = item.getPlayDate().split("-");
            if (Integer.parseInt(parts[0]) == date.year && Integer.parseInt(parts[1]) == date.month
                    && Integer.parseInt(parts[2]) == date.day) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLS;
        float cellH = getHeight() / (float) ROWS;
        // The circle fills 80% of the smaller cell side, and the text size is 80% of its radius.
        float radius = Math.min(cellW, cellH) * 0.4f;
        mTextPaint.setTextSize(radius * 0.8f);
        String[] weeks = getResources().getStringArray(R.array.calendar_week_names);
        mTextPaint.setColor(getResources().getColor(R.color.calendar_week_text));
        for (int c = 0; c < COLS; c++) {
            // Subtracting half of ascent plus descent moves the baseline so the glyphs sit
            // centered on the row's middle. The week-name array needs at least 7 entries.
            canvas.drawText(weeks[c], cellW * (c + 0.5f), cellH * 0.5f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        CustomDate today = CustomDate.today();
        for (int i = 0; i < (ROWS - 1) * COLS; i++) {
            CustomDate date = dateOfCell(i);
            float cx = cellW * (i % COLS + 0.5f);
            // Day rows start at grid row 1, so cell 0 is centered 1.5 cell heights down.
            float cy = cellH * (i / COLS + 1.5f);
            boolean inMonth = date.month == mShowDate.month;
            int textColor = R.color.calendar_day_text;
            // Only days of the shown month can be marked; leading and trailing days from
            // neighbouring months just get the other-month color.
            PlayDaysOfMonth mark = inMonth ? findMark(date) : null;
            // Color precedence: a mark beats the other-month color, which in turn beats today's
            // color.
            if (mark != null) {
                mMarkPaint.setStyle(Paint.Style.FILL);
                mMarkPaint.setColor(getResources().getColor(mark.getMatchCnt() != null && mark.getMatchCnt() == MARK_TODAY_SIGNED
                        ? R.color.calendar_mark_today : R.color.calendar_mark));
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                textColor = R.color.calendar_mark_text;
            } else if (!inMonth) {
                textColor = R.color.calendar_other_month_text;
            } else if (date.sameDay(today)) {
                textColor = R.color.calendar_today_text;
            }
            // The ring is drawn over any fill and can also land on a day of a neighbouring month.
            if (date.sameDay(mTapped)) {
                mMarkPaint.setStyle(Paint.Style.STROKE);
                mMarkPaint.setStrokeWidth(radius * 0.12f);
                mMarkPaint.setColor(getResources().getColor(R.color.calendar_today_text));
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
            }
            mTextPaint.setColor(getResources().getColor(textColor));
            canvas.drawText(String.valueOf(date.day), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // Returning true on down is what makes this view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap, not a swipe: the finger stayed within the touch slop.
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // The cell is taken from the down position. Example: a 700 by 700 view has
                    // 100-pixel cells, so a tap at (250, 150) is column 2, row 1, index 2, the
                    // third day of the first week.
                    int col = (int) (mDownX / (getWidth() / (float) COLS));
                    int row = (int) (mDownY / (getHeight() / (float) ROWS));
                    // Row 0 holds the week names, so taps there are ignored.
                    if (row >= 1 && row < ROWS && col >= 0 && col < COLS) {
                        mTapped = dateOfCell((row - 1) * COLS + col);
                        invalidate();
                        mListener.clickDate(mTapped);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
