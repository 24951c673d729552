/*
 * Shows today's coin-earning tasks and how far the user has got in each. onCreateView inflates the
 * layout, subscribes to EventBus, binds the task rows and requests the day summary, with this
 * fragment as the HTTP callback. A success with request code 52 stores the summary and calls
 * setData, which fills the header text and progress bars and then markCompletedTasks.
 * EventBusMineDatas tags 1–6 trigger a fresh request once a first summary exists. Registration
 * lasts until onDestroy.
 */
package com.solnonia.usense.mine.fragment.mypoints;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindUcoinCurrentDay;
import com.solnonia.usense.dynamic.activity.AddAttentionActivity;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.information.activity.SignInActivity;
import com.solnonia.usense.information.mode.EvenFragmentType;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EventBusUcoinChanged;
import com.solnonia.usense.utils.MyAlertDialogUtil;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.widget.ItemView;

import de.greenrobot.event.EventBus;

/**
 *  我的积分界面
 *
 */
public class IntegralFragment extends BaseFragment implements HttpCallbackListener {
	/**
	 * Root of the inflated layout. initView finds every row inside it, so it must be set before
	 * initView runs.
	 */
	private View view = null;
	private ItemView itemSign, itemShare, itemPutDongTai, itemUplodeData, itemAttention,
	 itemStarAndReply ,itemIntegralInvitationFriend ,itemContinueSign,itemNowRanking,itemDyToHot;
	private ItemView itemodayHotTweet;
	/**
	 * Latest day summary. It is null until the first code-52 success, and onEventMainThread
	 * ignores events until then.
	 */
	private FindUcoinCurrentDay myUconinCurrent;
	/**
	 * One client serves both the first request and later refetches. Replies come back through the
	 * HttpCallbackListener methods below.
	 */
	private Http http = new Http();
	private TextView tvCoinNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_integral_view, null);
		// onCreateView can run again for the same instance while the registration from an earlier
		// run is still active, and greenrobot EventBus throws if a subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initView();
		Log.e("wsr","===========FindUcoinCurrentDay==========");
		// The cast requires the host activity to be a SimpleTitleActivity with mApp.user set. The
		// reply arrives in success with request code 52.
		http.findUcoinCurrentDay( getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId() , IntegralFragment.this);

		return view;
	}

	private void initView() {
		tvCoinNum = (TextView)view.findViewById(R.id.tv_integral_coin_num);
		itemSign = (ItemView) view.findViewById(R.id.item_integral_sign);
		itemShare = (ItemView) view.findViewById(R.id.item_integral_share);
		itemPutDongTai = (ItemView) view.findViewById(R.id.item_integral_dongtai);
		itemUplodeData = (ItemView) view.findViewById(R.id.item_integral_uplode);
		itemStarAndReply = (ItemView) view.findViewById(R.id.item_integral_zhanandpinglun);
		itemAttention = (ItemView) view.findViewById(R.id.item_integral_attation);
		itemIntegralInvitationFriend = (ItemView) view.findViewById(R.id.item_integral_invitation_friend);
		itemDyToHot = (ItemView) view.findViewById(R.id.item_integral_dytohot);
		itemContinueSign =(ItemView) view.findViewById(R.id.item_integral_continue_sign);
		itemNowRanking =(ItemView) view.findViewById(R.id.item_integral_now_ranking);
		// setListener dereferences the rows, so it has to run after all the findViewById lookups.
		setListener();
	}
	/**
	 * Precondition: myUconinCurrent holds the latest response. This copies the punch flag to the
	 * app and posts EventBusUcoinChanged(true), so every successful fetch notifies subscribers.
	 */
	private void setData(){
		((SimpleTitleActivity) mAct).mApp.signedInToday= myUconinCurrent.isIsPunch();
		EventBus.getDefault().post(new EventBusUcoinChanged(true));
		// The signed-in flag and the event post above still happen when the fragment is detached.
		// Only the view updates below are skipped.
		if (getActivity() == null) {
			return;
		}
		// With sumCoin 30 and maxSumCoin 100 this reads str_taday_get_coin + "30" +
		// str_integral_haineng + "70" + str_integral, where the second number is the coins still
		// available today.
		tvCoinNum.setText(getActivity().getResources().getString(R.string.str_taday_get_coin)+myUconinCurrent.getSumCoin()+ getActivity().getResources().getString(R.string.str_integral_haineng)
				+(myUconinCurrent.getMaxSumCoin()-myUconinCurrent.getSumCoin())+getActivity().getResources().getString(R.string.str_integral));
		// Sign-in is 1 once punched and 0 otherwise. A row counts as complete only when its
		// progress equals the bar's own max, which this class never sets.
		itemSign.setProgress(myUconinCurrent.isIsPunch() == true ?1:0);
		itemShare.setProgress(myUconinCurrent.getTodayShareTimes());
		itemPutDongTai.setProgress(myUconinCurrent.getTodayTweetNum());
		itemUplodeData.setProgress(myUconinCurrent.getUploadPlayRecordNum());
		itemStarAndReply.setProgress(myUconinCurrent.getStarAndReplyNum());
		itemAttention.setProgress(myUconinCurrent.getAttentionNum());
		itemContinueSign.setProgress(myUconinCurrent.getContinuesPunchDays());
		itemNowRanking.setProgress(myUconinCurrent.getRankInTenNum());
		itemDyToHot.setProgress(myUconinCurrent.getTodayHotTweetNum());
		// This must run after every setProgress call, because it reads the progress values back
		// from the bars.
		markCompletedTasks();

	}
	/**
	 * For each row whose bar is full, removes the right-text drawables, shows a reward in the
	 * highlight colour and leaves rows that are not full as they were. Most rewards are progress
	 * times a rate (sign ×5, share ×5, tweet ×10, upload ×5, star/reply ×2, attention ×2).
	 * Invitation, continuous sign-in, ranking and hot tweet show fixed amounts.
	 */
	private void markCompletedTasks(){
		if(itemSign.getRcpItemProgress().getProgress() == itemSign.getRcpItemProgress().getMax() ){
			itemSign.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			// The cast binds before the multiplication, so the progress is truncated to an int
			// first. A full bar at 1 shows "+5" followed by the str_ucoin text.
			itemSign.setRightText("+"+(int)itemSign.getRcpItemProgress().getProgress()*5+mAct.getString(R.string.str_ucoin));
			itemSign.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemShare.getRcpItemProgress().getProgress() == itemShare.getRcpItemProgress().getMax() ){
			itemShare.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			// Example: a share bar at 3 of 3 shows "+15" followed by the str_ucoin text.
			itemShare.setRightText("+"+(int)itemShare.getRcpItemProgress().getProgress()*5+mAct.getString(R.string.str_ucoin));
			itemShare.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemPutDongTai.getRcpItemProgress().getProgress() == itemPutDongTai.getRcpItemProgress().getMax() ){
			itemPutDongTai.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemPutDongTai.setRightText("+"+(int)itemPutDongTai.getRcpItemProgress().getProgress()*10+mAct.getString(R.string.str_ucoin));
			itemPutDongTai.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemUplodeData.getRcpItemProgress().getProgress() == itemUplodeData.getRcpItemProgress().getMax() ){
			itemUplodeData.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemUplodeData.setRightText("+"+(int)itemUplodeData.getRcpItemProgress().getProgress()*5+mAct.getString(R.string.str_ucoin));
			itemUplodeData.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemStarAndReply.getRcpItemProgress().getProgress() == itemStarAndReply.getRcpItemProgress().getMax() ){
			itemStarAndReply.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemStarAndReply.setRightText("+"+(int)itemStarAndReply.getRcpItemProgress().getProgress()*2+mAct.getString(R.string.str_ucoin));
			itemStarAndReply.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemAttention.getRcpItemProgress().getProgress() == itemAttention.getRcpItemProgress().getMax() ){
			itemAttention.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemAttention.setRightText("+"+(int)itemAttention.getRcpItemProgress().getProgress()*2+mAct.getString(R.string.str_ucoin));
			itemAttention.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		// setData never calls setProgress on this row, so this compares whatever the view already
		// holds.
		if(itemIntegralInvitationFriend.getRcpItemProgress().getProgress() == itemIntegralInvitationFriend.getRcpItemProgress().getMax() ){
			itemIntegralInvitationFriend.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemIntegralInvitationFriend.setRightText("+"+100 +mAct.getString(R.string.str_ucoin));
			itemIntegralInvitationFriend.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemContinueSign.getRcpItemProgress().getProgress() == itemContinueSign.getRcpItemProgress().getMax() ){
			itemContinueSign.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemContinueSign.setRightText("+"+5 +mAct.getString(R.string.str_ucoin));
			itemContinueSign.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemNowRanking.getRcpItemProgress().getProgress() == itemNowRanking.getRcpItemProgress().getMax() ){
			itemNowRanking.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemNowRanking.setRightText("+"+50 +mAct.getString(R.string.str_ucoin));
			itemNowRanking.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}
		if(itemDyToHot.getRcpItemProgress().getProgress() == itemDyToHot.getRcpItemProgress().getMax() ){
			itemDyToHot.getTvItemRightText().setCompoundDrawables(null, null, null, null);
			itemDyToHot.setRightText("+"+20 +mAct.getString(R.string.str_ucoin));
			itemDyToHot.setRightTextColor(getActivity().getResources().getColor(R.color.color_title_right_text_hong));

		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Every row shares this fragment as its click listener, and onClick tells them apart by view
	 * id.
	 */
	private void setListener() {
		itemSign.setOnClickListener(this);
		itemShare.setOnClickListener(this);
		itemPutDongTai.setOnClickListener(this);
		itemUplodeData.setOnClickListener(this);
		itemAttention.setOnClickListener(this);
		itemStarAndReply.setOnClickListener(this);
		itemIntegralInvitationFriend.setOnClickListener(this);
		itemContinueSign.setOnClickListener(this);
		itemNowRanking.setOnClickListener(this);
		itemDyToHot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The share, star/reply and hot-tweet rows all post the same EvenFragmentType(5, true) for
		// some other subscriber to handle. The invitation and ranking rows fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.item_integral_sign:
			StatisticsEvent.clickMineToDoTask(getActivity());
			startActivity(SignInActivity.class);
			break;
		case R.id.item_integral_share:
			EventBus.getDefault().post(new EvenFragmentType(5,true));
			break;
		case R.id.item_integral_dongtai:
			StatisticsEvent.clickMineToDoTask(getActivity());
			MyAlertDialogUtil.getInstences().showCameraDialog(getActivity());
			break;
		case R.id.item_integral_uplode:
			StartIntentUtils.startPracticeActivity(getActivity());
			break;
		case R.id.item_integral_zhanandpinglun:
			EventBus.getDefault().post(new EvenFragmentType(5,true));
			break;
		case R.id.item_integral_attation:
			startActivity( AddAttentionActivity.class );
			break;
		case R.id.item_integral_continue_sign:
			StatisticsEvent.clickMineToDoTask(getActivity());
			startActivity( SignInActivity.class );
			break;
		case R.id.item_integral_dytohot:
			EventBus.getDefault().post(new EvenFragmentType(5,true));
			break;
		default:
			break;
		}
	}

	/**
	 * This method and the two error callbacks below only log. myUconinCurrent keeps its previous
	 * value, so the screen keeps showing the last successful summary.
	 */
	@Override
	public void noNetwork() {
		Log.e("wsr","===========noNetwork==========");
	}

	@Override
	public void unknownError(String error) {
		Log.e("wsr","===========unknownError==========");

	}

	@Override
	public void failure(int reqCode, String error) {
		Log.e("wsr","===========failure==========");

	}
	@Override
	public void success(int reqCode, Object response) {
		switch (reqCode) {
		case 49:
			response.toString();
			break;
		// The cast assumes that a code-52 reply always carries a FindUcoinCurrentDay.
		case 52:
			Log.e("wsr","===========FindUcoinCurrentDay==========");
			myUconinCurrent = (FindUcoinCurrentDay) response;
			setData();
			break;

		default:
			break;
		}

	}

	/**
	 * greenrobot EventBus finds this method by its name and delivers each EventBusMineDatas on the
	 * main thread, so it can touch views.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusMineDatas event ) {
		Log.e("wsr integral","event.getTag() =  "+event.getTag());
		// Events that arrive before the first successful summary are dropped and do not start a
		// request.
		if(myUconinCurrent != null){
			switch (event.getTag()) {

			// Tags 1–6 re-fetch the day summary. The later success calls setData, which posts
			// EventBusUcoinChanged again, so each such event leads to two posts.
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				http.findUcoinCurrentDay( getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId() , IntegralFragment.this);
				//积分中心更新积分
				EventBus.getDefault().post(new EventBusUcoinChanged(true));
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here, and not when the view is destroyed, keeps a single registration
		// across view recreations, which matches the isRegistered guard in onCreateView.
		EventBus.getDefault().unregister(this);
	}
}
