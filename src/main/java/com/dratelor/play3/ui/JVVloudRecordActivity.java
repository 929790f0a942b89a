/*
 * Uses the same cloud play layout as the player activity but builds its views directly in
 * onCreate, while initUi is left empty. Native events reach onNotify, which logs them and reposts
 * them to the base-class handler. onHandler maps the event codes to loadingState changes,
 * closeConnection or finish. Surface creation queues message 150 after 200 ms, and its handling
 * starts a worker thread.
 */
package com.dratelor.play3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jovetech.CloudSee.play3.R;
import com.dratelor.play3.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JVVloudRecordActivity extends BaseActivity {
	private String TAG = "JVVloudRecordActivity";
	private ProgressBar loading = null;
	private TextView playState = null;
	private SurfaceView cloudPlaySurface;
	private SurfaceHolder cloudPlayHolder;
	private  int windowIndex=1;
	
	private String filePath="",playUrl="",fileName="";
	private boolean closeFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views are fetched here, after setContentView, so loadingState relies on onCreate
		// having run before any event arrives.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloudvideo_play_layout);
		loading = (ProgressBar) findViewById(R.id.videoloading);
		loading.setVisibility(View.GONE);
		playState = (TextView) findViewById(R.id.playstate);
		playState.setVisibility(View.GONE);
		cloudPlaySurface = (SurfaceView) findViewById(R.id.cloudsurfaceview);
		cloudPlayHolder = cloudPlaySurface.getHolder();
		cloudPlayHolder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// This activity uses a 200 ms delay where the player uses 2000 ms, and it does not
				// call Jni.resumeSurface before queuing the message.
				handler.sendMessageDelayed(
						handler.obtainMessage(150), 200);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});
		// Opens the base-class waiting dialog as soon as the layout exists. Event 149 later
		// finishes the activity.
		createDialog("", false);

	}

	@Override
	public void onBackPressed() {
	}

	public void closeConnection() {

	}
	
	@Override
	public void onHandler(int what, int arg1, int arg2, Object obj){
		Log.i(TAG, "what =" + what + ", ====arg1 = " + arg1 + ",arg2 = " + arg2);
		switch (what) {
		case 150:// sent once the surface is created
			// A new thread starts on every message 150, so each recreation of the surface, for
			// example after returning from the background, starts another one.
			new Thread() {
				@Override
				public void run() {
					Log.v(TAG, "JNI cloud play thread");
					super.run();
				}
			}.start();

			Log.v(TAG, "JNI cloud play thread222222");
			break;
		case 161:// connection state changed
			Log.v(TAG, "CALL_CONNECT_CHANGE:arg2=" + arg2);
			// Only arg2 values 0 (disconnected) and 1 (connecting) change the display. Other
			// states of event 161 are only logged.
			switch (arg2) {
			case 0:// 连接断开
				loadingState(4);
				closeConnection();
				break;
			case 1:// 连接中
				loadingState(1);
				break;
			default:
				break;
			}
			break;
		case 162:
			Log.v(TAG, "CALL_NORMAL_DATA");
			break;
		case 195:
			closeConnection();
			break;
		case 149:
			finish();
			break;

		case 196:// JSON with the file length
			// A null or empty payload is skipped. A JSONException from bad JSON or a missing
			// "file_len" key is caught and printed, for example {"file_len":2048} parses to 2048.
			if (null != obj && !"".equalsIgnoreCase(obj.toString())) {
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
			// Event 178 passes arg2 straight to loadingState: -2 hides the spinner and text, and
			// -1 shows the buffering text.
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
	public void onNotify(int command_group, int command, int param2, Object arg1){
		Log.i(TAG, "onNotify  what =" + command_group + ", ====arg1 = " + command + ",arg2 = " + param2);
		// The event's group, command, parameter and payload become the message's what, arg1, arg2
		// and obj, in that order.
		handler.sendMessage(handler.obtainMessage(command_group, command, param2, arg1));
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
	protected void initSettings() {
		Intent intent = getIntent();
		// Each extra becomes null when the Intent lacks it, replacing the "" default.
		filePath = intent.getStringExtra("filePath");
		playUrl = intent.getStringExtra("playUrl");
		fileName = intent.getStringExtra("fileName");
	}

	@Override
	protected void initUi() {
		
	}

	/**
	 * Same mapping as in the player: codes 1 and -1 show buffering, 4 shows the failure text, 162
	 * and -2 hide both views, 195 shows a long toast, and any other code leaves the views
	 * unchanged. Code 1 only acts while the spinner is hidden.
	 */
	private void loadingState(int arg2){
		switch(arg2){

		case 1:
			if(loading.getVisibility() != View.VISIBLE){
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
			Toast.makeText(this,  R.string.play_over, Toast.LENGTH_LONG).show();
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
	protected void saveSettings() {
		
	}

	@Override
	protected void freeMe() {
		
	}
}
