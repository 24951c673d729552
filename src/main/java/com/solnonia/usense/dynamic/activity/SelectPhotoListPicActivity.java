/*
 * Shows the images of one album bucket in a grid so the user can pick up to 8, or take a new
 * photo, and then sends the chosen paths to PublishActivity. initView registers with EventBus and
 * runs AsyncUITask. Its onPreExecute binds the views and the adapter (InitView), and its
 * onPostExecute loads the bucket picked by the "position" extra (InitData). The selection lives in
 * mApp.map, which maps each path to itself and is shared with other screens. The adapter reports
 * adds and removes through handler, which reposts them as EventBusPic events so that
 * onEventMainThread can update isSelected. The done button and a successful camera shot both copy
 * the map into NewBimp.selectedPaths and start PublishActivity with request code 1.
 */
package com.solnonia.usense.dynamic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.PhotoSelecterAdapter;
import com.solnonia.usense.mode.bean.EventBusPic;
import com.solnonia.usense.mode.bean.NewBimp;
import com.solnonia.usense.mode.bean.NewImageBucket;
import com.solnonia.usense.mode.bean.NewImageItem;
import com.solnonia.usense.mode.bean.PublicBean;
import com.solnonia.usense.utils.FileComparator;
import com.solnonia.usense.utils.NewAlbumHelper;
import com.solnonia.usense.utils.PictureUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 选择图片
 */
public class SelectPhotoListPicActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener {

    private TextView titleLeft;
    GridView mGvPic;
    /**
     * Bucket list from helper, replaced in InitData and passed whole to PhotoListActivity by the
     * album button.
     */
    List<NewImageBucket> mPhotoList = new ArrayList<>();
    PhotoSelecterAdapter mAdapter;
    NewAlbumHelper helper;
    /**
     * Items of the chosen bucket. It is created in InitView and refilled in InitData, and
     * onEventMainThread reads it.
     */
    List<NewImageItem> dataList;
    private TextView titleRight;
    private TextView mTvPhotoList;
    private ImageView mImPhotoGraph;

    /**
     * Set by createImageFile before the camera starts, then read by the request-0 result to
     * register or delete that file.
     */
    private String mCurrentPhotoPath;

    /**
     * Publishing data forwarded to PublishActivity; the request-1 result replaces it.
     */
    PublicBean bean;

