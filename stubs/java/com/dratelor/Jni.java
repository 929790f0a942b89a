/*
 * Stand-in for the native video SDK com.dratelor.Jni (libplay/libnplayer, not available here):
 * a plain Java model of a device and renderer with the methods the app calls.
 *
 * Contract (what the screens rely on):
 * - Events go to the PlayLibCallback given to init, through PlayLibCallback.onJniNotify(what,
 *   window, arg2, obj), from a worker thread 50-199 ms after the call (the delay is derived from
 *   the window and the address).
 * - Each window is idle, opened by connect, or opened by JmixcConnect.
 * - connect / JmixcConnect with a usable address (a URL with scheme and host, or for connect with
 *   an empty URL a device number: group letters and a number above 0) open the window, return
 *   window+1 and then post 161 (arg2 1; for connect windows obj {"userDataLen":0,"cType":n}, n 1
 *   for a direct address, 3 for a device number reached through the relay), for connect windows
 *   162 (stream information: device_type, audio_bit, width and height of its current stream) and
 *   169 (first frame). An unusable address: connect returns window+1 and posts 161 arg2 2 with obj
 *   {"msg":"network unreachable"} and the window stays idle; JmixcConnect returns -1.
 * - disConnect / forceDisconnect of an open window post 161 arg2 2 (Jmixc windows) or 3 (connect
 *   windows); nothing for an idle window.
 * - screenShot writes a small JPEG at the path; startRecord creates the file at the path and
 *   grows it until stopRecord. Both need an open window.
 * - sendBytes cmd 64 (talk start) posts 164 arg2 66, cmd 67 (talk stop) posts 164 arg2 67.
 * - JmixReqiFrame of an open window posts 169: the device sends a key frame (after a resume);
 *   so does sendBytes cmd 112 (video on again after cmd 117, video off).
 * - Text chat with the device of a connect window (event 165, obj {"flag":f,"msg":"k=v;..."}):
 *   sendBytes cmd 80 asks for it and the device agrees (165 arg2 82). The device keeps its
 *   settings as key=value pairs (a device is known by its address; it starts with stream 1 and
 *   alarms, motion detection and alarm sound off) and answers on 165 arg2 81:
 *   sendTextData(81, 8, 3) with flag 3 and all its settings; sendString(81, false, 0, 3, pairs)
 *   stores the pairs and answers the same way; sendString(81, true, type, 3, _) (an extended
 *   query) with flag 17 and all its settings; sendString(81, true, type, 2, pairs) (an extended
 *   setting) stores them and answers flag 18 "extend_type=2;". Its alarm devices of other makers
 *   (groups type, guid, name, enable) come with flag 18 on sendString(81, false, 0, 18, _), and
 *   sendString(81, false, 0, 17, group) changes the one with that guid.
 * - octChatOpen (talk on the play2 screen) of an open window posts 232 (talk opened); it and
 *   octChatClose answer true for an open window.
 * - Commands to an open window succeed (true, or 0 for JmixcSetPlayBackTime/Speed with a valid
 *   time or speed); to an idle window they fail (false, or -1).
 * - A JmixcConnect address that names a recording (query start=yyyyMMddHHmmss, pos=seconds) plays
 *   it back: once a second the window posts 39 {"timeStamp":ms}, its position as wall-clock time
 *   counted from 1970-01-01 as if it were UTC (the scale JmixcSetPlayBackTime takes, which moves
 *   it); JmixcSetPlayBackSpeed "0" holds it, another speed sets the rate it moves at, and
 *   sendBytes command 56 (go on) lets a held one go on at normal speed.
 * - The device of a connect window plays its own recordings (event 167, arg2 as below). It
 *   records each channel all day in hour-long pieces, so a playback runs from the moment asked to
 *   the end of that hour. sendBytes 60 (JSON {"chn":c,"year".."second"}, c counted from 0) or 48
 *   (a file name ending in yyyyMMdd, a separator, an optional letter, the channel in two digits
 *   and HHmmss, then the extension) starts it: 167 arg2 8 with obj {"total":n}, n the seconds to
 *   the end of the piece; then once a second one frame, 167 arg2 1, and at the end 167 arg2 50.
 *   A play command for another channel than the window's, or one it cannot read, posts 167 arg2
 *   57. sendBytes 62 (JSON {"year".."second"}) moves a running playback there and announces it
 *   again with 8; 55 holds it and 56 lets it go on; 61 or 54 stops it with no event.
 */
