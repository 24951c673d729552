/*
 * Groups the videos handed over in the "videolist" extra by their getFileMasker value and lists
 * one row per group with a thumbnail, the group key and a count. initView shows a loading dialog,
 * stores the incoming list and an empty mListData, then starts AsyncUITask. Its doInBackground
 * builds the groups, and its onPostExecute hands them to the adapter and closes the dialog.
 * Tapping a row reopens VideoListActivity in non-all mode with that group's videos, and the group
 * key as title.
 */
package com.solnonia.usense.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.BAdapter;
import com.solnonia.usense.mode.bean.VideoEntity;
import com.solnonia.usense.mode.bean.VideoMaskerEntity;
import com.solnonia.usense.utils.ImageResizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoSelecterListActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener {

    private MyAdapter mAdapter;
    private List<VideoEntity> mList;
    private List<VideoMaskerEntity> mListData;
    ListView mLvPhotoList;

    @Override
    public int setContentView() {
        return R.layout.activity_photolist;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_video_list));
        mApp.mPublishVideoActList.add(this);
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_thire_getdata));
        mLvPhotoList = (ListView) findViewById(R.id.lv_photo_list);
        mAdapter = new MyAdapter(this);
        mLvPhotoList.setAdapter(mAdapter);
        // mList and mListData must both be set before the task starts a few lines below, since
        // doInBackground reads and fills these fields directly and ignores its parameters.
        mList = (List<VideoEntity>) getIntent().getSerializableExtra("videolist");
        mListData = new ArrayList<>();
        mLvPhotoList.setOnItemClickListener(this);
        new AsyncUITask().execute();
    }

    class MyAdapter extends BAdapter<VideoMaskerEntity> {
        private ImageResizer mImageResizer;

        public MyAdapter(Activity act) {
            super(act);
            mImageResizer = new ImageResizer(act, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_photolist, null);
                holder = new T();
                holder.mRivPhotoHeader = (ImageView) convertView.findViewById(R.id.riv_photo_header);
                holder.mTvPhotoName = (TextView) convertView.findViewById(R.id.tv_photo_name);
                holder.mTvPhotoNum = (TextView) convertView.findViewById(R.id.tv_photo_num);
                convertView.setTag(holder);
            } else {
                holder = (T) convertView.getTag();
            }
            VideoMaskerEntity model = mListData.get(position);
            // The group's first video gives the thumbnail; every group is built from at least one
            // video, so index 0 exists.
            mImageResizer.loadImage((model.getmListData().get(0).filePath), holder.mRivPhotoHeader);
            holder.mTvPhotoName.setText(model.getFileMasker());
            // The count text is the group size followed by the str_num_vidon string, e.g. 3 videos
            // give "3" plus that suffix.
            holder.mTvPhotoNum.setText(model.getmListData().size() + getString(R.string.str_num_vidon));
            return convertView;
        }
    }

    class AsyncUITask extends AsyncTask<List<VideoMaskerEntity>, List<VideoMaskerEntity>, List<VideoMaskerEntity>> {

        @Override
        protected List<VideoMaskerEntity> doInBackground(List<VideoMaskerEntity>... params) {
            // Step one makes one empty group per video, so a key appears once for every video that
            // has it.
            for (int i = 0; i < mList.size(); i++) {
                VideoMaskerEntity entity = new VideoMaskerEntity();
                entity.setFileMasker(mList.get(i).getFileMasker());
                entity.setmListData(new ArrayList<VideoEntity>());
                mListData.add(entity);
            }
            // Step two removes later duplicates. j runs down from the end, so removing index j
            // never shifts an index still to be checked for this i. E.g. keys A, B, A leave A, B.
            for (int i = 0; i < mListData.size() - 1; i++) {
                for (int j = mListData.size() - 1; j > i; j--) {
                    if (mListData.get(j).getFileMasker().equals(mListData.get(i).getFileMasker())) {
                        mListData.remove(j);
                    }
                }
            }
            // Step three fills each group with every video whose key matches, keeping mList order.
            // With keys A, B, A the A group gets videos 0 and 2 and the B group gets video 1. The
            // whole pass is quadratic in the number of videos.
            for (int i = 0; i < mListData.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getFileMasker().equals(mListData.get(i).getFileMasker())) {
                        mListData.get(i).getmListData().add(mList.get(j));
                    }
                }
            }
            return mListData;
        }

        @Override
        protected void onPostExecute(List<VideoMaskerEntity> videoMaskerEntities) {
            super.onPostExecute(videoMaskerEntities);
            // Runs on the UI thread; the result is the same list object that doInBackground
            // filled.
            mListData = videoMaskerEntities;
            mAdapter.setListData(mListData);
            JGFloatingDialog.showUploading.close();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, VideoListActivity.class);
        intent.putExtra("isall", false);
        // The keys "isall", "list" and "title" are the ones VideoListActivity reads in its non-all
        // branch.
        intent.putExtra("list", (Serializable) mAdapter.getItem(position).getmListData());
        intent.putExtra("title", mAdapter.getItem(position).getFileMasker());
        startActivity(intent);
    }

    public class T {
        ImageView mRivPhotoHeader;
        TextView mTvPhotoName;
        TextView mTvPhotoNum;
    }
}
