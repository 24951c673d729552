/*
 * Shows a grid of local videos and lets the user pick one to publish. In "all" mode, chosen by the
 * "isall" extra, the grid is filled from StorageUtil.getVideoFile and the folder bar is shown.
 * Otherwise a list and title passed in by the caller fill the grid and the bar is hidden. Tapping
 * a cell only records its position. The right title button then turns that position into a path
 * and name for PublishVideoActivity, and the tv_video_list text opens VideoSelecterListActivity
 * with the current list.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.LocalVideoAdapter;
import com.solnonia.usense.mode.bean.VideoEntity;
import com.solnonia.usense.utils.StorageUtil;

import java.io.Serializable;
import java.util.List;

public class VideoListActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener {
    private GridView mVideoGv;
    private TextView mTvVideoList;
    LocalVideoAdapter mAdapter;
    private boolean isAll = true;
    private RelativeLayout rela_camera_list;
    /**
     * Position of the tapped grid cell; -100 means nothing has been picked yet, and the finish
     * button checks for it before it reads the adapter.
     */
    private int selecedindex = -100;

    @Override
    public int setContentView() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to true, so a launch without the extra shows every local video.
        isAll = getIntent().getBooleanExtra("isall", true);
        setTvRight(getResources().getString(R.string.str_finish));
        // Adds this activity to mPublishVideoActList on the shared application object.
        mApp.mPublishVideoActList.add(this);
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
        mVideoGv = (GridView) findViewById(R.id.video_gv);
        mTvVideoList = (TextView) findViewById(R.id.tv_video_list);
        rela_camera_list = (RelativeLayout) findViewById(R.id.rela_camera_list);
        mTvVideoList.setOnClickListener(this);
        mAdapter = new LocalVideoAdapter(this);
        mVideoGv.setAdapter(mAdapter);
        if (isAll) {
            mAdapter.setListData(StorageUtil.getVideoFile(this));
            setTitle(getResources().getString(R.string.str_video_all));
            rela_camera_list.setVisibility(View.VISIBLE);
        } else {
            // Expects a Serializable List<VideoEntity> under "list" and a "title" string, the keys
            // VideoSelecterListActivity puts when a folder row is tapped.
            mAdapter.setListData((List<VideoEntity>) getIntent().getExtras().getSerializable("list"));
            setTitle(getIntent().getExtras().getString("title"));
            rela_camera_list.setVisibility(View.GONE);
        }
        mVideoGv.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_video_list:
                Intent intent = new Intent();
                intent.setClass(this, VideoSelecterListActivity.class);
                // Passes whatever the adapter currently holds, so in non-all mode only that subset
                // is regrouped.
                intent.putExtra("videolist", (Serializable) mAdapter.getmListData());
                startActivity(intent);
                break;
            case R.id.tv_right:
                if (selecedindex == -100) {
                    JGToast.showToast(getResources().getString(R.string.str_video_warn));
                } else {
                    Intent postintent = new Intent();
                    postintent.setClass(this, PublishVideoActivity.class);
                    // The position indexes the adapter as it stands. The name is the entry title
                    // with ".mp4" appended, e.g. title "trip" gives "trip.mp4".
                    String selectedVideoPath = mAdapter.getItem(selecedindex).filePath;
                    String selectedVideoName = mAdapter.getItem(selecedindex).title + ".mp4";
                    postintent.putExtra("videopath", selectedVideoPath);
                    postintent.putExtra("videoname", selectedVideoName);
                    startActivity(postintent);
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is neither cleared nor highlighted here; a later tap simply overwrites it.
        selecedindex = position;
    }
}
