package com.dratelor.play3.ui;

import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import java.util.ArrayList;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {

	protected CustomDialog mAccountModifyDialog;
	/**
	 * Static, so every instance of this activity shares the current screen count.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;// 当前屏幕数
	private static int COLOR_DEFAULT = 0xff000000;
	private int deviceIndex;
	private int lastClickIndex;
	private PlayWindowManager manager;
	private ArrayList<Channel> channelList;// 所有通道列表,只作索引
	private ArrayList<Channel> currentPageChannelList;// 当前页面通道列表
	private ArrayList<Device> deviceList;// 设备列表
	
	
	private boolean isLanFunction;
	private CustomDialog mAccountTipDialog;

	/**
	 * Shows the wrong-user-or-password prompt. Confirming opens an edit dialog filled with the
	 * stored credentials, and isLanFunction chooses which editor is used.
	 */
	private void showAccountTipDialog(final int deviceIndex) {

		mAccountTipDialog = new CustomDialog.Builder(JVPlay2Activity.this)
				.setMessage(getString(R.string.user_or_pwd_wrong))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								String dev_user = deviceList.get(deviceIndex).getUser();
								String dev_pwd = deviceList.get(deviceIndex).getPwd();
								if (!isLanFunction) {
									setDevUserPwd1(JVPlay2Activity.this, deviceIndex,dev_user, dev_pwd);
								} else {
									setDevUserPwd2(deviceIndex, dev_user, dev_pwd);
								}		
								dialog.dismiss();
							}
						})
				.setNegativeButton(getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		mAccountTipDialog.show();
	}
	
	/**
	 * Nulled after dismissal so the next prompt builds a fresh dialog. The edit dialog is closed
	 * as well.
	 */
	private void closeAccountDialog() {
		if (null != mAccountTipDialog) {
			if (mAccountTipDialog.isShowing()) {
				mAccountTipDialog.dismiss();
			}
			mAccountTipDialog = null;
		}
		closeAccountModifyDialog();
	}
	
	/**
	 * 修改账号密码
	 * 
	 * @param deviceIndex
	 * @param user
	 * @param pwd
	 */
	public void setDevUserPwd2(final int deviceIndex, String user, String pwd) {
		final CustomDialog.Builder ab = new CustomDialog.Builder(this);
		LayoutInflater li = LayoutInflater.from(this);
		View view = li.inflate(R.layout.dialog_devset_system_resetpwd, null);
		final EditText etUser = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_user);
		final EditText etPwd = (EditText) view
				.findViewById(R.id.devset_system_resetpwd_pwd);
		final CheckBox eye = (CheckBox) view
				.findViewById(R.id.devset_resetpwd_eye);

		etUser.setText(user);
		etPwd.setText(pwd);
		etUser.setFocusable(true);
		etUser.setClickable(true);
		etPwd.requestFocus();

		eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
				} else {
					etPwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Moves the cursor back to the end after the input type change.
				etPwd.setSelection(etPwd.getText().length());
			}
		});

		ab.setTitle(getString(R.string.usercenter_main_resetpwd));
		ab.setContentView(view);
		ab.setMessage(null);
		ab.setPositiveButton(getString(R.string.save),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String dev_user = etUser.getText().toString();
						String dev_pass = etPwd.getText().toString();
						// Both checks run before the device is touched. A failed check returns
						// before dismiss, so the stored user and password stay as they were.
						if (!RegularUtil.checkDeviceUsername(dev_user)) {
							ToastUtil.show(
									JVPlay2Activity.this,
									JVPlay2Activity.this
											.getString(R.string.device_user_format_error));
							return;
						}
						if (!RegularUtil.checkAddDevPwd(dev_pass)) {
							ToastUtil.show(
									JVPlay2Activity.this,
									JVPlay2Activity.this
											.getString(R.string.device_pass_format_error));
							return;
						}
						
						// The in-memory device is updated before the bridge call, so it holds the
						// new values whatever that call does.
						deviceList.get(deviceIndex).setUser(dev_user);
						deviceList.get(deviceIndex).setPwd(dev_pass);
						
						AppBridgeUtil.modifyLanDeviceUserPwd(JVPlay2Activity.this, deviceList.get(deviceIndex), dev_user, dev_pass);
						dialog.dismiss();
					}
				});

		ab.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mAccountModifyDialog = ab.create();
		mAccountModifyDialog.show();
	}
	
	/**
	 * 根据通道数量选择窗口数量
	 * 
	 * @param channelCount
	 * @return
	 */
	private int getScreenCountByChannelCount(int channelCount) {
		int screenCount = 1;

		if (1 < channelCount && 4 >= channelCount) {
			screenCount = 4;
		} else if (4 < channelCount && 9 >= channelCount) {
			screenCount = 9;
		} else if (9 < channelCount) {
			screenCount = 9;
		}

		return screenCount;
	}
	
	private void toStatistics(int type) {
		switch (type) {
		default:
			break;
		}
	}
	
	private void toStatistics(String TAG) {
	}

	// 获取满屏布局坐标
	public int getIndexByScreen(int screen) {
		int index = 0;

		switch (screen) {
		case 1:
			index = 0;
			break;
		case 4:
			index = 0;
			break;
		case 9:
			index = 1;
			break;
		case 16:
			index = 2;
			break;
		default:
			break;
		}

		return index;
	}
	
	@Override
	public void onLongClick(Channel clickedChannel) {
	}
	
	@Override
	protected void saveSettings() {
	}
	
	/** PTZOnTouchListener,云台长按键监听 */
	private class PTZLongClickListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			Channel lastClickChannel = channelList.get(lastClickIndex);

			if (null == lastClickChannel || !lastClickChannel.isConnected()) {
				return false;
			}

			int show = 0, id = v.getId();
			int cmd = 0, dir = 0;

			// 0:长按发送云台命令，1:自动
			int flag = 0;

			if (id == R.id.up_img) {
				dir = 2;
				cmd = 1;
			} 
			else if (id == R.id.down_img) {
				dir = 4;
				cmd = 2;
			} 
			else if (id == R.id.left_img) {
				dir = 1;
				cmd = 3;
			} 
			else if (id == R.id.right_img) {
				dir = 3;
				cmd = 4;
			} 
			else if (id == R.id.auto_img) {
				flag = 1;
				dir = 8;
				show = R.drawable.ic_ptz_show_auto;
				if (MotionEvent.ACTION_DOWN == action) {
					// 切换自动状态
					if (lastClickChannel.isAuto()) {
						cmd = 25;
						lastClickChannel.setAuto(false);
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, 25, true,
								channelList.get(lastClickIndex).getYtSpeed());
					} else {
						cmd = 5;
						lastClickChannel.setAuto(true);
						PlayUtil.sendCtrlCMDAuto(lastClickIndex, 5, false,
								channelList.get(lastClickIndex).getYtSpeed());
						PlayUtil.sendCtrlCMDLongPush(lastClickIndex, 5, true,
								channelList.get(lastClickIndex).getYtSpeed());
					}
				}
			}
			else if (id == R.id.bbd_img) {
				dir = 8;
				cmd = 10;
				show = R.drawable.ic_ptz_show_bbd;
			}
			else if (id == R.id.bbx_img) {
				dir = 8;
				cmd = 11;
				show = R.drawable.ic_ptz_show_bbx;
			} 
			else if (id == R.id.bjd_img) {
				dir = 8;
				cmd = 9;
				show = R.drawable.ic_ptz_show_bjx;
			} 
			else if (id == R.id.bjx_img) {
				dir = 8;
				cmd = 8;
				show = R.drawable.ic_ptz_show_bjd;
			}

			// Press sends the command with true and release repeats the same command with false.
			// Other actions such as move or cancel send nothing, so a press that is cancelled is
			// never followed by a false send.
			try {
				if (MotionEvent.ACTION_DOWN == action) {
					// dir 1 to 4 light an arrow with no icon; dir 8 shows the button's own
					// drawable.
					if (8 != dir) {
						switch (dir) {
						case 1:
						case 2:
						case 3:
						case 4:
							showPTZDirection(lastClickIndex, dir, true, -1);
							break;
						default:
							break;
						}
					} else {
						showPTZDirection(lastClickIndex, 8, true, show);
					}
					if (0 == flag) {
						MyLog.e("PTZ_YT", "cmd1=" + cmd);
						PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this,
								deviceList.get(deviceIndex),
								channelList.get(lastClickIndex).getChannel(),
								cmd, true, channelList.get(lastClickIndex)
										.getYtSpeed());
					}
				} else if (MotionEvent.ACTION_UP == action) {
					if (8 != dir) {
						switch (dir) {
						case 1:
						case 2:
						case 3:
						case 4:
							showPTZDirection(lastClickIndex, dir, false, -1);
							break;
						default:
							break;
						}
					} else {
						showPTZDirection(lastClickIndex, 8, false, show);
					}
					if (0 == flag) {
						PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this,
								deviceList.get(deviceIndex),
								channelList.get(lastClickIndex).getChannel(),
								cmd, false, channelList.get(lastClickIndex)
										.getYtSpeed());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}
	}

	/** 页面适配器 */
	private class MyPagerAdapter extends PagerAdapter {

		private ArrayList<View> list;

		public void update(ArrayList<View> list) {
			// A null list is ignored and the previous pages are kept.
			if(null != list) {
				this.list = list;
			}
		}

		@Override
		public int getCount() {
			return null != list ? list.size() : 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			if (null != list && list.size() > position) {
				container.removeView(list.get(position));
				
				// In single-window mode a page leaving the pager drops its connection, except for
				// the last clicked channel. The not-Dratelor flag is cleared so the prompt can
				// show again on the next connect.
				if(1 == CURRENT_SCREEN_COUNT) {
					Channel temp = manager.getChannel(position);
					
					if(temp.isConnected() && lastClickIndex != temp.getIndex()) {
						PlayUtil.disConnectWindow(temp.getIndex());
						temp.setHasShownNotJovisonDev(false);
					}
				}
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = null;

			if (null != list && list.size() > position) {

				// The slot is read again right after this call, so the page view must be in the
				// list by then.
				if (null == list.get(position)) {
					manager.getPageView(position);
				}

				container.addView(list.get(position));

				obj = list.get(position);
			}

			return obj;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
	
	public class DisConnectAllThread extends Thread {

		@Override
		public void run() {
			try {
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-E");
				int waitCount = 0;

				try {
					int size = channelList.size();
					for (int i = 0; i < size; i++) {

						if (null != channelList.get(i)
								&& (channelList.get(i).isConnected() || channelList
										.get(i).isConnecting())) {
							
							MyLog.e(
									"JVPlayActivity",
									"AboutPlay-disconnectAll-E,index=" + i
											+ ";isConnected="
											+ channelList.get(i).isConnected()
											+ ";isConnecting="
											+ channelList.get(i)
													.isConnecting());
							// Waits 100 ms before each disconnect. An exception stops the
							// remaining disconnects, but the wait and finish below still run.
							Thread.sleep(100);
							channelList.get(i).setHasShownNotJovisonDev(false);
							PlayUtil.disConnectWindow(i);
							MyLog.e("JVPlayActivity",
									"AboutPlay-disconnectAll-X,index=" + i);
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// 等待全部断开，最多等待50次
				while (!isAllDisconnected()) {
					waitCount++;

					if (waitCount > 50) {
						break;
					}

					Thread.sleep(200);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
						if (manager.getView(lastClickIndex) != null) {
							View videoView = (View) manager
									.getView(lastClickIndex).getParent();
							if (null != videoView) {
								videoView.setBackgroundColor(COLOR_DEFAULT);
							}
						}
						finish();
					}
				});
				MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-X");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class ConnectThread extends Thread {

		int index = 0;

		private ConnectThread(int index) {
			super();
			this.index = index;
		}

		@Override
		public void run() {
			MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index="
					+ index);
			// The index points into the current page list, not the full channel list.
			resumeChannel(currentPageChannelList.get(index));

			super.run();
		}
	}
}
