package com.dratelor.play3.ui;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;

public class JVPlay2Activity extends PlayActivity implements PlayWindowManager.OnUiListener {
    /**
     * Static, so the window count is shared by every instance of this activity. changeOneScreen
     * compares it with 1 before switching the layout.
     */
    private static int CURRENT_SCREEN_COUNT = 1;
    private PopupWindow streamPopupWindow;
    protected ListView streamLV;
    protected StreamAdapter streamAdapter;
    private GridView multiScreenGridView;
    boolean helperEnabled = false;
    private boolean longClicking;
    private PlayFuncAdapter playFuncAdapter;
    private ArrayList<Channel> channelList;
    private ArrayList<Device> deviceList;
    private int deviceIndex;
    private AlarmDeviceBean device;
    private boolean changingStream;
    private int streamIndex;
    private PlayWindowManager manager;
    private int lastClickIndex;
    protected Runnable mUpdateMicStatusTimer;
    private RelativeLayout playHorRL;
    private RelativeLayout playVerRL;
    private ImageView leftSingleSoundTrack;
    private ImageView rightSingleSoundTrack;
    private ImageView leftDoubleSoundTrack;
    private ImageView rightDoubleSoundTrack;
    private TextView singleCallVerTV;
    private Button callMoveBtn;
    private Button doubleCallBtn;
    private ImageView soundHImg;
    private ImageView recordHImg;
    private ImageView changeStreamHImg;
    private TextView streamChangingTV;
    private ChangeStreamAdapter changeStreamAdapter;

    /**
     * Seven mic-level frames, indices 0 to 6. Index 0 is the idle frame that the reset methods
     * show when a call stops.
     */
    private int[] leftSoundTrackImgArray = new int[]{R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1,
            R.drawable.img_soundtrack_left_2, R.drawable.img_soundtrack_left_3,
            R.drawable.img_soundtrack_left_4, R.drawable.img_soundtrack_left_5, R.drawable.img_soundtrack_left_6};

    private int[] rightSoundTrackImgArray = new int[]{R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1,
            R.drawable.img_soundtrack_right_2, R.drawable.img_soundtrack_right_3,
            R.drawable.img_soundtrack_right_4, R.drawable.img_soundtrack_right_5, R.drawable.img_soundtrack_right_6};

