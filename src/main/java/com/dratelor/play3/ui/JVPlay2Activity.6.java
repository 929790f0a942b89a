package com.dratelor.play3.ui;

import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.jovetech.CloudSee.play3.R;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtil;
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
 * Screen that plays device channels and reacts to player events posted to onHandler. channelList
 * holds every channel and is indexed by the channel index that most events carry.
 * currentPageChannelList holds only the valid channels of the page on screen.
 */
public class JVPlay2Activity extends PlayActivity implements
        PlayWindowManager.OnUiListener
{
    /**
     * WIDTH and HEIGHT start at -1, meaning no fixed surface size; case 1 applies a size only when
     * both are positive.
     */
    private static int HEIGHT = -1;
    private static int WIDTH = -1;
    /**
     * Shared by every instance of this screen. A value of 1 means single-window mode, which alone
     * shows link stats, offers the account dialog and resumes one channel directly.
     */
    private static int CURRENT_SCREEN_COUNT = 1;

    private int currentPageIndex;
    /**
     * Index into channelList; many branches call channelList.get(lastClickIndex), so it must be a
     * valid index when these events arrive. The disconnect branch turns -1 into 0 before switching
     * streams.
     */
    private int lastClickIndex;
    private boolean isHuaPing;

    private int streamIndex;
    /**
     * While true, the first I-frame notice is suppressed and a disconnect reconnects with the new
     * stream instead of reopening the page. It is cleared by the next stream-data reply or by that
     * disconnect.
     */
    private boolean changingStream;
    private boolean isLanFunction;
    private boolean longClicking;
    private int deviceIndex;

    boolean helperEnabled = false;

    boolean finishing;

    private ArrayList<Channel> channelList;

    private ArrayList<Channel> currentPageChannelList;

    private PlayWindowManager manager;

    private TextView linkStateTV;

    protected StreamAdapter streamAdapter;

    private ChangeStreamAdapter changeStreamAdapter;

    private Button callMoveBtn;

    private Button doubleCallBtn;

    private MyViewPager playViewPager;

    private TextView streamChangingTV;

    private TextView shortLinkStateTV;

    private TextView singleCallVerTV;

    private TextView doubleCallVerTV;

    /**
     * what selects the event. For most events arg1 is the channel index in channelList and arg2 a
     * result or sub-code.
     */
    @Override
    public void onHandler(int what , int arg1 , int arg2 , Object obj)
    {
        Channel channel;

        Log.e("playresult====" ,
                "what=" + what + "|||arg1=" + arg1 + "|||arg2=" + arg2);

        switch (what)
        {

        case 1:
            // i is a window position on the current page, taken from the manager, not an index
            // into channelList.
            for (int i = 0; i < CURRENT_SCREEN_COUNT; i++)
            {
                channel = manager.getChannel(i);

                SurfaceView surface = channel.getSurfaceView();

                if (surface != null && WIDTH > 0 && HEIGHT > 0)
                {
                    MyLog.d("JVPlayActivity" , "setFixedSize-" + i + ": " + WIDTH + "x"
                            + HEIGHT);

                    surface.getHolder().setFixedSize(WIDTH , HEIGHT);
                }
            }
            break;

        // 录像文件录制回调
        case 2:

            int recResult = arg1;
            updateRecordCount(recResult);
            break;

        case 32:// 当前页所有窗口的Surface就绪后开始连接，否则延时重试
        {
            // An empty page counts as ready, because surfaceReady starts true and the loop never
            // runs.
            int size = currentPageChannelList.size();
            boolean surfaceReady = true;
            for (int i = 0; i < size; i++)
            {
                if (currentPageChannelList.get(i).getSurface() == null)
                {
                    surfaceReady = false;
                    break;
                }
            }

            if (surfaceReady)
            {
                if (1 == CURRENT_SCREEN_COUNT)
                {
                    // In single-window mode arg2 is the channelList index to play, not a page
                    // position.
                    resumeChannel(channelList.get(arg2));
                }
                else
                {
                    for (int i = 0; i < size; i++)
                    {
                        // One thread per window so the page's channels connect in parallel. Each
                        // thread reads currentPageChannelList only when it runs.
                        new ConnectThread(i).start();
                    }
                }
            }
            else
            {
                // Posts itself again with the same arguments every 500 ms until every surface on
                // the page exists. The disconnect branch removes pending 32 messages first, so
                // only one retry chain runs.
                handler.sendMessageDelayed(handler.obtainMessage(32 , arg1 , arg2) , 500L);
            }
        }
            break;

        case 170:
            MyLog.e("JVPlayActivity" , "Play-CALL_STAT_REPORT: " + what + ", " + arg1 + ", "
                    + arg2 + ", " + obj);

            // obj is a JSON array of stat objects. A missing key or a bad value throws and is
            // caught, leaving both labels as they were.
            if (CURRENT_SCREEN_COUNT == 1)
            {// 仅单屏时显示
                try
                {
                    JSONArray statAry = new JSONArray(obj.toString());
                    int count = statAry.length();
                    for (int i = 0; i < count; i++)
                    {
                        JSONObject statOBj = statAry.getJSONObject(i);

                        // The long text is built only while its label is shown; the short label
                        // below is refreshed on every stat entry. For example kbps 512.34 is shown
                        // as "512.3k", and audio_left and video_left print as whole numbers.
                        if (linkStateTV.getVisibility() == View.VISIBLE)
                        {
                            StringBuilder sb = new StringBuilder();
                            sb.append(String
                                    .format("%.1fk/%.1fk/D:%.1fk/AJ:%.1fk/VJ:%.1fk/N:%.1fk/\nAL:%dk/VL:%dk" ,
                                            statOBj.getDouble("kbps") , // 视频流量
                                            statOBj.getDouble("audio_kbps") ,// 音频流量
                                            statOBj.getDouble("decoder_fps") ,// 解码速度
                                            statOBj.getDouble("audio_jump_fps") ,// 播放音频跳帧
                                            statOBj.getDouble("video_jump_fps") ,// 播放视频跳帧
                                            statOBj.getDouble("network_fps") ,// 网络帧率
                                            statOBj.getInt("audio_left") , // 音频缓存
                                            statOBj.getInt("video_left") // 视频缓存
                                    ));

                            sb.append("\nCWay:")
                                    .append(statOBj.getBoolean("is_turn") ? "TURN"
                                            : "P2P");

                            sb.append("\ntype=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getType());
                            sb.append("\nhelper=").append(helperEnabled);

                            sb.append("\nuser=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getUser());
                            sb.append("\npwd=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getPwd());
                            sb.append("\nIP=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getIp());

                            sb.append("\nshortStreamData=").append(
                                    channelList.get(lastClickIndex)
                                            .getShortStreamData());

                            sb.append("\nPort=").append(
                                    channelList.get(lastClickIndex).getParent()
                                            .getPort());
                            linkStateTV.setText(sb.toString());
                        }

                        String shortLinkStateStr = String.format("(%.1fk/%.1fk)" ,
                                statOBj.getDouble("kbps") , // 视频流量
                                statOBj.getDouble("audio_kbps") // 音频流量
                        );
                        shortLinkStateTV.setText(shortLinkStateStr);
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;

        case 164:// 双向语音
        {
            MyLog.e("JVPlayActivity" , "CallChat_callback");
            Channel curChannel = channelList.get(lastClickIndex);

            // arg2 is the voice sub-code; the channel is always the selected one, not arg1.
            switch (arg2)
            {
            case 0x41:// 1.远程回调
                MyLog.e("JVPlayActivity" , "CallChat_callback_.........................");

                break;

            case 0x42:// 2.对端回应（同意）JVN_RSP_CHATACCEPT

                MyLog.e("JVPlayActivity" , "CallChat_accept");

                // Single-voice channels use layout 1, where the user holds a button to talk. Other
                // channels use layout 2, an open two-way call.
                if (channelList.get(lastClickIndex).isSingleVoice())
                {
                    showFuncLayout(false , 1);
                }
                else
                {
                    showFuncLayout(false , 2);
                }

                callMoveBtn.setVisibility(View.VISIBLE);

                // In single-voice mode nothing is sent here; a user already holding the button is
                // just told to speak now.
                if (curChannel.isSingleVoice())
                {
                    MyLog.e("JVPlayActivity" , "JVN_RSP_CHATACCEPT-主控同意对讲了！longClicking="
                            + longClicking);

                    if (longClicking)
                    {
                        ToastUtil.show(this , R.string.speak_now);
                    }
                    else
                    {
                        singleCallVerTV.setText(R.string.press_to_talk);
                        callMoveBtn.setText(R.string.press_to_talk);
                    }
                }
                else
                {
                    ToastUtil.show(this , R.string.call_open);

                    updateMicStatus();
                    doubleCallBtn
                            .setBackgroundResource(R.drawable.ic_call_ver_selected);
                    doubleCallVerTV.setText(R.string.lose_to_close);
                    callMoveBtn.setText(R.string.lose_to_close);

                    // Two-way calls start sending mic audio and playing remote audio as soon as
                    // the device accepts.
                    PlayUtil.startRecordSendAudio(lastClickIndex);
                    PlayUtil.resumeAudio(lastClickIndex);
                }

                dismissDialog();
                // The calling flag is set only after the UI has switched, and the stop branch
                // reads it to pick its path.
                curChannel.setVoiceCalling(true);
                break;

            case 0x43:// 3.对方停止

                MyLog.e("JVPlayActivity" , "CallChat_stop");
                // When a call was running, only the labels are reset. When none was, the device
                // declined or ended before accepting: the function layout is restored and, for
                // single voice, audio monitoring stops.
                if (curChannel.isVoiceCalling())
                {
                    doubleCallVerTV.setText(R.string.press_to_open);
                    if (curChannel.isSingleVoice())
                    {
                        callMoveBtn.setText(R.string.press_to_talk);
                    }
                    else
                    {
                        ToastUtil.show(this , R.string.call_close);
                        callMoveBtn.setText(R.string.press_to_open);
                    }
                }
                else
                {
                    ToastUtil.show(this , R.string.already_speak_state);
                    if (curChannel.isSingleVoice())
                    {
                        callMoveBtn.setVisibility(View.GONE);
                        MyLog.e("JVPlayActivity" , "CallChat_stop_sinleCall_stopAudioMonitor1");
                        PlayUtil.stopAudioMonitor(lastClickIndex);
                        MyLog.e("JVPlayActivity" , "CallChat_stop_sinleCall_stopAudioMonitor2");
                    }

                    showFuncLayout(true , 0);
                }

                dismissDialog();
                // Both stop paths end with the calling flag cleared, so a repeated stop takes the
                // not-calling path.
                curChannel.setVoiceCalling(false);
                break;

            default:
                break;
            }
        }
            break;

        case 165:
            switch (arg2)
            {
            case 0x51:
                try
                {
                    MyLog.e("JVPlayActivity" , "AboutTextChat_get Text Data,index=" + arg1);
                    MyLog.e("JVPlayActivity" , "AboutTextData=" + obj.toString());
                    JSONObject body = new JSONObject(obj.toString());
                    // flag selects the payload: 3 is stream info, 0 is motor speed, 20 is power.
                    // Other values are ignored.
                    int flag = body.getInt("flag");

                    switch (flag)
                    {
                    case 3:// 码流数据
                        StringBuffer streamData = new StringBuffer();

                        String streamInfo = body.getString("msg");

                        // msg is parsed into a key-value map. A non-numeric value makes parseInt
                        // throw, which skips every later update for this reply.
                        HashMap<String , String> streamFlags = PlayUtil.genMsgMap(streamInfo);

                        // Stays -1 when MobileQuality is absent, whether or not MainStreamQos is
                        // present.
                        int mobileQuality = -1;
                        if (streamFlags.containsKey("MobileQuality"))
                        {
                            String mobileQualityStr = streamFlags
                                    .get("MobileQuality");
                            mobileQuality = Integer.parseInt(mobileQualityStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality="
                                    + mobileQuality);
                        }
                        else
                        {
                            if (streamFlags.containsKey("MainStreamQos"))
                            {
                                mobileQuality = -1;
                                MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality not contain ,has MainStreamQos="
                                        + mobileQuality);
                            }
                            else
                            {
                                MyLog.e("JVPlayActivity" , "streamFlags_mobileQuality not contain , MainStreamQos not contain");
                            }
                        }

                        streamData.append("mobileQuality=" + mobileQuality
                                + ";");

                        // mobileCH is written to the channel even when absent, as -1; homeIPCFlag
                        // below is written only when present.
                        int mobileCH = -1;
                        if (streamFlags.containsKey("MobileCH"))
                        {
                            String mobileCHStr = streamFlags.get("MobileCH");
                            mobileCH = Integer.parseInt(mobileCHStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileCH=" + mobileCH);
                            channelList.get(arg1).setMobileCH(mobileCH);
                        }
                        else
                        {
                            channelList.get(arg1).setMobileCH(mobileCH);
                            MyLog.e("JVPlayActivity" , "streamFlags_mobileCH not contain");
                        }
                        streamData.append("mobileCH=" + mobileCH + ";");

                        int homeIPCFlag = -1;
                        if (streamFlags.containsKey("HomeIPCFlag"))
                        {
                            String homeIPCFlagStr = streamFlags
                                    .get("HomeIPCFlag");
                            homeIPCFlag = Integer.parseInt(homeIPCFlagStr);
                            MyLog.e("JVPlayActivity" , "streamFlags_homeIPCFlag="
                                    + homeIPCFlag);
                            channelList.get(arg1).setHomeIPCFlag(homeIPCFlag);
                        }
                        else
                        {
                            MyLog.e("JVPlayActivity" , "streamFlags_homeIPCFlag not contain");
                        }
                        streamData.append("homeIPCFlag=" + homeIPCFlag + ";");

                        int moveSpeed = -1;
                        if (streamFlags.containsKey("moveSpeed"))
                        {
                            moveSpeed = Integer.parseInt(streamFlags
                                    .get("moveSpeed"));
                            MyLog.e("JVPlayActivity" , "streamFlags_movespeed=" + moveSpeed);
                            // Speed from stream data is applied only when the device reports
                            // HomeIPCFlag 1. When moveSpeed is missing, motor speed is requested
                            // instead and arrives later as flag 0.
                            if (1 == homeIPCFlag)
                            {
                                setPTZSpeed(moveSpeed);
                            }
                            else
                            {
                                MyLog.e("JVPlayActivity" , "streamFlags_has moveSpeed but not has homeIPCFlag, do nothing.");
                            }
                        }
                        else
                        {
                            MyLog.e("JVPlayActivity" , "streamFlags_movespeed not contain; to get motorspeed.");
                            PlayUtil.getMotorSpeed(arg1);
                        }

                        streamData.append("movespeed=" + moveSpeed + ";");

                        // This tests the raw text, not the parsed map.
                        if (streamInfo.contains("MobileQuality"))
                        {
                            channelList.get(arg1).setMobileQuality(true);
                        }
                        else
                        {
                            channelList.get(arg1).setMobileQuality(false);
                        }

                        MyLog.e("JVPlayActivity" , "AboutTextChat_get Stream Data,index="
                                + arg1 + ";streamData:"
                                + streamData.toString());

                        channelList.get(arg1).setShortStreamData(
                                streamData.toString());
                        channelList.get(arg1).setStreamData(streamInfo);
                        channelList.get(arg1).setStreamIndex(mobileQuality);
                        // The pickers are 1-based against a 0-based adapter, e.g. MobileQuality 2
                        // selects item 1. Only the selected channel updates them.
                        if (arg1 == lastClickIndex)
                        {
                            changeStreamAdapter.setSelectedIndex(mobileQuality - 1);
                            streamAdapter.setSelectedIndex(mobileQuality - 1);
                            changeStreamAdapter.notifyDataSetChanged();
                        }

                        // This reply confirms a pending stream switch; the switching hint is
                        // hidden 2 s later through 4364.
                        if (changingStream)
                        {
                            changingStream = false;
                            // 通知主控UI界面,当前码流已更改
                            changeStreamTextColor(false , mobileQuality);
                            handler.sendMessageDelayed(handler
                                    .obtainMessage(4364) , 2000L);
                        }

                        break;
                    case 0:// 云台转速
                        int ptzSpeed = 0;
                        String ptzSpeedInfo = body.getString("msg");
                        HashMap<String , String> ptzSpeedFlags = PlayUtil.genMsgMap(ptzSpeedInfo);
                        if (ptzSpeedFlags.containsKey("motorspeed"))
                        {
                            ptzSpeed = Integer.parseInt(ptzSpeedFlags
                                    .get("motorspeed"));
                            MyLog.e("JVPlayActivity" , "streamFlags_motorspeed=" + ptzSpeed);
                            setPTZSpeed(ptzSpeed);
                        }
                        else
                        {
                            // With no motorspeed key a speed of 120 is applied.
                            setPTZSpeed(120);
                            MyLog.e("JVPlayActivity" , "streamFlags_motorspeed not contain; to get local.");
                        }
                        break;
                    case 20:// 电量信息

                        if (body == null)
                        {
                            ToastUtil
                                    .show(this ,
                                            getString(R.string.devset_dev_return_error));
                            dismissDialog();
                        }
                        else
                        {
                            // Power is checked for the selected channel, not arg1.
                            checkPower(body , lastClickIndex);
                        }

                        break;

                    default:
                        break;
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;

            case 0x52:// 请求回应, 可以请求码流数据
                MyLog.e("JVPlayActivity" , "AboutTextChat_agree Text Chat,index=" + arg1);
                // The device accepted text chat, so stream data can now be requested; the reply
                // returns as 0x51 with flag 3.
                PlayUtil.requesStreamData(arg1);
                MyLog.e("JVPlayActivity" , "AboutTextChat_request Stream Data,index=" + arg1);
                break;
            case 0x53:
                MyLog.e("JVPlayActivity" , "AboutTextChat_not agree Text Chat,index=" + arg1);
                break;

            default:
                break;
            }
            break;

        case 161:
            // Every connect result ends any voice call on the channel and re-enables page sliding.
            channel = channelList.get(arg1);
            channel.setVoiceCalling(false);

            MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-index=" + arg1
                    + ";connectRes=" + arg2);
            playViewPager.setDisableSliding(false);
            switch (arg2)
            {
            case -3:// 不要读成3,是负数
                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange_RealDisconnected"
                        + ",index=" + arg1);
                channel.setPaused(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                channel.setConnected(false);
                channel.setConnecting(false);

                break;

            case 1:// 连接成功

                channel.setErrorMsg("");
                channel.setConnectChange(true);
                channel.setLastPortLeft(0);
                channel.setLastPortBottom(0);

                changeLinkState(arg1 , R.string.connect_ok , 1);

                if (streamChangingTV.getVisibility() == View.VISIBLE)
                {
                    streamChangingTV.setVisibility(View.GONE);
                    streamChangingTV.setText("");
                }

                try
                {
                    // With obj null or empty, the VI-frame support flag keeps its earlier value.
                    if (obj != null && !"".equalsIgnoreCase(obj.toString()))
                    {
                        JSONObject objList = new JSONObject(obj.toString());
                        int extraLen = objList.getInt("userDataLen");

                        // A positive userDataLen marks the channel as supporting VI frames.
                        if (extraLen > 0)
                        {
                            channel.setSupportVIFrame(true);
                        }
                        else
                        {
                            channel.setSupportVIFrame(false);
                        }

                        MyLog.e("SupportVIFrame" , "JVPlayActivity，connectChange：isSupportVIFrame="
                                + channel.isSupportVIFrame());
                        MyLog.e("JVN_DATA_VI" , "JVN_DATA_VI:" + "what=" + what
                                + ";arg1=" + arg1 + ";arg2=" + arg2 + ";obj="
                                + obj.toString());
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case 2:// 连接异常
                PlayUtil.disConnectWindow(arg1);
                try
                {
                    JSONObject messageInfo = new JSONObject(obj.toString());
                    String errorMsg = messageInfo.getString("msg");
                    MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-index=" + arg1
                            + ";connectRes=" + arg2 + ";errorMsg=" + errorMsg);

                    channel.setErrorMsg(errorMsg);

                    // Messages missing from linkFailedMap fall back to the timeout text.
                    int errorResID = -1;

                    if (PlayConsts.linkFailedMap.containsKey(errorMsg))
                    {
                        errorResID = PlayConsts.linkFailedMap.get(errorMsg);
                    }

                    if (errorResID < 0)
                    {
                        errorResID = R.string.connfailed_timeout;
                    }
                    else if (errorResID == R.string.connect_failed_error20)
                    {

                        // The account dialog appears only in single-window mode and only when the
                        // failing channel is the selected one. Over WAN the device is found by its
                        // GUID; on LAN deviceIndex is used.
                        if (!isLanFunction)
                        {// 广域网
                            if (1 == CURRENT_SCREEN_COUNT
                                    && lastClickIndex == arg1)
                            {// 单路播放

                                showAccountTipDialog(AppBridgeUtil.getIndexByGuid(
                                        channelList.get(lastClickIndex)
                                                .getParent().getFullNo()));

                            }
                        }
                        else
                        {// 局域网
                            if (1 == CURRENT_SCREEN_COUNT
                                    && lastClickIndex == arg1)
                            {// 单路播放
                                showAccountTipDialog(deviceIndex);
                            }
                        }

                    }

                    changeLinkState(arg1 , errorResID , 3);
                } catch (JSONException e1)
                {
                    e1.printStackTrace();
                    changeLinkState(arg1 , R.string.error4 , 3);
                }

                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 3:// 断开连接

                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-1-index=" + arg1
                        + ";connectRes=" + arg2);

                // A plain disconnect stops running functions before the channel state is cleared.
                stopAllFunc();

                MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-2-index=" + arg1
                        + ";connectRes=" + arg2);

                channel.setPaused(false);
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);

                // A disconnect during a stream switch is the switch itself: the channel reopens
                // with streamIndex, and the page is not reconnected.
                if (changingStream)
                {
                    if (lastClickIndex == -1)
                    {
                        lastClickIndex = 0;
                    }
                    getPlayUrl(streamIndex);
                    toStatistics("播放功能_码流切换");
                    changingStream = false;
                }
                else
                {

                    // While the screen is finishing, no reconnect is made.
                    if (finishing)
                    {
                        changeLinkState(arg1 , R.string.error2 , 3);
                        return;
                    }

                    // This reconnects the whole current page. Pending 32 messages are removed
                    // first so repeated disconnects do not stack retry chains. The new page list
                    // must hold at least one channel, because the border default takes its first
                    // entry.
                    if (!isHuaPing)
                    {
                        PlayUtil.disConnectWindow(currentPageIndex);
                    }

                    MyLog.e("JVPlayActivity" , "MyViewPager1_disable=true");
                    // 1.获取当前屏的可播放通道，进行播放

                    handler.removeMessages(32);// 防止频繁切换当前的播放
                    currentPageChannelList = manager.getValidChannelList(currentPageIndex);
                    handler.sendMessage(handler.obtainMessage(32 ,
                            currentPageIndex , currentPageIndex));

                    // 2.确定当前选中框的位置
                    int index = currentPageChannelList.get(0).getIndex();
                    int count = currentPageChannelList.size();
                    for (int i = 0; i < count; i++)
                    {
                        if (lastClickIndex == currentPageChannelList.get(i)
                                .getIndex())
                        {
                            index = lastClickIndex;
                            break;
                        }
                    }
                    // The border stays on the selected channel when it is on this page, otherwise
                    // it moves to the page's first channel.
                    changeBorder(index);
                    if (1 == CURRENT_SCREEN_COUNT)
                    {
                        setDevNumTVInfo(currentPageIndex);
                    }
                }
                break;

            case 5:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error5 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 6:
                PlayUtil.disConnectWindow(arg1);
                stopAllFunc();
                changeLinkState(arg1 , R.string.error6 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 7:
                PlayUtil.disConnectWindow(arg1);
                stopAllFunc();
                changeLinkState(arg1 , R.string.error7 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 8:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error8 , 3);
                channel.setErrorMsg("");
                // Unlike the other failure codes, this one leaves the channel marked connected.
                channel.setConnected(true);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;

            case 9:
                PlayUtil.disConnectWindow(arg1);
                changeLinkState(arg1 , R.string.error9 , 3);
                channel.setErrorMsg("");
                channel.setConnected(false);
                channel.setConnecting(false);
                channel.setIFRAMEOK(false);
                channel.setOFrameOK(false);
                break;
            }
            break;

        case 169:// I帧到达
            // The first I-frame shows a one-time notice through state 4644, unless a stream switch
            // is running. Every I-frame then marks the channel as playing.
            channel = channelList.get(arg1);
            if (!changingStream && !channel.isHasShownNotJovisonDev())
            {
                changeLinkState(arg1 , R.string.i_ok , 4644);
                channel.setHasShownNotJovisonDev(true);
            }
            channel.setIFRAMEOK(true);
            channel.setConnected(true);
            channel.setConnecting(false);
            channel.setPaused(false);
            MyLog.e("JVPlayActivity" , "AboutPlay_55-connectChange-iOK-index=" + arg1);
            changeLinkState(arg1 , R.string.i_ok , 2);
            break;

        case 4640:// 切换窗口
            changeWindow(arg1);
            break;

        case 4363:

            changeLinkState(arg1 , R.string.connecting1 , 1);

            // Reconnects the selected channel, whatever arg1 names.
            resumeChannel(channelList.get(lastClickIndex));
            break;

        case 4641:

            changeLinkState(arg1 , arg2 , 1);
            break;

        case 4642:
        {

            changeLinkState(arg1 , arg2 , 3);
        }
            break;

        case 4643:
            changeLinkState(arg1 , 0 , 4643);

            break;

        case 4364:// 隐藏码流切换提示
            streamChangingTV.setVisibility(View.GONE);
            break;

        case 4629:
            // With no manager yet, one is only created; resuming waits for a later 4629.
            if (manager != null)
            {
                manager.resumeAll();
            }
            else
            {
                manager = PlayWindowManager.getIntance(this);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Opens one page window off the UI thread; index is a position in currentPageChannelList.
     */
    private class ConnectThread extends Thread
    {
        int index = 0;

        private ConnectThread(int index)
        {
            this.index = index;
        }

        @Override
        public void run()
        {
            MyLog.e("JVPlayActivity" , "AboutPlay_ConnectThread_startConnect_index=" + index);
            resumeChannel(currentPageChannelList.get(index));
            super.run();
        }
    }
}
