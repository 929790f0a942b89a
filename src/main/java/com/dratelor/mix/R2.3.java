package com.dratelor.mix;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource ids as compile-time constants. Every field is static final and set from
 * an int literal, so javac copies the value into each class that reads it. After any value here
 * changes, every referring class must be recompiled, or it keeps the old number. Because the
 * values are constant expressions, they can also appear where Java requires one, such as switch
 * case labels and annotation arguments.
 */
public final class R2 {

    /**
     * The nested class is named after the resource type, so references read R2.drawable.name. It
     * has 290 fields, with entry values running from 0x011b to 0x023c with no gaps. That is 0x023c
     * - 0x011b + 1 = 0x122 = 290.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ic_hor_call = 0x7f09011b;
        /**
         * Ids rise by exactly one per field, in the ASCII order of the field names. ic_hor_call is
         * 0x7f09011b, so this one is 0x7f09011c. Because of this order, an id cannot be worked out
         * from a name without the whole sorted list.
         */
        @DrawableRes
        public static final int ic_launcher_background = 0x7f09011c;
        @DrawableRes
        public static final int ic_launcher_foreground = 0x7f09011d;
        @DrawableRes
        public static final int ic_list_default = 0x7f09011e;
        @DrawableRes
        public static final int ic_list_selected = 0x7f09011f;
        @DrawableRes
        public static final int ic_load_error = 0x7f090120;
        @DrawableRes
        public static final int ic_multi_screen = 0x7f090121;
        @DrawableRes
        public static final int ic_new_back_normal = 0x7f090122;
        @DrawableRes
        public static final int ic_new_back_press = 0x7f090123;
        @DrawableRes
        public static final int ic_not_fullscreen_default = 0x7f090124;
        @DrawableRes
        public static final int ic_not_fullscreen_hor = 0x7f090125;
        @DrawableRes
        public static final int ic_play_logo = 0x7f090126;
        @DrawableRes
        public static final int ic_play_logo1 = 0x7f090127;
        @DrawableRes
        public static final int ic_play_logo2 = 0x7f090128;
        @DrawableRes
        public static final int ic_play_retry_normal = 0x7f090129;
        @DrawableRes
        public static final int ic_play_retry_pressed = 0x7f09012a;
        @DrawableRes
        public static final int ic_playfunc_close_default = 0x7f09012b;
        @DrawableRes
        public static final int ic_playfunc_close_selected = 0x7f09012c;
        @DrawableRes
        public static final int ic_ptr_rotate_arrow = 0x7f09012d;
        @DrawableRes
        public static final int ic_ptz_auto_default = 0x7f09012e;
        @DrawableRes
        public static final int ic_ptz_auto_selected = 0x7f09012f;
        @DrawableRes
        public static final int ic_ptz_bbd_default = 0x7f090130;
        @DrawableRes
        public static final int ic_ptz_bbd_selected = 0x7f090131;
        @DrawableRes
        public static final int ic_ptz_bbx_default = 0x7f090132;
        @DrawableRes
        public static final int ic_ptz_bbx_selected = 0x7f090133;
        @DrawableRes
        public static final int ic_ptz_bjd_default = 0x7f090134;
        @DrawableRes
        public static final int ic_ptz_bjd_selected = 0x7f090135;
        @DrawableRes
        public static final int ic_ptz_bjx_default = 0x7f090136;
        @DrawableRes
        public static final int ic_ptz_bjx_selected = 0x7f090137;
        @DrawableRes
        public static final int ic_ptz_down_default = 0x7f090138;
        @DrawableRes
        public static final int ic_ptz_down_selected = 0x7f090139;
        @DrawableRes
        public static final int ic_ptz_hor = 0x7f09013a;
        @DrawableRes
        public static final int ic_ptz_left_default = 0x7f09013b;
        @DrawableRes
        public static final int ic_ptz_left_selected = 0x7f09013c;
        @DrawableRes
        public static final int ic_ptz_right_default = 0x7f09013d;
        @DrawableRes
        public static final int ic_ptz_right_selected = 0x7f09013e;
        @DrawableRes
        public static final int ic_ptz_show_auto = 0x7f09013f;
        @DrawableRes
        public static final int ic_ptz_show_bbd = 0x7f090140;
        @DrawableRes
        public static final int ic_ptz_show_bbx = 0x7f090141;
        @DrawableRes
        public static final int ic_ptz_show_bjd = 0x7f090142;
        @DrawableRes
        public static final int ic_ptz_show_bjx = 0x7f090143;
        @DrawableRes
        public static final int ic_ptz_show_down = 0x7f090144;
        @DrawableRes
        public static final int ic_ptz_show_left = 0x7f090145;
        @DrawableRes
        public static final int ic_ptz_show_right = 0x7f090146;
        @DrawableRes
        public static final int ic_ptz_show_up = 0x7f090147;
        /**
         * Default and selected variants sort next to each other, so each pair differs by one. For
         * example, ic_ptz_up_default is 0x7f090148 and ic_ptz_up_selected is 0x7f090149. Code that
         * looks up one state should still name the other field directly, not add one, since the
         * pairing comes only from the sort.
         */
        @DrawableRes
        public static final int ic_ptz_up_default = 0x7f090148;
        @DrawableRes
        public static final int ic_ptz_up_selected = 0x7f090149;
        @DrawableRes
        public static final int ic_pulldown_normal = 0x7f09014a;
        @DrawableRes
        public static final int ic_pulldown_pressed = 0x7f09014b;
        @DrawableRes
        public static final int ic_push_close = 0x7f09014c;
        @DrawableRes
        public static final int ic_pwd_eye_close = 0x7f09014d;
        @DrawableRes
        public static final int ic_pwd_eye_on = 0x7f09014e;
        @DrawableRes
        public static final int ic_radiobutton_checked = 0x7f09014f;
        @DrawableRes
        public static final int ic_radiobutton_unchecked = 0x7f090150;
        @DrawableRes
        public static final int ic_record = 0x7f090151;
        @DrawableRes
        public static final int ic_record_hor = 0x7f090152;
        @DrawableRes
        public static final int ic_recording = 0x7f090153;
        @DrawableRes
        public static final int ic_recording_land = 0x7f090154;
        @DrawableRes
        public static final int ic_remote_pause_hor = 0x7f090155;
        @DrawableRes
        public static final int ic_remote_play = 0x7f090156;
        @DrawableRes
        public static final int ic_remote_play_capture_default = 0x7f090157;
        @DrawableRes
        public static final int ic_remote_play_capture_selected = 0x7f090158;
        @DrawableRes
        public static final int ic_remote_play_default = 0x7f090159;
        /**
         * A name sorts before any longer name it is a prefix of. ic_remote_play_default
         * (0x7f090159) therefore comes just before ic_remote_play_default_normal (0x7f09015a) and
         * ic_remote_play_default_pressed (0x7f09015b).
         */
        @DrawableRes
        public static final int ic_remote_play_default_normal = 0x7f09015a;
        @DrawableRes
        public static final int ic_remote_play_default_pressed = 0x7f09015b;
        @DrawableRes
        public static final int ic_remote_play_full_default = 0x7f09015c;
        @DrawableRes
        public static final int ic_remote_play_full_selected = 0x7f09015d;
        @DrawableRes
        public static final int ic_remote_play_hor = 0x7f09015e;
        @DrawableRes
        public static final int ic_remote_play_minus_normal = 0x7f09015f;
        @DrawableRes
        public static final int ic_remote_play_minus_pressed = 0x7f090160;
        @DrawableRes
        public static final int ic_remote_play_pause_default = 0x7f090161;
        @DrawableRes
        public static final int ic_remote_play_pause_selected = 0x7f090162;
        @DrawableRes
        public static final int ic_remote_play_plus_normal = 0x7f090163;
        @DrawableRes
        public static final int ic_remote_play_plus_pressed = 0x7f090164;
        @DrawableRes
        public static final int ic_remote_play_record_default = 0x7f090165;
        @DrawableRes
        public static final int ic_remote_play_record_selected = 0x7f090166;
        @DrawableRes
        public static final int ic_remote_play_record_stop_default = 0x7f090167;
        @DrawableRes
        public static final int ic_remote_play_record_stop_selected = 0x7f090168;
        @DrawableRes
        public static final int ic_remote_play_selected = 0x7f090169;
        @DrawableRes
        public static final int ic_remote_play_sound_default = 0x7f09016a;
        @DrawableRes
        public static final int ic_remote_play_sound_selected = 0x7f09016b;
        @DrawableRes
        public static final int ic_remote_play_soundoff_default = 0x7f09016c;
        @DrawableRes
        public static final int ic_remote_play_soundoff_selected = 0x7f09016d;
        @DrawableRes
        public static final int ic_remote_triangle = 0x7f09016e;
        /**
         * '_' (0x5F) sorts before 'p' (0x70). So ic_remote_triangle (0x7f09016e) precedes
         * ic_remoteplay_hor (0x7f09016f), even though "remoteplay" reads as the shorter word.
         */
        @DrawableRes
        public static final int ic_remoteplay_hor = 0x7f09016f;
        @DrawableRes
        public static final int ic_right_arrow_normal = 0x7f090170;
        @DrawableRes
        public static final int ic_right_arrow_pressed = 0x7f090171;
        @DrawableRes
        public static final int ic_rmb = 0x7f090172;
        /**
         * Digits sort by character, not by number. '6' (0x36) comes before '_' (0x5F), so
         * ic_screen16_default (0x7f090173) comes ahead of ic_screen1_default (0x7f090175). The
         * selected variant of screen16 sits between them at 0x7f090174.
         */
        @DrawableRes
        public static final int ic_screen16_default = 0x7f090173;
        @DrawableRes
        public static final int ic_screen16_selected = 0x7f090174;
        @DrawableRes
        public static final int ic_screen1_default = 0x7f090175;
        @DrawableRes
        public static final int ic_screen1_selected = 0x7f090176;
        @DrawableRes
        public static final int ic_screen4_default = 0x7f090177;
        @DrawableRes
        public static final int ic_screen4_selected = 0x7f090178;
        @DrawableRes
        public static final int ic_screen9_default = 0x7f090179;
        @DrawableRes
        public static final int ic_screen9_selected = 0x7f09017a;
        @DrawableRes
        public static final int ic_seekbar_move = 0x7f09017b;
        @DrawableRes
        public static final int ic_seekbar_move_ptz = 0x7f09017c;
        @DrawableRes
        public static final int ic_set_btn_off = 0x7f09017d;
        @DrawableRes
        public static final int ic_set_btn_on = 0x7f09017e;
        @DrawableRes
        public static final int ic_set_mode = 0x7f09017f;
        @DrawableRes
        public static final int ic_set_mtu = 0x7f090180;
        @DrawableRes
        public static final int ic_set_push = 0x7f090181;
        @DrawableRes
        public static final int ic_set_scene = 0x7f090182;
        @DrawableRes
        public static final int ic_set_screen_more = 0x7f090183;
        @DrawableRes
        public static final int ic_sound_close = 0x7f090184;
        @DrawableRes
        public static final int ic_sound_off_hor = 0x7f090185;
        @DrawableRes
        public static final int ic_sound_on_hor = 0x7f090186;
        @DrawableRes
        public static final int ic_sound_open = 0x7f090187;
        @DrawableRes
        public static final int ic_stream = 0x7f090188;
        @DrawableRes
        public static final int ic_stream_hor = 0x7f090189;
        @DrawableRes
        public static final int ic_tab_dync_default = 0x7f09018a;
        @DrawableRes
        public static final int ic_tab_dync_selected = 0x7f09018b;
        @DrawableRes
        public static final int ic_tab_msg_default = 0x7f09018c;
        @DrawableRes
        public static final int ic_tab_msg_selected = 0x7f09018d;
        @DrawableRes
        public static final int ic_tab_mydev_default = 0x7f09018e;
        @DrawableRes
        public static final int ic_tab_mydev_selected = 0x7f09018f;
        @DrawableRes
        public static final int ic_third_dev_add = 0x7f090190;
        @DrawableRes
        public static final int ic_topbar_search_normal = 0x7f090191;
        @DrawableRes
        public static final int ic_topbar_search_pressed = 0x7f090192;
        @DrawableRes
        public static final int ic_warn = 0x7f090193;
        @DrawableRes
        public static final int ic_webview_progress = 0x7f090194;
        @DrawableRes
        public static final int ic_white = 0x7f090195;
        @DrawableRes
        public static final int ic_yt = 0x7f090196;
        @DrawableRes
        public static final int ic_zoneset_selected = 0x7f090197;
        /**
         * "ic_" sorts before "ico" because '_' (0x5F) is below 'o' (0x6F). ico_back therefore
         * follows ic_zoneset_selected, and 0x7f090197 becomes 0x7f090198.
         */
        @DrawableRes
        public static final int ico_back = 0x7f090198;
        @DrawableRes
        public static final int icon_about_line_vertical = 0x7f090199;
        @DrawableRes
        public static final int icon_transparent = 0x7f09019a;
        @DrawableRes
        public static final int image_default_topic = 0x7f09019b;
        @DrawableRes
        public static final int img_gallery_default = 0x7f09019c;
        /**
         * The seven img_soundtrack_hor frames 0 to 6 hold consecutive values, 0x7f09019d to
         * 0x7f0901a3. Frame n equals img_soundtrack_hor_0 + n only for n from 0 to 6. Frame 7
         * would land on img_soundtrack_left_0 (0x7f0901a4), a different image.
         */
        @DrawableRes
        public static final int img_soundtrack_hor_0 = 0x7f09019d;
        @DrawableRes
        public static final int img_soundtrack_hor_1 = 0x7f09019e;
        @DrawableRes
        public static final int img_soundtrack_hor_2 = 0x7f09019f;
        @DrawableRes
        public static final int img_soundtrack_hor_3 = 0x7f0901a0;
        @DrawableRes
        public static final int img_soundtrack_hor_4 = 0x7f0901a1;
        @DrawableRes
        public static final int img_soundtrack_hor_5 = 0x7f0901a2;
        @DrawableRes
        public static final int img_soundtrack_hor_6 = 0x7f0901a3;
        /**
         * The left frames 0 to 6 run from 0x7f0901a4 to 0x7f0901aa. They follow the hor frames
         * only because "hor" sorts before "left".
         */
        @DrawableRes
        public static final int img_soundtrack_left_0 = 0x7f0901a4;
        @DrawableRes
        public static final int img_soundtrack_left_1 = 0x7f0901a5;
        @DrawableRes
        public static final int img_soundtrack_left_2 = 0x7f0901a6;
        @DrawableRes
        public static final int img_soundtrack_left_3 = 0x7f0901a7;
        @DrawableRes
        public static final int img_soundtrack_left_4 = 0x7f0901a8;
        @DrawableRes
        public static final int img_soundtrack_left_5 = 0x7f0901a9;
        @DrawableRes
        public static final int img_soundtrack_left_6 = 0x7f0901aa;
        /**
         * The right frames 0 to 6 run from 0x7f0901ab to 0x7f0901b1. Adding 7 to
         * img_soundtrack_right_0 gives 0x7f0901b2, which is indicator_corner_bg, not another
         * frame.
         */
        @DrawableRes
        public static final int img_soundtrack_right_0 = 0x7f0901ab;
        @DrawableRes
        public static final int img_soundtrack_right_1 = 0x7f0901ac;
        @DrawableRes
        public static final int img_soundtrack_right_2 = 0x7f0901ad;
        @DrawableRes
        public static final int img_soundtrack_right_3 = 0x7f0901ae;
        @DrawableRes
        public static final int img_soundtrack_right_4 = 0x7f0901af;
        @DrawableRes
        public static final int img_soundtrack_right_5 = 0x7f0901b0;
        @DrawableRes
        public static final int img_soundtrack_right_6 = 0x7f0901b1;
        @DrawableRes
        public static final int indicator_corner_bg = 0x7f0901b2;
        @DrawableRes
        public static final int item_select_down = 0x7f0901b3;
        @DrawableRes
        public static final int item_select_up = 0x7f0901b4;
        @DrawableRes
        public static final int navigation_empty_icon = 0x7f0901b5;
        @DrawableRes
        public static final int node_device_icon = 0x7f0901b6;
        @DrawableRes
        public static final int node_org_icon = 0x7f0901b7;
        @DrawableRes
        public static final int notification_action_background = 0x7f0901b8;
        @DrawableRes
        public static final int notification_bg = 0x7f0901b9;
        @DrawableRes
        public static final int notification_bg_low = 0x7f0901ba;
        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f0901bb;
        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f0901bc;
        @DrawableRes
        public static final int notification_bg_normal = 0x7f0901bd;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f0901be;
        @DrawableRes
        public static final int notification_icon_background = 0x7f0901bf;
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f0901c0;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0901c1;
        @DrawableRes
        public static final int notification_tile_bg = 0x7f0901c2;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0901c3;
        @DrawableRes
        public static final int playwindow_select = 0x7f0901c4;
        @DrawableRes
        public static final int point_recording = 0x7f0901c5;
        @DrawableRes
        public static final int progress_pg = 0x7f0901c6;
        @DrawableRes
        public static final int ptr_rotate_arrow = 0x7f0901c7;
        @DrawableRes
        public static final int pull_down = 0x7f0901c8;
        @DrawableRes
        public static final int pull_down_to_refresh = 0x7f0901c9;
        @DrawableRes
        public static final int restart = 0x7f0901ca;
        @DrawableRes
        public static final int seekbar_dratelor = 0x7f0901cb;
        @DrawableRes
        public static final int selector_alarm_details_btn = 0x7f0901cc;
        @DrawableRes
        public static final int selector_all_connect_icon = 0x7f0901cd;
        @DrawableRes
        public static final int selector_back_icon = 0x7f0901ce;
        @DrawableRes
        public static final int selector_bg_hor_call = 0x7f0901cf;
        @DrawableRes
        public static final int selector_btn_del = 0x7f0901d0;
        @DrawableRes
        public static final int selector_btn_setting_finish = 0x7f0901d1;
        @DrawableRes
        public static final int selector_btn_setting_reset = 0x7f0901d2;
        @DrawableRes
        public static final int selector_calendar_next = 0x7f0901d3;
        @DrawableRes
        public static final int selector_calendar_pre = 0x7f0901d4;
        @DrawableRes
        public static final int selector_call_ver = 0x7f0901d5;
        @DrawableRes
        public static final int selector_capture = 0x7f0901d6;
        @DrawableRes
        public static final int selector_changestream = 0x7f0901d7;
        @DrawableRes
        public static final int selector_channels_select_img = 0x7f0901d8;
        @DrawableRes
        public static final int selector_checkbox_blue = 0x7f0901d9;
        @DrawableRes
        public static final int selector_checkbox_default = 0x7f0901da;
        @DrawableRes
        public static final int selector_checkbox_dev = 0x7f0901db;
        @DrawableRes
        public static final int selector_checkbox_device = 0x7f0901dc;
        @DrawableRes
        public static final int selector_checkbox_eye = 0x7f0901dd;
        @DrawableRes
        public static final int selector_checkbox_switch = 0x7f0901de;
        @DrawableRes
        public static final int selector_checkone_devset = 0x7f0901df;
        @DrawableRes
        public static final int selector_clear_icon = 0x7f0901e0;
        @DrawableRes
        public static final int selector_close_icon = 0x7f0901e1;
        @DrawableRes
        public static final int selector_common_btn = 0x7f0901e2;
        @DrawableRes
        public static final int selector_common_btn_alpha = 0x7f0901e3;
        @DrawableRes
        public static final int selector_common_no_corner_btn = 0x7f0901e4;
        @DrawableRes
        public static final int selector_common_no_corner_btn_alpha = 0x7f0901e5;
        @DrawableRes
        public static final int selector_custom_tablayout = 0x7f0901e6;
        @DrawableRes
        public static final int selector_custom_tablayout_text = 0x7f0901e7;
        @DrawableRes
        public static final int selector_deivce_live_capture_bg = 0x7f0901e8;
        @DrawableRes
        public static final int selector_deivce_live_hor_capture_bg = 0x7f0901e9;
        @DrawableRes
        public static final int selector_deivce_live_hor_playback_bg = 0x7f0901ea;
        @DrawableRes
        public static final int selector_deivce_live_hor_ptz_bg = 0x7f0901eb;
        @DrawableRes
        public static final int selector_deivce_live_playback_bg = 0x7f0901ec;
        @DrawableRes
        public static final int selector_deivce_live_ptz_bg = 0x7f0901ed;
        @DrawableRes
        public static final int selector_delete_icon = 0x7f0901ee;
        @DrawableRes
        public static final int selector_delete_item_icon = 0x7f0901ef;
        @DrawableRes
        public static final int selector_dev_add = 0x7f0901f0;
        @DrawableRes
        public static final int selector_dev_del_large_icon = 0x7f0901f1;
        @DrawableRes
        public static final int selector_dev_del_small_icon = 0x7f0901f2;
        @DrawableRes
        public static final int selector_dev_search_history_delete_icon = 0x7f0901f3;
        @DrawableRes
        public static final int selector_dev_state_icon = 0x7f0901f4;
        @DrawableRes
        public static final int selector_device_add = 0x7f0901f5;
        @DrawableRes
        public static final int selector_dialog_btn_negative = 0x7f0901f6;
        @DrawableRes
        public static final int selector_dialog_btn_neutral = 0x7f0901f7;
        @DrawableRes
        public static final int selector_dialog_btn_positive = 0x7f0901f8;
        @DrawableRes
        public static final int selector_dialog_positive_text_color = 0x7f0901f9;
        @DrawableRes
        public static final int selector_down_video = 0x7f0901fa;
        @DrawableRes
        public static final int selector_file_play_video = 0x7f0901fb;
        @DrawableRes
        public static final int selector_full_screen = 0x7f0901fc;
        @DrawableRes
        public static final int selector_help_center_wechat = 0x7f0901fd;
        @DrawableRes
        public static final int selector_item_text_choice_ring = 0x7f0901fe;
        @DrawableRes
        public static final int selector_list_ic = 0x7f0901ff;
        @DrawableRes
        public static final int selector_local_view_bg = 0x7f090200;
        @DrawableRes
        public static final int selector_login_dropdown_icon = 0x7f090201;
        @DrawableRes
        public static final int selector_lv_manage = 0x7f090202;
        @DrawableRes
        public static final int selector_lv_play = 0x7f090203;
        /**
         * The mix screen selectors keep the same character order as the other screen names.
         * selector_mix_screen1 (0x7f090205) comes before selector_mix_screen4 (0x7f090206) and
         * selector_mix_screen9 (0x7f090207). selector_mix_muti_screen (0x7f090204) comes first
         * because 'm' sorts before 's'.
         */
        @DrawableRes
        public static final int selector_mix_muti_screen = 0x7f090204;
        @DrawableRes
        public static final int selector_mix_screen1 = 0x7f090205;
        @DrawableRes
        public static final int selector_mix_screen4 = 0x7f090206;
        @DrawableRes
        public static final int selector_mix_screen9 = 0x7f090207;
        @DrawableRes
        public static final int selector_play_function_bg = 0x7f090208;
        @DrawableRes
        public static final int selector_play_hor_ptz = 0x7f090209;
        @DrawableRes
        public static final int selector_play_retry = 0x7f09020a;
        @DrawableRes
        public static final int selector_play_soundoff = 0x7f09020b;
        @DrawableRes
        public static final int selector_play_soundon = 0x7f09020c;
        @DrawableRes
        public static final int selector_playfunc_close = 0x7f09020d;
        @DrawableRes
        public static final int selector_ptz_auto = 0x7f09020e;
        /**
         * Each PTZ selector with a _3 suffix directly follows its base name. For example,
         * selector_ptz_bbd is 0x7f09020f and selector_ptz_bbd_3 is 0x7f090210. The base name is a
         * prefix of the suffixed one, so it sorts first.
         */
        @DrawableRes
        public static final int selector_ptz_bbd = 0x7f09020f;
        @DrawableRes
        public static final int selector_ptz_bbd_3 = 0x7f090210;
        @DrawableRes
        public static final int selector_ptz_bbx = 0x7f090211;
        @DrawableRes
        public static final int selector_ptz_bbx_3 = 0x7f090212;
        @DrawableRes
        public static final int selector_ptz_bjd = 0x7f090213;
        @DrawableRes
        public static final int selector_ptz_bjd_3 = 0x7f090214;
        @DrawableRes
        public static final int selector_ptz_bjx = 0x7f090215;
        @DrawableRes
        public static final int selector_ptz_bjx_3 = 0x7f090216;
        @DrawableRes
        public static final int selector_ptz_down = 0x7f090217;
        @DrawableRes
        public static final int selector_ptz_left = 0x7f090218;
        @DrawableRes
        public static final int selector_ptz_right = 0x7f090219;
        @DrawableRes
        public static final int selector_ptz_up = 0x7f09021a;
        @DrawableRes
        public static final int selector_pulldown_icon = 0x7f09021b;
        @DrawableRes
        public static final int selector_radiobutton_default = 0x7f09021c;
        @DrawableRes
        public static final int selector_record = 0x7f09021d;
        @DrawableRes
        public static final int selector_remote_back_icon = 0x7f09021e;
        @DrawableRes
        public static final int selector_remote_capture = 0x7f09021f;
        @DrawableRes
        public static final int selector_remote_channel_add = 0x7f090220;
        @DrawableRes
        public static final int selector_remote_play = 0x7f090221;
        @DrawableRes
        public static final int selector_remote_play_capture = 0x7f090222;
        @DrawableRes
        public static final int selector_remote_play_full = 0x7f090223;
        @DrawableRes
        public static final int selector_remote_play_pause = 0x7f090224;
        @DrawableRes
        public static final int selector_remote_play_record = 0x7f090225;
        @DrawableRes
        public static final int selector_remote_play_record_stop = 0x7f090226;
        @DrawableRes
        public static final int selector_remote_play_soundoff = 0x7f090227;
        @DrawableRes
        public static final int selector_remote_play_soundon = 0x7f090228;
        @DrawableRes
        public static final int selector_remote_playback_default = 0x7f090229;
        @DrawableRes
        public static final int selector_remote_playback_default_mix = 0x7f09022a;
        @DrawableRes
        public static final int selector_remote_playback_h_default_mix = 0x7f09022b;
        @DrawableRes
        public static final int selector_remote_playback_h_minus_mix = 0x7f09022c;
        @DrawableRes
        public static final int selector_remote_playback_h_plus_mix = 0x7f09022d;
        @DrawableRes
        public static final int selector_remote_playback_h_stop_mix = 0x7f09022e;
        @DrawableRes
        public static final int selector_remote_playback_minus = 0x7f09022f;
        @DrawableRes
        public static final int selector_remote_playback_minus_mix = 0x7f090230;
        @DrawableRes
        public static final int selector_remote_playback_plus = 0x7f090231;
        @DrawableRes
        public static final int selector_remote_playback_plus_mix = 0x7f090232;
        @DrawableRes
        public static final int selector_remote_playback_stop_mix = 0x7f090233;
        @DrawableRes
        public static final int selector_remote_record = 0x7f090234;
        @DrawableRes
        public static final int selector_remote_reset_play_mix = 0x7f090235;
        @DrawableRes
        public static final int selector_remote_voice_off = 0x7f090236;
        @DrawableRes
        public static final int selector_remote_voice_on = 0x7f090237;
        @DrawableRes
        public static final int selector_remtoe_type = 0x7f090238;
        @DrawableRes
        public static final int selector_right_arrow_icon = 0x7f090239;
        /**
         * For the same character-order reason as the ic_screen entries, selector_screen1
         * (0x7f09023a) comes before selector_screen16 (0x7f09023b). selector_screen4 (0x7f09023c)
         * follows both.
         */
        @DrawableRes
        public static final int selector_screen1 = 0x7f09023a;
        @DrawableRes
        public static final int selector_screen16 = 0x7f09023b;
        /**
         * This is the highest value in the class, entry 0x023c (572). Every field here lies in the
         * range 0x7f09011b to 0x7f09023c inclusive.
         */
        @DrawableRes
        public static final int selector_screen4 = 0x7f09023c;
    }

}
