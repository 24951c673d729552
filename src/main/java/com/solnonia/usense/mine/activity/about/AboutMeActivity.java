/*
 * Shows the about screen with the app name and version, plus three rows that open problem
 * feedback, an app store rating page and the website. AsyncUITask builds the views and wires the
 * listeners in onPreExecute. Its background step does nothing, and onPostExecute calls InitData,
 * which is empty.
 */
package com.solnonia.usense.mine.activity.about;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.widget.ItemView;

public class AboutMeActivity extends SimpleTitleActivity {

    private ItemView itemProblemBack;
    private ItemView itemScoreMe;
    private ItemView itemToWebsite;

    private TextView tvAppVision;


    @Override
    public int setContentView() {
        return R.layout.activity_setting_about;
    }

    @Override
    protected void initView() {
        super.initView();


        // onPreExecute builds the views on the UI thread, the background step does nothing, and
        // onPostExecute then calls InitData.
        new AsyncUITask().execute();

    }

    private void InitView() {
        itemProblemBack = (ItemView) findViewById(R.id.item_about_problem_back);
        itemScoreMe = (ItemView) findViewById(R.id.item_about_score_me);
        itemToWebsite = (ItemView) findViewById(R.id.item_about_to_website);
        tvAppVision = (TextView) findViewById(R.id.about_name_vision);
        // Shows the app name and the version name held by the application object, separated by a
        // space.
        tvAppVision.setText(getString(R.string.app_name) + " " + mApp.AppVersionName);
        setTitle(getString(R.string.setting_about));

        SetOnListener();
    }

    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            InitData();
            super.onPostExecute(s);
        }
    }

    private void InitData() {

    }

    /**
     * The activity itself handles clicks on all three rows, and onClick routes them by view id.
     */
    private void SetOnListener() {
        itemProblemBack.setOnClickListener(this);
        itemScoreMe.setOnClickListener(this);
        itemToWebsite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Then the three rows are matched by id, and each
        // logs a statistics event before navigating.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_about_problem_back:
                //问题反馈
                StatisticsEvent.clickMineSettingProblemBack(this);
                startActivity(ProblemBackActivity.class);
                break;
            case R.id.item_about_score_me:
                //给我们评分
                StatisticsEvent.clickMineSettingScoreForUs(this);
                // Opens an app store detail page for this package through a view intent.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.solnonia.usense"));
                startActivity(i);
                break;

            case R.id.item_about_to_website:
                //进入网站
                StatisticsEvent.clickToWebsite(this);
                // Opens Http.URL_WEBSITE through a view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Http.URL_WEBSITE));
                startActivity(intent);
                break;
        }
    }
}
