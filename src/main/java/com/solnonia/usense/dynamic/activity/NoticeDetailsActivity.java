/*
 * Shows a single notice: the "time" and "content" intent extras fill two text views, and the
 * "title" extra becomes the screen title, falling back to an empty title when absent.
 */
package com.solnonia.usense.dynamic.activity;

import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;

public class NoticeDetailsActivity extends SimpleTitleActivity {


    TextView mNoticeTime;
    TextView mNoticeContent;

    @Override
    public int setContentView() {
        return R.layout.activity_noticedetail;
    }

    @Override
    protected void initView() {
        super.initView();
        mNoticeTime = (TextView) findViewById(R.id.notice_system_time);
        mNoticeContent = (TextView) findViewById(R.id.notice_system_content);

        mNoticeTime.setText(getIntent().getExtras().getString("time"));
        mNoticeContent.setText(getIntent().getExtras().getString("content"));
        setTitle(getIntent().getExtras().getString("title", ""));
    }
}
