/*
 * Holds only static int constants, with no state or methods: connection-mode codes, message codes
 * (many written as offsets from BASE_ID, 4096), connection flag bits and a default stream number.
 */
package com.dratelor;

public class SelfConsts {

	// 连接方式
	public static final int CONNECT_BY_CLOUD = 1;
	public static final int CONNECT_BY_SOV = 2;
	public static final int CONNECT_BY_CLOUD2 = 3;
	public static final int CONNECT_BY_JMC = 4;

	/**
	 * Literal codes such as 4358 (BASE_ID + 262) sit among offset-built ones. From 4096 up, no two
	 * codes here are equal, so check any new code against the whole file.
	 */
	public static final int WHAT_DELAY_5000 = 4358;
	public static final int WHAT_DELAY_40 = 4615;
	/**
	 * 4100 and 4101 are BASE_ID + 4 and + 5. They are next to WHAT_REMOTE_DOWNLOAD_FILE (+3, 4099)
	 * and WHAT_REMOTE_NO_DATA_FAILED (+6, 4102).
	 */
	public static final int WHAT_REMOTE_DATA_FAILED = 4101;
	public static final int WHAT_REMOTE_DATA_SUCCESS = 4100;
	public static final int WHAT_REMOTE_START_PLAY = 4103;
	public static final int WHAT_REMOTE_PLAY_EXCEPTION = 4106;
	public static final int WHAT_REMOTE_PLAY_FAILED = 4104;
	public static final int WHAT_REMOTE_PLAY_NOT_SUPPORT = 4105;

	public static final int PLAY_CONNECT_CALL = 4640;
	
	public static final int BASE_ID = 4096;
	/**
	 * BASE_ID + 518 = 4614, one below the literal WHAT_DELAY_40 (4615).
	 */
	public static final int WHAT_DEL_THIRD_DEV = BASE_ID + 518;

	public static final int WHAT_REMOTE_PLAY_DISMISS_PROGRESS = BASE_ID + 11;
	public static final int WHAT_REMOTE_NO_DATA_FAILED = BASE_ID + 6;
	public static final int WHAT_REMOTE_PLAY_AT_INDEX = BASE_ID + 13;
	public static final int WHAT_REMOTE_ITEM_CLICK = BASE_ID + 14;
	public static final int WHAT_REMOTE_DOWNLOAD_FILE = BASE_ID + 3;
	public static final int WHAT_REMOTE_VIDEO_DISCONNECT = BASE_ID + 12;
	public static final int WHAT_PLAY_RESUME = BASE_ID + 257;
	public static final int WHAT_PLAY_UPDATE_RECORDING = BASE_ID + 258;
	public static final int WHAT_PLAY_DISMISS_CAPTUERE_LAYOUT = BASE_ID + 259;
	public static final int WHAT_PLAY_DOUBLE_CLICK = BASE_ID + 261;
	public static final int WHAT_PLAY_SINGLE_CLICK = BASE_ID + 260;
	/**
	 * 4096 + 4362 = 8458, far above every other code here.
	 */
	public static final int WHAT_DELAY_DEFAULT = BASE_ID + 4362;
	public static final int WHAT_SET_ALRAM_STATE = BASE_ID + 513;
	public static final int WHAT_SET_TDEV_NICKNAME_REQ = BASE_ID + 514;
	public static final int WHAT_SET_TDEV_NICKNAME_RES = BASE_ID + 515;
	public static final int WHAT_SET_REQUEST_CODE = BASE_ID + 516;
	public static final int WHAT_SET_RESULT_CODE = BASE_ID + 517;
	public static final int WHAT_ON_SCREEN_OFF = BASE_ID + 528;
	public static final int WHAT_ON_SCREEN_ON = BASE_ID + 529;

	public static final int WHAT_USER_OR_PASS_EDIT_SUCCESS = BASE_ID + 267;
	public static final int WHAT_PLAY_GESTURE_YT = BASE_ID + 264;
	public static final int WHAT_PLAY_RESIZE_RECORD_LAYOUT = BASE_ID + 265;
	public static final int WHAT_PLAY_DISMISS_STREAM_CHANGE = BASE_ID + 268;

	public static final int STOP_AUDIO_GATHER1 = 8;
	public static final int START_AUDIO_GATHER1 = 9;
	public static final int WHAT_SET_TDEV_NICKNAME_NORES = BASE_ID + 520;

	public static final int PLAY_ACTIVITY_CALL_FINISH = 1638;
	/**
	 * TCP is 0 and so sets no bit, while UDP, NOP2P and NOLOCALTRY are the single bits 1, 2 and 4,
	 * so OR-ing them keeps each one testable.
	 */
	public static final int OCT_CONNFLAGS_TCP = 0x00; // tcp连接
	public static final int OCT_CONNFLAGS_UDP = 0x01; // udp连接
	public static final int OCT_CONNFLAGS_NOP2P = 0x02;
	public static final int OCT_CONNFLAGS_NOLOCALTRY = 0x04;

	public static final int WHAT_NOT_SHARE_TO_USER = BASE_ID + 521;

	public static final int PLAY_AUDIO_WHAT = 38;
	public static final int PLAY_CONNECTING = 4641;
	public static final int PLAY_RESUME_FAILED = 4642;
	public static final int PLAY_NOT_DRATELOR_DEV_DISMISS = 4643;
	public static final int PLAY_NOT_DRATELOR_DEV_SHOW = 4644;

	public static final int OCT_DEFAULT_STREAM = 2;

	/**
	 * Literals 4626 to 4629 equal BASE_ID + 530 to + 533, just past WHAT_ON_SCREEN_ON (+529).
	 */
	public static final int WHAT_SET_MTU = 4627;
	public static final int WHAT_REMOTE_BACK = 4628;
	public static final int WHAT_PLAY_ONRESUME = 4629;
	public static final int WHAT_SET_ALRAM_MOVE = 4626;
	
	/**
	 * 4359 equals BASE_ID + 263, between WHAT_DELAY_5000 (4358) and WHAT_PLAY_GESTURE_YT (4360).
	 */
	public static final int NET_CHANGE_CLEAR_CACHE = 4359;
}
