package cn.velbetia.android.update.umeng;

public final class R {
	public static final class string {
		public static final int UMDialog_InstallAPK = 0x7f070461;
		public static final int UMNewVersion = 0x7f070464;
		public static final int UMTargetSize = 0x7f070466;
		public static final int UMUinstall = 0x7f070468;
		public static final int UMUnow_download = 0x7f070469;
		public static final int UMUpdateContent = 0x7f07046a;
		public static final int UMUpdateSize = 0x7f07046c;
		public static final int UMAppUpdate = 0x7f07045f;
		public static final int UMBreak_Network = 0x7f070460;
		public static final int UMGprsCondition = 0x7f070462;
		public static final int UMIgnore = 0x7f070463;
		public static final int UMNotNow = 0x7f070465;
		public static final int UMToast_IsUpdating = 0x7f070467;
		public static final int UMUpdateCheck = 0x7f070488;
		public static final int UMUpdateNow = 0x7f07046b;
		public static final int UMUpdateTitle = 0x7f07046d;
		 public static final int umeng_common_action_cancel = 0x7f07047a;
		    public static final int umeng_common_action_continue = 0x7f07047b;
		    public static final int umeng_common_action_info_exist = 0x7f07047c;
		    public static final int umeng_common_action_pause = 0x7f07047d;
		    public static final int umeng_common_download_failed = 0x7f07047e;
		    public static final int umeng_common_download_finish = 0x7f07047f;
		    public static final int umeng_common_download_notification_prefix = 0x7f070480;
		    public static final int umeng_common_info_interrupt = 0x7f070481;
		    public static final int umeng_common_network_break_alert = 0x7f070482;
		    public static final int umeng_common_patch_finish = 0x7f070483;
		    public static final int umeng_common_pause_notification_prefix = 0x7f070484;
		    public static final int umeng_common_silent_download_finish = 0x7f070485;
		    public static final int umeng_common_start_download_notification = 0x7f070486;
		    public static final int umeng_common_start_patch_notification = 0x7f070487;
		    
		    public static final int tb_munion_tip_download_prefix = 0x7f0704cf;
		    public static final int umeng_common_icon = 0x7f0704d0;
	}
	
	public static final class style {
		public static final int umeng_alert_dialog = 0x7f0b0160;

	}
	public static final class id {
		public static final int umeng_update_content = 0x7f0e04b3;
		public static final int umeng_update_frame = 0x7f0e04af;
		public static final int umeng_update_id_cancel = 0x7f0e04b6;
		public static final int umeng_update_id_check = 0x7f0e04b4;
		public static final int umeng_update_id_close = 0x7f0e04b1;
		public static final int umeng_update_id_ignore = 0x7f0e04b7;
		public static final int umeng_update_id_ok = 0x7f0e04b5;
		public static final int umeng_update_wifi_indicator = 0x7f0e04b0;
		public static final int pb_down = 0x7f0e04b2;
		public static final int tv_title = 0x7f0e00e9;
		public static final int iv_recommend = 0x7f0e04b8;
		 public static final int loading = 0x7f0e0489;
		    public static final int status_msg = 0x7f0e0488;
		    public static final int progress_frame = 0x7f0e0487;
		    public static final int ad_image = 0x7f0e0485;
		    public static final int promoter_frame = 0x7f0e0486;
		    public static final int umeng_common_icon_view = 0x7f0e04a7;
		    public static final int umeng_common_notification = 0x7f0e04ab;
		    public static final int umeng_common_notification_controller = 0x7f0e04a8;
		    public static final int umeng_common_progress_bar = 0x7f0e04ae;
		    public static final int umeng_common_progress_text = 0x7f0e04ad;
		    public static final int umeng_common_rich_notification_cancel = 0x7f0e04aa;
		    public static final int umeng_common_rich_notification_continue = 0x7f0e04a9;
		    public static final int umeng_common_title = 0x7f0e04ac;
	}
	public static final class layout {
		public static final int umeng_update_dialog = 0x7f040160;
		public static final int tb_munion_aditem = 0x7f040151;
		public static final int tb_munion_adview = 0x7f040152;
		 public static final int umeng_common_download_notification = 0x7f04015f;

	}
	public static final class drawable {
		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020201;
		public static final int umeng_update_btn_check_off_holo_light = 0x7f020202;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020203;
		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020204;
		public static final int umeng_update_btn_check_on_holo_light = 0x7f020205;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020206;
		public static final int umeng_update_button_cancel_bg_focused = 0x7f020207;
		public static final int umeng_update_button_cancel_bg_normal = 0x7f020208;
		public static final int umeng_update_button_cancel_bg_selector = 0x7f020209;
		public static final int umeng_update_button_cancel_bg_tap = 0x7f02020a;
		public static final int umeng_update_button_check_selector = 0x7f02020b;
		public static final int umeng_update_button_close_bg_selector = 0x7f02020c;
		public static final int umeng_update_button_ok_bg_focused = 0x7f02020d;
		public static final int umeng_update_button_ok_bg_normal = 0x7f02020e;
		public static final int umeng_update_button_ok_bg_selector = 0x7f02020f;
		public static final int umeng_update_button_ok_bg_tap = 0x7f020210;
		public static final int umeng_update_close_bg_normal = 0x7f020211;
		public static final int umeng_update_close_bg_tap = 0x7f020212;
		public static final int umeng_update_dialog_bg = 0x7f020213;
		public static final int umeng_update_progress_style = 0x7f020214;
		public static final int umeng_update_title_bg = 0x7f020215;
		public static final int umeng_update_wifi_disable = 0x7f020216;
		public static final int tb_munion_item_selector = 0x7f0201fa;
		public static final int tb_munion_icon = 0x7f0201f9;
		public static final int recommend = 0x7f020184;
		  public static final int umeng_common_gradient_green = 0x7f0201fe;
		    public static final int umeng_common_gradient_orange = 0x7f0201ff;
		    public static final int umeng_common_gradient_red = 0x7f020200;
	}
	public static final class color {
		public static final int tb_munion_item_force = 0x7f0d00b1;
	}
}
