/*
 * Shows the club disclaimer layout, with the disclaimer string as the page title.
 */
package com.solnonia.usense.club.activityclub;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;

public class DisclaimerActivity extends SimpleTitleActivity {
    @Override public int setContentView() {
        return R.layout.activity_club_disclaimer;
    }

    @Override protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_club_disclaimer));
    }
}
