/*
 * Shows a discovery page: it inflates the layout, shows a floating progress message and asks Http
 * for the page data, with this fragment as the callback. On success the response is split into
 * banner, column, recommend and notice lists, kept in fields. Those lists feed a turning image
 * banner, a grid of columns, one featured item and a notice line that a Timer rotates every five
 * seconds. The click handlers read the same fields, so they do nothing until success has filled
 * them. Lifecycle methods start and stop the banner and cancel the timer when the view goes away.
 */
package com.solnonia.usense.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FoundDataEntity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.adapter.FoundItemAdapter;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartActivity;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.widget.AutoTextView;
import com.solnonia.usense.view.widget.MMGridView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/*
*发现页
* */
public class PraFoundNewFragment extends BaseFragment implements AdapterView.OnItemClickListener, HttpCallbackListener {
    private View view;
    protected ImageView ivTitleBack;
    private RelativeLayout relTitle;
    protected TextView tvTitle;
    private List<FoundDataEntity.BannerListEntity> bannerList;
    private List<FoundDataEntity.ColumnListEntity> columnList;
    private List<FoundDataEntity.RecommendEntity> recommend;
    private List<FoundDataEntity.NoticeListEntity> noticeList;
    private MMGridView foundGrid;
    private ImageView iv_fount_hot_img;
    private TextView tv_fount_hot_name;
    private ConvenientBanner banner_found_viewpage;
    private AutoTextView autoTextView;
    /**
     * Static, so every instance shares it and it survives view recreation. It only grows, and
     * readers take it modulo the notice count, so with 3 notices a count of 7 selects index 1.
     */
    private static int sCount=0;
    private DisplayImageOptions optionsTop;
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each of the four callbacks (noNetwork, unknownError, failure, success) closes this
        // message.
        JGFloatingDialog.showUploading.show(getString(R.string.str_center_warin));
        view = inflater.inflate(R.layout.fragment_practice_found_new, null);
        optionsTop = ImageLoaderUtils.getImageOptions();
        initView();
        Http http = new Http();
        // The answer comes back through success, which casts the data to FoundDataEntity.
        http.getNewFoundData(getActivity(), this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_text_view:
                if (noticeList!=null && noticeList.size()>0){
                    // The same index the rotation last displayed, so the tapped notice is the one
                    // on screen.
                    JGToast.showToast(noticeList.get(sCount%noticeList.size()).getUrl());
                    StartIntentUtils.ToVabVIew(getActivity(),noticeList.get(sCount%noticeList.size()).getUrl());
                }
                break;
            case R.id.iv_fount_hot_img:
                if(recommend!=null && recommend.size()>0){
                    // The featured item is always the first recommend entry, matching the image
                    // and name bound in setData.
                    StartIntentUtils.ToVabVIew(getActivity(),recommend.get(0).getUrl());
                }
                break;
        }
    }


    private void initView() {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.str_practice_found));
        relTitle = (RelativeLayout) view.findViewById(R.id.rel_title_xingwen);
        ivTitleBack = (ImageView) view.findViewById(R.id.iv_black);
        ivTitleBack.setVisibility(View.GONE);
        foundGrid = (MMGridView) view.findViewById(R.id.gv_found_item);
        iv_fount_hot_img = (ImageView) view.findViewById(R.id.iv_fount_hot_img);
        iv_fount_hot_img.setOnClickListener(this);
        tv_fount_hot_name = (TextView) view.findViewById(R.id.tv_fount_hot_name);
        banner_found_viewpage = (ConvenientBanner) view.findViewById(R.id.banner_found_viewpage);
        // This runs before any pages are set; onResume calls it again each time the fragment
        // resumes.
        banner_found_viewpage.startTurning(5000);
        autoTextView  = (AutoTextView) view.findViewById(R.id.auto_text_view);
        autoTextView.setOnClickListener(this);



        // Left empty until notices arrive in setData.
        autoTextView.setText("");
    }


    private void setData(FoundDataEntity foundDataEntity) {
        bannerList = foundDataEntity.getBannerList();
        columnList = foundDataEntity.getColumnList();
        recommend = foundDataEntity.getRecommend();
        noticeList = foundDataEntity.getNoticeList();
        // Grid positions map directly onto columnList, which onItemClick indexes with the tapped
        // position.
        foundGrid.setAdapter(new FoundItemAdapter(getActivity(), columnList));
        foundGrid.setOnItemClickListener(this);
        setPagerPaper(bannerList);
        if (recommend != null && recommend.size() > 0) {
            ImageLoaderUtils.setImg(recommend.get(0).getPhoto(), iv_fount_hot_img, optionsTop);
            tv_fount_hot_name.setText(recommend.get(0).getName());
        }

        if(noticeList!=null && noticeList.size()!=0){
            // Shows the current notice without advancing sCount.
            autoTextView.setText(noticeList.get(sCount % noticeList.size()).getRemark());
        }

        // Rotate the notice text every 5 seconds
        if (noticeList!=null && noticeList.size()>1){
            // Cancelling first keeps a repeated successful load from leaving two timers that both
            // advance sCount.
            if (timer != null) timer.cancel();
            timer = new Timer();
             // With a delay of 0 the first tick fires at once. With sCount 0 and two notices, the
             // text set above (index 0) is quickly replaced by index 1.
             timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on its own background thread, so the view update is
                    // posted to the UI thread.
                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            autoTextView.next();
                            // Pre-increment keeps sCount equal to the index of the text now shown,
                            // which onClick relies on.
                            autoTextView.setText(noticeList.get(++sCount % noticeList.size()).getRemark());
                        }
                    });
                }
            }, 0, 5000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (columnList != null) {
            StartActivity.startWabOrLode(getActivity(), columnList.get(position).getUrl());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (banner_found_viewpage != null)
            banner_found_viewpage.startTurning(5000);
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner_found_viewpage.stopTurning();
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks that would touch autoTextView after the view has been destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String message) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String message) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object data) {
        JGFloatingDialog.showUploading.close();
        // The cast assumes the request made in onCreateView is the only one reporting here.
        FoundDataEntity foundDataEntity = (FoundDataEntity) data;
        setData(foundDataEntity);
    }

    /**
     * Replaces the banner pages with the given list; the creator makes a fresh ImageHolderView for
     * each page.
     */
    public void setPagerPaper(final List<FoundDataEntity.BannerListEntity> mListImgBanner) {
        banner_found_viewpage.setPages(
                new CBViewHolderCreator<ImageHolderView>() {
                    @Override
                    public ImageHolderView createHolder() {
                        return new ImageHolderView();
                    }
                }, mListImgBanner)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.mipmap.icon_dot_nor, R.mipmap.icon_dot_sel})
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
        // Lets the user swipe pages by hand as well as through automatic turning.
        banner_found_viewpage.setManualPageable(true);
    }

    /**
     * The banner calls createView, then UpdateUI for each bound position. UpdateUI uses the
     * imageView field set in createView, so that order is required.
     */
    public class ImageHolderView implements CBPageAdapter.Holder<FoundDataEntity.BannerListEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, final FoundDataEntity.BannerListEntity data) {
            // The click listener is rebound on every update so a tap opens the URL of the entry
            // currently shown.
            ImageLoaderUtils.setImg(data.getPhoto(), imageView, optionsTop);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartIntentUtils.ToVabVIew(context, data.getUrl());
                }
            });
        }
    }


}
