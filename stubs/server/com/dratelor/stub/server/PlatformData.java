/*
 * Stand-in for the video-platform server: its data (users, organisations, devices, channels,
 * recordings, alarms) read from platform-data.json, and the rules computed from them (the
 * permission a user has on a channel, which organisations a user sees, the recordings of a
 * channel in a time range). Leaves out everything a real platform stores beyond that: no
 * database, no device registry, no media; recordings are generated from each channel's daily
 * segments, counted back from "now"; alarm times likewise.
 */
package com.dratelor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlatformData {

    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter DASHED_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HHmmss");

    static final class Org {
        int id, parent;
        String name;
    }

    static final class Device {
        String id, name, type;
        int org;
        boolean online;
        boolean armed = true;
        final List<Chan> channels = new ArrayList<>();
    }

    static final class Chan {
        String id, name;
        int no, ptzSpeed;
        boolean ptz;
        Device device;
        JsonObject recordings, storage;
    }

    static final class User {
        String username, password;
        int nid, level;
        boolean isAdmin, defaultPwd;
        JsonObject permissions;
        // Runtime state kept by Accounts.
        String pwHash;            // md5("1H8OoEUF" + md5(password)), as the password change sends it
        boolean passwordKnown = true;
        int failures;
        long lockedUntil;
    }

    static final class Alarm {
        String id, eventType, eventState, remark;
        Chan chan;
        int minutesAgo, handlingStatus;
        boolean cloud;

        LocalDateTime time(LocalDateTime now) {
            return now.minusMinutes(minutesAgo).truncatedTo(ChronoUnit.SECONDS);
        }
    }

    /** One recording of a channel: on the device, or on the central storage. */
    static final class Recording {
        Chan chan;
        LocalDateTime start, end;
        String type;          // "normal" or "alarm"
        boolean storage;

        int typeCode() {
            return "alarm".equals(type) ? 2 : 1;
        }

        long durationMs() {
            return ChronoUnit.MILLIS.between(start, end);
        }

        /** Device files: "00/yyyyMMdd/HHmmss.mp4"; storage files: "storage/<channel>/<yyyyMMddHHmmss>.mp4". */
        String filePath() {
            return storage ? "storage/" + chan.id + "/" + start.format(COMPACT) + ".mp4"
                    : "00/" + start.format(DAY) + "/" + start.format(HMS) + ".mp4";
        }
    }

    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Chan> channels = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> storages = new LinkedHashMap<>();
    final List<Alarm> alarms = new ArrayList<>();

    static PlatformData load(InputStream in) {
        JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        PlatformData d = new PlatformData();
        for (JsonElement e : root.getAsJsonArray("orgs")) {
            JsonObject o = e.getAsJsonObject();
            Org org = new Org();
            org.id = o.get("id").getAsInt();
            org.parent = o.get("parent").getAsInt();
            org.name = o.get("name").getAsString();
            d.orgs.put(org.id, org);
        }
        for (JsonElement e : root.getAsJsonArray("devices")) {
            JsonObject o = e.getAsJsonObject();
            Device dev = new Device();
            dev.id = o.get("id").getAsString();
            dev.name = o.get("name").getAsString();
            dev.type = o.get("type").getAsString();
            dev.org = o.get("org").getAsInt();
            dev.online = o.get("online").getAsBoolean();
            for (JsonElement ce : o.getAsJsonArray("channels")) {
                JsonObject c = ce.getAsJsonObject();
                Chan ch = new Chan();
                ch.id = c.get("id").getAsString();
                ch.name = c.get("name").getAsString();
                ch.no = c.get("no").getAsInt();
                ch.ptz = c.has("ptz") && c.get("ptz").getAsBoolean();
                ch.ptzSpeed = c.has("ptz_speed") ? c.get("ptz_speed").getAsInt() : 0;
                ch.recordings = c.has("recordings") ? c.getAsJsonObject("recordings") : null;
                ch.storage = c.has("storage") ? c.getAsJsonObject("storage") : null;
                ch.device = dev;
                dev.channels.add(ch);
                d.channels.put(ch.id, ch);
            }
            d.devices.put(dev.id, dev);
        }
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.username = o.get("username").getAsString();
            u.password = o.get("password").getAsString();
            u.nid = o.get("nid").getAsInt();
            u.level = o.get("level").getAsInt();
            u.isAdmin = o.get("is_admin").getAsBoolean();
            u.defaultPwd = o.get("default_pwd").getAsBoolean();
            u.permissions = o.getAsJsonObject("permissions");
            d.users.put(u.username, u);
        }
        for (JsonElement e : root.getAsJsonArray("storages")) {
            JsonObject o = e.getAsJsonObject();
            d.storages.put(o.get("id").getAsString(), o.get("name").getAsString());
        }
        for (JsonElement e : root.getAsJsonArray("alarms")) {
            JsonObject o = e.getAsJsonObject();
            Alarm a = new Alarm();
            a.id = o.get("id").getAsString();
            a.chan = d.channels.get(o.get("channel").getAsString());
            a.eventType = o.get("event_type").getAsString();
            a.eventState = o.get("event_state").getAsString();
            a.minutesAgo = o.get("minutes_ago").getAsInt();
            a.handlingStatus = o.get("handling_status").getAsInt();
            a.remark = o.get("remark").getAsString();
            a.cloud = o.get("cloud").getAsBoolean();
            d.alarms.add(a);
        }
        return d;
    }

    // ---- permissions ----

    /** The permission of the nearest organisation up the tree that the user has an entry for. */
    long orgPermission(User u, int orgId) {
        for (Org o = orgs.get(orgId); o != null; o = orgs.get(o.parent)) {
            for (JsonElement e : u.permissions.getAsJsonArray("orgs")) {
                if (e.getAsJsonObject().get("org_id").getAsInt() == o.id) {
                    return e.getAsJsonObject().get("permission_opera").getAsLong();
                }
            }
        }
        return 0;
    }

    /** A channel's own entry, else its device's entry, else the organisation's permission. */
    long permission(User u, Chan c) {
        for (JsonElement e : u.permissions.getAsJsonArray("channels")) {
            if (c.id.equals(e.getAsJsonObject().get("channel_id").getAsString())) {
                return e.getAsJsonObject().get("permission_opera").getAsLong();
            }
        }
        for (JsonElement e : u.permissions.getAsJsonArray("devices")) {
            if (c.device.id.equals(e.getAsJsonObject().get("device_id").getAsString())) {
                return e.getAsJsonObject().get("permission_opera").getAsLong();
            }
        }
        return orgPermission(u, c.device.org);
    }

    static boolean has(long permission, int bit) {
        return (permission & (1L << (bit - 1))) != 0;
    }

    boolean has(User u, Chan c, int bit) {
        return has(permission(u, c), bit);
    }

    /** True when the user has the bit on some channel of the device. */
    boolean hasOnDevice(User u, Device d, int bit) {
        for (Chan c : d.channels) {
            if (has(u, c, bit)) {
                return true;
            }
        }
        return false;
    }

    boolean visible(User u, Chan c) {
        return permission(u, c) != 0;
    }

    boolean isUnder(int orgId, int ancestor) {
        for (Org o = orgs.get(orgId); o != null; o = orgs.get(o.parent)) {
            if (o.id == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Root 1 always; another organisation when the user has a permission in it or below it. */
    boolean visible(User u, Org org) {
        if (org.parent == 0 || orgPermission(u, org.id) != 0) {
            return true;
        }
        for (JsonElement e : u.permissions.getAsJsonArray("orgs")) {
            if (isUnder(e.getAsJsonObject().get("org_id").getAsInt(), org.id)) {
                return true;
            }
        }
        for (Chan c : channels.values()) {
            if (isUnder(c.device.org, org.id) && visible(u, c)) {
                return true;
            }
        }
        return false;
    }

    List<Org> visibleChildren(User u, int orgId) {
        List<Org> out = new ArrayList<>();
        for (Org o : orgs.values()) {
            if (o.parent == orgId && visible(u, o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** 1 online, 0 offline. */
    static int status(Chan c) {
        return c.device.online ? 1 : 0;
    }

    Chan channelByNo(Device d, int no) {
        for (Chan c : d.channels) {
            if (c.no == no) {
                return c;
            }
        }
        return no == 0 && !d.channels.isEmpty() ? d.channels.get(0) : null;
    }

    // ---- recordings ----

    /** Recordings of the channel overlapping [from, to], none later than now. */
    static List<Recording> recordings(Chan c, boolean storage, LocalDateTime from, LocalDateTime to, LocalDateTime now) {
        List<Recording> out = new ArrayList<>();
        JsonObject plan = storage ? c.storage : c.recordings;
        if (plan == null) {
            return out;
        }
        int days = plan.get("days").getAsInt();
        LocalDate today = now.toLocalDate();
        for (int back = days - 1; back >= 0; back--) {
            LocalDate day = today.minusDays(back);
            for (JsonElement se : plan.getAsJsonArray("segments")) {
                JsonArray s = se.getAsJsonArray();
                Recording r = new Recording();
                r.chan = c;
                r.storage = storage;
                r.start = day.atTime(LocalTime.parse(s.get(0).getAsString()));
                r.end = r.start.plusMinutes(s.get(1).getAsInt());
                r.type = s.size() > 2 ? s.get(2).getAsString() : "normal";
                if (!r.start.isBefore(now)) {
                    continue;
                }
                if (r.end.isAfter(now)) {
                    r.end = now.truncatedTo(ChronoUnit.SECONDS);
                }
                if (from != null && r.end.isBefore(from) || to != null && r.start.isAfter(to)) {
                    continue;
                }
                out.add(r);
            }
        }
        return out;
    }

    /** Reads yyyyMMddHHmmss, yyyy-MM-dd HH:mm:ss, yyyyMMdd or yyyy-MM-dd; null when blank or unreadable. */
    static LocalDateTime parseTime(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim();
        try {
            if (s.matches("\\d{14}")) {
                return LocalDateTime.parse(s, COMPACT);
            }
            if (s.matches("\\d{8}")) {
                return LocalDate.parse(s, DAY).atStartOfDay();
            }
            if (s.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(s, DASHED_DAY).atStartOfDay();
            }
            return LocalDateTime.parse(s, DASHED);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
