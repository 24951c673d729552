/*
 * Follows the same flow as the finished-activities fragment, but sends the myActivityWaitJoin
 * request and uses adapter mode 0. The view is inflated, the list gets an empty CAJoinAdapter with
 * this fragment as click listener, and then the request is sent for the app user's id with this
 * fragment as callback. Each callback first closes the shared JGFloatingDialog.showUploading
 * dialog; success replaces the adapter data, and the error paths toast a message.
 */
package com.solnonia.usense.club.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.Adapter.CAJoinAdapter;
import com.solnonia.usense.data.bean.ClubMyActivityEntity;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.StartIntentUtils;

import java.util.List;

public class CAJoinFragment extends BaseFragment implements HttpCallbackListener, AdapterView.OnItemClickListener{
    ListView mLvCaJoin;
    CAJoinAdapter mAdapter;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cajoin,null);
        InitView(view);
        return view;
    }

    private void InitView(View view) {
        mLvCaJoin = (ListView) view.findViewById(R.id.lv_cajoin);
        // Mode 0 here against 1 in the finished list; the data arrives later through success.
        mAdapter = new CAJoinAdapter(getActivity(),null,0);
        mLvCaJoin.setAdapter(mAdapter);
        mLvCaJoin.setOnItemClickListener(this);


        Http http = new Http();
        http.myActivityWaitJoin(mAct,((SimpleTitleActivity) mAct).mApp.user.getId(),this);
    }

    @Override
    public void noNetwork() {
        // This callback brings no message, so the toast text comes from a string resource.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_no_net_work));

    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        // Unchecked cast; a payload of any other type throws ClassCastException before the adapter
        // is touched.
        List<ClubMyActivityEntity> mList = (List<ClubMyActivityEntity>) o;

        mAdapter.setListData(mList);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen receives the entity id from the adapter item, not the row position.
        StartIntentUtils.startCAActivityDetails(mAct,mAdapter.getItem(position).getId());
    }
}
