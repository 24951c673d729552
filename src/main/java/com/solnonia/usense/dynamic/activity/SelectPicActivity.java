/*
 * Shows one grid of all device images above 10 KB, gathered from every album bucket, so the user
 * can pick up to 8 or take a photo. Loading resets the shared mApp.map and selectTotal, so each
 * visit starts with an empty selection. The exception is questId 131091: the "imagelists" extra
 * then preselects paths, the camera row is hidden, and done or a camera shot return the paths as
 * result code 131091 instead of opening PublishActivity. Views are bound and data loaded in the
 * same AsyncUITask order as the bucket screen. Both back paths clear the shared selection.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 选择图片
 */
public class SelectPicActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener {

    private TextView titleLeft;
    GridView mGvPic;
    List<NewImageBucket> mPhotoList = new ArrayList<>();
    PhotoSelecterAdapter mAdapter;
    NewAlbumHelper helper;
    List<NewImageItem> dataList;
    private TextView titleRight;
    private TextView mTvPhotoList;
    private ImageView mImPhotoGraph;

    private String mCurrentPhotoPath;
    private RelativeLayout rl_photograph;

    PublicBean bean;

    /**
     * Read from "questId" (default -1) and compared only with 131091.
     */
    private int QUEST_TYPE = -1;

    public static SelectPicActivity instance;

    private TextView mTvTitle;

    /**
     * Paths to preselect, read only in the 131091 mode.
     */
    private List<String> imglist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the events posted by
        // SelectPhotoListPicActivity's handler reach this screen too.
        EventBus.getDefault().register(this);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_select_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        mApp.mPublishActList.add(this);
        instance = this;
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


