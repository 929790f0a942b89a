/*
 * Stand-in for the video-platform server: the answers of every endpoint the app's AppImpl
 * methods with callers use, computed from the request, the session's user and PlatformData.
 * Only the permissions the user has are honoured (bit 1 live, 2 playback, 3 PTZ, 6 alarm);
 * a device that is offline answers 3208 for live video and device recordings.
 *
 * Leaves out: real media (play URLs name device, channel and stream for the player stand-in:
 * "<protocol>://127.0.0.1/<device_id>/<channel_id>/<stream_type>[?file=..&start=..&pos=..]"),
 * the AES storage token of getMultiPlayUrl (accepted unchecked, because it is made with the
 * app's placeholder key), real PTZ motors (moves are only remembered), real reboots, and every
 * endpoint without a caller in the app. Codes the app does not define are chosen here:
 * 1002 bad parameter, 1004 unknown channel/file or no permission, 1005 PTZ token refused, and
 * for batchAlarmOnOrOff 6001 no alarm permission, 6002 unknown device, 6003 nothing to change
 * (from 6000 up the app shows the server's text).
 * PTZ: one token per session and channel, taken over by a user of the same or a higher level
 * (the level of the data file, not the user_level the app sends), refused to a lower one, and
 * expired after 120 s without use. B-style channel numbers are the data file's "no" (0 = the
 * device's first channel).
 */
package com.dratelor.stub.server;

