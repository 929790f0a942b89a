/*
 * Drives the live-play screen for a list of channels: button clicks become sound, tagging,
 * capture, recording, stream switching, talk and PTZ actions on the window at lastClickIndex of
 * channelList. The device work goes to PlayUtil and to inherited PlayActivity methods. Most
 * actions first bring the multi-window grid back to one window through MultiScreenTo1 or
 * changeOneScreen, and the landscape buttons also need allowFunction to see a ready frame. Talk
 * starts and stops through callMethod, which picks singleCall or doubleCall by device type; the
 * reset methods put the sound-level images and the talk button back to idle. Stream switching uses
 * a popup built on first use, whose item click calls changeStream to rebuild the UI and tear down
 * the current connection.
 */
package com.dratelor.play3.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.utils.ChannelsUtil;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import java.util.List;

public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener, View.OnTouchListener {
    private ImageView mSoundImg;// 声音
    private ImageView mTagImg;// 标记
    private ImageButton mRecordBtn;// 录像

    private ChangeStreamAdapter changeStreamAdapter;// 码流列表适配器
    private PlayFuncAdapter playFuncAdapter;

    private GridView multiScreenGridView;// 通道多屏显示
    private TextView singleCallVerTV, ptzSpeedStrTV, ptzSpeedTV;
    private SeekBar ptzSeekBar;
    private Button callMoveBtn, doubleCallBtn;

    /**
     * deviceList is indexed by deviceIndex, while channelList and mList are both indexed by
     * lastClickIndex, so the two channel lists must keep the same order and length.
     */
    private ArrayList<Device> deviceList;
    private ArrayList<Channel> channelList;
    private List<OriginTreeBean.Channel> mList;

    private int deviceIndex;
    /**
     * Index of the selected play window; nearly every action reads
     * channelList.get(lastClickIndex), so it must stay within range or get throws.
     */
    private int lastClickIndex;
    private boolean longClicking;

    private ImageView changeStreamHImg, recordHImg, soundHImg, ptzHImg;

    /**
     * Holds the latest result of PlayUtil.hasEnableHelper, refreshed each time the link state text
     * is tapped.
     */
    boolean helperEnabled = false;

    protected StreamAdapter streamAdapter;
    protected ListView streamLV;
    private PopupWindow streamPopupWindow;
    /**
     * changingStream is raised by changeStream, and streamIndex is compared there against the
     * channel's own stream index so a switch to the current stream is skipped.
     */
    private boolean changingStream;
    private int streamIndex;

    /**
     * Seven sound-level images for the left track, 0 to 6, where index 0 is the level shown
     * whenever talk is reset; the right-track array below is parallel and reset to the same index.
     */
    private int[] leftSoundTrackImgArray = {
            R.drawable.img_soundtrack_left_0, R.drawable.img_soundtrack_left_1, R.drawable.img_soundtrack_left_2,
            R.drawable.img_soundtrack_left_3, R.drawable.img_soundtrack_left_4, R.drawable.img_soundtrack_left_5,
            R.drawable.img_soundtrack_left_6
    };
    private int[] rightSoundTrackImgArray = {
            R.drawable.img_soundtrack_right_0, R.drawable.img_soundtrack_right_1, R.drawable.img_soundtrack_right_2,
            R.drawable.img_soundtrack_right_3, R.drawable.img_soundtrack_right_4, R.drawable.img_soundtrack_right_5,
            R.drawable.img_soundtrack_right_6
    };

    private ImageView leftSingleSoundTrack, rightSingleSoundTrack,
            leftDoubleSoundTrack, rightDoubleSoundTrack;
    /**
     * Task posted on handler for the sound-level images; every talk start or stop path removes it
     * first so the levels stop changing.
     */
    protected Runnable mUpdateMicStatusTimer;

    private FrameLayout mHorPtzLayout;
    /**
     * Static, so the window count is shared by every instance of the activity; MultiScreenTo1 and
     * changeOneScreen compare it to 1 to decide whether a switch to one window is needed.
     */
    private static int CURRENT_SCREEN_COUNT = 1;// 窗口个数
    /**
     * Destroyed by changeStream right after the selected window is disconnected.
     */
    private PlayWindowManager manager;

    /**
     * 按键方向
     */
    public void sendPtzCmdByDirection(final int direction) {
        // Directions 1 to 4 become commands 4, 2, 3 and 1 respectively; any other direction leaves
        // cmd at 0, which is still sent, while the indicator switches below show nothing.
        int cmd = 0;
        switch (direction) {
            case 1:
                cmd = 4;
                break;
            case 2:
                cmd = 2;
                break;
            case 3:
                cmd = 3;
                break;
            case 4:
                cmd = 1;
                break;
        }

        final int ptzCmd = cmd;
        // A null or disconnected channel sends nothing; get itself throws if lastClickIndex is
        // outside channelList.
        Channel lastClick = channelList.get(lastClickIndex);
        if (lastClick != null && lastClick.isConnected()) {
            // Runs on a new thread because it sleeps between the press and release commands, which
            // must not hold the UI thread.
            new Thread() {

                @Override
                public void run() {
                    try {
                        // Indicator codes differ from command codes: direction 1 shows indicator
                        // 3, 2 shows 4, 3 shows 1 and 4 shows 2; true shows it here and the
                        // matching false call below hides it.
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

                        // Starts a long press at the channel's own PTZ speed; deviceIndex and
                        // lastClickIndex are read again here and in the stop call, so each uses
                        // the value current when it runs.
                        PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(),
                                ptzCmd, true,
                                channelList.get(lastClickIndex).getYtSpeed());
                        // The press lasts about 400 ms before the same command is sent with false
                        // to end it; an interrupt during the sleep jumps to the catch, so neither
                        // the stop command nor the hide calls run.
                        sleep(400);
                        PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this, deviceList.get(deviceIndex),
                                channelList.get(lastClickIndex).getChannel(),
                                ptzCmd, false,
                                channelList.get(lastClickIndex).getYtSpeed());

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
     * 停止录像
     */
    private void stopLocalRecord() {
        // Ends a press-to-talk session: audio monitoring is restarted, both talk labels reset, the
        // level task removed, both single-track images set to level 0, and sending of recorded
        // audio stopped last.
        longClicking = false;
        PlayUtil.startAudioMonitor(lastClickIndex);
        singleCallVerTV.setText(R.string.press_to_talk);
        callMoveBtn.setText(R.string.press_to_talk);
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);

        // Puts the call icon back on top of the movable talk button at its intrinsic size.
        Drawable call = getResources().getDrawable(R.drawable.ic_hor_call);
        callMoveBtn.setCompoundDrawablesWithIntrinsicBounds(null, call, null, null);

        PlayUtil.stopRecordSendAudio(lastClickIndex);
    }


    /**
     * Returns true only when one window is showing; otherwise it starts the switch, asks the user
     * to wait and returns false, so a portrait button needs a second tap once the layout has
     * changed.
     */
    private boolean MultiScreenTo1() {
        if (1 != CURRENT_SCREEN_COUNT) {
            changeOneScreen();
            ToastUtil.show(this, R.string.wait_change_one_screen);
            return false;
        }
        return true;
    }

    // onClick Event
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each check uses && so MultiScreenTo1 runs only for the matching id; these are separate
        // ifs, so a click still reaches the else-if chain further down.
        if (id == R.id.device_voice && MultiScreenTo1()) {
            // Sound cannot be toggled while a talk session is active on the selected channel.
            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                ToastUtil.show(this, R.string.sound_forbidden);
                return;
            }
            // A true result from sound shows the on icon, false the off icon.
            if (sound(lastClickIndex)) {
                mSoundImg.setImageResource(R.drawable.ic_dev_voice_on_pressed);
                // 开声音
            } else {
                mSoundImg.setImageResource(R.drawable.ic_dev_voice_off_default);
                // 关声音
            }
        }

        if (id == R.id.device_tag && MultiScreenTo1()) {
            // mList shares indexes with channelList, so lastClickIndex picks the tree entry of the
            // same window.
            OriginTreeBean.Channel channel = mList.get(lastClickIndex);
            LocalChannel channel1 = new LocalChannel(channel.getChannel_id(), channel.getChannel_name());
            //判断标记是否已经存在
            boolean classChannel = ChannelsUtil.checkChannelStatus(channel1);
            if (classChannel) {
                mTagImg.setImageResource(R.drawable.ic_dev_tag_default);
                ChannelsUtil.deleteChannel(channel1);
            } else {
                ChannelsUtil.addChannel(channel1);
                mTagImg.setImageResource(R.drawable.ic_dev_tag_pressed);
            }
        }

        if (id == R.id.device_Stream && MultiScreenTo1()) {
            showPopupWindow();
        }

        if (id == R.id.device_live_capture && MultiScreenTo1()) {
            // The String returned by capture is handed straight to the capture popup.
            String path = capture(lastClickIndex);
            showCapturePopupWindow(path);
        }

        if (id == R.id.device_live_record && MultiScreenTo1()) {
            // The record icon follows the boolean from record, called with the channel number and
            // whether the channel supports VI frames.
            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {
                mRecordBtn.setImageResource(R.mipmap.device_live_record_stop);
            } else {
                mRecordBtn.setImageResource(R.mipmap.device_live_record_default);
            }
        }
        // Playback here only forces one window; the returned value is not used.
        if (id == R.id.device_live_playback) {
            MultiScreenTo1();
        }
        if (id == R.id.device_live_ptz && MultiScreenTo1()) {
            //云台
            ptzSpeedStrTV.setVisibility(View.VISIBLE);
            ptzSeekBar.setVisibility(View.VISIBLE);
            ptzSpeedTV.setVisibility(View.VISIBLE);

            // Shows the PTZ speed controls and then calls showFuncLayout(false, 0) from the
            // parent.
            showFuncLayout(false, 0);
        }
        // ptz_himg is matched again in the else-if chain below, so one tap both toggles the
        // landscape PTZ layout here and, when a frame is ready, switches to one window there.
        if (id == R.id.ptz_himg) {
            if (mHorPtzLayout.getVisibility() == View.VISIBLE) {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_default);
                mHorPtzLayout.setVisibility(View.GONE);
            } else {
                ptzHImg.setImageResource(R.mipmap.device_live_hor_ptz_pressed);
                mHorPtzLayout.setVisibility(View.VISIBLE);
            }
        }
        if (id == R.id.device_live_hor_stream) {
            showHorPopupWindow();
        }

        // From here the checks form a single else-if chain, so at most one of these branches runs
        // per click.
        if (id == R.id.linkstate_textview) {
            // Looks up the helper state by the parent device's full number and shows the raw
            // result in a toast.
            helperEnabled = PlayUtil.hasEnableHelper(channelList.get(lastClickIndex).getParent().getFullNo());
            ToastUtil.show(this, "小助手获取结果=" + helperEnabled);
        } else if (id == R.id.left_himg) {
            changeOrientation();
        } else if (id == R.id.left_btn) {
            backMethod();
        } else if (id == R.id.full_img) {
            toStatistics("切到横屏");
            changeOrientation();
        } else if (id == R.id.right_himg || id == R.id.right_btn) {
            if (multiScreenGridView.getVisibility() == View.VISIBLE) {
                multiScreenGridView.setVisibility(View.GONE);
            } else {
                multiScreenGridView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doublecall_ver_btn) {
            // Landscape actions go through allowFunction, which needs the first frame, then
            // through changeOneScreen, which switches without the wait toast that MultiScreenTo1
            // shows.
            if (!allowFunction()) {
                return;
            }

            changeOneScreen();
            doubleCall();
        } else if (id == R.id.sound_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();

            // Same talk guard as the portrait sound button; the landscape icon and the function
            // adapter are both updated from the result.
            if (channelList.get(lastClickIndex).isVoiceCalling()) {
                ToastUtil.show(this, R.string.sound_forbidden);
                return;
            }
            if (sound(lastClickIndex)) {
                soundHImg.setImageResource(R.drawable.ic_sound_on_hor);
                playFuncAdapter.setSoundOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
                playFuncAdapter.setSoundOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.capture_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            capture(lastClickIndex);
        } else if (id == R.id.record_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();

            if (record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true,
                    channelList.get(lastClickIndex).isSupportVIFrame())) {
                recordHImg.setImageResource(R.drawable.ic_recording_land);
                playFuncAdapter.setRecordOpen(true);
                playFuncAdapter.notifyDataSetChanged();
            } else {
                recordHImg.setImageResource(R.drawable.ic_record_hor);
                playFuncAdapter.setRecordOpen(false);
                playFuncAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.call_himg) {
            if (!allowFunction()) {
                return;
            }
            //弹出按住说话的按钮
            if (callMoveBtn.getVisibility() == View.VISIBLE) {
                callMoveBtn.setVisibility(View.GONE);
            } else {
                if (channelList.get(lastClickIndex).isSingleVoice()) {
                    callMoveBtn.setText(R.string.press_to_talk);
                } else {
                    callMoveBtn.setText(R.string.press_to_open);
                }
            }
            callMethod();
        } else if (id == R.id.remote_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
            remotePlay();
        } else if (id == R.id.ptz_himg) {
            if (!allowFunction()) {
                return;
            }
            changeOneScreen();
        } else if (id == R.id.changestream_himg) {
            if (!allowFunction()) {
                return;
            }
            // The adapter's selection is set before the checks, so a negative stream index stays
            // in the adapter and leads to the update prompt.
            changeStreamAdapter.setSelectedIndex(channelList.get(lastClickIndex).getStreamIndex());
            // Only device types 4 and 5 get the stream popup; any other type gets the
            // not-supported toast.
            if (channelList.get(lastClickIndex).getParent().getDeviceType() != 4
                    && channelList.get(lastClickIndex).getParent().getDeviceType() != 5) {
                ToastUtil.show(this, getString(R.string.device_not_support_this_func));
            } else if (changeStreamAdapter.getSelectedIndex() < 0) {
                ToastUtil.show(this, getString(R.string.update_device_to_support_this_func));
            } else {
                popStreamWindow();
            }
        } else if (id == R.id.notfull_himg) {
            changeOrientation();
        }
    }

    /**
     * 如果不是单窗口 就切换为单窗口显示
     */
    private void changeOneScreen() {
        if (1 != CURRENT_SCREEN_COUNT) {
            changeWindow(1);
        }
    }


    /**
     * Built on the first popStreamWindow call; the list shows R.array.array_stream_3 and a row tap
     * calls changeStream with the row position before closing the popup.
     */
    protected void initStreamPopuptWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_stream, null);
        streamLV = (ListView) view.findViewById(R.id.stream_listview);
        streamAdapter = new StreamAdapter(this);
        streamAdapter.setData(getResources().getStringArray(R.array.array_stream_3), null);
        streamLV.setAdapter(streamAdapter);
        streamLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                changeStream(position);
                streamPopupWindow.dismiss();// 隐藏遮罩
            }
        });
        // Sized from the screen width: with mScreenWidth 1920 the popup is 384 wide and 480 tall,
        // and the true flag makes it focusable.
        streamPopupWindow = new PopupWindow(view, mScreenWidth / 5,
                mScreenWidth / 4, true);
        streamPopupWindow.setTouchable(true);
        streamPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's own views and their listeners.
                return false;// 当这里为true的时候，就不会触发别的监听
            }
        });
        streamPopupWindow.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.icon_transparent));// 设置透明背景
    }

    public void popStreamWindow() {
        if (allowFunction()) {
            if (streamPopupWindow != null) {
                if (streamPopupWindow.isShowing()) {
                    streamPopupWindow.dismiss();// 隐藏遮罩
                } else {
                    int[] location = new int[2];
                    changeStreamHImg.getLocationOnScreen(location);
                    // Placed left of the stream button by a fifteenth of the screen width and
                    // above it by its height plus a forty-fifth: at width 1920 with the button at
                    // (1500, 900), it opens at (1372, 900 - 480 - 42 = 378).
                    streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                            location[0] - mScreenWidth / 15,
                            location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
                }
            } else {
                // The first call builds the popup and shows it at once, at the same offsets as the
                // branch above.
                initStreamPopuptWindow();
                int[] location = new int[2];
                changeStreamHImg.getLocationOnScreen(location);
                streamPopupWindow.showAtLocation(changeStreamHImg, Gravity.NO_GRAVITY,
                        location[0] - mScreenWidth / 15,
                        location[1] - streamPopupWindow.getHeight() - mScreenWidth / 45);
            }
        }
    }


    private boolean allowFunction() {
        // isIFRAMEOK gates every landscape action; a channel without it gets a wait-for-connection
        // toast and false.
        if (channelList.get(lastClickIndex).isIFRAMEOK()) {
            return true;
        }
        ToastUtil.show(this, R.string.wait_connect);
        return false;
    }

    /**
     * 对讲切换显示
     */
    public void callMethod() {
        // The level task is removed before the support check, so even a refused request leaves the
        // levels still.
        handler.removeCallbacks(mUpdateMicStatusTimer);

        if (channelList.get(lastClickIndex).isSupportVoice()) {
            // Channel sound is closed before talk starts; parent type 2 goes through singleCall
            // and any other type through doubleCall, with the single-voice flag set to match.
            closeSound();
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
     * Toggles one-way talk by isVoiceCalling: stopping ends the call and audio monitoring and
     * resets the single-track view, starting opens the call with false and starts audio
     * monitoring.
     */
    public void singleCall() {
        MyLog.e("JVPlayActivity", "CallChat_singleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(true);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            // 关闭对讲

            MyLog.e("JVPlayActivity", "CallChat_singleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_2");
            PlayUtil.stopAudioMonitor(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_singleCall_3");
            resetSingleCallShow();
        } else {
            // 打开对讲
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
     * Toggles two-way talk by isVoiceCalling: stopping shows a dialog, clears the talk source,
     * ends the call and resets the double-track view; starting opens the call with true and then
     * sets the talk source.
     */
    public void doubleCall() {
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_E");
        channelList.get(lastClickIndex).setSingleVoice(false);
        if (channelList.get(lastClickIndex).isVoiceCalling()) {
            // 关闭对讲

            this.createDialog("", false);
            PlayUtil.setTalkSource(lastClickIndex, false);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.stopVoiceCall(lastClickIndex);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
            resetDoubleCallShow();

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_4");
        } else {
            // 打开对讲
            ToastUtil.show(this, R.string.openning_call);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_1");
            PlayUtil.startVoiceCall(lastClickIndex, true);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_2");
            PlayUtil.setTalkSource(lastClickIndex, true);

            MyLog.e("JVPlayActivity", "CallChat_doubleCall_3");
        }
        MyLog.e("JVPlayActivity", "CallChat_doubleCall_X");
    }

    /**
     * Returns the single-track view to idle: task removed, both images at level 0, talk button
     * hidden and the function layout shown again.
     */
    public void resetSingleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftSingleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightSingleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    /**
     * Same reset for the double-track view, which also restores the portrait call button's
     * background selector.
     */
    public void resetDoubleCallShow() {
        handler.removeCallbacks(mUpdateMicStatusTimer);
        leftDoubleSoundTrack.setImageResource(leftSoundTrackImgArray[0]);
        rightDoubleSoundTrack.setImageResource(rightSoundTrackImgArray[0]);
        doubleCallBtn.setBackgroundResource(R.drawable.selector_call_ver);
        callMoveBtn.setVisibility(View.GONE);
        showFuncLayout(true, 0);
    }

    /**
     * Called with the tapped row position from the stream popup.
     */
    public void changeStream(int changeIndex) {
        // The current index is read from the channel on each call, so tapping the row already in
        // use returns without disconnecting anything.
        streamIndex = channelList.get(lastClickIndex).getStreamIndex();
        Log.e("11111", "changeIndex== " + changeIndex + "streamIndex==" + streamIndex);
        if (changeIndex == streamIndex) {
            return;
        }

        streamIndex = changeIndex;
        changingStream = true;
        changeStreamAdapter.setSelectedIndex(streamIndex);
        changeStreamTextColor(true, changeIndex);
        // Orientation 2 rebuilds the landscape layout, any other value the portrait one.
        if (2 == playConfiguration.orientation) {
            initUiHorizontalcreen();
        } else {
            initUi();
        }
        // Disconnecting and destroying the manager come after the UI has been rebuilt with the new
        // selection.
        PlayUtil.disConnectWindow(lastClickIndex);
        manager.destroy();
    }
}
