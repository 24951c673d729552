/*
 * Binds a list of followed or following users into rows, each with an avatar, an optional job
 * badge, a name, a signature and a follow-state button. CommonAdapter calls convert once per row.
 * convert stores the row's views in fields and then calls setOnClick, which attaches a listener to
 * the button just stored. A click does not change state here: it posts a message with what 0 and
 * the row position to the Handler given through setHandler.
 */
package com.solnonia.usense.mine.mode;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindMyAttention;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.view.JobIconHeaderView;

import java.util.List;

public class AttentionAndFansAdapter extends CommonAdapter<FindMyAttention> {

    /**
     * These fields are overwritten on every convert call, so they hold only the views of the row
     * bound last. setOnClick depends on that and must run right after the lookups in convert.
     */
    private JobIconHeaderView civUserHeader;
    private TextView tvName;
    private TextView tvSign;
    private TextView focus_attention;
    /**
     * Only the SimpleTitleActivity constructor assigns these options; the list constructor leaves
     * them null.
     */
    DisplayImageOptions optionsHeader;
    /**
     * Must be set through setHandler before any button is clicked, since the click listener sends
     * straight to it.
     */
    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public AttentionAndFansAdapter(SimpleTitleActivity mAct) {
        super(mAct, null, R.layout.item_attentionandfans);
        // The placeholder and error picture default to the male image and switch to the female one
        // only when the current user's gender is exactly "F".
        int photoId = R.mipmap.draw_head_male_small;
        if ("F".equals(mAct.mApp.user.getGender())) {
            photoId = R.mipmap.draw_head_female_small;
        }
        optionsHeader = ImageLoaderUtils.getImageOptions(photoId, photoId);
    }

    public AttentionAndFansAdapter(Activity mAct, List<FindMyAttention> datas) {
        super(mAct, datas, R.layout.item_attentionandfans);
    }

    @Override
    public void convert(ViewHolder holder, final FindMyAttention data, final int position) {
        civUserHeader = holder.getView(R.id.messagefocus_civ_header);
        tvName = holder.getView(R.id.tv_fans_attention_name);
        tvSign = holder.getView(R.id.tv_fans_attention_sign);
        focus_attention = holder.getView(R.id.focus_attention);
        civUserHeader.setHeaderImg(data.getPhoto(),optionsHeader);
        civUserHeader.setHeaderSize(45,45);
        civUserHeader.setIconSize(15,15);
        // An empty or null job code hides the badge. Codes "1" to "6" each pick a badge image, and
        // "0" hides it. Any other code matches no case and leaves the badge as it was.
        if(TextUtils.isEmpty(data.getJobIcon())){
            civUserHeader.setIconGone();
        }else{
            switch (data.getJobIcon()){
                case "0":
                    civUserHeader.setIconGone();
                    break;
                case "1":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    civUserHeader.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;
            }
        }
        tvName.setText(data.getNickName());
        tvSign.setText(data.getSign());
        // The follow state is 0, 1 or 2, and each sets its own text, colour and icon. Any other
        // value leaves the button's previous look untouched.
        if (data.getIsAttention()==0) {
            focus_attention.setText(mAct.getResources().getString(R.string.str_focus));
            focus_attention.setTextColor(mAct.getResources().getColor(R.color.color_body_theme));
            Drawable drawable= mAct.getResources().getDrawable(R.mipmap.draw_add_to_fave);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its intrinsic minimum size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            focus_attention.setCompoundDrawables(drawable, null, null, null);
        } else if (data.getIsAttention()==1) {
            focus_attention.setTextColor(mAct.getResources().getColor(R.color.color_dynamic_titlebg));
            focus_attention.setText(mAct.getResources().getString(R.string.str_focus_one));
            Drawable drawable= mAct.getResources().getDrawable(R.mipmap.add_to_fave_faved);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            focus_attention.setCompoundDrawables(drawable, null, null, null);
        } else if (data.getIsAttention()==2) {
            focus_attention.setTextColor(mAct.getResources().getColor(R.color.color_dynamic_titlebg));
            focus_attention.setText(mAct.getResources().getString(R.string.str_focus_two));
            Drawable drawable= mAct.getResources().getDrawable(R.mipmap.add_to_fave_friend);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            focus_attention.setCompoundDrawables(drawable, null, null, null);
        }
        setOnClick(position);
    }

    /**
     * The position is captured as final so each row's listener reports its own row. The receiver
     * gets what 0 with arg1 set to that position.
     */
    public void setOnClick(final int position) {
        focus_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg=new Message();
                msg.what=0;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });
    }

}
