/*
 * Shows a month calendar in a pager that reuses three CalendarCards, fetches the play days of each
 * month shown, and returns a tapped day as the result. Each page change calls leftSlide or
 * rightSlide on the card at position % 3. That card then reports its month through changeDate,
 * which sets the title and sends at most one request per month, tracked in mLoadedMonths. Replies
 * are appended to mListDate, which every card reads by reference, and all cards redraw. Any failed
 * request removes its month from the set, so a later visit asks again.
 */
package com.solnonia.usense.calendardialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayDaysOfMonth;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择日期的日历对话框. Days with play in the shown month are marked (playDaysOfMonth, per sport).
 * Tapping a day returns it as "data" ("yyyy-MM-dd") with the marked days as "dataList"; leaving
 * without a tap returns no data.
 */
public class CalendarDialogActivity extends Activity implements CalendarCard.OnCellClickListener, View.OnClickListener, HttpCallbackListener {
    /**
     * The first page; the pager runs both ways from it.
     */
    private static final int START_PAGE = 498;

    private ViewPager mViewPager;
    private TextView monthText;
    private CalendarViewAdapter<CalendarCard> adapter;
    /**
     * The page selected last, compared with the new one to tell a forward slide from a backward
     * one.
     */
    private int mCurrentIndex = START_PAGE;
    /**
     * Passed by reference to every card and never cleared, so it gathers the play days of every
     * month fetched.
     */
    private ArrayList<PlayDaysOfMonth> mListDate = new ArrayList<>();
    /**
     * Keys are the shown dates' strings, always the 1st of a month, e.g. "2016-03-01". A key in
     * the set means a request is pending or has succeeded.
     */
    private Set<String> mLoadedMonths = new HashSet<>();
    private Http http = new Http();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_dialog);
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
        // monthText must be found before the cards are built, because each card's constructor
        // calls changeDate, which sets this text.
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        findViewById(R.id.btnPreMonth).setOnClickListener(this);
        findViewById(R.id.btnNextMonth).setOnClickListener(this);
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
            views[i].setSelectDate(mListDate);
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        // 498 is divisible by 3, so the start page shows card 0.
        mViewPager.setCurrentItem(START_PAGE);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change moves one month, forward or back, counted from the month
                // CalendarCard shares rather than from the page number.
                CalendarCard card = adapter.getAllItems()[position % 3];
                if (position > mCurrentIndex) {
                    card.rightSlide();
                } else if (position < mCurrentIndex) {
                    card.leftSlide();
                }
                mCurrentIndex = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreMonth:
                // Moving the pager goes through onPageSelected, so the buttons and swipes share
                // one path.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.btnNextMonth:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
        }
    }

    @Override
    public void clickDate(CustomDate date) {
        Intent intent = new Intent();
        intent.putExtra("data", date.toString());
        // Holds the marks of every month fetched, not only the one shown.
        intent.putParcelableArrayListExtra("dataList", mListDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void changeDate(CustomDate date) {
        monthText.setText(date.year + " - " + date.month);
        // Each month is asked for until a request for it succeeds (the three cards all report the first one).
        MyApplication app = MyApplication.getApp();
        // Set.add returns false for a month already present, so the three constructor calls for
        // the current month produce a single request. Nothing is requested without a user with a
        // nonzero id.
        if (app == null || app.user == null || app.user.getId() == 0 || !mLoadedMonths.add(date.toString())) {
            return;
        }
        HttpCallbackListener listener = monthListener(date.toString());
        // The selected sport decides which request is sent; both take the same arguments.
        if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            http.Tennis_playDaysOfMonth(this, app.user.getId(), date.year, date.month, listener);
        } else {
            http.playDaysOfMonth(this, app.user.getId(), date.year, date.month, listener);
        }
    }

    /**
     * Wraps the activity's success handling so that a failure, an unknown error or a missing
     * network removes the month from mLoadedMonths.
     */
    private HttpCallbackListener monthListener(final String month) {
        return new HttpCallbackListener() {
            @Override
            public void success(int interfaceId, Object obj) {
                CalendarDialogActivity.this.success(interfaceId, obj);
            }

            @Override
            public void failure(int code, String error) {
                mLoadedMonths.remove(month);
            }

            @Override
            public void unknownError(String error) {
                mLoadedMonths.remove(month);
            }

            @Override
            public void noNetwork() {
                mLoadedMonths.remove(month);
            }
        };
    }

    @Override
    public void success(int interfaceId, Object obj) {
        // The reply is cast unchecked to a list of PlayDaysOfMonth. Adding it to the shared list
        // is enough for the cards to see it.
        mListDate.addAll((List<PlayDaysOfMonth>) obj);
        for (CalendarCard card : adapter.getAllItems()) {
            // Passing true keeps the ring on a tapped day while the new marks are drawn.
            card.update(true);
        }
    }

    @Override
    public void failure(int code, String error) {
    }

    @Override
    public void unknownError(String error) {
    }

    @Override
    public void noNetwork() {
    }
}
