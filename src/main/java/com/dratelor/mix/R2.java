/*
 * Holds the app's integer resource ids, grouped by resource kind into nested classes, so callers
 * write R2.string.login or R2.id.btn_login. Every field is a public static final int with a
 * literal initializer, which makes it a compile-time constant. javac copies the value into each
 * class that reads it, and the value may also serve as a switch case label or an annotation
 * argument. The support-library annotation on each field marks which kind of resource the int
 * names, so Android lint can flag an id of one kind passed where another kind is expected. No code
 * runs here: callers turn an id into a value through android.content.res.Resources or a view
 * lookup, and that lookup only works while these ints match the app's compiled resource table.
 */
package com.dratelor.mix;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;


/**
 * Serves only as a container: it holds no state, and its nested classes are reached statically.
 * Within each nested class every value shares the same upper 16 bits, for example 0x7f15 for
 * string and 0x7f0c for id. The high byte 0x7f is the one Android's resource id layout gives to an
 * application's own package. Because the values are inlined into callers at compile time, editing
 * a number here has no effect on classes already compiled against it until they are rebuilt.
 */
public final class R2 {

	/**
	 * Ids of string resources, from 0x7f150148 for devset_user_default to 0x7f15028d for
	 * yesterday. The values rise as the names sort by character code, so declaration order and id
	 * order agree. An id is not the text: Resources.getString or Context.getString performs the
	 * lookup. An int that matches no string in the resource table makes getString throw
	 * Resources.NotFoundException.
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
		/**
		 * error2 through error9 take 0x7f150163 to 0x7f15016a, but error_3 at 0x7f15016b sorts
		 * after error9, because '_' has a higher character code than any digit. Code that picks
		 * one of these messages by number cannot add an offset to error2 and land on error_3.
		 */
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
		/**
		 * The seven short day names are spread through the class by name order: fri 0x7f15016f,
		 * mon 0x7f1501c9, sat 0x7f15021a, sun 0x7f150245, thu 0x7f150253, tue 0x7f150258, wed
		 * 0x7f150288. Their ids do not follow calendar order, so a day index cannot be turned into
		 * one of them by arithmetic on the ids.
		 */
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
		/**
		 * The name also exists as R2.id.high_definition (0x7f0c0116), a different int from this
		 * string's 0x7f150179. Using the wrong one compiles silently, and only lint, through the
		 * annotations, can tell the two apart at a call site.
		 */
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
		/**
		 * The name also exists in the color class, as 2131099757 there, and home_tag_channel_up
		 * likewise has a color twin at 2131099758. The string ids here are 0x7f15017e and
		 * 0x7f15017f, so each pair shares a name but not a value.
		 */
		@StringRes
		public static final int home_tag_channel_cancel = 0x7f15017e;
		@StringRes
		public static final int home_tag_channel_up = 0x7f15017f;
		@StringRes
		public static final int homemy_view = 0x7f150180;
		/**
		 * i_ok (0x7f150181) and o_ok (0x7f1501dc) are unrelated string entries whose names differ
		 * only in the first letter, so a typo between them still compiles.
		 */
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
		/**
		 * login (0x7f15019d) and logout (0x7f1501bb) are string ids. The view ids R2.id.btn_login
		 * (0x7f0c004d) and R2.id.btn_logout (0x7f0c004e) are separate ints, so passing one kind
		 * where the other is expected compiles but resolves to the wrong resource or to none.
		 */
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
		/**
		 * ptr_pull_down and ptr_pull_down_to_refresh are string ids (0x7f1501fb and 0x7f1501fc).
		 * R2.drawable.pull_down and pull_down_to_refresh (0x7f0901c8 and 0x7f0901c9) are image ids
		 * with no numeric relation to them, despite the overlapping names.
		 */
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
		/**
		 * The name also exists as R2.drawable.restart (0x7f0901ca), while this string is
		 * 0x7f150208. Passing this id to a drawable call, or the drawable id to getString,
		 * compiles but resolves the wrong kind of resource.
		 */
		@StringRes
		public static final int restart = 0x7f150208;
		@StringRes
		public static final int restart_dev = 0x7f150209;
		@StringRes
		public static final int resume_connecting = 0x7f15020a;
		@StringRes
		public static final int resume_failed = 0x7f15020b;
		/**
		 * resume_failed, resume_failed1 and resume_failed2 are three separate entries at
		 * 0x7f15020b to 0x7f15020d. The unnumbered one is its own string and not an alias of
		 * either numbered one.
		 */
		@StringRes
		public static final int resume_failed1 = 0x7f15020c;
		@StringRes
		public static final int resume_failed2 = 0x7f15020d;
		@StringRes
		public static final int resuming = 0x7f15020e;
		/**
		 * resuming1 to resuming5 sit at 0x7f15020f to 0x7f150213, directly after plain resuming at
		 * 0x7f15020e. With today's values resuming1 + 2 equals resuming3, but no declaration here
		 * guarantees that spacing, so code that steps through them by index is safer reading the
		 * named fields.
		 */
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
		 * screen_1, screen_16, screen_4 and screen_9 take 0x7f15022b to 0x7f15022e in that order,
		 * because names sort by character and "16" comes before "4". A split count of 4 is
		 * therefore the third id, not the second, and mapping a count to its label needs an
		 * explicit pairing rather than counting from screen_1.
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
		@StringRes
		public static final int yesterday = 0x7f15028d;
	}

	/**
	 * Ids of integer resources, from 0x7f0d0001 to 0x7f0d000b. Each constant is the id, not the
	 * configured number. For example, abc_max_action_buttons is 0x7f0d0003, which is 2131558403 in
	 * decimal, and the count it names is only obtained through
	 * Resources.getInteger(R2.integer.abc_max_action_buttons).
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
		/**
		 * hide_password_duration and show_password_duration are the adjacent ids 0x7f0d0009 and
		 * 0x7f0d000a. Passing either raw int as a duration would use 2131558409 or 2131558410
		 * rather than the configured value, so both must go through Resources.getInteger first.
		 */
		@IntegerRes
		public static final int hide_password_duration = 0x7f0d0009;
		@IntegerRes
		public static final int show_password_duration = 0x7f0d000a;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f0d000b;
	}

	/**
	 * View and item ids, from 0x7f0c0001 for Accordion to 0x7f0c0170 for ll_content. Names with
	 * capitals sort before lowercase ones, so Accordion through ZoomOutSlide fill 0x7f0c0001 to
	 * 0x7f0c0015, and about_base_service follows at 0x7f0c0016. These ints are what findViewById,
	 * View.setId and menu item ids compare against. findViewById returns null when no view in the
	 * searched tree carries the id, so a wrong value shows up as a null view at run time, not as a
	 * compile error.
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
         * action0 (0x7f0c0017) sorts before action_bar (0x7f0c0018) because the digit 0 has a
         * lower character code than '_'. The two are unrelated ids despite the shared prefix.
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
        /**
         * calendarLayout, calendarView, calendarViewPager and calendar_layout are four distinct
         * ids, 0x7f0c0055 to 0x7f0c0058. calendarLayout and calendar_layout differ only in
         * spelling, so a lookup with the wrong one finds a different view or none at all.
         */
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
         * devName (0x7f0c0093) and device_name (0x7f0c00ac) are unrelated ints despite their
         * similar names. Java names are case-sensitive, so each spelling reaches only its own id.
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
         * device_Stream (0x7f0c009d) sorts before device_fuc_lay because capital S has a lower
         * character code than lowercase f. Mixed case therefore places it apart from the other
         * device_ entries.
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
        /**
         * devset_rec_alarm, devset_rec_alarm_check and devset_rec_alarm_tv take three consecutive
         * ids from 0x7f0c00bc. The allday and stop groups repeat the pattern from 0x7f0c00bf and
         * 0x7f0c00c2. The spacing matches name order here, but nothing declared in this class
         * fixes it, so each member should be read by name.
         */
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
        /**
         * The name also exists in the color class, as divider_line = 2131099735 there. This id,
         * 0x7f0c00db, names a view, so passing it to a colour lookup or the colour id to
         * findViewById compiles but misses.
         */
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
        /**
         * et_pwd_new and et_pwd_new1 are separate fields at 0x7f0c00f3 and 0x7f0c00f4. The
         * trailing digit is the only difference between their names.
         */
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
        /**
         * Shares its name with R2.string.finish (0x7f15016d) but not its value. This one is a view
         * id, 0x7f0c00fe.
         */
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
        /**
         * group_icon (0x7f0c0111) and icon_group (0x7f0c0123) are different ids whose names hold
         * the same words in swapped order.
         */
        @IdRes
        public static final int group_icon=0x7f0c0111;
        @IdRes
        public static final int group_img=0x7f0c0112;
        @IdRes
        public static final int gv_channels=0x7f0c0113;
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
         * imageView (0x7f0c012b) and imageview (0x7f0c012c) differ only by letter case. Each name
         * refers to its own id, and swapping them compiles silently.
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
        /**
         * The 140 is part of the name only. The field's value is the id 0x7f0c0137 and carries no
         * size.
         */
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
        /**
         * linkstate, linkstate_text_layout and linkstate_textview at 0x7f0c0169 to 0x7f0c016b are
         * separate ids. link_state_textview (0x7f0c0163), spelled with the extra underscore, is
         * yet another distinct id.
         */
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
        @IdRes
        public static final int ll_content=0x7f0c0170;
	}

    /**
     * Drawable ids, from 0x7f09011b for ic_hor_call to 0x7f09023c for selector_screen4.
     * Resources.getDrawable or ContextCompat.getDrawable turns one into a Drawable, and an
     * ImageView can take one directly through setImageResource. Many images come as
     * _default/_selected or _normal/_pressed pairs in adjacent slots. The selector_ names begin at
     * 0x7f0901cc with selector_alarm_details_btn.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ic_hor_call = 0x7f09011b;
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
        /**
         * Each ic_ptz_ direction has a _default id followed by a _selected id, for example auto at
         * 0x7f09012e and 0x7f09012f and up at 0x7f090148 and 0x7f090149. With these values the
         * selected id is the default id plus 1 in every such pair. No declaration here guarantees
         * that, so state-switching code is better off naming both fields. ic_ptz_hor at 0x7f09013a
         * stands alone, with no partner.
         */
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
        @DrawableRes
        public static final int ic_remoteplay_hor = 0x7f09016f;
        @DrawableRes
        public static final int ic_right_arrow_normal = 0x7f090170;
        @DrawableRes
        public static final int ic_right_arrow_pressed = 0x7f090171;
        @DrawableRes
        public static final int ic_rmb = 0x7f090172;
        /**
         * ic_screen16 sorts before ic_screen1. screen16 takes 0x7f090173 and 0x7f090174, and
         * screen1 takes 0x7f090175 and 0x7f090176, because after the shared prefix ic_screen1 the
         * digit 6 (0x36) has a lower code than '_' (0x5f). Ordering by id therefore does not give
         * 1, 4, 9, 16.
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
         * Each channel has seven images. hor_0 to hor_6 are 0x7f09019d to 0x7f0901a3, left_0 to
         * left_6 are 0x7f0901a4 to 0x7f0901aa, and right_0 to right_6 are 0x7f0901ab to
         * 0x7f0901b1. With these values hor_0 + 4 equals hor_4 (0x7f0901a1), but an index above 6
         * crosses into the next group: hor_0 + 7 is left_0. Any level must be clamped to 0..6
         * before such arithmetic.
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
        /**
         * Shares its name with R2.string.restart (0x7f150208). This drawable id is 0x7f0901ca, so
         * the two are not interchangeable.
         */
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
        @DrawableRes
        public static final int selector_ptz_bbd = 0x7f09020f;
        /**
         * selector_ptz_bbd and selector_ptz_bbd_3 are distinct drawables at 0x7f09020f and
         * 0x7f090210. The bbx, bjd and bjx pairs repeat the same two-entry layout through
         * 0x7f090216.
         */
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
         * selector_screen1, selector_screen16 and selector_screen4 run 0x7f09023a to 0x7f09023c in
         * name order. 16 precedes 4 for the same reason as the string screen_ entries. Earlier,
         * selector_mix_screen1, 4 and 9 sit at 0x7f090205 to 0x7f090207.
         */
        @DrawableRes
        public static final int selector_screen1 = 0x7f09023a;
        @DrawableRes
        public static final int selector_screen16 = 0x7f09023b;
        @DrawableRes
        public static final int selector_screen4 = 0x7f09023c;
    }

    /**
     * Attribute ids, used with Theme.obtainStyledAttributes, TypedArray lookups or
     * Theme.resolveAttribute rather than getString-style calls. The first run is written in
     * decimal and the rest in hex, but all are int literals of the same kind. For example,
     * 2130968577 for PagerIndicatorStyle is 0x7f040001, since 0x7f040000 is 2130968576. The
     * decimal run ends at backgroundTintMode = 2130968636, which is 0x7f04003c, and the hex run
     * resumes at 0x7f040179, so the two runs are not adjacent.
     */
    public static final class attr {
        /**
         * Names starting with a capital sort first, so PagerIndicatorStyle and SliderStyle take
         * the two lowest ids, 2130968577 and 2130968578, ahead of actionBarDivider.
         */
        @AttrRes
        public static final int PagerIndicatorStyle = 2130968577;
        @AttrRes
        public static final int SliderStyle = 2130968578;
        @AttrRes
        public static final int actionBarDivider = 2130968579;
        @AttrRes
        public static final int actionBarItemBackground = 2130968580;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968581;
        @AttrRes
        public static final int actionBarSize = 2130968582;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968583;
        @AttrRes
        public static final int actionBarStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968585;
        @AttrRes
        public static final int actionBarTabStyle = 2130968586;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968587;
        @AttrRes
        public static final int actionBarTheme = 2130968588;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968589;
        @AttrRes
        public static final int actionButtonStyle = 2130968590;
        @AttrRes
        public static final int actionDropDownStyle = 2130968591;
        @AttrRes
        public static final int actionLayout = 2130968592;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968593;
        @AttrRes
        public static final int actionMenuTextColor = 2130968594;
        @AttrRes
        public static final int actionModeBackground = 2130968595;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968596;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968597;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968598;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968599;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968600;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968601;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968602;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968603;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968604;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968605;
        @AttrRes
        public static final int actionModeStyle = 2130968606;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968607;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968608;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968609;
        @AttrRes
        public static final int actionProviderClass = 2130968610;
        @AttrRes
        public static final int actionViewClass = 2130968611;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968612;
        @AttrRes
        public static final int actualImageScaleType = 2130968613;
        @AttrRes
        public static final int actualImageUri = 2130968614;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968615;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968616;
        @AttrRes
        public static final int alertDialogStyle = 2130968617;
        @AttrRes
        public static final int alertDialogTheme = 2130968618;
        @AttrRes
        public static final int allowStacking = 2130968619;
        @AttrRes
        public static final int alpha = 2130968620;
        @AttrRes
        public static final int alphabeticModifiers = 2130968621;
        @AttrRes
        public static final int arrowHeadLength = 2130968622;
        @AttrRes
        public static final int arrowShaftLength = 2130968623;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968624;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968625;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968626;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968627;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968628;
        @AttrRes
        public static final int autoSizeTextType = 2130968629;
        @AttrRes
        public static final int auto_cycle = 2130968630;
        @AttrRes
        public static final int background = 2130968631;
        @AttrRes
        public static final int backgroundImage = 2130968632;
        @AttrRes
        public static final int backgroundSplit = 2130968633;
        @AttrRes
        public static final int backgroundStacked = 2130968634;
        @AttrRes
        public static final int backgroundTint = 2130968635;
        @AttrRes
        public static final int backgroundTintMode = 2130968636;
        /**
         * This is the first attribute written in hex. 0x7f040179 is 2130968953 in decimal, 317
         * above backgroundTintMode, so no id here can be found by counting across the change of
         * notation. A text search in one notation can also miss a value written in the other.
         */
        @AttrRes
        public static final int panelMenuListTheme = 0x7f040179;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f04017a;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f04017b;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f04017c;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f04017d;
        @AttrRes
        public static final int passwordToggleTint = 0x7f04017e;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f04017f;
        @AttrRes
        public static final int paused = 0x7f040180;
        @AttrRes
        public static final int phAccentColor = 0x7f040181;
        @AttrRes
        public static final int phPrimaryColor = 0x7f040182;
        @AttrRes
        public static final int placeholderImage = 0x7f040183;
        @AttrRes
        public static final int placeholderImageScaleType = 0x7f040184;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040185;
        @AttrRes
        public static final int popupPromptView = 0x7f040186;
        @AttrRes
        public static final int popupTheme = 0x7f040187;
        @AttrRes
        public static final int popupWindowStyle = 0x7f040188;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f040189;
        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f04018a;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04018b;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 0x7f04018c;
        @AttrRes
        public static final int progressBarImage = 0x7f04018d;
        @AttrRes
        public static final int progressBarImageScaleType = 0x7f04018e;
        @AttrRes
        public static final int progressBarPadding = 0x7f04018f;
        @AttrRes
        public static final int progressBarStyle = 0x7f040190;
        @AttrRes
        public static final int prompt = 0x7f040191;
        @AttrRes
        public static final int ptr_content = 0x7f040192;
        @AttrRes
        public static final int ptr_duration_to_close = 0x7f040193;
        @AttrRes
        public static final int ptr_duration_to_close_header = 0x7f040194;
        @AttrRes
        public static final int ptr_header = 0x7f040195;
        @AttrRes
        public static final int ptr_keep_header_when_refresh = 0x7f040196;
        @AttrRes
        public static final int ptr_pull_to_fresh = 0x7f040197;
        @AttrRes
        public static final int ptr_ratio_of_header_height_to_refresh = 0x7f040198;
        @AttrRes
        public static final int ptr_resistance = 0x7f040199;
        @AttrRes
        public static final int ptr_rotate_ani_time = 0x7f04019a;
        @AttrRes
        public static final int queryBackground = 0x7f04019b;
        @AttrRes
        public static final int queryHint = 0x7f04019c;
        @AttrRes
        public static final int radioButtonStyle = 0x7f04019d;
        @AttrRes
        public static final int ratingBarStyle = 0x7f04019e;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f04019f;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0401a0;
        @AttrRes
        public static final int retryImage = 0x7f0401a1;
        @AttrRes
        public static final int retryImageScaleType = 0x7f0401a2;
        @AttrRes
        public static final int reverseLayout = 0x7f0401a3;
        @AttrRes
        public static final int rippleColor = 0x7f0401a4;
        @AttrRes
        public static final int roundAsCircle = 0x7f0401a5;
        @AttrRes
        public static final int roundBottomLeft = 0x7f0401a6;
        @AttrRes
        public static final int roundBottomRight = 0x7f0401a7;
        @AttrRes
        public static final int roundTopLeft = 0x7f0401a8;
        @AttrRes
        public static final int roundTopRight = 0x7f0401a9;
        @AttrRes
        public static final int roundWithOverlayColor = 0x7f0401aa;
        @AttrRes
        public static final int roundedCornerRadius = 0x7f0401ab;
        @AttrRes
        public static final int roundingBorderColor = 0x7f0401ac;
        @AttrRes
        public static final int roundingBorderPadding = 0x7f0401ad;
        @AttrRes
        public static final int roundingBorderWidth = 0x7f0401ae;
        @AttrRes
        public static final int scheme_lunar_text_color = 0x7f0401af;
        @AttrRes
        public static final int scheme_month_text_color = 0x7f0401b0;
        @AttrRes
        public static final int scheme_text = 0x7f0401b1;
        @AttrRes
        public static final int scheme_text_color = 0x7f0401b2;
        @AttrRes
        public static final int scheme_theme_color = 0x7f0401b3;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0401b4;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401b5;
        @AttrRes
        public static final int searchHintIcon = 0x7f0401b6;
        @AttrRes
        public static final int searchIcon = 0x7f0401b7;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401b8;
        @AttrRes
        public static final int section_pin = 0x7f0401b9;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401ba;
        @AttrRes
        public static final int select_mode = 0x7f0401bb;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401bc;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401bd;
        /**
         * The selected_ and unselected_ attributes share several suffixes, but their ids are far
         * apart: 0x7f0401be to 0x7f0401c8 against 0x7f040257 to 0x7f04025e. The gap is not fixed
         * either. selected_color to unselected_color is 0x99, while selected_width to
         * unselected_width is 0x96, because only the selected_ set has lunar_text_color,
         * text_color and theme_color entries in between.
         */
        @AttrRes
        public static final int selected_color = 0x7f0401be;
        @AttrRes
        public static final int selected_drawable = 0x7f0401bf;
        @AttrRes
        public static final int selected_height = 0x7f0401c0;
        @AttrRes
        public static final int selected_lunar_text_color = 0x7f0401c1;
        @AttrRes
        public static final int selected_padding_bottom = 0x7f0401c2;
        @AttrRes
        public static final int selected_padding_left = 0x7f0401c3;
        @AttrRes
        public static final int selected_padding_right = 0x7f0401c4;
        @AttrRes
        public static final int selected_padding_top = 0x7f0401c5;
        @AttrRes
        public static final int selected_text_color = 0x7f0401c6;
        @AttrRes
        public static final int selected_theme_color = 0x7f0401c7;
        @AttrRes
        public static final int selected_width = 0x7f0401c8;
        @AttrRes
        public static final int shape = 0x7f0401c9;
        @AttrRes
        public static final int shhDropHeight = 0x7f0401ca;
        @AttrRes
        public static final int shhLineWidth = 0x7f0401cb;
        @AttrRes
        public static final int shhText = 0x7f0401cc;
        @AttrRes
        public static final int showAsAction = 0x7f0401cd;
        @AttrRes
        public static final int showDividers = 0x7f0401ce;
        @AttrRes
        public static final int showText = 0x7f0401cf;
        @AttrRes
        public static final int showTitle = 0x7f0401d0;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401d1;
        @AttrRes
        public static final int slider_banner_indicator = 0x7f0401d2;
        @AttrRes
        public static final int slider_banner_pager = 0x7f0401d3;
        @AttrRes
        public static final int slider_banner_time_interval = 0x7f0401d4;
        @AttrRes
        public static final int spanCount = 0x7f0401d5;
        @AttrRes
        public static final int spinBars = 0x7f0401d6;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401d7;
        @AttrRes
        public static final int spinnerMode = 0x7f0401d8;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401d9;
        @AttrRes
        public static final int splitTrack = 0x7f0401da;
        @AttrRes
        public static final int srcCompat = 0x7f0401db;
        @AttrRes
        public static final int srlAccentColor = 0x7f0401dc;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 0x7f0401dd;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 0x7f0401de;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 0x7f0401df;
        @AttrRes
        public static final int srlDragRate = 0x7f0401e0;
        @AttrRes
        public static final int srlDrawableArrow = 0x7f0401e1;
        @AttrRes
        public static final int srlDrawableArrowSize = 0x7f0401e2;
        @AttrRes
        public static final int srlDrawableMarginRight = 0x7f0401e3;
        @AttrRes
        public static final int srlDrawableProgress = 0x7f0401e4;
        @AttrRes
        public static final int srlDrawableProgressSize = 0x7f0401e5;
        @AttrRes
        public static final int srlDrawableSize = 0x7f0401e6;
        @AttrRes
        public static final int srlEnableAutoLoadmore = 0x7f0401e7;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f0401e8;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 0x7f0401e9;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 0x7f0401ea;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 0x7f0401eb;
        @AttrRes
        public static final int srlEnableLastTime = 0x7f0401ec;
        @AttrRes
        public static final int srlEnableLoadmore = 0x7f0401ed;
        @AttrRes
        public static final int srlEnableLoadmoreWhenContentNotFull = 0x7f0401ee;
        @AttrRes
        public static final int srlEnableNestedScrolling = 0x7f0401ef;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 0x7f0401f0;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 0x7f0401f1;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 0x7f0401f2;
        @AttrRes
        public static final int srlEnablePureScrollMode = 0x7f0401f3;
        @AttrRes
        public static final int srlEnableRefresh = 0x7f0401f4;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 0x7f0401f5;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 0x7f0401f6;
        @AttrRes
        public static final int srlFinishDuration = 0x7f0401f7;
        @AttrRes
        public static final int srlFixedFooterViewId = 0x7f0401f8;
        @AttrRes
        public static final int srlFixedHeaderViewId = 0x7f0401f9;
        @AttrRes
        public static final int srlFooterHeight = 0x7f0401fa;
        @AttrRes
        public static final int srlFooterMaxDragRate = 0x7f0401fb;
        @AttrRes
        public static final int srlFooterTriggerRate = 0x7f0401fc;
        @AttrRes
        public static final int srlHeaderHeight = 0x7f0401fd;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 0x7f0401fe;
        @AttrRes
        public static final int srlHeaderTriggerRate = 0x7f0401ff;
        @AttrRes
        public static final int srlPrimaryColor = 0x7f040200;
        @AttrRes
        public static final int srlReboundDuration = 0x7f040201;
        @AttrRes
        public static final int srlTextSizeTime = 0x7f040202;
        @AttrRes
        public static final int srlTextSizeTitle = 0x7f040203;
        @AttrRes
        public static final int srlTextTimeMarginTop = 0x7f040204;
        @AttrRes
        public static final int stackFromEnd = 0x7f040205;
        @AttrRes
        public static final int state_above_anchor = 0x7f040206;
        @AttrRes
        public static final int state_collapsed = 0x7f040207;
        @AttrRes
        public static final int state_collapsible = 0x7f040208;
        @AttrRes
        public static final int statusBarBackground = 0x7f040209;
        @AttrRes
        public static final int statusBarScrim = 0x7f04020a;
        @AttrRes
        public static final int subMenuArrow = 0x7f04020b;
        @AttrRes
        public static final int submitBackground = 0x7f04020c;
        @AttrRes
        public static final int subtitle = 0x7f04020d;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f04020e;
        @AttrRes
        public static final int subtitleTextColor = 0x7f04020f;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040210;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040211;
        @AttrRes
        public static final int swipeEnable = 0x7f040212;
        @AttrRes
        public static final int switchMinWidth = 0x7f040213;
        @AttrRes
        public static final int switchPadding = 0x7f040214;
        @AttrRes
        public static final int switchStyle = 0x7f040215;
        @AttrRes
        public static final int switchTextAppearance = 0x7f040216;
        @AttrRes
        public static final int tabBackground = 0x7f040217;
        @AttrRes
        public static final int tabContentStart = 0x7f040218;
        @AttrRes
        public static final int tabGravity = 0x7f040219;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f04021a;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f04021b;
        @AttrRes
        public static final int tabMaxWidth = 0x7f04021c;
        @AttrRes
        public static final int tabMinWidth = 0x7f04021d;
        @AttrRes
        public static final int tabMode = 0x7f04021e;
        @AttrRes
        public static final int tabPadding = 0x7f04021f;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040220;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040221;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040222;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040223;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f040224;
        @AttrRes
        public static final int tabTextAppearance = 0x7f040225;
        @AttrRes
        public static final int tabTextColor = 0x7f040226;
        @AttrRes
        public static final int textAllCaps = 0x7f040227;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f040228;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f040229;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04022a;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f04022b;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f04022c;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f04022d;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f04022e;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f04022f;
        @AttrRes
        public static final int textColor = 0x7f040230;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040231;
        @AttrRes
        public static final int textColorError = 0x7f040232;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040233;
        @AttrRes
        public static final int textSize = 0x7f040234;
        @AttrRes
        public static final int textwidth = 0x7f040235;
        @AttrRes
        public static final int thPrimaryColor = 0x7f040236;
        @AttrRes
        public static final int theme = 0x7f040237;
        @AttrRes
        public static final int thickness = 0x7f040238;
        @AttrRes
        public static final int thumbTextPadding = 0x7f040239;
        @AttrRes
        public static final int thumbTint = 0x7f04023a;
        @AttrRes
        public static final int thumbTintMode = 0x7f04023b;
        @AttrRes
        public static final int tickMark = 0x7f04023c;
        @AttrRes
        public static final int tickMarkTint = 0x7f04023d;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f04023e;
        @AttrRes
        public static final int tint = 0x7f04023f;
        @AttrRes
        public static final int tintMode = 0x7f040240;
        @AttrRes
        public static final int title = 0x7f040241;
        @AttrRes
        public static final int titleEnabled = 0x7f040242;
        @AttrRes
        public static final int titleMargin = 0x7f040243;
        @AttrRes
        public static final int titleMarginBottom = 0x7f040244;
        @AttrRes
        public static final int titleMarginEnd = 0x7f040245;
        @AttrRes
        public static final int titleMarginStart = 0x7f040246;
        @AttrRes
        public static final int titleMarginTop = 0x7f040247;
        @AttrRes
        public static final int titleMargins = 0x7f040248;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040249;
        @AttrRes
        public static final int titleTextColor = 0x7f04024a;
        @AttrRes
        public static final int titleTextStyle = 0x7f04024b;
        @AttrRes
        public static final int toolbarId = 0x7f04024c;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04024d;
        @AttrRes
        public static final int toolbarStyle = 0x7f04024e;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f04024f;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040250;
        @AttrRes
        public static final int tooltipText = 0x7f040251;
        @AttrRes
        public static final int topBottomBarArrowSize = 0x7f040252;
        @AttrRes
        public static final int track = 0x7f040253;
        @AttrRes
        public static final int trackTint = 0x7f040254;
        @AttrRes
        public static final int trackTintMode = 0x7f040255;
        @AttrRes
        public static final int typeface = 0x7f040256;
        @AttrRes
        public static final int unselected_color = 0x7f040257;
        @AttrRes
        public static final int unselected_drawable = 0x7f040258;
        @AttrRes
        public static final int unselected_height = 0x7f040259;
        @AttrRes
        public static final int unselected_padding_bottom = 0x7f04025a;
        @AttrRes
        public static final int unselected_padding_left = 0x7f04025b;
        @AttrRes
        public static final int unselected_padding_right = 0x7f04025c;
        @AttrRes
        public static final int unselected_padding_top = 0x7f04025d;
        @AttrRes
        public static final int unselected_width = 0x7f04025e;
        @AttrRes
        public static final int useCompatPadding = 0x7f04025f;
        @AttrRes
        public static final int viewAspectRatio = 0x7f040260;
        @AttrRes
        public static final int visibility = 0x7f040261;
        @AttrRes
        public static final int voiceIcon = 0x7f040262;
        @AttrRes
        public static final int week_background = 0x7f040263;
        @AttrRes
        public static final int week_bar_height = 0x7f040264;
        @AttrRes
        public static final int week_bar_view = 0x7f040265;
        @AttrRes
        public static final int week_line_background = 0x7f040266;
        @AttrRes
        public static final int week_line_margin = 0x7f040267;
        @AttrRes
        public static final int week_start_with = 0x7f040268;
        @AttrRes
        public static final int week_text_color = 0x7f040269;
        @AttrRes
        public static final int week_text_size = 0x7f04026a;
        @AttrRes
        public static final int week_view = 0x7f04026b;
        @AttrRes
        public static final int week_view_scrollable = 0x7f04026c;
        @AttrRes
        public static final int windowActionBar = 0x7f04026d;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f04026e;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f04026f;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f040270;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f040271;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f040272;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f040273;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040274;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040275;
        @AttrRes
        public static final int windowNoTitle = 0x7f040276;
        @AttrRes
        public static final int wshAccentColor = 0x7f040277;
        @AttrRes
        public static final int wshPrimaryColor = 0x7f040278;
        @AttrRes
        public static final int wshShadowColor = 0x7f040279;
        @AttrRes
        public static final int wshShadowRadius = 0x7f04027a;
        @AttrRes
        public static final int year_view = 0x7f04027b;
        @AttrRes
        public static final int year_view_background = 0x7f04027c;
        @AttrRes
        public static final int year_view_day_text_color = 0x7f04027d;
        @AttrRes
        public static final int year_view_day_text_size = 0x7f04027e;
        @AttrRes
        public static final int year_view_month_height = 0x7f04027f;
        @AttrRes
        public static final int year_view_month_margin_bottom = 0x7f040280;
        @AttrRes
        public static final int year_view_month_margin_top = 0x7f040281;
        @AttrRes
        public static final int year_view_month_text_color = 0x7f040282;
        @AttrRes
        public static final int year_view_month_text_size = 0x7f040283;
        @AttrRes
        public static final int year_view_padding = 0x7f040284;
        @AttrRes
        public static final int year_view_scheme_color = 0x7f040285;
        @AttrRes
        public static final int year_view_scrollable = 0x7f040286;
        @AttrRes
        public static final int year_view_week_height = 0x7f040287;
        @AttrRes
        public static final int year_view_week_text_color = 0x7f040288;
        @AttrRes
        public static final int year_view_week_text_size = 0x7f040289;
    }

    /**
     * Color resource ids, written in decimal from 2131099649 (0x7f060001) to 2131099844
     * (0x7f0600c4). An id here is not a packed colour. black is 2131099695, and handing that int
     * straight to setBackgroundColor would paint 0x7f06002f rather than the colour the resource
     * defines. ContextCompat.getColor or Resources.getColor resolves the id to the colour int
     * first.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        @ColorRes
        public static final int accent_material_dark = 2131099674;
        @ColorRes
        public static final int accent_material_light = 2131099675;
        @ColorRes
        public static final int account_error = 2131099676;
        @ColorRes
        public static final int alarm = 2131099677;
        @ColorRes
        public static final int alarm_content_bg = 2131099678;
        @ColorRes
        public static final int alarm_content_grey = 2131099679;
        @ColorRes
        public static final int alarm_kind1 = 2131099680;
        @ColorRes
        public static final int alarm_kind2 = 2131099681;
        @ColorRes
        public static final int alarm_kind3 = 2131099682;
        @ColorRes
        public static final int alarm_kind4 = 2131099683;
        @ColorRes
        public static final int alarm_kind5 = 2131099684;
        @ColorRes
        public static final int alarm_nofile = 2131099685;
        @ColorRes
        public static final int background_floating_material_dark = 2131099686;
        @ColorRes
        public static final int background_floating_material_light = 2131099687;
        @ColorRes
        public static final int background_material_dark = 2131099688;
        @ColorRes
        public static final int background_material_light = 2131099689;
        @ColorRes
        public static final int bg_not_dratelor_dev = 2131099690;
        @ColorRes
        public static final int bg_playlayout = 2131099691;
        @ColorRes
        public static final int bg_remoteplaylayout = 2131099692;
        @ColorRes
        public static final int bg_slidemenu_choose = 2131099693;
        @ColorRes
        public static final int bg_toast = 2131099694;
        @ColorRes
        public static final int black = 2131099695;
        @ColorRes
        public static final int border_color = 2131099696;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099697;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099698;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099699;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099700;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099701;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099702;
        @ColorRes
        public static final int button_material_dark = 2131099703;
        @ColorRes
        public static final int button_material_light = 2131099704;
        @ColorRes
        public static final int cardview_dark_background = 2131099705;
        @ColorRes
        public static final int cardview_light_background = 2131099706;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099707;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099708;
        @ColorRes
        public static final int colorAccent = 2131099709;
        @ColorRes
        public static final int colorPrimary = 2131099710;
        @ColorRes
        public static final int colorPrimaryDark = 2131099711;
        @ColorRes
        public static final int content_background = 2131099712;
        @ColorRes
        public static final int dark_white = 2131099713;
        @ColorRes
        public static final int dash = 2131099714;
        @ColorRes
        public static final int deivce_label_online_color = 2131099715;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099716;
        @ColorRes
        public static final int design_error = 2131099717;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099718;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099719;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099720;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099721;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099722;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099723;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099724;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099725;
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131099726;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131099727;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099728;
        @ColorRes
        public static final int dev_list_shade = 2131099729;
        @ColorRes
        public static final int dialog_positive_disable = 2131099730;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099731;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099732;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099733;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099734;
        @ColorRes
        public static final int divider_line = 2131099735;
        @ColorRes
        public static final int divider_line_dialog = 2131099736;
        @ColorRes
        public static final int divider_line_ver_dialog = 2131099737;
        @ColorRes
        public static final int error_color_material = 2131099738;
        @ColorRes
        public static final int foreground_material_dark = 2131099739;
        @ColorRes
        public static final int foreground_material_light = 2131099740;
        @ColorRes
        public static final int gray = 2131099741;
        @ColorRes
        public static final int gray_64 = 2131099742;
        @ColorRes
        public static final int green = 2131099743;
        @ColorRes
        public static final int guid1 = 2131099744;
        @ColorRes
        public static final int guid2 = 2131099745;
        @ColorRes
        public static final int guid3 = 2131099746;
        @ColorRes
        public static final int guid_selected = 2131099747;
        @ColorRes
        public static final int guid_unselected = 2131099748;
        @ColorRes
        public static final int half_transparent = 2131099749;
        @ColorRes
        public static final int high_transparent = 2131099750;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099751;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099752;
        @ColorRes
        public static final int hint = 2131099753;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131099754;
        @ColorRes
        public static final int hint_foreground_material_light = 2131099755;
        @ColorRes
        public static final int home_no_tag_text_color = 2131099756;
        @ColorRes
        public static final int home_tag_channel_cancel = 2131099757;
        @ColorRes
        public static final int home_tag_channel_up = 2131099758;
        @ColorRes
        public static final int home_text_color = 2131099759;
        @ColorRes
        public static final int lan_add_failed = 2131099760;
        @ColorRes
        public static final int lan_add_success = 2131099761;
        @ColorRes
        public static final int line_color = 2131099762;
        @ColorRes
        public static final int line_function_grid = 2131099763;
        @ColorRes
        public static final int link_text_material_dark = 2131099764;
        @ColorRes
        public static final int link_text_material_light = 2131099765;
        @ColorRes
        public static final int little_transparent = 2131099766;
        @ColorRes
        public static final int loadMore_text_color = 2131099767;
        @ColorRes
        public static final int login_addr_set_text_color = 2131099768;
        @ColorRes
        public static final int login_btn_normal_color = 2131099769;
        @ColorRes
        public static final int login_btn_press_color = 2131099770;
        @ColorRes
        public static final int login_rem_pwd_text_color = 2131099771;
        @ColorRes
        public static final int main1 = 2131099772;
        @ColorRes
        public static final int main1_alpha = 2131099773;
        @ColorRes
        public static final int main2 = 2131099774;
        @ColorRes
        public static final int main2_alpha = 2131099775;
        @ColorRes
        public static final int main2_alpha_1 = 2131099776;
        @ColorRes
        public static final int main3 = 2131099777;
        @ColorRes
        public static final int main_color = 2131099778;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099779;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099780;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099781;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099782;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099783;
        @ColorRes
        public static final int material_grey_100 = 2131099784;
        @ColorRes
        public static final int material_grey_300 = 2131099785;
        @ColorRes
        public static final int material_grey_50 = 2131099786;
        @ColorRes
        public static final int material_grey_600 = 2131099787;
        @ColorRes
        public static final int material_grey_800 = 2131099788;
        @ColorRes
        public static final int material_grey_850 = 2131099789;
        @ColorRes
        public static final int material_grey_900 = 2131099790;
        @ColorRes
        public static final int notification_action_color_filter = 2131099791;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099792;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099793;
        @ColorRes
        public static final int org_label_color = 2131099794;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099795;
        @ColorRes
        public static final int primary_dark_material_light = 2131099796;
        @ColorRes
        public static final int primary_material_dark = 2131099797;
        @ColorRes
        public static final int primary_material_light = 2131099798;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099799;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099800;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099801;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099802;
        @ColorRes
        public static final int protect_back = 2131099803;
        @ColorRes
        public static final int red = 2131099804;
        @ColorRes
        public static final int result_points = 2131099805;
        @ColorRes
        public static final int rippelColor = 2131099806;
        @ColorRes
        public static final int rippelColor2 = 2131099807;
        @ColorRes
        public static final int rippelColor3 = 2131099808;
        @ColorRes
        public static final int ripple_material_dark = 2131099809;
        @ColorRes
        public static final int ripple_material_light = 2131099810;
        @ColorRes
        public static final int scale_border_line_color = 2131099811;
        @ColorRes
        public static final int scale_text_color = 2131099812;
        @ColorRes
        public static final int scale_vertical_line_color = 2131099813;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099814;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099815;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099816;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099817;
        @ColorRes
        public static final int selector_bg = 2131099818;
        @ColorRes
        public static final int silvery = 2131099819;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099820;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099821;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099822;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099823;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099824;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099825;
        @ColorRes
        public static final int tab_text = 2131099826;
        @ColorRes
        public static final int text = 2131099827;
        @ColorRes
        public static final int text1 = 2131099828;
        @ColorRes
        public static final int text_function_grid = 2131099829;
        @ColorRes
        public static final int text_push_next = 2131099830;
        @ColorRes
        public static final int text_push_rmb = 2131099831;
        @ColorRes
        public static final int tooltip_background_dark = 2131099832;
        @ColorRes
        public static final int tooltip_background_light = 2131099833;
        @ColorRes
        public static final int top_bar_text_color = 2131099834;
        @ColorRes
        public static final int transparent = 2131099835;
        @ColorRes
        public static final int transparent_40 = 2131099836;
        @ColorRes
        public static final int tree_center_title_color = 2131099837;
        @ColorRes
        public static final int view_bg_device = 2131099838;
        @ColorRes
        public static final int view_bg_normal = 2131099839;
        @ColorRes
        public static final int view_bg_org = 2131099840;
        @ColorRes
        public static final int view_bg_press = 2131099841;
        @ColorRes
        public static final int white = 2131099842;
        @ColorRes
        public static final int white_alpha_30 = 2131099843;
        @ColorRes
        public static final int window = 2131099844;
    }

    /**
     * Dimension ids, from 2131231001 (0x7f080119) to 2131231049 (0x7f080149).
     * Resources.getDimension or getDimensionPixelSize returns the size in pixels for the current
     * display, and the id itself carries no size.
     */
    public static final class dimen {
        @DimenRes
        public static final int setting_width = 2131231001;
        /**
         * The text_size_ entries run from text_size_10 up to text_size_28, and text_size_9 comes
         * last at 2131231016, because '9' has a higher character code than '1' or '2'. The number
         * in each name is only text, and this class does not hold the size any of them resolves
         * to.
         */
        @DimenRes
        public static final int text_size_10 = 2131231002;
        @DimenRes
        public static final int text_size_11 = 2131231003;
        @DimenRes
        public static final int text_size_12 = 2131231004;
        @DimenRes
        public static final int text_size_13 = 2131231005;
        @DimenRes
        public static final int text_size_14 = 2131231006;
        @DimenRes
        public static final int text_size_15 = 2131231007;
        @DimenRes
        public static final int text_size_16 = 2131231008;
        @DimenRes
        public static final int text_size_17 = 2131231009;
        @DimenRes
        public static final int text_size_18 = 2131231010;
        @DimenRes
        public static final int text_size_20 = 2131231011;
        @DimenRes
        public static final int text_size_23 = 2131231012;
        @DimenRes
        public static final int text_size_24 = 2131231013;
        @DimenRes
        public static final int text_size_25 = 2131231014;
        @DimenRes
        public static final int text_size_28 = 2131231015;
        @DimenRes
        public static final int text_size_9 = 2131231016;
        @DimenRes
        public static final int tooltip_corner_radius = 2131231017;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131231018;
        @DimenRes
        public static final int tooltip_margin = 2131231019;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131231020;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131231021;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131231022;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131231023;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131231024;
        @DimenRes
        public static final int topbar_btn_width = 2131231025;
        @DimenRes
        public static final int update_icon = 2131231026;
        /**
         * The width_ entries sort as text too: width_1, width_100, width_110, width_150,
         * width_180, then width_2. So width_2 (2131231032) follows width_180 (2131231031), and
         * width_80 (2131231049) is the last entry in the class.
         */
        @DimenRes
        public static final int width_1 = 2131231027;
        @DimenRes
        public static final int width_100 = 2131231028;
        @DimenRes
        public static final int width_110 = 2131231029;
        @DimenRes
        public static final int width_150 = 2131231030;
        @DimenRes
        public static final int width_180 = 2131231031;
        @DimenRes
        public static final int width_2 = 2131231032;
        @DimenRes
        public static final int width_230 = 2131231033;
        @DimenRes
        public static final int width_25 = 2131231034;
        @DimenRes
        public static final int width_250 = 2131231035;
        @DimenRes
        public static final int width_280 = 2131231036;
        @DimenRes
        public static final int width_30 = 2131231037;
        @DimenRes
        public static final int width_300 = 2131231038;
        @DimenRes
        public static final int width_35 = 2131231039;
        @DimenRes
        public static final int width_40 = 2131231040;
        @DimenRes
        public static final int width_44 = 2131231041;
        @DimenRes
        public static final int width_45 = 2131231042;
        @DimenRes
        public static final int width_50 = 2131231043;
        @DimenRes
        public static final int width_55 = 2131231044;
        @DimenRes
        public static final int width_60 = 2131231045;
        @DimenRes
        public static final int width_65 = 2131231046;
        @DimenRes
        public static final int width_70 = 2131231047;
        @DimenRes
        public static final int width_78 = 2131231048;
        @DimenRes
        public static final int width_80 = 2131231049;
    }

    /**
     * Boolean resource ids, from 2131034113 (0x7f050001) to 2131034120 (0x7f050008), read through
     * Resources.getBoolean. Java will not convert an int to boolean, so the constant cannot stand
     * in for the flag. It must be resolved first.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
    }

    /**
     * Array resource ids, from 0x7f030001 to 0x7f03002e. Resources.getStringArray, getIntArray or
     * obtainTypedArray loads the array an id names, and the right call depends on the element type
     * the resource holds. A TypedArray from obtainTypedArray is expected to be recycled after use.
     */
    public static final class array {
        @ArrayRes
        public static final int array_alarm_time = 0x7f030001;
        @ArrayRes
        public static final int array_calendar_week = 0x7f030002;
        @ArrayRes
        public static final int array_cloud_protocol = 0x7f030003;
        @ArrayRes
        public static final int array_devset_alarm = 0x7f030004;
        @ArrayRes
        public static final int array_devset_alarm_other = 0x7f030005;
        @ArrayRes
        public static final int array_devset_card_status = 0x7f030006;
        @ArrayRes
        public static final int array_devset_main = 0x7f030007;
        @ArrayRes
        public static final int array_devset_others = 0x7f030008;
        @ArrayRes
        public static final int array_devset_storage = 0x7f030009;
        @ArrayRes
        public static final int array_devset_system = 0x7f03000a;
        @ArrayRes
        public static final int array_devset_zone = 0x7f03000b;
        @ArrayRes
        public static final int array_devversion_setting = 0x7f03000c;
        @ArrayRes
        public static final int array_layout = 0x7f03000d;
        @ArrayRes
        public static final int array_message = 0x7f03000e;
        @ArrayRes
        public static final int array_no_alarm_filter = 0x7f03000f;
        @ArrayRes
        public static final int array_oct_error_method = 0x7f030010;
        @ArrayRes
        public static final int array_oct_error_title = 0x7f030011;
        @ArrayRes
        public static final int array_order = 0x7f030012;
        @ArrayRes
        public static final int array_others_option = 0x7f030013;
        @ArrayRes
        public static final int array_record_mode = 0x7f030014;
        @ArrayRes
        public static final int array_record_mode_unmixed = 0x7f030015;
        @ArrayRes
        public static final int array_search = 0x7f030016;
        /**
         * array_stream and array_stream_3 are separate arrays at 0x7f030017 and 0x7f030018.
         * play_multiscreen_array and play_multiscreen_array_3 repeat that pairing at 0x7f030026
         * and 0x7f030027, and array_record_mode and array_record_mode_unmixed form a similar pair
         * at 0x7f030014 and 0x7f030015.
         */
        @ArrayRes
        public static final int array_stream = 0x7f030017;
        @ArrayRes
        public static final int array_stream_3 = 0x7f030018;
        @ArrayRes
        public static final int array_time_format = 0x7f030019;
        @ArrayRes
        public static final int array_time_setting = 0x7f03001a;
        @ArrayRes
        public static final int array_time_zone = 0x7f03001b;
        @ArrayRes
        public static final int array_viedo_type = 0x7f03001c;
        /**
         * array_calendar_week (0x7f030002), array_week (0x7f03001d), week_string_array
         * (0x7f03002d) and year_view_week_string_array (0x7f03002e) are four separate ids. Each
         * names its own array resource, so one cannot be substituted for another without changing
         * what is loaded.
         */
        @ArrayRes
        public static final int array_week = 0x7f03001d;
        @ArrayRes
        public static final int device_ipc_channel_nums = 0x7f03001e;
        @ArrayRes
        public static final int device_nvr_channel_nums = 0x7f03001f;
        @ArrayRes
        public static final int device_type = 0x7f030020;
        @ArrayRes
        public static final int lunar_first_of_month = 0x7f030021;
        @ArrayRes
        public static final int lunar_str = 0x7f030022;
        @ArrayRes
        public static final int month_string_array = 0x7f030023;
        @ArrayRes
        public static final int play_function_array = 0x7f030024;
        @ArrayRes
        public static final int play_live_function_array = 0x7f030025;
        @ArrayRes
        public static final int play_multiscreen_array = 0x7f030026;
        @ArrayRes
        public static final int play_multiscreen_array_3 = 0x7f030027;
        @ArrayRes
        public static final int provinces = 0x7f030028;
        @ArrayRes
        public static final int solar_festival = 0x7f030029;
        @ArrayRes
        public static final int solar_term = 0x7f03002a;
        @ArrayRes
        public static final int special_festivals = 0x7f03002b;
        @ArrayRes
        public static final int tradition_festival = 0x7f03002c;
        @ArrayRes
        public static final int week_string_array = 0x7f03002d;
        @ArrayRes
        public static final int year_view_week_string_array = 0x7f03002e;
    }
}
