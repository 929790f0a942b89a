/*
 * Stores and looks up device login credentials as a JSON array in the shared-preference string
 * "LAN_USER_LIST", one object per device keyed by deviceId. addUser removes entries with the same
 * device id, appends the new one and writes the whole array back. getUser returns a User built
 * from the first entry whose id matches, or null. Both methods read and parse the stored list
 * again on every call, so no state is kept between calls.
 */
package com.dratelor.play.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.bean.LanUser;
import com.dratelor.mix.bean.User;

public class YSTAccountUtil {
    public static String USERNAME = "username";
    public static String PASSWORD = "password";
    public static String DEVICEID = "deviceId";

    private YSTAccountUtil() {

    }

    public static User getUser(String deviceId) {
        String users = MySharedPreference.getString("LAN_USER_LIST");
        JSONArray jsonArray;
        if (!TextUtils.isEmpty(users))
            jsonArray = JSON.parseArray(users);
        else jsonArray = new JSONArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jo = (JSONObject) jsonArray.get(i);
            String deviceId1 = jo.getString(DEVICEID);
            // Matching is exact and case-sensitive, and the first match wins; the User gets 0L and
            // false for its last two arguments.
            if (jo.getString(DEVICEID).equals(deviceId)) {
                String username = jo.getString(USERNAME);
                String password = jo.getString(PASSWORD);
                return new User(username, password, 0L, false);
            }
        }
        return null;
    }

    /**
     * 保存局域网用户
     */
    public static void addUser(LanUser user) {
        // The device id is the lookup key, so a user without one is not saved.
        if (TextUtils.isEmpty(user.getDeviceId())) return;
        String users = MySharedPreference.getString("LAN_USER_LIST");
        JSONArray jsonArray;
        if (!TextUtils.isEmpty(users)) {
            jsonArray = JSON.parseArray(users);
        } else {
            jsonArray = new JSONArray();
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jo = (JSONObject) jsonArray.get(i);
            if (jo.getString(DEVICEID).equals(user.getDeviceId())) {
                jsonArray.remove(i);
            }
        }
        // fastjson builds the object from the LanUser getters, so getUser can find it only if
        // those produce the deviceId, username and password keys.
        JSONObject jo = (JSONObject) JSON.toJSON(user);
        jsonArray.add(jo);
        String userStr = JSONArray.toJSONString(jsonArray);
        MySharedPreference.putString("LAN_USER_LIST", userStr);
    }
}
