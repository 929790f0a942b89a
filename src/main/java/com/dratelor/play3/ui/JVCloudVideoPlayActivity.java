/*
 * Plays a cloud-stored recording full screen on a SurfaceView, with a spinner and a status line
 * that show connection and buffering state. Native playback events reach onNotify, which wraps
 * their four values in a message on the base-class handler, and onHandler turns each event code
 * into a loadingState change, a dialog dismissal or finishing the activity. initSettings reads the
 * file path, play URL and file name from the launching Intent. When the surface is created, the
 * native window at windowIndex is bound to it and a delayed message 150 is queued.
 */
package com.dratelor.play3.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.play3.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JVCloudVideoPlayActivity extends BaseActivity {
	private String TAG = "JVCloudVideoPlayActivity";
	private ProgressBar loading = null;
	private TextView playState = null;
	private SurfaceView cloudPlaySurface;
	private SurfaceHolder cloudPlayHolder;
	/**
	 * Native play window number passed to Jni.resumeSurface; it stays at 1 for the life of the
	 * activity.
	 */
	private int windowIndex = 1;

	private String filePath = "", playUrl = "", fileName = "";
	private boolean closeFlag = false;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both window flags are set before super.onCreate and before initUi sets the content view,
		// so the first layout is already full screen and the screen stays on during playback.
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		initSettings();
		initUi();
		// The base-class top bar is hidden only after initUi has inflated the layout, so the video
		// area is not shared with it.
		getTopBarView().setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		closeConnection();
	}

	public void closeConnection() {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void initSettings() {
		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, so each of these three fields can be
		// null afterwards despite its "" default.
		filePath = intent.getStringExtra("filePath");
		playUrl = intent.getStringExtra("playUrl");
		fileName = intent.getStringExtra("fileName");

	}

	@Override
	public void initUi() {
		setContentView(R.layout.cloudvideo_play_layout);
		loading = (ProgressBar) findViewById(R.id.videoloading);
		playState = (TextView) findViewById(R.id.playstate);
		cloudPlaySurface = (SurfaceView) findViewById(R.id.cloudsurfaceview);
		cloudPlayHolder = cloudPlaySurface.getHolder();
		cloudPlayHolder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// The native side needs the new Surface before it can draw. Message 150 follows
				// 2000 ms later and reaches onHandler through the handler.
				Jni.resumeSurface(windowIndex, cloudPlayHolder.getSurface());
				handler.sendMessageDelayed(
						handler.obtainMessage(150),
						2000);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});
		loading.setVisibility(View.GONE);
		// The dialog opened here stays up until onHandler receives event 162 (first data) or 149
		// and calls dismissDialog.
		createDialog("", false);
		playState.setVisibility(View.GONE);
	}

	/**
	 * Maps a state code to the visibility of the spinner and the status text. For example, code 1
	 * sets the buffering text only when the spinner is not yet visible, so repeated "connecting"
	 * events do not redo it, while -1 always sets it. Code 4 shows the failure text with the
	 * spinner hidden, 162 and -2 hide both, 195 only shows a long toast, and other codes change
	 * nothing.
	 */
	private void loadingState(int arg2) {
		switch (arg2) {

		case 1:
			if (loading.getVisibility() != View.VISIBLE) {
				loading.setVisibility(View.VISIBLE);
				playState.setVisibility(View.VISIBLE);
				playState.setText(R.string.connecting_buffer2);
			}
			break;
		case 4:// connection failed
			loading.setVisibility(View.GONE);
			playState.setVisibility(View.VISIBLE);
			playState.setText(R.string.connect_failed);
			break;

		case 162:
			loading.setVisibility(View.GONE);
			playState.setVisibility(View.GONE);
			break;
		case 195:// playback over
			Toast.makeText(this, R.string.play_over, Toast.LENGTH_LONG).show();
			break;
		case -2:
			loading.setVisibility(View.GONE);
			playState.setVisibility(View.GONE);
			break;
		case -1:
			loading.setVisibility(View.VISIBLE);
			playState.setVisibility(View.VISIBLE);
			playState.setText(R.string.connecting_buffer2);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj){
		Log.v(TAG, "what =" + what + ", arg1 = " + arg1 + ",arg2 = " + arg2);
		switch (what) {
		case 150:// sent once the surface is created
			Log.v(TAG, "JNI cloud play thread222222");
			break;
		case 161:// connection state changed
			Log.v(TAG, "CALL_CONNECT_CHANGE:arg2=" + arg2);
			// Only arg2 values 0 (disconnected) and 1 (connecting) are acted on. Any other state
			// of event 161 is logged above and then ignored.
			switch (arg2) {
			case 0:// 连接断开
				loadingState(4);
				closeConnection();
				ToastUtils.show(this, "连接失败");
				break;
			case 1:// 连接中
				loadingState(1);
				break;
			default:
				break;
			}
			break;
		// Event 162 means normal data has started, so the waiting dialog and both indicators are
		// removed.
		case 162:
			dismissDialog();
			loadingState(162);
			Log.v(TAG, "CALL_NORMAL_DATA");
			break;
		case 149:
			dismissDialog();
			finish();
			break;
		case 195:
			// The dialog is shown again before closeConnection, so the user sees it while the
			// connection is being closed.
			createDialog("", false);
			closeConnection();
			break;
		case 196:// JSON with the file length
			// A null or empty payload is skipped. Malformed JSON or a missing "file_len" key
			// raises JSONException, which is caught and printed so the handler keeps running. For
			// example, {"file_len":1024} yields 1024.
			if (obj != null && !"".equalsIgnoreCase(obj.toString())) {
				String jsonStr = obj.toString();

				try {
					JSONObject root = new JSONObject(jsonStr);

					int maxlen = root.getInt("file_len");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case 178:
			// Event 178 passes arg2 through unchanged: -2 hides the indicators and -1 shows
			// buffering. Other values are ignored.
			switch (arg2) {
			case -2:
				loadingState(-2);
				break;
			case -1:
				loadingState(-1);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNotify(int what, int arg1, int arg2, Object obj) {
		// All four values travel in the message, so onHandler receives exactly what the native
		// layer sent.
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	@Override
	protected void saveSettings() {
		
	}

	@Override
	protected void freeMe() {
		
	}
}
