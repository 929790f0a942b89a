/*
 * Drives the single-window live-play screen. initMixUI looks up the portrait and landscape
 * controls, wires them to this activity or to the shared PTZ listeners, builds the popups and
 * refreshes the tag icon. The stream-quality popups feed changeMixStream, which compares the
 * choice against the selected channel's current stream and disconnects that window when they
 * differ. Dragging either PTZ knob goes to onTouch, which tracks the finger offset and clamps the
 * knob, then lets showDirection swap the direction image. lastClickIndex is the shared index into
 * mList and channelList, and deviceIndex picks the device, so both must point at valid entries
 * before these handlers fire.
 */
package com.dratelor.play3.ui;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the touch listener of both PTZ knobs, so onTouch below receives their drags.
 * Controls that are given this in setOnClickListener are delivered to the activity's onClick.
 */
public class JVPlayActivity extends PlayActivity implements
		PlayWindowManager.OnUiListener, View.OnTouchListener {

	private ImageView mTagImg;
	private ImageView mSoundImg;// 音频控制
	private ImageView mFullScreenImg;// 全屏

	// 视频界面
	private TextView mStreamTv;// 码流显示
	private ImageButton mCaptureBtn;// 拍照
	private ImageButton mRecordBtn;// 录像
	private ImageButton mPlayBackBtn;// 视频回放
	private ImageButton mPtzBtn;// 云台控制
	private RelativeLayout mFuncLayout;// 视频预览功能菜单

	private ImageView mPtzCenterImg;// 云台控制中心的方块
	private ImageView mPtzImg;// 云台控制中心
	private RelativeLayout mHorDevFuclay;
	private PopupWindow mStreamPopupWindow;// 码流切换选项
	private View contentView;

	// videoview放大之后
	private TextView mHorStreamTv;// 码流显示
	private ImageView mHorPtzImg;// 云台控制中心
	private FrameLayout mHorPtzLayout;
	private ImageView mHorPtzCenterImg;// 云台控制中心的方块
	private PopupWindow mStreamHorPopupWindow;// 横向码流切换选项

	// 云台功能
	private ImageView upImg;
	private ImageView downImg;
	private ImageView leftImg;
	private ImageView rightImg;
	private ImageView autoImg;// 自动
	private ImageView bbdImg;// 变倍大
	private ImageView bbxImg;// 变倍小
	private ImageView bjdImg;// 变焦大
	private ImageView bjxImg;// 变焦小
	private ImageView closePtzImg;// 关闭云台界面
	private SeekBar ptzSeekBar;// 云台速度
	private TextView ptzSpeedTV;
	private TextView ptzSpeedStrTV;

	// 拍照弹出窗口
	private PopupWindow mCapturePopupWindow;
	private ImageView mCaptureShowImg;
	private ArrayList<Device> deviceList;// 设备
	/**
	 * Read by checkTaged at lastClickIndex to get the channel id whose tag state decides the tag
	 * icon.
	 */
	private List<OriginTreeBean.Channel> mList;// 通道
	/**
	 * Indexed by lastClickIndex to get the selected channel's stream index, connection state, PTZ
	 * speed and channel number.
	 */
	private ArrayList<Channel> channelList;// 通道	
	/**
	 * Index of the selected window in mList and channelList. checkTaged maps -1 to 0, but
	 * changeMixStream and ptzFunc use it directly, so it must be a valid index when they run.
	 */
	private int lastClickIndex;
	private int deviceIndex;

	/**
	 * Static, so its value is shared across instances. checkTaged only updates the tag icon when
	 * it equals 1.
	 */
	private static int CURRENT_SCREEN_COUNT = 1;

	/** 是否正在切换码流 */
	private boolean changingStream;
	/** 当前码流选项 */
	private int streamIndex;
	/**
	 * Offset between the raw finger position and the knob's margins. It is recorded on ACTION_DOWN
	 * so that ACTION_MOVE can turn later raw positions back into margins.
	 */
	private int xDelta;
	private int yDelta;
	/**
	 * Thresholds that showDirection compares against the knob's clamped margins. A value between
	 * leftx and rightx, or between upy and downy, counts as centered on that axis.
	 */
	int leftx, rightx, upy, downy;

	/**
	 * initMixUI registers whatever these references hold at that moment, so they must be assigned
	 * before it runs. A later assignment does not reach the views.
	 */
	SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
	View.OnClickListener imageOnClickListener;

	/**
	 * Must run after the content view is set, because each findViewById result is used at once.
	 * The checkTaged call at the end needs mList and lastClickIndex to be ready.
	 */
	private void initMixUI() {

		//初始化
		mSoundImg = (ImageView) findViewById(R.id.device_voice);
		mTagImg = (ImageView) findViewById(R.id.device_tag);
		mFullScreenImg = (ImageView) findViewById(R.id.full_img);
		mStreamTv = (TextView) findViewById(R.id.device_Stream);
		mCaptureBtn = (ImageButton) findViewById(R.id.device_live_capture);
		mRecordBtn = (ImageButton) findViewById(R.id.device_live_record);
		mPlayBackBtn = (ImageButton) findViewById(R.id.device_live_playback);
		mPtzBtn = (ImageButton) findViewById(R.id.device_live_ptz);
		mFuncLayout = (RelativeLayout) findViewById(R.id.device_live_func_layout);
		mPtzCenterImg = (ImageView) findViewById(R.id.ptz_center_img);
		mPtzImg = (ImageView) findViewById(R.id.ptz_img);

		//设置点击事件
		mSoundImg.setOnClickListener(this);
		mTagImg.setOnClickListener(this);
		mFullScreenImg.setOnClickListener(this);
		mStreamTv.setOnClickListener(this);
		mCaptureBtn.setOnClickListener(this);
		mRecordBtn.setOnClickListener(this);
		mPlayBackBtn.setOnClickListener(this);
		mPtzBtn.setOnClickListener(this);
		mPtzCenterImg.setOnTouchListener(this);

		//popWindow
		mHorDevFuclay = (RelativeLayout) findViewById(R.id.device_fuc_lay);
		buildPopupWindow();
		// 图片控件
		upImg = (ImageView) findViewById(R.id.up_img);
		downImg = (ImageView) findViewById(R.id.down_img);
		leftImg = (ImageView) findViewById(R.id.left_img);
		rightImg = (ImageView) findViewById(R.id.right_img);
		closePtzImg = (ImageView) findViewById(R.id.ptz_close_img); // 关闭云台界面
		// 自动
		autoImg = (ImageView) findViewById(R.id.auto_img);
		bbdImg = (ImageView) findViewById(R.id.bbd_img);
		bbxImg = (ImageView) findViewById(R.id.bbx_img);
		bjdImg = (ImageView) findViewById(R.id.bjd_img);
		bjxImg = (ImageView) findViewById(R.id.bjx_img);
		// seekbar；
		ptzSpeedStrTV = (TextView) findViewById(R.id.ptz_speed_tv);
		ptzSeekBar = (SeekBar) findViewById(R.id.ptz_seekbar);
		ptzSpeedTV = (TextView) findViewById(R.id.ptz_speed);
		ptzSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
		// After setMax the seek bar runs from 0 to 254, and its progress changes go to
		// mOnSeekBarChangeListener.
		ptzSeekBar.setMax(254);

		// 设置点击事件
		upImg.setOnClickListener(imageOnClickListener);
		downImg.setOnClickListener(imageOnClickListener);
		leftImg.setOnClickListener(imageOnClickListener);
		rightImg.setOnClickListener(imageOnClickListener);
		// 云台的自动、变倍、变焦的点击事件；
		closePtzImg.setOnClickListener(imageOnClickListener);
		autoImg.setOnClickListener(imageOnClickListener);
		bbdImg.setOnClickListener(imageOnClickListener);
		bbxImg.setOnClickListener(imageOnClickListener);
		bjdImg.setOnClickListener(imageOnClickListener);
		bjxImg.setOnClickListener(imageOnClickListener);

		// Every button gets its own PTZLongClickListener instance for touches, in addition to the
		// shared imageOnClickListener for clicks.
		upImg.setOnTouchListener(new PTZLongClickListener());
		downImg.setOnTouchListener(new PTZLongClickListener());
		leftImg.setOnTouchListener(new PTZLongClickListener());
		rightImg.setOnTouchListener(new PTZLongClickListener());
		autoImg.setOnTouchListener(new PTZLongClickListener());
		bbdImg.setOnTouchListener(new PTZLongClickListener());
		bbxImg.setOnTouchListener(new PTZLongClickListener());
		bjdImg.setOnTouchListener(new PTZLongClickListener());
		bjxImg.setOnTouchListener(new PTZLongClickListener());

		// //////////////横屏云台功能///////

		mHorPtzLayout = (FrameLayout) findViewById(R.id.device_live_hor_ptz_layout);
		mHorStreamTv = (TextView) findViewById(R.id.device_live_hor_stream);
		mHorPtzImg = (ImageView) findViewById(R.id.device_live_hor_ptz_img);
		mHorPtzCenterImg = (ImageView) findViewById(R.id.device_live_hor_ptz_center_img);

		//设置点击事件
		mHorPtzLayout.setOnClickListener(this);
		mHorStreamTv.setOnClickListener(this);
		mHorPtzImg.setOnClickListener(this);
		mHorPtzCenterImg.setOnTouchListener(this);

		checkTaged();

	}

	private void checkTaged() {

		// A lastClickIndex of -1 falls back to the first channel. For example, index -1 reads
		// mList.get(0), while index 2 reads mList.get(2).
		if (CURRENT_SCREEN_COUNT == 1) {
			boolean isTag = ChannelsUtil
					.CheckChannelTaged(mList.get((lastClickIndex == -1) ? 0
							: lastClickIndex).getChannel_id());
			if (isTag) {
				mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
			} else {
				mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
			}
		}
	}

	/**
	 * 视频切换窗口
	 */
	private void buildPopupWindow() {

		// Each popup is rebuilt unless it is currently showing, so calling this again replaces
		// hidden popups with fresh ones. contentView is reused for every inflation, so after this
		// method returns it holds the capture layout.
		if (mStreamPopupWindow == null || !mStreamPopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_stream, null);
			// The portrait stream popup is full width and 350 pixels tall.
			mStreamPopupWindow = new PopupWindow(contentView,
					FrameLayout.LayoutParams.MATCH_PARENT, 350);

			// 处理弹出框中的点击事件
			contentView.findViewById(R.id.high_definition).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closePopupWindow();
							ToastUtil.show(JVPlayActivity.this, "高清");
							// The popups only ever pass 1 or 2 to changeMixStream.
							changeMixStream(1);
							mStreamTv.setText(R.string.high_definition);
						}
					});
			contentView.findViewById(R.id.standard_definition)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closePopupWindow();
							ToastUtil.show(JVPlayActivity.this, "标清");
							changeMixStream(2);
							mStreamTv.setText(R.string.standard_definition);
						}
					});

			// Making the popup focusable, giving it a background and setting it outside-touchable
			// lets a tap outside the popup dismiss it.
			mStreamPopupWindow.setFocusable(true);
			mStreamPopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mStreamPopupWindow.setOutsideTouchable(true);
			mStreamPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mStreamPopupWindow.dismiss();
						}
					});
		}

		// 横屏码流切换
		if (mStreamHorPopupWindow == null || !mStreamHorPopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_hor_stream, null);
			// This popup is 200 by 350 pixels and is shown as a drop-down under mHorStreamTv by
			// showHorPopupWindow.
			mStreamHorPopupWindow = new PopupWindow(contentView, 200, 350);

			// 处理弹出框中的点击事件
			contentView.findViewById(R.id.high_definition).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							closeHorPopupWindow();
							ToastUtil.show(JVPlayActivity.this, "高清");
							changeMixStream(1);
						}
					});
			contentView.findViewById(R.id.standard_definition)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							closeHorPopupWindow();
							ToastUtil.show(JVPlayActivity.this, "标清");
							changeMixStream(2);
						}
					});

			mStreamHorPopupWindow.setFocusable(true);
			mStreamHorPopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mStreamHorPopupWindow.setOutsideTouchable(true);
			mStreamHorPopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mStreamHorPopupWindow.dismiss();
						}
					});
		}

		// 拍照后显示图片弹出框
		if (mCapturePopupWindow == null || !mCapturePopupWindow.isShowing()) {
			contentView = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_capture, null);
			mCaptureShowImg = (ImageView) contentView
					.findViewById(R.id.device_live_capture_show_img);
			mCapturePopupWindow = new PopupWindow(contentView, 230, 150);

			// The capture preview is not focusable, so it does not take input focus from the
			// playback screen while it is up.
			mCapturePopupWindow.setFocusable(false);
			mCapturePopupWindow.setBackgroundDrawable(new BitmapDrawable(
					getResources()));
			mCapturePopupWindow.setOutsideTouchable(true);
			mCapturePopupWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							mCapturePopupWindow.dismiss();
						}
					});
		}

	}

	private void changeMixStream(int newStreamIndex) {
		// Reads the selected channel's current stream first. If the choice matches it, the method
		// returns with nothing else changed. Otherwise it records the choice, sets changingStream
		// and disconnects the selected window. For example, with a current stream of 2 and a
		// choice of 1, streamIndex becomes 1 and window lastClickIndex is disconnected.
		streamIndex = channelList.get(lastClickIndex).getStreamIndex();
		if (newStreamIndex == streamIndex) {
			return;
		}

		streamIndex = newStreamIndex;
		changingStream = true;
		PlayUtil.disConnectWindow(lastClickIndex);
	}

	/**
	 * 视频窗口切换码流
	 */
	private void showPopupWindow() {
		// Acts as a toggle: a second tap while the popup is showing dismisses it. The else branch
		// needs buildPopupWindow to have run, because it uses the popup without a null check.
		if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
			closePopupWindow();
		} else {
			// The popup is placed at fixed window coordinates (0, 620). mHorDevFuclay only
			// supplies the window token.
			mStreamPopupWindow.showAtLocation(mHorDevFuclay, Gravity.NO_GRAVITY,
					0, 620);
		}
	}

	/**
	 * 关闭码流切换弹窗
	 */
	private void closePopupWindow() {
		if (mStreamPopupWindow != null && mStreamPopupWindow.isShowing()) {
			mStreamPopupWindow.dismiss();
		}
	}

	private void showHorPopupWindow() {
		if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
			closeHorPopupWindow();
		} else {
			// The popup is anchored below mHorStreamTv and pushed 20 pixels further down.
			mStreamHorPopupWindow.showAsDropDown(mHorStreamTv, 0, 20);
		}
	}

	private void closeHorPopupWindow() {
		if (mStreamHorPopupWindow != null && mStreamHorPopupWindow.isShowing()) {
			mStreamHorPopupWindow.dismiss();
		}
	}

	/****
	 * 显示图片的弹出框
	 * 
	 * @param capturePath
	 */
	private void showCapturePopupWindow(String capturePath) {

		// If the preview is already up, a new capture does nothing, so the current image and its
		// timer stay in place.
		if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {

		} else {
			// decodeFile returns null for an unreadable path, which leaves the image view empty.
			Bitmap bitmap = BitmapFactory.decodeFile(capturePath);
			mCaptureShowImg.setImageBitmap(bitmap);
			mCapturePopupWindow.showAsDropDown(mHorStreamTv, 30, 550);

			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// with a Looper, normally the UI thread. The popup is closed 3000 ms later, and
			// closeCapturePopupWindow does nothing if it was already dismissed.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					closeCapturePopupWindow();
				}
			}, 3000);// 3秒消失

		}
	}

	/**
	 * 关闭PopupWindow
	 */
	private void closeCapturePopupWindow() {
		if (mCapturePopupWindow != null && mCapturePopupWindow.isShowing()) {
			mCapturePopupWindow.dismiss();
		}
	}

	

	// 拖动点中心点的效果; id 只有两个，一个是竖屏效果，另一个是横屏效果；
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		Log.d("JVPlayActivity", "onTouch: x= " + X + "y=" + Y);
		// Both branches perform the same drag. They differ only in which background image is
		// restored and whether showDirection updates the portrait pad or the landscape pad.
		if (v.getId() == R.id.ptz_center_img) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// x轴的中心位置:手指点击位置的长度 - 当前布局离左边的距离
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();

				// For example, a finger down at X=500 with leftMargin 0 gives xDelta 500.
				xDelta = X - lParams.leftMargin; // X 是手指点击的位置；
				// y轴的中心位置；
				yDelta = Y - lParams.topMargin;
				break;

			case MotionEvent.ACTION_UP:
				// 让某个控件回到初始的位置；
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				// Snaps the knob back to the center and restores the idle background, so the next
				// drag starts from zero margins.
				layoutParams.leftMargin = 0;
				layoutParams.topMargin = 0;
				v.setLayoutParams(layoutParams);
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_bg);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:

				// 手指点中移动
				FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				// The result is the margin at ACTION_DOWN plus the finger's displacement. With
				// xDelta 500, moving to X=700 gives 200, which the clamp cuts to 185. Moving to
				// X=260 gives -240, which is clamped to -185.
				int xD = X - xDelta;
				int yD = Y - yDelta;
				// 拖动范围的控制
				Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
				xD = xD > 185 ? 185 : xD < -185 ? -185 : xD;
				yD = yD > 185 ? 185 : yD < -185 ? -185 : yD;

				layParams.leftMargin = xD;
				layParams.topMargin = yD;
				v.setLayoutParams(layParams);

				showDirection(xD, yD, false);
				break;
			}
			mPtzImg.invalidate();
		}

		else if (v.getId() == R.id.device_live_hor_ptz_center_img) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// x轴的中心位置:手指点击位置的长度 - 当前布局离左边的距离
				FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();

				xDelta = X - lParams.leftMargin; // X 是手指点击的位置；
				// y轴的中心位置；
				yDelta = Y - lParams.topMargin;
				break;

			case MotionEvent.ACTION_UP:
				// 让某个控件回到初始的位置；
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				layoutParams.leftMargin = 0;
				layoutParams.topMargin = 0;
				v.setLayoutParams(layoutParams);
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_bg);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:

				// 手指点中移动
				FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams) v
						.getLayoutParams();
				int xD = X - xDelta;
				int yD = Y - yDelta;

				// 拖动范围的控制
				Log.e("JVPlayActivity", "move xD = " + xD + ", yD = " + yD);
				xD = xD > 185 ? 185 : xD < -185 ? -185 : xD;
				yD = yD > 185 ? 185 : yD < -185 ? -185 : yD;

				layParams.leftMargin = xD;
				layParams.topMargin = yD;
				v.setLayoutParams(layParams);

				showDirection(xD, yD, true);
				break;
			}
			mPtzImg.invalidate();
		}
		// Returning true for every event, including ACTION_DOWN, keeps the MOVE and UP events of
		// the gesture coming to this listener.
		return true;
	}

	/**
	 * 根据拖动位置显示云台方向
	 * 
	 * @param x
	 * @param y
	 * @param ishor
	 */
	private void showDirection(int x, int y, boolean ishor) {

		// Picks the first of eight zones that matches. Straight directions need the other axis
		// strictly inside its thresholds, while diagonals need it at or beyond a threshold. So x
		// below leftx with y equal to upy fails the left test and lands in upper-left. A point
		// exactly on a threshold, such as x equal to leftx, matches nothing and leaves the image
		// as it was. Every match also shows a toast, so a toast appears on each move event inside
		// a zone.
		if (x < leftx && y > upy && y < downy) {
			ToastUtil.show(JVPlayActivity.this, "左");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left);
			}

		} else if (x > rightx && y > upy && y < downy) {
			ToastUtil.show(JVPlayActivity.this, "右");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right);
			}

		} else if (y < upy && x > leftx && x < rightx) {
			ToastUtil.show(JVPlayActivity.this, "上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_up);
			}

		} else if (y > downy && x > leftx && x < rightx) {
			ToastUtil.show(JVPlayActivity.this, "下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_down);
			}

		} else if (x < leftx && y <= upy) {
			ToastUtil.show(JVPlayActivity.this, "左上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left_up);
			}

		} else if (x < leftx && y >= downy) {
			ToastUtil.show(JVPlayActivity.this, "左下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down_left);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_left_down);
			}
		} else if (x > rightx && y <= upy) {
			ToastUtil.show(JVPlayActivity.this, "右上");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_up_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right_up);
			}

		} else if (x > rightx && y >= downy) {
			ToastUtil.show(JVPlayActivity.this, "右下");
			if (!ishor) {
				mPtzImg.setImageResource(R.mipmap.device_live_ptz_down_right);
			} else {
				mHorPtzImg.setImageResource(R.mipmap.device_live_hor_ptz_right_down);
			}
		}
	}

	
	/**
	 * Does nothing unless the selected channel exists and is connected. The command goes to the
	 * device at deviceIndex with the channel's own PTZ speed, and the true flag is passed through
	 * to sendCtrlCMDLongPush.
	 */
	private void ptzFunc(int arg, int cmd) {

		Channel channel = channelList.get(lastClickIndex);
		if (channel == null || !channel.isConnected()) {

			return;
		}

		// 发送云台控制命令
		PlayUtil.sendCtrlCMDLongPush(
				this,
				deviceList.get(deviceIndex),
				channelList.get(lastClickIndex).getChannel(),
				cmd,
				true,
				channelList.get(lastClickIndex)
						.getYtSpeed());


	}

	

}
