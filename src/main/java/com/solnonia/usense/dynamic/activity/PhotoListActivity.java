/*
 * Lists photo buckets passed in the "photoList" extra. The screen registers itself in
 * mApp.mPublishActList while alive and removes itself in onDestroy. Tapping a row opens
 * SelectPhotoListPicActivity with the row position and the same "bean" extra this screen received.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.PhotoListAdapter;
import com.solnonia.usense.mode.bean.NewImageBucket;
import com.solnonia.usense.mode.bean.PublicBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener {
    ListView mLvPhotoList;
    List<NewImageBucket> mPhotoList;
    PhotoListAdapter mAdapter;
    PublicBean bean;

    @Override
    public int setContentView() {
        return R.layout.activity_photolist;
    }

    @Override
    protected void initView() {
        super.initView();
        bean = (PublicBean) getIntent().getExtras().getSerializable("bean");
        // Paired with the remove in onDestroy, so the shared list holds this activity only while
        // it exists.
        mApp.mPublishActList.add(this);
        Initview();
    }


    public void Initview() {
        setTitle(getString(R.string.str_photo_list));
        mPhotoList = new ArrayList<>();
        mPhotoList = (List<NewImageBucket>) getIntent().getExtras().get("photoList");
        mLvPhotoList = (ListView) findViewById(R.id.lv_photo_list);
        mLvPhotoList.setOnItemClickListener(this);
        mAdapter = new PhotoListAdapter(this);
        mLvPhotoList.setAdapter(mAdapter);
        mAdapter.setListData(mPhotoList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApp.mPublishActList.remove(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("bean", bean);
        // The picker gets the tapped bucket's index and the unchanged bean, so it can work on the
        // same publishing data.
        intent.setClass(PhotoListActivity.this, SelectPhotoListPicActivity.class);
        startActivity(intent);
    }
}
