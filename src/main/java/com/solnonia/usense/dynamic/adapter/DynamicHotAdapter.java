/*
 * Binds each post in the hot feed to a recycled row view: getView fills a T holder once per
 * inflated view, resets per-row state, then lays out the text, either an image strip or a video
 * block, the poster header, tags, star avatars and counts. InitSelecter runs on every bind and
 * attaches listeners that capture that holder and position; most of them report the action to the
 * supplied Handler as a Message whose what code picks the action and whose arg1 carries the row
 * position. Liking edits the bound post locally, redraws, then sends a message. Video covers are
 * built off the UI thread by AsyncVideoTask and cached as .jpg files, and playback first looks for
 * a downloaded copy in the static list of local video files.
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
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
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
import com.solnonia.usense.data.bean.FindTweetByHot;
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
 * 动态中fragment的adapter1
 */
public class DynamicHotAdapter extends BAdapter<FindTweetByHot> {
    /**
     * Screen width in pixels, read once in the constructor; it sizes the video block, the image
     * strip height and the generated thumbnails.
     */
    int width = 0;
    /**
     * Field initializers run right after super(context) returns and before the constructor body,
     * so this lookup uses the mAct held by the base class.
     */
    WindowManager wm = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Reassigned on every bind that shows images, so it refers to the adapter of the most recently
     * bound image row.
     */
    DynamicHNewAdapter mHAdapter;
    /**
     * Reassigned on every bind; the star click handler refreshes whichever instance this field
     * holds at click time.
     */
    DynamicUpAdapter mAdapter;
    /**
     * Receives every row event message; the what codes used here are 0 to 9.
     */
    public Handler handler;
    private Activity act;
    DisplayImageOptions options;
    /**
     * Static, so it is shared by all instances and refreshed only by the constructor or
     * notifyVoidSetChanged; the play button searches it for a local copy of the post's video.
     */
    static List<VideoEntity> mList;
    public DynamicHotAdapter(Activity context, Handler h) {
        super(context);
        this.act = context;
        this.handler = h;
        width = wm.getDefaultDisplay().getWidth();
        // Loads the current local video list so the play button can find downloaded files without
        // a network round trip.
        mList = StorageUtil.getVideoFile(mAct);
        // When gender is "F" both the empty-URI and failure images are the female head; any other
        // value gives the male head in both cases, despite the inverted test in the second
        // ternary.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.pic_news)//加载中
                .showImageForEmptyUri("F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small)//加载地址为空时
                .showImageOnFail(!"F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_male_small : R.mipmap.draw_head_female_small)//加载失败时
                .cacheInMemory(true)//二级缓存
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Lets other code reload the shared local video list, for example after a download, without
     * touching any adapter instance.
     */
    public static void notifyVoidSetChanged(Context context) {
        mList = StorageUtil.getVideoFile(context);
    }

    /**
     * Recycles rows via the holder stored in the view tag, so every property set on one branch
     * must be reset on the other, or a reused row keeps values from the post it showed before.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final T t;
        if (view == null) {
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // applied against the list.
            view = mInflater.inflate(R.layout.item_dynamicnew, null);
            t = new T();
            t.mHeaderView = (JobIconHeaderView) view.findViewById(R.id.adapter_ci_header);
            t.mDynamicToPraPreList = (ImageView) view.findViewById(R.id.dynamic_to_praprelist);
            t.mAnimation = (TextView) view.findViewById(R.id.animation);
            t.mLlDynamicFave = (LinearLayout) view.findViewById(R.id.ll_dynamic_fave);
            t.mTvName = (TextView) view.findViewById(R.id.adapter_tv_name);
            t.mTvTime = (TextView) view.findViewById(R.id.adapter_tv_time);
            t.mTagLv = (TagListViewNoBg) view.findViewById(R.id.taglv_dynamic_label);
            t.mTvAddress = (TextView) view.findViewById(R.id.adapter_tv_address);
            t.mTvIsFocus = (TextView) view.findViewById(R.id.adapter_tv_isfocus);
            t.mTvIsDelete = (TextView) view.findViewById(R.id.adapter_tv_isdelete);
            t.mGvDynamic = (com.solnonia.usense.view.MyGridView) view.findViewById(R.id.gv_dynamic);//自定义的解决ScrollView嵌套GridView的问题
            t.mDynamicRela = (LinearLayout) view.findViewById(R.id.dynamic_rela);
            t.mDynamicActivity = (TextView) view.findViewById(R.id.tv_dynamic_activity);
            t.mDynamicCaptions = (TextView) view.findViewById(R.id.tv_dynamic_content);
            t.mHLvDynamic = (HorizontalListView) view.findViewById(R.id.hlv_dynamicnew);//自定义的解决ScrollView嵌套HorizontalListView的问题
            t.mTvStarNum = (TextView) view.findViewById(R.id.tv_report_num);
            t.mTvMessageNum = (TextView) view.findViewById(R.id.tv_message_num);
            t.mTvShareNum = (TextView) view.findViewById(R.id.tv_share_num);
            t.mRela = (RelativeLayout) view.findViewById(R.id.rela_video);
            t.mVideo = (CustomVideoView) view.findViewById(R.id.video_dynamicnew);
            t.mImageBg = (ImageView) view.findViewById(R.id.imgbg_video);
            t.mImagePlay = (ImageView) view.findViewById(R.id.imgplay_video);
            t.mProgress = (ProgressBar) view.findViewById(R.id.progress_video);
            t.tvLine = (TextView) view.findViewById(R.id.tv_line);
            t.mRelaShare = (RelativeLayout) view.findViewById(R.id.rela_share);
            t.mLlDynamicContent = (LinearLayout) view.findViewById(R.id.ll_dynamic_content);
            t.tvDynamicTranslationContent = (TextView) view.findViewById(R.id.tv_dynamic_translation_content);
            t.mLlPartitionLine = (LinearLayout) view.findViewById(R.id.ll_partition_line);
            // Storing the holder in the tag lets later binds skip every findViewById call.
            view.setTag(t);
        } else {
            t = (T) view.getTag();
        }
        // Translation views start hidden on every bind so a recycled row does not show the
        // previous post's translation.
        t.mLlPartitionLine.setVisibility(View.GONE);
        t.tvDynamicTranslationContent.setVisibility(View.GONE);
        // Re-registers all listeners on each bind; each set call replaces the old listener, so
        // handlers always capture the current position.
        InitSelecter(t, position);
        //点赞人头像列表
        t.mGvDynamic.setGravity(Gravity.CENTER_VERTICAL);
        // A fresh star-avatar adapter per bind; it stays empty unless the post has stars further
        // down.
        mAdapter = new DynamicUpAdapter(mAct);
        t.mGvDynamic.setAdapter(mAdapter);
        // Read after InitSelecter, which only stores pos in closures and reads mListData when a
        // listener fires.
        FindTweetByHot model = mListData.get(position);
        // Header icon and avatar sizes are passed in the units JobIconHeaderView expects.
        t.mHeaderView.setIconSize(10, 10);
        t.mHeaderView.setHeaderSize(35, 35);
        if (!TextUtils.isEmpty(model.getContent())) {
            t.mDynamicCaptions.setVisibility(View.VISIBLE);
            t.mDynamicCaptions.setText(model.getContent());

            final T finalT = t;
            // The Boolean tag records whether a translation is shown; it is reset here only when
            // the post has text, and read by the long-press menu to choose between translate and
            // hide.
            t.mLlDynamicContent.setTag(false);
            t.mLlDynamicContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // Built fresh on every long press, so the options always reflect the current
                    // translation state in the tag.
                    final JGListDialog jgListDialog = new JGListDialog(act, act.getString(R.string.str_title), null);
                    jgListDialog.setCancelable(true);
                    jgListDialog.addOption(act.getString(R.string.str_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jgListDialog.dismiss();
                            ClipboardManager myClipboard = (ClipboardManager) act.getSystemService(Activity.CLIPBOARD_SERVICE);
                            ClipData myClip = myClipboard.getPrimaryClip();
                            // Copies the caption text currently displayed, which is the post
                            // content set on this bind.
                            ClipData clip = ClipData.newPlainText("text", finalT.mDynamicCaptions.getText());
                            myClipboard.setPrimaryClip(clip);
                            // The toast is posted through runOnUiThread after the clipboard is
                            // written.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JGToast.showToast(act.getString(R.string.str_copy_success));
                                }
                            });
                        }
                    });
                    // The cast unboxes the tag set at 145; a row without text never reaches here
                    // because the listener is only attached when content exists.
                    if (!((boolean) finalT.mLlDynamicContent.getTag())) {
                        jgListDialog.addOption(act.getString(R.string.str_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View clickView) {
                                jgListDialog.dismiss();
                                finalT.mLlDynamicContent.setTag(true);
                                TranslationView translationView = new TranslationView();
                                // v is the long-pressed content layout, so both text views are
                                // looked up inside it; on success the divider between original and
                                // translated text is shown.
                                translationView.translation(act, (TextView) v.findViewById(R.id.tv_dynamic_translation_content), (TextView) v.findViewById(R.id.tv_dynamic_content), new TranslationView.Callback() {
                                    @Override
                                    public void success() {
                                        finalT.mLlPartitionLine.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });
                    } else {
                        jgListDialog.addOption(act.getString(R.string.str_hide_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                // Clearing the tag makes the next long press offer translation
                                // again.
                                finalT.mLlDynamicContent.setTag(false);
                                finalT.mLlPartitionLine.setVisibility(View.GONE);
                                finalT.tvDynamicTranslationContent.setVisibility(View.GONE);
                            }
                        });
                    }
                    jgListDialog.show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        } else {
            t.mDynamicCaptions.setVisibility(View.GONE);
        }
        //没有图片时显示视频区域
        if (model.getImages() == null || model.getImages().size() == 0) {

            // The video block gets a fixed height of 1350 pixels while video and cover fill the
            // screen width.
            t.mRela.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1350));
            t.mVideo.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            t.mImageBg.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            t.mRela.setVisibility(View.VISIBLE);
            t.mHLvDynamic.setVisibility(View.GONE);
            t.mImagePlay.setVisibility(View.GONE);
            // The position tag lets AsyncVideoTask detect whether this row was rebound before its
            // thumbnail finished.
            t.mImageBg.setTag(position);
            // Placeholder cover shown until a server cover, a cached thumbnail or a generated one
            // replaces it.
            t.mImageBg.setImageResource(R.mipmap.signin_local_gallry);
            // A server-supplied cover wins: it is loaded through ImageLoaderUtils and no local
            // thumbnail is generated.
            if (!TextUtils.isEmpty(model.getVideoImage())) {
                t.mImageBg.setVisibility(View.VISIBLE);
                t.mImagePlay.setVisibility(View.VISIBLE);
                t.mProgress.setVisibility(View.GONE);
                t.mVideo.setVisibility(View.GONE);
                int imgRes = "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small;
                ImageLoaderUtils.setImg(model.getVideoImage(), t.mImageBg, imgRes, imgRes, true);

            } else if (TextUtils.isEmpty(model.getVideoUrl())) {
                // Neither images nor a video (a text-only post): no media block, so no play button.
                t.mRela.setVisibility(View.GONE);
            } else {
                String name = model.getVideoUrl();
                // Takes the file name between the last "/" and the last "." of the URL, e.g.
                // ".../v/abc.mp4" gives "abc"; the URL's last segment must contain a dot after the
                // slash or substring throws.
                String newName = name.substring(name.lastIndexOf("/") + 1, name.lastIndexOf("."));
                // The thumbnail cache key is that base name plus ".jpg" in the video image cache
                // folder.
                File f = new File(StorageUtil.videoImagecatch + newName + ".jpg");
                // Cache miss: show the progress bar and generate the thumbnail in the background;
                // the play button appears only when the task finishes.
                if (!f.exists()) {
                    t.mImageBg.setVisibility(View.VISIBLE);
                    t.mProgress.setVisibility(View.VISIBLE);
                    // The task reads the position tag set at 209, so the tag must be set before
                    // this call.
                    new AsyncVideoTask(t, model.getVideoUrl(), newName).execute();
                } else {
                    t.mImageBg.setVisibility(View.VISIBLE);
                    t.mImagePlay.setVisibility(View.VISIBLE);
                    // Cache hit: the stored .jpg is shown directly and the play button is enabled
                    // at once.
                    t.mImageBg.setImageURI(Uri.fromFile(f));
                    t.mProgress.setVisibility(View.GONE);
                    t.mVideo.setVisibility(View.GONE);
                }
            }
        } else {

            //有图片时隐藏视频区域,显示图片列表
            t.mRela.setVisibility(View.GONE);
            t.mHLvDynamic.setVisibility(View.VISIBLE);
            mHAdapter = new DynamicHNewAdapter(mAct);
            t.mHLvDynamic.setAdapter(mHAdapter);
            // Several images get a strip four fifths of the screen width tall, e.g. width 1080
            // gives (1080/5)*4 = 864; a single image gets width minus 30, e.g. 1050.
            if (model.getImages().size() > 1) {
                t.mHLvDynamic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width / 5) * 4));
            } else if (model.getImages().size() == 1) {
                t.mHLvDynamic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width - 30));
            }
            // The image list is handed over after the layout size is set.
            mHAdapter.setListData(model.getImages());
        }

        t.mHeaderView.setHeaderImg(model.getPhoto(),options);
        //根据类型显示头像边上的类型展示
        if (TextUtils.isEmpty(model.getJobIcon())) {
            t.mHeaderView.setIconGone();
        } else {
            // Values outside "0" to "6" match no case and make no icon call on this bind.
            switch (model.getJobIcon()) {
                case "0":
                    t.mHeaderView.setIconGone();
                    break;
                case "1":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    t.mHeaderView.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }
        }
        t.mTvName.setText(model.getNickName());
        //设置时间
        t.mTvTime.setText(model.getFriendlyTime());
        //设置地址
        t.mTvAddress.setText(model.getCity() + model.getArea());
        //设置按钮状态
        if (model.getUserId() == mApp.user.getId()) {
            t.mTvIsDelete.setVisibility(View.VISIBLE);
            t.mTvIsFocus.setVisibility(View.GONE);
            t.mTvIsDelete.setText(mAct.getResources().getString(R.string.str_delete));
            Drawable nav_up = mAct.getResources().getDrawable(R.mipmap.delete);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            t.mTvIsDelete.setCompoundDrawables(nav_up, null, null, null);
        } else {
            t.mTvIsDelete.setVisibility(View.GONE);
            t.mTvIsFocus.setVisibility(View.VISIBLE);
            // Only an attention value of 0 shows the follow button; any other value makes it
            // INVISIBLE, which keeps its space in the layout.
            if (model.getIsAttention() == 0) {
                t.mTvIsFocus.setVisibility(View.VISIBLE);
                t.mTvIsFocus.setText(mAct.getResources().getString(R.string.str_focus));
                t.mTvIsFocus.setTextColor(mAct.getResources().getColor(R.color.color_body_theme));
                Drawable nav_up = mAct.getResources().getDrawable(R.mipmap.draw_add_to_fave);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                t.mTvIsFocus.setCompoundDrawables(nav_up, null, null, null);
            } else {
                t.mTvIsFocus.setVisibility(View.INVISIBLE);
            }
        }
        //设置标签
        List<FindTweetByCreateTime.TagsEntity> tagsEntity = model.getTags();
        List<Tag> tags = new ArrayList<>();
        // Each tag entry is copied into a Tag carrying its id, name and tweet id, which the tag
        // click handler later sends in message 2.
        for (int i = 0; i < tagsEntity.size(); i++) {
            Tag tag = new Tag(tagsEntity.get(i).getId(), tagsEntity.get(i).getTagName());
            tag.setTweetId(tagsEntity.get(i).getTweetId());
            tags.add(tag);
        }
        t.mTagLv.setTags(tags);
        //是否点赞
        Drawable nav_up;
        // An isStar of 0 shows the outline star; any other value shows the filled one.
        if (model.getIsStar() == 0) {
            nav_up = mAct.getResources().getDrawable(R.mipmap.draw_dynamic_favered);
        } else {
            nav_up = mAct.getResources().getDrawable(R.mipmap.drawable_dynamic_faved_filled);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from the
        // drawable's minimum size.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        t.mTvStarNum.setCompoundDrawables(nav_up, null, null, null);
        // Made visible here, then hidden again below when the post has no stars.
        t.mLlDynamicFave.setVisibility(View.VISIBLE);
        //设置活动
        if (model.getActivities() == null || model.getActivities().size() == 0) {
            t.mDynamicActivity.setVisibility(View.GONE);
        } else {
            // Only the first activity's name is shown, even when the post has several.
            t.mDynamicActivity.setText(model.getActivities().get(0).getName());
            t.mDynamicActivity.setVisibility(View.VISIBLE);
        }
        //设置点赞人头像
        if (model.getStars() == null || model.getStars().size() == 0) {
            t.mLlDynamicFave.setVisibility(View.GONE);
        } else {
            t.mLlDynamicFave.setVisibility(View.VISIBLE);
            // Fills the adapter created at 135 with this post's star users.
            mAdapter.setListData(model.getStars());
        }
        //设置点赞等级数
        t.mTvStarNum.setText(String.valueOf(model.getStarNum()));
        //设置转发次数
        t.mTvShareNum.setText(String.valueOf(model.getShareTimes()));
        //评论次数
        t.mTvMessageNum.setText(String.valueOf(model.getReplyNum()));
        return view;
    }

    /***
     * 所有item事件集中化
     * @param t
     * @param pos
     */
    public void InitSelecter(final T t, final int pos) {
        //点开图片
        t.mHLvDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click that opens the post first puts the video block back to its
                // cover-and-play state.
                t.mImageBg.setVisibility(View.VISIBLE);
                t.mImagePlay.setVisibility(View.VISIBLE);
                t.mVideo.setVisibility(View.GONE);
                // Cleared before most navigation messages; the share, follow, delete and star
                // handlers leave it unchanged.
                mApp.isOnClickHot = false;
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = pos;
                // Message 0 carries only the row position; the clicked image index is not sent.
                handler.sendMessage(msg);
            }
        });

        //设置整条动态item的事件
        t.mDynamicRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t.mImageBg.setVisibility(View.VISIBLE);
                t.mImagePlay.setVisibility(View.VISIBLE);
                t.mVideo.setVisibility(View.GONE);
                mApp.isOnClickHot = false;
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        //点赞列表的事件
        t.mGvDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mApp.isOnClickHot = false;
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = pos;
                // Message 1 carries the row in arg1 and the tapped avatar index in arg2.
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });
        //标签的事件
        t.mTagLv.setOnTagClickListener(new TagListViewNoBg.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                mApp.isOnClickHot = false;
                StatisticsEvent.clickDynamicaLabel(mAct);
                Message msg = new Message();
                msg.what = 2;
                // Message 2 carries the Tag object in obj instead of a position.
                msg.obj = tag;
                handler.sendMessage(msg);
            }
        });
        //视频的点击事件
        t.mImagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extracts the video file name with its extension, e.g. ".../abc.mp4" gives
                // "abc.mp4", to match local files by name.
                String name = mListData.get(pos).getVideoUrl().substring(mListData.get(pos).getVideoUrl().lastIndexOf("/") + 1, mListData.get(pos).getVideoUrl().length());
                String localPath = "";
                // Scans every local file; when several share the name, the last match wins, and
                // with no match localPath stays "".
                for (int i = 0; i < mList.size(); i++) {
                    String mLocalName = mList.get(i).getFilePath().substring(mList.get(i).getFilePath().lastIndexOf("/") + 1, mList.get(i).getFilePath().length());
                    if (mLocalName.equals(name)) {
                        localPath = mList.get(i).getFilePath();
                    }
                }
                // A path of "" names no existing file, so the post falls through to the download
                // branch.
                final File file = new File(localPath);
                // Bundles this row's cover, progress bar, video view and screen width for the
                // download call.
                final VideoPlayModel model = new VideoPlayModel();
                model.setmImageView(t.mImageBg);
                model.setmProgress(t.mProgress);
                model.setVideoView(t.mVideo);
                model.setWidth(width);

                if (file.exists()) {
                    t.mProgress.setVisibility(View.VISIBLE);
                    t.mImagePlay.setVisibility(View.GONE);
                    // A local copy plays at once: cover and progress are hidden and the video is
                    // sized to full width by width minus 30.
                    t.mVideo.setVideoURI(Uri.parse(localPath));
                    t.mImageBg.setVisibility(View.GONE);
                    t.mProgress.setVisibility(View.GONE);
                    t.mVideo.start();
                    t.mVideo.setVisibility(View.VISIBLE);
                    t.mVideo.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width - 30));
                } else {
                    // The confirm dialog appears only when Util.isWifiNet returns false and the
                    // video has buffered nothing; otherwise the download starts directly.
                    if (!Util.isWifiNet(mAct) && t.mVideo.getBufferPercentage() == 0) {
                        new AlertDialog.Builder(mAct)
                                .setTitle(mAct.getString(R.string.str_tishi))
                                .setMessage(mAct.getString(R.string.str_user_wifi))
                                .setNegativeButton(mAct.getString(R.string.str_sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Confirming shows progress and hides the play button
                                        // before the download starts.
                                        t.mProgress.setVisibility(View.VISIBLE);
                                        t.mImagePlay.setVisibility(View.GONE);

                                        // The download runs on a new thread so the UI thread is
                                        // not blocked; results go back through the handler and the
                                        // model.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String url = mListData.get(pos).getVideoUrl();
                                                // The download saves under the URL's last path
                                                // segment inside StorageUtil.folder.
                                                Http.saveVideoUtil(url, url.substring(url.lastIndexOf("/") + 1, url.length()), StorageUtil.folder, handler, model);
                                            }
                                        }).start();
                                    }
                                })
                                .setPositiveButton(mAct.getString(R.string.str_camera_back), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling only closes the dialog; the row stays on its
                                        // cover with the play button.
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    } else {

                        t.mProgress.setVisibility(View.VISIBLE);
                        t.mImagePlay.setVisibility(View.GONE);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String url = mListData.get(pos).getVideoUrl();
                                Http.saveVideoUtil(url, url.substring(url.lastIndexOf("/") + 1, url.length()), StorageUtil.folder, handler, model);
                            }
                        }).start();
                    }
                }
            }
        });
        //视频播放完成
        t.mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After playback the cover and play button return so the row can be played again.
                t.mImageBg.setVisibility(View.VISIBLE);
                t.mImagePlay.setVisibility(View.VISIBLE);
            }
        });
        //视频播放信息监听
        t.mVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // Buffering start takes no action; only buffering end changes the views.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // The cover and progress are hidden only if playback is actually running
                        // when buffering ends.
                        if (mp.isPlaying()) {
                            t.mImageBg.setVisibility(View.GONE);
                            t.mProgress.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning false reports the info event as not handled by this listener.
                return false;
            }
        });
        //设置活动名称
        t.mDynamicActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.clickDynamiActivity(mAct);
                mApp.isOnClickHot = false;
                Message msg = new Message();
                // Message 3 carries the row position; the activity is read from that post by the
                // receiver.
                msg.what = 3;
                msg.arg1 = pos;
                handler.sendMessage(msg);
            }
        });

        //点赞事件
        t.mTvStarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like locally first, so the count, icon and avatar list update before
                // the handler is told.
                if (mListData.get(pos).getIsStar() == 0) {
                    // Only a new like posts an EventBusMineDatas(5) event; unliking posts nothing
                    // on the EventBus.
                    EventBus.getDefault().post(new EventBusMineDatas(5));
                    t.mAnimation.setVisibility(View.VISIBLE);
                    t.mAnimation.startAnimation(AnimationUtils.loadAnimation(mAct, R.anim.animation));
                    // The Handler is created on the UI thread in this click, so the hide runs
                    // there after 1000 ms, once the like animation has played.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            t.mAnimation.setVisibility(View.GONE);
                        }
                    }, 1000);
                    mListData.get(pos).setIsStar(1);//列表的该条数据点赞
                    mListData.get(pos).setStarNum(mListData.get(pos).getStarNum() + 1);
                    FindTweetByCreateTime.StarsEntity entity = new FindTweetByCreateTime.StarsEntity();
                    entity.setUserId(mApp.user.getId());
                    entity.setPhoto(mApp.user.getPhoto());
                    entity.setNickName(mApp.user.getNickName());
                    // Puts the current user first, then the existing star users, so the new avatar
                    // shows at the head of the list.
                    List<FindTweetByCreateTime.StarsEntity> list = new ArrayList<FindTweetByCreateTime.StarsEntity>();
                    list.add(entity);
                    list.addAll(mListData.get(pos).getStars());
                    mListData.get(pos).setStars(list);//该条数据点赞用户的头像列表添加一条数据
                    mAdapter.setListData(mListData.get(pos).getStars());//适配器刷新数据
                } else {
                    mListData.get(pos).setIsStar(0);//列表的该条数据取消点赞
                    mListData.get(pos).setStarNum(mListData.get(pos).getStarNum() - 1);
                    // Removes every entry with the current user's id, not just the first.
                    for (int i = 0; i < mListData.get(pos).getStars().size(); i++) {
                        //如果点赞列表中包含了自己就移除该条数据
                        if (mListData.get(pos).getStars().get(i).getUserId() == mApp.user.getId()) {
                            // Decrementing i after removal re-checks the index that the next
                            // element shifted into, e.g. removing at 2 makes the next test at 2
                            // again.
                            mListData.get(pos).getStars().remove(i--);
                        }
                    }
                    mAdapter.setListData(mListData.get(pos).getStars());//适配器刷新数据
                }
                // Redraws all rows so the star icon and count reflect the toggled state.
                notifyDataSetChanged();
                Message msg = new Message();
                msg.what = 4;
                msg.arg1 = pos;
                // Message 4 is sent after the local change, whether the click liked or unliked.
                handler.sendMessage(msg);
            }
        });
        //评论条数
        t.mTvMessageNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.isOnClickHot = false;
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = pos;
                // Message 5 carries the row position for the comments action.
                handler.sendMessage(msg);
            }
        });
        //转发条数
        t.mTvShareNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 6;
                msg.arg1 = pos;
                // Message 6 carries the row position for the share action.
                handler.sendMessage(msg);
            }
        });
        //关注按钮
        t.mTvIsFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsEvent.clickDynamicaAttation(mAct);
                Message msg = new Message();
                msg.what = 7;
                msg.arg1 = pos;
                // Message 7 carries the row position; setFocuseState can then update the attention
                // value.
                handler.sendMessage(msg);
            }
        });
        //删除按钮
        t.mTvIsDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 8;
                msg.arg1 = pos;
                // Message 8 carries the row position; this button is only visible on the current
                // user's own posts.
                handler.sendMessage(msg);
            }
        });
        //点赞箭头
        t.mDynamicToPraPreList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.isOnClickHot = false;
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = pos;
                // Shares what code 1 with avatar taps but sends a fixed arg2 of 9 instead of an
                // avatar index.
                msg.arg2 = 9;
                handler.sendMessage(msg);
            }
        });
        t.mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApp.isOnClickHot = false;
                Message message = new Message();
                message.what = 9;
                message.arg1 = pos;
                // Message 9 carries the row position for the poster's header.
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 设置关注状态
     *
     * @param p
     */
    public void setFocuseState(int p, int type) {
        // Writes the new attention value into the post and redraws, so getView shows or hides the
        // follow button from it.
        this.getItem(p).setIsAttention(type);
        notifyDataSetChanged();
    }

    /**
     * 生成并保存视频缩略图
     */
    class AsyncVideoTask extends AsyncTask<Boolean, Boolean, Boolean> {

        /**
         * Video URL handed to PictureUtil to build the thumbnail, and the file base name used as
         * the cache key.
         */
        String videourl;
        T t;
        String name;
        // the row's position when the task started; a reused row holds another one
        int position;

        /**
         * Reads the position tag from the cover view, so the row must have been tagged before the
         * task is created.
         */
        public AsyncVideoTask(T t, String videourl, String name) {
            this.videourl = videourl;
            this.t = t;
            this.name = name;
            this.position = (int) t.mImageBg.getTag();
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            Boolean b;
            try {
                // The thumbnail is requested at screen width by width minus 30; a null bitmap or
                // any exception yields false.
                Bitmap bitmap = PictureUtil.createVideoThumbnail(new File(videourl), width, width - 30);
                if (bitmap != null) {
                    // The save result becomes the task result, so true means the .jpg should exist
                    // in the cache.
                    b = StorageUtil.saveMyBitmap(bitmap, name);
                } else
                    b = false;
            } catch (Exception e) {
                e.printStackTrace();
                b = false;
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            // A row rebound to another post since the task started carries a different tag, so the
            // result is dropped to avoid showing the wrong cover.
            if ((int) t.mImageBg.getTag() != position) {
                return;
            }
            // Whether or not generation succeeded, the play button is enabled and the progress bar
            // removed.
            t.mImagePlay.setVisibility(View.VISIBLE);
            t.mProgress.setVisibility(View.GONE);
            t.mVideo.setVisibility(View.GONE);
            if (s) {
                File f = new File(StorageUtil.videoImagecatch + name + ".jpg");
                // The file is checked again before display; if missing, the placeholder from the
                // bind stays.
                if (f.exists()) {
                    t.mImageBg.setImageURI(Uri.fromFile(f));
                }

            } else {
                // On failure a centered app icon replaces the placeholder cover.
                t.mImageBg.setScaleType(ImageView.ScaleType.CENTER);
                t.mImageBg.setImageResource(R.mipmap.app_icon_bg);
            }
        }
    }

    /**
     * View holder filled once per inflated row and kept in the row's tag; getView and every
     * listener in InitSelecter work through it.
     */
    class T {
        ImageView mDynamicToPraPreList;
        JobIconHeaderView mHeaderView;
        TextView mTvName;
        TextView mTvTime;
        LinearLayout mDynamicRela;
        TextView tvLine;
        TextView mTvAddress;
        TextView mTvIsFocus;
        TextView mTvIsDelete;
        TextView mDynamicActivity;
        TextView mDynamicCaptions;
        HorizontalListView mHLvDynamic;
        TextView mTvStarNum;
        TextView mTvShareNum;
        TextView mTvMessageNum;
        RelativeLayout mRela;
        CustomVideoView mVideo;
        ImageView mImageBg;
        ImageView mImagePlay;
        ProgressBar mProgress;
        TagListViewNoBg mTagLv;
        MyGridView mGvDynamic;
        LinearLayout mLlDynamicFave;
        TextView mAnimation;
        RelativeLayout mRelaShare;
        LinearLayout mLlDynamicContent;
        TextView tvDynamicTranslationContent;
        LinearLayout mLlPartitionLine;
    }
}
