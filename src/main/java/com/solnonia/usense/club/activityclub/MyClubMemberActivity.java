/*
 * Shows a club's members as two lists: a header list of the owner and admins in server order, and
 * a main list of the other members sorted by pinyin, with a letter side bar for jumping through
 * the main list. The club id from the intent drives one member-list request, and success() routes
 * each reply by request id to setData, setsuccess or deleclubMemberSuccess. The right title icon
 * switches both adapters into an edit mode where rows show checkboxes, and a selection is kept
 * both in SortAdapter's static position maps and in each item's isChecked flag. Row admin buttons
 * post to the handler, which confirms in a dialog and sends a request whose success moves the
 * member between the lists. The static membertype, set from the current user's row in setData,
 * decides which rows get checkboxes and admin buttons.
 */
package com.solnonia.usense.club.activityclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusDelNum;
import com.solnonia.usense.club.util.PinyinComparators;
import com.solnonia.usense.club.view.SideBar;
import com.solnonia.usense.data.bean.clubMenberList;
import com.solnonia.usense.dynamic.adapter.BAdapter;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.AddReleaseUtils;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.widget.MyListView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Listens to its own side bar, both list views and its HTTP replies, so every callback below ends
 * up in this one activity.
 */
public class MyClubMemberActivity extends SimpleTitleActivity implements
        SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener,
        HttpCallbackListener, AdapterView.OnItemLongClickListener {

    private SideBar sideBar;
    private TextView dialogTxt;
    private ListView sortListView;
    /**
     * mAdapter backs the sorted main list of ordinary members; mHeaderAdapter backs the
     * owner/admin list inside the header view.
     */
    private SortAdapter mAdapter, mHeaderAdapter;
    /**
     * Working list reused by setData and setsuccess; after setData it holds only the ordinary
     * members, with sort letters filled.
     */
    private List<clubMenberList> mList;
    private TextView mTvAddFriend;
    private RelativeLayout mRelachooseCb;
    private TextView mTvChooseDele;
    private RelativeLayout mRelaChooseAll;
    private CheckBox mChooseCb;
    private int clubId;
    private MyListView mLvHeaderListView;
    /**
     * 成员身份，0：普通成员，1：管理员，2，创建者
     */
    public static int membertype = 0;
    private View mLvheadeView;
    /**
     * Admin value (0 or 1) sent by the last confirmed admin change; setsuccess writes it into the
     * moved item.
     */
    private int status;
    /**
     * Index, in the adapter whose row was tapped, of the member whose admin state is being
     * changed; read by setsuccess.
     */
    private int selectedPosition;
    /**
     * Owner and admin rows split off in setData and handed to the header adapter.
     */
    List<clubMenberList> mMenber;
    public PinyinComparators comparator = new PinyinComparators();
    /**
     * Set by the handler: true when the change came from the header list (cancel admin), false
     * when it came from the main list (set admin); setsuccess branches on it.
     */
    private boolean isOwner = false;
    /**
     * Ids sent in the last delete request, kept so deleclubMemberSuccess can count them and remove
     * the matching rows.
     */
    List<String> selectedMemberIds;

    @Override
    public int setContentView() {
        return R.layout.activity_myclubmember;
    }

    /**
     * Views must be bound in InitView before InitData, because InitData attaches listeners, the
     * header and the handler to the adapters created there.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_member_list));
        setRight(R.mipmap.member_infor);
        InitView();
        InitData();
    }

    private void InitView() {
        sideBar = (SideBar) findViewById(R.id.sild_bar);
        dialogTxt = (TextView) findViewById(R.id.txt_dialog);
        sortListView = (ListView) findViewById(R.id.list_view_user_list);
        mTvAddFriend = (TextView) findViewById(R.id.tv_add_friend);
        mRelachooseCb = (RelativeLayout) findViewById(R.id.rela_choose_cb);
        mTvChooseDele = (TextView) findViewById(R.id.tv_choose_delete);
        mRelaChooseAll = (RelativeLayout) findViewById(R.id.rela_choose_all);
        mChooseCb = (CheckBox) findViewById(R.id.choose_cb);
        // Main-list adapter; the false flag makes it track selection in SortAdapter.isSelected.
        mAdapter = new SortAdapter(this, false);
        // The right title text is the "confirm" button of edit mode; its clicks reach onClick as
        // R.id.tv_right.
        tvRitht.setOnClickListener(this);
        mTvAddFriend.setOnClickListener(this);
        mRelachooseCb.setOnClickListener(this);
        mTvChooseDele.setOnClickListener(this);
        sortListView.setAdapter(mAdapter);
    }

    private void InitData() {
        // Club id from the launching intent; every member, delete and add-friend call uses it.
        clubId = getIntent().getExtras().getInt("CLUB_ID");
        sideBar.setmTextDialog(dialogTxt);
        mList = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(this);
        // A fully transparent selector, so tapped rows show no highlight.
        sortListView.setSelector(new ColorDrawable(0));
        sortListView.setOnItemClickListener(this);
        sortListView.setOnItemLongClickListener(this);
        // The header view holds a nested list of owners and admins, so they scroll above the
        // members; it also shifts every main-list position by the header count.
        mLvheadeView = getLayoutInflater().inflate(R.layout.headerview, null);
        mLvHeaderListView = (MyListView) mLvheadeView.findViewById(R.id.list_view_member_owner);
        mHeaderAdapter = new SortAdapter(this, true);
        mLvHeaderListView.setAdapter(mHeaderAdapter);
        sortListView.addHeaderView(mLvheadeView);
        mLvHeaderListView.setOnItemClickListener(this);
        mLvHeaderListView.setOnItemLongClickListener(this);
        // Reply arrives in success() with id 105; the handler is attached just after, before any
        // row can be tapped.
        http.clubMenberList(this, clubId, this);
        mAdapter.setHandler(handler);
        mHeaderAdapter.setHandler(handler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Maps a side-bar letter to the first main-list row whose sort letter matches. Example: letter
     * "B", first B member at adapter index 3, one header view gives list selection 4. When no row
     * matches, -1 comes back and the list does not move.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = mAdapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            sortListView.setSelection(position + sortListView.getHeaderViewsCount());
        }
    }

    /**
     * One listener serves both lists. Clicks from the main list carry position counted with the
     * header view at 0, so adapter index is position - 1 (tap at 3 selects member 2). Header-list
     * positions are used as is. A row toggles only while its checkbox is visible, and both the
     * position map (used by getView after recycling) and the item's isChecked flag (used by
     * deleteClubMember) are updated together.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 成员列表的位置要减去头部视图
        if (view.getId() == -1 && parent.getId() == R.id.list_view_user_list) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.cbMember.getVisibility() == View.VISIBLE) {
                holder.cbMember.toggle();
                SortAdapter.isSelected.put(position - 1, holder.cbMember.isChecked());
                mAdapter.getItem(position - 1).setIsChecked(holder.cbMember.isChecked());
            }
        } else {
            // Owner rows in the header list are never toggled.
            if (mHeaderAdapter.getItem(position).getIsOwner() != 1) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (holder.cbMember.getVisibility() == View.VISIBLE) {
                    holder.cbMember.toggle();
                    SortAdapter.isSelectedHeader.put(position, holder.cbMember.isChecked());
                    mHeaderAdapter.getItem(position).setIsChecked(holder.cbMember.isChecked());
                }
            }

        }

    }

    /**
     * iv_right enters edit mode: it swaps the icon for a confirm text, hides add-friend, shows the
     * select-all bar and makes both adapters show eligible checkboxes. tv_right reverses these
     * views but leaves the current selection untouched.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_friend:
                StartIntentUtils.startMyFriendListActivity(this, clubId);
                break;
            case R.id.rela_choose_cb:
                setCbState();
                break;
            case R.id.tv_choose_delete:
                deleteClubMember();
                break;
            case R.id.iv_right:
                tvRitht.setVisibility(View.VISIBLE);
                tvRitht.setText(getResources().getString(R.string.str_sure));
                tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
                ivRight.setVisibility(View.INVISIBLE);
                mTvAddFriend.setVisibility(View.GONE);
                mRelaChooseAll.setVisibility(View.VISIBLE);
                mAdapter.setCheckVisibility(true);
                mHeaderAdapter.setCheckVisibility(true);
                break;
            case R.id.tv_right:
                mTvAddFriend.setVisibility(View.VISIBLE);
                mRelaChooseAll.setVisibility(View.GONE);
                tvRitht.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                mAdapter.setCheckVisibility(false);
                mHeaderAdapter.setCheckVisibility(false);

                break;

        }
    }

    /**
     * Flips the select-all box, then applies its new state. For an admin (1) only main-list rows
     * change, since admins cannot select owner or admin rows. For the creator (2) header rows
     * change too, except the creator's own row, matched by user id. For an ordinary member (0)
     * nothing changes.
     */
    public void setCbState() {
        mChooseCb.setChecked(!mChooseCb.isChecked());
        switch (membertype) {
            case 1:
                if (mChooseCb.isChecked()) {
                    for (int i = 0; i < mAdapter.getmListData().size(); i++) {
                        SortAdapter.isSelected.put(i, true);
                        mAdapter.getmListData().get(i).setIsChecked(true);
                    }
                } else {
                    for (int i = 0; i < mAdapter.getmListData().size(); i++) {
                        SortAdapter.isSelected.put(i, false);
                        mAdapter.getmListData().get(i).setIsChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (mChooseCb.isChecked()) {
                    for (int i = 0; i < mAdapter.getmListData().size(); i++) {
                        SortAdapter.isSelected.put(i, true);
                        mAdapter.getmListData().get(i).setIsChecked(true);
                    }
                    for (int i = 0; i < mHeaderAdapter.getmListData().size(); i++) {
                        if (mHeaderAdapter.getmListData().get(i).getUserId() != mApp.user.getId()) {
                            SortAdapter.isSelectedHeader.put(i, true);
                            mHeaderAdapter.getmListData().get(i).setIsChecked(true);
                        }
                    }
                } else {
                    for (int i = 0; i < mAdapter.getmListData().size(); i++) {
                        SortAdapter.isSelected.put(i, false);
                        mAdapter.getmListData().get(i).setIsChecked(false);
                    }
                    for (int i = 0; i < mHeaderAdapter.getmListData().size(); i++) {
                        if (mHeaderAdapter.getmListData().get(i).getUserId() != mApp.user.getId()) {
                            SortAdapter.isSelectedHeader.put(i, false);
                            mHeaderAdapter.getmListData().get(i).setIsChecked(false);
                        }

                    }
                }
                mAdapter.notifyDataSetChanged();
                mHeaderAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Gathers user ids from items flagged isChecked, header list first, then main list. With none
     * selected it shows a prompt and sends nothing. Otherwise AddReleaseUtils.getSubString joins
     * the ids for the request, and a progress dialog stays open until one of the callbacks closes
     * it.
     */
    public void deleteClubMember() {
        selectedMemberIds = new ArrayList<>();
        for (int i = 0; i < mHeaderAdapter.getCount(); i++) {
            if (mHeaderAdapter.getItem(i).isChecked()) {
                selectedMemberIds.add(String.valueOf(mHeaderAdapter.getItem(i).getUserId()));
            }
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).isChecked()) {
                selectedMemberIds.add(String.valueOf(mAdapter.getItem(i).getUserId()));
            }
        }
        if (selectedMemberIds == null || selectedMemberIds.size() == 0) {
            JGToast.showToast(getString(R.string.str_please_member_delete));
        } else {
            String menberIds = AddReleaseUtils.getSubString(selectedMemberIds);
            JGFloatingDialog.showUploading.show(getResources().getString(R.string.deleting));
            http.delClubMenber(this, mApp.user.getId(), clubId, menberIds, this);
        }
    }

    /**
     * Each failure callback only closes the progress dialog; the lists and selection stay as they
     * were.
     */
    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Every reply first closes the progress dialog, then 105 loads the members, 108 applies an
     * admin change and 109 applies a delete.
     */
    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        switch (id) {
            case 105:
                setData(o);
                break;
            case 108:
                setsuccess();
                break;
            case 109:
                deleclubMemberSuccess();
                break;
        }
    }

    /**
     * Posts the deleted count on EventBus for other subscribers, then unchecks select-all. For
     * each deleted id it scans both lists by index, removes the rows whose user id matches (ids
     * are parsed back from strings), and writes false into the selection map at each scanned
     * index.
     */
    public void deleclubMemberSuccess() {
        JGToast.showToast(getString(R.string.str_delete_succsee));
        EventBus.getDefault().post(new EventBusDelNum(selectedMemberIds.size()));
        mChooseCb.setChecked(false);
        for (int i = 0; i < selectedMemberIds.size(); i++) {
            for (int j = 0; j < mAdapter.getmListData().size(); j++) {
                if (Integer.parseInt(selectedMemberIds.get(i)) == mAdapter.getmListData().get(j).getUserId()) {
                    mAdapter.removeListData(j);
                }
                SortAdapter.isSelected.put(j, false);
            }
            for (int k = 0; k < mHeaderAdapter.getmListData().size(); k++) {
                if (Integer.parseInt(selectedMemberIds.get(i)) == mHeaderAdapter.getmListData().get(k).getUserId()) {
                    mHeaderAdapter.removeListData(k);
                }
                SortAdapter.isSelectedHeader.put(k, false);
            }
        }

    }

    /**
     * Applies the confirmed admin change held in isOwner, status and selectedPosition. Cancel
     * (isOwner true): the item leaves the header and is appended to the main list's own data list;
     * sort letters are refilled and the list is re-sorted, and setListData clears every main-list
     * selection. Set (false): the item is read before it is removed from the main list and is
     * appended unsorted to the header list.
     */
    public void setsuccess() {
        JGToast.showToast(getString(R.string.str_set_success));
        if (isOwner) {
            mHeaderAdapter.getItem(selectedPosition).setIsAdmin(status);
            clubMenberList model = mHeaderAdapter.getItem(selectedPosition);
            mHeaderAdapter.removeListData(selectedPosition);
            mList = mAdapter.getmListData();
            mList.add(model);
            try {
                mList = Constant.filledData(mList);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            Collections.sort(mList, comparator);
            mAdapter.setListData(mList);
        } else {
            mAdapter.getItem(selectedPosition).setIsAdmin(status);
            clubMenberList model = mAdapter.getItem(selectedPosition);
            List<clubMenberList> list = new ArrayList<>();
            list.add(model);
            mHeaderAdapter.addListData(list);
            mAdapter.removeListData(selectedPosition);
        }

    }

    /**
     * Builds both lists from the member reply. The current user's row sets membertype to 0, then 1
     * if admin, then 2 if owner, so owner wins when both flags are set. If that row is absent, the
     * static value stays as it was. Owners and admins go to the header; the rest get sort letters
     * from Constant.filledData, are sorted by PinyinComparators and go to the main list.
     */
    public void setData(Object o) {
        mList = (List<clubMenberList>) o;
        List<clubMenberList> clubMenberLists = new ArrayList<>();
        mMenber = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Clears any isChecked left on items, since deleteClubMember reads these flags
            // directly.
            mList.get(i).setIsChecked(false);
            if (mList.get(i).getUserId() == mApp.user.getId()) {
                membertype = 0;
                if (mList.get(i).getIsAdmin() == 1) {
                    membertype = 1;
                }
                if (mList.get(i).getIsOwner() == 1) {
                    membertype = 2;
                }
            }
            if (mList.get(i).getIsOwner() == 1 || mList.get(i).getIsAdmin() == 1) {
                mMenber.add(mList.get(i));
            } else {
                clubMenberLists.add(mList.get(i));
            }
        }
        mList = clubMenberLists;
        mHeaderAdapter.setListData(mMenber);
        try {
            mList = Constant.filledData(mList);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        Collections.sort(mList, comparator);
        mAdapter.setListData(mList);
        // Only admins and the creator see the icon that enters edit mode.
        if (membertype == 0) {
            ivRight.setVisibility(View.GONE);
        } else if (membertype == 1) {
            ivRight.setVisibility(View.VISIBLE);
        } else if (membertype == 2) {
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false leaves long presses unconsumed; nothing happens here.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    /**
     * Row views cached on each recycled row view through setTag; onItemClick reads the same holder
     * back to toggle the checkbox.
     */
    static final class ViewHolder {
        CircleImageView mCivUserHead;
        TextView tvName, mTvSetAdmin;
        CheckBox cbMember;
    }

    /**
     * Adapter used by both lists; isHeader picks which static selection map it reads and resets,
     * and the SectionIndexer methods serve the side bar.
     */
    public static class SortAdapter extends BAdapter<clubMenberList> implements SectionIndexer {

        /**
         * Position-to-checked maps shared by all instances and keyed by row index, not member.
         * Each constructor replaces both maps, so the second adapter built in InitData replaces
         * maps made by the first; both exist before any data is set.
         */
        public static HashMap<Integer, Boolean> isSelected;
        public static HashMap<Integer, Boolean> isSelectedHeader;
        private Context mContext;
        private DisplayImageOptions options;
        /**
         * True while edit mode is on; getView then shows checkboxes and admin buttons on eligible
         * rows.
         */
        private boolean isCheckGone = false;
        private boolean isHeader = false;
        Drawable drawableOwner, drawableManager;

        public SortAdapter(Activity act, boolean isHeader) {
            super(act);
            mContext = act;
            this.isHeader = isHeader;
            isSelected = new HashMap<Integer, Boolean>();
            isSelectedHeader = new HashMap<Integer, Boolean>();
            options = ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small,
                    R.mipmap.draw_head_male_small);
            // Bounds are set once here because setCompoundDrawables draws a drawable at its own
            // bounds.
            drawableOwner = mContext.getResources().getDrawable(R.mipmap.member_owner);
            drawableManager = mContext.getResources().getDrawable(R.mipmap.member_manager);
            drawableOwner.setBounds(0, 0, drawableOwner.getMinimumWidth(),
                    drawableOwner.getMinimumHeight());
            drawableManager.setBounds(0, 0, drawableManager.getMinimumWidth(),
                    drawableManager.getMinimumHeight());
        }

        public void setCheckVisibility(boolean isCheck) {
            this.isCheckGone = isCheck;
            notifyDataSetChanged();
        }

        /**
         * Every new data set marks all positions of this adapter's map as unchecked, so indices
         * from an old list carry no stale selection.
         */
        @Override
        public void setListData(List<clubMenberList> list) {
            super.setListData(list);
            if (!isHeader) {
                for (int i = 0; i < mListData.size(); i++) {
                    isSelected.put(i, false);
                }
            } else {
                for (int i = 0; i < mListData.size(); i++) {
                    isSelectedHeader.put(i, false);
                }
            }
        }

        /**
         * Creator (2): each row other than owner rows and the creator's own row shows a checkbox
         * and an admin button in edit mode. Admin (1): the admin button is always hidden, and only
         * ordinary rows other than one's own get a checkbox in edit mode. Ordinary member (0):
         * neither visibility is changed here.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_myfriend, null);
                viewHolder.tvName = (TextView) view.findViewById(R.id.txt_user_name);
                viewHolder.cbMember = (CheckBox) view.findViewById(R.id.item_cb);
                viewHolder.mCivUserHead = (CircleImageView) view.findViewById(R.id.user_head);
                viewHolder.mTvSetAdmin = (TextView) view.findViewById(R.id.tv_set_admin);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final clubMenberList model = mListData.get(position);
            viewHolder.tvName.setText(model.getNickName());
            if (model.getIsAdmin() == 1) {
                viewHolder.mTvSetAdmin.setText(R.string.str_cancel_admin);
            } else {
                viewHolder.mTvSetAdmin.setText(R.string.str_set_admin);
            }
            if (membertype == 2) {
                if (model.getIsOwner() != 1 && model.getUserId() != mApp.user.getId()) {
                    if (!isCheckGone) {
                        viewHolder.cbMember.setVisibility(View.GONE);
                        viewHolder.mTvSetAdmin.setVisibility(View.GONE);
                    } else {
                        viewHolder.cbMember.setVisibility(View.VISIBLE);
                        viewHolder.mTvSetAdmin.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.cbMember.setVisibility(View.GONE);
                    viewHolder.mTvSetAdmin.setVisibility(View.GONE);
                }
            } else if (membertype == 1) {
                viewHolder.mTvSetAdmin.setVisibility(View.GONE);
                if (model.getIsOwner() != 1 && model.getUserId() != mApp.user.getId() && model.getIsAdmin() != 1) {
                    if (!isCheckGone) {
                        viewHolder.cbMember.setVisibility(View.GONE);
                    } else {
                        viewHolder.cbMember.setVisibility(View.VISIBLE);
                    }

                } else {
                    viewHolder.cbMember.setVisibility(View.GONE);
                }

            }
            ImageLoaderUtils.setImg(model.getPhoto(), viewHolder.mCivUserHead, options);
            // Recycled rows get their checked state back from the map; a missing entry leaves the
            // checkbox as it was.
            if (!isHeader) {
                if (isSelected.get(position) != null) {
                    viewHolder.cbMember.setChecked((isSelected.get(position)).booleanValue());
                }
            } else {
                if (isSelectedHeader.get(position) != null) {
                    viewHolder.cbMember.setChecked((isSelectedHeader.get(position)).booleanValue());
                }
            }
            // The owner badge wins over the admin badge when both flags are set.
            if (model.getIsOwner() == 1) {
                viewHolder.tvName.setCompoundDrawables(null, null, drawableOwner, null);
            } else if (model.getIsAdmin() == 1) {
                viewHolder.tvName.setCompoundDrawables(null, null, drawableManager, null);
            }
            // Posts what 0 for a current admin (cancel) or 1 otherwise (set), with arg1 as the
            // index in this adapter's list and obj as the nickname used in the dialog text.
            viewHolder.mTvSetAdmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    if (model.getIsAdmin() == 1) {
                        msg.what = 0;
                    } else {
                        msg.what = 1;
                    }
                    msg.arg1 = position;
                    msg.obj = model.getNickName();
                    handler.sendMessage(msg);
                }
            });
            return view;
        }

        /**
         * No section array is given; the side bar goes straight through getPositionForSection with
         * the letter's char code.
         */
        @Override
        public Object[] getSections() {
            return null;
        }

        /**
         * Linear scan returning the first row whose uppercased sort letter equals the code, e.g.
         * section 'B' (66) matches "b..." or "B..."; -1 when none match.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mListData.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the char code of the first sort letter without uppercasing it, unlike
            // getPositionForSection.
            return mListData.get(position).getSortLetters().charAt(0);
        }
    }

    /**
     * Created with the activity, so it runs on the main thread and can show dialogs. Message 0
     * looks its position up in the header adapter and message 1 in the main adapter. This relies
     * on setData and setsuccess keeping admin rows in the header and ordinary rows in the main
     * list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    final int position = msg.arg1;
                    new AlertDialog.Builder(MyClubMemberActivity.this).setTitle(R.string.str_cancel_admin).setMessage(
                            getString(R.string.str_is_cancel) + (String) msg.obj + getString(R.string.str_the_admin)
                    ).setPositiveButton(getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The three fields are stored before the request so setsuccess knows,
                            // when id 108 returns, which row to move and where.
                            selectedPosition = position;
                            status = 0;
                            isOwner = true;
                            clubMenberList model = mHeaderAdapter.getItem(position);
                            http.setClubMenberIsAdmin(MyClubMemberActivity.this, mApp.user.getId(), model.getClubId(), model.getUserId(), 0, MyClubMemberActivity.this);
                        }
                    }).setNegativeButton(getString(R.string.str_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
                case 1:
                    final int position1 = msg.arg1;
                    new AlertDialog.Builder(MyClubMemberActivity.this).setTitle(R.string.str_set_admin).setMessage(
                            getString(R.string.str_is_set) + (String) msg.obj + getString(R.string.str_for_admin)
                    ).setPositiveButton(getString(R.string.str_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same as the cancel case, but the index refers to the main list and
                            // the requested admin value is 1.
                            selectedPosition = position1;
                            status = 1;
                            isOwner = false;
                            clubMenberList model = mAdapter.getItem(position1);
                            http.setClubMenberIsAdmin(MyClubMemberActivity.this, mApp.user.getId(), model.getClubId(), model.getUserId(), 1, MyClubMemberActivity.this);
                        }
                    }).setNegativeButton(getString(R.string.str_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    break;
            }
        }
    };

}
