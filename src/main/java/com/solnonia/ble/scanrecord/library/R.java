package com.solnonia.ble.scanrecord.library;

public final class R {
    public static final class anim {
        public static final int scale_anim_1=2131034141;
        public static final int scale_anim_2=2131034142;
        public static final int translate_anim=2131034151;
    }
    public static final class color {
        public static final int baby_blue=2131558406;
        public static final int blue=2131558415;
        public static final int dialog_cache_line=2131558511;
    }
    public static final class dimen {
        public static final int default_margin_top=2131361869;
        public static final int dialog_cache_buttom_height=2131361870;
        public static final int dialog_cache_message_text_size=2131361871;
        public static final int dialog_cache_title_margin_top=2131361872;
        public static final int dialog_cache_title_text_size=2131361873;
    }
    public static final class drawable {
        public static final int base_shape_white=2130837579;
        public static final int hint=2130837833;
        public static final int shape_around_white=2130837896;
        public static final int uploading=2130838039;
        public static final int uploading_deep=2130838040;
        public static final int wheel_simple_bg=2130838041;
        public static final int wheel_simple_wheel_bg=2130838042;
        public static final int wheel_simple_wheel_val=2130838043;
    }
    public static final class id {
        public static final int content=2131624580;
        public static final int dp_date=2131624577;
        public static final int et_content=2131624551;
        public static final int ll_option=2131625046;
        public static final int loadView=2131625037;
        public static final int pop_layout=2131624528;
        public static final int rl_wheel=2131624576;
        public static final int toast_message=2131625126;
        public static final int tv_cancel=2131624579;
        public static final int tv_confirm=2131624578;
        public static final int tv_content=2131624581;
        public static final int tv_description=2131625045;
        public static final int tv_hint=2131624332;
        public static final int tv_message=2131624547;
        public static final int tv_normal=2131624549;
        public static final int tv_option=2131625047;
        public static final int tv_title=2131624169;
        public static final int tv_yes=2131624550;
        public static final int uploading_message=2131625145;
        public static final int v_line=2131624548;
    }
    public static final class layout {
        public static final int dialog_diy=2130968694;
        public static final int dialog_edit=2130968695;
        public static final int dialog_hint=2130968696;
        public static final int dialog_simple_date=2130968701;
        public static final int dialog_simple_wheel=2130968702;
        public static final int dialog_simple_wheel_text=2130968703;
        public static final int list_dialog=2130968884;
        public static final int list_dialog_cancel_option=2130968885;
        public static final int list_dialog_option=2130968886;
        public static final int toast_simple=2130968926;
        public static final int uploading_background=2130968929;
    }
    public static final class mipmap {
        public static final int hint=2130903310;
    }
    public static final class string {
        public static final int app_name=2131165244;
        public static final int cancel=2131165246;
        public static final int confirm=2131165247;
        public static final int hint=2131165267;
        public static final int uploading_message=2131165898;
    }
    public static final class style {
        public static final int AppBaseTheme=2131427469;
        public static final int AppTheme=2131427470;
        public static final int alertDialog=2131427662;
    }
}
