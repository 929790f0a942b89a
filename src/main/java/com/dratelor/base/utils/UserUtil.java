/*
 * Keeps the logged-in users in the preferences under two keys: "latest_user" holds one user as a
 * JSON object and "userlist" holds a JSON array of users. Each read parses the stored text again.
 * Each write serialises the whole array and stores it back. addUser skips an entry identical in
 * every field. addNewUser replaces entries with the same "username". deleteUser removes entries
 * with the same "username". getUserList returns null when nothing is stored. The private readList
 * returns an empty array instead, so adding works on the first call.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.mix.bean.User;

import java.util.Iterator;
import java.util.List;

/**
 * 用于处理已保存的用户: the latest user and the list of saved users, kept as JSON in the
 * preferences like AddrPortUtil's addresses.
 */
public class UserUtil {
    private UserUtil(){}

    // 获取最近一次登录的用户
    public static User getLatestUser(){
        String user = MySharedPreference.getString("latest_user");
        if(TextUtils.isEmpty(user)){
            return null;
        }
        // The stored text is parsed back into a new User on every call, so changing the returned
        // object does not change what is saved.
        return JSON.parseObject(user, User.class);
    }

    // 设置最近一次登录的用户
    public static void setLatestUser(User user){
        if(user == null){
            MySharedPreference.remove("latest_user");
            return;
        }
        MySharedPreference.putString("latest_user", JSON.toJSONString(user));
    }

    // 删除最近一次登录的用户
    public static void deleteLastUser(){
        MySharedPreference.remove("latest_user");
    }

    // 获取用户列表
    public static List<User> getUserList(){
        String A_userList = MySharedPreference.getString("userlist");
        if(TextUtils.isEmpty(A_userList)){
            return null;
        }
        return JSON.parseArray(A_userList, User.class);
    }

    // 新增一个用户; an entry equal in every field is not added twice
    public static void addUser(User user){
        // Starts from an empty array when nothing is stored yet, so the first user is saved as a
        // one-element list.
        JSONArray array = readList();
        String json = JSON.toJSONString(user);
        for (Object item : array) {
            // Compared as saved beans: a parsed number may come back as Integer or Long.
            if (item instanceof JSONObject && json.equals(JSON.toJSONString(((JSONObject) item).toJavaObject(User.class)))) {
                return;
            }
        }
        // JSON.toJSON turns the bean into a JSONObject, so later calls to removeByName and the
        // duplicate check find it through their instanceof JSONObject test.
        array.add(JSON.toJSON(user));
        MySharedPreference.putString("userlist", JSONArray.toJSONString(array));
    }

    // 新增或更新一个用户: an entry with the same name is replaced
    public static void addNewUser(User user){
        JSONArray array = readList();
        // user must not be null, because its username is read before anything is stored; every
        // existing entry with that name goes first, then the new one is added at the end.
        removeByName(array, user.getUsername());
        array.add(JSON.toJSON(user));
        MySharedPreference.putString("userlist", JSONArray.toJSONString(array));
    }

    // 删除一个用户 (by name)
    public static void deleteUser(User user){
        String A_userList = MySharedPreference.getString("userlist");
        // With nothing stored or a null user, the preferences are left untouched.
        if(TextUtils.isEmpty(A_userList) || user == null){
            return;
        }
        JSONArray array = JSON.parseArray(A_userList);
        removeByName(array, user.getUsername());
        MySharedPreference.putString("userlist", JSONArray.toJSONString(array));
    }

    private static JSONArray readList(){
        String A_userList = MySharedPreference.getString("userlist");
        if(!TextUtils.isEmpty(A_userList)){
            return JSON.parseArray(A_userList);
        }
        return new JSONArray();
    }

    private static void removeByName(JSONArray array, String username){
        // The iterator's remove lets entries be dropped during the walk without a
        // ConcurrentModificationException. Every match is removed, not only the first.
        Iterator<Object> iterator = array.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // TextUtils.equals treats two nulls as equal, so a null username also removes entries
            // that have no "username" field.
            if (item instanceof JSONObject && TextUtils.equals(((JSONObject) item).getString("username"), username)) {
                iterator.remove();
            }
        }
    }
}