    /**
     * Points at the most recently set up screen. onDestroy clears it only if it still refers to
     * this object, so an older screen being destroyed does not null a newer one.
     */
    public static SelectPhotoListPicActivity instance;

    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_select_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        // getExtras() must be non-null, so the launching intent has to carry extras; if "bean" is
        // absent, bean is null.
        bean = (PublicBean) getIntent().getExtras().getSerializable("bean");
        EventBus.getDefault().register(this);
        // Added to the app-wide screen list here and removed again in onDestroy.
        mApp.mPublishActList.add(this);
        instance = this;
        // execute() runs onPreExecute at once on this thread, so the views are bound before
        // initView returns; InitData follows in onPostExecute after an empty doInBackground.
        new AsyncUITask().execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mApp.mPublishActList.remove(this);
        if (instance == this) {
            instance = null;
        }
    }


    /**
     * The counter is read from the map size, not from the event. Type 0 marks and type 1 unmarks
     * every item whose path equals the event path, and the list is then handed back to the adapter
     * so it redraws.
     */
    public void onEventMainThread(EventBusPic event) {
        if (titleRight != null) {
            titleRight.setText("完成(" + mApp.map.size() + "/8)");
        }
        switch (event.getType()) {
            case 0:
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).imagePath.equals(event.getPath())) {
                        dataList.get(i).isSelected = true;
                    }
                }
                mAdapter.setListData(dataList);
                break;
            case 1:
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).imagePath.equals(event.getPath())) {
                        dataList.get(i).isSelected = false;
                    }
                }
                mAdapter.setListData(dataList);
                break;

            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap only forces a redraw; the adapter, which is given handler in InitView, is where
        // add and remove messages come from.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Created at field init, so it binds to the main looper. For what 0 (added) and 1 (removed),
     * obj carries the path, which is rebroadcast as an EventBusPic with the same type to every
     * subscriber, this screen included.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 添加图片进行处理
                    EventBus.getDefault().post(new EventBusPic((String) msg.obj, msg.what));
                    break;
                case 1:
                    // 删除图片进行处理
                    EventBus.getDefault().post(new EventBusPic((String) msg.obj, msg.what));
                    break;
                case 2:
                    // 提示超过最大图片数量
                    JGToast.showToast(getString(R.string.str_max_select));
                    break;
                default:
                    break;
            }
        }

    };

    private void InitView() {
        titleLeft = (TextView) findViewById(R.id.tv_black);
        titleRight = (TextView) findViewById(R.id.tv_right_text);
        mGvPic = (GridView) findViewById(R.id.gv_pic);
        mTvPhotoList = (TextView) findViewById(R.id.tv_photo_list);
        mImPhotoGraph = (ImageView) findViewById(R.id.iv_photograph);
        mTvTitle = (TextView) findViewById(R.id.tv_title_pic);

        dataList = new ArrayList<>();
        mAdapter = new PhotoSelecterAdapter(this);
        mAdapter.setHandler(handler);
        mGvPic.setAdapter(mAdapter);
        // The adapter supplies the count shown here; elsewhere the counter is taken from
        // mApp.map.size().
        mAdapter.setTextCallback(new PhotoSelecterAdapter.TextCallback() {
            public void onListen(int count) {
                titleRight.setText(getString(R.string.str_finish) + "(" + count + "/8)");
            }
        });
        helper = NewAlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // All four controls send clicks to onClick, which switches on the view id.
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        mTvPhotoList.setOnClickListener(this);
        mImPhotoGraph.setOnClickListener(this);
        mGvPic.setOnItemClickListener(this);
    }

    private void InitData() {
        mPhotoList = helper.getImagesBucketList(false);

        dataList.clear();
        titleRight.setText(getString(R.string.str_finish) + "(" + mApp.map.size() + "/8)");
        // getInt returns 0 when "position" is missing, so the first bucket is shown; an index past
        // the end of mPhotoList throws. For example, position 2 shows the third bucket's name and
        // images.
        int i = getIntent().getExtras().getInt("position");
        mTvTitle.setText(mPhotoList.get(i).bucketName);
        dataList.addAll(mPhotoList.get(i).imageList);
        for (int y = 0; y < dataList.size(); y++) {
            // A path found in mApp.map has its isSelected flag forced to true, whatever state the
            // item arrived in.
            if (!TextUtils.isEmpty(mApp.map.get(dataList.get(y).imagePath))) {
                dataList.get(y).isSelected = true;
            }
        }
        // INVISIBLE hides the album-list link but keeps its space in the layout.
        mTvPhotoList.setVisibility(View.INVISIBLE);
        // Sorted with FileComparator before it reaches the adapter, so the grid order comes from
        // that comparator.
        Collections.sort(dataList, new FileComparator());
        mAdapter.setListData(dataList);
    }

    /**
     * doInBackground does no work; the task only splits InitView and InitData into two main-thread
     * callbacks.
     */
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
            super.onPostExecute(s);
            InitData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_black:
                finish();
                break;
            case R.id.tv_right_text:
                setOnChickRight();
                break;
            case R.id.iv_photograph:
                // The limit is checked against the shared map. With 8 entries the toast shows;
                // with 7, the camera opens and a successful shot makes it 8.
                if (mApp.map.size() >= 8) {
                    JGToast.showToast(getString(R.string.str_max_select));
                } else {
                    takePhoto();
                }

                break;
            case R.id.tv_photo_list:
                startActivityToPhotoList();
                break;

            default:
                break;
        }
    }

    /**
     * 点击相机按钮
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If createImageFile throws, the camera is not launched and only the stack trace is
            // printed.
            File f = createImageFile() ;
            // 将File对象转换为Uri并启动照相程序
            takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(f));
            // 照相
            startActivityForResult(takePictureIntent, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建资源路径
     */
    @SuppressLint("SimpleDateFormat")
    private File createImageFile() throws IOException {
        // Names have one-second resolution, so two shots started within the same second get the
        // same file name.
        SimpleDateFormat  timeStampFormat=new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp=timeStampFormat.format(new Date());
        String imageFileName = "zm_"+timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(),imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 点击相册按钮
     */
    public void startActivityToPhotoList() {
        Intent i = new Intent();
        // The cast succeeds only while the list object is Serializable.
        i.putExtra("photoList", (Serializable) mPhotoList);
        i.setClass(this, PhotoListActivity.class);
        startActivity(i);
    }

    /* 点击完成按钮 */
    public void setOnChickRight() {
        // NewBimp.selectedPaths is a shared static list. It is cleared and then refilled from mApp.map
        // values in the map's iteration order, keeping at most the first 8.
        ArrayList<String> list = new ArrayList<>();
        Collection<String> c = mApp.map.values();
        NewBimp.selectedPaths.clear();
        Iterator<String> it = c.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        for (int i = 0; i < list.size(); i++) {
            if (NewBimp.selectedPaths.size() < 8) {
                NewBimp.selectedPaths.add(list.get(i));
            }
        }
        // An empty selection shows a toast instead of opening PublishActivity.
        if (NewBimp.selectedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            intent.putStringArrayListExtra("imagelists", (ArrayList<String>) NewBimp.selectedPaths);
            intent.setClass(this, PublishActivity.class);
            startActivityForResult(intent, 1);

        } else {
            JGToast.showToast("请至少选择一张图片上传");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // Keys and values are the same path, so shooting a path that is already in the
                    // map adds no new entry.
                    PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
                    mApp.map.put(mCurrentPhotoPath, mCurrentPhotoPath);

                    // This is the same copy as the done button, but it needs no empty check
                    // because the map has just received the photo path.
                    ArrayList<String> list = new ArrayList<>();
                    Collection<String> c = mApp.map.values();
                    NewBimp.selectedPaths.clear();
                    Iterator<String> it = c.iterator();
                    while (it.hasNext()) {
                        list.add(it.next());
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (NewBimp.selectedPaths.size() < 8) {
                            NewBimp.selectedPaths.add(list.get(i));
                        }
                    }
                    // selectTotal is incremented here, but the done button does not touch it.
                    mApp.selectTotal += 1;
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.putStringArrayListExtra("imagelists", (ArrayList<String>) NewBimp.selectedPaths);
                    intent.setClass(this, PublishActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // On cancel or failure, the file prepared for the camera is deleted.
                    PictureUtil.deleteTempFile(mCurrentPhotoPath);
                }
                break;
            case 1:
                if (data != null) {
                    // A non-null result must carry extras; with no result data, bean is cleared.
                    bean = (PublicBean) data.getExtras().getSerializable("bean");
                } else {
                    bean = null;
                }
                break;
            default:
                break;
        }
    }
}
