/*
 * Keeps a list of local views for each user and server as one JSON array in shared preferences,
 * under a key built from "LOCALVIEW_LIST", the latest user's name and the latest address. Each
 * method reads that string and parses it into a list; the methods that change it write the whole
 * array back, so the stored string is the only shared state. Views are matched by name. Adding or
 * updating first drops entries with the same name and then appends, so the edited view always ends
 * up last.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratelor.base.bean.LocalView;
import com.dratelor.base.bean.LocalViewChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalViewUtil {
    private LocalViewUtil() {
    }

    /**
     * Returns null, not an empty list, when nothing is stored for the current user and address, so
     * callers must check for null.
     */
    public static List<LocalView> getLocalViewList() {
        String localViewGson  = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(TextUtils.isEmpty(localViewGson)){
            return null;
        }
        return new Gson().fromJson(localViewGson, new TypeToken<List<LocalView>>() {
        }.getType());
    }

    public static boolean checkLocalViewStatus(String localViewName) {
        String localViewGson  = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(TextUtils.isEmpty(localViewGson)){
            return false;
        }
        // Parses with fastjson here, while the other methods use Gson on the same JSON array.
        List<LocalView> localViewList = JSON.parseArray(localViewGson, LocalView.class);
        for (LocalView localView : localViewList) {
            if (localView.getName().equals(localViewName)) {
                return true;
            }
        }

        return false;
    }

    public static void addLocalView(LocalView localView) {
        List<LocalView> localViewList;
        String localViewGson = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        // getString yields "" for a missing key, so the first add for a user and address starts
        // from an empty list.
        if (localViewGson.equals("")) {
            localViewList = new ArrayList<>();
        } else {
            localViewList = new Gson().fromJson(localViewGson, new TypeToken<List<LocalView>>() {
            }.getType());
            // Drop any stored view with the same name before adding the new one
            Iterator<LocalView> iterator = localViewList.iterator();
            while (iterator.hasNext()) {
                LocalView localViewGsonBean = iterator.next();
                if (localViewGsonBean.getName().equals(localView.getName())) {
                    // Removing through the iterator, rather than the list, avoids a
                    // ConcurrentModificationException during the loop.
                    iterator.remove();
                }
            }
        }
        // The new view is appended after any old copy is dropped, so re-adding an existing view
        // moves it to the end of the list.
        localViewList.add(localView);
        MySharedPreference.putString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), new Gson().toJson(localViewList));
    }

    /**
     * Matches on the old name, so the new view may carry a different name. Every entry with the
     * old name is removed, and the new view is appended even when nothing matched.
     */
    public static void updateLocalView(String localViewName, LocalView localView) {
        String localViewGson = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        List<LocalView> localViewList;
        if (localViewGson.equals("")) {
            localViewList = new ArrayList<>();
        } else {
            localViewList = new Gson().fromJson(localViewGson, new TypeToken<List<LocalView>>() {
            }.getType());

            for (int position = 0; position < localViewList.size(); position++) {
                if (localViewList.get(position).getName().equals(localViewName)) {
                    localViewList.remove(position);
                    // Stepping the index back after a removal makes the next pass re-check this
                    // slot, which now holds the shifted element. For example, with same-named
                    // views at 0 and 1, the second one is checked at index 0 next.
                    position--;
                }
            }
        }
        localViewList.add(localView);
        MySharedPreference.putString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), new Gson().toJson(localViewList));
    }

    public static void deleteLocalView(String localViewName) {
        String localViewGson = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(TextUtils.isEmpty(localViewGson)){
            return;
        }
        List<LocalView> localViewList = new Gson().fromJson(localViewGson, new TypeToken<List<LocalView>>() {
        }.getType());

        // Only the last matching index survives the loop, so when several views share the name,
        // just the last one is removed.
        int deletePosition = -1;
        for (int position = 0; position < localViewList.size(); position++) {
            if (localViewList.get(position).getName().equals(localViewName)) {
                deletePosition = position;
            }
        }

        if (deletePosition >= 0) {
            localViewList.remove(deletePosition);
        }
        // The list is written back even when no view matched.
        MySharedPreference.putString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), new Gson().toJson(localViewList));
    }

    /**
     * Empties channel slots instead of removing them. In the view whose name matches localView,
     * each channel with channelId has its id, name and device cleared and is flagged empty, so the
     * positions of the other slots stay the same.
     */
    public static void delLocalViewChannel(String channelId, LocalView localView) {
        List<LocalView> localViewList;
        String localViewGson = MySharedPreference.getString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        // With nothing stored, an empty list is still saved, which Gson writes as "[]".
        if (localViewGson.equals("")) {
            localViewList = new ArrayList<>();
        } else {
            localViewList = new Gson().fromJson(localViewGson, new TypeToken<List<LocalView>>() {
            }.getType());
            for (int position = 0; position < localViewList.size(); position++) {
                if (localViewList.get(position).getName().equals(localView.getName())) {
                    for (int channelPosition = 0; channelPosition < localViewList.get(position).getmChannelList().size(); channelPosition++) {
                        if (((LocalViewChannel) localViewList.get(position).getmChannelList().get(channelPosition)).getChannelId().equals(channelId)) {
                            ((LocalViewChannel) localViewList.get(position).getmChannelList().get(channelPosition)).setChannelId("");
                            ((LocalViewChannel) localViewList.get(position).getmChannelList().get(channelPosition)).setChannelName("");
                            ((LocalViewChannel) localViewList.get(position).getmChannelList().get(channelPosition)).setDeviceId("");
                            ((LocalViewChannel) localViewList.get(position).getmChannelList().get(channelPosition)).setEmpty(true);
                        }
                    }
                }
            }
        }
        MySharedPreference.putString("LOCALVIEW_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), new Gson().toJson(localViewList));
    }
}