package com.dratelor;

import android.graphics.Bitmap;
import android.view.Surface;

import com.dratelor.base.play.PlayLibCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Jni {

    /**
     * The "msg" of a failed connect when the address or device number cannot be used; a key of
     * the app's PlayConsts.linkFailedMap.
     */
    private static final String FAIL_ADDRESS = "network unreachable";

    private static final int WHAT_CONNECT_CHANGE = 161;
    private static final int WHAT_TALK = 164;
    private static final int WHAT_I_FRAME = 169;
    private static final int WHAT_OCT_CHAT = 232;
    private static final int WHAT_PLAY_TIME = 39;
    private static final int WHAT_O_FRAME = 162;
    private static final int WHAT_TEXT = 165;
    private static final int TEXT_DATA = 81;
    private static final int TEXT_AGREE = 82;
    private static final long CLOCK_MS = 1000;
    /** sendBytes command: go on playing a held recording. */
    private static final byte CMD_GO_ON = 56;
    /** sendBytes commands of a connect window's device playback (see the top). */
    private static final byte CMD_PLAY_AT = 60;
    private static final byte CMD_PLAY_FILE = 48;
    private static final byte CMD_SEEK = 62;
    private static final byte CMD_PAUSE = 55;
    private static final byte CMD_STOP = 61;
    private static final byte CMD_STOP_OLD = 54;
    private static final int WHAT_REMOTE_PLAY = 167;
    private static final int PLAY_FRAME = 1;
    private static final int PLAY_START = 8;
    private static final int PLAY_OVER = 50;
    private static final int PLAY_FAILED = 57;
    private static final int MODE_CONNECT = 1;
    private static final int MODE_JMIXC = 2;
    private static final long RECORD_STEP_MS = 200;

    private static final ScheduledExecutorService sWorker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "Jni-stand-in");
        t.setDaemon(true);
        return t;
    });
    private static final Map<Integer, Window> sWindows = new HashMap<>();
    /** The settings of each device (by address) and its alarm devices of other makers. */
    private static final Map<String, Map<String, String>> sSettings = new HashMap<>();
    private static final Map<String, java.util.List<Map<String, String>>> sThirdDevices = new HashMap<>();
    private static volatile PlayLibCallback sCallback;

    private static class Window {
        final int mode;
        final String address;
        /** The device channel of a connect window. */
        int channel;
        /** Device playback of a connect window: the end of the piece played (ms, see the top). */
        long endMs;
        final long openedAt = System.currentTimeMillis();
        OutputStream record;
        ScheduledFuture<?> recordTask;
        /** Playback of a recording: the position (ms, see the top), its rate, the ticking task. */
        long positionMs;
        double rate = 1;
        ScheduledFuture<?> clock;

        Window(int mode, String address) {
            this.mode = mode;
            this.address = address;
        }
    }

    private Jni() {
    }

    // ---------------------------------------------------------------- library

    /** The library's version text; the app compares it with the version it was built for. */
    public static String getVersion() {
        return "{\"jni\":\"stand-in\"}";
    }

    public static boolean init(PlayLibCallback callback) {
        sCallback = callback;
        return callback != null;
    }

    public static void deInit() {
        closeAll();
        sCallback = null;
    }

    /** The stand-in keeps no native log. */
    public static void enableLog(boolean enable) {
    }

    /** The stand-in sends no statistics (event 170). */
    public static void enableStatistics(boolean enable) {
    }

    public static void cleanAllPlayer() {
        closeAll();
    }

    /** The helper list: a JSON array of {"cno","enable"}; the stand-in runs no helpers. */
    public static String getHelperYSTNO() {
        return "[]";
    }

    // ---------------------------------------------------------------- connections

    public static int connect(int window, int connectType, int channel, String url, int port,
                              String user, String pwd, int ystNo, String groupId, int a, int b,
                              Surface surface, boolean c, String extParam, int d, int e,
                              boolean f, String fullNo, int g) {
        String address = url != null && !url.isEmpty() ? url
                : (groupId == null ? "" : groupId) + (ystNo > 0 ? String.valueOf(ystNo) : "");
        boolean usable = url != null && !url.isEmpty() ? isUsableUrl(url)
                : ystNo > 0 && groupId != null && !groupId.isEmpty();
        if (!usable) {
            post(window, address, WHAT_CONNECT_CHANGE, 2, "{\"msg\":\"" + FAIL_ADDRESS + "\"}", 0, null);
            return window + 1;
        }
        Window w = open(window, MODE_CONNECT, address);
        w.channel = channel;
        post(window, w, WHAT_CONNECT_CHANGE, 1,
                "{\"userDataLen\":0,\"cType\":" + (url != null && !url.isEmpty() ? 1 : 3) + "}", 0);
        post(window, w, WHAT_O_FRAME, 0, streamInfo(address), 25);
        post(window, w, WHAT_I_FRAME, 0, null, 50);
        return window + 1;
    }

    public static int JmixcConnect(int window, String url, Surface surface) {
        if (url == null || !isUsableUrl(url)) {
            return -1;
        }
        Window w = open(window, MODE_JMIXC, url);
        post(window, w, WHAT_CONNECT_CHANGE, 1, null, 0);
        post(window, w, WHAT_I_FRAME, 0, null, 50);
        startClock(window, w);
        return window + 1;
    }

    public static void disConnect(int window) {
        close(window, true);
    }

    public static void forceDisconnect(int window) {
        close(window, true);
    }

    /** ms: the position as milliseconds. */
    public static int JmixcSetPlayBackTime(int window, String ms) {
        Window w = window(window);
        if (w == null || w.mode != MODE_JMIXC) {
            return -1;
        }
        try {
            long at = Long.parseLong(ms.trim());
            if (at < 0) {
                return -1;
            }
            synchronized (w) {
                w.positionMs = at;
            }
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** speed: "0" pauses, "1" is normal, "1/8" to "8" (powers of two). */
    public static int JmixcSetPlayBackSpeed(int window, String speed) {
        Window w = window(window);
        if (w == null || w.mode != MODE_JMIXC || speed == null) {
            return -1;
        }
        String s = speed.trim();
        if (s.equals("0")) {
            synchronized (w) {
                w.rate = 0;
            }
            return 0;
        }
        String n = s.startsWith("1/") ? s.substring(2) : s;
        try {
            int v = Integer.parseInt(n);
            if (v < 1 || v > 8 || Integer.bitCount(v) != 1) {
                return -1;
            }
            synchronized (w) {
                w.rate = s.startsWith("1/") ? 1.0 / v : v;
            }
            return 0;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The device sends a key frame, which reaches the screen as event 169. */
    public static int JmixReqiFrame(int window) {
        Window w = window(window);
        if (w == null) {
            return -1;
        }
        post(window, w, WHAT_I_FRAME, 0, null, 0);
        return 0;
    }

    /** 1 when the device of an open window plays recordings with time stamps (all do here). */
    public static int getMasterControlVersion(int window) {
        return window(window) != null ? 1 : 0;
    }

    // ---------------------------------------------------------------- picture

    public static boolean pauseSurface(int window) {
        return window(window) != null;
    }

    public static boolean resumeSurface(int window, Surface surface) {
        return window(window) != null;
    }

    public static boolean setViewPort(int window, int x, int y, int width, int height) {
        return window(window) != null && width > 0 && height > 0;
    }

    /** Writes a small JPEG of the window's picture (a colour taken from its address). */
    public static boolean screenShot(int window, String path, int quality) {
        Window w = window(window);
        if (w == null || path == null) {
            return false;
        }
        int hash = w.address.hashCode();
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (hash & 0x00FFFFFF));
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, quality)), out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    public static void rotateVideo(int window, byte cmd, String param) {
    }

    // ---------------------------------------------------------------- record

    /** Creates the file and adds data to it every 200 ms until stopRecord. */
    public static boolean startRecord(int window, String path, boolean a, boolean b, int c) {
        final Window w = window(window);
        if (w == null || path == null) {
            return false;
        }
        synchronized (w) {
            if (w.record != null) {
                return false;
            }
            try {
                w.record = new FileOutputStream(path);
                w.record.write(ftypBox());
            } catch (IOException e) {
                w.record = null;
                return false;
            }
            w.recordTask = sWorker.scheduleAtFixedRate(() -> {
                synchronized (w) {
                    if (w.record != null) {
                        try {
                            long t = System.currentTimeMillis() - w.openedAt;
                            w.record.write((w.address + "@" + t + "\n").getBytes(StandardCharsets.UTF_8));
                        } catch (IOException ignored) {
                        }
                    }
                }
            }, RECORD_STEP_MS, RECORD_STEP_MS, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public static boolean stopRecord(int window) {
        Window w = window(window);
        return w != null && stopRecord(w);
    }

    private static boolean stopRecord(Window w) {
        synchronized (w) {
            if (w.record == null) {
                return false;
            }
            w.recordTask.cancel(false);
            try {
                w.record.close();
            } catch (IOException ignored) {
            }
            w.record = null;
            return true;
        }
    }

    // ---------------------------------------------------------------- audio

    public static boolean playAudio(int window, boolean play) {
        return window(window) != null;
    }

    public static boolean resumeAudio(int window) {
        return window(window) != null;
    }

    public static boolean pauseAudio(int window) {
        return window(window) != null;
    }

    public static boolean setTalkBackDataSource(int window, boolean fromMic) {
        return window(window) != null;
    }

    public static boolean recordAndsendAudioData(int window) {
        return window(window) != null;
    }

    public static boolean stopRecordAudioData(int window) {
        return window(window) != null;
    }

    public static void setAecDenoise(int window, boolean aec, boolean denoise) {
    }

    public static void genVoice(String text, int energy) {
    }

    // ---------------------------------------------------------------- commands

    /** cmd 64 starts talk (event 164/66), 67 stops it (164/67); other commands are accepted. */
    public static boolean sendBytes(int window, byte cmd, byte[] data, int length) {
        Window w = window(window);
        if (w == null) {
            return false;
        }
        if (cmd == 64 || cmd == 67) {
            post(window, w, WHAT_TALK, cmd == 64 ? 66 : 67, null, 0);
        }
        if (cmd == 112) {
            post(window, w, WHAT_I_FRAME, 0, null, 0);
        }
        if (cmd == 80 && w.mode == MODE_CONNECT) {
            post(window, w, WHAT_TEXT, TEXT_AGREE, null, 0);
        }
        if (cmd == CMD_GO_ON) {
            synchronized (w) {
                w.rate = w.rate == 0 ? 1 : w.rate;
            }
        }
        if (w.mode == MODE_CONNECT) {
            devicePlayback(window, w, cmd, data == null ? ""
                    : new String(data, 0, Math.min(length, data.length), StandardCharsets.UTF_8));
        }
        return true;
    }

    /** The device's own playback over a connect window (see the top). */
    private static void devicePlayback(final int window, final Window w, byte cmd, String text) {
        if (cmd == CMD_PLAY_AT || cmd == CMD_PLAY_FILE) {
            stopClock(w);
            long[] asked = cmd == CMD_PLAY_AT ? askedTime(text, true) : askedFile(text);
            if (asked == null || asked[1] != w.channel) {
                post(window, w, WHAT_REMOTE_PLAY, PLAY_FAILED, null, 0);
                return;
            }
            playFrom(window, w, asked[0]);
            w.clock = sWorker.scheduleAtFixedRate(() -> {
                boolean over;
                synchronized (w) {
                    if (w.rate == 0 || w.clock == null) {
                        return;
                    }
                    w.positionMs += CLOCK_MS;
                    over = w.positionMs >= w.endMs;
                }
                PlayLibCallback callback = sCallback;
                if (callback != null && window(window) == w) {
                    callback.onJniNotify(WHAT_REMOTE_PLAY, window, over ? PLAY_OVER : PLAY_FRAME, null);
                }
                if (over) {
                    stopClock(w);
                }
            }, CLOCK_MS, CLOCK_MS, TimeUnit.MILLISECONDS);
        } else if (cmd == CMD_SEEK && w.clock != null) {
            long[] asked = askedTime(text, false);
            if (asked != null) {
                playFrom(window, w, asked[0]);
            }
        } else if (cmd == CMD_PAUSE) {
            synchronized (w) {
                w.rate = 0;
            }
        } else if (cmd == CMD_STOP || cmd == CMD_STOP_OLD) {
            stopClock(w);
        }
    }

    /** Playback at the moment (ms): to the end of its hour, announced with its length. */
    private static void playFrom(int window, Window w, long at) {
        synchronized (w) {
            w.positionMs = at;
            w.endMs = (at / 3600000 + 1) * 3600000;
            w.rate = 1;
        }
        post(window, w, WHAT_REMOTE_PLAY, PLAY_START, "{\"total\":" + (w.endMs - at) / 1000 + "}", 0);
    }

    private static void stopClock(Window w) {
        synchronized (w) {
            if (w.clock != null) {
                w.clock.cancel(false);
                w.clock = null;
            }
        }
    }

    /** {ms, channel counted from 1} of a remotePlay / remoteSeek JSON; null if unreadable. */
    private static long[] askedTime(String json, boolean withChannel) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            long ms = LocalDateTime.of(o.getInt("year"), o.getInt("month"), o.getInt("day"),
                    o.getInt("hour"), o.getInt("minute"), o.getInt("second")).toEpochSecond(ZoneOffset.UTC) * 1000;
            return new long[]{ms, withChannel ? o.getInt("chn") + 1 : 0};
        } catch (Exception e) {
            return null;
        }
    }

    /** {ms, channel} of a recording's file name; null if unreadable. */
    private static long[] askedFile(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{8})[\\\\/][A-Za-z]?(\\d{2})(\\d{6})\\.\\w+$").matcher(name.trim());
        try {
            return m.find() ? new long[]{LocalDateTime.parse(m.group(1) + m.group(3),
                    DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toEpochSecond(ZoneOffset.UTC) * 1000,
                    Integer.parseInt(m.group(2))} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Opens talk on the window; the device's consent comes as event 232. */
    public static boolean octChatOpen(int window) {
        Window w = window(window);
        if (w == null) {
            return false;
        }
        post(window, w, WHAT_OCT_CHAT, 0, null, 0);
        return true;
    }

    public static boolean octChatClose(int window) {
        return window(window) != null;
    }

    /** Text chat: extended (type, 2 sets / 3 asks) or plain (0, 3 sets / 17 and 18 alarm devices). */
    public static boolean sendString(int window, byte cmd, boolean extended, int type, int sub, String text) {
        Window w = window(window);
        if (w == null) {
            return false;
        }
        if (cmd != TEXT_DATA || w.mode != MODE_CONNECT) {
            return true;
        }
        Map<String, String> settings = settings(w.address);
        if (extended && (sub == 2 || sub == 3)) {
            if (sub == 2) {
                settings.putAll(pairs(text));
            }
            post(window, w, WHAT_TEXT, TEXT_DATA, textReply(sub == 2 ? 18 : 17,
                    sub == 2 ? "extend_type=2;" : join(settings)), 0);
        } else if (!extended && sub == 3) {
            settings.putAll(pairs(text));
            post(window, w, WHAT_TEXT, TEXT_DATA, textReply(3, join(settings)), 0);
        } else if (!extended && (sub == 17 || sub == 18)) {
            java.util.List<Map<String, String>> devices = thirdDevices(w.address);
            StringBuilder list = new StringBuilder();
            synchronized (devices) {
                Map<String, String> change = pairs(text);
                for (Map<String, String> device : devices) {
                    if (sub == 17 && device.get("guid").equals(change.get("guid"))) {
                        device.putAll(change);
                    }
                    list.append(join(device));
                }
            }
            if (sub == 18) {
                post(window, w, WHAT_TEXT, TEXT_DATA, textReply(18, list.toString()), 0);
            }
        }
        return true;
    }

    public static boolean sendSuperBytes(int window, byte cmd, boolean a, int b, int c, int d,
                                         int e, int f, byte[] data, int length) {
        return window(window) != null;
    }

    /** Text chat: (81, 8, 3) asks the device for its settings (flag 3). */
    public static boolean sendTextData(int window, byte cmd, int a, int b) {
        Window w = window(window);
        if (w == null) {
            return false;
        }
        if (cmd == TEXT_DATA && a == 8 && b == 3 && w.mode == MODE_CONNECT) {
            post(window, w, WHAT_TEXT, TEXT_DATA, textReply(3, join(settings(w.address))), 0);
        }
        return true;
    }

    public static void sendCmd(int window, byte cmd, byte[] data, int length) {
    }

    public static void sendInteger(int window, byte cmd, int value) {
    }

    public static boolean enablePlayback(int window, boolean enable) {
        return window(window) != null;
    }

    public static void setDownloadFileName(int window, String path) {
    }

    public static void cancelDownload(int window) {
    }

    public static void searchAllLanDevice(String a, int b, int c, int d, String e, int timeout, int f) {
    }

    public static void searchLocalLanDevice(int timeout) {
    }

    // ---------------------------------------------------------------- internals

    /** The device's settings, its factory ones on first use. */
    private static Map<String, String> settings(String address) {
        synchronized (sSettings) {
            Map<String, String> settings = sSettings.get(address);
            if (settings == null) {
                settings = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>(
                        pairs("MobileQuality=1;MobileCH=2;alarmTime0=00:00:00-23:59:59;bAlarmEnable=0;"
                                + "bAlarmSound=0;bMDEnable=0;nMDSensitivity=50;")));
                sSettings.put(address, settings);
            }
            return settings;
        }
    }

    /** The device's alarm devices of other makers, a door sensor and a smoke sensor at first. */
    private static java.util.List<Map<String, String>> thirdDevices(String address) {
        synchronized (sThirdDevices) {
            java.util.List<Map<String, String>> devices = sThirdDevices.get(address);
            if (devices == null) {
                devices = new java.util.ArrayList<>();
                devices.add(pairs("type=1;guid=1;name=Door sensor;enable=0;"));
                devices.add(pairs("type=2;guid=2;name=Smoke sensor;enable=1;"));
                sThirdDevices.put(address, devices);
            }
            return devices;
        }
    }

    /** The key=value pairs of a text ("[CH2];width=720;" gives width); keys keep their order. */
    private static Map<String, String> pairs(String text) {
        Map<String, String> map = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("([^=;\\[\\]]+)=([^=;]*)")
                .matcher(text == null ? "" : text);
        while (m.find()) {
            map.put(m.group(1).trim(), m.group(2).trim());
        }
        return map;
    }

    private static String join(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        synchronized (map) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append(';');
            }
        }
        return text.toString();
    }

    private static String textReply(int flag, String msg) {
        return "{\"flag\":" + flag + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** Stream information of a connect window: the size follows the device's current stream. */
    private static String streamInfo(String address) {
        String quality = settings(address).get("MobileQuality");
        int[] size = "3".equals(quality) ? new int[]{352, 288}
                : "2".equals(quality) ? new int[]{720, 480} : new int[]{1280, 720};
        return "{\"device_type\":4,\"audio_bit\":16,\"is_jfh\":false,\"width\":" + size[0]
                + ",\"height\":" + size[1] + "}";
    }

    /** For a recording's address, ticks its position once a second and posts it (39). */
    private static void startClock(final int window, final Window w) {
        Map<String, String> query = new HashMap<>();
        String raw = URI.create(w.address.trim()).getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String start = query.get("start");
        String pos = query.getOrDefault("pos", "0");
        if (start == null || !start.matches("\\d{14}") || !pos.matches("\\d{1,9}")) {
            return;
        }
        w.positionMs = (LocalDateTime.parse(start, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                .toEpochSecond(ZoneOffset.UTC) + Long.parseLong(pos)) * 1000;
        w.clock = sWorker.scheduleAtFixedRate(() -> {
            long at;
            synchronized (w) {
                w.positionMs += (long) (CLOCK_MS * w.rate);
                at = w.positionMs;
            }
            PlayLibCallback callback = sCallback;
            if (callback != null && window(window) == w) {
                callback.onJniNotify(WHAT_PLAY_TIME, window, 0, "{\"timeStamp\":" + at + "}");
            }
        }, CLOCK_MS, CLOCK_MS, TimeUnit.MILLISECONDS);
    }

    private static boolean isUsableUrl(String url) {
        try {
            URI uri = new URI(url.trim());
            return uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    private static synchronized Window window(int window) {
        return sWindows.get(window);
    }

    private static Window open(int window, int mode, String address) {
        Window w = new Window(mode, address);
        Window old;
        synchronized (Jni.class) {
            old = sWindows.put(window, w);
        }
        if (old != null) {
            stopRecord(old);
            stopClock(old);
        }
        return w;
    }

    private static void close(int window, boolean notify) {
        Window w;
        synchronized (Jni.class) {
            w = sWindows.remove(window);
        }
        if (w == null) {
            return;
        }
        stopRecord(w);
        stopClock(w);
        if (notify) {
            post(window, w.address, WHAT_CONNECT_CHANGE, w.mode == MODE_JMIXC ? 2 : 3, null, 0, null);
        }
    }

    private static void closeAll() {
        Integer[] windows;
        synchronized (Jni.class) {
            windows = sWindows.keySet().toArray(new Integer[0]);
        }
        for (Integer window : windows) {
            close(window, false);
        }
    }

    /** Posts an event of the open window w; it is dropped if the window was closed meanwhile. */
    private static void post(final int window, final Window w, int what, int arg2, Object obj, long extraMs) {
        post(window, w.address, what, arg2, obj, extraMs, w);
    }

    /**
     * Posts an event from the worker thread, 50-199 ms (plus extra) after now; with an expected
     * window, only while that window is still the one open at the index.
     */
    private static void post(final int window, String address, final int what, final int arg2,
                             final Object obj, long extraMs, final Window expected) {
        long delay = 50 + Math.floorMod((address + "#" + window).hashCode(), 150) + extraMs;
        sWorker.schedule(() -> {
            PlayLibCallback callback = sCallback;
            if (callback != null && (expected == null || window(window) == expected)) {
                callback.onJniNotify(what, window, arg2, obj);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private static byte[] ftypBox() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    }
}
