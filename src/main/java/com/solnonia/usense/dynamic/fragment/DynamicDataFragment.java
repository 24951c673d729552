/*
 * Shows a user's profile tags and signature. When the view is created, the fragment reads "userid"
 * from its arguments, registers with EventBus and sends two requests, user info and the user's hot
 * tags, both reporting to this listener. success dispatches on the request id. Id 5 rebuilds the
 * age, star sign and location tags and sets the signature. Id 36 fills the recommended tag view. A
 * refresh event requests user info again. The failure callbacks are empty, so errors leave the
 * views unchanged.
 */
package com.solnonia.usense.dynamic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindHotUserTagByUserId;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EventBusRefreshMineInfo;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.view.tag.Tag;
import com.solnonia.usense.view.tag.TagListViewBg;
import com.solnonia.usense.view.tag.TagView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DynamicDataFragment extends BaseFragment implements TagListViewBg.OnTagClickListener, HttpCallbackListener {

    View view;
    private TagListViewBg mTagListViewBg;
    private TagListViewBg mTagViewRecom;
    private TextView mTagSign;

    private List<Tag> TagInfo;
    private List<Tag> Tags;
    private LinearLayout linTag;
    /**
     * The initial 1 is always replaced in InitView. Bundle.getInt returns 0 when the key is
     * absent.
     */
    private int userid = 1;
    private String Sign = "";
    private String birthday = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamicdata, null);
        // The isRegistered check stops a second register call when onCreateView runs again on the
        // same instance, because EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        InitView();
        return view;


    }

    public void InitView() {
        mTagListViewBg = (TagListViewBg) view.findViewById(R.id.tagview);
        mTagViewRecom = (TagListViewBg) view.findViewById(R.id.tagview_recom);
        mTagSign = (TextView) view.findViewById(R.id.tag_sign);
        linTag = (LinearLayout) view.findViewById(R.id.lin_dyname_tag);

        TagInfo = new ArrayList<Tag>();
        Tags = new ArrayList<Tag>();

        // getArguments must be non-null, so the fragment must be created with an arguments Bundle.
        userid = getArguments().getInt("userid");

        mTagListViewBg.setOnTagClickListener(this);

        mTagListViewBg.setFocusable(false);
        mTagViewRecom.setFocusable(false);

        Http http = new Http();
        http.getInfo(mAct, userid, this);
        http.findHotUserTagByUserId(mAct, userid, this);
    }

    @Override
    public void onTagClick(TagView tagView, Tag tag) {

    }

    @Override
    public void noNetwork() {

    }

    @Override
    public void unknownError(String msg) {

    }

    @Override
    public void failure(int code, String msg) {

    }

    @Override
    public void success(int id, Object o) {
        switch (id) {
            case 5: // user info
                User user = (User) o;
                birthday = user.getBirthday();
                Sign = user.getSign();
                // Clearing first lets a refresh replace the info tags instead of appending to
                // them.
                TagInfo.clear();
                // The age tag uses id 0 and comes from the birthday string followed by the
                // localized age suffix.
                TagInfo.add(new Tag(0, String.valueOf(DateTimeUtils.getAge(birthday) + mAct.getString(R.string.str_age))));
                SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The birthday is parsed as yyyy-MM-dd. For example, "1995-08-23" gives M=8
                    // and D=23 for the star sign. If parsing fails, the star sign and location
                    // tags are skipped, but the age tag is still shown.
                    Date birthdate = myFormatter.parse(birthday);
                    SimpleDateFormat formatM = new SimpleDateFormat("MM");
                    SimpleDateFormat formatD = new SimpleDateFormat("dd");
                    int M = Integer.parseInt(formatM.format(birthdate));
                    int D = Integer.parseInt(formatD.format(birthdate));
                    TagInfo.add(new Tag(1, DateTimeUtils.getStarSeat(M, D, getActivity())));
                    if (!TextUtils.isEmpty(user.getProvince())) {
                        // The city is appended straight after the province with no separator.
                        TagInfo.add(new Tag(2, user.getProvince() + user.getCity()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mTagListViewBg.setTags(TagInfo);
                mTagSign.setText(Sign);
                break;
            case 36: // hot tags of the user
                // Tags is never cleared. It fills only once because the hot-tag request is sent
                // only from InitView.
                List<FindHotUserTagByUserId> mList = (List<FindHotUserTagByUserId>) o;

                for (int i = 0; i < mList.size(); i++) {
                    Tag mTag = new Tag();
                    mTag.setTagName(mList.get(i).getTagName());
                    mTag.setId(mList.get(i).getId());
                    // The user id returned with each hot tag is stored in the Tag's tweetId field.
                    mTag.setTweetId(mList.get(i).getUserId());
                    Tags.add(mTag);
                }
                mTagViewRecom.setTags(Tags);
                break;
            default:
                break;
        }
    }

    /**
     * 接受事件，刷新信息
     *
     * @param event
     */
    public void onEventMainThread(EventBusRefreshMineInfo event) {
        // Only events flagged for refresh act, and they request user info alone, so the hot tags
        // stay as first loaded.
        if (event.isRefresh()) {
            Http http = new Http();
            http.getInfo(getActivity(), userid, this);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here to pair with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
