/*
 * Turns playback events from a handler into per-channel state changes and screen updates for a
 * screen of one or several video windows. onHandler switches on the event code in what; arg1
 * usually carries a window index and arg2 a result or sub-code, and obj carries JSON text when the
 * event has a payload. The branches share channelList, currentPageChannelList, lastClickIndex and
 * the changingStream flag. Connections start only after every channel on the current page has a
 * surface: event 32 checks this, re-posts itself every 500 ms until it holds, and then calls
 * resumeChannel directly or through one ConnectThread per window. A disconnect either finishes a
 * pending stream switch or rebuilds the page's channel list and restarts that connect cycle.
 */
package com.dratelor.play3.ui;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
import com.dratelor.mix.bean.OriginTreeBean;
import com.dratelor.play.ui.MyViewPager;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayConsts;
import com.dratelor.play3.tools.PlayUtil;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives all playback events through onHandler; most branches look up channelList with arg1 or
 * lastClickIndex, so those indices must always be inside the list or the branch throws.
 */
public class JVPlayActivity extends PlayActivity implements
        PlayWindowManager.OnUiListener, View.OnTouchListener {

    /**
     * Every channel, addressed by the window index that events carry in arg1 and by
     * lastClickIndex; the stream-data branch writes parsed device flags back into these entries.
     */
    private ArrayList<Channel> channelList;
    /**
     * Channels of the page now shown, replaced from manager.getValidChannelList after a
     * disconnect; event 32 waits until every entry has a surface, and ConnectThread reads it by
     * position.
     */
    private ArrayList<Channel> currentPageChannelList;

    /**
     * Created lazily by event 4629 (later 4629 events call resumeAll instead); event 1 and the
     * disconnect branch read it without a null check, so they need it set first.
     */
    private PlayWindowManager manager;

    /**
     * Only printed in the statistics text of event 170.
     */
    boolean helperEnabled = false;

    /**
     * Its selected index is kept zero-based, one less than the device's MobileQuality value.
     */
    protected StreamAdapter streamAdapter;


    //保存视图当前屏幕数
    private static int CURRENT_SCREEN_COUNT = 1;
    /**
     * Passed to showAccountTipDialog in place of the looked-up index when isLanFunction is set.
     */
    private int deviceIndex;

    /**
     * When false, a disconnect first calls PlayUtil.disConnectWindow on currentPageIndex before
     * reconnecting the page.
     */
    private boolean isHuaPing;
    /**
     * Decides where the account tip dialog gets its device index after failure code
     * connect_failed_error20.
     */
    private boolean isLanFunction;

    //上次点击的通道号
    private int lastClickIndex;
    /**
     * Page whose channels are reconnected after a disconnect; sent as both arg1 and arg2 of event
     * 32.
     */
    private int currentPageIndex;


    /**
     * Passed with streamIndex to getMixPlayUrl when a disconnect arrives while a stream change is
     * pending.
     */
    private OriginTreeBean.Channel mChannel;

    /**
     * Read when a one-way call is accepted: if true a toast is shown, otherwise the button texts
     * are changed.
     */
    private boolean longClicking;
    // 切换码流中
    private boolean changingStream;
    /**
     * Hidden when a connection succeeds, and by event 4364, which is posted 2000 ms after a
     * pending stream change is confirmed.
     */
    private TextView streamChangingTV;

    /**
     * Stream number requested together with mChannel when a stream switch reconnects.
     */
    private int streamIndex;

    /**
     * Static, so shared by every instance; -1 means no size recorded, and event 1 skips
     * setFixedSize until both WIDTH and HEIGHT are above zero.
     */
    private static int WIDTH = -1;
    /**
     * Paired with WIDTH; both must be positive before any surface is resized.
     */
    private static int HEIGHT = -1;


    /**
     * Its background switches to the selected drawable once a two-way call is accepted.
     */
    private Button doubleCallBtn;
    /**
     * Text changes to lose_to_close on two-way accept and back to press_to_open when the call
     * stops.
     */
    private TextView doubleCallVerTV;
    /**
     * Set to press_to_talk when a one-way call is accepted and the user is not holding the button.
     */
    private TextView singleCallVerTV;
    /**
     * Made visible on every accepted call and hidden when a one-way stop reply arrives with no
     * call active.
     */
    private Button callMoveBtn;

    /**
     * Statistics text is written into it only while it is visible.
     */
    private TextView linkStateTV;

    /**
     * Sliding is turned back on by every connection-state event (161), whatever its result.
     */
    private MyViewPager playViewPager;
    //底部切换流
    private ChangeStreamAdapter changeStreamAdapter;

    /**
     * When true, a disconnect only shows error2 and skips reconnecting the page.
     */
    boolean finishing;


    /**
     * Dispatches on what; the inner switches read arg2 as a result or sub-code, and several
     * branches parse obj.toString() as JSON, so obj must be non-null where they do. Unknown codes
     * fall through to the default and are ignored.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

        Log.e("playresult====", "what=" + what + "|||arg1=" + arg1
                + "|||arg2=" + arg2);

        switch (what) {
            // Resizes the surfaces of the first CURRENT_SCREEN_COUNT windows; for example with 4
            // screens and 1280x720 recorded, windows 0 to 3 all get setFixedSize(1280, 720), while
            // with WIDTH still -1 nothing changes. manager.getChannel(i) must exist for each i.
            case 1: {
                // 按记录的宽高设置各窗口Surface的尺寸
                for (int i = 0; i < CURRENT_SCREEN_COUNT; i++) {
                    SurfaceView surfaceView = manager.getChannel(i).getSurfaceView();
                    if (surfaceView != null && WIDTH > 0 && HEIGHT > 0) {
                        MyLog.d("JVPlayActivity", "setFixedSize-" + i + ": " + WIDTH + "x" + HEIGHT);
                        surfaceView.getHolder().setFixedSize(WIDTH, HEIGHT);
                    }
                }
            }
            break;
            // arg1 is handed to updateRecordCount as the new count.
            case 2: {
                updateRecordCount(arg1);
            }
            break;
            // Connection gate for the current page: connecting before every surface exists would
            // start playback with no place to draw.
            case 32: {
                // 当前页所有通道的Surface都已创建后才开始连接，否则稍后重试
                boolean validChanelShareInited = true;
                // An empty page list leaves the flag true, so the multi-screen path starts no
                // threads and the single-screen path still uses arg2.
                for (Channel bChanel : currentPageChannelList) {
                    if (bChanel.getSurface() == null) {
                        validChanelShareInited = false;
                        break;
                    }
                }
                if (validChanelShareInited) {

                    // With one screen only channelList.get(arg2) is resumed, on the handler's
                    // thread; with several, each page position gets its own ConnectThread so the
                    // windows connect in parallel.
                    if (1 == CURRENT_SCREEN_COUNT) {
                        Channel channel = channelList.get(arg2);
                        resumeChannel(channel);
                    } else {
                        for (int i = 0; i < currentPageChannelList.size(); i++) {
                            ConnectThread thread = new ConnectThread(i);
                            thread.start();
                        }
                    }
                } else {

                    // Re-posts the same arg1 and arg2 after 500 ms, repeating until all surfaces
                    // exist; the disconnect branch removes pending 32 messages before posting a
                    // fresh one so that only one retry chain runs.
                    handler.sendMessageDelayed(
                            handler.obtainMessage(32, arg1,
                                    arg2), 500);
                }
            }
            break;
            // The reply is applied to the channel at lastClickIndex, not to arg1, so it always
            // updates the window the user last chose.
            case 164: {
                // 主控对讲回复
                MyLog.e("JVPlayActivity", "CallChat_callback");
                Channel channel = channelList
                        .get(lastClickIndex);

                // arg2 is the call sub-code; 65 is only logged.
                switch (arg2) {
                    case 65: {
                        MyLog.e("JVPlayActivity", "CallChat_callback_.........................");
                    }
                    break;
                    //对讲开始
                    case 66: {
                        MyLog.e("JVPlayActivity", "CallChat_accept");
                        if (channelList.get(lastClickIndex).isSingleVoice()) {
                            showFuncLayout(false, 1);
                        } else {
                            showFuncLayout(false, 2);
                        }
                        callMoveBtn.setVisibility(View.VISIBLE);
                        // Changes only the view; no audio is sent from this branch for a one-way
                        // call.
                        if (channel.isSingleVoice()) {
                            //单向对讲
                            MyLog.e("JVPlayActivity", "JVN_RSP_CHATACCEPT-主控同意对讲了！longClicking=" + longClicking);
                            if (longClicking) {
                                ToastUtil.show(JVPlayActivity.this,
                                        R.string.speak_now);
                            } else {
                                singleCallVerTV
                                        .setText(R.string.press_to_talk);
                                callMoveBtn.setText(R.string.press_to_talk);
                            }
                        } else {
                            //双向对讲
                            ToastUtil.show(JVPlayActivity.this,
                                    R.string.call_open);
                            // For a two-way call, audio recording and sending plus audio playback
                            // start on lastClickIndex; the matching stop is not done in the stop
                            // reply below.
                            updateMicStatus();
                            doubleCallBtn
                                    .setBackgroundResource(R.drawable.ic_call_ver_selected);
                            doubleCallVerTV
                                    .setText(R.string.lose_to_close);
                            callMoveBtn
                                    .setText(R.string.lose_to_close);
                            PlayUtil.startRecordSendAudio(lastClickIndex);
                            PlayUtil.resumeAudio(lastClickIndex);

                        }
                        dismissDialog();
                        // Marks the call active; the stop reply uses this flag to tell a normal
                        // hang-up from a stop with no active call.
                        channel.setVoiceCalling(true);
                    }
                    break;
                    //对讲停止回复
                    case 67: {
                        MyLog.e("JVPlayActivity", "CallChat_stop");
                        if (channel.isVoiceCalling()) {
                            doubleCallVerTV
                                    .setText(R.string.press_to_open);
                            //用于判断时对讲还是单向监听
                            if (channel.isSingleVoice()) {
                                callMoveBtn.setText(R.string.press_to_talk);
                            } else {
                                ToastUtil.show(JVPlayActivity.this,
                                        R.string.call_close);
                                callMoveBtn.setText(R.string.press_to_open);
                            }
                        } else {
                            ToastUtil.show(JVPlayActivity.this,
                                    R.string.already_speak_state);
                            if (channel.isSingleVoice()) {
                                //单向监听界面处理
                                callMoveBtn.setVisibility(View.GONE);
                                //关闭监听
                                MyLog.e("JVPlayActivity", "CallChat_stop_sinleCall_stopAudioMonitor1");
                                PlayUtil.stopAudioMonitor(lastClickIndex);
                                MyLog.e("JVPlayActivity", "CallChat_stop_sinleCall_stopAudioMonitor2");
                            }
                            //重置控制界面
                            showFuncLayout(true, 0);
                        }
                        dismissDialog();
                        // Cleared in both paths so the next stop reply starts from no active call.
                        channel.setVoiceCalling(false);
                    }
                    break;
                    default:
                        break;
                }
            }

            break;
            // Text-chat replies; arg1 is the window index and arg2 the sub-code.
            case 165: {
                switch (arg2) {
                    // On agreement, stream data is requested for window arg1; the stream data
                    // itself is parsed under sub-code 81, flag 3.
                    case 82: {
                        MyLog.e("JVPlayActivity", "AboutTextChat_agree Text Chat,index=" + arg1);
                        PlayUtil.requesStreamData(arg1);
                        MyLog.e("JVPlayActivity", "AboutTextChat_request Stream Data,index=" + arg1);
                    }
                    break;
                    // A refusal is only logged; no state or view changes.
                    case 83: {
                        MyLog.e("JVPlayActivity", "AboutTextChat_not agree Text Chat,index=" + arg1);

                    }
                    break;
                    // 得到文本聊天数据
                    case 81: {
                        try {
                            MyLog.e("JVPlayActivity", "AboutTextChat_get Text Data,index="
                                    + arg1);
                            MyLog.e("JVPlayActivity", "AboutTextData=" + obj.toString());
                            JSONObject textObj = new JSONObject(obj.toString());
                            int jvnCallBack = textObj.getInt("flag");
                            switch (jvnCallBack) {
                                // The motorspeed entry from the map built out of msg sets the PTZ
                                // speed, e.g. 80 gives setPTZSpeed(80); without that entry the
                                // speed is set to 120.
                                case 0: {
                                    // 转动速度
                                    HashMap<String, String> speedFlags = PlayUtil
                                            .genMsgMap(textObj.getString("msg"));
                                    if (speedFlags.containsKey("motorspeed")) {
                                        int motorSpeed = Integer.parseInt(speedFlags
                                                .get("motorspeed"));
                                        MyLog.e("JVPlayActivity", "streamFlags_motorspeed="
                                                + motorSpeed);
                                        setPTZSpeed(motorSpeed);
                                    } else {
                                        setPTZSpeed(120);
                                        MyLog.e("JVPlayActivity",
                                                "streamFlags_motorspeed not contain; to get local.");
                                    }
                                }
                                break;
                                case 20: {
                                    if (null == textObj) {
                                        ToastUtil.show(
                                                JVPlayActivity.this,
                                                JVPlayActivity.this
                                                        .getString(R.string.devset_dev_return_error));

                                        dismissDialog();
                                        break;
                                    }

                                    // Checks the reply against the window at lastClickIndex, not
                                    // arg1.
                                    checkPower(textObj, lastClickIndex);
                                }
                                break;
                                // Parses stream flags from msg and also builds a short summary;
                                // e.g. MobileQuality 2, MobileCH 3, no HomeIPCFlag and moveSpeed 5
                                // give "mobileQuality=2;mobileCH=3;homeIPCFlag=-1;movespeed=5;",
                                // and because homeIPCFlag is not 1 the speed is not applied.
                                case 3: {
                                    StringBuffer textChatKeyValueBuffer = new StringBuffer();
                                    String caller = textObj.getString("msg");
                                    HashMap<String, String> streamFlags = PlayUtil
                                            .genMsgMap(caller);
                                    // Stays -1 when MobileQuality is absent, which is what gets
                                    // stored as the stream index and gives -2 to the adapters
                                    // below.
                                    int mobileQuality = -1;
                                    if (streamFlags
                                            .containsKey("MobileQuality")) {
                                        // 码流
                                        String mobileQualityStr = streamFlags
                                                .get("MobileQuality");
                                        mobileQuality = Integer
                                                .parseInt(mobileQualityStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileQuality="
                                                + mobileQuality);
                                    } else {
                                        if (streamFlags
                                                .containsKey("MainStreamQos")) {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_mobileQuality not contain ,has MainStreamQos="
                                                            + mobileQuality);
                                        } else {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_mobileQuality not contain , MainStreamQos not contain");
                                        }
                                    }
                                    textChatKeyValueBuffer.append("mobileQuality="
                                            + mobileQuality + ";");

                                    // The channel's MobileCH is reset to -1 when absent so an
                                    // earlier value does not stay.
                                    int mobileCH = -1;
                                    if (streamFlags.containsKey("MobileCH")) {
                                        String mobileChStr = streamFlags
                                                .get("MobileCH");
                                        mobileCH = Integer.parseInt(mobileChStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileCH=" + mobileCH);
                                        channelList.get(arg1)
                                                .setMobileCH(mobileCH);
                                    } else {
                                        channelList.get(arg1).setMobileCH(-1);
                                        MyLog.e("JVPlayActivity", "streamFlags_mobileCH not contain");
                                    }
                                    textChatKeyValueBuffer.append("mobileCH="
                                            + mobileCH + ";");

                                    // Written to the channel only when present; if absent the
                                    // channel keeps its earlier value while the summary records
                                    // -1.
                                    int homeIPCFlag = -1;
                                    if (streamFlags.containsKey("HomeIPCFlag")) {
                                        // 家用网络摄像机标记
                                        String homeIPCFlagStr = streamFlags
                                                .get("HomeIPCFlag");
                                        homeIPCFlag = Integer
                                                .parseInt(homeIPCFlagStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_homeIPCFlag="
                                                + homeIPCFlag);
                                        channelList.get(arg1).setHomeIPCFlag(
                                                homeIPCFlag);
                                    } else {
                                        MyLog.e("JVPlayActivity", "streamFlags_homeIPCFlag not contain");
                                    }

                                    textChatKeyValueBuffer.append("homeIPCFlag="
                                            + homeIPCFlag + ";");

                                    // moveSpeed is applied only when HomeIPCFlag in this same
                                    // message is 1; when moveSpeed is absent the device is asked
                                    // for its motor speed through PlayUtil.getMotorSpeed instead.
                                    int movespeed = -1;
                                    if (streamFlags.containsKey("moveSpeed")) {
                                        // 转动速度
                                        String moveSpeedStr = streamFlags
                                                .get("moveSpeed");
                                        movespeed = Integer.parseInt(moveSpeedStr);
                                        MyLog.e("JVPlayActivity", "streamFlags_movespeed="
                                                + movespeed);
                                        if (1 == homeIPCFlag) {
                                            setPTZSpeed(movespeed);
                                        } else {
                                            MyLog.e("JVPlayActivity",
                                                    "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
                                        }
                                    } else {
                                        MyLog.e("JVPlayActivity",
                                                "streamFlags_movespeed not contain; to get motorspeed.");
                                        PlayUtil.getMotorSpeed(arg1);
                                    }
                                    textChatKeyValueBuffer.append("movespeed="
                                            + movespeed + ";");

                                    // Tested on the raw msg text rather than on the map, so it is
                                    // true whenever that name appears anywhere in the text.
                                    if (caller.contains("MobileQuality")) {
                                        channelList.get(arg1).setMobileQuality(
                                                true);
                                    } else {
                                        channelList.get(arg1).setMobileQuality(
                                                false);
                                    }

                                    MyLog.e("JVPlayActivity", "AboutTextChat_get Stream Data,index="
                                            + arg1
                                            + ";streamData:"
                                            + textChatKeyValueBuffer.toString());
                                    // Stores the summary, the raw text and the quality, so later
                                    // reads such as the statistics text see this message's values.
                                    channelList.get(arg1).setShortStreamData(
                                            textChatKeyValueBuffer.toString());
                                    channelList.get(arg1).setStreamData(caller);
                                    channelList.get(arg1).setStreamIndex(
                                            mobileQuality);
                                    // The bottom stream icons follow only the last clicked window;
                                    // the adapters count from 0, so MobileQuality 1 selects item
                                    // 0.
                                    if (arg1 == lastClickIndex) {
                                        //更新底部码流图标
                                        changeStreamAdapter.setSelectedIndex(mobileQuality - 1);
                                        streamAdapter.setSelectedIndex(mobileQuality - 1);
                                        changeStreamAdapter
                                                .notifyDataSetChanged();
                                    }

                                    // Finishes a pending stream change: clears the flag, restores
                                    // the text color for the new quality and hides
                                    // streamChangingTV 2000 ms later through event 4364.
                                    if (changingStream) {
                                        changingStream = false;
                                        changeStreamTextColor(false, mobileQuality);
                                        handler.sendMessageDelayed(handler
                                                .obtainMessage(4364), 2000);
                                    }

                                }
                                break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
            break;
            // Shows connecting on window arg1 but resumes the channel at lastClickIndex, so the
            // two must match for the label and the connection to be on the same window.
            case 4363: {
                changeLinkState(arg1, R.string.connecting1,
                        1);


                Channel currentChannel = channelList
                        .get(lastClickIndex);

                resumeChannel(currentChannel);
            }
            break;
            // Posted with a delay after a stream change completes.
            case 4364: {
                streamChangingTV.setVisibility(View.GONE);
            }
            break;
            case 161: {
                // 连接状态改变事件
                Channel currentChannel = channelList.get(arg1);
                // Any connection-state change ends a voice call on that channel.
                currentChannel.setVoiceCalling(false);
                MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-index=" + arg1 + ";connectRes=" + arg2);
                playViewPager.setDisableSliding(false);
                switch (arg2) {
                    // 连接成功
                    case 1: {
                        // A successful connection clears the error text and the saved port offsets
                        // and flags the state change.
                        currentChannel.setErrorMsg("");
                        currentChannel.setConnectChange(true);
                        currentChannel.setLastPortLeft(0);
                        currentChannel.setLastPortBottom(0);
                        changeLinkState(arg1, R.string.connect_ok,
                                1);

                        // Leftover stream-change text is cleared once a connection succeeds.
                        if (streamChangingTV.getVisibility() == View.VISIBLE) {
                            streamChangingTV.setText("");
                            streamChangingTV.setVisibility(View.GONE);
                        }

                        try {
                            // The payload is optional; when present, userDataLen above 0 marks VI
                            // frame support, e.g. 0 marks it unsupported.
                            if (null != obj
                                    && !"".equalsIgnoreCase(obj.toString())) {
                                JSONObject jsonObject = new JSONObject(obj.toString());
                                if (jsonObject.getInt("userDataLen") > 0) {
                                    currentChannel.setSupportVIFrame(true);
                                } else {
                                    currentChannel.setSupportVIFrame(false);
                                }

                                MyLog.e("SupportVIFrame", "JVPlayActivity，connectChange：" + "isSupportVIFrame=" + currentChannel.isSupportVIFrame());
                                MyLog.e("JVN_DATA_VI", "JVN_DATA_VI:" + "what=" + what + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj=" + obj.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    break;
                    // 连接失败
                    case 2: {
                        // The error text in msg is mapped through PlayConsts.linkFailedMap to a
                        // string resource; a text not in the map becomes connfailed_timeout.
                        PlayUtil.disConnectWindow(arg1);

                        try {
                            String errorMsg = new JSONObject(obj.toString())
                                    .getString("msg");
                            MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-index=" + arg1
                                    + ";connectRes=" + arg2 + ";errorMsg="
                                    + errorMsg);
                            currentChannel.setErrorMsg(errorMsg);
                            int errorStr = -1;
                            if (PlayConsts.linkFailedMap.containsKey(errorMsg)) {
                                errorStr = PlayConsts.linkFailedMap.get(errorMsg).intValue();
                            }
                            // For connect_failed_error20, the account tip dialog shows only with
                            // one screen and only for the failed window being the last clicked
                            // one; the device index comes from AppBridgeUtil by the parent's full
                            // number, or from deviceIndex in LAN mode.
                            if (errorStr < 0) {
                                errorStr = R.string.connfailed_timeout;
                            } else if (errorStr == R.string.connect_failed_error20) {
                                if (!isLanFunction) {

                                    if (1 == CURRENT_SCREEN_COUNT) {
                                        if (lastClickIndex == arg1) {
                                            showAccountTipDialog(AppBridgeUtil
                                                    .getIndexByGuid(currentChannel
                                                            .getParent().getFullNo()));
                                        }
                                    }

                                } else {
                                    if (1 == CURRENT_SCREEN_COUNT) {
                                        if (lastClickIndex == arg1) {
                                            showAccountTipDialog(deviceIndex);
                                        }
                                    }
                                }
                            }
                            changeLinkState(arg1, errorStr, 3);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            changeLinkState(arg1, R.string.error4,
                                    3);
                        }

                        // Reset after either path so the window is no longer counted as connected
                        // or waiting for frames.
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    // 连接断开
                    case 3: {
                        // Disconnect: all running functions stop before the channel's flags are
                        // cleared.
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-1-index=" + arg1 + ";connectRes=" + arg2);
                        stopAllFunc();
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-2-index=" + arg1 + ";connectRes=" + arg2);
                        currentChannel.setPaused(false);
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);

                        // 切换码流状态下
                        if (changingStream) {
                            // A value of -1 is moved to 0 before the stream switch continues.
                            if (lastClickIndex == -1) {
                                lastClickIndex = 0;
                            }

                            // During a stream switch, a new play URL is fetched for mChannel at
                            // streamIndex in place of reconnecting the page, and the flag is
                            // cleared.
                            getMixPlayUrl(mChannel, streamIndex);
                            toStatistics("播放功能_码流切换");
                            changingStream = false;
                        } else {

                            // While finishing, only the message is shown; the break leaves the
                            // inner switch, so no reconnect happens.
                            if (finishing) {
                                changeLinkState(arg1, R.string.error2,
                                        3);
                                break;
                            }


                            if (!isHuaPing) {
                                // 已经连接成功，网络异常断开的处理
                                PlayUtil.disConnectWindow(currentPageIndex);
                            }

                            MyLog.e("JVPlayActivity", "MyViewPager1_disable=true");

                            // Pending gate messages are dropped so a single new gate starts, with
                            // the page list rebuilt before it is posted immediately.
                            handler.removeMessages(32);

                            currentPageChannelList = manager
                                    .getValidChannelList(currentPageIndex);

                            handler.sendMessage(handler.obtainMessage(
                                    32, currentPageIndex,
                                    currentPageIndex));

                            // The border goes to lastClickIndex if it is on this page, otherwise
                            // to the page's first channel; e.g. page indices 4 to 7 with
                            // lastClickIndex 6 give 6, and lastClickIndex 2 gives 4. The page must
                            // not be empty here.
                            int size = currentPageChannelList.size();

                            int targetIndex = currentPageChannelList.get(
                                    0).getIndex();

                            for (int i = 0; i < size; i++) {
                                int index = currentPageChannelList.get(i)
                                        .getIndex();
                                if (lastClickIndex == index) {
                                    targetIndex = lastClickIndex;
                                    break;
                                }
                            }

                            changeBorder(targetIndex);


                            // The device number text is updated only in single-screen view.
                            if (1 == CURRENT_SCREEN_COUNT) {
                                setDevNumTVInfo(currentPageIndex);
                            }

                        }

                    }
                    break;
                    // 连接超时
                    case 5: {
                        // Timeout: the window is disconnected and shows error5, and all connection
                        // flags are cleared.
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error5,
                                3);
                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    // Besides disconnecting and clearing flags, this result also stops all running
                    // functions before showing error6.
                    case 6: {
                        PlayUtil.disConnectWindow(arg1);
                        stopAllFunc();
                        changeLinkState(arg1, R.string.error6,
                                3);

                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                    }
                    break;
                    case 7:
                        // Same handling as result 6 but with error7.
                        PlayUtil.disConnectWindow(arg1);
                        stopAllFunc();
                        changeLinkState(arg1, R.string.error7,
                                3);

                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                        break;
                    case 8:
                        //视迅中心连接失败
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error8,
                                3);


                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(true);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);

                        break;
                    case 9:
                        // 视讯中心连接超时
                        PlayUtil.disConnectWindow(arg1);

                        changeLinkState(arg1, R.string.error9, 3);
                        currentChannel.setErrorMsg("");

                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);


                        break;
                    // Only the channel's flags are reset; no window is disconnected and no message
                    // is shown.
                    case -3:
                        MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange_RealDisconnected,index="
                                + arg1);

                        currentChannel.setPaused(false);
                        currentChannel.setIFRAMEOK(false);
                        currentChannel.setOFrameOK(false);
                        currentChannel.setConnected(false);
                        currentChannel.setConnecting(false);
                        break;
                    default:
                        break;
                }
            }
            break;
            // The first I-frame for a channel, unless a stream change is pending, shows i_ok once
            // in mode 4644, guarded by hasShownNotJovisonDev; every I-frame then marks the channel
            // playing and shows mode 2.
            case 169: {
                // 收到Iframe
                Channel channel = channelList.get(arg1);
                if (!changingStream) {
                    if (!channel.isHasShownNotJovisonDev()) {
                        changeLinkState(arg1, R.string.i_ok,
                                4644);
                        channel.setHasShownNotJovisonDev(true);
                    }
                }
                channel.setIFRAMEOK(true);
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setPaused(false);
                MyLog.e("JVPlayActivity", "AboutPlay_55-connectChange-iOK-index=" + arg1);

                changeLinkState(arg1, R.string.i_ok,
                        2);
            }
            break;
            // Statistics are shown only with one screen; obj is a JSON array and each entry
            // overwrites the text, so the last entry is the one left on screen.
            case 170: {
                MyLog.e("JVPlayActivity", "Play-CALL_STAT_REPORT: " + what + ", " + arg1
                        + ", " + arg2 + ", " + obj);
                if (CURRENT_SCREEN_COUNT != 1) {
                    break;
                }
                try {
                    JSONArray arrStat = new JSONArray(obj.toString());
                    for (int i = 0, amount = arrStat.length(); i < amount; i++) {
                        JSONObject objStat = arrStat.getJSONObject(i);

                        // 1.仅隐藏时才不输出
                        if (linkStateTV.getVisibility() == View.VISIBLE) {
                            // Each rate is printed with one decimal, e.g. kbps 512.34 shows as
                            // 512.3k, while audio_left and video_left are whole numbers; the
                            // device details always come from the channel at lastClickIndex.
                            StringBuilder sb = new StringBuilder();
                            sb.append(String
                                    .format("%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/\nAL:%dk/VL:%dk",
                                            objStat.getDouble("kbps"),
                                            objStat.getDouble("audio_kbps"),
                                            objStat.getDouble("decoder_fps"),
                                            objStat.getDouble("audio_jump_fps"),
                                            objStat.getDouble("video_jump_fps"),
                                            objStat.getDouble("network_fps"),
                                            objStat.getInt("audio_left"),
                                            objStat.getInt("video_left")));
                            sb.append("\nCWay:").append(
                                    objStat.getBoolean("is_turn") ? "TURN"
                                            : "P2P");
                            sb.append("\ntype=").append(channelList.get(lastClickIndex).getParent().getType());
                            sb.append("\nhelper=").append(helperEnabled);
                            sb.append("\nuser=").append(channelList.get(lastClickIndex).getParent().getUser());
                            sb.append("\npwd=").append(channelList.get(lastClickIndex).getParent().getPwd());
                            sb.append("\nIP=").append(channelList.get(lastClickIndex).getParent().getIp());
                            sb.append("\nshortStreamData=").append(channelList.get(lastClickIndex).getShortStreamData());
                            sb.append("\nPort=").append(channelList.get(lastClickIndex).getParent().getPort());
                            linkStateTV.setText(sb.toString());
                        }

                        // 2.码流
                        String strBandwidth = String.format(
                                "(%.1fk/%.1fk)",
                                objStat.getDouble("kbps"),
                                objStat.getDouble("audio_kbps"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Makes sure a manager exists, or resumes every window of the existing one.
            case 4629: {
                if (null == manager) {
                    manager = PlayWindowManager.getIntance(this);
                } else {
                    manager.resumeAll();
                }
            }
            break;
            // Switches to the window given in arg1.
            case 4640: {
                changeWindow(arg1);
            }
            break;
            // arg2 is passed as the message resource, with mode 1.
            case 4641: {
                changeLinkState(arg1, arg2, 1);
            }
            break;
            // Same as 4641 but with mode 3.
            case 4642: {
                changeLinkState(arg1, arg2, 3);
            }
            break;
            // Passes 0 as the message together with mode 4643.
            case 4643: {
                changeLinkState(arg1, 0, 4643);
            }
            break;
            default:
                break;

        }
    }

    /**
     * Connects one page position on its own thread, so the windows of a multi-screen page connect
     * in parallel.
     */
    private class ConnectThread extends Thread {

        /**
         * Position in currentPageChannelList, not a channel index.
         */
        int index = 0;

        private ConnectThread(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // Only logs the page position before connecting.
            MyLog.e("JVPlayActivity", "AboutPlay_ConnectThread_startConnect_index=" + index);
            // The list is read when the thread runs, not when it was created, so an entry from a
            // list replaced in between is the one that is resumed.
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }

}
