package com.dratelor.mix;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field here is a static final int set from a literal, so javac copies the number into each
 * class that reads it. That is what lets these names appear in annotation arguments and switch
 * case labels. It also means a changed value only reaches code that is compiled again.
 */
public final class R2 {
	/**
	 * String resource ids in Android's 0xPPTTEEEE form: package byte, type byte, then entry index.
	 * For example, 0x7f150148 is package 0x7f, type 0x15, entry 0x0148. Entries run without gaps
	 * from 0x0148 to 0x028d in name order, which gives 0x28d - 0x148 + 1 = 326 names. A name added
	 * or removed in the middle would shift every later value by one.
	 */
	public static final class string {
		@StringRes
		public static final int devset_user_default = 0x7f150148;
		@StringRes
		public static final int devset_user_not_input = 0x7f150149;
		@StringRes
		public static final int devset_version_check = 0x7f15014a;
		@StringRes
		public static final int devset_version_fail = 0x7f15014b;
		@StringRes
		public static final int devset_version_latest = 0x7f15014c;
		@StringRes
		public static final int devset_version_null = 0x7f15014d;
		@StringRes
		public static final int devset_zone_settime_success = 0x7f15014e;
		@StringRes
		public static final int devset_zone_time_net = 0x7f15014f;
		/**
		 * Each id is one past the previous name, so dialog_add 0x7f150150 is followed by
		 * dialog_add_s 0x7f150151. Code must not rely on that step or do arithmetic on ids.
		 */
		@StringRes
		public static final int dialog_add = 0x7f150150;
		@StringRes
		public static final int dialog_add_s = 0x7f150151;
		@StringRes
		public static final int dialog_deleting = 0x7f150152;
		@StringRes
		public static final int dialog_download = 0x7f150153;
		@StringRes
		public static final int dialog_exiting = 0x7f150154;
		@StringRes
		public static final int dialog_loading = 0x7f150155;
		@StringRes
		public static final int dialog_logining = 0x7f150156;
		@StringRes
		public static final int dialog_logouting = 0x7f150157;
		@StringRes
		public static final int dialog_parse = 0x7f150158;
		@StringRes
		public static final int dialog_receive = 0x7f150159;
		@StringRes
		public static final int dialog_refresh_list = 0x7f15015a;
		@StringRes
		public static final int dialog_refresh_state = 0x7f15015b;
		@StringRes
		public static final int dialog_research = 0x7f15015c;
		@StringRes
		public static final int dialog_saveing = 0x7f15015d;
		@StringRes
		public static final int dialog_search_channel = 0x7f15015e;
		@StringRes
		public static final int dialog_searching = 0x7f15015f;
		@StringRes
		public static final int dialog_setting_change = 0x7f150160;
		@StringRes
		public static final int double_call = 0x7f150161;
		@StringRes
		public static final int edit = 0x7f150162;
		@StringRes
		public static final int error2 = 0x7f150163;
		@StringRes
		public static final int error3 = 0x7f150164;
		@StringRes
		public static final int error4 = 0x7f150165;
		@StringRes
		public static final int error5 = 0x7f150166;
		@StringRes
		public static final int error6 = 0x7f150167;
		@StringRes
		public static final int error7 = 0x7f150168;
		@StringRes
		public static final int error8 = 0x7f150169;
		@StringRes
		public static final int error9 = 0x7f15016a;
		@StringRes
		public static final int error_3 = 0x7f15016b;
		@StringRes
		public static final int exit = 0x7f15016c;
		@StringRes
		public static final int finish = 0x7f15016d;
		@StringRes
		public static final int forget_pwd = 0x7f15016e;
		@StringRes
		public static final int fri = 0x7f15016f;
		@StringRes
		public static final int getting_device_info = 0x7f150170;
		@StringRes
		public static final int guest_not_support_func = 0x7f150171;
		@StringRes
		public static final int has_downloaded = 0x7f150172;
		@StringRes
		public static final int help_customer_service = 0x7f150173;
		@StringRes
		public static final int help_faq = 0x7f150174;
		@StringRes
		public static final int help_wechat = 0x7f150175;
		@StringRes
		public static final int help_wechat_copy_toast = 0x7f150176;
		@StringRes
		public static final int help_work_time = 0x7f150177;
		@StringRes
		public static final int helper_feedback = 0x7f150178;
		@StringRes
		public static final int high_definition = 0x7f150179;
		@StringRes
		public static final int home_image_video = 0x7f15017a;
		@StringRes
		public static final int home_live = 0x7f15017b;
		@StringRes
		public static final int home_no_local_tag = 0x7f15017c;
		@StringRes
		public static final int home_remoteplay = 0x7f15017d;
		@StringRes
		public static final int home_tag_channel_cancel = 0x7f15017e;
		@StringRes
		public static final int home_tag_channel_up = 0x7f15017f;
		@StringRes
		public static final int homemy_view = 0x7f150180;
		@StringRes
		public static final int i_ok = 0x7f150181;
		@StringRes
		public static final int lan_device_not_support_this_func = 0x7f150182;
		@StringRes
		public static final int lan_devices_no_data_selected = 0x7f150183;
		@StringRes
		public static final int later_on = 0x7f150184;
		@StringRes
		public static final int left_album_download_viedo = 0x7f150185;
		@StringRes
		public static final int left_album_mkdir_fail = 0x7f150186;
		@StringRes
		public static final int left_album_nocaps = 0x7f150187;
		@StringRes
		public static final int left_album_nodownload = 0x7f150188;
		@StringRes
		public static final int left_album_novideo = 0x7f150189;
		@StringRes
		public static final int left_album_pic = 0x7f15018a;
		@StringRes
		public static final int left_album_sdcard_disable = 0x7f15018b;
		@StringRes
		public static final int left_album_viedo = 0x7f15018c;
		@StringRes
		public static final int load_failed = 0x7f15018d;
		@StringRes
		public static final int load_failed_error = 0x7f15018e;
		@StringRes
		public static final int load_failed_nodata = 0x7f15018f;
		@StringRes
		public static final int load_more_click_to_load_more = 0x7f150190;
		@StringRes
		public static final int load_more_error = 0x7f150191;
		@StringRes
		public static final int load_more_loaded_empty = 0x7f150192;
		@StringRes
		public static final int load_more_loaded_loading_more = 0x7f150193;
		@StringRes
		public static final int load_more_loaded_no_more = 0x7f150194;
		@StringRes
		public static final int load_more_loading = 0x7f150195;
		@StringRes
		public static final int local_tag_cancel_select_all = 0x7f150196;
		@StringRes
		public static final int local_tag_delete = 0x7f150197;
		@StringRes
		public static final int local_tag_select_all = 0x7f150198;
		@StringRes
		public static final int local_view_capture = 0x7f150199;
		@StringRes
		public static final int local_view_dialog_message = 0x7f15019a;
		@StringRes
		public static final int local_view_group_defalut = 0x7f15019b;
		@StringRes
		public static final int local_view_video = 0x7f15019c;
		@StringRes
		public static final int login = 0x7f15019d;
		@StringRes
		public static final int login_cloudsee_connect = 0x7f15019e;
		@StringRes
		public static final int login_error_pwd_illegal = 0x7f15019f;
		@StringRes
		public static final int login_find_account_cannot_null = 0x7f1501a0;
		@StringRes
		public static final int login_find_account_check = 0x7f1501a1;
		@StringRes
		public static final int login_find_account_not_exist = 0x7f1501a2;
		@StringRes
		public static final int login_find_commiting = 0x7f1501a3;
		@StringRes
		public static final int login_find_find_addr = 0x7f1501a4;
		@StringRes
		public static final int login_find_find_pwd = 0x7f1501a5;
		@StringRes
		public static final int login_find_find_pwd_1 = 0x7f1501a6;
		@StringRes
		public static final int login_find_find_pwd_2 = 0x7f1501a7;
		@StringRes
		public static final int login_find_find_verity = 0x7f1501a8;
		@StringRes
		public static final int login_find_success = 0x7f1501a9;
		@StringRes
		public static final int login_find_title = 0x7f1501aa;
		@StringRes
		public static final int login_find_title_new = 0x7f1501ab;
		@StringRes
		public static final int login_find_verity_send = 0x7f1501ac;
		@StringRes
		public static final int login_find_verity_sent = 0x7f1501ad;
		@StringRes
		public static final int login_find_verity_sent_fail = 0x7f1501ae;
		@StringRes
		public static final int login_find_verity_sent_success = 0x7f1501af;
		@StringRes
		public static final int login_hint_address = 0x7f1501b0;
		@StringRes
		public static final int login_hint_new_password = 0x7f1501b1;
		@StringRes
		public static final int login_hint_new_password2 = 0x7f1501b2;
		@StringRes
		public static final int login_hint_old_password = 0x7f1501b3;
		@StringRes
		public static final int login_hint_password = 0x7f1501b4;
		@StringRes
		public static final int login_hint_port = 0x7f1501b5;
		@StringRes
		public static final int login_hint_username = 0x7f1501b6;
		@StringRes
		public static final int login_ip_connect = 0x7f1501b7;
		@StringRes
		public static final int login_lan = 0x7f1501b8;
		@StringRes
		public static final int login_quick = 0x7f1501b9;
		@StringRes
		public static final int login_set = 0x7f1501ba;
		@StringRes
		public static final int logout = 0x7f1501bb;
		@StringRes
		public static final int lose_to_close = 0x7f1501bc;
		@StringRes
		public static final int lose_to_stop = 0x7f1501bd;
		@StringRes
		public static final int mail = 0x7f1501be;
		@StringRes
		public static final int main_left_about = 0x7f1501bf;
		@StringRes
		public static final int main_left_album = 0x7f1501c0;
		@StringRes
		public static final int main_left_exit = 0x7f1501c1;
		@StringRes
		public static final int main_left_help = 0x7f1501c2;
		@StringRes
		public static final int main_left_mess = 0x7f1501c3;
		@StringRes
		public static final int main_left_set = 0x7f1501c4;
		@StringRes
		public static final int mobile_net_tip = 0x7f1501c5;
		@StringRes
		public static final int modify_pwd = 0x7f1501c6;
		@StringRes
		public static final int modify_pwd_rule = 0x7f1501c7;
		@StringRes
		public static final int modify_pwd_submit = 0x7f1501c8;
		@StringRes
		public static final int mon = 0x7f1501c9;
		@StringRes
		public static final int my_func_list_helpinfo = 0x7f1501ca;
		@StringRes
		public static final int my_func_list_localfile = 0x7f1501cb;
		@StringRes
		public static final int my_func_list_localtag = 0x7f1501cc;
		@StringRes
		public static final int my_func_list_localtag_num = 0x7f1501cd;
		@StringRes
		public static final int my_func_list_localview = 0x7f1501ce;
		@StringRes
		public static final int my_func_list_mydifypwd = 0x7f1501cf;
		@StringRes
		public static final int my_logout_dialog_message = 0x7f1501d0;
		@StringRes
		public static final int my_music = 0x7f1501d1;
		@StringRes
		public static final int nav_close = 0x7f1501d2;
		@StringRes
		public static final int nav_open = 0x7f1501d3;
		@StringRes
		public static final int no_alert = 0x7f1501d4;
		@StringRes
		public static final int no_image = 0x7f1501d5;
		@StringRes
		public static final int no_music = 0x7f1501d6;
		@StringRes
		public static final int no_video = 0x7f1501d7;
		@StringRes
		public static final int not_dratelor_dev = 0x7f1501d8;
		@StringRes
		public static final int not_logged_in_message = 0x7f1501d9;
		@StringRes
		public static final int not_support_this_func = 0x7f1501da;
		@StringRes
		public static final int notwifi_forbid_func = 0x7f1501db;
		@StringRes
		public static final int o_ok = 0x7f1501dc;
		@StringRes
		public static final int offline = 0x7f1501dd;
		@StringRes
		public static final int offline_alarm_msg = 0x7f1501de;
		@StringRes
		public static final int online = 0x7f1501df;
		@StringRes
		public static final int openning_call = 0x7f1501e0;
		@StringRes
		public static final int out_of_time = 0x7f1501e1;
		@StringRes
		public static final int overflow = 0x7f1501e2;
		@StringRes
		public static final int password_toggle_content_description = 0x7f1501e3;
		@StringRes
		public static final int path_password_eye = 0x7f1501e4;
		@StringRes
		public static final int path_password_eye_mask_strike_through = 0x7f1501e5;
		@StringRes
		public static final int path_password_eye_mask_visible = 0x7f1501e6;
		@StringRes
		public static final int path_password_strike_through = 0x7f1501e7;
		@StringRes
		public static final int permission_contacts = 0x7f1501e8;
		@StringRes
		public static final int permission_location = 0x7f1501e9;
		@StringRes
		public static final int permission_miss = 0x7f1501ea;
		@StringRes
		public static final int permission_request = 0x7f1501eb;
		@StringRes
		public static final int permission_storage = 0x7f1501ec;
		@StringRes
		public static final int phone = 0x7f1501ed;
		@StringRes
		public static final int play_accelerate = 0x7f1501ee;
		@StringRes
		public static final int play_decelerate = 0x7f1501ef;
		@StringRes
		public static final int play_failed = 0x7f1501f0;
		@StringRes
		public static final int play_over = 0x7f1501f1;
		@StringRes
		public static final int play_restore = 0x7f1501f2;
		@StringRes
		public static final int play_stop = 0x7f1501f3;
		@StringRes
		public static final int play_timeout = 0x7f1501f4;
		@StringRes
		public static final int port_empty = 0x7f1501f5;
		@StringRes
		public static final int port_invalibe = 0x7f1501f6;
		@StringRes
		public static final int press_to_open = 0x7f1501f7;
		@StringRes
		public static final int press_to_talk = 0x7f1501f8;
		@StringRes
		public static final int prompt_delete = 0x7f1501f9;
		@StringRes
		public static final int protection = 0x7f1501fa;
		@StringRes
		public static final int ptr_pull_down = 0x7f1501fb;
		@StringRes
		public static final int ptr_pull_down_to_refresh = 0x7f1501fc;
		@StringRes
		public static final int ptr_refresh_complete = 0x7f1501fd;
		@StringRes
		public static final int ptr_refreshing = 0x7f1501fe;
		@StringRes
		public static final int ptz = 0x7f1501ff;
		@StringRes
		public static final int quick_update = 0x7f150200;
		@StringRes
		public static final int rationale_ask_again = 0x7f150201;
		@StringRes
		public static final int record = 0x7f150202;
		@StringRes
		public static final int record_short_failed = 0x7f150203;
		@StringRes
		public static final int remember_pwd = 0x7f150204;
		@StringRes
		public static final int remote_failed = 0x7f150205;
		@StringRes
		public static final int remote_play = 0x7f150206;
		@StringRes
		public static final int removal = 0x7f150207;
		@StringRes
		public static final int restart = 0x7f150208;
		@StringRes
		public static final int restart_dev = 0x7f150209;
		@StringRes
		public static final int resume_connecting = 0x7f15020a;
		@StringRes
		public static final int resume_failed = 0x7f15020b;
		@StringRes
		public static final int resume_failed1 = 0x7f15020c;
		@StringRes
		public static final int resume_failed2 = 0x7f15020d;
		@StringRes
		public static final int resuming = 0x7f15020e;
		@StringRes
		public static final int resuming1 = 0x7f15020f;
		@StringRes
		public static final int resuming2 = 0x7f150210;
		@StringRes
		public static final int resuming3 = 0x7f150211;
		@StringRes
		public static final int resuming4 = 0x7f150212;
		@StringRes
		public static final int resuming5 = 0x7f150213;
		@StringRes
		public static final int retry = 0x7f150214;
		@StringRes
		public static final int ring_all_name = 0x7f150215;
		@StringRes
		public static final int rotate = 0x7f150216;
		@StringRes
		public static final int rotate_back = 0x7f150217;
		@StringRes
		public static final int rotate_left = 0x7f150218;
		@StringRes
		public static final int rotate_right = 0x7f150219;
		@StringRes
		public static final int sat = 0x7f15021a;
		@StringRes
		public static final int save = 0x7f15021b;
		@StringRes
		public static final int save_view = 0x7f15021c;
		@StringRes
		public static final int scan_camera_add_manual = 0x7f15021d;
		@StringRes
		public static final int scan_camera_error1 = 0x7f15021e;
		@StringRes
		public static final int scan_camera_error2 = 0x7f15021f;
		@StringRes
		public static final int scan_camera_error3 = 0x7f150220;
		@StringRes
		public static final int scan_camera_error_btn = 0x7f150221;
		@StringRes
		public static final int scan_camera_error_msg = 0x7f150222;
		@StringRes
		public static final int scan_camera_error_title = 0x7f150223;
		@StringRes
		public static final int scan_qr_failed = 0x7f150224;
		@StringRes
		public static final int scan_result_http = 0x7f150225;
		@StringRes
		public static final int scan_result_positive_btn = 0x7f150226;
		@StringRes
		public static final int scan_result_positive_btn2 = 0x7f150227;
		@StringRes
		public static final int scan_result_title = 0x7f150228;
		@StringRes
		public static final int scan_result_warning = 0x7f150229;
		@StringRes
		public static final int scan_share_device_qr = 0x7f15022a;
		/**
		 * Order is by name as text, not by number, so screen_16 (0x...22c) comes before screen_4
		 * (0x...22d). The order of these ids says nothing about the numbers in the names.
		 */
		@StringRes
		public static final int screen_1 = 0x7f15022b;
		@StringRes
		public static final int screen_16 = 0x7f15022c;
		@StringRes
		public static final int screen_4 = 0x7f15022d;
		@StringRes
		public static final int screen_9 = 0x7f15022e;
		@StringRes
		public static final int sdcard_notenough = 0x7f15022f;
		@StringRes
		public static final int sdcard_out_memery = 0x7f150230;
		@StringRes
		public static final int search_menu_title = 0x7f150231;
		@StringRes
		public static final int select_all = 0x7f150232;
		@StringRes
		public static final int selected_X = 0x7f150233;
		@StringRes
		public static final int selection = 0x7f150234;
		@StringRes
		public static final int set_area = 0x7f150235;
		@StringRes
		public static final int set_device = 0x7f150236;
		@StringRes
		public static final int set_group = 0x7f150237;
		@StringRes
		public static final int setting = 0x7f150238;
		@StringRes
		public static final int setting_finish = 0x7f150239;
		@StringRes
		public static final int setting_reset = 0x7f15023a;
		@StringRes
		public static final int single_call = 0x7f15023b;
		@StringRes
		public static final int sound = 0x7f15023c;
		@StringRes
		public static final int sound_forbidden = 0x7f15023d;
		@StringRes
		public static final int speak_now = 0x7f15023e;
		@StringRes
		public static final int speed = 0x7f15023f;
		@StringRes
		public static final int standard_definition = 0x7f150240;
		@StringRes
		public static final int status_bar_notification_info_overflow = 0x7f150241;
		@StringRes
		public static final int stop_video_first = 0x7f150242;
		@StringRes
		public static final int str_scanlandevice = 0x7f150243;
		@StringRes
		public static final int stream = 0x7f150244;
		@StringRes
		public static final int sun = 0x7f150245;
		@StringRes
		public static final int sure = 0x7f150246;
		@StringRes
		public static final int sure_select = 0x7f150247;
		@StringRes
		public static final int sure_to_delete_dev = 0x7f150248;
		@StringRes
		public static final int text_hint_area = 0x7f150249;
		@StringRes
		public static final int text_hint_area_child = 0x7f15024a;
		@StringRes
		public static final int text_hint_cloudid = 0x7f15024b;
		@StringRes
		public static final int text_hint_dev_name = 0x7f15024c;
		@StringRes
		public static final int text_hint_device_chn = 0x7f15024d;
		@StringRes
		public static final int text_hint_device_type = 0x7f15024e;
		@StringRes
		public static final int text_hint_group = 0x7f15024f;
		@StringRes
		public static final int third_alarm_dev = 0x7f150250;
		@StringRes
		public static final int third_alarm_dev_nickname_illegal = 0x7f150251;
		@StringRes
		public static final int third_alarm_dev_nickname_not_null = 0x7f150252;
		@StringRes
		public static final int thu = 0x7f150253;
		@StringRes
		public static final int tips = 0x7f150254;
		@StringRes
		public static final int title_activity_jvagent = 0x7f150255;
		@StringRes
		public static final int title_settings_dialog = 0x7f150256;
		@StringRes
		public static final int today = 0x7f150257;
		@StringRes
		public static final int tue = 0x7f150258;
		@StringRes
		public static final int unknown = 0x7f150259;
		@StringRes
		public static final int unselect_all = 0x7f15025a;
		@StringRes
		public static final int update = 0x7f15025b;
		@StringRes
		public static final int update_device_to_support_this_func = 0x7f15025c;
		@StringRes
		public static final int user_or_pwd_wrong = 0x7f15025d;
		@StringRes
		public static final int usercenter_main_resetpwd = 0x7f15025e;
		@StringRes
		public static final int usercenter_mtu_failed = 0x7f15025f;
		@StringRes
		public static final int usercenter_set_clear = 0x7f150260;
		@StringRes
		public static final int usercenter_set_clear_item_size = 0x7f150261;
		@StringRes
		public static final int usercenter_set_clear_size = 0x7f150262;
		@StringRes
		public static final int usercenter_set_dev = 0x7f150263;
		@StringRes
		public static final int usercenter_set_devmode_multi = 0x7f150264;
		@StringRes
		public static final int usercenter_set_devmode_single = 0x7f150265;
		@StringRes
		public static final int usercenter_set_mtu = 0x7f150266;
		@StringRes
		public static final int usercenter_set_mtu_title = 0x7f150267;
		@StringRes
		public static final int usercenter_set_mtu_value_1 = 0x7f150268;
		@StringRes
		public static final int usercenter_set_mtu_value_2 = 0x7f150269;
		@StringRes
		public static final int usercenter_set_push_msg = 0x7f15026a;
		@StringRes
		public static final int usercenter_set_push_msg_switch = 0x7f15026b;
		@StringRes
		public static final int usercenter_set_push_sound = 0x7f15026c;
		@StringRes
		public static final int usercenter_set_push_sound_tip = 0x7f15026d;
		@StringRes
		public static final int usercenter_set_push_sound_voice = 0x7f15026e;
		@StringRes
		public static final int usercenter_set_push_title = 0x7f15026f;
		@StringRes
		public static final int usercenter_set_push_vibrate = 0x7f150270;
		@StringRes
		public static final int usercenter_set_scene_title = 0x7f150271;
		@StringRes
		public static final int usercenter_set_slide = 0x7f150272;
		@StringRes
		public static final int usercenter_set_title = 0x7f150273;
		@StringRes
		public static final int video_action = 0x7f150274;
		@StringRes
		public static final int video_alarm = 0x7f150275;
		@StringRes
		public static final int video_change = 0x7f150276;
		@StringRes
		public static final int video_download = 0x7f150277;
		@StringRes
		public static final int video_download_failed = 0x7f150278;
		@StringRes
		public static final int video_download_success = 0x7f150279;
		@StringRes
		public static final int video_kind = 0x7f15027a;
		@StringRes
		public static final int video_load_failed = 0x7f15027b;
		@StringRes
		public static final int video_motion = 0x7f15027c;
		@StringRes
		public static final int video_nodata_failed = 0x7f15027d;
		@StringRes
		public static final int video_normal = 0x7f15027e;
		@StringRes
		public static final int video_path = 0x7f15027f;
		@StringRes
		public static final int video_play = 0x7f150280;
		@StringRes
		public static final int video_searching = 0x7f150281;
		@StringRes
		public static final int video_start_time = 0x7f150282;
		@StringRes
		public static final int video_time = 0x7f150283;
		@StringRes
		public static final int wait_change_one_screen = 0x7f150284;
		@StringRes
		public static final int wait_connect = 0x7f150285;
		@StringRes
		public static final int wait_restart = 0x7f150286;
		@StringRes
		public static final int waiting = 0x7f150287;
		@StringRes
		public static final int wed = 0x7f150288;
		@StringRes
		public static final int week = 0x7f150289;
		@StringRes
		public static final int wifi_alarm = 0x7f15028a;
		@StringRes
		public static final int wifi_config = 0x7f15028b;
		@StringRes
		public static final int wifi_info = 0x7f15028c;
		/**
		 * Highest string id in this table. The set only holds together if each value matches the
		 * one the app's resource table gives the same name. A mismatched value still resolves, but
		 * to whatever resource sits at that index, or fails at lookup.
		 */
		@StringRes
		public static final int yesterday = 0x7f15028d;
	}

