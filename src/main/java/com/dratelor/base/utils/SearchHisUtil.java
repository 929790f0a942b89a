/*
 * Keeps a per-user search history as a JSON array of strings in shared preferences, under
 * "CHANNEL_SEARCH_LIST" plus the latest user's username. There is no in-memory cache: each method
 * reads and parses the stored string with fastjson, and the writers serialize the whole list back.
 * An empty stored string stands for an empty history.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHisUtil {

    private SearchHisUtil() {
    }

    //获取搜索历史列表
    public static List<String> getSearchList() {

        // Returns null rather than an empty list when nothing is stored or after deleteAll, so
        // callers must check for null.
        String str = MySharedPreference.getString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername());
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return JSON.parseArray(str, String.class);
        }
    }


    //查询搜索结果是否重复
    public static boolean checkHis(String result) {

        String history = MySharedPreference.getString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername());
        if (history.equals("")) {

            return false;

        } else {
            List<String> list = JSON.parseArray(history, String.class);
            // List.contains compares with String.equals, so matching is exact and case-sensitive.
            if (list.contains(result)) {
                return true;
            }else {
                return false;
            }
        }
    }

    //保存搜索结果
    public static void addSearchHis(String result) {

        String history = MySharedPreference.getString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername());
        List<String> list;
        if (history.equals("")) {

            list = new ArrayList<>();

        } else {
            list = JSON.parseArray(history, String.class);
        }
        // Appends without checking for duplicates, so the newest entry is last; call checkHis
        // first to keep entries unique.
        list.add(result);
        MySharedPreference.putString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername(), JSON.toJSONString(list));
    }


    //删除搜索结果
    public static void deleteSearchHis(String result) {

        String history = MySharedPreference.getString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername());
        List<String> list;
        if (history.equals("")) {

            list = new ArrayList<>();

        } else {
            list = JSON.parseArray(history, String.class);

            // Removes every entry equal to result, not only the first.
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String string = iterator.next();
                if (string.equals(result)) {
                    iterator.remove();
                }
            }
        }

        // With no stored history this writes "[]" rather than "".
        MySharedPreference.putString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername(), JSON.toJSONString(list));
    }

    public static void deleteAll() {
        MySharedPreference.putString("CHANNEL_SEARCH_LIST" + UserUtil.getLatestUser().getUsername(), "");
    }

}
