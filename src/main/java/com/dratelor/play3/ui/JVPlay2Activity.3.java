package com.dratelor.play3.ui;

import com.google.gson.Gson;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.mix.bean.PlayUrlBean;
import com.dratelor.mix.bean.PlayUrlRequestBean;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.String2TimeUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {

	/**
	 * Static, so the screen count outlives this activity instance and is shared by every instance
	 * of the class.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;
    private ArrayList<Channel> channelList;
    private ArrayList<Channel> currentPageChannelList;
	private String[] playFuncNameArray;
	private String[] multiScreenNameArray;
    private ArrayList<Device> deviceList;
    private PlayWindowManager manager;
    private int deviceIndex;
    private int channelIndex;
    private int lastClickIndex;
    private int currentPageIndex;
    private boolean isConnectAll;
    private AlarmDeviceBean device;
    private OriginTreeBean.Channel mChannel;

	@Override
    protected void initSettings() {
		try {
			playFuncNameArray = getResources().getStringArray(
					R.array.play_function_array);

			multiScreenNameArray = getResources().getStringArray(
					R.array.play_multiscreen_array_3);

            String deviceJson = getIntent().getStringExtra("device");
            if(!String2TimeUtil.isNullString(deviceJson)) {
                Gson gson = new Gson();
                mChannel = gson.fromJson(deviceJson, OriginTreeBean.Channel.class);
            }
            channelIndex = getIntent().getIntExtra("channelIndex", 0);
            isConnectAll = getIntent().getBooleanExtra("isConnectAll", false);
            // The first request on opening asks for stream type 1 of the channel passed in the
            // "device" extra.
            getMixPlayUrl(mChannel, 1);
        } catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void getMixPlayUrl(final OriginTreeBean.Channel channel, final int stream) {
        createDialog("", true);
        BaseRequestParam param = new BaseRequestParam();
        String path = "/v1/devices/{device_id}/get_livestream";
        HashMap<String,Object> map = new HashMap<>();
        map.put("device_id", channel.getDevice_id());
        map.put("channel_id", channel.getChannel_id());
        map.put("stream_type", stream);
        map.put("protocol", "rtmp");
        param.putAll(map);
        // The header is computed from the path and the JSON of this same map, so every map entry
        // has to be in place before this call.
        param.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(),
                UserUtil.getLatestUser().getPassword(), path,
                new Gson().toJson(map),
                MySharedPreference.getString("session")));
        AppImpl.getInstance(JVPlay2Activity.this)
                .getMixPlayUrl(param)
                .subscribe(new Action1<ResponseData<PlayUrlBean>>() {
                    @Override
                    public void call(ResponseData<PlayUrlBean> listResponseData) {
                        dismissDialog();
                        // Each response clears both lists before rebuilding them, so a repeated
                        // response replaces the single device rather than adding to it.
                        if (deviceList == null) {
                            deviceList = new ArrayList<Device>();
                            channelList = new ArrayList<Channel>();
                        } else {
                            deviceList.clear();
                            channelList.clear();
                        }
                        Device deviceItem = new Device();
                        deviceItem.setGuid(channel.getDevice_id());
                        deviceItem.setUser("abc");
                        deviceItem.setPwd("123");
                        deviceItem.setOnline(true);
                        deviceItem.setChannel(0);
                        deviceItem.setNickname(channel.getChannel_name());
                        deviceItem.setDeviceType(4);
                        deviceItem.setDevType(4);
                        deviceItem.setHelperEnabled(false);
                        MyList<Channel> subChannelList = new MyList<Channel>();

                        // On a missing result the method returns after the lists were cleared, so
                        // deviceList stays empty and no window is built. Only the link-state
                        // change is posted with runOnUiThread.
                        if (listResponseData.getRessult() == null) {
                            ToastUtil.show(JVPlay2Activity.this, "播放失败，请检查设备");
                            runOnUiThread(new Runnable() {
								@Override
								public void run() {
									changeLinkState(0, R.string.error2, 3);
								}
							});
                            return;
                        }

                        Channel channelItem = new Channel();
                        channelItem.setParent(deviceItem);
                        channelItem.setIndex(0);
                        channelItem.setChannel(0);
                        channelItem.setConnected(false);
                        channelItem.setStreamIndex(stream);
                        channelItem.setChannelName(channel.getChannel_name());
                        channelItem.setPlayUrlBean(listResponseData.getRessult());
                        subChannelList.add(channelItem);
                        deviceItem.setNewDevice(device);
                        deviceItem.setChannelList(subChannelList);
                        deviceList.add(deviceItem);
                        manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
                        // The device must already be in deviceList and manager assigned before
                        // this call.
                        setChannels();

                        // deviceList holds exactly one device here. With isConnectAll the screen
                        // count follows that device's channel count, which is always 1 in this
                        // method.
                        if (isConnectAll) {
                            CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList
                                    .get(deviceIndex).getChannelList()
                                    .size());
                        } else {
                            CURRENT_SCREEN_COUNT = 1;
                        }
                        changeWindow(CURRENT_SCREEN_COUNT);
                        setDevNumTVInfo(lastClickIndex);
                        // This is read only after changeWindow, so it reflects the page layout
                        // just applied.
                        currentPageChannelList = manager
                                .getValidChannelList(currentPageIndex);
                    }
                });
    }

	private void getPlayUrl(final AlarmDeviceBean device, final int stream) {
		BaseRequestParam param = new BaseRequestParam();
		HashMap<String,Object> map = new HashMap<>();
		map.put("session", MySharedPreference.getString("session"));
		map.put("secretKey", "");
		createDialog("", true);
		List<PlayUrlRequestBean> playUrlRequestList = new ArrayList<>();
		// Each channel's index is sent both as the sequence number (as a string) and as the
		// channel number. The response is matched back on that sequence number further down. A
		// device without channels sends an empty detail list.
		if(device.getChannels() != null && device.getChannels().size() > 0) {
			for (int i = 0; i < device.getChannels().size(); i++) {
				PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean(""+device.getChannels().get(i)
						.getIndex(), device.getId(), device.getType(),
						device.getChannels().get(i).getIndex());
				playUrlRequestBean.setStreamId(stream);
				playUrlRequestList.add(playUrlRequestBean);
			}
		}
		map.put("detail",playUrlRequestList);
		param.put("param",map);
		AppImpl.getInstance(JVPlay2Activity.this)
				.getMultiPlayUrl(param)
				.subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
					@Override
					public void call(ResponseData<List<PlayUrlBean>> listResponseData) {
						dismissDialog();
						if (deviceList == null) {
							deviceList = new ArrayList<Device>();
							channelList = new ArrayList<Channel>();
						} else {
							deviceList.clear();
							channelList.clear();
						}
						Device deviceItem = new Device();
						deviceItem.setGuid(device.getId());
						deviceItem.setUser(device.getUser());
						deviceItem.setPwd("123");
						// Online only when the status equals 1.
						deviceItem.setOnline(device.getOnlineSta() == 1);
						deviceItem.setChannel(device.getChannels() == null?0:device.getChannels().size());
						deviceItem.setNickname(device
								.getName());
						// "ipc" maps to type 4, "nvr" to 5 and "dvr" to 1. Any other type string
						// leaves both type fields unset.
						if(device.getType().equals("ipc")){
							deviceItem.setDeviceType(4);
							deviceItem.setDevType(4);
						} else if (device.getType().equals("nvr")) {
							deviceItem.setDeviceType(5);
							deviceItem.setDevType(5);
						} else if (device.getType().equals("dvr")) {
							deviceItem.setDeviceType(1);
							deviceItem.setDevType(1);
						}
						deviceItem.setHelperEnabled(true);
						MyList<Channel> subChannelList = new MyList<Channel>();
						if(device.getChannels() != null && device.getChannels().size() > 0) {
							for(int i = 0;i<device.getChannels().size();i++){
								Channel channelItem = new Channel();
								channelItem.setParent(deviceItem);
								channelItem.setIndex(i);
								channelItem.setChannel(device.getChannels().get(i).getIndex());
								channelItem.setConnected(false);
								channelItem.setStreamIndex(0);
								channelItem.setChannelName(device.getChannels().get(i)
										.getName());
								// This check sits inside the loop, so it only runs when the device
								// has at least one channel. Returning here leaves the lists
								// cleared and nothing is shown.
								if(listResponseData.getRessult() == null){
									ToastUtil.show(JVPlay2Activity.this,
											"播放失败，请检查设备");
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											changeLinkState(0, R.string.error2, 3);
										}
									});
									return;
								}
								// Code 1000 counts as success. If several entries share a sequence
								// number, the last one wins. If none match, the channel keeps no
								// play URL but is still added.
								if(listResponseData != null && listResponseData.getRessult().size() > 0 && listResponseData.getCode() == 1000){
									// match the returned URL to this channel by its sequence number
									for (PlayUrlBean playUrlBean : listResponseData.getRessult()) {
										if(playUrlBean.getSeqNum().equals(""+device.getChannels().get(i)
												.getIndex()))
										{
											channelItem.setPlayUrlBean(playUrlBean);
										}
									}
								}
								else if(listResponseData.getCode() == 4001)
								{
									ToastUtil.show(JVPlay2Activity.this,"登录过期");
									AppBridgeUtil.loginOut(JVPlay2Activity.this);
									return;
								}
								subChannelList.add(channelItem);
							}
						}else {
                            Channel channelItem = new Channel();
							channelItem.setParent(deviceItem);
							channelItem.setIndex(0);
							channelItem.setChannel(0);
							channelItem.setConnected(false);
							channelItem.setChannelName(device
									.getName() + "_1");
							channelItem.setPlayUrlBean(null);
							subChannelList.add(channelItem);
						}
						deviceItem.setNewDevice(device);
						deviceItem.setChannelList(subChannelList);
						deviceList.add(deviceItem);
						manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
						setChannels();
						if (isConnectAll) {
							CURRENT_SCREEN_COUNT = getScreenCountByChannelCount(deviceList
									.get(deviceIndex).getChannelList()
									.size());
						} else {
							CURRENT_SCREEN_COUNT = 1;
						}
						changeWindow(CURRENT_SCREEN_COUNT);
						setDevNumTVInfo(lastClickIndex);
						currentPageChannelList = manager
								.getValidChannelList(currentPageIndex);
					}
				});
	}

	/**
	 * Re-requests the URL for only the channel at lastClickIndex with the given stream. It expects
	 * device, deviceList and channelList to be filled already, with an entry at lastClickIndex in
	 * both the device's channels and channelList.
	 */
	private void getPlayUrl(final int stream) {
		BaseRequestParam param = new BaseRequestParam();
		HashMap<String,Object> map = new HashMap<>();
		map.put("session", MySharedPreference.getString("session"));
		map.put("secretKey", "");
		List<PlayUrlRequestBean> playUrlRequestList = new ArrayList<>();
		PlayUrlRequestBean playUrlRequestBean = new PlayUrlRequestBean(""+device.getChannels().get
				(lastClickIndex).getIndex(), device.getId(), device.getType(),
				device.getChannels().get(lastClickIndex).getIndex());
		playUrlRequestBean.setStreamId(stream);
		playUrlRequestList.add(playUrlRequestBean);
		map.put("detail",playUrlRequestList);
		param.put("param",map);
		AppImpl.getInstance(JVPlay2Activity.this)
				.getMultiPlayUrl(param)
				.subscribe(new Action1<ResponseData<List<PlayUrlBean>>>() {
					@Override
					public void call(ResponseData<List<PlayUrlBean>> listResponseData) {
						Device deviceItem = deviceList.get(0);
							if(listResponseData != null && listResponseData.getRessult().size() > 0 && listResponseData.getCode() == 1000){
								Channel channelItem = channelList.get(lastClickIndex);
								channelItem.setStreamIndex(1);
								// The stream passed in is the value kept.
								channelItem.setStreamIndex(stream);
								channelItem.setPlayUrlBean(listResponseData.getRessult().get(0));
								channelList.set(lastClickIndex,channelItem);
							}
							else if(listResponseData.getCode() == 4001)
							{
								ToastUtil.show(JVPlay2Activity.this,"登录过期");
								AppBridgeUtil.loginOut(JVPlay2Activity.this);
								return;
							}
						manager = PlayWindowManager.getIntance(JVPlay2Activity.this);
						// Every channel is renumbered by its list position and handed to the
						// manager again, with the not-Dratelor-device notice reset.
						for (int i = 0; i < channelList.size(); i++) {
							channelList.get(i).setIndex(i);
							channelList.get(i).setHasShownNotJovisonDev(false);
							manager.addChannel(channelList.get(i));
						}
						// Switching stream always drops back to a single screen.
						CURRENT_SCREEN_COUNT = 1;
						changeWindow(CURRENT_SCREEN_COUNT);
						setDevNumTVInfo(lastClickIndex);
						currentPageChannelList = manager
								.getValidChannelList(currentPageIndex);
					}
				});
	}
}
