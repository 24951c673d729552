/*
 * Shows the signed-in user's system notices and opens a matching screen when one is tapped.
 * Opening the screen shows a loading dialog and requests the first page of notices. The reply
 * arrives in success with id 54, which attaches the adapter, fills it, and posts an EventBusUnMsg.
 * Each callback closes the dialog, and on failure the list is left without an adapter.
 */
package com.solnonia.usense.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.SystemMsg;
import com.solnonia.usense.dynamic.activity.ActiveActivity;
import com.solnonia.usense.dynamic.activity.NoticeDetailsActivity;
import com.solnonia.usense.dynamic.adapter.MessageNoticeAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.wabview.WabViewActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageNoticeActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener, HttpCallbackListener
{


    ListView mLvNotice;

    MessageNoticeAdapter mAdapter;




    @Override
    public int setContentView()
    {
        return R.layout.activity_massage_notice;
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The dialog stays up until one of the four callbacks below closes it.
        JGFloatingDialog.showUploading.show(getString(R.string.str_in_course_of_get_data));
        setTitle(getString(R.string.str_massage_notice));

        mLvNotice = (ListView) findViewById(R.id.lv_notice);
        // The adapter is attached to the list only when the reply arrives.
        mAdapter = new MessageNoticeAdapter(this);
        mLvNotice.setOnItemClickListener(this);

        Http http = new Http();
        // Requests page 0 of notices for the signed-in user; the reply comes back through success
        // with id 54.
        http.SyStemMsg(this,0,mApp.user.getId(),this);






    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent();
        // The notice type picks the screen. Type 21 opens ActiveActivity for the notice's
        // sourceId. Types 22, 23 and 24 open NoticeDetailsActivity with the friendly time and a
        // fixed string for each type. Type 4 opens WabViewActivity with the userId and url. Any
        // other type starts nothing.
        switch (mAdapter.getItem(position).getType())
        {
            case 21:
                intent.putExtra("id", mAdapter.getItem(position).getSourceId());

                intent.setClass(this, ActiveActivity.class);
                startActivity(intent);
                break;
            case 22:
                intent.putExtra("time", mAdapter.getItem(position).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_report_result));

                intent.setClass(this, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 23:
                intent.putExtra("time", mAdapter.getItem(position).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_delete_result));

                intent.setClass(this, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 24:
                intent.putExtra("time", mAdapter.getItem(position).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_toreply));

                intent.setClass(this, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent.putExtra("id",mAdapter.getItem(position).getUserId());
                intent.putExtra("url", mAdapter.getItem(position).getUrl());
                intent.setClass(this, WabViewActivity.class);
                startActivity(intent);
                break;

        }
    }


    @Override
    public void noNetwork()
    {
        // Failures only close the dialog; no adapter is attached and no retry is made.
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg)
    {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg)
    {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object result)
    {
        JGFloatingDialog.showUploading.close();
        switch (id)
        {
            case 54:
                // Attached before parsing, so the list gets the adapter even when the JSON fails.
                mLvNotice.setAdapter(mAdapter);

                JSONObject json = (JSONObject) result;
                try
                {
                    List<SystemMsg> mList = new Gson().fromJson(json.getString("list"), new TypeToken<List<SystemMsg>>()
                    {
                    }.getType());
                    mAdapter.setListData(mList);

                    // Posted on the default EventBus with the value 0, only after the adapter
                    // holds the new list; a parse error skips it.
                    EventBus.getDefault().post(new EventBusUnMsg(0));
                    // Logs each notice at error level; an empty list logs nothing.
                    for (int i = 0; i < mList.size(); i++)
                    {

                        Log.e("wsr", mList.get(i).toString());
                    }


                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                break;
        }

    }
}
