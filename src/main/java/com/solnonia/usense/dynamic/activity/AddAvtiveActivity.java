/*
 * Shows the activities fetched from the server so the user can pick one, then returns the choice
 * to the calling screen. initView opens a progress dialog and starts AsyncUITask. Its onPreExecute
 * creates the list and adapter, doInBackground starts the findActivies request, and onPostExecute
 * attaches the adapter to the list. The reply with code 18 fills the adapter, and every callback
 * closes the dialog. Tapping a row returns its id and name with result code 2 and finishes.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.AddActiveAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择活动页面
 *
 */
public class AddAvtiveActivity extends SimpleTitleActivity implements HttpCallbackListener, AdapterView.OnItemClickListener {

    private ListView lvActive;
    private AddActiveAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_add_active;
    }

    @Override
    protected void initView() {
        super.initView();
        //异步初始化界面
        JGFloatingDialog.showUploading.show(getString(R.string.str_getactivity_leater));
        new AsyncUITask().execute();
    }

    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list and adapter must exist before the request reply can call setData.
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            //http获得活动

            Http http = new Http();
            // This activity serves both as context and as the callback. The reply is routed
            // through success with code 18.
            http.findActivies(AddAvtiveActivity.this, AddAvtiveActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Attaches the adapter once InitView has created it in onPreExecute.
            InitData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The map value is cast to double, so it must be a Double. Any other boxed type throws
        // ClassCastException.
        intent.putExtra("id", (double) mAdapter.getItem(position).get("id"));//活动Id
        intent.putExtra("name", (String) mAdapter.getItem(position).get("name"));//活动名
        // The caller receives result code 2 with the extras "id" and "name".
        setResult(2, intent);
        finish();
    }


    private void InitView() {
        lvActive = (ListView) findViewById(R.id.lv_acitivty);
        mAdapter = new AddActiveAdapter(this);
        lvActive.setOnItemClickListener(this);
    }

    public void InitData() {
        setTitle(getString(R.string.str_add_activity));
        lvActive.setAdapter(mAdapter);
    }

    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.str_nonetwork));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String s) {
        JGToast.showToast(getString(R.string.error_unknow));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int i, String s)  {
        // The server's message text is shown as it is.
        JGToast.showToast(s);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int i, Object o)  {
        JGFloatingDialog.showUploading.close();
        switch (i) {
            case 18://活动列表
                setData(o);
                break;
            default:
                break;
        }
    }

    //服务器获得的数据
    private void setData(Object o) {
        // The cast is unchecked. Each map must carry "id" and "name" for onItemClick to read.
        ArrayList<Map<String, Object>> activeDatas = (ArrayList<Map<String, Object>>) o;
        mAdapter.setListData(activeDatas);
    }


}
