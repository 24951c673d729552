/*
 * Binds a list of FindTweetByCreateTime posts to item_dynamicnew rows. Each row gets an author
 * header, an image strip or a video cover, tags, an activity, likers and counters, and row actions
 * become Handler messages. getView reuses one DynamicItemViewHolder per row and calls InitSelecter
 * on every bind, so each listener captures the row's current position. A video cover comes from a
 * remote image, a saved thumbnail, or one built by AsyncVideoTask. The play button looks for a
 * matching file in the static mList before downloading on a background thread. Likes are changed
 * locally in mListData before message 4 is sent, and setFocuseState lets the caller store a follow
 * change.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGListDialog;
import cn.velbetia.android.widget.JGToast;
import cn.velbetia.java.translation.TranslationView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tencent.mid.util.Util;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.data.bean.VideoPlayModel;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.VideoEntity;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.PictureUtil;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.CustomVideoView;
import com.solnonia.usense.view.HorizontalListView;
import com.solnonia.usense.view.JobIconHeaderView;
import com.solnonia.usense.view.MyGridView;
import com.solnonia.usense.view.tag.Tag;
import com.solnonia.usense.view.tag.TagListViewNoBg;
import com.solnonia.usense.view.tag.TagView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row reads its post from mListData by position. Every user action goes to the caller's
 * Handler as a Message whose what field tells where it came from: 0 the image strip or content
 * block, 1 the likers grid or the likers arrow, 2 a tag, 3 the activity label, 4 the like counter,
 * 5 the reply counter, 6 the share counter, 7 the follow button, 8 the delete button, 9 the avatar
 * header.
 */
public class DynamicNewAdapter extends BAdapter<FindTweetByCreateTime> {
    /**
     * Replaced by a new DynamicUpAdapter on every getView call, so between binds it refers to the
     * likers adapter of the row bound most recently.
     */
    public DynamicUpAdapter mAdapter;
    /**
     * Recreated for each bound row that has at least one image, so it likewise belongs to the last
     * such row.
     */
    DynamicHNewAdapter mHAdapter;
    /**
     * Receives every message built in InitSelecter and is also passed to Http.saveVideoUtil for
     * video downloads.
     */
    public Handler handler;
    /**
     * Screen width in pixels, set once in the constructor. It sizes the video area, the image
     * strip and the thumbnails that AsyncVideoTask generates.
     */
    int width = 0;
    /**
     * Field initializers run after super(act) returns, so mAct is read here only after the base
     * constructor has run.
     */
    WindowManager wm = (WindowManager) mAct
            .getSystemService(Context.WINDOW_SERVICE);


    /**
     * Activity used by the long-press menu for its dialog, clipboard access, strings and toast.
     */
    private Activity act;

