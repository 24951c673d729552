/*
 * Composes and publishes a post made of text, tags, an optional topic and up to eight photos.
 * initView registers a location listener and runs AsyncUITask, which builds the views in InitView
 * before InitData fills them from the intent and app state. Tapping publish starts location; the
 * first usable fix fills the address fields and calls UpLoadImg, which uploads each photo and,
 * once all have succeeded, calls AddRelease to send the post. The reply arrives in the
 * HttpCallbackListener methods, and success posts refresh events and calls cleanPublishActivity.
 * In mList, delete type 0 is a photo, a long press toggles it to 1, and type 2 is the trailing
 * add-photo entry.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.ParamsPublish;
import com.solnonia.usense.dynamic.adapter.MyListPhotoAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EvenbusRefreshMineDynamic;
import com.solnonia.usense.mode.bean.EventBusPic;
import com.solnonia.usense.mode.bean.EventBusType;
import com.solnonia.usense.mode.bean.NewPicPhotoModel;
import com.solnonia.usense.mode.bean.PublicBean;
import com.solnonia.usense.service.LocationService;
import com.solnonia.usense.utils.AddReleaseUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.tag.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends SimpleTitleActivity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, HttpCallbackListener {
    TextView titleLeft, titleRight;
    EditText etPublishContent;
    FlowLayout mFlLayoutTags;
    public GridView myListView;
    MyListPhotoAdapter mAdapter;
    /**
     * Grid entries in display order. InitData appends the add-photo entry (type 2, path "1") last
     * when fewer than 8 photos came in.
     */
    List<NewPicPhotoModel> mList;
    /**
     * Selected tags. Publishing is refused while this is empty, and the whole list is replaced by
     * the incoming bean or by the tag picker's result.
     */
    List<String> mListTag;
    RelativeLayout rlAddTag, rlAddActivity;
    TextView mTvTags, mTvActivitys;
    List<String> list;
    /**
     * Topic id sent as activityIds. It stays empty unless app state, the incoming bean or the
     * topic picker sets it.
     */
    public String id = "";
    Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0: arg1 is the photo row to delete. The path is read from the row before
                // it is removed: the path is dropped from mApp.map, the selection count falls by
                // one, and an EventBusPic with that path and 1 is posted.
                case 0:
                    int position = msg.arg1;
                    mApp.selectTotal--;
                    mApp.map.remove(mList.get(position).getmPhotopath());
                    EventBus.getDefault().post(new EventBusPic(mList.get(position).getmPhotopath(), 1));
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                    break;
                // Message 1 appends the model in msg.obj without telling the adapter to redraw.
                case 1:
                    mList.add((NewPicPhotoModel) msg.obj);
                    break;
            }
        }
    };


    /**
     * Address parts come from the first usable fix and are sent by AddRelease. Content gets the
     * bean's text in InitData and the country in the location callback, but AddRelease sends the
     * edit-text value instead.
     */
    private String Content = "", Province = "", City = "", Area = "", mLocation = "";
    /**
     * Set on the first usable fix after a publish tap, so that later callbacks never start a second
     * upload.
     */
    private boolean locationsuccess = false;
    private LocationService locationService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_publish;
    }


    @Override
    protected void initView() {
        super.initView();
        // This screen joins mPublishActList here and leaves it in onDestroy.
        mApp.mPublishActList.add(this);
        // -----------location config ------------
        locationService = ((MyApplication) getApplication()).locationService;
        // The listener is registered now, but no fix arrives until the publish tap calls start.
        locationService.registerListener(mListener);
        //根据 from 参数选择百度定位模式
        int type = getIntent().getIntExtra("from", 0);
        // "from" 0, which is also the default, uses the default client option and 1 uses
        // getOption(). Any other value leaves the service's option unchanged.
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        new AsyncUITask().execute();
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server errors are ignored, and the listener keeps waiting for another
            // callback.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                if (locationsuccess == false) {
                    // mLocation falls back to the no-location text. Address fields are copied only
                    // when the fix has a non-empty street; otherwise Province, City and Area keep
                    // their earlier values, which are empty at first.
                    mLocation = getResources().getString(R.string.str_no_location);
                    if (location.getStreet() != null && !TextUtils.isEmpty(location.getStreet())) {
                        Content = location.getCountry();
                        Province = location.getProvince();
                        City = location.getCity();
                        Area = location.getDistrict();
                        mLocation = location.getStreet();
                    }
                    // The upload starts before the flag is set. Stopping the service and
                    // unregistering afterwards end any further fixes for this attempt.
                    UpLoadImg();
                    locationsuccess = true;
                    locationService.stop(); // 停止定位
                    locationService.unregisterListener(mListener); // 注销掉监听
                }
            }
        }
    };

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press toggles a photo between types 0 and 1. The add-photo entry (type 2) matches
        // neither case and is left alone.
        switch (mAdapter.getItem(position).getmDeleteType()) {
            case 0:
                mAdapter.getItem(position).setmDeleteType(1);
                mAdapter.notifyDataSetChanged();
                break;
            case 1:
                mAdapter.getItem(position).setmDeleteType(0);
                mAdapter.notifyDataSetChanged();
                break;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add-photo entry reacts. The current text, tags, topic id and name go back as a
        // PublicBean with result code 1, and this screen closes.
        if (mAdapter.getItem(position).getmDeleteType() == 2) {

            String Content = etPublishContent.getText().toString();
            Intent intent = new Intent();
            PublicBean bean = new PublicBean(Content, mListTag, this.id, Name);
            intent.putExtra("bean", bean);
            setResult(1, intent);
            finish();
        }
    }


    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_mowork));
    }

    @Override
    public void unknownError(String s) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(s);

    }

    @Override
    public void failure(int i, String s) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(s);
    }

    @Override
    public void success(int i, Object o) {
        // The post went through: the dialog closes, three EventBus events are posted and the
        // publish-related screens are closed.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_send_success));
        //发布成功
        EventBus.getDefault().post(new EventBusType(1));
        EventBus.getDefault().post(new EventBusMineDatas(3));
        EventBus.getDefault().post(new EvenbusRefreshMineDynamic());
        //统计发布成功
        StatisticsEvent.SuccessfulReleaseDynamic(this);
        //关闭发布相关页面
        mApp.cleanPublishActivity();
    }

    private void InitView() {
        titleLeft = (TextView) findViewById(R.id.tv_black);
        titleRight = (TextView) findViewById(R.id.tv_publish);
        etPublishContent = (EditText) findViewById(R.id.et_publish_content);
        rlAddTag = (RelativeLayout) findViewById(R.id.rl_publish_addtag);
        rlAddActivity = (RelativeLayout) findViewById(R.id.rl_publish_addactivity);
        myListView = (GridView) findViewById(R.id.publish_mlv);
        mFlLayoutTags = (FlowLayout) findViewById(R.id.fl_layout_tags);
        mTvTags = (TextView) findViewById(R.id.tv_addtags);
        mTvActivitys = (TextView) findViewById(R.id.tv_addactivitys);
        myListView.setOnItemClickListener(this);
        myListView.setOnItemLongClickListener(this);
        mList = new ArrayList<>();
        mListTag = new ArrayList<>();
        mAdapter = new MyListPhotoAdapter(this);
        mAdapter.setHandler(handler);
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        rlAddTag.setOnClickListener(this);
        rlAddActivity.setOnClickListener(this);
    }

    String Name = "";

    private void InitData() {

        PublicBean bean = (PublicBean) getIntent().getExtras().getSerializable("bean");


        // A topic held in app state is applied first. A bean passed in the intent then overrides
        // id and Name, because it is applied after.
        if (!TextUtils.isEmpty(mApp.mActiveId)) {
            id = mApp.mActiveId;
            Name = mApp.mActiveName;
            mTvActivitys.setTextColor(getResources().getColor(R.color.color_body_theme));
            mTvActivitys.setText("#" + Name + "#");
        }

        if (bean != null) {
            id = bean.getId();
            mListTag = bean.getTags();
            Name = bean.getActivel();
            Content = bean.getContent();
            etPublishContent.setText(Content);
            setTags(mListTag);
            // The label shows the tag count between two string resources, for example 2 for two
            // tags.
            mTvTags.setText(getString(R.string.str_your_select_num) + mListTag.size() + getString(R.string.str_num_tab));
            mTvActivitys.setTextColor(getResources().getColor(R.color.color_body_theme));
            mTvActivitys.setText("#" + Name + "#");
        }


        myListView.setAdapter(mAdapter);
        // Each image path becomes a type-0 entry, and the add-photo entry is added only below 8
        // photos. For example, 3 photos give 4 grid cells and 8 photos give 8.
        list = getIntent().getStringArrayListExtra("imagelists");
        for (int i = 0; i < list.size(); i++) {
            NewPicPhotoModel m = new NewPicPhotoModel();
            m.setmPhotopath(list.get(i));
            m.setmDeleteType(0);
            mList.add(m);
        }
        if (list.size() < 8) {
            NewPicPhotoModel m = new NewPicPhotoModel();
            m.setmPhotopath("1");
            m.setmDeleteType(2);
            mList.add(m);
        }

        mAdapter.setListData(mList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_black:
                finish();
                break;
            case R.id.tv_publish:
                // Publishing needs at least one tag. Without one, only a toast is shown and
                // neither location nor upload starts.
                if (mListTag.isEmpty()) {
                    JGToast.showToast(getString(R.string.str_min_tab));
                } else {
                    JGFloatingDialog.showUploading.show(getString(R.string.str_senddy_now));
                    //统计发布按钮
                    StatisticsEvent.clickDynamicRelease(this);
                    // A failed earlier try left the flag set and the listener off, so both are
                    // reset for this one.
                    locationsuccess = false;
                    locationService.registerListener(mListener);
                    locationService.start();
                }
                break;
            case R.id.rl_publish_addtag:
                //统计添加标签按钮
                StatisticsEvent.clickDynamicaAddWords(this);
                Intent intent = new Intent();
                intent.setClass(PublishActivity.this, AddTagActivity.class);
                startActivityForResult(intent, AddReleaseUtils.REQUEST_ADD_TAG);
                break;
            case R.id.rl_publish_addactivity:
                //统计添加话题按钮
                StatisticsEvent.clickDynamicaAddActivity(PublishActivity.this);
                Intent intent2 = new Intent();
                intent2.setClass(PublishActivity.this, AddAvtiveActivity.class);
                startActivityForResult(intent2, AddReleaseUtils.REQUEST_ADD_ACTIVITY);
                break;
        }
    }

    public void UpLoadImg() {
        final List<String> list = new ArrayList<>();
        final List<String> mListPath = new ArrayList<>();
        final int[] indexnum = {0};
        // The add-photo entry is skipped, so only real photo paths are uploaded.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getmDeleteType() != 2) {
                list.add(mList.get(i).getmPhotopath());
            }
        }
        // With every photo deleted there is nothing to upload, so the text is posted at once.
        if (list.isEmpty()) {
            AddRelease(mListPath);
        }
        for (int i = 0; i < list.size(); i++) {
            // Each file name combines the current time with the photo's index, such as
            // "1-<millis>-2.png" for the third photo, so files started in the same millisecond
            // still get distinct names.
            Upload.uploadFile(list.get(i), "1-" + System.currentTimeMillis() + "-" + i + ".png", new SaveCallback() {
                @Override
                public void onSuccess(String s) {
                    // URLs are appended in the order uploads finish. The counter, shared through a
                    // one-element array, reaches list.size() only after every upload succeeds;
                    // with 3 photos, the third success sends the post.
                    mListPath.add(Http.URL_IMG + s);
                    indexnum[0]++;
                    if (indexnum[0] == list.size()) {
                        AddRelease(mListPath);
                    }
                }

                @Override
                public void onProgress(String s, int i, int i1) {
                }

                @Override
                public void onFailure(String s, OSSException e) {
                    // On any failed upload, the user sees a toast, the dialog closes and the
                    // counter goes back to 0.
                    e.printStackTrace();
                    JGToast.showToast(getResources().getString(R.string.send_img_fail));
                    JGFloatingDialog.showUploading.close();
                    indexnum[0] = 0;
                }
            });
        }
    }

    public void AddRelease(List<String> mListPath) {
        // The request carries the tags, topic id, address fields and user id; the user id goes in
        // twice, as the string userId and as clientId.
        ParamsPublish publish = new ParamsPublish();
        publish.setTags(AddReleaseUtils.getSubString(mListTag));
        publish.setArea(Area);
        publish.setSysLanguage("");
        publish.setLocation(mLocation);
        publish.setUserId(String.valueOf(mApp.user.getId()));
        publish.setProvince(Province);
        publish.setActivityIds(id);
        publish.setClientId(mApp.user.getId());
        publish.setCity(City);
        publish.setContent(Content);
        publish.setVideoUrl("");
        // The trimmed edit-text value replaces the content set above, and an all-blank entry is
        // sent as an empty string.
        String content = etPublishContent.getText().toString().trim();
        if (content.isEmpty()) {
            content = "";
        }
        publish.setContent(content);
        // Commas in the string from getSubString become "/-/", so "a,b" is sent as "a/-/b".
        publish.setImages(AddReleaseUtils.getSubString(mListPath).replaceAll(",", "/-/"));
        Http http = new Http();
        // The reply comes back through this activity's success, failure, unknownError or
        // noNetwork.
        http.publish(this, publish, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case AddReleaseUtils.REQUEST_ADD_TAG:
                if (data != null) {
                    // The picker's list replaces the tags. The flow layout is cleared first
                    // because setTags only appends views.
                    mListTag = data.getStringArrayListExtra("taglist");
                    mTvTags.setText(getString(R.string.str_your_select_num) + mListTag.size() + getString(R.string.str_num_tab));
                    mFlLayoutTags.removeAllViews();
                    setTags(mListTag);
                }
                break;
            case AddReleaseUtils.REQUEST_ADD_ACTIVITY:
                if (data != null) {
                    // The topic id arrives as a double. Its text form is cut at the dot, so 12.0
                    // becomes "12.0" and then "12".
                    double d = data.getExtras().getDouble("id");
                    String name = data.getExtras().getString("name");
                    id = String.valueOf(d);
                    Name = name;
                    id = id.substring(0, id.indexOf("."));
                    mTvActivitys.setTextColor(getResources().getColor(R.color.color_body_theme));
                    mTvActivitys.setText("#" + name + "#");
                }
                break;
        }
    }


    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // InitView runs in onPreExecute and InitData in onPostExecute, so the views, mList and
            // adapter exist before InitData fills them. doInBackground does no work.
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

    public void setTags(List<String> mListTags) {
        // Each tag is inflated as a row with its icon hidden and its text stored as the view's
        // tag. Existing views are not removed here.
        mFlLayoutTags.setPadding(40, 10, 10, 40);
        for (int i = 0; i < mListTags.size(); i++) {
            LinearLayout addView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tag_title, null);
            TextView textView = (TextView) addView.findViewById(R.id.item_tv_tag);
            ImageView imageView = (ImageView) addView.findViewById(R.id.item_img_tag);
            imageView.setVisibility(View.GONE);
            addView.setTag(mListTags.get(i));
            textView.setText(mListTags.get(i));
            mFlLayoutTags.addView(addView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // -----------location config ------------
        locationService.unregisterListener(mListener); //注销掉监听
        mApp.mPublishActList.remove(this);
    }
}
