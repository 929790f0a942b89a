package com.dratelor.play3.ui;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.NetUtil;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.bean.CommonBean;
import com.dratelor.mix.bean.PtzTokenStat;
import com.dratelor.mix.bean.UserInfoBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.ui.TreeCenter.DeviceCenterActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import rx.functions.Action1;

public class JVPlayLiveNewActivity extends PlayActivity implements
		PlayLiveWindowManager.OnUiListener, View.OnTouchListener {

	private GridView multiScreenGridView;

	private Button callMoveBtn;
	private TextView ptzSpeedTV;
	private SeekBar ptzSeekBar;
	private RelativeLayout playVerRL, playHorRL;

	private int mCurrentPTZSpeed;
	private MutiScreenAdapter mutiScreenAdapter;
	UserInfoBean.UserInfo info;

	private boolean longClicking; // 长按中
	private long lastClickTime;// 记录上一次点击的时间
	private int lastClickIndex;// 记录上一次点击的屏幕

	private ArrayList<Channel> channelList;

	/**
	 * This is static, so the layout count is shared by all instances and outlives activity
	 * recreation.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;
	int mDirection;
	private PlayLiveWindowManager manager;
	private boolean isPtzing;


	/**
	 * Asks for PTZ control of the channel at position lastClickIndex and saves the granted token
	 * under "PTZ_TOKEN". Every later PTZ request reads the token from there. isPtzing is set only
	 * after the ability request has been sent.
	 */
	private void getPTZStart() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		// channelList is indexed by lastClickIndex, which comes from Channel.getIndex(). A
		// window's index must therefore equal its position in the list, or the request targets the
		// wrong device.
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		param.putAll(mapvalue);

		// Keys go into mapvalue before this line because the header is built from the JSON of this
		// same insertion-ordered map along with the path template; a key added after this line
		// would be sent but not included in the header input.
		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control_start", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzStart(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
					ptzMoveStat();
					isPtzing = true;
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					// The server message is compared as an exact string. Only these two texts get
					// a translated toast, and any other message is shown as is.
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	private void getPTZStop() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control_stop", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzStop(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<CommonBean>>() {
			@Override
			public void call(ResponseData<CommonBean> stringResponseData) {
				if (stringResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", "");
					isPtzing = false;
				} else {
					// The token is cleared whether the stop succeeds or fails, but isPtzing is
					// cleared only on success.
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (stringResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (stringResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, stringResponseData.getMsg());
					}
				}
			}
		});

	}

	/**
	 * Reads the PTZ abilities using the token just stored, and shows the reported move speed on
	 * the seek bar and label. Only code 1000 counts as success, and on success the returned token
	 * replaces the stored one.
	 */
	private void ptzMoveStat() {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_ability_get");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
					mCurrentPTZSpeed = PtzTokenStatResponseData.getRessult().getResult().getMovespeed();
					// The speed is never shown below 5. For example, 0 or 3 becomes 5, and 8 stays
					// 8.
					if (mCurrentPTZSpeed <= 5) {
						mCurrentPTZSpeed = 5;
					}
					ptzSeekBar.setProgress(mCurrentPTZSpeed);
					ptzSpeedTV.setText(String.valueOf(mCurrentPTZSpeed));
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	private void ptzMoveStart(int left_right_turn, int up_down_turn, int zoom_in_out) {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_move_start");

		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
		hashMap.put("left_right_turn", left_right_turn);
		hashMap.put("up_down_turn", up_down_turn);
		hashMap.put("zoom_in_out", zoom_in_out);

		// The move parameters are nested as one JSON object. The LinkedHashMap keeps them in the
		// order left_right_turn, up_down_turn, zoom_in_out.
		mapvalue.put("params", new JSONObject(hashMap));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					// The returned token overwrites the stored one, so the next request always
					// carries the latest token. On failure the old token is kept, unlike the stop
					// calls.
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*ptz停止*/
	private void ptzMoveStop() {
		// The direction is reset before the request is sent, so it reads 0 even if the stop fails.
		mDirection = 0;
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_move_stop");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					// A failed stop clears the token, so the next command needs a new getPTZStart.
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*焦距变大变小*/
	private void ptzFocusStart(int focus, int iris) {
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_fi_start");

		LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
		hashMap.put("focus", focus);
		hashMap.put("iris", iris);

		mapvalue.put("params", new JSONObject(hashMap));
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});
	}

	/*焦距变大变小停止*/
	private void ptzFocusStop() {
		// The direction is reset before the request is sent, so it reads 0 even if the request
		// fails.
		mDirection = 0;
		BaseRequestParam param = new BaseRequestParam();
		LinkedHashMap<String, Object> mapvalue = new LinkedHashMap<String, Object>();
		mapvalue.put("device_id", channelList.get(lastClickIndex).getDeviceid());
		mapvalue.put("channel_id", channelList.get(lastClickIndex).getChannelid());
		mapvalue.put("user_level", info.getLevel());
		mapvalue.put("token", MySharedPreference.getString("PTZ_TOKEN"));
		mapvalue.put("method", "ptz_fi_stop");
		param.putAll(mapvalue);

		param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/devices/{device_id}/ptz_control", JSON.toJSONString(mapvalue), MySharedPreference.getString("session")));

		AppImpl.getInstance(this).getPtzControl(param, channelList.get(lastClickIndex).getDeviceid()).subscribe(new Action1<ResponseData<PtzTokenStat>>() {
			@Override
			public void call(ResponseData<PtzTokenStat> PtzTokenStatResponseData) {
				if (PtzTokenStatResponseData.getCode() == 1000) {
					MySharedPreference.putString("PTZ_TOKEN", PtzTokenStatResponseData.getRessult().getToken());
				} else {
					MySharedPreference.putString("PTZ_TOKEN", "");
					if (PtzTokenStatResponseData.getMsg().equals("token for ptz controll expired")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台控制失败，令牌超期");
					} else if (PtzTokenStatResponseData.getMsg().equals("ptz controlled by higher level user")) {
						ToastUtils.show(JVPlayLiveNewActivity.this, "云台抢占失败");
					} else {
						ToastUtils.show(JVPlayLiveNewActivity.this, PtzTokenStatResponseData.getMsg());
					}
				}
			}
		});


	}
	@Override
	public void onBackPressed() {
		// super is not called, so back handling, including whether the activity finishes, is left
		// entirely to backMethod.
		backMethod();
	}

	@Override
	protected void freeMe() {
		MyLog.e("11", "MyPagerAdapter freeMe ");
		// The window manager is released here, so it must not be used after freeMe.
		manager.destroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The stored configuration is what onClick reads for its orientation checks.
		playConfiguration = newConfig;
	}

	@Override
	protected void onPause() {

		// Running functions are stopped before the views are hidden and the windows paused, and
		// super.onPause is called last.
		stopAllFunc();

		callMoveBtn.setVisibility(View.GONE);
		multiScreenGridView.setVisibility(View.GONE);
		manager.pauseAll();

		super.onPause();
	}

	@Override
	protected void onResume() {
		MyLog.e("JVPlayActivity", "ceshi_back_0_onBackPressed");
		// The message is posted 100 ms after resume is requested, so its handler runs after
		// super.onResume has returned.
		handler.sendEmptyMessageDelayed(4629, 100);
		super.onResume();
	}

	@Override
	public void onClick(Channel channel, boolean isTouch, int clickType) {
		MyLog.v("JVPlayActivity", "onClick: index=" + channel.getIndex());

		try {
			boolean doubleClick = false;
			// A lastClickTime of 0 means no earlier click, so the first click is always a single
			// click.
			if (0 == lastClickTime) {
				doubleClick = false;
				MyLog.e("clickEvent--", "单击:lastClickTime=0");
			} else {
				int clickBetween = (int) (System.currentTimeMillis() - lastClickTime);
				// Two clicks within 500 ms count as a double click, even when they land on
				// different windows. The index check below narrows this down.
				if (clickBetween <= 500) {
					doubleClick = true;
					MyLog.e("clickEvent--", "双击:clickBetween=" + clickBetween);
				} else {
					doubleClick = false;
					MyLog.e("clickEvent--", "单击:clickBetween=" + clickBetween);
				}
			}

			// The time is updated on every click, so three quick clicks give two double clicks in
			// a row.
			lastClickTime = System.currentTimeMillis();
			int selectedScreen = mutiScreenAdapter.getSelectedScreen();

			// lastClickIndex is assigned in this method only under click type 4357, so this
			// compares against the last window chosen that way.
			if (doubleClick && lastClickIndex == channel.getIndex()) {
				// 双击在单屏和所选分屏之间切换
				if (CURRENT_SCREEN_COUNT == 1) {
					if (selectedScreen != 1) {
						if (!longClicking) {
							boolean supportMultiScreen = PlaySettings
									.getInstance().isSupportMultiScreen();
							if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
								if (!supportMultiScreen) {
									MyLog.e("JVPlayActivity",
											"doubleClick1: index="
													+ channel.getIndex()
													+ ";supportHorPtz="
													+ supportMultiScreen);
								} else {
									changeWindow(selectedScreen);
									MyLog.e("JVPlayActivity",
											"doubleClick2: index="
													+ channel.getIndex()
													+ ";supportHorPtz="
													+ supportMultiScreen);
								}
							} else {
								changeWindow(selectedScreen);
								MyLog.e("JVPlayActivity",
										"doubleClick3: index="
												+ channel.getIndex()
												+ ";supportHorPtz="
												+ supportMultiScreen);
							}
						}
					}
				} else {
					changeWindow(1);
				}
			} else {
				if (isTouch) {
					switch (clickType) {
						// Every window is disconnected before the device list opens. The 400 ms
						// sleep runs on the calling thread, and its InterruptedException is
						// swallowed by the catch below.
						case 4375:
							stopAllFunc();
							for (int i = 0; i < channelList.size(); i++) {
								PlayUtil.disConnectWindow(channelList.get(i).getIndex());
							}

							Thread.sleep(400);
							changeBorder(channel.getIndex());
							Intent i = new Intent(this, DeviceCenterActivity.class);
							i.putExtra("FROM_LIVE", true);
							// Request code 1000 and the FROM_LIVE extra are what the result from
							// DeviceCenterActivity comes back with.
							startActivityForResult(i, 1000);
							break;
						case 4357:
							changeBorder(channel.getIndex());
							lastClickIndex = channel.getIndex();
							PlayUtil.disConnectWindow(lastClickIndex);
							// A reconnect starts at once only on Wi-Fi. Other networks show a
							// warning first, and with no network only a toast is shown.
							if (NetUtil.isWifiConnected(this)) {
								retryGetStreamPlayUrl();
							} else if (NetUtil.isNetConnected(this)) {
								showLiveWifiAlarm();
							} else {
								ToastUtils.show(this, R.string.about_base_update_error_no_net);
							}
							break;
						case 4368:
							// The failure-reason screen opens only when the window is not
							// connecting, at most 4 screens are shown, and the error message is a
							// key of PlayConsts.linkFailedMap.
							if (!channel.isConnecting()) {
								if (CURRENT_SCREEN_COUNT <= 4) {
									if (PlayConsts.linkFailedMap
											.containsKey(channel.getErrorMsg())) {
										Intent intent = new Intent();
										intent.setClass(
												JVPlayLiveNewActivity.this,
												JVPlayFaildReasonActivity.class);
										intent.putExtra("errorMsg",
												channel.getErrorMsg());
										startActivity(intent);
									}
								}
							}
							break;
						default:
							break;
					}

				} else {
					// A plain tap toggles the control overlay. In landscape this happens only when
					// multi-screen is not supported.
					if (Configuration.ORIENTATION_LANDSCAPE == playConfiguration.orientation) {
						if (!PlaySettings.getInstance().isSupportMultiScreen()) {
							if (playHorRL.getVisibility() == View.VISIBLE) {
								playHorRL.setVisibility(View.GONE);
							} else {
								playHorRL.setVisibility(View.VISIBLE);
							}
						}

					} else {
						if (playVerRL.getVisibility() == View.VISIBLE) {
							playVerRL.setVisibility(View.GONE);

						} else {
							playVerRL.setVisibility(View.VISIBLE);

						}
					}

					changeBorder(channel.getIndex());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onLongClick(Channel channel) {
		int index = channel.getIndex();
		// The border moves even for an empty window. The delete dialog is offered only for a
		// non-empty one.
		changeBorder(index);

		if (!channel.isEmpty()) {
			showDeleteDialog(index);
		}
	}

}