    /**
     * Sends one short PTZ nudge: direction 1..4 maps to a device command (1→0x04, 2→0x02, 3→0x03,
     * 4→0x01). Any other value leaves cmd at 0 and shows no arrow. Nothing is sent unless the
     * clicked channel is connected.
     */
    public void sendPtzCmdByDirection(int direction) {
        int cmd = 0;

        switch (direction) {
            case 1:
                cmd = 0x04;
                break;
            case 2:
                cmd = 0x02;
                break;
            case 3:
                cmd = 0x03;
                break;
            case 4:
                cmd = 0x01;
                break;
            default:
                break;
        }

        Channel channel = channelList.get(lastClickIndex);
        if (channel != null && channel.isConnected()) {
            final int ptzCmd = cmd;
            // Runs on its own thread because the 400 ms sleep between start and stop would
            // otherwise block the UI thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The arrow index shown is not the direction number: 1→3, 2→4, 3→1, 4→2.
                        // Both switch blocks must keep the same mapping, or the arrow turned on is
                        // not the one turned off.
                        switch (direction) {
                            case 1:
                                showPTZDirection(lastClickIndex, 3, true, -1);
                                break;
                            case 2:
                                showPTZDirection(lastClickIndex, 4, true, -1);
                                break;
                            case 3:
                                showPTZDirection(lastClickIndex, 1, true, -1);
                                break;
                            case 4:
                                showPTZDirection(lastClickIndex, 2, true, -1);
                                break;
                            default:
                                break;
                        }
                        // The long-push start (true) and stop (false) pair makes the head move for
                        // about 400 ms. The channel's own PTZ speed is used for both.
                        PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(), ptzCmd, true, channelList.get(lastClickIndex).getYtSpeed());
                        sleep(400);
                        PlayUtil.sendCtrlCMDLongPush(JVPlay2Activity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(), ptzCmd, false, channelList.get(lastClickIndex).getYtSpeed());

                        switch (direction) {
                            case 1:
                                showPTZDirection(lastClickIndex, 3, false, -1);
                                break;
                            case 2:
                                showPTZDirection(lastClickIndex, 4, false, -1);
                                break;
                            case 3:
                                showPTZDirection(lastClickIndex, 1, false, -1);
                                break;
                            case 4:
                                showPTZDirection(lastClickIndex, 2, false, -1);
                                break;
                            default:
                                break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Leaves push-to-talk: restarts audio monitoring, stops the mic level timer, resets both level
     * images to frame 0, and stops sending recorded audio.
     */
    private void stopLocalRecord() {
        longClicking = false;
        PlayUtil.startAudioMonitor(lastClickIndex);

        singleCallVerTV.setText(R.string.press_to_talk);
        callMoveBtn.setText(R.string.press_to_talk);
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_hor_call), null, null);
        PlayUtil.stopRecordSendAudio(lastClickIndex);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.linkstate_textview) {
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtil.show(this, "小助手获取结果=" + helperEnabled);
        } else if (i == R.id.left_himg) {
            changeOrientation();
        } else if (i == R.id.left_btn) {
            backMethod();
        } else if (i == R.id.full_img) {
            toStatistics("切到横屏");
            changeOrientation();
        } else if (i == R.id.right_himg || i == R.id.right_btn) {
            // Toggles the multi-screen grid on each tap.
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }

        } else if (i == R.id.doublecall_ver_btn) {
            if (!allowFunction()) {
                return;
            }

            // Functions below act on lastClickIndex, so the layout is forced to a single window
            // before they run.
            changeOneScreen();
            doubleCall();

        } else if (i == R.id.sound_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            // Sound is refused while a voice call is active on this channel.
            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                ToastUtil.show(this, R.string.sound_forbidden);
                return;
            }
            // sound() returns the new state. The icon and the adapter flag follow it in both
            // branches.
            if (sound(lastClickIndex)) {
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                playFuncAdapter.setSoundOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                playFuncAdapter.setSoundOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }
        } else if (i == R.id.capture_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            capture(lastClickIndex);
        } else if (i == R.id.record_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            // record() returns whether recording is now on. Icons and the adapter are set from
            // that result.
            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(),
                    true, channelList.get(lastClickIndex).isSupportVIFrame())) {
                recordHImg.setImageResource(R.drawable.ic_recording_land);
                playFuncAdapter.setRecordOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                playFuncAdapter.setRecordOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }

        } else if (i == R.id.call_himg) {
            if (!allowFunction()) {
                return;
            }
            // The talk button is hidden if shown; otherwise only its label is set to match single
            // or two-way talk. callMethod runs in both cases.
            if (callMoveBtn.getVisibility() == View.VISIBLE) {
                callMoveBtn.setVisibility(View.GONE);
            } else {
                if (channelList.get(lastClickIndex).isSingleVoice()) {
                    callMoveBtn.setText(R.string.press_to_talk);
                } else {
                    callMoveBtn.setText(R.string.press_to_open);
                }
            }
            //判断对讲类型
            callMethod();
        } else if (i == R.id.remote_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            remotePlay();

        } else if (i == R.id.ptz_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
        } else if (i == R.id.changestream_himg) {
            if (!allowFunction()) {
                return;
            }
            // Stream switching is offered only for device types 4 and 5. A negative stream index
            // from the channel means the device has not reported one, so the user is asked to
            // update it.
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            if (channelList.get(lastClickIndex).getParent().getDeviceType() == 4
                    || channelList.get(lastClickIndex).getParent().getDeviceType() == 5) {
                if (changeStreamAdapter.getSelectedIndex() >= 0) {
                    popStreamWindow();
                } else {
                    ToastUtil.show(this, getString(R.string.update_device_to_support_this_func));
                }
            } else {
                ToastUtil.show(this, getString(R.string.device_not_support_this_func));
            }

        } else if (i == R.id.notfull_himg) {
            changeOrientation();

        }
    }

    /**
     * A no-op when already showing one window.
     */
    private void changeOneScreen() {
        if (1 != CURRENT_SCREEN_COUNT) {
            changeWindow(1);
        }
    }

    /**
     * The popup is focusable (last constructor argument), so it takes back presses and outside
     * taps. The background drawable is what lets an outside tap dismiss it. The interceptor
     * returns false, so touches reach the list normally.
     */
    protected void initStreamPopuptWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_stream, null);

        streamLV = (ListView) view.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);
        streamLV.setAdapter(streamAdapter);
        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                changeStream(position);
                streamPopupWindow.dismiss();
            }
        });

        // Size comes from screen width only. For example, at 1080 px the popup is 216 × 270.
        streamPopupWindow = new PopupWindow(view, mScreenWidth / 5,
                mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        streamPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_transparent));
    }

    /**
     * Creates the popup on first use, then toggles it on later taps. It is placed mScreenWidth/15
     * left of the icon and mScreenWidth/45 above it. At 1080 px that is 72 px left and 24 px gap
     * above the 270 px popup.
     */
    public void popStreamWindow() {
        if (allowFunction()) {
            if (streamPopupWindow != null) {
                if (streamPopupWindow.isShowing()) {
                    streamPopupWindow.dismiss();
                } else {
                    int[] location = new int[2];
                    changeStreamHImg.getLocationOnScreen(location);
                    streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0]
                            - mScreenWidth / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
                }
            } else {
                initStreamPopuptWindow();
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY, location[0] - mScreenWidth
                        / 15, location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        }
    }

    /**
     * Functions are allowed only once the channel's I-frame is OK. Otherwise the user gets a "wait
     * for connection" toast.
     */
    private boolean allowFunction() {
        boolean allow = false;
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            allow = true;
        } else {
            ToastUtil.show(this, R.string.wait_connect);
        }
        return allow;
    }

    /**
     * Parent type 2 uses single (half-duplex) talk; every other type uses two-way talk. Playback
     * sound is closed first so it does not overlap the call.
     */
    public void callMethod() {
        handler.removeCallbacks(mUpdateMicStatusTimer);//对讲进行前停止监听声音
        if (channelList.get(lastClickIndex).isSupportVoice()) {
            closeSound();//如果正在播放声音，停止播放
            if (2 == channelList.get(lastClickIndex).getParent().getType()) {
                channelList.get(lastClickIndex).setSingleVoice(true);
                singleCall();
            } else {
                channelList.get(lastClickIndex).setSingleVoice(false);
                doubleCall();
            }
        } else {
            ToastUtil.show(this, R.string.device_not_support_this_func);
        }
    }

    /**
     * Toggle. Stopping ends the call before stopping the monitor, and starting starts the call
     * (false = not two-way) before the monitor.
     */
    public void singleCall() {
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();
        } else {
            ToastUtil.show(this, R.string.openning_call);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, false);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.startAudioMonitor(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_singleCall_X");
    }

    /**
     * Toggle. The talk source is cleared before the call stops and set only after the call starts,
     * so it is never left on without a call.
     */
    public void doubleCall() {
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(false);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            createDialog("", false);
            PlayUtil.setTalkSource(lastClickIndex, false);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
            resetDoubleCallShow();
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_4");
        } else {
            ToastUtil.show(this, R.string.openning_call);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, true);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
            PlayUtil.setTalkSource(lastClickIndex, true);
            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_X");
    }

    public void resetSingleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    public void resetDoubleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    /**
     * Selecting the stream already in use returns without reconnecting. Otherwise the UI is
     * rebuilt for the current orientation and this window is disconnected before the manager is
     * destroyed.
     */
    public void changeStream(int changeIndex) {
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        Log.e("11111", "changeIndex== " + changeIndex + "streamIndex==" + streamIndex);
        if (changeIndex == streamIndex) {
            return;
        }
        streamIndex = changeIndex;

        changingStream = true;
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamTextColor(true, changeIndex);

        // 2: landscape orientation
        if (2 == playConfiguration.orientation) {
            initUiHorizontalcreen();
        } else {
            initUi();
        }
        PlayUtil.disConnectWindow(lastClickIndex);
        manager.destroy();
    }

    /**
     * Hides both control bars and shows the "changing" or "changed" message with the stream name
     * coloured. index must be within array_stream_3.
     */
    public void changeStreamTextColor(boolean start, int index) {
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        String streamName = getResources().getStringArray(R.array.array_stream_3)[index];
        String changeStream;
        if (start) {
            changeStream = getResources().getString(R.string.changestream_start1) + streamName
                    + getResources().getString(R.string.changestream_start2);
        } else {
            changeStream = getResources().getString(R.string.changestream_end1) + streamName
                    + getResources().getString(R.string.changestream_end2);
        }
        // indexOf finds the first occurrence. If the surrounding text also contained the stream
        // name, the colour would land there instead.
        int start1 = changeStream.indexOf(streamName);
        int end1 = start1 + streamName.length();

        SpannableStringBuilder style = new SpannableStringBuilder(changeStream);
        // EXCLUSIVE_INCLUSIVE means text appended right after the name would also take the colour.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main1)), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        streamChangingTV.setText(style);
        streamChangingTV.setVisibility(View.VISIBLE);
    }

    /**
     * Only for a connected channel. Recording, sound and talk are stopped before the window is
     * disconnected and remote playback starts.
     */
    public void remotePlay() {
        Channel channel = channelList.get(lastClickIndex);
        if (channel != null && channel.isConnected()) {
            //关闭其他功能（录像，声音，对讲）
            stopAllFunc();
            PlayUtil.disConnectWindow(lastClickIndex);
            Intent intent = new Intent();
            intent.setClass(this, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
            intent.putExtra("indexOfChannel", channel.getIndex());
            intent.putExtra("channelOfChannel", channel.getChannel());
            intent.putExtra("DeviceType", channel.getParent().getDevType());
            intent.putExtra("DeviceId", channel.getParent().getGuid());
            MyLog.e("JVPlayActivity", "ceshi_remotePlay,index=" + channel.getIndex() + ",channel=" + channel.getChannel());
            // Request code 1002 is also used by runDevSet, so onActivityResult handles both
            // returns the same way.
            startActivityForResult(intent, 1002);
        }
    }

    /**
     * Safe on an empty or null channel list. Single talk stops the call and then the monitor;
     * two-way talk clears the talk source before stopping.
     */
    private void closeCall() {
        if (channelList != null && channelList.size() > 0
                && channelList.get(lastClickIndex).isVoiceCalling()) {//正在对讲
            MyLog.e("JVPlayActivity", "changeOrientation-is calling-stopCall");
            if (channelList.get(lastClickIndex).isSingleVoice()) {
                PlayUtil.stopVoiceCall(lastClickIndex);
                PlayUtil.stopAudioMonitor(lastClickIndex);
                resetSingleCallShow();
            } else {
                PlayUtil.setTalkSource(lastClickIndex, false);
                PlayUtil.stopVoiceCall(lastClickIndex);
                resetDoubleCallShow();
            }
        }

    }

    private void closeSound() {
        if (isPlayingAudio) {//是否正在播放声音
            PlayUtil.stopAudioMonitor(lastClickIndex);
            isPlayingAudio = false;
            soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            playFuncAdapter.setSoundOpen(false);
            playFuncAdapter.notifyDataSetChanged();
        }
    }

    /**
     * record() toggles, so it is called only while recording to end it. Icons and the adapter flag
     * are reset even when nothing was recording.
     */
    private void closeRecord() {
        if (recording) {
            record(lastClickIndex, channelList.get(lastClickIndex).getChannel(),
                    true, channelList.get(lastClickIndex).isSupportVIFrame());
        }
        recordHImg.setImageResource(R.drawable.ic_record_hor);
        playFuncAdapter.setRecordOpen(false);
        playFuncAdapter.notifyDataSetChanged();
    }

    /**
     * Order: record, sound, talk, then the function bar is shown again.
     */
    public void stopAllFunc() {
        closeRecord();    //关闭录像
        MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording=" + recording);
        closeSound();    //关闭声音
        closeCall();    //关闭对讲
        showFuncLayout(true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On an OK return the channel is marked fully disconnected, with no I-frame or O-frame,
        // before leaving the screen.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            channelList.get(lastClickIndex).setConnected(false);
            channelList.get(lastClickIndex).setConnecting(false);
            channelList.get(lastClickIndex).setIFRAMEOK(false);
            channelList.get(lastClickIndex).setOFrameOK(false);
            backMethod();
            MyLog.e("JVPlayActivity", "errorCode = " + data.getIntExtra("errorCode", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void runDevSet() {
        startActivityForResult(new Intent(this, DeviceSetActivity.class)
                .putExtra("isEdit", true).putExtra("device", device), 1002);
        stopAllFunc();
    }

    /**
     * A non-negative home IPC flag takes precedence, and only 1 counts as home use. Otherwise a
     * negative mobile channel value gives false, and only 2 gives true.
     */
    private boolean checkHomeUse() {
        int homeIPCFlag = channelList.get(lastClickIndex).getHomeIPCFlag();
        if (homeIPCFlag >= 0) {
            return homeIPCFlag == 1;
        }
        int mobileCH = channelList.get(lastClickIndex).getMobileCH();
        if (mobileCH < 0) {
            return false;
        }
        if (mobileCH == 2) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkMixed() {
        return channelList.get(lastClickIndex).isMobileQuality();
    }

}
