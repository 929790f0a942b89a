/*
 * Drives a video play screen. It tracks the selected window (lastClickIndex) within channelList
 * and sends PTZ, remote playback, record, audio and voice-call controls through PlayUtil. Each PTZ
 * button is mapped to a display code and a control command, with a start sent on press and a stop
 * on release. A pager adapter shows multi-window pages, and background threads connect a page's
 * channel or disconnect every channel before finishing. Before leaving for remote playback or
 * device settings, stopAllFunc closes record, sound and call, and request code 1002 routes the
 * return through onActivityResult.
 */
package com.dratelor.play3.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.mix.bean.AlarmDeviceBean;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.devsettings.DeviceSetActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayUtil;
import com.dratelor.play3.tools.RegularUtil;
import java.util.ArrayList;

/**
 * @name JVPlayActivity
 * @description 播放界面
 */
public class JVPlayActivity extends PlayActivity implements PlayWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * Edit dialog built by setDevUserPwd2. closeAccountDialog closes it through
     * closeAccountModifyDialog.
     */
    protected CustomDialog mAccountModifyDialog;

    /**
     * Static, so its value is shared by every instance of the activity. MyPagerAdapter.destroyItem
     * only drops connections when it equals 1.
     */
    private static int CURRENT_SCREEN_COUNT = 1;

    
    private PlayWindowManager manager;

    private RelativeLayout playHorRL, playVerRL;
    private ImageView recordHImg, soundHImg;

    /**
     * Index of the selected window. It is used both as a position in channelList and as the window
     * index passed to PlayUtil, so the two must stay aligned.
     */
    private int lastClickIndex;
    
    @Override
    protected void saveSettings() {
    }

    private ArrayList<Channel> channelList;
    /**
     * Holds the channels of the current page. ConnectThread indexes this list, not channelList.
     */
    private ArrayList<Channel> currentPageChannelList;
    private ArrayList<Device> deviceList;
    /**
     * Position in deviceList of the device that receives PTZ long-push commands.
     */
    private int deviceIndex;

    /**
     * Equals 0xFF000000, which is opaque black as an ARGB color int. It is restored on the
     * selected window's parent just before finishing.
     */
    private static int COLOR_DEFAULT = -0x1000000;

    
    private TextView streamChangingTV;
    
    /**
     * Hides both play control layouts and shows a start or end message naming the stream.
     * curStream indexes array_stream_3, so a value of 1 picks the second entry.
     */
    public void changeStreamTextColor(boolean isStart, int curStream) {
        playHorRL.setVisibility(View.GONE);
        playVerRL.setVisibility(View.GONE);
        String strStream = getResources().getStringArray(R.array.array_stream_3)[curStream];
        String text;
        if (isStart) {
            text = getResources().getString(R.string.changestream_start1) + strStream
                    + getResources().getString(R.string.changestream_start2);
        } else {
            text = getResources().getString(R.string.changestream_end1) + strStream
                    + getResources().getString(R.string.changestream_end2);
        }
        // Only the first occurrence of the stream name is colored, from its start to start plus
        // its length.
        int indexStart = text.indexOf(strStream);
        int indexEnd = indexStart + strStream.length();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of the span also takes the
        // highlight color.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main1)), indexStart,
                indexEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        streamChangingTV.setText(style);
        streamChangingTV.setVisibility(View.VISIBLE);
    }

    public void remotePlay() {
        Channel channel = channelList.get(lastClickIndex);
        // Nothing happens unless the selected channel is connected. Its record, sound and call are
        // stopped and its window disconnected before the remote playback screen opens.
        if (channel != null && channel.isConnected()) {
            stopAllFunc();
            PlayUtil.disConnectWindow(lastClickIndex);
            Intent intent = new Intent();
            intent.setClass(this, JVRemotePlayActivity.class);
            intent.putExtra("hasTimeStamp", false);
            intent.putExtra("indexOfChannel", channel.getIndex());
            intent.putExtra("channelOfChannel", channel.getChannel());
            intent.putExtra("DeviceType", channel.getParent().getDevType());
            intent.putExtra("DeviceId", channel.getParent().getGuid());
            MyLog.e("JVPlayActivity",
                    "ceshi_remotePlay,index=" + channel.getIndex() + ",channel=" + channel.getChannel());
            // Request code 1002 is shared with runDevSet. A RESULT_OK return resets the selected
            // channel's connection flags in onActivityResult.
            startActivityForResult(intent, 1002);
        }
    }

    
    private PlayFuncAdapter playFuncAdapter;

    /**
     * Turns a press and release on a PTZ image into a highlight shown via showPTZDirection and a
     * long-push start and stop command for the selected channel.
     */
    private class PTZLongClickListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            Channel curChannel = channelList.get(lastClickIndex); // 当前窗口通道

            // All events are ignored while the selected channel is not connected.
            if (curChannel != null && curChannel.isConnected()) {
                int viewId = v.getId();
                int ctrlCommand = 0;
                int ptzId = 0; // 云台提示图片
                // Direction codes as assigned below: left is 1, up is 2, right is 3 and down is 4,
                // each paired with control commands 3, 1, 4 and 2.
                int ptzFunc = 0; // 1-4：方向；8：其他云台功能
                boolean sendLongPush = true;
                // Passed to sendCtrlCMDLongPush, so a press sends true (start) and a release sends
                // false (stop).
                boolean isDownNotUp = action == MotionEvent.ACTION_DOWN;

                if (viewId == R.id.up_img) {
                    ptzFunc = 2;
                    ctrlCommand = 1;
                } else if (viewId == R.id.down_img) {
                    ptzFunc = 4;
                    ctrlCommand = 2;
                } else if (viewId == R.id.left_img) {
                    ptzFunc = 1;
                    ctrlCommand = 3;
                } else if (viewId == R.id.right_img) {
                    ptzFunc = 3;
                    ctrlCommand = 4;
                } else if (viewId == R.id.auto_img) {
                    sendLongPush = false;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_auto;
                    if (isDownNotUp) {
                        // Turning auto off sends command 25. Turning it on sends command 5 twice,
                        // first through sendCtrlCMDAuto and then as a long push. The isAuto flag
                        // flips before either send.
                        if (curChannel.isAuto()) { // 已经处于自动状态,关闭
                            ctrlCommand = 25;
                            curChannel.setAuto(false);
                            PlayUtil.sendCtrlCMDLongPush(lastClickIndex,
                                    25, true, channelList.get(lastClickIndex)
                                            .getYtSpeed());
                        } else {
                            ctrlCommand = 5;
                            curChannel.setAuto(true);
                            PlayUtil.sendCtrlCMDAuto(lastClickIndex, 5,
                                    false, channelList.get(lastClickIndex).getYtSpeed());
                            PlayUtil.sendCtrlCMDLongPush(lastClickIndex,
                                    5, true, channelList.get(lastClickIndex)
                                            .getYtSpeed());
                        }
                    }
                } else if (viewId == R.id.bjx_img) {
                    ctrlCommand = 8;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bjd;
                } else if (viewId == R.id.bjd_img) {
                    ctrlCommand = 9;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bjx;
                } else if (viewId == R.id.bbx_img) {
                    ctrlCommand = 11;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bbx;
                } else if (viewId == R.id.bbd_img) {
                    ctrlCommand = 10;
                    ptzFunc = 8;
                    ptzId = R.drawable.ic_ptz_show_bbd;
                }

                // An unknown view id leaves ptzFunc at 0, so no highlight is shown. A long push
                // with command 0 is still sent.
                try {
                    if (action == MotionEvent.ACTION_DOWN) {
                        switch (ptzFunc) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                showPTZDirection(lastClickIndex, ptzFunc, true, -1);
                                break;
                            case 8:
                                showPTZDirection(lastClickIndex, 8, true, ptzId);
                                break;
                            default:
                                break;
                        }
                        if (sendLongPush) {
                            MyLog.e("PTZ_YT", "cmd1=" + ctrlCommand);
                            PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this,
                                    deviceList.get(deviceIndex), channelList.get(lastClickIndex)
                                            .getChannel(), ctrlCommand, isDownNotUp, channelList
                                            .get(lastClickIndex).getYtSpeed());
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        switch (ptzFunc) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                showPTZDirection(lastClickIndex, ptzFunc, false, -1);
                                break;
                            case 8:
                                showPTZDirection(lastClickIndex, 8, false, ptzId);
                                break;
                            default:
                                break;
                        }
                        if (sendLongPush) {
                            PlayUtil.sendCtrlCMDLongPush(JVPlayActivity.this,
                                    deviceList.get(deviceIndex), channelList.get(lastClickIndex)
                                            .getChannel(), ctrlCommand, isDownNotUp, channelList
                                            .get(lastClickIndex).getYtSpeed());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Returning false leaves the event unconsumed, so the view's own touch handling also
            // runs. The release branch depends on the view still receiving that gesture.
            return false;
        }
    }

    /**
     * @name MyPagerAdapter
     * @description 多窗口分页滑动内容
     */
    private class MyPagerAdapter extends PagerAdapter {

        private ArrayList<View> list;

        /**
         * A null argument is ignored, and the previous list stays in place.
         */
        public void update(ArrayList<View> list) {
            if (null != list) {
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
                // In single-screen mode, a page swiped out of the pager has its channel
                // disconnected, unless that channel is the selected window.
                if (1 == CURRENT_SCREEN_COUNT) {
                    Channel channel = manager.getChannel(position);
                    if (channel.isConnected() && lastClickIndex != channel.getIndex()) {
                        int index = channel.getIndex();
                        PlayUtil.disConnectWindow(index);
                        channel.setHasShownNotJovisonDev(false);
                    }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = null;
            if (null != list && list.size() > position) {
                // For an empty slot, manager.getPageView(position) is called before the slot is
                // read again and added to the container.
                if (null == list.get(position)) {
                    manager.getPageView(position);
                }
                container.addView(list.get(position));
                obj = list.get(position);
            }
            // Returns null for a position outside the list.
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Connects one channel of the current page off the UI thread. index is a position in
     * currentPageChannelList.
     */
    private class ConnectThread extends Thread {
        int index = 0;

        private ConnectThread(int index) {
            super();
            this.index = index;
        }

        @Override
        public void run() {
            MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index="+this.index);
            resumeChannel(currentPageChannelList.get(this.index));
            super.run();
        }
    }

    /**
     * Disconnects every connected or connecting channel, waits for them to drop, then finishes the
     * activity on the UI thread.
     */
    public class DisConnectAllThread extends Thread {

        @Override
        public void run() {
            try {
                MyLog.e("JVPlayActivity", "AboutPlay_DisConnectAllThread-E");
                int index = 0;
                try {
                    int len = channelList.size();
                    for (int i = 0; i < len; i++) {
                        if (channelList.get(i) != null) {
                            if (channelList.get(i).isConnected()
                                    || channelList.get(i).isConnecting()) {
                                MyLog.e("JVPlayActivity",
                                        "AboutPlay-disconnectAll-E,index=" + i + ";isConnected="
                                                + channelList.get(i).isConnected()
                                                + ";isConnecting="
                                                + channelList.get(i).isConnecting());
                                // Pauses 100 ms before each disconnect, so eight active channels
                                // add about 0.8 s before polling starts.
                                Thread.sleep(100);
                                channelList.get(i).setHasShownNotJovisonDev(false);
                                // The loop index i serves as the window index, which relies on
                                // channelList order matching window order.
                                PlayUtil.disConnectWindow(i);
                                MyLog.e("JVPlayActivity", "AboutPlay-disconnectAll-X,index="+i);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 等待全部断开，最多约10秒
                while (true) {
                    if (isAllDisconnected()) {
                        break;
                    }
                    // Each poll that fails increments index and then sleeps 200 ms. The loop
                    // breaks when index reaches 51, after 50 sleeps of about 10 s in total.
                    index++;

                    if (index > 50) {
                        break;

                    }

                    Thread.sleep(200);
                }

                // Runs whether or not every channel disconnected in time. It closes the dialog,
                // restores the selected window's background and finishes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (null != manager.getView(lastClickIndex)) {
                            View v = (View) manager.getView(lastClickIndex).getParent();
                            if (null != v) {
                                v.setBackgroundColor(COLOR_DEFAULT);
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

    /**
     * Maps a channel count to a layout size. Counts of 1 or less give 1, 2 to 4 give 4, and
     * anything above 4 gives 9. For example, 6 gives 9 and 12 also gives 9.
     */
    private int getScreenCountByChannelCount(int channelCount) {
        int screenCount = 1;

        if (channelCount > 1 && channelCount <= 4) {
            screenCount = 4;
        } else if (channelCount > 4 && channelCount <= 9) {
            screenCount = 9;
        } else if (channelCount > 9) {
            screenCount = 9;
        }

        return screenCount;
    }

    private void toStatistics(int itemIndex) {
        switch (itemIndex) {
            case 0:
                break;
            default:
                break;
        }
    }

    private void toStatistics(String key) {
    }

    /**
     * Maps a screen count to a type index. 1 and 4 give 0, 9 gives 1 and 16 gives 2, and any other
     * value falls through to 0.
     */
    public int getIndexByScreen(int screenCount) {
        int type = 0;
        switch (screenCount) {
            case 1:
                type = 0;
                break;
            case 4:
                type = 0;
                break;
            case 9:
                type = 1;
                break;
            case 16:
                type = 2;
                break;
        }

        return type;
    }

    @Override
    public void onLongClick(Channel selectedChannel) {

    }

    /**
     * Acts only when the list is non-empty and the selected channel is in a voice call.
     * Single-voice calls also stop audio monitoring, while two-way calls first turn the talk
     * source off.
     */
    private void closeCall() {
        if (channelList != null && channelList.size() > 0
                && channelList.get(lastClickIndex).isVoiceCalling()) {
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

    /**
     * Updates the horizontal sound icon and the function adapter only when audio was playing, so a
     * second call does nothing.
     */
    private void closeSound() {

        if (isPlayingAudio) {
            PlayUtil.stopAudioMonitor(lastClickIndex);
            isPlayingAudio = false;
            soundHImg.setImageResource(R.drawable.ic_sound_off_hor);
            playFuncAdapter.setSoundOpen(false);
            playFuncAdapter.notifyDataSetChanged();
        }
    }

    private void closeRecord() {

        // record is called for the selected channel only while a recording is active.
        if (recording) {

            record(lastClickIndex, channelList.get(lastClickIndex).getChannel(), true, channelList.get(lastClickIndex).isSupportVIFrame());
        }

        // The record icon and adapter state are reset to off even when no recording was running.
        recordHImg.setImageResource(R.drawable.ic_record_hor);
        playFuncAdapter.setRecordOpen(false);
        playFuncAdapter.notifyDataSetChanged();
    }

    /**
     * Stops record, then sound, then the voice call of the selected window, and finally calls
     * showFuncLayout(true, 0).
     */
    public void stopAllFunc() {
        closeRecord();
        MyLog.e("8888888888", "stopAllFunc--closeRecord-X,recording=" + recording);
        closeSound();

        closeCall();
        showFuncLayout(true, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Both remote playback and device settings use 1002. Either one returning
                // RESULT_OK clears the selected channel's connected, connecting and frame flags
                // before calling backMethod. errorCode is only logged.
                case 1002:
                    channelList.get(lastClickIndex).setConnected(false);
                    channelList.get(lastClickIndex).setConnecting(false);
                    channelList.get(lastClickIndex).setIFRAMEOK(false);
                    channelList.get(lastClickIndex).setOFrameOK(false);
                    backMethod();
                    int errorCode = data.getIntExtra("errorCode", 0);
                    MyLog.e("JVPlayActivity", "errorCode = " + errorCode);
                    break;
            }
        }
        // The parent always sees the result, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private AlarmDeviceBean device;

    /**
     * Opens device settings in edit mode with the device field. Record, sound and call are stopped
     * after the screen is requested.
     */
    private void runDevSet() {
        startActivityForResult(
                new Intent(this, DeviceSetActivity.class).putExtra("isEdit",true).putExtra("device",device),
                1002);
        stopAllFunc();
    }

    private CustomDialog mAccountTipDialog;

    /**
     * Picks which edit dialog follows the wrong-credentials tip: setDevUserPwd2 when true,
     * setDevUserPwd1 otherwise.
     */
    private boolean isLanFunction;

    private boolean checkHomeUse() {
        // A HomeIPCFlag of 0 or more decides on its own, with only 1 meaning true. A negative flag
        // falls back to MobileCH, where only 2 means true. For example, a flag of -1 with MobileCH
        // 2 returns true.
        int homeUse = channelList.get(lastClickIndex).getHomeIPCFlag();
        if (homeUse >= 0) {
            if (homeUse == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            int flag = channelList.get(lastClickIndex).getMobileCH();
            if (flag < 0) {
                return false;
            } else {
                if (flag == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkMixed() {
        return channelList.get(lastClickIndex).isMobileQuality();
    }

    /**
     * The parameter shadows the deviceIndex field. The confirm button pre-fills the edit dialog
     * with that device's stored user name and password.
     */
    private void showAccountTipDialog(final int deviceIndex) {
        mAccountTipDialog = new CustomDialog.Builder(this)
                .setMessage(getString(R.string.user_or_pwd_wrong))
                .setPositiveButton(getString(R.string.sure),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String user = deviceList.get(deviceIndex).getUser();
                                String pwd = deviceList.get(deviceIndex).getPwd();
                                if (!isLanFunction) {
                                    setDevUserPwd1(JVPlayActivity.this,deviceIndex, user, pwd);
                                } else {
                                    setDevUserPwd2(deviceIndex, user, pwd);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        mAccountTipDialog.show();
    }

    /**
     * Dismisses the tip dialog if it is showing and clears its reference, then closes the edit
     * dialog as well.
     */
    private void closeAccountDialog() {
        if (mAccountTipDialog != null) {
            if(mAccountTipDialog.isShowing()){
                mAccountTipDialog.dismiss();
            }
            mAccountTipDialog = null;
        }
        closeAccountModifyDialog();
    }

    public void setDevUserPwd2(final int deviceIndex, String user, String pwd) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_devset_system_resetpwd, null);
        final EditText et_user = (EditText) view.findViewById(R.id.devset_system_resetpwd_user);
        final EditText et_pwd = (EditText) view.findViewById(R.id.devset_system_resetpwd_pwd);
        CheckBox cb = (CheckBox) view.findViewById(R.id.devset_resetpwd_eye);
        et_user.setText(user);
        et_pwd.setText(pwd);

        et_user.setFocusable(true);
        et_user.setClickable(true);
        et_pwd.requestFocus();

        // The eye checkbox toggles between plain and password input. The cursor is moved to the
        // end because changing the input type can reset it.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                et_pwd.setSelection(et_pwd.getText().length());
            }
        });
        mAccountModifyDialog = builder.setTitle(getString(R.string.usercenter_main_resetpwd)).setContentView(view)
                .setMessage(null)
                .setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newUser = et_user.getText().toString();
                        String newPwd = et_pwd.getText().toString();
                        // Invalid user name or password formats show a toast and return before
                        // dismiss, so nothing is stored or sent.
                        if (!RegularUtil.checkDeviceUsername(newUser)) {
                            ToastUtil.show(JVPlayActivity.this, getString(R.string.device_user_format_error));
                            return;
                        }
                        if (!RegularUtil.checkAddDevPwd(newPwd)) {
                            ToastUtil.show(JVPlayActivity.this, getString(R.string.device_pass_format_error));
                            return;
                        }

                        // The in-memory device is updated before
                        // AppBridgeUtil.modifyLanDeviceUserPwd receives the device and the new
                        // values.
                        deviceList.get(deviceIndex).setUser(newUser);
                        deviceList.get(deviceIndex).setPwd(newPwd);
                        AppBridgeUtil.modifyLanDeviceUserPwd(JVPlayActivity.this,deviceList.get(deviceIndex), newUser, newPwd);
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        mAccountModifyDialog.show();

    }
}
