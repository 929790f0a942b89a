/*
 * Stores server addresses as plain strings in shared preferences: the latest one under
 * "latest_addr" and a list without duplicates under "addrlist", kept as a JSON array. Each mutator
 * reads the stored value, edits it and rewrites it whole.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class AddrUtil {

    private AddrUtil(){}

    // 获取最近一次的服务器地址
    public static String getLatestAddr(){
        String addr = MySharedPreference.getString("latest_addr");
        if(TextUtils.isEmpty(addr)){
            return null;
        }
        return addr;
    }

    // 设置当前记录的服务器地址
    public static void setLatestAddr(String addr){
        // Null or an empty string clears the stored latest address instead of saving an empty
        // value.
        if(TextUtils.isEmpty(addr)){
            MySharedPreference.remove("latest_addr");
            return;
        }
        MySharedPreference.putString("latest_addr", addr);
    }

    // 获取服务器地址列表
    public static List<String> getAddrList(){
        String A_addrList = MySharedPreference.getString("addrlist");
        if(TextUtils.isEmpty(A_addrList)){
            // Returns null, not an empty list, when no list is stored.
            return null;
        }
        return JSON.parseArray(A_addrList, String.class);
    }

    //  新增一组服务器地址
    public static void addAddr(String addr){
        String A_addrList = MySharedPreference.getString("addrlist");
        JSONArray array;
        if(!TextUtils.isEmpty(A_addrList)){
            array = JSON.parseArray(A_addrList);
        }else {
            array = new JSONArray();
        }
        // 如果没有,则新增
        if(!array.contains(addr)){
            array.add(addr);
            MySharedPreference.putString("addrlist", JSONArray.toJSONString(array));
        }
    }

    // 删除一组服务器地址
    public static void deleteAddr(String addr){
        String A_addrList = MySharedPreference.getString("addrlist");
        if(TextUtils.isEmpty(A_addrList)){
            return;
        }
        JSONArray array = JSON.parseArray(A_addrList);
        // Only the first equal string is removed, and the array is rewritten even if nothing
        // matched.
        array.remove(addr);
        MySharedPreference.putString("addrlist", JSONArray.toJSONString(array));
    }
}
