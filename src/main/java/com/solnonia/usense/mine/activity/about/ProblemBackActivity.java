/*
 * Collects a feedback submission made of a problem type picked from a popup list, a description, a
 * contact field and up to eight photos, then uploads the photos and posts the question. initView
 * starts AsyncUITask: its onPreExecute binds the views, doInBackground requests the type list, and
 * onPostExecute builds the photo grid. newList holds the grid rows shared with MyListPhotoAdapter,
 * with a trailing row of delete type 2 acting as the add-photo tile. Sending validates the input,
 * then UpLoadImg uploads each photo, and AddQuestion submits only once every upload callback has
 * reported; success code 47 closes the screen.
 */
package com.solnonia.usense.mine.activity.about;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.ParamsAddQuestion;
import com.solnonia.usense.dynamic.activity.SelectPicActivity;
import com.solnonia.usense.dynamic.adapter.MyListPhotoAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EventBusPic;
import com.solnonia.usense.mode.bean.NewPicPhotoModel;
import com.solnonia.usense.utils.AddReleaseUtils;
import com.solnonia.usense.utils.MyPopupWindowUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能模块：意见反馈
 */
public class ProblemBackActivity extends SimpleTitleActivity implements HttpCallbackListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private RelativeLayout rlProblemType;
    private TextView tvTypeText;
    private EditText etProblemDescription;
    private GridView gvProblemPic;
    MyListPhotoAdapter mImgAdapter;
    private List<NewPicPhotoModel> newList;
    private ArrayList<String> imglist;
    /**
     * -1 means no type chosen yet, and onClick refuses to send while it stays -1; it is a double
     * because the ids in problemDatas are cast to double.
     */
    private double selectProblem = -1;
    /**
     * Each map carries a "name" shown in tvTypeText and an "id" used as the type; the field stays
     * null until success receives code 48.
     */
    private ArrayList<Map<String, Object>> problemDatas;
    private EditText phone_or_emeil;


    /**
     * Receives messages from the adapter: what 1 appends a model, and what 0 removes the photo at
     * arg1 from newList and imglist together. That relies on both lists sharing indices, which
     * holds because InitData adds photo rows in imglist order before the add tile.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    newList.add((NewPicPhotoModel) msg.obj);
                    break;
                case 0:
                    int position = msg.arg1;
                    mApp.selectTotal--;
                    mApp.map.remove(newList.get(position).getmPhotopath());
                    EventBus.getDefault().post(new EventBusPic(newList.get(position).getmPhotopath(), 1));
                    newList.remove(position);
                    imglist.remove(position);
                    mImgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int setContentView() {
        return R.layout.activity_setting_problem_back;
    }


    @Override
    protected void initView() {
        super.initView();
        // onPreExecute runs on the calling thread, so InitView has bound every view before the
        // background request starts.
        new AsyncUITask().execute();
    }

    private void InitView() {
        setTitle(getResources().getString(R.string.setting_problem_back));
        tvRitht.setText(getResources().getString(R.string.str_send));
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setOnClickListener(this);
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
        rlProblemType = (RelativeLayout) findViewById(R.id.rl_problem_type);
        tvTypeText = (TextView) findViewById(R.id.tv_problem_text);
        etProblemDescription = (EditText) findViewById(R.id.et_problem_description);
        phone_or_emeil = (EditText) findViewById(R.id.et_phone_or_emeil);
        gvProblemPic = (GridView) findViewById(R.id.gv_problem_pic);
        newList = new ArrayList<>();
        mImgAdapter = new MyListPhotoAdapter(this);
        mImgAdapter.setHandler(handler);
        gvProblemPic.setAdapter(mImgAdapter);
        // This is null when the intent has no "imagelists" extra; InitData then replaces it with
        // an empty list.
        imglist = this.getIntent().getStringArrayListExtra("imagelists");
        SetOnListener();
    }

    //监听
    private void SetOnListener() {
        rlProblemType.setOnClickListener(this);
        gvProblemPic.setOnItemClickListener(this);
        gvProblemPic.setOnItemLongClickListener(this);
    }


    private void InitData() {
        // Rebuilds every row from imglist; for example, 3 paths give 3 rows of type 0 plus the add
        // tile, 4 rows in all.
        newList.clear();
        if (imglist == null) {
            imglist = new ArrayList<>();
        }
        for (int i = 0; i < imglist.size(); i++) {
            NewPicPhotoModel m = new NewPicPhotoModel();
            m.setmPhotopath(imglist.get(i));
            m.setmDeleteType(0);
            newList.add(m);
        }
        // The add tile appears only below eight photos, so with 8 paths the grid holds exactly 8
        // rows and no tile.
        if (imglist.size() < 8) {
            NewPicPhotoModel m = new NewPicPhotoModel();
            m.setmPhotopath("1");
            m.setmDeleteType(2);
            newList.add(m);
        }
        mImgAdapter.setListData(newList);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_problem_type:
                MyPopupWindowUtil.getInstences().shouProblemListType(v, ProblemBackActivity.this, problemDatas, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (problemDatas != null && problemDatas.size() > 0) {
                            tvTypeText.setText((String) problemDatas.get(position).get("name"));
                            // The cast assumes the parsed id is a Double; an Integer value would
                            // throw here.
                            selectProblem = (double) (problemDatas.get(position).get("id"));
                        }
                        MyPopupWindowUtil.getInstences().dismissPopupWindow();
                    }
                });
                break;

            case R.id.tv_right:
                // Checks run in order (description, then type, then photos), and only the first
                // failing one shows a toast.
                if (TextUtils.isEmpty(etProblemDescription.getText())) {
                    JGToast.showToast(getString(R.string.mine_problem_no_null));
                } else if (selectProblem == -1) {
                    JGToast.showToast(getString(R.string.mine_problem_types));
                } else if (mImgAdapter.getmListData().size() <= 1) {
                    JGToast.showToast(getString(R.string.str_mine_proble_back_text));
                } else {
                    UpLoadImg();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void noNetwork() {
        // Every callback closes the uploading dialog opened in UpLoadImg.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_no_net_work));
    }

    @Override
    public void unknownError(String message) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(message);
    }

    @Override
    public void failure(int code, String message) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(message);
    }

    @Override
    public void success(int code, Object obj) {
        JGFloatingDialog.showUploading.close();
        switch (code) {
            // Code 47 is the submission result, which clears the publish screens and finishes;
            // code 48 carries the type list.
            case 47:
                JGToast.showToast(getString(R.string.str_comment_your_problem));
                mApp.cleanPublishActivity();
                this.finish();
                break;

            case 48:
                problemDatas = (ArrayList<Map<String, Object>>) obj;
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the add tile opens the picker, and it passes the current imglist along with request
        // code 131091.
        if (mImgAdapter.getItem(position).getmDeleteType() == 2) {
            Intent intent = new Intent(ProblemBackActivity.this, SelectPicActivity.class);
            intent.putExtra("questId", 131091);
            intent.putStringArrayListExtra("imagelists", imglist);
            startActivityForResult(intent, 131091);
        }
    }

    /**
     * 跳转到选择照片
     */
    public void getBackSelectPic() {
        // Unlike onItemClick, this sends no current list to the picker.
        Intent ints = new Intent(this, SelectPicActivity.class);
        ints.putExtra("questId", 131091);
        startActivityForResult(ints, 131091);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 131091) {
            Log.e("wsr", "imagelists");
            if (data != null) {
                // The returned list replaces imglist; if the extra is absent it becomes null,
                // which InitData turns into an empty list.
                imglist.clear();
                imglist = data.getStringArrayListExtra("imagelists");
                InitData();
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long press toggles a photo row between delete types 0 and 1; the add tile (type 2) is
        // left unchanged.
        switch (mImgAdapter.getItem(position).getmDeleteType()) {
            case 0:
                mImgAdapter.getItem(position).setmDeleteType(1);
                mImgAdapter.notifyDataSetChanged();
                break;
            case 1:
                mImgAdapter.getItem(position).setmDeleteType(0);
                mImgAdapter.notifyDataSetChanged();
                break;
            case 2:
                break;

            default:
                break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    public void UpLoadImg() {
        JGFloatingDialog.showUploading.show();
        final List<String> list = new ArrayList<>();
        final List<String> mListPath = new ArrayList<>();
        // A one-element array lets the anonymous callbacks share and increment a counter that a
        // captured local could not change.
        final int[] indexnum = {0};
        for (int i = 0; i < mImgAdapter.getmListData().size(); i++) {
            if (mImgAdapter.getmListData().get(i).getmDeleteType() != 2) {
                list.add(mImgAdapter.getmListData().get(i).getmPhotopath());
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Each name combines the current time and the index; for example, the third photo
            // becomes "1-<millis>-2.png".
            Upload.uploadFile(list.get(i), "1-" + System.currentTimeMillis() + "-" + i + ".png",
                    new SaveCallback() {
                        public void onSuccess(String s) {
                            // URLs are appended in completion order, which may differ from the
                            // order of the photos in list.
                            mListPath.add(Http.URL_IMG + s);
                            Log.e("---", "============" + list.size() + "-----------" + indexnum[0]);
                            indexnum[0]++;
                            // The counter reaches list.size exactly once, after the last callback
                            // of either kind, so AddQuestion runs once.
                            if (indexnum[0] == list.size()) {
                                AddQuestion(mListPath);
                            }
                        }

                        public void onProgress(String s, int currentSize,
                                               int totalSize) {
                            Log.e("====", "=========s===" + currentSize + "=====" + totalSize);
                        }

                        public void onFailure(String s, OSSException e) {
                            // A failed upload adds an empty entry so the count still reaches
                            // list.size; the failure toast shows only when the last callback is a
                            // failure.
                            mListPath.add("");
                            indexnum[0]++;
                            if (indexnum[0] == list.size()) {
                                JGToast.showToast(getString(R.string.str_upload_images_failed));
                                AddQuestion(mListPath);
                            }
                        }
                    });
        }
    }


    /**
     * 添加问题
     */
    private void AddQuestion(List<String> mListPath) {
        Http http = new Http();
        ParamsAddQuestion paramsAddQuestion = new ParamsAddQuestion();
        paramsAddQuestion.setClientId(mApp.user.getId());
        // Narrows the double id taken from the type list back to the int the request expects.
        paramsAddQuestion.setQuestionTypeId((int) selectProblem);
        paramsAddQuestion.setQuestion(etProblemDescription.getText().toString().trim());
        paramsAddQuestion.setContact(phone_or_emeil.getText().toString().trim());
        // Every comma in the string built from mListPath is replaced with "/-/" before it is sent.
        paramsAddQuestion.setImages(AddReleaseUtils.getSubString(mListPath).replaceAll(",", "/-/"));
        http.addQuestion(ProblemBackActivity.this, paramsAddQuestion, this);
    }

    /**
     * 异步加载操作
     */
    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the shared selection map before the views are bound, so no earlier picks
            // carry over.
            if (mApp.map != null) {
                mApp.map.clear();
            }
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            Http http = new Http();
            // The request is started from the worker thread, and its result returns through the
            // HttpCallbackListener methods.
            http.findAllQuestion(ProblemBackActivity.this, ProblemBackActivity.this);

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the request call returns, building the grid from
            // whatever imglist the intent supplied.
            InitData();
            super.onPostExecute(result);
        }

    }
}
