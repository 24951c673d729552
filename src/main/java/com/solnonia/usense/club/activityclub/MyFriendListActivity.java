/*
 * Loads the current user's friend list, shows it with one checkbox per row, and sends the checked
 * friends' ids as an invitation to the club whose id came in the starting intent. InitData reads
 * the club id and requests the list, and the reply reaches success with id 103, which fills the
 * adapter and resets every row to unchecked. Row taps and the select-all row both write into the
 * static isSelected map, keyed by list position, which getView reads to draw each checkbox. The
 * right title text collects the checked positions and sends the invitation, and success with id
 * 114 closes the screen.
 */
package com.solnonia.usense.club.activityclub;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FriendListEntity;
import com.solnonia.usense.dynamic.adapter.BAdapter;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.AddReleaseUtils;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFriendListActivity extends SimpleTitleActivity implements AdapterView.OnItemClickListener, HttpCallbackListener {

    @Override
    public int setContentView() {
        return R.layout.activity_myfriend;
    }

    ListView mListMyFriend;
    CheckBox mCbMyFriend;
    LinearLayout mLLMyFriend;
    FriendAdapter mAdapter;

    /**
     * Replaced by the reply list on success, so setCbState's loop bound matches the adapter's row
     * count.
     */
    List<FriendListEntity> mDataList;

    /**
     * Read from the "CLUB_ID" intent extra in InitData and sent with the invitation request.
     */
    private int mClubId;

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_myfriend_list));
        setTvRight(getResources().getString(R.string.str_sure));
        mDataList = new ArrayList<>();
        mAdapter = new FriendAdapter(this);
        mListMyFriend = (ListView) findViewById(R.id.list_myfriend);
        mCbMyFriend = (CheckBox) findViewById(R.id.cb_myfriend);
        mLLMyFriend = (LinearLayout) findViewById(R.id.ll_myfriend);
        mDataList = new ArrayList<>();
        mListMyFriend.setAdapter(mAdapter);
        mListMyFriend.setOnItemClickListener(this);
        // Taps on this row reach onClick through this activity and toggle select-all.
        mLLMyFriend.setOnClickListener(this);

        InitData();
    }

    private void InitData() {
        // getExtras() returns null when the intent carries no extras, which would throw here, and
        // a missing "CLUB_ID" key yields 0.
        mClubId = getIntent().getExtras().getInt("CLUB_ID");
        JGFloatingDialog.showUploading.show();
        // The reply comes back through this activity's HttpCallbackListener methods, and success
        // treats id 103 as the friend list.
        http.friendList(this, mApp.user.getId(), this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_myfriend:
                setCbState();
                break;
            case R.id.tv_right:
                List<String> m = new ArrayList<String>();
                // Map keys 0..n-1 match adapter positions because setListData filled them. For
                // example, with three friends and positions 0 and 2 checked, m gets the ids of
                // items 0 and 2.
                for (int i = 0; i < FriendAdapter.isSelected.size(); i++) {
                    if (FriendAdapter.isSelected.get(i)) {
                        m.add(mAdapter.getItem(i).getId() + "");
                    }
                }
                // An empty selection only shows a toast, and no request is sent.
                if (m == null || m.size() == 0) {
                    JGToast.showToast(getString(R.string.str_friends_no_choose));
                } else {
                    JGFloatingDialog.showUploading.show(getString(R.string.str_invitation_ing));
                    // The collected id list is turned into the single userids string passed to
                    // inviteFriends.
                    String userids = AddReleaseUtils.getSubString(m);
                    http.inviteFriends(this, mApp.user.getId(), mClubId, userids, this);
                }
                break;
        }
    }

    public void setCbState() {
        // The header checkbox flips first, and its new state is then copied to every position, so
        // all rows follow it. Single row taps never update the header.
        mCbMyFriend.setChecked(!mCbMyFriend.isChecked());
        if (mCbMyFriend.isChecked()) {
            for (int i = 0; i < mDataList.size(); i++) {
                FriendAdapter.isSelected.put(i, true);
            }
        } else {
            for (int i = 0; i < mDataList.size(); i++) {
                FriendAdapter.isSelected.put(i, false);
            }
        }
        // Redraws the rows so getView re-reads the map.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the ViewHolder stored in getView. Toggling the box and then saving its new
        // state keeps the map and the visible checkbox in step without a redraw.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.cb.toggle();
        FriendAdapter.isSelected.put(position, holder.cb.isChecked());
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_no_net_work));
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
    public void success(final int id, Object o) {
        JGFloatingDialog.showUploading.close();
        switch (id) {
            case 103:
                // This cast relies on id 103 carrying a List of FriendListEntity.
                mDataList = (List<FriendListEntity>) o;
                mAdapter.setListData(mDataList);
                break;
            case 114:
                JGToast.showToast(getString(R.string.str_invitation_success));
                finish();
                break;
        }

    }


    public static class FriendAdapter extends BAdapter<FriendListEntity> {
        /**
         * Static map from list position to checked state, shared by the activity and the adapter
         * through the class name. Each new FriendAdapter replaces it.
         */
        public static HashMap<Integer, Boolean> isSelected;
        DisplayImageOptions options;

        public FriendAdapter(Activity act) {
            super(act);
            options = ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small);
            isSelected = new HashMap<Integer, Boolean>();
        }

        @Override
        public void setListData(List<FriendListEntity> list) {
            // Every position of the new list starts unchecked.
            super.setListData(list);
            for (int i = 0; i < mListData.size(); i++) {
                isSelected.put(i,false);
            }
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder v;
            // A ViewHolder is built once per inflated row and reused through the view tag when the
            // row is recycled.
            if (view == null) {
                view = LayoutInflater.from(mAct).inflate(R.layout.item_myfriend, null);
                v = new ViewHolder();
                v.tvName = (TextView) view.findViewById(R.id.txt_user_name);
                v.cb = (CheckBox) view.findViewById(R.id.item_cb);
                v.mHeader = (CircleImageView) view.findViewById(R.id.user_head);
                view.setTag(v);
            } else {
                v = (ViewHolder) view.getTag();
            }
            v.cb.setVisibility(View.VISIBLE);
            v.tvName.setText(mListData.get(position).getNickName());
            // A position with no entry leaves the recycled checkbox in whatever state it already
            // had.
            if (isSelected.get(position) != null) {
                v.cb.setChecked(isSelected.get(position));
            }
            ImageLoaderUtils.setImg(mListData.get(position).getPhoto(), v.mHeader, options);

            return view;
        }
    }

    /**
     * Shared between getView and onItemClick through the row's tag.
     */
    public static class ViewHolder {
        TextView tvName;
        CheckBox cb;
        CircleImageView mHeader;
    }
}