    /**
     * Same setup as the three-argument constructor, and it also keeps the given FrameLayout.
     */
    public DynamicNewAdapter(Activity act, Handler handler, FrameLayout frameLayout, boolean isshow) {
        super(act);
        this.act = act;
        this.handler = handler;
        this.mFocusIsShowType = isshow;
        width = wm.getDefaultDisplay().getWidth();
        // Reloads the static mList, so every instance of this adapter shares the video files found
        // at construction time.
        mList = StorageUtil.getVideoFile(mAct);
        this.frameLayout = frameLayout;
        // Avatar options. With gender "F", both an empty URI and a failed load show
        // draw_head_female_small; any other gender shows draw_head_male_small for both. Results
        // are cached in memory and on disc, and pic_news shows while loading.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)
                .showImageForEmptyUri("F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small)
                .showImageOnFail(!"F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_male_small : R.mipmap.draw_head_female_small)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Constructor for callers with no FrameLayout, so frameLayout stays null.
     */
    public DynamicNewAdapter(Activity act, Handler handler, boolean isshow) {
        super(act);
        this.act = act;
        this.handler = handler;
        this.mFocusIsShowType = isshow;
        width = wm.getDefaultDisplay().getWidth();
        mList = StorageUtil.getVideoFile(mAct);
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)
                .showImageForEmptyUri("F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small)
                .showImageOnFail(!"F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_male_small : R.mipmap.draw_head_female_small)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * When true, posts by other users show the follow control; when false, neither follow nor
     * delete is shown for them.
     */
    private boolean mFocusIsShowType = true;
    /**
     * Static, so all adapter instances share one list of locally stored videos. The play button
     * matches it by file name to decide between local playback and download.
     */
    static List<VideoEntity> mList;
    DisplayImageOptions options;
    private FrameLayout frameLayout;

    /**
     * Reloads only the shared mList and does not redraw any row. Call it after video files are
     * added to or removed from storage, so the next play click's lookup sees them.
     */
    public static void notifyVoidSetChanged(Context context) {
        mList = StorageUtil.getVideoFile(context);
    }

    @SuppressWarnings({"deprecation", "unused"})
    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        final DynamicItemViewHolder viewHolder;
        if (contentView == null) {
            // Inflated with a null parent, so the row's root layout params come from the list
            // rather than from the layout file.
            contentView = mInflater.inflate(R.layout.item_dynamicnew, null);
            viewHolder = new DynamicItemViewHolder();
            viewHolder.mHeaderView = (JobIconHeaderView) contentView
                    .findViewById(R.id.adapter_ci_header);
            viewHolder.mDynamicToPraPreList = (ImageView) contentView.findViewById(R.id.dynamic_to_praprelist);
            viewHolder.mAnimation = (TextView) contentView.findViewById(R.id.animation);
            viewHolder.mLlDynamicFave = (LinearLayout) contentView
                    .findViewById(R.id.ll_dynamic_fave);
            viewHolder.mTvName = (TextView) contentView
                    .findViewById(R.id.adapter_tv_name);
            viewHolder.mTvTime = (TextView) contentView
                    .findViewById(R.id.adapter_tv_time);
            viewHolder.mTagLv = (TagListViewNoBg) contentView
                    .findViewById(R.id.taglv_dynamic_label);
            viewHolder.mTvAddress = (TextView) contentView
                    .findViewById(R.id.adapter_tv_address);
            viewHolder.mTvIsFocus = (TextView) contentView
                    .findViewById(R.id.adapter_tv_isfocus);
            viewHolder.mTvIsDelete = (TextView) contentView.findViewById(R.id.adapter_tv_isdelete);
            viewHolder.mGvDynamic = (MyGridView) contentView
                    .findViewById(R.id.gv_dynamic);
            viewHolder.mDynamicRela = (LinearLayout) contentView
                    .findViewById(R.id.dynamic_rela);
            viewHolder.mDynamicActivity = (TextView) contentView
                    .findViewById(R.id.tv_dynamic_activity);
            viewHolder.mDynamicCaptions = (TextView) contentView
                    .findViewById(R.id.tv_dynamic_content);
            viewHolder.mHLvDynamic = (HorizontalListView) contentView
                    .findViewById(R.id.hlv_dynamicnew);
            viewHolder.mTvStarNum = (TextView) contentView
                    .findViewById(R.id.tv_report_num);
            viewHolder.mTvMessageNum = (TextView) contentView
                    .findViewById(R.id.tv_message_num);
            viewHolder.mTvShareNum = (TextView) contentView
                    .findViewById(R.id.tv_share_num);
            viewHolder.mRela = (RelativeLayout) contentView.findViewById(R.id.rela_video);
            viewHolder.mVideo = (CustomVideoView) contentView.findViewById(R.id.video_dynamicnew);
            viewHolder.mImageBg = (ImageView) contentView.findViewById(R.id.imgbg_video);
            viewHolder.mImagePlay = (ImageView) contentView.findViewById(R.id.imgplay_video);
            viewHolder.mProgress = (ProgressBar) contentView.findViewById(R.id.progress_video);
            viewHolder.tvLine = (TextView) contentView.findViewById(R.id.tv_line);
            viewHolder.mRelaShare = (RelativeLayout) contentView.findViewById(R.id.rela_share);
            viewHolder.mLlDynamicContent = (LinearLayout) contentView
                    .findViewById(R.id.ll_dynamic_content);
            viewHolder.tvDynamicTranslationContent = (TextView) contentView
                    .findViewById(R.id.tv_dynamic_translation_content);
            viewHolder.mLlPartitionLine = (LinearLayout) contentView
                    .findViewById(R.id.ll_partition_line);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DynamicItemViewHolder) contentView.getTag();
        }
        // A recycled row may still show the divider and translated text from an earlier post, so
        // both start hidden on every bind.
        viewHolder.mLlPartitionLine.setVisibility(View.GONE);
        viewHolder.tvDynamicTranslationContent.setVisibility(View.GONE);
        // Listeners are rebound on every bind because they capture itemPosition; a recycled row
        // would otherwise report the position of the post it showed before.
        InitSelecter(viewHolder, position);
        final FindTweetByCreateTime model = mListData.get(position);
        viewHolder.mHeaderView.setIconSize(10, 10);
        viewHolder.mHeaderView.setHeaderSize(35, 35);
        viewHolder.mGvDynamic.setGravity(Gravity.CENTER_VERTICAL);
        // Each bind gets its own likers adapter, filled further down only when the post has stars.
        mAdapter = new DynamicUpAdapter(mAct);
        viewHolder.mGvDynamic.setAdapter(mAdapter);
        /**图片列表*/
        if (model.getImages() == null || model.getImages().size() == 0) {
            // The video container gets a fixed height of 1350 pixels, and the video view and cover
            // span the full screen width.
            viewHolder.mRela.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1350));
            viewHolder.mVideo.setLayoutParams(new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            viewHolder.mImageBg.setLayoutParams(new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            viewHolder.mRela.setVisibility(View.VISIBLE);
            viewHolder.mHLvDynamic.setVisibility(View.GONE);
            viewHolder.mImagePlay.setVisibility(View.GONE);
            // Tags the cover with the bound position. AsyncVideoTask reads this tag when it starts
            // and compares it again when it finishes.
            viewHolder.mImageBg.setTag(position);
            // Resets the cover to a placeholder first, so an image left from a recycled row does
            // not stay visible while the new cover loads.
            viewHolder.mImageBg.setImageResource(R.mipmap.signin_local_gallry);
            // Cover source by priority: a server-supplied video image is loaded directly; with no
            // video URL the area is hidden; otherwise a thumbnail is taken from the video itself.
            if (!TextUtils.isEmpty(model.getVideoImage())) {
                viewHolder.mImageBg.setVisibility(View.VISIBLE);
                viewHolder.mImagePlay.setVisibility(View.VISIBLE);
                viewHolder.mProgress.setVisibility(View.GONE);
                viewHolder.mVideo.setVisibility(View.GONE);
                int temp = mApp.user.getGender() == "F" ? R.mipmap.app_icon_bg : R.mipmap.app_icon_bg;
                ImageLoaderUtils.setImg(model.getVideoImage(), viewHolder.mImageBg, temp, temp, true);
            } else if (TextUtils.isEmpty(model.getVideoUrl())) {
                viewHolder.mRela.setVisibility(View.GONE);
            } else {
                if (viewHolder.mImageBg.getTag() != null && (int) viewHolder.mImageBg.getTag() == position) {
                    String name = model.getVideoUrl();
                    // Takes the file name between the last slash and the last dot, for example
                    // ".../clips/abc.mp4" gives "abc". It is used as the thumbnail cache key.
                    final String title = name.substring(name.lastIndexOf("/") + 1, name.lastIndexOf("."));
                    // Same path that AsyncVideoTask.onPostExecute reads after saving, so once a
                    // thumbnail exists later binds take the cached branch and skip regeneration.
                    File file = new File(StorageUtil.videoImagecatch + title + ".jpg");
                    // No cached thumbnail yet: the cover and progress bar show while
                    // AsyncVideoTask builds and saves one off the UI thread.
                    if (!file.exists()) {
                        viewHolder.mImageBg.setVisibility(View.VISIBLE);
                        viewHolder.mProgress.setVisibility(View.VISIBLE);
                        new AsyncVideoTask(viewHolder, model.getVideoUrl(), title).execute();
                    } else {
                        viewHolder.mImageBg.setVisibility(View.VISIBLE);
                        viewHolder.mImagePlay.setVisibility(View.VISIBLE);
                        viewHolder.mImageBg.setImageURI(Uri.fromFile(file));
                        viewHolder.mProgress.setVisibility(View.GONE);
                        viewHolder.mVideo.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.mImageBg.setVisibility(View.VISIBLE);
                    viewHolder.mImagePlay.setVisibility(View.VISIBLE);
                    viewHolder.mProgress.setVisibility(View.GONE);
                    viewHolder.mVideo.setVisibility(View.GONE);
                }
            }
        } else {
            // Posts with images hide the video area and hand the image list to a new strip
            // adapter.
            viewHolder.mRela.setVisibility(View.GONE);
            viewHolder.mHLvDynamic.setVisibility(View.VISIBLE);
            mHAdapter = new DynamicHNewAdapter(mAct);
            viewHolder.mHLvDynamic.setAdapter(mHAdapter);
            // Several images make the strip height four fifths of the screen width, using integer
            // division: width 1080 gives 1080 / 5 * 4 = 864. A single image uses width minus 30,
            // so 1050. The size branches leave any zero-size list unchanged, but this branch is
            // only reached with one or more images.
            if (model.getImages().size() > 1) {
                viewHolder.mHLvDynamic.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                        width / 5 * 4));
            } else if (model.getImages().size() == 1) {
                viewHolder.mHLvDynamic.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        width - 30));
            }
            mHAdapter.setListData(model.getImages());
        }
        // Only the first activity's name is shown, even when the post lists several.
        if (model.getActivities() == null || model.getActivities().size() == 0) {
            viewHolder.mDynamicActivity.setVisibility(View.GONE);
        } else {
            viewHolder.mDynamicActivity.setVisibility(View.VISIBLE);
            viewHolder.mDynamicActivity.setText(model.getActivities().get(0).getName());
        }
        viewHolder.mHeaderView.setHeaderImg(model.getPhoto(), options);
        // An empty icon or "0" hides the job badge, and "1" through "6" each pick a badge image.
        // Any other value matches no case and leaves the icon untouched.
        if (TextUtils.isEmpty(model.getJobIcon())) {
            viewHolder.mHeaderView.setIconGone();
        } else {
            switch (model.getJobIcon()) {
                case "0":
                    viewHolder.mHeaderView.setIconGone();
                    break;
                case "1":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    viewHolder.mHeaderView.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }
        }
        // The likers row shows only when the post has stars, and the adapter created above
        // receives them.
        if (model.getStars() == null || model.getStars().size() == 0) {
            viewHolder.mLlDynamicFave.setVisibility(View.GONE);
        } else {
            viewHolder.mLlDynamicFave.setVisibility(View.VISIBLE);
            mAdapter.setListData(model.getStars());
        }
        viewHolder.mTvName.setText(model.getNickName());
        viewHolder.mTvTime.setText(model.getFriendlyTime());
        // City and area are joined with no separator between them.
        viewHolder.mTvAddress.setText(model.getCity() + model.getArea());
        // Only posts with text get the long-press menu for copy and translation.
        if (!TextUtils.isEmpty(model.getContent())) {
            viewHolder.mDynamicCaptions.setVisibility(View.VISIBLE);
            viewHolder.mDynamicCaptions.setText(model.getContent());
            final DynamicItemViewHolder finalViewHolder = viewHolder;
            // The tag on the content layout records whether a translation is showing: false offers
            // "translate", true offers "hide translation". Every bind restarts at false.
            viewHolder.mLlDynamicContent.setTag(false);
            viewHolder.mLlDynamicContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // The menu is rebuilt on each long press, so its translation option always
                    // matches the current tag.
                    JGListDialog jgListDialog = new JGListDialog(act, act.getString(R.string.str_title), null);
                    jgListDialog.setCancelable(true);
                    jgListDialog.addOption(act.getString(R.string.str_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jgListDialog.dismiss();
                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData myClip = myClipboard.getPrimaryClip();
                            // Copies the text shown in the caption view as plain text, replacing
                            // whatever the clipboard held.
                            myClip = ClipData.newPlainText("text", finalViewHolder.mDynamicCaptions.getText());
                            myClipboard.setPrimaryClip(myClip);
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JGToast.showToast(act.getString(R.string.str_copy_success));
                                }
                            });
                        }
                    });
                    // the translation views are looked up in the long-pressed content layout
                    if (!(boolean) finalViewHolder.mLlDynamicContent.getTag()) {
                        // Marks the translation as shown before the result arrives. The divider
                        // appears only when the translation callback reports success.
                        jgListDialog.addOption(act.getString(R.string.str_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View optionView) {
                                jgListDialog.dismiss();
                                finalViewHolder.mLlDynamicContent.setTag(true);
                                TranslationView translationView = new TranslationView();
                                // v is the long-pressed content layout, not the menu option. Both
                                // TextViews are found inside it, so the translation lands in this
                                // row.
                                translationView.translation(act, (TextView) v.findViewById(R.id.tv_dynamic_translation_content), (TextView) v.findViewById(R.id.tv_dynamic_content), new TranslationView.Callback() {
                                    @Override
                                    public void success() {
                                        finalViewHolder.mLlPartitionLine.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    } else {
                        // Restores the untranslated state by clearing the tag and hiding both the
                        // divider and the translated text.
                        jgListDialog.addOption(act.getString(R.string.str_hide_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                finalViewHolder.mLlDynamicContent.setTag(false);
                                finalViewHolder.mLlPartitionLine.setVisibility(View.GONE);
                                finalViewHolder.tvDynamicTranslationContent.setVisibility(View.GONE);
                            }
                        });
                    }
                    jgListDialog.show();
                    // Returning false leaves the long press unconsumed, so the view's normal click
                    // handling can still run when the finger lifts.
                    return false;
                }
            });
        } else {
            viewHolder.mDynamicCaptions.setVisibility(View.GONE);
        }
        // The signed-in user's own posts show a delete button with its icon and never a follow
        // button.
        if (model.getUserId() == mApp.user.getId()) {
            viewHolder.mTvIsDelete.setVisibility(View.VISIBLE);
            viewHolder.mTvIsFocus.setVisibility(View.GONE);
            viewHolder.mTvIsDelete.setText(mAct.getResources().getString(R.string.str_delete));
            Drawable d = mAct.getResources().getDrawable(R.mipmap.delete);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            viewHolder.mTvIsDelete.setCompoundDrawables(d, null, null, null);
        } else if (mFocusIsShowType == true) {
            viewHolder.mTvIsDelete.setVisibility(View.GONE);
            viewHolder.mTvIsFocus.setVisibility(View.VISIBLE);
            /**动态列表关注按钮**/
            if (model.getIsAttention() == 0) {// 未关注显示+关注
                viewHolder.mTvIsFocus.setVisibility(View.VISIBLE);
                viewHolder.mTvIsFocus.setText(mAct.getResources().getString(R.string.str_focus));
                viewHolder.mTvIsFocus.setTextColor(mAct.getResources().getColor(R.color.color_body_theme));
                Drawable d = mAct.getResources().getDrawable(R.mipmap.draw_add_to_fave);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                viewHolder.mTvIsFocus.setCompoundDrawables(d, null, null, null);
            } else {// 已经关注隐藏
                // INVISIBLE rather than GONE keeps the button's space, so the header layout does
                // not shift once a user is followed.
                viewHolder.mTvIsFocus.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.mTvIsDelete.setVisibility(View.GONE);
            viewHolder.mTvIsFocus.setVisibility(View.GONE);

        }
        // Server tags are copied into Tag objects that keep their id, name and tweet id. The tweet
        // id goes with a tag clicked in message 2.
        List<FindTweetByCreateTime.TagsEntity> tagsEntity = model.getTags();
        List<Tag> tags = new ArrayList<>();
        for (int i = 0; i < tagsEntity.size(); i++) {
            Tag tag = new Tag(tagsEntity.get(i).getId(), tagsEntity.get(i).getTagName());
            tag.setTweetId(tagsEntity.get(i).getTweetId());
            tags.add(tag);
        }
        viewHolder.mTagLv.setTags(tags);
        // isStar 0 shows the outline like icon; any other value shows the filled one. Bounds must
        // be set because setCompoundDrawables does not size the drawable itself.
        Drawable dd = model.getIsStar() == 0 ? mAct.getResources().getDrawable(R.mipmap.draw_dynamic_favered) : mAct.getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
        dd.setBounds(0, 0, dd.getMinimumWidth(), dd.getMinimumHeight());
        viewHolder.mTvStarNum.setCompoundDrawables(dd, null, null, null);
        // Counters are shown as raw numbers, for example starNum 12 shows "12".
        viewHolder.mTvStarNum.setText(String.valueOf(model.getStarNum()));
        viewHolder.mTvMessageNum.setText(String.valueOf(model.getReplyNum()));
        viewHolder.mTvShareNum.setText(String.valueOf(model.getShareTimes()));
        return contentView;
    }

    /**
     * Called from getView on every bind. It wires each clickable part of the row to a Handler
     * message and attaches the video playback listeners. itemPosition is the bound position,
     * captured by every listener.
     */
    public void InitSelecter(final DynamicItemViewHolder viewHolder, final int itemPosition) {
        viewHolder.mHLvDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Before reporting message 0, the cover and play button come back and the video
                // view hides, so the row shows its cover again.
                viewHolder.mImageBg.setVisibility(View.VISIBLE);
                viewHolder.mImagePlay.setVisibility(View.VISIBLE);
                viewHolder.mVideo.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mDynamicRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.mImageBg.setVisibility(View.VISIBLE);
                viewHolder.mImagePlay.setVisibility(View.VISIBLE);
                viewHolder.mVideo.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        // Message 1 carries the row in arg1 and the tapped liker's index in the grid in arg2.
        viewHolder.mGvDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = itemPosition;
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });
        // Message 2 carries the Tag object itself in obj rather than a position.
        viewHolder.mTagLv.setOnTagClickListener(new TagListViewNoBg.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                StatisticsEvent.clickDynamicaLabel(mAct);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = tag;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mDynamicActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsEvent.clickDynamiActivity(mAct);
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        // Plays a locally stored copy when one exists; otherwise it downloads, asking first when
        // not on Wi-Fi.
        viewHolder.mImagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Takes everything after the last slash of the video URL, extension included. For
                // example ".../clips/abc.mp4" gives "abc.mp4", which is compared with the names of
                // the stored files.
                String name = mListData.get(itemPosition).getVideoUrl().
                        substring(mListData.get(itemPosition).getVideoUrl().
                                lastIndexOf("/") + 1, mListData.get(itemPosition).getVideoUrl().length());
                String locationPath = "";
                File mySaveFile;
                // The scan does not stop at the first hit, so when several stored files share the
                // name, the last one in mList is used.
                for (int i = 0; i < mList.size(); i++) {
                    String temp = mList.get(i).getFilePath().substring(mList.get(i).getFilePath().lastIndexOf("/") + 1, mList.get(i).getFilePath().length());
                    if (temp.equals(name)) {
                        locationPath = mList.get(i).getFilePath();
                    }
                }
                mySaveFile = new File(locationPath);
                // Bundles this row's cover, progress bar, video view and the screen width, which
                // are passed with the handler to Http.saveVideoUtil.
                final VideoPlayModel model = new VideoPlayModel();
                model.setmImageView(viewHolder.mImageBg);
                model.setmProgress(viewHolder.mProgress);
                model.setVideoView(viewHolder.mVideo);
                model.setWidth(width);
                // A stored copy plays at once: the cover and play button hide, and the video view
                // starts from the local path.
                if (mySaveFile.exists()) {
                    viewHolder.mProgress.setVisibility(View.VISIBLE);
                    viewHolder.mImagePlay.setVisibility(View.GONE);
                    viewHolder.mVideo.setVideoURI(Uri.parse(locationPath));
                    viewHolder.mImageBg.setVisibility(View.GONE);
                    viewHolder.mProgress.setVisibility(View.GONE);
                    viewHolder.mVideo.start();
                    viewHolder.mVideo.setVisibility(View.VISIBLE);
                } else if (!Util.isWifiNet(mAct) && viewHolder.mVideo.getBufferPercentage() == 0) {
                    // The str_sure label sits on the negative button, and that button starts the
                    // download. The positive button only closes the dialog.
                    new AlertDialog.Builder(mAct).setTitle(mAct.getString(R.string.str_tishi)).setMessage(mAct.getString(R.string.str_user_wifi))
                            .setNegativeButton(mAct.getString(R.string.str_sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    viewHolder.mProgress.setVisibility(View.VISIBLE);
                                    viewHolder.mImagePlay.setVisibility(View.GONE);
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The URL is read from mListData when the thread runs,
                                            // so the post must still be at itemPosition by then.
                                            String dynamicUrl = mListData.get(itemPosition).getVideoUrl();
                                            String filename = dynamicUrl.substring(dynamicUrl.lastIndexOf("/") + 1, dynamicUrl.length());
                                            Http.saveVideoUtil(dynamicUrl, filename, StorageUtil.folder, handler, model);
                                        }
                                    }).start();
                                }
                            }).setPositiveButton(mAct.getString(R.string.str_camera_back), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    }).show();
                } else {
                    // Shows the progress bar and hides the play button before the network download
                    // starts on a separate thread.
                    viewHolder.mProgress.setVisibility(View.VISIBLE);
                    viewHolder.mImagePlay.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String dynamicUrl = mListData.get(itemPosition).getVideoUrl();
                            String filename = dynamicUrl.substring(dynamicUrl.lastIndexOf("/") + 1, dynamicUrl.length());
                            Http.saveVideoUtil(dynamicUrl, filename, StorageUtil.folder, handler, model);
                        }
                    }).start();
                }
            }
        });
        // When playback finishes, the cover and play button return so the user can start again.
        viewHolder.mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                viewHolder.mImageBg.setVisibility(View.VISIBLE);
                viewHolder.mImagePlay.setVisibility(View.VISIBLE);
            }
        });
        // The cover and progress bar hide only after buffering ends and the player is actually
        // playing. Returning false leaves other info events to default handling.
        viewHolder.mVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (mp.isPlaying()) {
                            viewHolder.mImageBg.setVisibility(View.GONE);
                            viewHolder.mProgress.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        // Toggles the like locally before telling the caller with message 4, so the row updates
        // without waiting for the server.
        viewHolder.mTvStarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListData.get(itemPosition).getIsStar() == 0) {
                    // An EventBus event with code 5 is posted only when adding a like, not when
                    // removing one.
                    EventBus.getDefault().post(new EventBusMineDatas(5));
                    viewHolder.mAnimation.setVisibility(View.VISIBLE);
                    viewHolder.mAnimation.startAnimation(AnimationUtils.loadAnimation(
                            mAct, R.anim.animation));
                    // Hides the like animation view after 1000 ms. The Handler is created on the
                    // UI thread because this runs in a click listener.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.mAnimation.setVisibility(View.GONE);
                        }
                    }, 1000);
                    mListData.get(itemPosition).setIsStar(1);
                    mListData.get(itemPosition).setStarNum(mListData.get(itemPosition).getStarNum() + 1);
                    // The current user is added to the front of a new likers list, so they appear
                    // first. The post's existing likers follow them.
                    FindTweetByCreateTime.StarsEntity entity = new FindTweetByCreateTime.StarsEntity();
                    entity.setUserId(mApp.user.getId());
                    entity.setPhoto(mApp.user.getPhoto());
                    entity.setNickName(mApp.user.getNickName());
                    List<FindTweetByCreateTime.StarsEntity> list = new ArrayList<>();
                    list.add(entity);
                    list.addAll(mListData.get(itemPosition).getStars());
                    mListData.get(itemPosition).setStars(list);
                    mAdapter.setListData(mListData.get(itemPosition).getStars());
                } else {
                    mListData.get(itemPosition).setIsStar(0);
                    mListData.get(itemPosition).setStarNum(mListData.get(itemPosition).getStarNum() - 1);
                    // Every liker entry with the current user's id is removed. remove(i--) makes
                    // the loop recheck the index that shifted down. For example, with likers [A,
                    // me, me, B], removing at 1 brings the second "me" to index 1, which is
                    // checked next.
                    for (int i = 0; i < mListData.get(itemPosition).getStars().size(); i++) {
                        if (mListData.get(itemPosition).getStars().get(i).getUserId() == mApp.user.getId()) {
                            mListData.get(itemPosition).getStars().remove(i--);
                        }
                    }
                    mAdapter.setListData(mListData.get(itemPosition).getStars());
                }
                // Redraws the list so the counter and icon reflect the change before message 4
                // reaches the caller.
                notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mTvMessageNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mTvShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 6;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mTvIsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.clickDynamicaAttation(mAct);
                Message msg = new Message();
                msg.what = 7;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mTvIsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 8;
                msg.arg1 = itemPosition;
                handler.sendMessage(msg);
            }
        });
        // Sends message 1 like the likers grid, but with a fixed arg2 of 9 instead of a grid
        // index.
        viewHolder.mDynamicToPraPreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = itemPosition;
                msg.arg2 = 9;
                handler.sendMessage(msg);
            }
        });
        viewHolder.mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 9;
                message.arg1 = itemPosition;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Lets the caller store a follow result for position p. With the follow control enabled, type
     * 0 shows the follow button again and any other value hides it after the redraw.
     */
    public void setFocuseState(int p, int type) {
        getItem(p).setIsAttention(type);
        notifyDataSetChanged();
    }

    /**
     * Builds a video thumbnail in the background and saves it under a name, then shows it on the
     * row that asked for it if that row still holds the same position.
     */
    class AsyncVideoTask extends AsyncTask<Boolean, Boolean, Boolean> {
        String videourl;
        DynamicItemViewHolder viewHolder;
        String name;
        // the row's position when the task started; a reused row holds another one
        int position;

        /**
         * The cover's tag must already hold a position, as getView sets it before creating the
         * task. A missing tag would fail when unboxed to int.
         */
        public AsyncVideoTask(DynamicItemViewHolder viewHolder, String videourl, String name) {
            this.videourl = videourl;
            this.viewHolder = viewHolder;
            this.name = name;
            this.position = (int) viewHolder.mImageBg.getTag();
        }

        @Override
        protected Boolean doInBackground(Boolean... arg0) {
            try {
                // Thumbnail size is the screen width by the width plus 100, for example 1080 by
                // 1180.
                Bitmap bitmap = PictureUtil.createVideoThumbnail(new File(videourl), width, width + 100);
                if (bitmap != null) {
                    return StorageUtil.saveMyBitmap(bitmap, name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            // The row was recycled for another post while the thumbnail was built, so the result
            // is dropped to avoid showing the wrong cover.
            if ((int) viewHolder.mImageBg.getTag() != position) {
                return;
            }
            viewHolder.mImagePlay.setVisibility(View.VISIBLE);
            viewHolder.mProgress.setVisibility(View.GONE);
            viewHolder.mVideo.setVisibility(View.GONE);
            if (s) {
                // Reads the same path that getView checks, which is why later binds of this post
                // use the saved file directly.
                File f = new File(StorageUtil.videoImagecatch + name + ".jpg");
                if (f.exists()) {
                    viewHolder.mImageBg.setImageURI(Uri.fromFile(f));
                }
            } else {
                // When saving failed, a centered app placeholder replaces the cover.
                viewHolder.mImageBg.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.mImageBg.setImageResource(R.mipmap.app_icon_bg);
            }
        }
    }

    /**
     * Holds the views of one inflated row, so getView and InitSelecter reach them without repeated
     * lookups. It is kept in the row's tag.
     */
    class DynamicItemViewHolder {
        JobIconHeaderView mHeaderView;
        ImageView mDynamicToPraPreList;
        LinearLayout mLlDynamicFave;
        TextView mTvName;
        TextView mTvTime;
        TagListViewNoBg mTagLv;
        TextView mDynamicActivity;
        TextView tvLine;
        TextView mTvAddress;
        TextView mTvIsFocus;
        TextView mTvIsDelete;
        MyGridView mGvDynamic;
        LinearLayout mDynamicRela;
        TextView mDynamicCaptions;
        HorizontalListView mHLvDynamic;
        TextView mTvStarNum;
        TextView mTvMessageNum;
        TextView mTvShareNum;
        CustomVideoView mVideo;
        TextView mAnimation;
        ImageView mImageBg;
        ImageView mImagePlay;
        ProgressBar mProgress;
        RelativeLayout mRela;
        RelativeLayout mRelaShare;
        TextView tvDynamicTranslationContent;
        LinearLayout mLlDynamicContent;
        LinearLayout mLlPartitionLine;
    }

}
