package com.dratelor.play3.ui;

import android.view.Surface;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.play.tools.PlaySettings;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;

import java.io.File;
import java.util.ArrayList;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {

	private PlayWindowManager manager;

	private ArrayList<Channel> channelList; // 通道列表

	private int channelIndex; // 通道下标
	private int lastClickIndex = 0; // 点击的通道下标
	private int currentPageIndex; // 当前页面的下标

	private boolean isHuaPing = false;

	private boolean isLeft = false;

	private ArrayList<Device> deviceList; // 设备列表
	private int deviceIndex; // 设备下标

	/**
	 * CURRENT_SCREEN_COUNT is static and shared by every instance. A value of 1 enables
	 * pre-connecting in onLifecycle and the device number text in disconnectOtherWindow.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;

    private ArrayList<Channel> currentPageChannelList; // 当前页面的通道列表 

	
	@Override
	public void onLifecycle(int windowIndex, int status, Surface surface,
			int width, int height) {
	    // windowIndex is used directly as a position in channelList, which relies on the
	    // re-indexing done in setChannels.
	    Channel channel = channelList.get(windowIndex);
		
		int currPageSize = 0;
		boolean isCurren = false;
		// A null or empty page list leaves isCurren false, so the window is treated as off-page.
		if (currentPageChannelList != null && currentPageChannelList.size() > 0) {
		    currPageSize = currentPageChannelList.size();
		}
		for (int i = 0; i < currPageSize; i++) {
			if (windowIndex == currentPageChannelList.get(i).getIndex()) {
				isCurren = true;
				break;
			}
		}
		switch (status) {
		case 1: // STATUS_CREATED
			MyLog.e("JVPlayActivity", "AboutPlay_surface created:index="
					+ windowIndex + ", isFromCurrent=" + isCurren);
			MyLog.e(
					"JVPlayActivity",
					"8mmnnklkl-STATUS_CREATED,index=" + windowIndex + ";"
							+ "\nSurfaceWidth="
							+ channel.getSurfaceView().getWidth()
							+ ";SurfaceHeight="
							+ channel.getSurfaceView().getHeight());
			channel.setSurface(surface);
			if (isCurren) {
				resumeChannel(channel);
				MyLog.e("JVPlayActivity", "surface created:index="
						+ windowIndex + ",resumeChannel");
			} else {
				if (1 == CURRENT_SCREEN_COUNT) {
					if (!channel.isConnected()) {

						// A window off the current page is connected only in single-screen mode,
						// and only if it is not connected yet. The connect runs without a surface
						// (isPlayDirectly false), and the 500 ms wait happens off the UI thread.
						// An interrupt is only logged, and the connect still runs.
						new Thread() {
							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								MyLog.e("JVPlayActivity",
										"surface created:index="
												+ channel.getIndex()
												+ ",connectChannel");
								// This runs on a background thread, so the connecting message goes
								// to the handler rather than straight to the UI.
								connect(channel.getParent(), channel, false, false, false);
								MyLog.e("yuyuyu1", "surface create 调用连接");
							};
						}.start();

					}
				}
			}
			break;
		case 2: // STATUS_CHANGED
			MyLog.e("JVPlayActivity", "surface changed:index=" + windowIndex
					+ ",do nothing");
			// On a size change the port is reset to the full new surface, with its origin at 0,0.
			channel.setSurface(surface);
			channel.setLastPortWidth(width);
			channel.setLastPortHeight(height);
			channel.setLastPortLeft(0);
			channel.setLastPortBottom(0);
			break;
		case 3: // STATUS_DESTROYED
			MyLog.e("JVPlayActivity", "surface destroyed:index=" + windowIndex
					+ ",surface = null & pause channel");
			// The surface is cleared before pausing, so a later resumeChannel on this paused
			// channel takes its "surface is null" branch and does not resume onto the destroyed
			// surface.
			channel.setSurface(null);
			pauseChannel(channel);
			break;
		}
	}
	
	// 断开相邻窗口的连接
	public void disconnectOtherWindow(final int oldPosition) {
		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_E");

		// The edge windows have a neighbour on one side only. Position 0 disconnects the next
		// window and the last position disconnects the previous one.
		if (oldPosition == 0) {
			PlayUtil.disConnectWindow(oldPosition + 1);
			channelList.get(oldPosition + 1).setHasShownNotJovisonDev(false);
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_1");
		} else if (oldPosition == channelList.size() - 1) {
			PlayUtil.disConnectWindow(oldPosition - 1);
			channelList.get(oldPosition - 1).setHasShownNotJovisonDev(false);
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_2");
		} else {
			// For a middle window, isLeft chooses which neighbour to check. An idle neighbour is
			// not disconnected; instead the current page is rebuilt and message 32 is re-posted.
			if (isLeft) {
				if (!channelList.get(oldPosition - 1).isConnected()
						&& !channelList.get(oldPosition - 1).isConnecting()) {
					MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
					// Pending messages 32 are dropped first, so only the newest page index and
					// position stay queued.
					handler.removeMessages(32);
					currentPageChannelList = manager
							.getValidChannelList(oldPosition);
					handler.sendMessage(handler.obtainMessage(
							32, currentPageIndex,
							oldPosition));
					int size = currentPageChannelList.size();
					// The border stays on the last clicked channel if it is on this page, and
					// otherwise moves to the page's first channel. The page list must not be
					// empty.
					int indexTemp = currentPageChannelList.get(0).getIndex();
					for (int i = 0; i < size; ++i) {
						if (lastClickIndex == currentPageChannelList.get(i)
								.getIndex()) {
							indexTemp = lastClickIndex;
							break;
						}
					}
					changeBorder(indexTemp);
					if (1 == CURRENT_SCREEN_COUNT) {
						setDevNumTVInfo(oldPosition);
					}
				} else {
					PlayUtil.disConnectWindow(oldPosition - 1);
					// isHuaPing records that a live neighbour was disconnected.
					isHuaPing = true;
					channelList.get(oldPosition - 1).setHasShownNotJovisonDev(
							false);
				}
				
			} else {
				if (!channelList.get(oldPosition + 1).isConnected()
						&& !channelList.get(oldPosition + 1).isConnecting()) {
					MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");
					handler.removeMessages(32);
					currentPageChannelList = manager
							.getValidChannelList(oldPosition);
					handler.sendMessage(handler.obtainMessage(
							32, currentPageIndex,
							oldPosition));
					int size = currentPageChannelList.size();
					int indexTemp = currentPageChannelList.get(0).getIndex();
					for (int i = 0; i < size; ++i) {
						if (lastClickIndex == currentPageChannelList.get(i)
								.getIndex()) {
							indexTemp = lastClickIndex;
							break;
						}
					}
					changeBorder(indexTemp);
					if (1 == CURRENT_SCREEN_COUNT) {
						setDevNumTVInfo(oldPosition);
					}
				} else {
					PlayUtil.disConnectWindow(oldPosition + 1);
					isHuaPing = true;
					channelList.get(oldPosition + 1).setHasShownNotJovisonDev(
							false);
				}	
			}
			MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_3");
		}

		MyLog.e("JVPlayActivity", "AboutPlay_-1-1_disconnectOtherWindow_X");
	}

	/**
	 * 连接通道
	 */
	private boolean connect(Device device, Channel channel,
			boolean isPlayDirectly, boolean needStartVoice,
			boolean isFirstPlay) {
		MyLog.e("JVPlayActivity","AboutPlay_22-connectChannel-E;index=" + channel.getIndex());
		boolean connectResult = false;
		int connectIntRes = -1;

		// The loading message is sent before the connect so it shows even if the call blocks.
		handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(), R.string.connecting2, null));
		MyLog.e("JVPlayActivity","77777777777AboutPlay_55-connectChange-iOK-index=" + channel.getIndex() +"before connect,show loading");
		
		String scenePath = null;
		// 场景图片路径
		if (PlaySettings.getInstance().isSceneOn()) {
			// The scene image path is the scene directory plus the device number, then the channel
			// number with ".jpg", one file per channel.
			String devPath = PlayConsts.SCENE_PATH + device.getFullNo() + File.separator;

			// 创建目录
			SuperFileUtils.createDirectory(devPath);
			scenePath = devPath + channel.getChannel() + ".jpg";
		}

		if (null != device && null != channel) {
			// Connecting is set before the PlayUtil call, so a resumeChannel arriving in the
			// meantime only attaches its surface instead of starting a second connect.
			channel.setConnecting(true);

			if (isPlayDirectly) {

				MyLog.e(
						"JVPlayActivity",
						"AboutPlay_connect887;index=" + channel.getIndex()
								+ ";surface=" + channel.getSurface() + ";"
								+ "isPlayDirectly=" + isPlayDirectly
								+ ";surface=" + channel.getSurface());

				connectIntRes = PlayUtil.connectDevice(channel, device,
						channel.getSurface(), scenePath);
			} else {

				MyLog.e("JVPlayActivity", "AboutPlay_connect887;index="
						+ channel.getIndex() + ";surface="
						+ channel.getSurface() + ";" + "isPlayDirectly="
						+ isPlayDirectly);

				// A null surface connects without rendering, and resumeChannel later attaches the
				// surface through resumeSurface.
				connectIntRes = PlayUtil.connectDevice(channel, device, null,
						scenePath);

				MyLog.e(
						"JVPlayActivity",
						"AboutPlay_88-SetPaused_Position4,index="
								+ channel.getIndex() + ";paused=true");
			}

			// Only a positive result counts as started. Zero or a negative value clears every
			// connection flag, so the next resume tries a fresh connect.
			if (connectIntRes > 0) {
				connectResult = true;
				channel.setPlayDirectly(isPlayDirectly);
			} else {
				channel.setPaused(false);
				channel.setConnected(false);
				channel.setConnecting(false);
				channel.setIFRAMEOK(false);
				channel.setOFrameOK(false);
				
				MyLog.e("JVPlayActivity",
						"AboutPlay_22-connectChannel-intRes;index="
								+ channel.getIndex() + ";connectIntRes="
								+ connectIntRes);
			}

			MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-index="
					+ channel.getIndex() + ";start connect ;isPlayDirectly="
					+ isPlayDirectly);
		} else {
			MyLog.e("JVPlayActivity",
					"AboutPlay_22-connectChannel-index=" + channel.getIndex()
							+ ";device is null or channel is null");
		}

		MyLog.e("JVPlayActivity", "AboutPlay_22-connectChannel-X;index="
				+ channel.getIndex() + ";connectIntRes=" + connectIntRes);
		return connectResult;
	}

	/**
	 * 从暂停恢复
	 */
	public boolean resumeChannel(Channel channel) {
		boolean result = false;
		if (null == channel) {
			MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-Error;channel is null;");
			return false;
		}

		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-E;index="
				+ channel.getIndex() + ",resume Channel,isOFrame="
				+ channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK()
				+ ",isPause=" + channel.isPaused() + ",isConnecting="
				+ channel.isConnecting() + ",isConnected="
				+ channel.isConnected());

		// 未连接
		if (!channel.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-1;index="
					+ channel.getIndex());

			// 有正在连接的
			if (channel.isConnecting()) {
				handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
						R.string.connecting1, null));
				MyLog.e("JVPlayActivity","77777777777AboutPlay_55-connectChange-iOK-index="+ channel.getIndex()+ "is connecting,show loading");
				MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index="
								+ channel.getIndex()
								+ ";is connecting do nothing,surface="
								+ channel.getSurface());

				PlayUtil.resumeSurface(channel.getIndex(), channel.getSurface());
				result = true;
			} else {

				// This is a direct-play connect with the current surface. A failure sends message
				// 4642 and returns false.
				if (!connect(channel.getParent(), channel, true, false, false)) {

					handler.sendMessage(handler.obtainMessage(4642,
							channel.getIndex(), R.string.connect_failed1, null));

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex() + ";connecting failed");
				} else {
					MyLog.e("yuyuyu1","resume 调用连接");
					channel.setPaused(false);

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex()
									+ ";start connecting,surface="
									+ channel.getSurface());
					result = true;
				}

			}
		} else { // 已连接

			if (channel.isPaused()) { // 已暂停

				MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-2;index="
						+ channel.getIndex());

				if (null != channel.getSurface()) {
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-3;index="
									+ channel.getIndex());
					boolean resumeResult = PlayUtil.resumeVideo(channel.getIndex(),
							channel.getSurface());

					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-4;index="
									+ channel.getIndex() + "；resumeResult="
									+ resumeResult);

					// The paused flag follows the real outcome, so a failed resume leaves the
					// channel paused and it can be retried.
					channel.setPaused(!resumeResult);

					MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-index="	+ channel.getIndex() + ";paused resuming");
					
					if (!resumeResult) {	
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channel.getIndex() + "；resumeResult="
										+ resumeResult + "1111111111111111111");
						// 恢复失败
						handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
								R.string.resuming3, null));
					} else {
						result = true;
						MyLog.e("JVPlayActivity",
								"AboutPlay_33-resumeChannel-4;index="
										+ channel.getIndex() + "；resumeResult="
										+ resumeResult + "2222222222222222222");
						handler.sendMessage(handler.obtainMessage(4641, channel.getIndex(),
								R.string.resuming4, null));
					}
				} else {
					MyLog.e("JVPlayActivity",
							"AboutPlay_33-resumeChannel-index="
									+ channel.getIndex() + ";surface is null");
				}
			} else {
				// The channel is connected and already playing, so nothing is done and false is
				// returned.
				MyLog.e("JVPlayActivity",
						"AboutPlay_33-resumeChannel:index="
								+ channel.getIndex()
								+ ";connected & !paused do nothing ");
			}
		}

		MyLog.e("JVPlayActivity", "AboutPlay_33-resumeChannel-X;index="
				+ channel.getIndex() + ";result=" + result);
		return result;
	}

	/**
	 * 暂停通道
	 */
	public boolean pauseChannel(Channel channel) {
		boolean result = false;
		if (null == channel) {
			MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-Error;channel is null;");
			return false;
		}
		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-E;index="
				+ channel.getIndex());

		if (channel.isConnected()) {
			MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-1;index="
					+ channel.getIndex());
			if (!channel.isPaused()) {
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-2;index="
						+ channel.getIndex());

				// Paused is set before the native call and stays true even if pauseVideo fails.
				// The method returns false when the channel is not connected or is already paused.
				channel.setPaused(true);

				result = PlayUtil.pauseVideo(channel.getIndex());

				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-6;index="
						+ channel.getIndex());
				MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
						+ channel.getIndex() + ";videopause=" + result);
			}
		}

		MyLog.e("JVPlayActivity", "AboutPlay_44-pauseChannel-X;index="
				+ channel.getIndex() + ";result=" + result + ",isOFrame="
				+ channel.isOFrameOK() + ",isIFrame=" + channel.isIFRAMEOK()
				+ ",isPause=" + channel.isPaused() + ",isConnecting="
				+ channel.isConnecting() + ",isConnected="
				+ channel.isConnected());

		return result;
	}

	public void setChannels(int index) {
		currentPageIndex = 0;
		lastClickIndex = index;
		channelList = new ArrayList<Channel>();
		if (PlaySettings.getInstance().isSingleDevPlayMode()) {
			if (null != deviceList && deviceList.size() != 0) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				// The index argument survives only when deviceList is null or empty, or in
				// multi-device mode when deviceIndex matches no device.
				lastClickIndex = channelIndex;
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备" + ";size="
					+ channelList.size());
		} else {
			if (null != deviceList && deviceList.size() != 0) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						currentPageIndex = channelList.size();
						// The page starts at the first channel of the selected device. For
						// example, with devices of 4 and 2 channels, deviceIndex 1 and
						// channelIndex 1 give currentPageIndex 4 and lastClickIndex 5.
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v("JVPlayActivity",
								"setChannels-initSettings;currentPageIndex="
										+ currentPageIndex + ";lastClickIndex="
										+ lastClickIndex + ";dev="
										+ deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备" + ";size="
					+ channelList.size());
		}

		for (int i = 0; i < channelList.size(); i++) {
			// Each channel's index is reset to its position in channelList, so onLifecycle,
			// disconnectOtherWindow and disconnectAll can treat a window index and a list position
			// as the same number.
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotJovisonDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v("JVPlayActivity",
				"setChannels-currentPageIndex=" + currentPageIndex
						+ ";lastClickIndex=" + lastClickIndex);
	}

    public void setChannels() {
    	currentPageIndex = 0;
		// This is the same build as setChannels(int), except lastClickIndex defaults to 0 when no
		// device sets it.
		lastClickIndex = 0;
		channelList = new ArrayList<Channel>();
		if (PlaySettings.getInstance().isSingleDevPlayMode()) {
			if (null != deviceList && deviceList.size() != 0) {
				if (deviceList.get(deviceIndex).getChannelList().size() > 0) {
					channelList.addAll(deviceList.get(deviceIndex)
							.getChannelList().toList());
				}
				lastClickIndex = channelIndex;
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=单设备" + ";size="
					+ channelList.size());
		} else {
			if (null != deviceList && deviceList.size() != 0) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceIndex == i) {
						currentPageIndex = channelList.size();
						lastClickIndex = channelList.size() + channelIndex;
						MyLog.v("JVPlayActivity",
								"setChannels-initSettings;currentPageIndex="
										+ currentPageIndex + ";lastClickIndex="
										+ lastClickIndex + ";dev="
										+ deviceList.get(i).getFullNo());
					}
					if (deviceList.get(i).getChannelList().size() > 0) {
						channelList.addAll(deviceList.get(i).getChannelList()
								.toList());
					}
				}
			}
			MyLog.v("JVPlayActivity", "setChannels-mWatchValue=多设备" + ";size="
					+ channelList.size());
		}

		for (int i = 0; i < channelList.size(); i++) {
			channelList.get(i).setIndex(i);
			channelList.get(i).setHasShownNotJovisonDev(false);
			manager.addChannel(channelList.get(i));
		}
		MyLog.v("JVPlayActivity",
				"setChannels-currentPageIndex=" + currentPageIndex
						+ ";lastClickIndex=" + lastClickIndex);
	}

	/**
	 * 断开所有通道
	 */
	public void disconnectAll() {

		// The disconnect runs on its own thread and the method returns at once. Callers poll
		// isAllDisconnected to learn when it has finished.
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {
						if (channelList.get(i) != null
								&& (channelList.get(i).isConnected() || channelList
										.get(i).isConnecting())) {
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-E,index=" + i);
							channelList.get(i).setHasShownNotJovisonDev(false);
							// The loop position is passed as the window index, which matches the
							// index set in setChannels.
							PlayUtil.disConnectWindow(i);
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-X,index=" + i);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 是否已经全部断开
	 */
	public boolean isAllDisconnected() {
		boolean result = true;
		// A null or empty list counts as fully disconnected.
		if (channelList == null || channelList.size() == 0) {
			return result;
		}
		try {
			int size = channelList.size();
			for (int i = 0; i < size; i++) {
				// The check stops at the first channel that is still connected or connecting, and
				// resets only that channel's hasShownNotJovisonDev flag.
				if (channelList.get(i).isConnected()
						|| channelList.get(i).isConnecting()) {
					result = false;
					MyLog.e("JVPlayActivity",
							"AboutPlay-isAllDisconnected-E,index="
									+ channelList.get(i).getIndex()
									+ ",need disconnect,devNum"
									+ channelList.get(i).getParent()
											.getFullNo());
					channelList.get(i).setHasShownNotJovisonDev(false);
					MyLog.e("JVPlayActivity",
							"AboutPlay-isAllDisconnected-X,index="
									+ channelList.get(i).getIndex()
									+ ",need disconnect,devNum"
									+ channelList.get(i).getParent()
											.getFullNo());
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 重置所有通道连接状态
	 */
	public void resetAllChannelState() {

		// Only local flags are cleared here. No PlayUtil disconnect is made and the paused state
		// is kept.
		if (null == channelList || channelList.size() == 0) {
			return;
		}
		try {
			int size = channelList.size();
			for (int i = 0; i < size; i++) {
				channelList.get(i).setConnected(false);
				channelList.get(i).setConnecting(false);
				channelList.get(i).setAgreeTextChat(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
