package com.dratelor.mix;

import android.support.annotation.IdRes;

/**
 * R2 repeats view id values as compile-time constants. Every field is a static final int with a
 * literal initializer, so javac copies the value into each class that reads it. The fields can
 * also go where Java demands a constant expression, such as annotation arguments and switch case
 * labels. The cost is that callers compiled against an older copy keep the old number. After any
 * change here, everything that reads these ids has to be recompiled as well.
 */
public final class R2 {

    /**
     * Holds view ids only. Each value must equal the id the resource build gives the same name.
     * Both sides are plain ints, so a mismatch is not a compile error. A lookup such as
     * findViewById then quietly reaches a different view, or returns null when no view carries
     * that number.
     */
    public static final class id{
        @IdRes
        public static final int Foreground2Background=0x7f0c000b;
        @IdRes
        public static final int MatchLayout=0x7f0c000c;
        @IdRes
        public static final int RotateDown=0x7f0c000d;
        @IdRes
        public static final int RotateUp=0x7f0c000e;
        @IdRes
        public static final int Scale=0x7f0c000f;
        @IdRes
        public static final int Stack=0x7f0c0010;
        @IdRes
        public static final int Tablet=0x7f0c0011;
        @IdRes
        public static final int Translate=0x7f0c0012;
        @IdRes
        public static final int ZoomIn=0x7f0c0013;
        @IdRes
        public static final int ZoomOut=0x7f0c0014;
        @IdRes
        public static final int ZoomOutSlide=0x7f0c0015;
        @IdRes
        public static final int about_base_service=0x7f0c0016;
        /**
         * Names sort in plain character order, so the capitalized names above (0x000b to 0x0015)
         * come before every lowercase one, and about_base_service carries on at 0x0016. Because
         * the numbering is consecutive in that order, adding or removing a name moves the value of
         * every entry after it. Editing a single field by hand breaks the run and leaves the later
         * fields pointing at the wrong views.
         */
        @IdRes
        public static final int action0=0x7f0c0017;
        @IdRes
        public static final int action_bar=0x7f0c0018;
        @IdRes
        public static final int action_bar_activity_content=0x7f0c0019;
        @IdRes
        public static final int action_bar_container=0x7f0c001a;
        @IdRes
        public static final int action_bar_root=0x7f0c001b;
        @IdRes
        public static final int action_bar_spinner=0x7f0c001c;
        @IdRes
        public static final int action_bar_subtitle=0x7f0c001d;
        @IdRes
        public static final int action_bar_title=0x7f0c001e;
        @IdRes
        public static final int action_container=0x7f0c001f;
        @IdRes
        public static final int action_context_bar=0x7f0c0020;
        @IdRes
        public static final int action_divider=0x7f0c0021;
        @IdRes
        public static final int action_image=0x7f0c0022;
        @IdRes
        public static final int action_menu_divider=0x7f0c0023;
        @IdRes
        public static final int action_menu_presenter=0x7f0c0024;
        @IdRes
        public static final int action_mode_bar=0x7f0c0025;
        @IdRes
        public static final int action_mode_bar_stub=0x7f0c0026;
        @IdRes
        public static final int action_mode_close_button=0x7f0c0027;
        @IdRes
        public static final int action_text=0x7f0c0028;
        @IdRes
        public static final int actions=0x7f0c0029;
        @IdRes
        public static final int activity_chooser_view_content=0x7f0c002a;
        @IdRes
        public static final int add=0x7f0c002b;
        @IdRes
        public static final int add_device_btn=0x7f0c002c;
        @IdRes
        public static final int add_imageview=0x7f0c002d;
        @IdRes
        public static final int add_new_dev_layout=0x7f0c002e;
        @IdRes
        public static final int adddevice_imageview=0x7f0c002f;
        @IdRes
        public static final int adddevice_layout=0x7f0c0030;
        @IdRes
        public static final int adddevice_text_layout=0x7f0c0031;
        @IdRes
        public static final int adddevice_textview=0x7f0c0032;
        @IdRes
        public static final int adddevice_webview=0x7f0c0033;
        @IdRes
        public static final int alarm_checkbox=0x7f0c0034;
        @IdRes
        public static final int alertTitle=0x7f0c0035;
        @IdRes
        public static final int all=0x7f0c0036;
        @IdRes
        public static final int always=0x7f0c0037;
        @IdRes
        public static final int arrow_img=0x7f0c0038;
        @IdRes
        public static final int asset_grid=0x7f0c0039;
        @IdRes
        public static final int async=0x7f0c003a;
        @IdRes
        public static final int auto=0x7f0c003b;
        @IdRes
        public static final int auto_img=0x7f0c003c;
        @IdRes
        public static final int bb_layout=0x7f0c003d;
        @IdRes
        public static final int bbd_img=0x7f0c003e;
        @IdRes
        public static final int bbx_img=0x7f0c003f;
        @IdRes
        public static final int beginning=0x7f0c0040;
        @IdRes
        public static final int bj_bb_layout=0x7f0c0041;
        @IdRes
        public static final int bj_layout=0x7f0c0042;
        @IdRes
        public static final int bjd_img=0x7f0c0043;
        @IdRes
        public static final int bjx_img=0x7f0c0044;
        @IdRes
        public static final int blocking=0x7f0c0045;
        @IdRes
        public static final int both_month_week_view=0x7f0c0046;
        @IdRes
        public static final int bottom=0x7f0c0047;
        @IdRes
        public static final int bottom_func_layout=0x7f0c0048;
        @IdRes
        public static final int bottom_func_left_layout=0x7f0c0049;
        @IdRes
        public static final int bottom_longline_img=0x7f0c004a;
        @IdRes
        public static final int btn_cancel=0x7f0c004b;
        @IdRes
        public static final int btn_click=0x7f0c004c;
        @IdRes
        public static final int btn_login=0x7f0c004d;
        @IdRes
        public static final int btn_logout=0x7f0c004e;
        @IdRes
        public static final int btn_look=0x7f0c004f;
        @IdRes
        public static final int btn_negative=0x7f0c0050;
        @IdRes
        public static final int btn_positive=0x7f0c0051;
        @IdRes
        public static final int btn_reset=0x7f0c0052;
        @IdRes
        public static final int btn_sure=0x7f0c0053;
        @IdRes
        public static final int buttonPanel=0x7f0c0054;
        @IdRes
        public static final int calendarLayout=0x7f0c0055;
        @IdRes
        public static final int calendarView=0x7f0c0056;
        @IdRes
        public static final int calendarViewPager=0x7f0c0057;
        @IdRes
        public static final int calendar_layout=0x7f0c0058;
        @IdRes
        public static final int call_himg=0x7f0c0059;
        @IdRes
        public static final int call_movebtn=0x7f0c005a;
        @IdRes
        public static final int cancel_action=0x7f0c005b;
        @IdRes
        public static final int capture_himg=0x7f0c005c;
        @IdRes
        public static final int capture_img=0x7f0c005d;
        @IdRes
        public static final int capture_vimg=0x7f0c005e;
        @IdRes
        public static final int cardView=0x7f0c005f;
        @IdRes
        public static final int center=0x7f0c0060;
        @IdRes
        public static final int centerCrop=0x7f0c0061;
        @IdRes
        public static final int centerInside=0x7f0c0062;
        @IdRes
        public static final int center_horizontal=0x7f0c0063;
        @IdRes
        public static final int center_title=0x7f0c0064;
        @IdRes
        public static final int center_vertical=0x7f0c0065;
        @IdRes
        public static final int changestream_close_img=0x7f0c0066;
        @IdRes
        public static final int changestream_gridview=0x7f0c0067;
        @IdRes
        public static final int changestream_himg=0x7f0c0068;
        @IdRes
        public static final int changingstream_textview=0x7f0c0069;
        @IdRes
        public static final int checkbox=0x7f0c006a;
        @IdRes
        public static final int chronometer=0x7f0c006b;
        @IdRes
        public static final int ck_all=0x7f0c006c;
        @IdRes
        public static final int ck_ip_conn=0x7f0c006d;
        @IdRes
        public static final int clear_his=0x7f0c006e;
        @IdRes
        public static final int clip_horizontal=0x7f0c006f;
        @IdRes
        public static final int clip_vertical=0x7f0c0070;
        @IdRes
        public static final int cloudsurfaceview=0x7f0c0071;
        @IdRes
        public static final int collapseActionView=0x7f0c0072;
        @IdRes
        public static final int container=0x7f0c0073;
        @IdRes
        public static final int content=0x7f0c0074;
        @IdRes
        public static final int contentPanel=0x7f0c0075;
        @IdRes
        public static final int content_lyt=0x7f0c0076;
        @IdRes
        public static final int coordinator=0x7f0c0077;
        @IdRes
        public static final int custom=0x7f0c0078;
        @IdRes
        public static final int customPanel=0x7f0c0079;
        @IdRes
        public static final int custom_indicator2=0x7f0c007a;
        @IdRes
        public static final int daimajia_indicator_wrapper=0x7f0c007b;
        @IdRes
        public static final int daimajia_slider_image=0x7f0c007c;
        @IdRes
        public static final int daimajia_slider_viewpager=0x7f0c007d;
        @IdRes
        public static final int daywheel=0x7f0c007e;
        @IdRes
        public static final int decor_content_parent=0x7f0c007f;
        @IdRes
        public static final int default_activity_button=0x7f0c0080;
        @IdRes
        public static final int default_bottom_left_indicator=0x7f0c0081;
        @IdRes
        public static final int default_bottom_right_indicator=0x7f0c0082;
        @IdRes
        public static final int default_center_bottom_indicator=0x7f0c0083;
        @IdRes
        public static final int default_center_top_indicator=0x7f0c0084;
        @IdRes
        public static final int default_center_top_left_indicator=0x7f0c0085;
        @IdRes
        public static final int default_center_top_right_indicator=0x7f0c0086;
        @IdRes
        public static final int default_mode=0x7f0c0087;
        @IdRes
        public static final int delete=0x7f0c0088;
        @IdRes
        public static final int delete_layout=0x7f0c0089;
        @IdRes
        public static final int description=0x7f0c008a;
        @IdRes
        public static final int description_layout=0x7f0c008b;
        @IdRes
        public static final int deset_btn_neg=0x7f0c008c;
        @IdRes
        public static final int deset_btn_pos=0x7f0c008d;
        @IdRes
        public static final int design_bottom_sheet=0x7f0c008e;
        @IdRes
        public static final int design_menu_item_action_area=0x7f0c008f;
        @IdRes
        public static final int design_menu_item_action_area_stub=0x7f0c0090;
        @IdRes
        public static final int design_menu_item_text=0x7f0c0091;
        @IdRes
        public static final int design_navigation_view=0x7f0c0092;
        /**
         * Character order is also what puts devName (0x0093) ahead of dev_center_dev_rv (0x0094).
         * 'N' sorts before '_', just as capitals sort before lowercase letters. Ordering by how
         * the words read would give different numbers from here on.
         */
        @IdRes
        public static final int devName=0x7f0c0093;
        @IdRes
        public static final int dev_center_dev_rv=0x7f0c0094;
        @IdRes
        public static final int dev_center_hsview=0x7f0c0095;
        @IdRes
        public static final int dev_center_hsview_ll=0x7f0c0096;
        @IdRes
        public static final int dev_center_ori_name=0x7f0c0097;
        @IdRes
        public static final int dev_center_ori_rv=0x7f0c0098;
        @IdRes
        public static final int dev_center_ori_size=0x7f0c0099;
        @IdRes
        public static final int dev_float_lay=0x7f0c009a;
        @IdRes
        public static final int dev_jump_play_img=0x7f0c009b;
        @IdRes
        public static final int dev_type_icon=0x7f0c009c;
        /**
         * device_Stream (0x009d) sorts before device_fuc_lay (0x009e) because 'S' comes before
         * 'f'. A capital letter partway through a name therefore decides where it falls, not only
         * a capital at the start.
         */
        @IdRes
        public static final int device_Stream=0x7f0c009d;
        @IdRes
        public static final int device_fuc_lay=0x7f0c009e;
        @IdRes
        public static final int device_htag=0x7f0c009f;
        @IdRes
        public static final int device_live_capture=0x7f0c00a0;
        @IdRes
        public static final int device_live_capture_show_img=0x7f0c00a1;
        @IdRes
        public static final int device_live_func_layout=0x7f0c00a2;
        @IdRes
        public static final int device_live_hor_ptz_center_img=0x7f0c00a3;
        @IdRes
        public static final int device_live_hor_ptz_img=0x7f0c00a4;
        @IdRes
        public static final int device_live_hor_ptz_layout=0x7f0c00a5;
        @IdRes
        public static final int device_live_hor_stream=0x7f0c00a6;
        @IdRes
        public static final int device_live_hor_tag=0x7f0c00a7;
        @IdRes
        public static final int device_live_playback=0x7f0c00a8;
        @IdRes
        public static final int device_live_ptz=0x7f0c00a9;
        @IdRes
        public static final int device_live_record=0x7f0c00aa;
        @IdRes
        public static final int device_live_talk=0x7f0c00ab;
        @IdRes
        public static final int device_name=0x7f0c00ac;
        @IdRes
        public static final int device_record=0x7f0c00ad;
        @IdRes
        public static final int device_search_his_list=0x7f0c00ae;
        @IdRes
        public static final int device_search_list=0x7f0c00af;
        @IdRes
        public static final int device_show_capture=0x7f0c00b0;
        @IdRes
        public static final int device_tag=0x7f0c00b1;
        @IdRes
        public static final int device_tag_item_btnDel=0x7f0c00b2;
        @IdRes
        public static final int device_tag_item_btnTop=0x7f0c00b3;
        @IdRes
        public static final int device_tag_item_live=0x7f0c00b4;
        @IdRes
        public static final int device_tag_item_playback=0x7f0c00b5;
        @IdRes
        public static final int device_voice=0x7f0c00b6;
        @IdRes
        public static final int devlist_layout=0x7f0c00b7;
        @IdRes
        public static final int devnumber_textview=0x7f0c00b8;
        @IdRes
        public static final int devset_checkbox=0x7f0c00b9;
        @IdRes
        public static final int devset_divider_bottom=0x7f0c00ba;
        @IdRes
        public static final int devset_img=0x7f0c00bb;
        @IdRes
        public static final int devset_rec_alarm=0x7f0c00bc;
        @IdRes
        public static final int devset_rec_alarm_check=0x7f0c00bd;
        @IdRes
        public static final int devset_rec_alarm_tv=0x7f0c00be;
        @IdRes
        public static final int devset_rec_allday=0x7f0c00bf;
        @IdRes
        public static final int devset_rec_allday_check=0x7f0c00c0;
        @IdRes
        public static final int devset_rec_allday_tv=0x7f0c00c1;
        @IdRes
        public static final int devset_rec_stop=0x7f0c00c2;
        @IdRes
        public static final int devset_rec_stop_check=0x7f0c00c3;
        @IdRes
        public static final int devset_rec_stop_tv=0x7f0c00c4;
        @IdRes
        public static final int devset_resetpwd_eye=0x7f0c00c5;
        @IdRes
        public static final int devset_resetpwd_pwd=0x7f0c00c6;
        @IdRes
        public static final int devset_resetpwd_user=0x7f0c00c7;
        @IdRes
        public static final int devset_sensity_progress=0x7f0c00c8;
        @IdRes
        public static final int devset_sensity_seek=0x7f0c00c9;
        @IdRes
        public static final int devset_system_resetpwd_pwd=0x7f0c00ca;
        @IdRes
        public static final int devset_system_resetpwd_user=0x7f0c00cb;
        @IdRes
        public static final int devset_zone_checkbox=0x7f0c00cc;
        @IdRes
        public static final int devset_zone_textview=0x7f0c00cd;
        @IdRes
        public static final int devset_zone_top=0x7f0c00ce;
        @IdRes
        public static final int devsetname_textview=0x7f0c00cf;
        @IdRes
        public static final int devsetright_img=0x7f0c00d0;
        @IdRes
        public static final int devsetright_text=0x7f0c00d1;
        @IdRes
        public static final int devsettings_main_listview=0x7f0c00d2;
        @IdRes
        public static final int devsetvalue_textview=0x7f0c00d3;
        @IdRes
        public static final int dialog=0x7f0c00d4;
        @IdRes
        public static final int dialog_cancel=0x7f0c00d5;
        @IdRes
        public static final int dialog_select=0x7f0c00d6;
        @IdRes
        public static final int dialog_view=0x7f0c00d7;
        @IdRes
        public static final int disableHome=0x7f0c00d8;
        @IdRes
        public static final int disabled=0x7f0c00d9;
        @IdRes
        public static final int divider=0x7f0c00da;
        @IdRes
        public static final int divider_line=0x7f0c00db;
        @IdRes
        public static final int divider_short_1=0x7f0c00dc;
        @IdRes
        public static final int divider_short_2=0x7f0c00dd;
        @IdRes
        public static final int doublecall_close_img=0x7f0c00de;
        @IdRes
        public static final int doublecall_layout=0x7f0c00df;
        @IdRes
        public static final int doublecall_ver_btn=0x7f0c00e0;
        @IdRes
        public static final int doublecall_ver_tv=0x7f0c00e1;
        @IdRes
        public static final int down_img=0x7f0c00e2;
        @IdRes
        public static final int drawer_layout=0x7f0c00e3;
        @IdRes
        public static final int dropdown=0x7f0c00e4;
        @IdRes
        public static final int edit_query=0x7f0c00e5;
        @IdRes
        public static final int end=0x7f0c00e6;
        @IdRes
        public static final int end_padder=0x7f0c00e7;
        @IdRes
        public static final int enterAlways=0x7f0c00e8;
        @IdRes
        public static final int enterAlwaysCollapsed=0x7f0c00e9;
        @IdRes
        public static final int error=0x7f0c00ea;
        @IdRes
        public static final int et_addr=0x7f0c00eb;
        @IdRes
        public static final int et_channel=0x7f0c00ec;
        @IdRes
        public static final int et_cloud_id=0x7f0c00ed;
        @IdRes
        public static final int et_dev=0x7f0c00ee;
        @IdRes
        public static final int et_device_name=0x7f0c00ef;
        @IdRes
        public static final int et_ip=0x7f0c00f0;
        @IdRes
        public static final int et_port=0x7f0c00f1;
        @IdRes
        public static final int et_pwd=0x7f0c00f2;
        @IdRes
        public static final int et_pwd_new=0x7f0c00f3;
        @IdRes
        public static final int et_pwd_new1=0x7f0c00f4;
        @IdRes
        public static final int et_pwd_old=0x7f0c00f5;
        @IdRes
        public static final int et_user=0x7f0c00f6;
        @IdRes
        public static final int exitUntilCollapsed=0x7f0c00f7;
        @IdRes
        public static final int expand=0x7f0c00f8;
        @IdRes
        public static final int expand_activities_button=0x7f0c00f9;
        @IdRes
        public static final int expanded_menu=0x7f0c00fa;
        @IdRes
        public static final int fill=0x7f0c00fb;
        @IdRes
        public static final int fill_horizontal=0x7f0c00fc;
        @IdRes
        public static final int fill_vertical=0x7f0c00fd;
        @IdRes
        public static final int finish=0x7f0c00fe;
        @IdRes
        public static final int fitCenter=0x7f0c00ff;
        @IdRes
        public static final int fitEnd=0x7f0c0100;
        @IdRes
        public static final int fitStart=0x7f0c0101;
        @IdRes
        public static final int fitXY=0x7f0c0102;
        @IdRes
        public static final int fixed=0x7f0c0103;
        @IdRes
        public static final int fl_current=0x7f0c0104;
        @IdRes
        public static final int flyt_del_shade=0x7f0c0105;
        @IdRes
        public static final int focusCrop=0x7f0c0106;
        @IdRes
        public static final int forever=0x7f0c0107;
        @IdRes
        public static final int frameContent=0x7f0c0108;
        @IdRes
        public static final int full_img=0x7f0c0109;
        @IdRes
        public static final int full_vimg=0x7f0c010a;
        @IdRes
        public static final int func_img=0x7f0c010b;
        @IdRes
        public static final int func_layout=0x7f0c010c;
        @IdRes
        public static final int func_name=0x7f0c010d;
        @IdRes
        public static final int ghost_view=0x7f0c010e;
        @IdRes
        public static final int gone=0x7f0c010f;
        @IdRes
        public static final int gridview=0x7f0c0110;
        @IdRes
        public static final int group_icon=0x7f0c0111;
        @IdRes
        public static final int group_img=0x7f0c0112;
        @IdRes
        public static final int gv_channels=0x7f0c0113;
        /**
         * headTV (0x0114) precedes header (0x0115) for the same reason: 'T' sorts before 'e'.
         */
        @IdRes
        public static final int headTV=0x7f0c0114;
        @IdRes
        public static final int header=0x7f0c0115;
        @IdRes
        public static final int high_definition=0x7f0c0116;
        @IdRes
        public static final int hint_icon=0x7f0c0117;
        @IdRes
        public static final int hint_mess=0x7f0c0118;
        @IdRes
        public static final int hint_ok=0x7f0c0119;
        @IdRes
        public static final int hint_title=0x7f0c011a;
        @IdRes
        public static final int home=0x7f0c011b;
        @IdRes
        public static final int homeAsUp=0x7f0c011c;
        @IdRes
        public static final int home_main_org_ib=0x7f0c011d;
        @IdRes
        public static final int home_no_local_tag_img=0x7f0c011e;
        @IdRes
        public static final int home_no_local_tag_lay=0x7f0c011f;
        @IdRes
        public static final int hourwheel=0x7f0c0120;
        @IdRes
        public static final int ib_calendar=0x7f0c0121;
        @IdRes
        public static final int icon=0x7f0c0122;
        @IdRes
        public static final int icon_group=0x7f0c0123;
        @IdRes
        public static final int id_confirm=0x7f0c0124;
        @IdRes
        public static final int id_tree=0x7f0c0125;
        @IdRes
        public static final int id_treenode_icon=0x7f0c0126;
        @IdRes
        public static final int id_treenode_label=0x7f0c0127;
        @IdRes
        public static final int id_treenode_type=0x7f0c0128;
        @IdRes
        public static final int ifRoom=0x7f0c0129;
        @IdRes
        public static final int image=0x7f0c012a;
        /**
         * Names are case-sensitive. imageView (0x012b) and imageview (0x012c) are two separate
         * ids. Using one where a layout declares the other finds nothing, and nothing flags it at
         * compile time.
         */
        @IdRes
        public static final int imageView=0x7f0c012b;
        @IdRes
        public static final int imageview=0x7f0c012c;
        @IdRes
        public static final int img=0x7f0c012d;
        @IdRes
        public static final int img_group_manage=0x7f0c012e;
        @IdRes
        public static final int img_group_play=0x7f0c012f;
        @IdRes
        public static final int img_reboot=0x7f0c0130;
        @IdRes
        public static final int indicator=0x7f0c0131;
        @IdRes
        public static final int info=0x7f0c0132;
        @IdRes
        public static final int invisible=0x7f0c0133;
        @IdRes
        public static final int italic=0x7f0c0134;
        @IdRes
        public static final int item3=0x7f0c0135;
        @IdRes
        public static final int item_device_tag_cb=0x7f0c0136;
        @IdRes
        public static final int item_height_140=0x7f0c0137;
        @IdRes
        public static final int item_layout=0x7f0c0138;
        @IdRes
        public static final int item_select_right_img=0x7f0c0139;
        @IdRes
        public static final int item_touch_helper_previous_elevation=0x7f0c013a;
        @IdRes
        public static final int ivAvatar=0x7f0c013b;
        @IdRes
        public static final int iv_alarm_img=0x7f0c013c;
        @IdRes
        public static final int iv_all_connect=0x7f0c013d;
        @IdRes
        public static final int iv_banner=0x7f0c013e;
        @IdRes
        public static final int iv_del=0x7f0c013f;
        @IdRes
        public static final int iv_dropdown=0x7f0c0140;
        @IdRes
        public static final int iv_error_icon=0x7f0c0141;
        @IdRes
        public static final int iv_item=0x7f0c0142;
        @IdRes
        public static final int iv_left=0x7f0c0143;
        @IdRes
        public static final int iv_play_accelerate=0x7f0c0144;
        @IdRes
        public static final int iv_play_decelerate=0x7f0c0145;
        @IdRes
        public static final int iv_play_h_accelerate=0x7f0c0146;
        @IdRes
        public static final int iv_play_h_decelerate=0x7f0c0147;
        @IdRes
        public static final int iv_play_h_restore=0x7f0c0148;
        @IdRes
        public static final int iv_play_restore=0x7f0c0149;
        @IdRes
        public static final int iv_pulldown=0x7f0c014a;
        @IdRes
        public static final int iv_right=0x7f0c014b;
        @IdRes
        public static final int largeLabel=0x7f0c014c;
        @IdRes
        public static final int layout_1=0x7f0c014d;
        @IdRes
        public static final int layout_bottom=0x7f0c014e;
        @IdRes
        public static final int layout_divider=0x7f0c014f;
        @IdRes
        public static final int layout_group=0x7f0c0150;
        @IdRes
        public static final int layout_ip=0x7f0c0151;
        @IdRes
        public static final int layout_port=0x7f0c0152;
        @IdRes
        public static final int layout_protect_removal=0x7f0c0153;
        @IdRes
        public static final int left=0x7f0c0154;
        @IdRes
        public static final int left_btn=0x7f0c0155;
        @IdRes
        public static final int left_btn_extend=0x7f0c0156;
        @IdRes
        public static final int left_double_soundtrack_img=0x7f0c0157;
        @IdRes
        public static final int left_himg=0x7f0c0158;
        @IdRes
        public static final int left_img=0x7f0c0159;
        @IdRes
        public static final int left_single_soundtrack_img=0x7f0c015a;
        @IdRes
        public static final int line=0x7f0c015b;
        @IdRes
        public static final int line1=0x7f0c015c;
        @IdRes
        public static final int line3=0x7f0c015d;
        @IdRes
        public static final int linear_one=0x7f0c015e;
        @IdRes
        public static final int lineartwo=0x7f0c015f;
        @IdRes
        public static final int link_failed_textview=0x7f0c0160;
        @IdRes
        public static final int link_logo_imageview=0x7f0c0161;
        @IdRes
        public static final int link_retry_textview=0x7f0c0162;
        @IdRes
        public static final int link_state_textview=0x7f0c0163;
        @IdRes
        public static final int linkfailed_layout=0x7f0c0164;
        @IdRes
        public static final int linkfailed_text_layout=0x7f0c0165;
        @IdRes
        public static final int linking_gifview=0x7f0c0166;
        @IdRes
        public static final int linking_layout=0x7f0c0167;
        @IdRes
        public static final int linkspeed_htv=0x7f0c0168;
        @IdRes
        public static final int linkstate=0x7f0c0169;
        @IdRes
        public static final int linkstate_text_layout=0x7f0c016a;
        @IdRes
        public static final int linkstate_textview=0x7f0c016b;
        @IdRes
        public static final int listMode=0x7f0c016c;
        @IdRes
        public static final int list_item=0x7f0c016d;
        @IdRes
        public static final int listview=0x7f0c016e;
        @IdRes
        public static final int ll_container=0x7f0c016f;
        /**
         * The run ends here at 0x0170. Starting from 0x000b with no gaps, that gives 0x0170 -
         * 0x000b + 1 = 368 - 11 + 1 = 358 ids, one per field in this class. A changed count or a
         * skipped value shows the table no longer follows the consecutive order described above.
         */
        @IdRes
        public static final int ll_content=0x7f0c0170;
    }
}
