/*
 * Fetches and lists the activities returned by myActivityOver for the user held by the app, using
 * CAJoinAdapter in mode 1. onCreateView inflates the layout and InitView wires the list before it
 * sends the request. The fragment is its own HTTP callback: success fills the adapter, and the
 * other outcomes close the shared uploading dialog and show a toast. Tapping a row opens the
 * detail screen for that row's activity id.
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

public class CAFinishFragment extends BaseFragment implements HttpCallbackListener, AdapterView.OnItemClickListener{
    ListView mLvCaJoin;
    CAJoinAdapter mAdapter;
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so no parent is used to resolve the layout's root parameters;
        // the view is also kept in the view field.
        view = inflater.inflate(R.layout.fragment_cajoin,null);
        InitView(view);
        return view;
    }

    private void InitView(View view) {
        mLvCaJoin = (ListView) view.findViewById(R.id.lv_cajoin);
        // The adapter starts with no data. The final 1 and the request made are the only
        // differences from the join fragment.
        mAdapter = new CAJoinAdapter(getActivity(),null,1);
        mLvCaJoin.setAdapter(mAdapter);
        mLvCaJoin.setOnItemClickListener(this);


        Http http = new Http();
        // The request is sent after the adapter exists because success writes straight into
        // mAdapter. The cast requires the host activity to be a SimpleTitleActivity whose app has
        // a user set.
        http.myActivityOver(mAct,((SimpleTitleActivity) mAct).mApp.user.getId(),this);
    }

    @Override
    public void noNetwork() {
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
        // Unchecked cast: the payload must be a List of ClubMyActivityEntity, or a
        // ClassCastException is thrown here.
        List<ClubMyActivityEntity> mList = (List<ClubMyActivityEntity>) o;

        mAdapter.setListData(mList);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StartIntentUtils.startCAActivityDetails(mAct,mAdapter.getItem(position).getId());
    }
}