    public void onEventMainThread(EventBusPic event) {
        if (titleRight != null) {
            titleRight.setText(getString(R.string.str_finish) + "(" + mApp.map.size() + "/8)");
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
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only what 2 is handled, so add and remove messages from the adapter are dropped here;
     * onEventMainThread reacts only to events posted by other senders.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
        QUEST_TYPE = getIntent().getIntExtra("questId", -1);
        titleLeft = (TextView) findViewById(R.id.tv_black);
        titleRight = (TextView) findViewById(R.id.tv_right_text);
        mGvPic = (GridView) findViewById(R.id.gv_pic);
        mTvPhotoList = (TextView) findViewById(R.id.tv_photo_list);
        mImPhotoGraph = (ImageView) findViewById(R.id.iv_photograph);
        rl_photograph = (RelativeLayout) findViewById(R.id.rl_photograph);
        // In the 131091 mode the camera row is removed from the layout (GONE).
        if (QUEST_TYPE == 131091) {
            rl_photograph.setVisibility(View.GONE);
        }
        mTvTitle = (TextView) findViewById(R.id.tv_title_pic);

        dataList = new ArrayList<>();
        mAdapter = new PhotoSelecterAdapter(this);
        mAdapter.setHandler(handler);
        mGvPic.setAdapter(mAdapter);
        mAdapter.setTextCallback(new PhotoSelecterAdapter.TextCallback() {
            public void onListen(int count) {
                titleRight.setText(getString(R.string.str_finish) + "(" + count + "/8)");
            }
        });
        helper = NewAlbumHelper.getHelper();
        helper.init(getApplicationContext());

        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        mTvPhotoList.setOnClickListener(this);
        mImPhotoGraph.setOnClickListener(this);
        mGvPic.setOnItemClickListener(this);
    }

    private void InitData() {
        mPhotoList = helper.getImagesBucketList(false);

        dataList.clear();
        mTvTitle.setText(R.string.str_all_pic);
        // Replaces the shared selection with a new empty HashMap and zeroes the count, dropping
        // picks from earlier visits; any holder of the old map object keeps its old contents.
        mApp.map = new HashMap<>();
        mApp.selectTotal = 0;
        if (mPhotoList != null && mPhotoList.size() != 0) {
            for (int i = 0; i < mPhotoList.size(); i++) {
                for (int j = 0; j < mPhotoList.get(i).imageList.size(); j++) {
                    // Items with a null or empty size are skipped, as are those at or below 10 *
                    // 1024 bytes: "10240" is dropped and "10241" is kept. A non-numeric size makes
                    // parseLong throw.
                    if (mPhotoList.get(i).imageList.get(j).size == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(mPhotoList.get(i).imageList.get(j).size)) {
                        continue;
                    }
                    if (Long.parseLong(mPhotoList.get(i).imageList.get(j).size) <= 10 * 1024) {
                        continue;
                    }
                    dataList.add(mPhotoList.get(i).imageList.get(j));
                }
            }
        }
        // Only kept items can be preselected. Each match is marked, put in the map and counted, so
        // a repeated path is counted twice: imglist [a, a] against one item a gives selectTotal 2
        // but map size 1.
        if (QUEST_TYPE == 131091) {
            imglist = getIntent().getStringArrayListExtra("imagelists");
            if (imglist != null && imglist.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    for (int j = 0; j < imglist.size(); j++) {
                        if (dataList.get(i).imagePath.equals(imglist.get(j))) {
                            dataList.get(i).isSelected = true;
                            mApp.map.put(imglist.get(j), imglist.get(j));
                            mApp.selectTotal += 1;
                        }
                    }
                }
            }
        }
        titleRight.setText(getString(R.string.str_finish) + "(" + mApp.map.size() + "/8)");
        mTvPhotoList.setVisibility(View.VISIBLE);
        // With no buckets the adapter receives no list, and the grid stays as the adapter starts.
        if (mPhotoList != null && mPhotoList.size() != 0) {
            FileComparator comparator = new FileComparator();
            // The system property is set for the whole process and stays set after this call.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(dataList, comparator);
            mAdapter.setListData(dataList);
        }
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
                // finish() only schedules the close, so the shared selection is still cleared
                // before leaving.
                finish();
                mApp.map.clear();
                mApp.selectTotal = 0;
                break;
            case R.id.tv_right_text:
                setOnChickRight();
                break;
            case R.id.iv_photograph:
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also clears the shared selection and count, then defers to super for the
        // return value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            mApp.map.clear();
            mApp.selectTotal = 0;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击相机按钮
     */
    private void takePhoto() {
        Intent takePictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File f = createImageFile();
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
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String imageFileName = "zm_" + timeStamp + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 点击相册按钮
     */
    public void startActivityToPhotoList() {
        Intent i = new Intent();
        i.putExtra("photoList", (Serializable) mPhotoList);
        // This screen also forwards bean to the album list.
        i.putExtra("bean", bean);
        i.setClass(this, PhotoListActivity.class);
        startActivity(i);
    }

    /* 点击完成按钮 */
    public void setOnChickRight() {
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
        if (NewBimp.selectedPaths.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("imagelists", (ArrayList<String>) NewBimp.selectedPaths);
            intent.putExtra("bean", bean);
            // In the 131091 mode the paths go back to the caller under result code 131091 and this
            // screen closes; otherwise PublishActivity is opened with request 1.
            if (QUEST_TYPE == 131091) {
                setResult(131091, intent);
                finish();
            } else {
                intent.setClass(this, PublishActivity.class);
                startActivityForResult(intent, 1);
            }
        } else {
            JGToast.showToast(getString(R.string.str_min_pic_send));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // selectTotal counts the shot here, before the map is copied into selectedPaths.
                if (resultCode == Activity.RESULT_OK) {
                    PictureUtil.galleryAddPic(this, mCurrentPhotoPath);
                    mApp.map.put(mCurrentPhotoPath, mCurrentPhotoPath);
                    mApp.selectTotal += 1;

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
                    // The counter is refreshed because, in the 131091 mode, the result is only set
                    // and this screen stays open.
                    titleRight.setText(getString(R.string.str_finish) + "(" + mApp.map.size() + "/8)");
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.putStringArrayListExtra("imagelists", (ArrayList<String>) NewBimp.selectedPaths);
                    if (QUEST_TYPE == 131091) {
                        setResult(131091, intent);
                    } else {
                        intent.setClass(this, PublishActivity.class);
                        startActivityForResult(intent, 1);
                    }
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