import com.dratelor.stub.server.PlatformServer.Json;
import com.dratelor.stub.server.PlatformServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Endpoints {

    static final long PTZ_IDLE_MS = 120_000L;

    private static final class Ptz {
        String session, token;
        int level;
        long lastUse;
        JsonObject motion = new JsonObject();
    }

    private static final class Stream {
        String session;
        PlatformData.Chan chan;
        JsonObject control = new JsonObject();
    }

    private final PlatformData data;
    private final Accounts accounts;
    private final Map<String, Ptz> ptz = new HashMap<>();
    private final Map<String, Stream> streams = new HashMap<>();
    private int seq;

    Endpoints(PlatformData data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    // =====================================================================================
    // /v1 style: route is the decoded path with "{device_id}" kept as it arrives.
    // =====================================================================================

    Reply v1(String route, String session, PlatformData.User u, JsonObject b) {
        switch (route) {
            case "/v1/user/logout":
                accounts.logout(session);
                return Reply.of(1000, "ok", new JsonObject());
            case "/v1/user/get_user_info":
                return userInfo(u);
            case "/v1/user/modify_password":
                return accounts.modifyPassword(u, b);
            case "/v1/organ/get_organ_tree":
                return organTree(u);
            case "/v1/devices/org/get_child_nodes_by_permission":
                return childNodes(u, b);
            case "/v1/devices/org/find_channel_by_permission":
                return findChannels(u, b);
            case "/v1/devices/query_device_by_channel_id":
                return channelsById(u, b);
            case "/v1/user/get_channel_permission":
                return channelPermissions(u, b);
            case "/v1/devices/{device_id}/get_livestream":
                return liveStream(session, u, b);
            case "/v1/devices/{device_id}/query_recordings":
                return deviceRecordings(u, b);
            case "/v1/devices/{device_id}/get_recording_playback":
                return devicePlayback(session, u, b);
            case "/v1/storage/query_recordings":
                return storageRecordings(u, b);
            case "/v1/storage/get_recording_playback":
                return storagePlayback(session, u, b);
            case "/v1/devices/{device_id}/ptz_control_start":
                return ptzStart(session, u, b);
            case "/v1/devices/{device_id}/ptz_control":
                return ptzControl(session, u, b);
            case "/v1/devices/{device_id}/ptz_control_stop":
                return ptzStop(session, u, b);
            case "/v1/alarm_msg/query":
                return alarmMessages(u, b);
            default:
                return null;
        }
    }

    private Reply userInfo(PlatformData.User u) {
        JsonObject d = new JsonObject();
        d.addProperty("username", u.username);
        d.addProperty("nid", u.nid);
        d.addProperty("level", u.level);
        d.addProperty("is_admin", u.isAdmin);
        d.addProperty("default_pwd", u.defaultPwd);
        return Reply.of(1000, "ok", d);
    }

    private Reply organTree(PlatformData.User u) {
        JsonArray tree = new JsonArray();
        for (PlatformData.Org o : data.orgs.values()) {
            if (!data.visible(u, o)) {
                continue;
            }
            JsonObject n = new JsonObject();
            n.addProperty("id", o.id);
            n.addProperty("parent", o.parent);
            n.addProperty("name", o.name);
            JsonArray chans = new JsonArray();
            for (PlatformData.Device d : data.devices.values()) {
                if (d.org != o.id) {
                    continue;
                }
                for (PlatformData.Chan c : d.channels) {
                    if (data.visible(u, c)) {
                        JsonObject ch = new JsonObject();
                        ch.addProperty("id", c.id);
                        chans.add(ch);
                    }
                }
            }
            n.add("channel", chans);
            tree.add(n);
        }
        JsonObject d = new JsonObject();
        d.add("organ_tree", tree);
        return Reply.of(1000, "ok", d);
    }

    /** The asked node and its direct children (only those the user sees), with devices when asked. */
    private Reply childNodes(PlatformData.User u, JsonObject b) {
        int id = Json.integer(b, "id", -1);
        PlatformData.Org asked = data.orgs.get(id);
        if (asked == null || !data.visible(u, asked)) {
            return Reply.of(1004, "no such node: " + Json.str(b, "id"));
        }
        boolean withDevices = Json.bool(b, "contain_devices", false);
        JsonArray nodes = new JsonArray();
        nodes.add(node(u, asked, withDevices));
        for (PlatformData.Org o : data.visibleChildren(u, id)) {
            nodes.add(node(u, o, withDevices));
        }
        JsonObject d = new JsonObject();
        d.add("node", nodes);
        return Reply.of(1000, "ok", d);
    }

    private JsonObject node(PlatformData.User u, PlatformData.Org o, boolean withDevices) {
        JsonObject n = new JsonObject();
        n.addProperty("id", o.id);
        n.addProperty("parent_id", o.parent);
        n.addProperty("name", o.name);
        n.addProperty("child_num", data.visibleChildren(u, o.id).size());
        if (withDevices) {
            JsonArray devs = new JsonArray();
            for (PlatformData.Device d : data.devices.values()) {
                if (d.org != o.id) {
                    continue;
                }
                JsonArray chans = new JsonArray();
                for (PlatformData.Chan c : d.channels) {
                    long p = data.permission(u, c);
                    if (p != 0) {
                        JsonObject ch = new JsonObject();
                        ch.addProperty("id", c.id);
                        ch.addProperty("name", c.name);
                        ch.addProperty("status", PlatformData.status(c));
                        ch.addProperty("permission", p);
                        chans.add(ch);
                    }
                }
                if (chans.size() > 0) {
                    JsonObject dv = new JsonObject();
                    dv.addProperty("id", d.id);
                    dv.addProperty("name", d.name);
                    dv.add("video_input_chanels", chans);
                    devs.add(dv);
                }
            }
            n.add("devices", devs);
        }
        return n;
    }

    private Reply findChannels(PlatformData.User u, JsonObject b) {
        String text = Json.str(b, "channel_name");
        String needle = text == null ? "" : text.trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (PlatformData.Chan c : data.channels.values()) {
            long p = data.permission(u, c);
            if (p != 0 && c.name.toLowerCase().contains(needle)) {
                JsonObject ch = new JsonObject();
                ch.addProperty("id", c.id);
                ch.addProperty("name", c.name);
                ch.addProperty("device_id", c.device.id);
                ch.addProperty("device_name", c.device.name);
                ch.addProperty("permission", p);
                ch.addProperty("channel_type", 1);
                ch.addProperty("status", PlatformData.status(c));
                out.add(ch);
            }
        }
        JsonObject d = new JsonObject();
        d.add("channels", out);
        return Reply.of(1000, "ok", d);
    }

    /** Channels the user sees among the asked ids; unknown or hidden ids are left out. */
    private Reply channelsById(PlatformData.User u, JsonObject b) {
        JsonArray out = new JsonArray();
        for (String id : Json.strings(b, "channel_id_list")) {
            PlatformData.Chan c = data.channels.get(id);
            if (c == null || !data.visible(u, c)) {
                continue;
            }
            JsonObject ch = new JsonObject();
            ch.addProperty("channel_id", c.id);
            ch.addProperty("channel_name", c.name);
            ch.addProperty("device_id", c.device.id);
            ch.addProperty("device_name", c.device.name);
            ch.addProperty("organization_id", c.device.org);
            ch.addProperty("channel_enabled", c.device.armed);
            ch.addProperty("channel_status", PlatformData.status(c));
            out.add(ch);
        }
        JsonObject d = new JsonObject();
        d.add("video_input_channels", out);
        d.add("alarm_input_channels", new JsonArray());
        d.add("alarm_output_channels", new JsonArray());
        return Reply.of(1000, "ok", d);
    }

    /** The user's permission on each asked channel that exists (0 when none). */
    private Reply channelPermissions(PlatformData.User u, JsonObject b) {
        JsonArray out = new JsonArray();
        for (String id : Json.strings(b, "channels")) {
            PlatformData.Chan c = data.channels.get(id);
            if (c != null) {
                JsonObject ch = new JsonObject();
                ch.addProperty("channel_id", c.id);
                ch.addProperty("permission_opera", data.permission(u, c));
                out.add(ch);
            }
        }
        JsonObject d = new JsonObject();
        d.add("channels", out);
        return Reply.of(1000, "ok", d);
    }

    /** The channel named by channel_id, when it belongs to device_id (if given). */
    private PlatformData.Chan channel(JsonObject b, String idKey, String deviceKey) {
        PlatformData.Chan c = data.channels.get(Json.str(b, idKey));
        String dev = Json.str(b, deviceKey);
        if (c != null && dev != null && !dev.isEmpty() && !dev.equals(c.device.id)) {
            return null;
        }
        return c;
    }

    private static JsonObject noUrl() {
        JsonObject d = new JsonObject();
        d.addProperty("url", "");
        return d;
    }

    private JsonObject playUrl(String session, PlatformData.Chan c, String protocol, int stream, String query, long seconds) {
        String token = accounts.token();
        Stream s = new Stream();
        s.session = session;
        s.chan = c;
        streams.put(token, s);
        JsonObject d = new JsonObject();
        d.addProperty("url", protocol + "://127.0.0.1/" + c.device.id + "/" + c.id + "/" + stream
                + (query == null ? "" : "?" + query));
        d.addProperty("seqNum", String.valueOf(++seq));
        d.addProperty("streamToken", token);
        d.addProperty("videoDuration", seconds);
        return d;
    }

    private static String protocol(JsonObject b) {
        String p = Json.str(b, "protocol");
        return p == null || !p.matches("[a-z][a-z0-9]*") ? "jvmp" : p;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private Reply liveStream(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        if (c == null) {
            return Reply.of(1004, "no such channel", noUrl());
        }
        if (!data.has(u, c, 1)) {
            return Reply.of(1004, "no live permission for this channel", noUrl());
        }
        int stream = Json.integer(b, "stream_type", -1);
        if (stream < 0 || stream > 3) {
            return Reply.of(1002, "bad stream_type", noUrl());
        }
        if (!c.device.online) {
            return Reply.of(3208, "device offline", noUrl());
        }
        return Reply.of(1000, "ok", playUrl(session, c, protocol(b), stream, null, 0));
    }

    private static JsonObject fileJson(PlatformData.Recording r) {
        JsonObject f = new JsonObject();
        f.addProperty("file_path", r.filePath());
        f.addProperty("begin_time", r.start.format(r.storage ? PlatformData.DASHED : PlatformData.COMPACT));
        f.addProperty("end_time", r.end.format(r.storage ? PlatformData.DASHED : PlatformData.COMPACT));
        f.addProperty("duration", r.durationMs());
        f.addProperty("recording_type", r.typeCode());
        return f;
    }

    private Reply recordingList(PlatformData.Chan c, boolean storage, JsonObject b) {
        LocalDateTime from = PlatformData.parseTime(Json.str(b, "start_time"));
        LocalDateTime to = PlatformData.parseTime(Json.str(b, "end_time"));
        if (from == null || to == null || to.isBefore(from)) {
            return Reply.of(1002, "bad start_time/end_time");
        }
        int type = Json.integer(b, "recording_type", 0);
        JsonArray files = new JsonArray();
        for (PlatformData.Recording r : PlatformData.recordings(c, storage, from, to, now())) {
            if (type == 0 || r.typeCode() == type) {
                files.add(fileJson(r));
            }
        }
        JsonObject d = new JsonObject();
        d.add("record_files", files);
        return Reply.of(1000, "ok", d);
    }

    private Reply deviceRecordings(PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        if (c == null) {
            return Reply.of(1004, "no such channel");
        }
        if (!data.has(u, c, 2)) {
            return Reply.of(1004, "no playback permission for this channel");
        }
        if (!c.device.online) {
            return Reply.of(3208, "device offline");
        }
        return recordingList(c, false, b);
    }

    private Reply devicePlayback(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        if (c == null) {
            return Reply.of(1004, "no such channel");
        }
        if (!data.has(u, c, 2)) {
            return Reply.of(1004, "no playback permission for this channel");
        }
        if (!c.device.online) {
            return Reply.of(3208, "device offline");
        }
        String path = Json.str(b, "file_path");
        for (PlatformData.Recording r : PlatformData.recordings(c, false, null, null, now())) {
            if (r.filePath().equals(path)) {
                int pos = Math.max(0, Json.integer(b, "start_pos", 0));
                int stream = Math.max(0, Json.integer(b, "stream_type", 1));
                String q = "file=" + enc(path) + "&start=" + r.start.format(PlatformData.COMPACT) + "&pos=" + pos;
                return Reply.of(1000, "ok", playUrl(session, c, protocol(b), stream, q, r.durationMs() / 1000));
            }
        }
        return Reply.of(1004, "no such recording file: " + path);
    }

    /** Storage requests name the channel by its id in "devid" (channelid 0), or a device and its channel number. */
    private PlatformData.Chan storageChannel(JsonObject b) {
        String devid = Json.str(b, "devid");
        PlatformData.Chan c = data.channels.get(devid);
        if (c == null && devid != null && data.devices.containsKey(devid)) {
            c = data.channelByNo(data.devices.get(devid), Json.integer(b, "channelid", 0));
        }
        return c;
    }

    private Reply storageRecordings(PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = storageChannel(b);
        if (c == null) {
            return Reply.of(1004, "no such channel");
        }
        if (!data.has(u, c, 2)) {
            return Reply.of(1004, "no playback permission for this channel");
        }
        return recordingList(c, true, b);
    }

    private Reply storagePlayback(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = storageChannel(b);
        if (c == null) {
            return Reply.of(1004, "no such channel");
        }
        if (!data.has(u, c, 2)) {
            return Reply.of(1004, "no playback permission for this channel");
        }
        LocalDateTime from = PlatformData.parseTime(Json.str(b, "start_time"));
        LocalDateTime to = PlatformData.parseTime(Json.str(b, "end_time"));
        if (from == null) {
            return Reply.of(1002, "bad start_time");
        }
        int type = Json.integer(b, "recording_type", 0);
        for (PlatformData.Recording r : PlatformData.recordings(c, true, from, to, now())) {
            if (type != 0 && r.typeCode() != type) {
                continue;
            }
            // the recording holding start_time, else the first one after it
            LocalDateTime at = from.isAfter(r.start) ? from : r.start;
            long pos = ChronoUnit.SECONDS.between(r.start, at);
            String q = "storage=" + enc(r.filePath()) + "&start=" + r.start.format(PlatformData.COMPACT) + "&pos=" + pos;
            return Reply.of(1000, "ok", playUrl(session, c, protocol(b), 1, q, r.durationMs() / 1000));
        }
        return Reply.of(1004, "no recording in the asked time range");
    }

    // ---- PTZ ----

    private Reply ptzCheck(PlatformData.User u, PlatformData.Chan c) {
        if (c == null) {
            return Reply.of(1004, "no such channel");
        }
        if (!data.has(u, c, 3)) {
            return Reply.of(1004, "no ptz permission for this channel");
        }
        if (!c.ptz) {
            return Reply.of(1004, "channel has no ptz");
        }
        if (!c.device.online) {
            return Reply.of(3208, "device offline");
        }
        return null;
    }

    private Ptz holder(String channelId) {
        Ptz p = ptz.get(channelId);
        if (p != null && System.currentTimeMillis() - p.lastUse > PTZ_IDLE_MS) {
            ptz.remove(channelId);
            return null;
        }
        return p;
    }

    private JsonObject ptzAnswer(Ptz p, PlatformData.Chan c) {
        JsonObject result = p.motion.deepCopy();
        result.addProperty("movespeed", c.ptzSpeed);
        JsonObject d = new JsonObject();
        d.addProperty("token", p.token);
        d.add("result", result);
        return d;
    }

    private Reply ptzStart(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        Reply bad = ptzCheck(u, c);
        if (bad != null) {
            return bad;
        }
        Ptz p = holder(c.id);
        if (p != null && !p.session.equals(session) && p.level > u.level) {
            return Reply.of(1005, "ptz controlled by higher level user");
        }
        p = new Ptz();
        p.session = session;
        p.level = u.level;
        p.token = accounts.token();
        p.lastUse = System.currentTimeMillis();
        ptz.put(c.id, p);
        return Reply.of(1000, "ok", ptzAnswer(p, c));
    }

    /** The holder of the channel's PTZ when the token and session match, else null. */
    private Ptz ptzToken(String session, PlatformData.Chan c, JsonObject b) {
        Ptz p = holder(c.id);
        if (p == null || !p.session.equals(session) || !p.token.equals(Json.str(b, "token"))) {
            return null;
        }
        p.lastUse = System.currentTimeMillis();
        return p;
    }

    private Reply ptzControl(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        Reply bad = ptzCheck(u, c);
        if (bad != null) {
            return bad;
        }
        Ptz p = ptzToken(session, c, b);
        if (p == null) {
            return Reply.of(1005, "token for ptz controll expired");
        }
        JsonObject params = b.has("params") && b.get("params").isJsonObject() ? b.getAsJsonObject("params") : new JsonObject();
        // org.json's JSONObject, serialised by Gson, arrives wrapped in "nameValuePairs"
        if (params.has("nameValuePairs") && params.get("nameValuePairs").isJsonObject()) {
            params = params.getAsJsonObject("nameValuePairs");
        }
        String method = Json.str(b, "method");
        if ("ptz_ability_get".equals(method)) {
            // nothing changes
        } else if ("ptz_move_start".equals(method)) {
            for (String k : new String[]{"left_right_turn", "up_down_turn", "zoom_in_out"}) {
                p.motion.addProperty(k, Json.integer(params, k, 0));
            }
        } else if ("ptz_move_stop".equals(method)) {
            for (String k : new String[]{"left_right_turn", "up_down_turn", "zoom_in_out"}) {
                p.motion.remove(k);
            }
        } else if ("ptz_fi_start".equals(method)) {
            p.motion.addProperty("focus", Json.integer(params, "focus", 0));
            p.motion.addProperty("iris", Json.integer(params, "iris", 0));
        } else if ("ptz_fi_stop".equals(method)) {
            p.motion.remove("focus");
            p.motion.remove("iris");
        } else {
            return Reply.of(1002, "unknown ptz method: " + method);
        }
        return Reply.of(1000, "ok", ptzAnswer(p, c));
    }

    private Reply ptzStop(String session, PlatformData.User u, JsonObject b) {
        PlatformData.Chan c = channel(b, "channel_id", "device_id");
        Reply bad = ptzCheck(u, c);
        if (bad != null) {
            return bad;
        }
        if (ptzToken(session, c, b) == null) {
            return Reply.of(1005, "token for ptz controll expired");
        }
        ptz.remove(c.id);
        return Reply.of(1000, "ok", new JsonObject());
    }

    // ---- alarms ----

    private Reply alarmMessages(PlatformData.User u, JsonObject b) {
        LocalDateTime now = now();
        LocalDateTime from = PlatformData.parseTime(Json.str(b, "begin_time"));
        LocalDateTime to = PlatformData.parseTime(Json.str(b, "end_time"));
        String channel = Json.str(b, "channel_id");
        String event = Json.str(b, "event_type");
        String handling = Json.str(b, "handling_status");
        JsonArray out = new JsonArray();
        List<PlatformData.Alarm> newestFirst = new ArrayList<>(data.alarms);
        newestFirst.sort((x, y) -> Integer.compare(x.minutesAgo, y.minutesAgo));
        for (PlatformData.Alarm a : newestFirst) {
            LocalDateTime t = a.time(now);
            if (!data.has(u, a.chan, 6)
                    || from != null && t.isBefore(from) || to != null && t.isAfter(to)
                    || channel != null && !channel.isEmpty() && !channel.equals(a.chan.id)
                    || event != null && !event.isEmpty() && !event.equals(a.eventType)
                    || handling != null && !handling.isEmpty() && !handling.equals(String.valueOf(a.handlingStatus))) {
                continue;
            }
            JsonObject m = new JsonObject();
            m.addProperty("alarm_msg_id", a.id);
            m.addProperty("device_name", a.chan.device.name);
            m.addProperty("device_id", a.chan.device.id);
            m.addProperty("channel_id", a.chan.id);
            m.addProperty("channel_name", a.chan.name);
            m.addProperty("event_type", a.eventType);
            m.addProperty("event_state", a.eventState);
            m.addProperty("time", t.format(PlatformData.DASHED));
            m.addProperty("handling_status", a.handlingStatus);
            m.addProperty("remark", a.remark);
            out.add(m);
        }
        JsonObject d = new JsonObject();
        d.add("data", out);
        return Reply.of(1000, "ok", d);
    }

    // =====================================================================================
    // /netalarm-api style: {"param":{"session",...}}, answer under "result".
    // =====================================================================================

    Reply netalarm(String route, String session, PlatformData.User u, JsonObject p) {
        switch (route) {
            case "/netalarm-api/app/video/getMultiPlayUrl":
                return multiPlayUrl(session, u, p);
            case "/netalarm-api/app/command/pushDeviceCommand":
                return pushCommand(session, u, p);
            case "/netalarm-api/app/pro/batchAlarmOnOrOff":
                return armDisarm(u, p);
            case "/netalarm-api/app/storage/getStorageId":
                return storageIds();
            case "/netalarm-api/app/video/getAlarmRecords":
                return alarmRecords(u, p);
            default:
                return null;
        }
    }

    private Reply multiPlayUrl(String session, PlatformData.User u, JsonObject p) {
        JsonArray out = new JsonArray();
        int ok = 0, offline = 0;
        JsonArray detail = p.has("detail") && p.get("detail").isJsonArray() ? p.getAsJsonArray("detail") : new JsonArray();
        for (JsonElement e : detail) {
            JsonObject r = e.getAsJsonObject();
            String seqNum = Json.str(r, "seqNum");
            PlatformData.Device dev = data.devices.get(Json.first(r, "devId", "devid", "deviceId"));
            PlatformData.Chan c = dev == null ? null : data.channelByNo(dev, Json.integer(r, "channelId", Json.integer(r, "channel", 0)));
            int stream = Math.max(0, Json.integer(r, "streamId", 1));
            String file = Json.str(r, "file");
            boolean record = "record".equals(Json.str(r, "videoType")) || file != null && !file.isEmpty();
            JsonObject answer = null;
            if (c != null && data.has(u, c, record ? 2 : 1)) {
                if (!record) {
                    if (c.device.online) {
                        answer = playUrl(session, c, "jvmp", stream, null, 0);
                    } else {
                        offline++;
                    }
                } else {
                    PlatformData.Recording rec = recordingByB(c, file);
                    if (rec != null && !rec.storage && !c.device.online) {
                        offline++;
                    } else if (rec != null) {
                        String q = (rec.storage ? "storage=" : "file=") + enc(rec.filePath())
                                + "&start=" + rec.start.format(PlatformData.COMPACT) + "&pos=0";
                        answer = playUrl(session, c, "jvmp", stream, q, rec.durationMs() / 1000);
                    } else {
                        PlatformData.Alarm a = alarmByPath(file);
                        if (a != null && data.has(u, a.chan, 2)) {
                            answer = playUrl(session, a.chan, "jvmp", stream, "alarm=" + a.id, 30);
                        }
                    }
                }
            }
            if (answer == null) {
                answer = noUrl();
                answer.addProperty("streamToken", "");
                answer.addProperty("videoDuration", 0);
            } else {
                ok++;
            }
            answer.addProperty("seqNum", seqNum == null ? "" : seqNum);
            out.add(answer);
        }
        if (ok > 0) {
            return Reply.of(1000, "ok", out);
        }
        return offline > 0 ? Reply.of(3208, "device offline", out) : Reply.of(1004, "no play address for the request", out);
    }

    /** A device file "00/yyyyMMdd/HHmmss.mp4" or a storage file path, among the channel's recordings. */
    private PlatformData.Recording recordingByB(PlatformData.Chan c, String file) {
        if (file == null) {
            return null;
        }
        for (boolean storage : new boolean[]{false, true}) {
            for (PlatformData.Recording r : PlatformData.recordings(c, storage, null, null, now())) {
                if (r.filePath().equals(file)) {
                    return r;
                }
            }
        }
        return null;
    }

    private PlatformData.Alarm alarmByPath(String file) {
        for (PlatformData.Alarm a : data.alarms) {
            if (a.cloud && cloudPath(a).equals(file)) {
                return a;
            }
        }
        return null;
    }

    private static String cloudPath(PlatformData.Alarm a) {
        return "cloud/" + a.chan.id + "/" + a.id + ".mp4";
    }

    private static Reply commandResult(String method, JsonObject result) {
        JsonObject res = new JsonObject();
        res.addProperty("method", method);
        res.add("result", result);
        JsonObject d = new JsonObject();
        d.addProperty("commandRes", res.toString());
        return Reply.of(1000, "ok", d);
    }

    private Reply pushCommand(String session, PlatformData.User u, JsonObject p) {
        JsonObject cmd;
        try {
            cmd = JsonParser.parseString(Json.str(p, "command")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.of(1002, "command is not a JSON object");
        }
        String method = Json.str(cmd, "method");
        JsonObject param = cmd.has("param") && cmd.get("param").isJsonObject() ? cmd.getAsJsonObject("param") : new JsonObject();
        String devId = Json.str(p, "devId");
        if ("storage_get_record_list".equals(method)) {
            if (!data.storages.containsKey(devId)) {
                return Reply.of(1004, "no such storage: " + devId);
            }
            devId = Json.str(param, "devid");
        }
        if ("play_record".equals(method) || "storage_play_record".equals(method)) {
            Stream s = streams.get(Json.str(param, "session"));
            if (s == null || !s.session.equals(session)) {
                return Reply.of(1004, "unknown stream token");
            }
            for (String k : new String[]{"status", "speed", "frame"}) {
                s.control.addProperty(k, Json.integer(param, k, 0));
            }
            return commandResult(method, s.control.deepCopy());
        }
        PlatformData.Device dev = data.devices.get(devId);
        if (dev == null) {
            return Reply.of(1004, "no such device: " + devId);
        }
        switch (method == null ? "" : method) {
            case "get_record_list":
            case "storage_get_record_list": {
                boolean storage = method.startsWith("storage");
                PlatformData.Chan c = data.channelByNo(dev, Json.integer(param, "channelid", 0));
                if (c == null || !data.has(u, c, 2)) {
                    return Reply.of(1004, "no playback permission for this channel");
                }
                if (!storage && !dev.online) {
                    return Reply.of(3208, "device offline");
                }
                LocalDateTime from = PlatformData.parseTime(Json.str(param, "starttime"));
                LocalDateTime to = PlatformData.parseTime(Json.str(param, "endtime"));
                if (from == null || to == null) {
                    return Reply.of(1002, "bad starttime/endtime");
                }
                JsonArray list = new JsonArray();
                for (PlatformData.Recording r : PlatformData.recordings(c, storage, from, to, now())) {
                    JsonObject rec = new JsonObject();
                    if (storage) {
                        rec.addProperty("starttime", r.start.format(PlatformData.DASHED));
                        rec.addProperty("endtime", r.end.format(PlatformData.DASHED));
                        rec.addProperty("date", r.start.format(PlatformData.DASHED_DAY));
                        rec.addProperty("filename", r.filePath());
                    } else {
                        rec.addProperty("starttime", r.start.format(PlatformData.COMPACT));
                        rec.addProperty("endtime", r.end.format(PlatformData.COMPACT));
                        rec.addProperty("date", r.start.format(PlatformData.DAY));
                        // the app plays "00/<date>/<part after the slash>.mp4"
                        rec.addProperty("filename", String.format("%02d", c.no) + "/" + r.start.format(PlatformData.HMS));
                    }
                    rec.addProperty("type", r.type);
                    rec.addProperty("subType", "alarm".equals(r.type) ? "motionDetect" : "");
                    list.add(rec);
                }
                JsonObject result = new JsonObject();
                result.add("recordlist", list);
                return commandResult(method, result);
            }
            case "ptz_move_start":
            case "ptz_move_stop": {
                boolean allowed = false;
                for (PlatformData.Chan c : dev.channels) {
                    allowed |= c.ptz && data.has(u, c, 3);
                }
                if (!allowed) {
                    return Reply.of(1004, "no ptz permission on this device");
                }
                if (!dev.online) {
                    return Reply.of(3208, "device offline");
                }
                return commandResult(method, param);
            }
            case "dev_reboot": {
                if (!u.isAdmin) {
                    return Reply.of(1004, "only an administrator may reboot a device");
                }
                if (!dev.online) {
                    return Reply.of(3208, "device offline");
                }
                JsonObject result = new JsonObject();
                result.addProperty("device", dev.id);
                result.addProperty("delaymSec", Json.integer(param, "delaymSec", 0));
                return commandResult(method, result);
            }
            default:
                return Reply.of(1002, "unknown command: " + method);
        }
    }

    /**
     * actionFlag 1 arms, anything else disarms: every device (proAll) or the listed devices and
     * the devices of the listed areas/groups (organisation ids, with their sub-organisations),
     * each needing alarm permission (bit 6). Answers the number of devices changed.
     */
    private Reply armDisarm(PlatformData.User u, JsonObject p) {
        boolean arm = Json.integer(p, "actionFlag", 0) == 1;
        boolean all = Json.bool(p, "proAll", false);
        JsonObject detail = p.has("detail") && p.get("detail").isJsonObject() ? p.getAsJsonObject("detail") : new JsonObject();
        Set<String> ids = new HashSet<>(Json.strings(detail, "deviceIds"));
        List<String> orgIds = new ArrayList<>(Json.strings(detail, "areaIds"));
        orgIds.addAll(Json.strings(detail, "groupIds"));
        List<PlatformData.Device> chosen = new ArrayList<>();
        for (PlatformData.Device d : data.devices.values()) {
            boolean named = ids.remove(d.id) | all;
            for (String o : orgIds) {
                named |= o.matches("\\d+") && data.isUnder(d.org, Integer.parseInt(o));
            }
            if (named) {
                if (!data.hasOnDevice(u, d, 6)) {
                    if (all) {
                        continue;
                    }
                    return Reply.of(6001, "no alarm permission on device " + d.id);
                }
                chosen.add(d);
            }
        }
        if (!ids.isEmpty()) {
            return Reply.of(6002, "no such device: " + ids.iterator().next());
        }
        if (chosen.isEmpty()) {
            return Reply.of(6003, "no device to " + (arm ? "arm" : "disarm"));
        }
        for (PlatformData.Device d : chosen) {
            d.armed = arm;
        }
        return Reply.of(1000, "ok", new JsonPrimitive(String.valueOf(chosen.size())));
    }

    private Reply storageIds() {
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, String> s : data.storages.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("storageId", s.getKey());
            o.addProperty("storageName", s.getValue());
            detail.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("detail", detail);
        return Reply.of(1000, "ok", d);
    }

    /** Cloud clips of alarms (of devId / alarmId when given) inside [startTime, endTime], with playback permission. */
    private Reply alarmRecords(PlatformData.User u, JsonObject p) {
        LocalDateTime now = now();
        LocalDateTime from = PlatformData.parseTime(Json.str(p, "startTime"));
        LocalDateTime to = PlatformData.parseTime(Json.str(p, "endTime"));
        String devId = Json.str(p, "devId");
        String alarmId = Json.str(p, "alarmId");
        JsonArray detail = new JsonArray();
        for (PlatformData.Alarm a : data.alarms) {
            LocalDateTime t = a.time(now);
            if (!a.cloud || !data.has(u, a.chan, 2)
                    || devId != null && !devId.isEmpty() && !devId.equals(a.chan.device.id)
                    || alarmId != null && !alarmId.isEmpty() && !alarmId.equals(a.id)
                    || from != null && t.isBefore(from) || to != null && t.isAfter(to)) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("alarmId", a.id);
            r.addProperty("devId", a.chan.device.id);
            r.addProperty("channelId", a.chan.no);
            r.addProperty("channelName", a.chan.name);
            r.addProperty("alarmType", a.eventType);
            r.addProperty("alarmTime", t.format(PlatformData.DASHED));
            r.addProperty("path", cloudPath(a));
            r.addProperty("duration", 30);
            detail.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("detail", detail);
        return Reply.of(1000, "ok", d);
    }
}
