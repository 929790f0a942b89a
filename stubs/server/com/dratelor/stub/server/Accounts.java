/*
 * Stand-in for the video-platform server: accounts. Login checks the user and the X-Sign header
 * against the data file's password with the app's own HeaderUtil salt as it stands
 * ("SIGN_SALT_PLACEHOLDER"), counts wrong passwords (2002 with retry_times, locked with 2003
 * for 30 minutes at the fifth), makes sessions and hands out the public half of an RSA key pair
 * made when the server starts. modify_password decrypts both fields (RSA/ECB/PKCS1Padding) and
 * checks the old md5("1H8OoEUF"+md5(pw)).
 *
 * Left out: the app signs logins with md5(SALT+md5(pw)) but a password change sends only
 * md5("1H8OoEUF"+md5(new)), from which that signature key cannot be made. So after a user's
 * password change the stand-in can no longer check that user's login signature: it then checks
 * the user name alone (until the server restarts with the data file's password). Sessions never
 * expire; X-Date is not checked; nothing is persisted.
 */
package com.dratelor.stub.server;

import com.dratelor.stub.server.PlatformServer.Json;
import com.dratelor.stub.server.PlatformServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

final class Accounts {

    /** The app's HeaderUtil salt, as it stands. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    /** The prefix the app's password change and map page use. */
    static final String PWD_SALT = "1H8OoEUF";
    static final int MAX_TRIES = 5;
    static final long LOCK_MS = 30L * 60L * 1000L;

    private final PlatformData data;
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    final String pubKey;

    Accounts(PlatformData data) {
        this.data = data;
        for (PlatformData.User u : data.users.values()) {
            u.pwHash = md5(PWD_SALT + md5(u.password));
        }
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder(64, new byte[]{'\n'}).encodeToString(keys.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----\n";
        pubKey = Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String token() {
        return new BigInteger(96, random).toString(16);
    }

    PlatformData.User sessionUser(String session) {
        String name = session == null ? null : sessions.get(session);
        return name == null ? null : data.users.get(name);
    }

    void logout(String session) {
        sessions.remove(session);
    }

    void dropSessions() {
        sessions.clear();
    }

    /** POST /v1/user/login. */
    Reply login(String xUser, String xDate, String xSign, String body) {
        PlatformData.User u = data.users.get(xUser);
        if (u == null) {
            return Reply.of(2000, "no such user");
        }
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) {
            return Reply.of(2003, "login denied: locked after " + MAX_TRIES + " wrong passwords");
        }
        if (u.lockedUntil != 0) {
            u.lockedUntil = 0;
            u.failures = 0;
        }
        if (u.passwordKnown && !signatureMatches(u, xDate, xSign, body)) {
            u.failures++;
            if (u.failures >= MAX_TRIES) {
                u.lockedUntil = now + LOCK_MS;
                return Reply.of(2003, "login denied: locked after " + MAX_TRIES + " wrong passwords");
            }
            JsonObject d = new JsonObject();
            d.addProperty("retry_times", MAX_TRIES - u.failures);
            return Reply.of(2002, "wrong password", d);
        }
        u.failures = 0;
        String session = token();
        sessions.put(session, u.username);

        JsonObject d = new JsonObject();
        d.addProperty("session_id", session);
        d.addProperty("pub_key", pubKey);
        d.addProperty("retry_times", MAX_TRIES);
        d.addProperty("default_pwd", u.defaultPwd);
        d.addProperty("username", u.username);
        d.addProperty("nid", u.nid);
        d.addProperty("is_admin", u.isAdmin);
        d.add("admin_rights", new JsonArray());
        d.add("opera_rights", new JsonArray());
        d.add("admin_role", new JsonArray());
        d.add("opera_role", new JsonArray());
        long opera = 0;
        for (String kind : new String[]{"orgs", "devices", "channels"}) {
            for (JsonElement e : u.permissions.getAsJsonArray(kind)) {
                opera |= e.getAsJsonObject().get("permission_opera").getAsLong();
            }
        }
        d.addProperty("permission_admin_set", u.isAdmin ? opera : 0);
        d.addProperty("permission_opera_set", opera);
        d.addProperty("user_data", "");
        d.add("permissions", u.permissions.deepCopy());
        return Reply.of(1000, "ok", d);
    }

    /**
     * X-Sign = md5("POST" + path + X-Date + user + md5(paramsJson) + md5(SALT + md5(pw))). The
     * app signs its own serialisation of the parameter map, whose key order may differ from the
     * body's, so every order of the body's top-level keys is tried.
     */
    private boolean signatureMatches(PlatformData.User u, String xDate, String xSign, String body) {
        if (xSign == null || xDate == null) {
            return false;
        }
        String key = md5(SIGN_SALT + md5(u.password));
        List<String> candidates = new ArrayList<>();
        candidates.add(body);
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            List<String> names = new ArrayList<>(o.keySet());
            if (names.size() <= 6) {
                permute(o, names, 0, candidates);
            }
        } catch (RuntimeException ignored) {
            // not an object: only the raw body is tried
        }
        for (String json : candidates) {
            if (md5("POST/v1/user/login" + xDate + u.username + md5(json) + key).equalsIgnoreCase(xSign.trim())) {
                return true;
            }
        }
        return false;
    }

    private static void permute(JsonObject o, List<String> names, int k, List<String> out) {
        if (k == names.size()) {
            JsonObject copy = new JsonObject();
            for (String n : names) {
                copy.add(n, o.get(n));
            }
            out.add(copy.toString());
            return;
        }
        for (int i = k; i < names.size(); i++) {
            Collections.swap(names, k, i);
            permute(o, names, k + 1, out);
            Collections.swap(names, k, i);
        }
    }

    /** POST /v1/user/modify_password: {new_password, old_password}, each RSA-encrypted and Base64-encoded. */
    Reply modifyPassword(PlatformData.User u, JsonObject body) {
        String oldHash, newHash;
        try {
            oldHash = decrypt(Json.str(body, "old_password"));
            newHash = decrypt(Json.str(body, "new_password"));
        } catch (Exception e) {
            return Reply.of(4000, "key exchange failed: " + e.getMessage());
        }
        if (!newHash.matches("[0-9a-fA-F]{32}")) {
            return Reply.of(1002, "new password is not an md5 hash");
        }
        if (!oldHash.equalsIgnoreCase(u.pwHash)) {
            return Reply.of(2002, "old password is wrong");
        }
        u.pwHash = newHash.toLowerCase();
        u.passwordKnown = false;
        u.defaultPwd = false;
        return Reply.of(1000, "ok", new JsonObject());
    }

    private String decrypt(String b64) throws Exception {
        if (b64 == null || b64.isEmpty()) {
            throw new IllegalArgumentException("missing field");
        }
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(b64.replaceAll("\\s", "")));
        return new String(plain, StandardCharsets.UTF_8).trim();
    }
}
