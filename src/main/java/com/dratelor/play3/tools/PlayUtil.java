/*
 * Static helpers that turn app actions into calls on the native Jni layer for a networked video
 * device. They cover connecting and disconnecting play windows, live audio, talkback and local
 * recording, PTZ moves, device settings, SD card and upgrade commands, remote playback and
 * download, LAN search and smart Wi-Fi setup. Most methods take an int stream or window id and
 * forward it to Jni with a command byte and a payload. Settings travel as "key=value;" text, and
 * genMsgMap and its siblings turn text of that shape back into maps. PTZ moves go out either as
 * raw byte commands on the stream or, through yunTaiContorl, as a Gson-built request sent to the
 * server. The only shared mutable state is the static elian instance, which initElian creates and
 * sendElian and stopElian use.
 */
package com.dratelor.play3.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.Surface;

import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.dratelor.Jni;
import com.dratelor.base.utils.DateUtils;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.SuperCommonUtils;
import com.dratelor.base.utils.SuperFileUtils;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.play3.bean.Channel;
import com.dratelor.play3.bean.Device;
import com.dratelor.play3.bean.RemoteVideo;
import com.dratelor.play3.bean.RequestPTZMove;
import com.dratelor.play3.bean.RequestPushReq;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.mediatek.elian.ElianNative;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PlayUtil {

    private static final String TAG = "PlayUtil";


    /**
     * Reads the helper list from Jni.getHelperYSTNO() as a JSON array of objects with "cno" and
     * "enable" and returns the "enable" flag of the first entry whose "cno" equals targetId,
     * ignoring case. The result is false when the list is null or empty, when no entry matches, or
     * when parsing fails. For example, [{"cno":"A1","enable":true}] with targetId "a1" gives true.
     */
    public static boolean hasEnableHelper(String targetId) {
        String luid = Jni.getHelperYSTNO();
        boolean enable = false;
        // With no helper list there is nothing to search, so enable keeps its default of false.
        if (null != luid
                && !"".equalsIgnoreCase(luid)) {
            JSONArray dstArray;
            try {
                dstArray = new JSONArray(luid);
                if (null != dstArray) {
                    int len = dstArray.length();
                    for (int k = 0; k < len; k++) {

                        JSONObject fObj = dstArray.getJSONObject(k);
                        // getString throws a JSONException if an element has no "cno" key. That
                        // ends the whole loop in the catch below, so later entries are never
                        // checked.
                        if (targetId.equalsIgnoreCase(fObj.getString("cno"))) {
                            // 找到了匹配的就不找了
                            enable = fObj.getBoolean("enable");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed list or entry is only logged. enable stays false unless a matching
                // entry set it, and a match breaks out of the loop first.
                e.printStackTrace();
            }
        }
        MyLog.e("helper", targetId + "--小助手状态--" + enable);
        return enable;
    }

    /**
     * Connects through the Jmix native path, using the channel's own index and play URL. Returns
     * -1 without calling native code when channel is null. Unlike connectDevice, there is no
     * fallback here, so getPlayUrlBean() must not be null.
     */
    public static int JmixConnectDevice(Channel channel, Surface videoSurface) {
        int index = -1;
        if (channel != null) {
            index = Jni.JmixcConnect(channel.getIndex(), channel.getPlayUrlBean().getUrl(), videoSurface);
        }
        return index;
    }

    public static int JmixSetPlayBackTime(int index, String url) {
        int result = 0;
        result = Jni.JmixcSetPlayBackTime(index, url);
        return result;
    }

    public static int JmixSetPlayBackSpeed(int index, String url) {
        int result = 0;
        result = Jni.JmixcSetPlayBackSpeed(index, url);
        return result;
    }

    /**
     * Connects a channel of a known device through Jni.connect, passing the device's port,
     * credentials, number and group id. Returns -1 when either argument is null. Otherwise it
     * returns whatever the native call returns.
     */
    public static int connectDevice(Channel channel, Device device, Surface videoSurface, String extParam) {
        int ret = -1;

        if (device == null || channel == null) {
            return ret;
        }

        // A missing play URL bean or URL is sent as an empty string rather than null, so the
        // native side always receives a string.
        return Jni.connect(channel.getIndex(), 1, channel.getChannel(),
                (channel.getPlayUrlBean() != null && channel.getPlayUrlBean().getUrl() != null) ? channel.getPlayUrlBean().getUrl() : "",
                device.getPort(), device.getUser(), device.getPwd(),
                device.getNo(), device.getGroupId(), 1, 5, videoSurface,
                false, extParam, 1, 4,
                true, "", 2);
    }

    public static int apConnectDevice(int channelIndex, String deviceNo) {
        return 0;
    }

    /**
     * Connects by device number alone. The number is turned into the native form by
     * SuperCommonUtils.getYST, and port 0 with empty user and password is sent in place of stored
     * credentials.
     */
    public static int connectDevice(int channelIndex, int channelNo, String url, String deviceNo, Surface videoSurface, String extParam) {
        return Jni.connect(channelIndex, 1, channelNo, url, 0, "", "", SuperCommonUtils.getYST(deviceNo), "",
                1, 5, videoSurface, false, extParam, 1, 4,
                true, "", 2);
    }

    /**
     * Connects channel channelNo of the device without a surface, adding device.getFullNo() as the
     * extra number argument. Returns -1 only for a null device.
     */
    public static int connectDevice(int channelIndex, int channelNo, Device device) {
        int ct = -1;

        if (device == null) {
            return ct;
        }

        // channelNo is used as a list position in device.getChannelList(), so it must be a valid
        // index into that list or get() throws.
        ct = Jni.connect(channelIndex, 1, channelNo,
                (device.getChannelList().get(channelNo).getPlayUrlBean() != null && device.getChannelList().get(channelNo).getPlayUrlBean().getUrl() != null) ? device.getChannelList().get(channelNo).getPlayUrlBean().getUrl() : "",
                device.getPort(), device.getUser(), device.getPwd(),
                device.getNo(), device.getGroupId(), 1, 5, null,
                false, "", 1, 4,
                true, device.getFullNo(), 2);
        return ct;
    }

    /**
     * Runs Jni.disConnect on a new thread so the caller does not wait. The method returns before
     * the disconnect finishes, so callers cannot rely on it having completed.
     */
    public static void disConnectWindow(final int id) {
        Thread disThread = new Thread() {
            @Override
            public void run() {
                MyLog.e(TAG, "AboutPlay_RealDisconnected-E,index="
                        + id + ",real disconnect");
                Jni.disConnect(id);
                MyLog.e(TAG, "AboutPlay_RealDisconnected-X,index="
                        + id + ",real disconnect");
                super.run();
            }
        };
        disThread.start();
    }

    /**
     * Same as disConnectWindow but calls Jni.forceDisconnect. The work also happens on its own
     * thread and the method does not wait for it.
     */
    public static void forceDisconnectWindow(final int id) {
        Thread forceDisThread = new Thread() {
            @Override
            public void run() {
                MyLog.e(TAG, "AboutPlay_Real_forceDisconnect-E,index=" + id
                        + ",real disconnect");
                Jni.forceDisconnect(id);
                MyLog.e(TAG, "AboutPlay_Real_forceDisconnect-X,index=" + id
                        + ",real disconnect");
                super.run();
            }
        };
        forceDisThread.start();
    }

    public static void cleanAllPlayer() {
        Jni.cleanAllPlayer();
    }

    /**
     * Sends command byte 97 with an empty payload. sendFull below differs only in using byte 98.
     */
    public static void sendOnlyI(int id) {
        byte[] data = new byte[0];
        Jni.sendCmd(id, (byte) 97, data, 0);
    }

    public static void sendFull(int id) {
        byte[] data = new byte[0];
        Jni.sendCmd(id, (byte) 98, data, 0);
    }

    public static boolean setViewPort(int id, int startX, int startY, int width, int height) {
        return Jni.setViewPort(id, startX, startY, width, height);
    }

    /**
     * Saves a snapshot of stream id under CAPTURE_PATH in a folder named after today's date, for
     * example ".../2024-01-02/13-05-09.jpg" in this format. It returns the full path when
     * Jni.screenShot reports success and "" otherwise.
     */
    public static String capture(int id) {
        String path = PlayConsts.CAPTURE_PATH + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;
        // The file name has one-second resolution, so two captures within the same second get the
        // same name.
        String id2 = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA))
                + ".jpg";

        SuperFileUtils.createDirectory(path);
        // The directory must exist before the native call writes the file, which is why
        // createDirectory runs first.
        if (Jni.screenShot(id, path + id2, 100)) {
            return path + id2;
        } else {
            return "";
        }
    }

    /**
     * Plays the bundled "capture.wav" asset through the given MediaPlayer, but only when
     * isSoundEffectOn is true. Any IOException while opening or preparing is logged and the sound
     * is skipped.
     */
    public static void prepareAndPlay(Context mContext, MediaPlayer mMediaPlayer, boolean isSoundEffectOn) {
        if (isSoundEffectOn) {
            AssetFileDescriptor fileDescriptor = null;
            try {
                fileDescriptor = mContext.getAssets()
                        .openFd("capture.wav");
                // reset() returns the player to its idle state, which setDataSource requires. This
                // is what allows the same player to be reused for every capture sound.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The descriptor is closed after start(). MediaPlayer does not need the caller's
                // descriptor to stay open once setDataSource has returned.
                IOUtils.close(fileDescriptor);
            }
        }
    }

    /**
     * Turns on listening to device audio in a fixed order: denoise on with AEC off, resume the
     * audio pipeline, then enable playback. Returns only the result of the final playAudio call.
     */
    public static boolean startAudioMonitor(int streamId) {
        resetAecDenoise(streamId, false, true);
        resumeAudio(streamId);

        boolean result = Jni.playAudio(streamId, true);
        return result;
    }

    /**
     * Reverses startAudioMonitor by pausing audio first and then disabling playback. Returns the
     * playAudio result.
     */
    public static boolean stopAudioMonitor(int streamId) {
        MyLog.e("stopAllFunc", "stopAudioMonitor");
        pauseAudio(streamId);
        return Jni.playAudio(streamId, false);
    }

    /**
     * Sets the talkback data source and audio playback to the same flag. Both native results are
     * only logged, so callers get no success value.
     */
    public static void setTalkSource(int streamId, boolean isCallOrTalk) {

        boolean playResult1 = Jni.setTalkBackDataSource(streamId, isCallOrTalk);
        boolean playResult2 = Jni.playAudio(streamId, isCallOrTalk);

        MyLog.e("PlayUtil", "setTalkSource:setTalkBackDataSource="
                + playResult1 + ";playAudio=" + playResult2);

    }

    public static boolean resumeAudio(int streamId) {
        return Jni.resumeAudio(streamId);
    }

    public static boolean pauseAudio(int streamId) {
        return Jni.pauseAudio(streamId);
    }


    public static void resetAecDenoise(int streamId, boolean aec, boolean denoise) {
        Jni.setAecDenoise(streamId, aec, denoise);
    }


    public static boolean stopRecord(int streamId) {
        boolean isOK = false;
        isOK = Jni.stopRecord(streamId);
        return isOK;
    }


    /**
     * Starts recording stream id to an .mp4 under VIDEO_PATH in a folder named after today's date.
     * The file name is the current time as HH-mm-ss. Returns the full path when Jni.startRecord
     * succeeds and "" otherwise. Like capture, two recordings started in the same second map to
     * the same file.
     */
    public static String startRecord(int streamId, int channelId, boolean mediaCodec) {
        String path = PlayConsts.VIDEO_PATH + DateUtils.getCurrentDate("yyyy-MM-dd") + File.separator;
        String id2 = DateFormat.format("HH-mm-ss", Calendar.getInstance(Locale.CHINA))
                + ".mp4";
        boolean mark = false;
        SuperFileUtils.createDirectory(path);
        // An I-frame is requested from the stream just before recording starts, and the request's
        // result is not checked.
        Jni.JmixReqiFrame(streamId);
        mark = Jni.startRecord(streamId, path + id2, true,
                true, 0);
        // An empty string, not null, signals failure, matching capture.
        return mark ? path + id2 : "";
    }

    /**
     * Asks the device to change stream quality, sending the text with command byte 81. When
     * isChangeByPhone is true the raw index goes out as "MobileQuality=n;".
     */
    public static boolean changeStream(int streamId, int qualityIndex, boolean isChangeByPhone) {
        MyLog.e("changestream", String.format("MobileQuality=%d;", qualityIndex));
        if (isChangeByPhone) {
            Jni.sendString(streamId, (byte) 81, false, 0,
                    3, String.format("MobileQuality=%d;", qualityIndex));
        } else {
            // Otherwise the index picks one of three fixed presets for channel 2. For example, 1
            // sends width=1280, height=720, nMBPH=1024, framerate=15 and rcMode=1. Any index other
            // than 1, 2 or 3 sends nothing.
            if (1 == qualityIndex) {
                Jni.sendString(streamId, (byte) 81, false, 0,
                        3, String.format("[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;", 2, 1280, 720, 1024, 15, 1));
            } else if (2 == qualityIndex) {
                Jni.sendString(streamId, (byte) 81, false, 0,
                        3, String.format("[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;", 2, 720, 480, 512, 20, 1));
            } else if (3 == qualityIndex) {
                Jni.sendString(streamId, (byte) 81, false, 0,
                        3, String.format("[CH%d];width=%d;height=%d;nMBPH=%d;framerate=%d;rcMode=%d;", 2, 352, 288, 512, 25, 1));
            }
        }
        // The result is false in every case, whatever happened above, so callers cannot use it to
        // tell whether a command was sent.
        return false;
    }


    /**
     * Sends a raw PTZ byte command on a background thread with command byte 96 and a 4-byte
     * payload of {kind, 0, 0, speed}. A start sends cmdKind itself and a stop sends 20 + cmdKind.
     */
    public static void sendCtrlCMDLongPush(final int streamId, final int cmdKind,
                                           final boolean isStart, final int speed) {
        Thread startCtrlThread = new Thread() {
            @Override
            public void run() {
                byte[] tmpBuffer;
                if (isStart) {
                    // cmdKind and speed are cast to byte, so values above 127 wrap around. For
                    // example, speed 200 is sent as -56.
                    tmpBuffer = new byte[]{(byte) cmdKind, 0, 0,
                            (byte) speed};
                    Jni.sendBytes(streamId, (byte) 96,
                            tmpBuffer, 4);
                } else {
                    // For cmdKind 3 and speed 100, the start payload is {3,0,0,100} and the stop
                    // payload is {23,0,0,100}.
                    tmpBuffer = new byte[]{
                            (byte) (20 + cmdKind), 0, 0, (byte) speed};
                    Jni.sendBytes(streamId, (byte) 96,
                            tmpBuffer, 4);
                }
            }
        };
        startCtrlThread.start();
    }
    /**
     * Sends a start payload {cmdKind,0,0,speed} and then right away the matching stop payload
     * {20+cmdKind,0,0,speed}, both on one background thread. The isStart argument is not read.
     */
    public static void sendCtrlCMDAuto(final int streamId, final int cmdKind,
                                           final boolean isStart, final int speed) {
        Thread startCtrlThread = new Thread() {
            @Override
            public void run() {
                byte[] tmpBuffer = new byte[]{(byte) cmdKind, 0, 0,
                        (byte) speed};
                Jni.sendBytes(streamId, (byte) 96,
                        tmpBuffer, 4);

                if( cmdKind==5 ) return;// 命令5不发送停止命令

                tmpBuffer = new byte[]{
                        (byte) (20 + cmdKind), 0, 0, (byte) speed};
                Jni.sendBytes(streamId, (byte) 96,
                        tmpBuffer, 4);
            }
        };
        startCtrlThread.start();
    }

    /**
     * Moves the PTZ of a cloud-connected device. It builds a RequestPTZMove for channelId, wraps
     * it in a RequestPushReq whose method is "ptz_move_start" or "ptz_move_stop", serializes it
     * with Gson and pushes it through yunTaiContorl. The whole sequence runs on a new thread.
     */
    public static void sendCtrlCMDLongPush(final Context context, final Device device,
                                           final int channelId, final int cmd, final boolean isStart, final int speed) {

        Thread startCtrlThread = new Thread() {
            @Override
            public void run() {

                // prepare() must come before loop(). The looper is told to quit before loop(), so
                // loop() hands out what is already queued and returns, and the thread ends.
                Looper.prepare();
                RequestPTZMove picPTZMove = new RequestPTZMove();
                picPTZMove.setChannelid(channelId);
                // Pan and tilt carry the caller's speed with its sign set by direction, and zoom
                // always uses a fixed step of 5 or -5. For example, cmd 2 with speed 3 sets tiltUp
                // to -3 and the other two axes to 0.
                switch (cmd) {
                    case 1:// 上
                        picPTZMove.setTiltUp(speed);
                        picPTZMove.setPanLeft(0);
                        picPTZMove.setZoomIn(0);
                        break;
                    case 2:// 下
                        picPTZMove.setTiltUp(-speed);
                        picPTZMove.setPanLeft(0);
                        picPTZMove.setZoomIn(0);
                        break;
                    case 3:// 左
                        picPTZMove.setPanLeft(speed);
                        picPTZMove.setTiltUp(0);
                        picPTZMove.setZoomIn(0);
                        break;
                    case 4:// 右
                        picPTZMove.setPanLeft(-speed);
                        picPTZMove.setTiltUp(0);
                        picPTZMove.setZoomIn(0);
                        break;
                    case 8:// 缩小
                        picPTZMove.setTiltUp(0);
                        picPTZMove.setPanLeft(0);
                        picPTZMove.setZoomIn(-5);
                        break;
                    case 9://放大
                        picPTZMove.setTiltUp(0);
                        picPTZMove.setPanLeft(0);
                        picPTZMove.setZoomIn(5);
                        break;
                    // Any other cmd leaves all three axes at the bean's default values, and the
                    // request is still sent.
                    default:
                        break;
                }

                RequestPushReq requestPushReq = new RequestPushReq();
                requestPushReq.setParam(picPTZMove);
                // The same move parameters are sent on start and on stop. Only the method name
                // differs.
                if (isStart) {
                    requestPushReq.setMethod("ptz_move_start");
                } else {
                    requestPushReq.setMethod("ptz_move_stop");
                }

                Gson gson = new Gson();
                String command = gson.toJson(requestPushReq);

                // The numeric device type becomes the server's type string: 4 gives "ipc", 5 gives
                // "nvr" and 1 gives "dvr". Any other type is sent as "".
                String devType = "";
                if (device.getDevType() == 4) {
                    devType = "ipc";
                } else if (device.getDevType() == 5) {
                    devType = "nvr";
                } else if (device.getDevType() == 1) {
                    devType = "dvr";
                }
                yunTaiContorl(context, device.getGuid(), devType, command);

                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        };
        startCtrlThread.start();
    }

    /**
     * Posts a device command to the server through AppImpl.pushDeviceCommand. The parameters are
     * wrapped under "param": the stored session, devId, devType and the JSON command text. Only
     * the success callback is handled.
     */
    private static void yunTaiContorl(final Context context,String devId, String devType, String command) {
        BaseRequestParam requestParam = new BaseRequestParam();
        HashMap<String, String> param = new HashMap<>();
        // The session comes from MySharedPreference, so a login must have stored it before any PTZ
        // push.
        param.put("session", MySharedPreference.getString("session"));
        param.put("secretKey", "");
        param.put("devId", devId);
        param.put("devType", devType);
        param.put("command", command);

        requestParam.put("param", param);
        AppImpl.getInstance(context).pushDeviceCommand(requestParam)
                .subscribe(new Action1<ResponseData<HashMap<String, String>>>() {
            @Override
            public void call(ResponseData<HashMap<String, String>> hashMapResponseData) {
                // A null response body is ignored.
                if (null == hashMapResponseData) {
                    return;
                }

                // Response code 4001 shows a toast and logs the user out through AppBridgeUtil.
                // All other codes are ignored.
                if (hashMapResponseData.getCode() == 4001) {
                    ToastUtils.show(context,"登录过期");
                    AppBridgeUtil.loginOut(context);
                }
            }
        });
    }


    /**
     * Reattaches a surface to stream id so decoded video draws again. pauseSurface is its
     * counterpart.
     */
    public static boolean resumeSurface(int streamId, Surface surface) {
        MyLog.e("PlayUtil", "98989090989-resumeSurface--;index=" + streamId);
        return Jni.resumeSurface(streamId, surface);
    }


    public static boolean pauseSurface(int streamId) {
        MyLog.e("PlayUtil", "98989090989-pauseSurface--;index=" + streamId);
        return Jni.pauseSurface(streamId);
    }


    /**
     * Pauses live video in two steps: the local surface is paused first, then command byte 117
     * goes to the device. Only the result of the device command is returned.
     */
    public static boolean pauseVideo(int streamId) {
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-3;index=" + streamId);
        // pauseSurface is called inside this log message, so removing or disabling the log line
        // also stops the surface from being paused.
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-4;index=" + streamId + ";pauseSurface=" + pauseSurface(streamId));
        byte[] tmpBuffer = new byte[]{};
        boolean isSend = Jni.sendBytes(streamId, (byte) 117,
                tmpBuffer, 8);
        MyLog.e(TAG, "AboutPlay_44-pauseChannel-5;index=" + streamId + ";cmdPause=" + isSend);
        return isSend;
    }


    /**
     * Resumes live video as the mirror of pauseVideo: the surface is reattached first, then
     * command byte 112 is sent, and the send result is returned.
     */
    public static boolean resumeVideo(int streamId, Surface surface) {
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-5;index=" + streamId);
        // As in pauseVideo, the resumeSurface call sits inside the log message, and deleting the
        // line drops the surface resume.
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-6;index=" + streamId + ";resumeSurface=" + resumeSurface(streamId, surface));
        byte[] tmpBuffer = new byte[]{};
        boolean isSend = Jni.sendBytes(streamId, (byte) 112,
                tmpBuffer, 8);
        MyLog.e(TAG, "AboutPlay_33-resumeChannel-6;index=" + streamId + ";cmdVideo=" + isSend);
        return isSend;
    }

    /**
     * Starts a voice call: denoise is turned on, AEC is enabled unless disableAEC is true, and
     * command byte 64 goes to the device. Returns the send result.
     */
    public static boolean startVoiceCall(int streamId, boolean disableAEC) {

        MyLog.e("haha", "开启对讲");
        resetAecDenoise(streamId, !disableAEC, true);

        byte[] tmpBuffer = new byte[]{};
        boolean isSend = Jni.sendBytes(streamId, (byte) 64,
                tmpBuffer, 8);
        return isSend;
    }

    /**
     * Sends command byte 67 to end the call. Unlike startVoiceCall, it does not change AEC or
     * denoise settings.
     */
    public static boolean stopVoiceCall(int streamId) {

        MyLog.e("haha", "停止语音对讲");
        byte[] tmpBuffer = new byte[]{};
        boolean isSend = Jni.sendBytes(streamId, (byte) 67,
                tmpBuffer, 8);
        return isSend;
    }

    /**
     * Starts capturing microphone audio and sending it on the stream. Pair it with
     * stopRecordSendAudio.
     */
    public static boolean startRecordSendAudio(int streamId) {
        boolean startRecord = Jni.recordAndsendAudioData(streamId);
        MyLog.e(TAG, "AboutPlay_CALL_startRecordSendAudio,res=" + startRecord);
        return startRecord;
    }


    public static boolean stopRecordSendAudio(int streamId) {
        boolean stopRecord = Jni.stopRecordAudioData(streamId);
        MyLog.e(TAG, "AboutPlay_CALL_stopRecordSendAudio,res=" + stopRecord);
        return stopRecord;
    }

    /**
     * Parses "key=value;" text into a map. Returns null for null or empty input. For example,
     * "a=1;b=2;" gives {a=1, b=2}.
     */
    public static HashMap<String, String> genMsgMap(String blockMsg) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (null == blockMsg
                || "".equalsIgnoreCase(blockMsg)) {
            return null;
        } else {
            // Neither keys nor values may contain '=' or ';', and both must be non-empty. A pair
            // with no value is skipped, so "x=;y=2" gives only {y=2}. For a repeated key the last
            // value wins, because put overwrites.
            String regex = "([^=;]+)=([^=;]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(blockMsg);
            while (m.find()) {
                result.put(m.group(1), m.group(2));
            }
        }
        return result;
    }


    /**
     * Same parsing as genMsgMap, but the first value of a repeated key is kept. For example,
     * "a=1;a=2" gives {a=1}.
     */
    public static HashMap<String, String> genMsgMap1(String blockMsg) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (null == blockMsg
                || "".equalsIgnoreCase(blockMsg)) {
            return null;
        } else {
            String regex = "([^=;]+)=([^=;]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(blockMsg);
            String key;
            while (m.find()) {
                key = m.group(1);
                // 已存在的键保留第一次出现的值
                if (null == result.get(key)
                        || "".equalsIgnoreCase(key)) {
                    result.put(key, m.group(2));
                }
            }
        }
        return result;
    }


    /**
     * Splits "key=value;" text into a list of maps, one per record. A new record starts whenever a
     * key repeats within the current one. For example, "id=1;n=x;id=2;n=y" gives [{id=1,n=x},
     * {id=2,n=y}]. Returns null for null or empty input.
     */
    public static ArrayList<HashMap<String, String>> genExtendArray(String blockMsg) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> subMap = new HashMap<String, String>();
        if (null == blockMsg
                || "".equalsIgnoreCase(blockMsg)) {
            return null;
        } else {
            String regex = "([^=;]+)=([^=;]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(blockMsg);
            String key;
            HashMap<String, String> copyMap;
            while (m.find()) {
                key = m.group(1);
                // 键重复时开始新的一组
                if (null != subMap.get(key)
                        && !"".equalsIgnoreCase(key)) {
                    // The finished record is copied before subMap is cleared. Adding subMap itself
                    // would let the clear below wipe the entry already in the list.
                    copyMap = new HashMap<String, String>();
                    copyMap.putAll(subMap);
                    result.add(copyMap);
                    // The new record starts with the repeated key's value, so no pair is lost at
                    // the boundary.
                    subMap.clear();
                    subMap.put(key, m.group(2));
                } else {
                    subMap.put(key, m.group(2));
                }
            }
            // The last record is always added, even when it is empty. Input with no pairs, such as
            // "abc", gives a list with one empty map.
            result.add(subMap);
        }
        return result;
    }


    /**
     * Parses "&"-separated query text into a map, with the same rules as genMsgMap. A leading path
     * stays part of the first key: "p?a=1&b=2" gives {p?a=1, b=2}.
     */
    public static HashMap<String, String> genMsgMapFromHttpGet(String httpGet) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (null == httpGet
                || "".equalsIgnoreCase(httpGet)) {
            return null;
        } else {
            String regex = "([^=&]+)=([^=&]+)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(httpGet);
            while (m.find()) {
                result.put(m.group(1), m.group(2));
            }
        }
        return result;
    }


    /**
     * Builds a map by splitting on ';' and then on '=' instead of using a regex, so pairs without
     * a value are kept with an empty value. Returns null for null or empty input.
     */
    public static HashMap<String, String> genMapFromMsg(String message) {
        HashMap<String, String> msgMap = new HashMap<String, String>();
        if (null == message
                || "".equalsIgnoreCase(message)) {
            return null;
        } else {
            // split drops trailing empty pieces, so a final ";" adds nothing. An empty piece in
            // the middle, as in "a=1;;b=2", adds the key "" with value "".
            String[] tmp = message.split(";");
            String subObj[] = null;
            for (int i = 0; i < tmp.length; i++) {
                subObj = tmp[i].split("=");
                // Only the first two '=' parts are used: "a=b=c" maps a to b. A piece with no '=',
                // or one ending in it, such as "b" or "c=", maps to "".
                if (subObj.length >= 2) {
                    msgMap.put(subObj[0], subObj[1]);
                } else {
                    msgMap.put(subObj[0], "");
                }
            }
        }
        return msgMap;
    }


    /**
     * Looks up key in msgMap. It returns null when the map is null or the key is empty, "" when
     * the key is absent or its value is empty, and the value otherwise.
     */
    public static String genStringValueByKey(HashMap<String, String> msgMap,
                                             String key) {
        String value = "";
        if (null == msgMap
                || "".equalsIgnoreCase(key)) {
            return null;
        } else {
            if (null != msgMap.get(key)
                    && !"".equalsIgnoreCase(msgMap.get(key))) {
                value = msgMap.get(key);
            }
        }
        return value;
    }

    /**
     * Looks up key and parses its value as an int. It returns -1 for a null map, an empty key, or
     * a missing or empty value, so a stored "-1" looks the same as "missing".
     */
    public static int genIntValueByKey(HashMap<String, String> msgMap,
                                       String key) {
        int value = -1;
        if (null == msgMap
                || "".equalsIgnoreCase(key)) {
            return -1;
        } else {
            if (null != msgMap.get(key)
                    && !"".equalsIgnoreCase(msgMap.get(key))) {
                // A value that is not a whole number, such as "1.5" or "on", makes
                // Integer.parseInt throw NumberFormatException, which propagates to the caller.
                value = Integer.parseInt(msgMap.get(key));
            }
        }
        return value;
    }

    /**
     * Sends command byte 80 with an empty payload and returns the send result.
     */
    public static boolean requestTextChat(int streamId) {
        byte[] tmpBuffer = new byte[]{};
        boolean isSend = Jni.sendBytes(streamId, (byte) 80,
                tmpBuffer, 8);
        return isSend;
    }


    /**
     * Downloads an alarm image into savePath. Only the result of the final send is returned.
     */
    public static boolean requestAlarmImage(int streamId, String fileInfo, String savePath) {
        // The target file name is set before any command goes out, then byte 36 is sent, then byte
        // 32 with the file info in the platform's default charset. startRemoteDownload uses the
        // same sequence.
        Jni.setDownloadFileName(streamId, savePath);

        Jni.sendBytes(streamId, (byte) 36, new byte[]{}, 0);
        byte[] tmpBuffer_1 = fileInfo.getBytes();
        boolean isSend = Jni.sendBytes(streamId, (byte) 32,
                tmpBuffer_1, tmpBuffer_1.length);
        return isSend;
    }


    public static boolean requesStreamData(int streamId) {
        return Jni.sendTextData(streamId, (byte) 81, 8, 3);
    }


    /**
     * SD card state query, format and record-mode change all use command byte 81 with numeric
     * sub-arguments, and each returns the native send result.
     */
    public static boolean requestSDCardState(int streamId) {
        return Jni.sendString(streamId, (byte) 81, true, 3, 1, null);
    }

    public static boolean formatSDCard(int streamId) {
        return Jni.sendString(streamId, (byte) 81, true, 3, 6, null);
    }


    public static boolean stopSDCardRecord(int streamId) {
        // Sends a fixed settings string that sets every listed recording flag to 0 and
        // RecFileLength to 600. The caller cannot change any of these values.
        return Jni.sendString(streamId, (byte) 81, true, 3, 2
                , "bRecEnable=0;RecFileLength=600;bRecDisconEnable=0;bRecTimingEnable=0;RecTimingStart=0;RecTimingStop=0;bRecAlarmEnable=0;");
    }


    public static boolean changeSDCardRecordMode(int streamId, int mode) {
        return Jni.sendString(streamId, (byte) 81, true, 3, 7, String.format("storageMode=%d;", mode));
    }


    /**
     * This setter and the ones below each send a single "key=value;" pair with command byte 81.
     * The int argument is written with %d, so the device receives the number exactly as passed.
     */
    public static boolean setMDSensitivity(int streamId, int sensitivity) {
        return Jni.sendString(streamId, (byte) 81, true, 6, 2, String.format("nMDSensitivity=%d;", sensitivity));
    }


    public static boolean setDevLanguage(int streamId, int languageType) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 3, String.format("nLanguage=%d;", languageType));
    }


    public static boolean setDevSafeState(int streamId, int safeState) {
        return Jni.sendString(streamId, (byte) 81, true, 7, 2, String.format("bAlarmEnable=%d;", safeState));
    }


    public static boolean setMotionDetection(int streamId, int detectionState) {
        return Jni.sendString(streamId, (byte) 81, true, 6, 2, String.format("bMDEnable=%d;", detectionState));
    }


    public static boolean setDevAlarmSound(int streamId, int alarmState) {
        return Jni.sendString(streamId, (byte) 81, true, 7, 2, String.format("bAlarmSound=%d;", alarmState));
    }


    public static boolean setAlaramEmailState(int streamId, int emailState) {
        return Jni.sendString(streamId, (byte) 81, true, 6, 2, String.format("nMDOutEMail=%d;", emailState));
    }


    /**
     * Sends the alarm window as "alarmTime0=start-end;". Both times must be non-null, because
     * equals is called on them directly.
     */
    public static void setAlarmTime(int streamId, String startTime, String endTime) {

        MyLog.e(TAG, "starttime=" + startTime + ";endtime=" + endTime);
        // The full day "00:00" to "23:59" is sent with seconds, as "00:00:00-23:59:59". Any other
        // pair is passed on as given, for example "08:00-18:00".
        if (startTime.equals("00:00") && endTime.equals("23:59")) {
            Jni.sendString(streamId, (byte) 81, true, 7, 2, String.format("alarmTime0=%s;", "00:00:00-23:59:59"));
        } else {
            Jni.sendString(streamId, (byte) 81, true, 7, 2, String.format("alarmTime0=%s;", String.format("%s-%s", startTime, endTime)));
        }
    }


    /**
     * Toggles bit 4 of the effect flag and applies the result both to local rendering
     * (Jni.rotateVideo) and to the device (sendString). A videoDirection of 0 sets the bit and 4
     * clears it. For example, with originalDirection 2, direction 0 gives 6, and with
     * originalDirection 6, direction 4 gives 2. Any other videoDirection sends effect_flag=0.
     */
    public static void rotateVideo(int streamId, int videoDirection, int originalDirection) {
        int turnParam = 0;
        if (videoDirection == 0) {
            turnParam = originalDirection | 4;
        } else if (4 == videoDirection) {
            turnParam = originalDirection & (~4);
        }
        MyLog.v(TAG, "turnParam=" + String.format("effect_flag=%d;", turnParam));

        // Local rendering and the device get the same "effect_flag=n;" text, so the displayed
        // picture and the device setting stay in step.
        Jni.rotateVideo(streamId, (byte) 81, String.format("effect_flag=%d;", turnParam));
        Jni.sendString(streamId, (byte) 81, true, 8, 4, String.format("effect_flag=%d;", turnParam));
    }


    /**
     * Same as rotateVideo but toggles bit 2. With originalMirror 4, videoMirror 0 gives 6 and
     * videoMirror 2 gives 4. Any other value sends effect_flag=0.
     */
    public static void mirrorVideo(int streamId, int videoMirror, int originalMirror) {
        int turnParam = 0;
        if (videoMirror == 0) {
            turnParam = originalMirror | 2;
        } else if (2 == videoMirror) {
            turnParam = originalMirror & (~2);
        }
        MyLog.v(TAG, "turnParam=" + String.format("effect_flag=%d;", turnParam));

        Jni.rotateVideo(streamId, (byte) 81, String.format("effect_flag=%d;", turnParam));
        Jni.sendString(streamId, (byte) 81, true, 8, 4, String.format("effect_flag=%d;", turnParam));
    }


    /**
     * Sends an empty query with sub-arguments 8 and 5. The reply is not read here.
     */
    public static boolean getCurrentVideoDirection(int streamId) {
        return Jni.sendString(streamId, (byte) 81, true, 8, 5, "");
    }


    /**
     * Reads bit 4 back from an effect flag and returns 4 or 0. Its result is the videoDirection
     * value that rotateVideo expects. For example, 6 gives 4 and 2 gives 0.
     */
    public static int getVideoDirection(int turnParam) {
        int videoDirection = 0;
        if ((turnParam & 4) == 0)
            videoDirection = 0;
        else
            videoDirection = 4;
        MyLog.e("PlayUtil", "getVideoDirection=" + videoDirection);

        return videoDirection;
    }


    /**
     * Reads bit 2 back from an effect flag and returns 2 or 0, the videoMirror value that
     * mirrorVideo expects. For example, 6 gives 2 and 4 gives 0.
     */
    public static int getVideoMirror(int turnParam) {
        int videoMirror = 0;
        if ((turnParam & 2) == 0)
            videoMirror = 0;
        else
            videoMirror = 2;
        MyLog.e("PlayUtil", "getVideoMirror=" + videoMirror);

        return videoMirror;
    }


    public static boolean getStreamState(int streamId) {
        return Jni.sendString(streamId, (byte) 81, true, 23, 1, "");
    }


    /**
     * Super-byte commands carry their sub-command as the fifth argument. This one sends 0xA1 with
     * an empty payload.
     */
    public static boolean restoreDev(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 0xA1, 0, 0, 0, new byte[]{}, 0);
    }


    /**
     * Sends sub-command 0xA0. reBootDevice sends 160, the same number written in decimal, with
     * identical other arguments.
     */
    public static boolean restartDev(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 0xA0, 0, 0, 0, new byte[]{}, 0);
    }


    public static boolean getUserInfo(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 4, 0x03
                , 4, 0, 0, new byte[]{}, 0);
    }


    public static boolean getMotorSpeed(int streamId) {
        return Jni.sendTextData(streamId, (byte) 81, 8, 4);
    }


    /**
     * Packs a 72-byte record: the user name from offset 0, the password from 20 and the device
     * name from 40. The rest stays zero. userType is passed as its own argument.
     */
    public static void modifyDevPass(int streamId, String userName, String password, String devName, int userType) {
        try {
            byte[] tmpBuffer = new byte[72];

            byte[] userNameBuffer = userName.getBytes();
            byte[] passwordBuffer = password.getBytes();
            // Only the device name is encoded as GBK. The user name and password use the
            // platform's default charset. The UnsupportedEncodingException caught below can only
            // come from the GBK encoding.
            byte[] devNameBuffer = devName.getBytes("GBK");

            System.arraycopy(userNameBuffer, 0, tmpBuffer, 0,
                    userNameBuffer.length);
            System.arraycopy(passwordBuffer, 0, tmpBuffer, 0 + 20,
                    passwordBuffer.length);
            System.arraycopy(devNameBuffer, 0, tmpBuffer, 0 + 20 + 20,
                    devNameBuffer.length);
            Jni.sendSuperBytes(streamId, (byte) 81, true,
                    4, 0x06, userType, 0, 0, tmpBuffer, tmpBuffer.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public static boolean setBSntp(int streamId, int state) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 3, String.format("bSntp=%d;", state));
    }


    /**
     * Sends "timeStamp:systemTimezero" as raw bytes. The same byte count goes in both the header
     * argument and the length argument.
     */
    public static void setDeviceTime(int streamId, int timeStamp, String systemTimezero) {
        String sysTime = timeStamp + ":" + systemTimezero;
        Jni.sendSuperBytes(streamId, (byte) 81, false,
                sysTime.getBytes().length, 0x0a, 0, 0, 0, sysTime.getBytes(), sysTime.getBytes().length);
    }


    /**
     * The zone is sent with bSntp=1, so setting a time zone also sends bSntp=1 in the same
     * command.
     */
    public static void setDeviceTimeZone(int streamId, int zoneParam) {
        Jni.sendString(streamId, (byte) 81, false, 0, 3, String.format("timezone=%d;bSntp=1", zoneParam));
    }


    /**
     * Sends an empty text payload with sub-argument 18.
     */
    public static boolean queryThirdAlarmDevice(int streamId) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 18, new StringBuffer().toString().trim());
    }


    public static boolean addThirdAlarmDev(int streamId, int type) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 16, String.format("type=%d;", type));
    }


    /**
     * name is inserted into the key=value text unescaped, next to the numeric type, guid and
     * enable values.
     */
    public static boolean setThirdAlarmParam(int streamId, int type, int guid, String name, int enable) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 17, String.format("type=%d;guid=%d;name=%s;enable=%d;", type, guid, name, enable));
    }

    public static boolean bindPtz(int streamId, int type, int guid, String name, int enable) {
        return Jni.sendString(streamId, (byte) 81, false, 24, 24, String.format("type=%d;guid=%d;name=%s;enable=%d;", type, guid, name, enable));
    }


    public static boolean deleteThirdAlarmDev(int streamId, int type, int guid) {
        return Jni.sendString(streamId, (byte) 81, false, 0, 19, String.format("type=%d;guid=%d;", type, guid));
    }


    /**
     * The upgrade commands below differ only in their sub-command number, 1 to 6. Each returns the
     * send result, and none waits for a reply.
     */
    public static boolean sendCancelUpdateCmd(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 2
                , 0, 0, 0, new byte[]{}, 0);
    }


    public static boolean sendUpdateCmd(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 1
                , 0, 0, 0, null, 0);
    }


    public static boolean getDownloadProcess(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 4
                , 0, 0, 0, new byte[]{}, 0);
    }


    public static boolean sendUploadOKCmd(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 3
                , 0, 0, 0, new byte[]{}, 0);
    }


    public static boolean sendWriteCmd(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 5
                , 0, 0, 0, new byte[]{}, 0);
    }

    public static boolean getWriteProcess(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 6
                , 0, 0, 0, new byte[]{}, 0);
    }


    /**
     * Identical in effect to restartDev, because 160 equals 0xA0.
     */
    public static boolean reBootDevice(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 1, 160, 0
                , 0, 0, new byte[]{}, 0);
    }


    /**
     * Starts remote playback. When hasTimeStamp is true, remoteDate must look like "yyyy-MM-dd
     * HH:mm:ss" and is turned into a "remotePlay" JSON request for channel deviceIndex. Otherwise
     * remoteDate is sent unchanged.
     */
    public static void playRemoteFile(int streamId, int deviceIndex, String remoteDate,
                                      boolean hasTimeStamp) {
        if (hasTimeStamp) {
            // Each field is parsed with Integer.parseInt, so leading zeros are dropped: "08:05:09"
            // becomes hour 8, minute 5, second 9. A string missing the space or any field throws.
            String[] dateTime = remoteDate.split(" ");
            String[] date = dateTime[0].split("-");
            String[] time = dateTime[1].split(":");

            remoteDate = String.format(
                    "{\"method\":\"remotePlay\",\"chn\":%d,\"year\":%d,\"month\":%d,\"day\":%d,\"hour\":%d,\"minute\":%d,\"second\":%d}",
                    deviceIndex, Integer.parseInt(date[0]), Integer
                            .parseInt(date[1]), Integer
                            .parseInt(date[2]), Integer
                            .parseInt(time[0]), Integer
                            .parseInt(time[1]), Integer
                            .parseInt(time[2]));

            MyLog.v(TAG, "hasTimeStamp-Json-playAtTime=" + remoteDate);
        }


        MyLog.v(TAG, "playJson = " + remoteDate);
        // A timestamp request goes with command byte 60 and raw text with byte 48, both in the
        // platform's default charset.
        Jni.sendBytes(streamId,
                hasTimeStamp ? (byte) 60
                        : (byte) 48,
                remoteDate.getBytes(), remoteDate.getBytes().length);
    }


    /**
     * Seeks remote playback to a time in the same "yyyy-MM-dd HH:mm:ss" form as playRemoteFile,
     * sent as a "remoteSeek" JSON request with command byte 62.
     */
    public static void remoteSeek(int streamId, String remoteDate) {
        String[] dateTime = remoteDate.split(" ");
        String[] date = dateTime[0].split("-");
        String[] time = dateTime[1].split(":");

        remoteDate = String
                .format("{\"method\":\"remoteSeek\",\"year\":%d,\"month\":%d,\"day\":%d,\"hour\":%d,\"minute\":%d,\"second\":%d}",
                        Integer.parseInt(date[0]), Integer
                                .parseInt(date[1]), Integer
                                .parseInt(date[2]), Integer
                                .parseInt(time[0]), Integer
                                .parseInt(time[1]), Integer
                                .parseInt(time[2]));
        MyLog.v(TAG, "hasTimeStamp-Json-seekToTime= " + remoteDate);

        Jni.sendBytes(streamId, (byte) 62,
                remoteDate.getBytes(), remoteDate.getBytes().length);
    }


    /**
     * Asks which days of the given month have recordings, sending a "remoteRecordDate" JSON
     * request with command byte 63.
     */
    public static void checkRemoteFileDate(int streamId, int year, int month) {
        String json = String
                .format("{\"method\":\"remoteRecordDate\",\"year\":%d,\"month\":%d}",
                        year, month);

        MyLog.e(TAG, "hasTimeStamp-Json-checkFileDateList=" + json);
        // json.length() is used as the byte count. The JSON contains only ASCII characters, so the
        // count matches the encoded bytes.
        Jni.sendBytes(streamId, (byte) 63,
                json.getBytes(), json.length());
    }


    /**
     * Stops remote playback with command byte 61 when hasSoundDevice is true and 54 otherwise.
     */
    public static boolean stopRemoteFile(int streamId, boolean hasSoundDevice) {
        return Jni.sendBytes(streamId,
                hasSoundDevice ? (byte) 61
                        : (byte) 54, new byte[]{}, 0);
    }


    /**
     * Pauses remote playback: the local surface is paused, then command byte 55 is sent. goonPlay
     * undoes both steps in reverse order.
     */
    public static boolean pausePlay(int streamId) {

        pauseSurface(streamId);
        MyLog.e(TAG, "remote play back -- pausePlay");
        boolean pause = Jni.sendBytes(streamId,
                (byte) 55, new byte[]{}, 0);
        return pause;
    }


    /**
     * Reattaches the surface before sending command byte 56, so frames that arrive after the
     * resume have a place to render.
     */
    public static boolean goonPlay(int streamId, Surface surface) {
        resumeSurface(streamId, surface);
        MyLog.e(TAG, "remote play back -- goonPlay");
        return Jni.sendBytes(streamId, (byte) 56,
                new byte[]{}, 0);
    }

    /**
     * Speed commands 51, 52 and 53 take no payload. The device keeps the playback rate, not this
     * class.
     */
    public static boolean fasterRemotePlay(int streamId) {
        return Jni.sendBytes(streamId, (byte) 51,
                new byte[]{}, 0);
    }

    public static boolean slowDownRemotePlay(int streamId) {
        return Jni.sendBytes(streamId, (byte) 52,
                new byte[]{}, 0);
    }

    public static boolean normalRemotePlay(int streamId) {
        return Jni.sendBytes(streamId, (byte) 53,
                new byte[]{}, 0);
    }

    public static boolean enableRemotePlay(int streamId, boolean inBackStage) {
        return Jni.enablePlayback(streamId, inBackStage);
    }

    /**
     * Starts downloading a remote file to savePath: the file name is set, byte 36 is sent, then
     * byte 32 with remoteData, usually a path built by getPlayFileString. cancelRemoteDownload
     * also sends byte 36 before cancelling natively.
     */
    public static void startRemoteDownload(int streamId, byte[] remoteData, String savePath) {
        Jni.setDownloadFileName(streamId, savePath);
        Jni.sendBytes(streamId, (byte) 36, new byte[]{}, 8);
        Jni.sendBytes(streamId, (byte) 32,
                remoteData, remoteData.length);

    }

    public static void cancelRemoteDownload(int streamId) {
        Jni.sendBytes(streamId, (byte) 36, new byte[]{}, 8);
        Jni.cancelDownload(streamId);
    }


    /**
     * Requests the list of recordings for one day. With validTimeStamp it sends a
     * "remoteSearchRecord" JSON request with command byte 63. Otherwise it sends a fixed-width
     * date text with byte 16.
     */
    public static void checkRemoteData(int streamId, int queryYear, int queryMonth, int deivceQueryDay, boolean validTimeStamp) {
        String remoteStartDate = "";
        if (validTimeStamp) {
            remoteStartDate = String.format("{\"method\": \"remoteSearchRecord\", \"year\" : %d,\"month\" : %d,  \"day\" : %d,\"type\" : 0}", queryYear, queryMonth, deivceQueryDay);
            MyLog.v("PlayUtil", "hasTimeStamp-Json-checkFileList=" + remoteStartDate);
        } else {
            // The same 14-character "yyyyMMdd000000" block is written twice, once for the start
            // and once for the end. For month 3 and day 7, each block ends in "0307000000", for 28
            // characters in total.
            remoteStartDate = String.format("%04d%02d%02d000000", queryYear, queryMonth, deivceQueryDay);
            remoteStartDate += String.format("%04d%02d%02d000000", queryYear, queryMonth, deivceQueryDay);

        }
        MyLog.e(TAG, "checkRemoteData-checkJson=" + remoteStartDate);
        Jni.sendBytes(streamId, validTimeStamp ? (byte) 63 : (byte) 16,
                remoteStartDate.getBytes(), remoteStartDate.length());
    }

    /**
     * Parses a remote recording list reply into RemoteVideo entries. The record size depends on
     * deviceType. Records are indexed in reply order, and any other deviceType gives an empty
     * list.
     */
    public static ArrayList<RemoteVideo> getRemoteList(byte[] pBuffer, int deviceType, int deivceQueryChannel) {
        ArrayList<RemoteVideo> remoteVideos = new ArrayList<>();
        try {
            MyLog.e("远程回放pBuffer", "deviceType=" + deviceType + ";pBuffer=" + new String(pBuffer));

            int len = pBuffer.length;
            // An empty reply returns the empty list early, before any record is read.
            if (len == 0) {
                return remoteVideos;
            }
            // Types 0, 2 and 3 use 7-byte records: a disk character, then six digits HHMMSS. The
            // channel is not in the record, so deivceQueryChannel fills it, written as two digits,
            // for example 3 gives "03".
            if (deviceType == 0) {
                RemoteVideo remoteVideo;
                // Stepping by 7 while i <= len - 7 leaves out any trailing bytes that do not form
                // a whole record. A 16-byte reply gives two records.
                for (int i = 0; i <= len - 7; i += 7) {
                    remoteVideo = new RemoteVideo();
                    remoteVideo.remoteChannel = String.format("%02d", deivceQueryChannel);
                    // The six digits become "HH:MM:SS". For example, bytes '1','2','3','4','5','6'
                    // give "12:34:56". getPlayFileString later drops the colons again.
                    remoteVideo.remoteStartTime = String.format("%c%c:%c%c:%c%c", pBuffer[i + 1], pBuffer[i + 2], pBuffer[i + 3], pBuffer[i + 4], pBuffer[i + 5], pBuffer[i + 6]);
                    remoteVideo.remoteDisk = String.format("%c", pBuffer[i]);
                    remoteVideo.remoteIndex = remoteVideos.size();
                    remoteVideos.add(remoteVideo);
                }
            } else if (deviceType == 1 || deviceType == 4 || deviceType == 5) {
                RemoteVideo remoteVideo;
                for (int i = 0; i <= len - 10; i += 10) {
                    remoteVideo = new RemoteVideo();
                    remoteVideo.remoteChannel = String.format("%c%c", pBuffer[i + 8], pBuffer[i + 9]);
                    remoteVideo.remoteStartTime = String.format("%c%c:%c%c:%c%c", pBuffer[i + 1], pBuffer[i + 2], pBuffer[i + 3], pBuffer[i + 4], pBuffer[i + 5], pBuffer[i + 6]);
                    remoteVideo.remoteKind = String.format("%c", pBuffer[i + 7]);
                    // The disk number is ((byte - 67) / 10) + 1 in integer division. For example,
                    // 77 gives 2, 70 gives 1, and 60 gives 1 because -7 / 10 is 0.
                    remoteVideo.remoteDisk = String.format("%s%d", "", ((pBuffer[i] - 67) / 10) + 1);
                    remoteVideo.remoteIndex = remoteVideos.size();
                    remoteVideo.fileDisk = pBuffer[i];
                    remoteVideo.fileKind = pBuffer[i + 7];
                    remoteVideos.add(remoteVideo);
                }
            } else if (deviceType == 2 || deviceType == 3) {
                RemoteVideo remoteVideo;
                for (int i = 0; i <= len - 7; i += 7) {
                    remoteVideo = new RemoteVideo();
                    remoteVideo.remoteChannel = String.format("%02d", deivceQueryChannel);
                    remoteVideo.remoteStartTime = String.format("%c%c:%c%c:%c%c", pBuffer[i + 1], pBuffer[i + 2], pBuffer[i + 3], pBuffer[i + 4], pBuffer[i + 5], pBuffer[i + 6]);
                    remoteVideo.remoteDisk = String.format("%c", pBuffer[i]);
                    remoteVideo.remoteIndex = remoteVideos.size();
                    remoteVideos.add(remoteVideo);
                }
            }
        } catch (Exception e) {
            // A parsing failure is only logged, so the entries parsed before it are still
            // returned.
            e.printStackTrace();
        }
        //判断获取到的远程回放文件中第一个文件是否是昨天23点开始的至今天0点结束的文件
        //若存在该类文件则移除掉
        if (remoteVideos != null
                && remoteVideos.size() >= 2) {
            // With at least two entries, hours 23 followed by 00 cause the first entry to be
            // removed. For example, "23:40:12" then "00:00:05" loses the first. parseInt here runs
            // outside the try, so a non-numeric hour throws to the caller.
            String mRemoteTime0 = remoteVideos.get(0).remoteStartTime.split(":")[0];
            String mRemoteTime1 = remoteVideos.get(1).remoteStartTime.split(":")[0];
            int mRemoteTimeFirst = Integer.parseInt(mRemoteTime0);
            int mRemoteTimeSecond = Integer.parseInt(mRemoteTime1);

            if (mRemoteTimeFirst == 23
                    && mRemoteTimeSecond == 0) {
                remoteVideos.remove(0);
                MyLog.e(TAG, "RemoteCheck_first file abNormal remove.");
            } else {
                MyLog.e(TAG, "RemoteCheck_first file normal do nothing.");
            }
        }
        return remoteVideos;
    }

    /**
     * Rebuilds the device-side path of a recording from a RemoteVideo, choosing the layout by
     * isMisc, isJFH and deviceType. The six time digits are taken from "HH:MM:SS" at positions
     * 0,1,3,4,6,7, so "12:34:56" becomes "123456". Returns "" for a null video or any case no
     * branch covers.
     */
    public static String getPlayFileString(boolean isMisc, RemoteVideo currentVideo, boolean isJFH,
                                           int deviceType, int year, int month, int day, int deivceQueryChannel, boolean jvsip) {
        // Fixed buffers receive the copied strings. The channel text must fit in 3 bytes and the
        // time text in 10, or arraycopy throws.
        byte acChannelBuff[] = new byte[3];
        byte acTimeBuff[] = new byte[10];
        byte acDiskBuff[] = new byte[2];
        String acBuffStr = "";

        if (currentVideo == null) {
            return "";
        }

        // The misc layout ignores deviceType. Kind K, channel "05" and time "12:34:56" on the
        // given date give "/mnt/misc/yyyyMMdd/K05123456.mp4".
        if (isMisc) {
            String channelStr = String.format("%s", currentVideo.remoteChannel);
            System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0,
                    channelStr.length());
            String timeStr = String.format("%s", currentVideo.remoteStartTime);
            System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0,
                    timeStr.length());
            acBuffStr = String.format("/mnt/misc/%04d%02d%02d/%c%c%c%c%c%c%c%c%c.mp4", year, month, day,
                    currentVideo.fileKind, acChannelBuff[0],
                    acChannelBuff[1], acTimeBuff[0],
                    acTimeBuff[1], acTimeBuff[3],
                    acTimeBuff[4], acTimeBuff[6],
                    acTimeBuff[7]);
            MyLog.v("acBuffStr:", acBuffStr);
            return acBuffStr;

        } else {
            MyLog.v("远程回放单个文件", "deviceType=" + deviceType + ";isJFH=" + isJFH);
            // Types 0 and 2/3 give "<disk>:\JdvrFile\yyyyMMdd\<channel><HHMMSS>" with the .sv4 or
            // .sv6 extension. Types 1/4/5 give "./rec/NN/yyyyMMdd/<kind><channel><HHMMSS>.sv5".
            if (!isJFH) {
                if (deviceType == 0) {
                    String channelStr = String.format("%s", currentVideo.remoteChannel);
                    System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0, channelStr.length());
                    String timeStr = String.format("%s", currentVideo.remoteStartTime);
                    System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0, timeStr.length());
                    String diskStr = String.format("%s", currentVideo.remoteDisk);
                    System.arraycopy(diskStr.getBytes(), 0, acDiskBuff, 0, diskStr.length());
                    acBuffStr = String.format("%c:\\JdvrFile\\%04d%02d%02d\\%c%c%c%c%c%c%c%c.sv4", acDiskBuff[0], year, month, day, acChannelBuff[0], acChannelBuff[1], acTimeBuff[0], acTimeBuff[1], acTimeBuff[3], acTimeBuff[4], acTimeBuff[6], acTimeBuff[7]);
                } else if (deviceType == 1 || deviceType == 4 || deviceType == 5) {
                    String channelStr = String.format("%s", currentVideo.remoteChannel);
                    System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0, channelStr.length());
                    MyLog.v("channelStr:", channelStr);
                    String timeStr = String.format("%s", currentVideo.remoteStartTime);
                    MyLog.v("acTimeStr:", timeStr);
                    System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0, timeStr.length());
                    // The folder number is fileDisk - 67 as two digits. For example, a fileDisk of
                    // 70 gives "./rec/03/...".
                    acBuffStr = String.format("./rec/%02d/%04d%02d%02d/%c%c%c%c%c%c%c%c%c.sv5", currentVideo.fileDisk - 67, year, month, day, currentVideo.fileKind, acChannelBuff[0], acChannelBuff[1], acTimeBuff[0], acTimeBuff[1], acTimeBuff[3], acTimeBuff[4], acTimeBuff[6], acTimeBuff[7]);
                    MyLog.v("acBuffStr:", acBuffStr);
                } else if (deviceType == 2 || deviceType == 3) {
                    String channelStr = String.format("%s", currentVideo.remoteChannel);
                    System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0, channelStr.length());
                    String timeStr = String.format("%s", currentVideo.remoteStartTime);
                    System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0, timeStr.length());
                    String diskStr = String.format("%s", currentVideo.remoteDisk);
                    System.arraycopy(diskStr.getBytes(), 0, acDiskBuff, 0, diskStr.length());
                    acBuffStr = String.format("%c:\\JdvrFile\\%04d%02d%02d\\%c%c%c%c%c%c%c%c.sv6", acDiskBuff[0], year, month, day, acChannelBuff[0], acChannelBuff[1], acTimeBuff[0], acTimeBuff[1], acTimeBuff[3], acTimeBuff[4], acTimeBuff[6], acTimeBuff[7]);
                    MyLog.v("url: ", acBuffStr);
                }
            } else {
                // The JFH layouts match the ones above but end in .mp4. With deviceType 2 or 3
                // nothing is built, so the method returns "".
                if (deviceType == 0) {
                    String channelStr = String.format("%s", currentVideo.remoteChannel);
                    MyLog.e("channelStr", channelStr);
                    System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0, channelStr.length());
                    String timeStr = String.format("%s", currentVideo.remoteStartTime);
                    System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0, timeStr.length());
                    String diskStr = String.format("%s", currentVideo.remoteDisk);
                    System.arraycopy(diskStr.getBytes(), 0, acDiskBuff, 0, diskStr.length());
                    acBuffStr = String.format("%c:\\JdvrFile\\%04d%02d%02d\\%c%c%c%c%c%c%c%c.mp4", acDiskBuff[0], year, month, day, acChannelBuff[0], acChannelBuff[1], acTimeBuff[0], acTimeBuff[1], acTimeBuff[3], acTimeBuff[4], acTimeBuff[6], acTimeBuff[7]);
                } else if (deviceType == 1 || deviceType == 4 || deviceType == 5) {
                    String channelStr = String.format("%s", currentVideo.remoteChannel);
                    System.arraycopy(channelStr.getBytes(), 0, acChannelBuff, 0, channelStr.length());
                    String timeStr = String.format("%s", currentVideo.remoteStartTime);
                    System.arraycopy(timeStr.getBytes(), 0, acTimeBuff, 0, timeStr.length());
                    // When jvsip is true, the raw fileDisk value names the folder, so 70 gives
                    // "70" instead of "03".
                    acBuffStr = String.format("./rec/%02d/%04d%02d%02d/%c%c%c%c%c%c%c%c%c.mp4", jvsip ? (int) currentVideo.fileDisk : currentVideo.fileDisk - 67, year, month, day, currentVideo.fileKind, acChannelBuff[0], acChannelBuff[1], acTimeBuff[0], acTimeBuff[1], acTimeBuff[3], acTimeBuff[4], acTimeBuff[6], acTimeBuff[7]);
                    MyLog.v("acBuffStr-----:", String.format("hhhhhhhh:%c---%c", currentVideo.fileDisk, currentVideo.fileKind) + ",acBuffStr=" + acBuffStr);
                }
                MyLog.v("url: ", acBuffStr);
            }
        }

        MyLog.v("tags",
                "bytesize: " + acBuffStr.getBytes().length
                        + ", url:" + acBuffStr);

        return acBuffStr;
    }

    /**
     * Sends the position as an integer with command byte 68. The unit is set by the caller and the
     * device.
     */
    public static void seekTo(int streamId, int position) {
        Jni.sendInteger(streamId, (byte) 68, position);
    }

    /**
     * Passes the text and energy value to Jni.genVoice for sound-wave pairing.
     */
    public static void sendSoundWave(String psir, int energyValue) {
        Jni.genVoice(psir, energyValue);
    }


    /**
     * Starts a broadcast search through Jni and returns true without waiting, whatever the search
     * finds. searchLanDev behaves the same way for the local-only search.
     */
    public static boolean searchAllLanDev() {
        MyLog.e("broad", "全网段广播");
        Jni.searchAllLanDevice("", 0, 0, 0, "", 2000, 2);
        return true;
    }

    public static boolean searchLanDev() {
        MyLog.e("broad", "纯局域网广播");
        Jni.searchLocalLanDevice(2000);
        return true;
    }

    /**
     * Set only by initElian on non-x86 CPUs. It stays null on x86 or until initElian runs.
     */
    private static ElianNative elian;

    /**
     * Loads the elian native library and creates the shared instance on any CPU ABI except x86.
     * The instance is created even when LoadLib fails. Returns whether the library loaded, which
     * on x86 is always false.
     */
    public static boolean initElian() {

        boolean isLib = false;
        if (!"x86".equalsIgnoreCase(Build.CPU_ABI)) {
            isLib = ElianNative.LoadLib();
            if (!isLib) {
                MyLog.e(TAG, "can't load elianjni lib");
            }
            elian = new ElianNative();
        }
        return isLib;
    }


    /**
     * Starts smart Wi-Fi configuration with the given SSID and password. On non-x86 CPUs it needs
     * initElian to have run first, because elian is used without a null check.
     */
    public static void sendElian(String ssid, String pwd, byte commond) {
        if (!"x86".equalsIgnoreCase(Build.CPU_ABI)) {
            int oc = 1;
            MyLog.e(TAG, "start zhilian...StartSmartConnection");
            elian.InitSmartConnection(null, oc, 1);
            elian.StartSmartConnection(ssid, pwd, "android smart custom", commond);
        }
    }

    /**
     * Stops smart configuration when an instance exists. On x86, or before initElian, it only
     * logs.
     */
    public static void stopElian() {
        if ("x86".equalsIgnoreCase(Build.CPU_ABI)
                || elian == null) {
            MyLog.e(TAG, "stop zhilian is already closed");
        } else {
            MyLog.e(TAG, "stop zhilian is open elianState="
                    + elian.StopSmartConnection());
        }

    }


    /**
     * Uses the same 72-byte layout as modifyDevPass, with user name "admin", the given password at
     * offset 20 and an empty device name. Returns the send result.
     */
    public static boolean modifyApDevPwd(int streamId, String devPwd) {
        byte[] tmpBuffer = new byte[72];

        byte[] userNameBuffer = "admin".getBytes();
        byte[] passwordBuffer = devPwd.getBytes();
        byte[] devNameBuffer = new byte[0];

        System.arraycopy(userNameBuffer, 0, tmpBuffer, 0,
                userNameBuffer.length);
        System.arraycopy(passwordBuffer, 0, tmpBuffer, 0 + 20,
                passwordBuffer.length);
        System.arraycopy(devNameBuffer, 0, tmpBuffer, 0 + 20 + 20,
                devNameBuffer.length);
        boolean isSend = Jni.sendSuperBytes(streamId, (byte) 81, true, 4, 6, 0x04,// 级别
                0, 0, tmpBuffer, tmpBuffer.length);
        return isSend;
    }

    public static boolean modifyApDevName(int streamId, String devName) {
        return false;
    }

    /**
     * checkIsSupportApSwitch and sendStartAp send the same sub-command 12. They differ only in the
     * sixth argument, 0 here and 1 in sendStartAp.
     */
    public static boolean checkIsSupportApSwitch(int streamId) {

        return Jni.sendSuperBytes(streamId, (byte) 81, true, 2, 12
                , 0, 0, 0, new byte[]{}, 0);
    }

    public static boolean sendStartAp(int streamId) {
        return Jni.sendSuperBytes(streamId, (byte) 81, true, 2, 12
                , 1, 0, 0, new byte[]{}, 0);
    }

    /**
     * Requests an I-frame through the Jmix path and returns the native result unchanged.
     */
    public static int reqIFrame(int streamId) {
        int req = Jni.JmixReqiFrame(streamId);
        MyLog.e("PlayUtil", "resumeChannel11-index=" + streamId + ",req = " + req);
        return req;
    }

    public static boolean playCloudRecord(int streamId, Surface videoSurface, String callId, String fullNumber, String beginTime, String endTime, String tagId, String token, String extParam) {
        return false;
    }

    public static int stopCloudRecord(int streamId) {
        return -1;
    }


    public static boolean setApWifi(int streamId, String settingValue) {
        return false;
    }

    /**
     * Only 1 maps to true. 0, 2 and negative values all give false.
     */
    public static boolean getBooleanByInt(int value) {
        boolean result = (1 == value);
        return result;
    }

    /**
     * Maps 1 to 0 and every other value to 1, so 0 gives 1 and 5 also gives 1.
     */
    public static int getIntParamsByIntState(int value) {
        int result = (1 == value ? 0 : 1);
        return result;
    }
}
