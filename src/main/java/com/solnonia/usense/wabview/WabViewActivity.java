package com.solnonia.usense.wabview;

/**
 * A system notice that is a web page (notice type 4): opens the "url" extra, with the "id" extra
 * (the notice's user) in the headers.
 */
public class WabViewActivity extends CommonWabView {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int headerUserId() {
        return getIntent().getIntExtra("id", mApp.user.getId());
    }
}