	/**
	 * Integer resource ids share package byte 0x7f with the strings but use type byte 0x0d. The
	 * entries run from 0x0001 to 0x000b, 11 names in all. Resource ids are not kept stable from
	 * one build to the next, so never store these numbers in preferences, files or network
	 * messages. Store the name or the resolved value instead.
	 */
	public static final class integer {
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 0x7f0d0001;
		@IntegerRes
		public static final int abc_config_activityShortDur = 0x7f0d0002;
		@IntegerRes
		public static final int abc_max_action_buttons = 0x7f0d0003;
		@IntegerRes
		public static final int app_bar_elevation_anim_duration = 0x7f0d0004;
		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x7f0d0005;
		@IntegerRes
		public static final int cancel_button_image_alpha = 0x7f0d0006;
		@IntegerRes
		public static final int config_tooltipAnimTime = 0x7f0d0007;
		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x7f0d0008;
		@IntegerRes
		public static final int hide_password_duration = 0x7f0d0009;
		@IntegerRes
		public static final int show_password_duration = 0x7f0d000a;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f0d000b;
	}

	/**
	 * View and item ids under type byte 0x0c, entries 0x0001 to 0x000a, 10 names in all. As final
	 * constants these can be used as switch case labels when matching View.getId().
	 */
	public static final class id {
		@IdRes
		public static final int Accordion = 0x7f0c0001;
		@IdRes
		public static final int Background2Foreground = 0x7f0c0002;
		@IdRes
		public static final int CubeIn = 0x7f0c0003;
		@IdRes
		public static final int Default = 0x7f0c0004;
		@IdRes
		public static final int DepthPage = 0x7f0c0005;
		@IdRes
		public static final int Fade = 0x7f0c0006;
		@IdRes
		public static final int FixedBehind = 0x7f0c0007;
		@IdRes
		public static final int FixedFront = 0x7f0c0008;
		@IdRes
		public static final int FlipHorizontal = 0x7f0c0009;
		@IdRes
		public static final int FlipPage = 0x7f0c000a;
	}

}
