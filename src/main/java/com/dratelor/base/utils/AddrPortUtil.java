/*
 * Persists server address entries as JSON in shared preferences: one latest entry under
 * "latest_addr" and a list without duplicates under "addrlist". No copy is kept in memory, so
 * every mutator reads the stored string, parses it, edits it and writes the whole value back.
 * AddrUtil uses the same two keys but stores plain strings under them.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.mix.bean.Addr;

import java.util.List;

/**
 * 用于处理地址端口相关
 */
public class AddrPortUtil {
    private AddrPortUtil(){}

    // 获取最近一次的服务器地址端口
    public static Addr getLatestAddr(){
        String addr = MySharedPreference.getString("latest_addr");
        if(TextUtils.isEmpty(addr)){
            // Returns null, not an empty object, when nothing is stored under the key.
            return null;
        }
        return JSON.parseObject(addr, Addr.class);
    }

    // 设置当前记录的服务器地址端口
    public static void setLatestAddr(Addr addr){
        if(addr == null){
            MySharedPreference.remove("latest_addr");
            return;
        }
        MySharedPreference.putString("latest_addr", JSON.toJSONString(addr));
    }

    // 获取服务器地址端口列表
    public static List<Addr> getAddrList(){
        String A_addrList = MySharedPreference.getString("addrlist");
        if(TextUtils.isEmpty(A_addrList)){
            // Returns null rather than an empty list when nothing is stored, so callers must check
            // before iterating.
            return null;
        }
        return JSON.parseArray(A_addrList, Addr.class);
    }

    // 新增一组服务器地址端口
    public static void addAddr(Addr addr){
        String A_addrList = MySharedPreference.getString("addrlist");
        JSONArray array;
        if(!TextUtils.isEmpty(A_addrList)){
            array = JSON.parseArray(A_addrList);
        }else {
            array = new JSONArray();
        }
        // The entry is converted to a JSONObject so it can be compared with the parsed list items
        // as key/value maps, which means it counts as present only when every serialized field
        // matches.
        JSONObject jsonObject = (JSONObject) JSON.toJSON(addr);
        // 如果没有,则新增
        if(!array.contains(jsonObject)){
            array.add(jsonObject);
            MySharedPreference.putString("addrlist", JSONArray.toJSONString(array));
        }
    }

    // 删除一组服务器地址端口
    public static void deleteAddr(Addr addr){
        String A_addrList = MySharedPreference.getString("addrlist");
        if(TextUtils.isEmpty(A_addrList)){
            return;
        }
        JSONArray array = JSON.parseArray(A_addrList);
        JSONObject jsonObject = (JSONObject) JSON.toJSON(addr);
        // Only the first matching entry is removed, and the list is written back even when nothing
        // matched.
        array.remove(jsonObject);
        MySharedPreference.putString("addrlist", JSONArray.toJSONString(array));
    }
}
