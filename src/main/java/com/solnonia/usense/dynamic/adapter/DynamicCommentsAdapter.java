/*
 * Binds a tweet's reply entries into comment rows: avatar with a job badge, a shortened nickname,
 * a friendly time and the text. A reply to another user is shown as a styled "replied name :
 * content" line. A long press on the text opens a dialog to copy it, or to translate it and later
 * hide the translation. The current translation state is kept as a Boolean tag on the content
 * TextView. Tapping the avatar posts a message with what 9 and the row position to handler.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velbetia.android.widget.JGListDialog;
import cn.velbetia.android.widget.JGToast;
import cn.velbetia.java.translation.TranslationView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindReplyByTweetId;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.JobIconHeaderView;

public class DynamicCommentsAdapter extends BAdapter<FindReplyByTweetId.ListEntity> {
    private Activity act;
    DisplayImageOptions options;
    public DynamicCommentsAdapter(Activity act) {
        super(act);
        this.act=act;
        // The placeholder avatar follows the logged-in user's gender, not the commenter's. "F"
        // picks the female drawable; anything else, including null, picks the male one.
        int defaultPicture = 0;
        if ("F".equals(mApp.user.getGender())) {
            defaultPicture = R.mipmap.draw_head_female_small;
        } else {
            defaultPicture = R.mipmap.draw_head_male_small;
        }
        options = ImageLoaderUtils.getImageOptions(defaultPicture, defaultPicture);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final T holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_commentlist, null);
            holder = new T();
            holder.mCirHeader = (JobIconHeaderView) convertView
                    .findViewById(R.id.item_civ_header);
            holder.mTvName = (TextView) convertView.findViewById(R.id.item_tv_name);
            holder.mTvTime = (TextView) convertView.findViewById(R.id.item_tv_time);
            holder.mTvContent = (TextView) convertView
                    .findViewById(R.id.item_tv_content);
            holder.mLlPartitionLine = convertView
                    .findViewById(R.id.ll_partition_line);
            holder.mTvDynamicTranslationContent = (TextView) convertView
                    .findViewById(R.id.tv_dynamic_translation_content);
            convertView.setTag(holder);

        } else {
            holder = (T) convertView.getTag();
        }

        final FindReplyByTweetId.ListEntity model = mListData.get(position);
        holder.mCirHeader.setHeaderImg(model.getPhoto(), options);
        holder.mCirHeader.setHeaderSize(45, 45);
        holder.mCirHeader.setIconSize(15, 15);
        // Badge rule: an empty value or "0" hides it, and "1" to "6" each pick one badge image.
        // Any other value matches no case and leaves the icon as the reused row had it.
        if (TextUtils.isEmpty(model.getJobIcon())) {
            holder.mCirHeader.setIconGone();
        } else {
            switch (model.getJobIcon()) {
                case "0":
                    holder.mCirHeader.setIconGone();
                    break;
                case "1":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    holder.mCirHeader.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }

        }

        // Names longer than 8 bytes in the default charset are cut with
        // StorageUtil.substring(name, 8) and get "...". Byte length is compared, not character
        // count, so in UTF-8 three Chinese characters (9 bytes) are cut while an 8-letter ASCII
        // name is not.
        if ((model.getNickName()) != null && !TextUtils.isEmpty(model.getNickName()) && model.getNickName().getBytes().length > 8) {
            holder.mTvName.setText(StorageUtil.substring(model.getNickName(), 8) + "...");
        } else {
            holder.mTvName.setText(model.getNickName());
        }
        holder.mTvTime.setText(model.getFriendlyTime());
        // The divider and the translation view are both hidden on every bind, because a recycled
        // row may still show a translation from another entry.
        holder.mLlPartitionLine.setVisibility(View.GONE);
        holder.mTvDynamicTranslationContent.setVisibility(View.GONE);
        // A RepliedUserId of 0 marks a top-level comment, whose content is shown as is.
        if (model.getRepliedUserId() == 0) {
            holder.mTvContent.setText(model.getContent());
            // The tag holds whether a translation is showing. It is reset to false on each bind,
            // and the long-press dialog reads it to choose between translate and hide.
            holder.mTvContent.setTag(false);
            final T finalT = holder;
            holder.mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final JGListDialog jgListDialog = new JGListDialog(act, act.getString(R.string.str_title), null);
                    jgListDialog.setCancelable(true);
                    jgListDialog.addOption(act.getString(R.string.str_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jgListDialog.dismiss();
                            ClipboardManager myClipboard = (ClipboardManager) act.getSystemService(act.CLIPBOARD_SERVICE);
                            myClipboard.getPrimaryClip();

                            // The clip label is "text", and the content is whatever mTvContent
                            // shows at the moment of the press.
                            ClipData myClip = ClipData.newPlainText("text", finalT.mTvContent.getText());
                            myClipboard.setPrimaryClip(myClip);
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JGToast.showToast(act.getString(R.string.str_copy_success));
                                }
                            });
                        }
                    });
                    // The cast unboxes the Boolean tag. The dialog is rebuilt on every long press,
                    // so its options always follow the latest tag.
                    if (!(boolean) finalT.mTvContent.getTag()) {
                        jgListDialog.addOption(act.getString(R.string.str_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                // The tag is set before the translation call, so a second long
                                // press offers hide even if the translation has not yet succeeded.
                                finalT.mTvContent.setTag(true);

                                TranslationView translationView = new TranslationView();
                                translationView
                                        .translation(act, finalT.mTvDynamicTranslationContent, finalT.mTvContent, new TranslationView.Callback() {
                                            @Override
                                            public void success() {
                                                // Only the divider is shown here. The callback fires
                                                // only on success, so after a failure the divider
                                                // stays hidden.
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
                                // Resets the state so the next long press offers translation
                                // again.
                                finalT.mTvContent.setTag(false);
                                finalT.mLlPartitionLine.setVisibility(View.GONE);
                                finalT.mTvDynamicTranslationContent.setVisibility(View.GONE);
                            }
                        });
                    }

                    jgListDialog.show();
                    // Returns false, so the long press is not reported as handled.
                    return false;
                }
            });
        } else {
            String RepliedName;
            // Replied names over 7 bytes are shortened to StorageUtil.substring(name, 6) plus
            // "...", a tighter limit than the 8 used for nicknames.
            if ((model.getRepliedUserName()) != null && !TextUtils.isEmpty(model.getRepliedUserName()) && model.getRepliedUserName().getBytes().length > 7) {
                RepliedName = StorageUtil.substring(model.getRepliedUserName(), 6) + "...";
            } else {
                RepliedName = model.getRepliedUserName();
            }
            // The text is str_replied, then the name, " : " and the content. The spans below
            // locate the name by the first ':' in this string.
            SpannableString styledText = new SpannableString(mAct.getResources().getString(R.string.str_replied) + RepliedName + " : " + model.getContent());
            // tvstyle1 covers only the first character. tvstyle2 runs from index 2 up to just
            // before the space that precedes the colon, and tvstyle1 runs from the colon to the
            // end. With a prefix of length p and name "Ann", the colon sits at p+4, so tvstyle2
            // covers indices 2 to p+2 and ends on the name's last letter. A ':' inside the prefix
            // or the name would move these bounds.
            styledText.setSpan(new TextAppearanceSpan(mAct, R.style.tvstyle1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(mAct, R.style.tvstyle2), 2, styledText.toString().indexOf(":") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(mAct, R.style.tvstyle1), styledText.toString().indexOf(":"), styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvContent.setText(styledText);
            holder.mTvContent.setTag(false);
            final T finalT = holder;

            holder.mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final JGListDialog jgListDialog = new JGListDialog(act, act.getString(R.string.str_title), null);
                    jgListDialog.setCancelable(true);
                    jgListDialog.addOption(act.getString(R.string.str_copy), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jgListDialog.dismiss();
                            ClipboardManager myClipboard = (ClipboardManager) act.getSystemService(act.CLIPBOARD_SERVICE);
                            myClipboard.getPrimaryClip();

                            // Copies the displayed text, so the replied prefix and name come along
                            // with the content.
                            ClipData myClip = ClipData.newPlainText("text", finalT.mTvContent.getText());
                            myClipboard.setPrimaryClip(myClip);
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JGToast.showToast(act.getString(R.string.str_copy_success));
                                }
                            });
                        }
                    });
                    // Same translate or hide choice as for top-level comments, driven by the tag
                    // set at bind time above.
                    if (!(boolean) finalT.mTvContent.getTag()) {
                        jgListDialog.addOption(act.getString(R.string.str_translation), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jgListDialog.dismiss();
                                finalT.mTvContent.setTag(true);

                                TranslationView translationView = new TranslationView();
                                translationView
                                        .translation(act, finalT.mTvDynamicTranslationContent, finalT.mTvContent, new TranslationView.Callback() {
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
                                finalT.mTvContent.setTag(false);
                                finalT.mLlPartitionLine.setVisibility(View.GONE);
                                finalT.mTvDynamicTranslationContent.setVisibility(View.GONE);
                            }
                        });
                    }

                    jgListDialog.show();
                    return false;
                }
            });
        }
        // Reattached on each bind so the avatar click reports this row's current position.
        setOnClick(holder, position);
        return convertView;
    }

    public void setOnClick(T holder, final int position) {
        holder.mCirHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends what 9 with arg1 set to the row position; whatever receives messages on
                // handler decides what to do with it.
                Message message = new Message();
                message.what = 9;
                message.arg1 = position;

                handler.sendMessage(message);
            }
        });
    }

    /**
     * View holder stored as the row's tag, so recycled rows skip the findViewById lookups.
     */
    class T {
        JobIconHeaderView mCirHeader;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvContent;
        TextView mTvDynamicTranslationContent;
        View mLlPartitionLine;
    }
}
