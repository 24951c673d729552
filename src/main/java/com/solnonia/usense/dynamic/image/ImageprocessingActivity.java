/*
 * Lets the user pick one of several photos, passed as the "imagelists" extra, and edit it in an
 * ImageProcessFragment. initView starts AsyncUITask. Its doInBackground runs InitView, which finds
 * the grid and reads the list, and its onPostExecute runs InitData on the UI thread. InitData
 * fills the thumbnail grid and creates one fragment per photo, but adds only the first. Later
 * picks add a fragment the first time it is selected and after that only hide and show. mContent
 * tracks the visible fragment, and mFragmentList shares its indices with mList.
 */
package com.solnonia.usense.dynamic.image;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageprocessingActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener{
    private GridView mImgGvProcess;
    ImageListAdapter mAdapterList;
    private Fragment mContent;
    private List<ImageProcessFragment> mFragmentList;
    private List<String> mList;

    @Override
    public int setContentView() {
        return R.layout.activity_imgprocess;
    }

    @Override
    protected void initView() {
        super.initView();
        setViewGone();
        new AsyncUITask().execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapterList.setSelection(position);
        // The grid position picks both the fragment and the path, which relies on the two lists
        // having the same order.
        switchContent(mFragmentList.get(position),mAdapterList.getItem(position));
    }
    public void switchContent(Fragment to,String Path) {
        // Picking the photo already shown runs no transaction.
        if (mContent != to) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The first time a fragment is selected, it gets its path argument and is added with
            // the path as its tag. Later selections only show it. For example, picking 2 then 0
            // adds fragment 2 and hides 0, then hides 2 and shows 0.
            if (!to.isAdded()) {
                Bundle b=new Bundle();
                b.putString("photopath",Path);
                to.setArguments(b);
                transaction.hide(mContent).add(R.id.front_frameLayout, to, Path).commit();
            } else {
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
    }
    DisplayImageOptions options;
    public void InitView() {
        mImgGvProcess=(GridView) findViewById(R.id.img_gv_list);
        options = ImageLoaderUtils.getImageOptions();
        // The extra must be present. InitData later reads mList.get(0), so the list must also be
        // non-empty.
        mList=getIntent().getExtras().getStringArrayList("imagelists");
        for(int i=0;i<mList.size();i++){
            Log.e("--------","=========="+mList.toString());
        }
        mFragmentList=new ArrayList<>();
    }

    public void InitData(){
        mAdapterList=new ImageListAdapter(this);
        mImgGvProcess.setAdapter(mAdapterList);
        // A transparent selector leaves the adapter's own background as the only selection mark.
        mImgGvProcess.setSelector(new ColorDrawable(0));
        mImgGvProcess.setOnItemClickListener(this);
        mAdapterList.setListData(mList);
        // This dialog stays open until the first fragment's InitView closes it.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_progress));
            // Every fragment is created here, but only the first is added. The others wait for
            // their first selection.
            for(int i=0;i<mList.size();i++) {
                ImageProcessFragment f = new ImageProcessFragment();
                mFragmentList.add(f);
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Bundle b=new Bundle();
            // Arguments are set before the add so the fragment can read "photopath" when its view
            // is created.
            b.putString("photopath",mList.get(0));
            mFragmentList.get(0).setArguments(b);
            transaction.add(R.id.front_frameLayout, mFragmentList.get(0), mList.get(0)).commit();
            mContent=mFragmentList.get(0);
    }

    class AsyncUITask extends AsyncTask<String ,String ,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // InitView runs on the background thread here, ahead of InitData in onPostExecute.
            InitView();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            InitData();
        }
    }
}
