/*
 * One page of a multi-page welcome sequence, configured from a page index that newInstance stores
 * in the fragment arguments. onCreateView inflates the layout and keeps it in the view field, and
 * onActivityCreated then looks up the child views from that field, so the two must run in that
 * order. The index picks the background, the two texts and which control gets the click listener.
 * Any click ends the welcome flow by recording the preference flag and moving to the login screen.
 */
package com.solnonia.usense.start.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnonia.usense.LoginActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.utils.SPUtils;

public class WelcomeFragment extends BaseFragment {

    private ImageView uImg;
    private TextView tvTextView;
    private TextView tvTitleView;
    private TextView tvGoToView;
    private Button btnStart;
    private RelativeLayout rlWelcome;

    private View view;

    /**
     * Only indices 0 to 4 are configured in onActivityCreated; any other value leaves the layout's
     * defaults and attaches no click listener.
     */
    public static WelcomeFragment newInstance(int index) {
        WelcomeFragment adatperFragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        adatperFragment.setArguments(bundle);
        return adatperFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the result is kept because onActivityCreated reads its children later.
        view = inflater.inflate(R.layout.fragment_welcome_view_1, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rlWelcome = (RelativeLayout) view.findViewById(R.id.rl_welcome);
        tvTitleView = (TextView) view.findViewById(R.id.tv_welcome_title_1);
        tvTextView = (TextView) view.findViewById(R.id.tv_welcome_text_1);
        btnStart = (Button) view.findViewById(R.id.btn_welcome_start);
        tvGoToView = (TextView) view.findViewById(R.id.tv_welcome_goto);
        uImg = (ImageView) view.findViewById(R.id.iv_welcome_u);
        // Pages 0 to 3 follow one pattern: background, title, text, and the skip link as the only
        // clickable control.
        switch (getArguments().getInt("index")) {
            case 0:
                rlWelcome
                        .setBackgroundResource(R.mipmap.draw_welcome_prologue1_bg);
                tvTitleView.setText("运动分析");
                tvTextView.setText("记录您每一次的成长");
                tvGoToView.setOnClickListener(this);
                break;
            case 1:
                rlWelcome
                        .setBackgroundResource(R.mipmap.draw_welcome_prologue2_bg);
                tvTitleView.setText("发现");
                tvTextView.setText("视频 装备 一网打尽");
                tvGoToView.setOnClickListener(this);
                break;
            case 2:
                rlWelcome
                        .setBackgroundResource(R.mipmap.draw_welcome_prologue3_bg);
                tvTitleView.setText("动态社区");
                tvTextView.setText("与好友分享 让打球不再孤单");
                tvGoToView.setOnClickListener(this);
                break;
            case 3:
                rlWelcome
                        .setBackgroundResource(R.mipmap.draw_welcome_prologue4_bg);
                tvTitleView.setText("积分好礼");
                tvTextView.setText("打球赚积分 抽奖赢好礼");
                tvGoToView.setOnClickListener(this);
                break;
            case 4:
                // On the last page the skip link is removed from layout, the icon is hidden but
                // still takes its space, and the start button becomes the clickable control.
                tvGoToView.setVisibility(View.GONE);
                uImg.setVisibility(View.INVISIBLE);
                btnStart.setVisibility(View.VISIBLE);
                rlWelcome
                        .setBackgroundResource(R.mipmap.draw_welcome_prologue5_bg);
                tvTitleView.setText("新资讯");
                tvTextView.setText("掌握最新的网坛动态");
                btnStart.setOnClickListener(this);
                break;
        }
    }

    /**
     * Serves both the skip link and the start button without checking the view id, so either one
     * ends the welcome flow the same way.
     */
    @Override
    public void onClick(View v) {
        // The flag is written before leaving; finishing the host activity afterwards means Back
        // from login does not return to these pages.
        SPUtils.putBoolean(getActivity(), "usense", "isfirst", false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

}
