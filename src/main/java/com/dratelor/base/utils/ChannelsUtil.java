/*
 * Keeps a locally saved channel list in shared preferences as a JSON array of LocalChannel, under
 * a key made of "CHANNEL_LIST", the latest user's username and the latest server address, so each
 * user and server pair has its own list. Every method rebuilds that key and parses the whole list,
 * and methods that change it write the whole list back. Adding and deleting post a LocalTagEvent
 * on the default EventBus, while the top and permission updates post nothing. A latest address
 * must already be stored, because AddrPortUtil.getLatestAddr returns null when there is none.
 */
package com.dratelor.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.bean.LocalChannel;
import com.dratelor.base.bean.LocalTagEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelsUtil {

    private ChannelsUtil(){}

    public static List<LocalChannel> getChannelList(){
        // For example, username "user1" and address "A" give the key "CHANNEL_LISTuser1A"; the
        // method returns null when no list is saved for that pair.
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(TextUtils.isEmpty(A_channelList)){
            return null;
        }
        return JSON.parseArray(A_channelList, LocalChannel.class);
    }

    /**
     * Reports whether a channel with the same id is saved; only the id is compared, so the other
     * fields may differ.
     */
    public static boolean checkChannelStatus(LocalChannel localChannel){

        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());

        if(TextUtils.isEmpty(A_channelList)){
            return false;
        }

        List<LocalChannel> localChannels = JSON.parseArray(A_channelList, LocalChannel.class);

        for(LocalChannel channel : localChannels) {

            if (channel.getId().equals(localChannel.getId())) {

                return true;

            }

        }
        return false;
    }

    public static void addChannel(LocalChannel channel){
        // A missing or empty name falls back to the id, so the saved entry always has a display
        // name.
        if ((channel.getName() == null) || channel.getName().equals("")) {
            channel.setName(channel.getId());
        }
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        List<LocalChannel> channelList;
        // This compares with "" directly instead of using TextUtils.isEmpty, so it relies on
        // getString returning a non-null string for a missing key.
        if (A_channelList.equals("")) {
            channelList = new ArrayList<>();
        }else{
            channelList = JSON.parseArray(A_channelList, LocalChannel.class);

            // Saved entries with the same id are dropped first, so adding again replaces the entry
            // and moves it to the end of the list; the old entry's fields, such as its top flag,
            // are not carried over.
            for(Iterator<LocalChannel> iterator = channelList.iterator(); iterator.hasNext();) {
                LocalChannel localChannel = iterator.next();
                if (localChannel.getId().equals(channel.getId())) {
                    iterator.remove();
                }
            }
        }
        Date date = new Date(); //此时date为当前的时间
        // The date is stored as year-month-day text in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); //设置当前时间的格式，为年-月-日
        channel.setDate(dateFormat.format(date));
        channelList.add(channel);
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(channelList));

        EventBus.getDefault().post(new LocalTagEvent());
    }

    public static void deleteChannel(LocalChannel channel){
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(TextUtils.isEmpty(A_channelList)){
            return;
        }
        List<LocalChannel> localChannelList = JSON.parseArray(A_channelList, LocalChannel.class);
        // Only the last index with a matching id is kept, so each call removes at most one entry.
        int position = -1;
        for(int i=0;i<localChannelList.size();i++){
            if (localChannelList.get(i).getId().equals(channel.getId())) {
                position = i;
            }
        }
        if(position>=0){
            localChannelList.remove(position);
        }
        // The list is written back and the event is posted even when no entry matched.
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(localChannelList));
        EventBus.getDefault().post(new LocalTagEvent());
    }

    public static void setTopChannel(LocalChannel channel) {
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        List<LocalChannel> channelList;
        if (A_channelList.equals("")) {
            channelList = new ArrayList<>();
        }else{
            channelList = JSON.parseArray(A_channelList, LocalChannel.class);

            // Every entry with the matching id is marked top and given the current time in
            // milliseconds; when nothing is saved, an empty array is written instead.
            for(LocalChannel localChannel : channelList) {
                if (localChannel.getId().equals(channel.getId())) {
                    localChannel.setTop(true);
                    localChannel.setTopTime(System.currentTimeMillis());
                }
            }
        }
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(channelList));
    }

    public static void cancelTopChannel(LocalChannel channel) {
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        List<LocalChannel> channelList;
        if (A_channelList.equals("")) {
            channelList = new ArrayList<>();
        }else{
            channelList = JSON.parseArray(A_channelList, LocalChannel.class);

            for(LocalChannel localChannel : channelList) {
                if (localChannel.getId().equals(channel.getId())) {
                    // Only the top flag is cleared; the earlier top time stays stored.
                    localChannel.setTop(false);
                }
            }
        }
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(channelList));
    }

    /**
     * Performs the same id check as checkChannelStatus, but uses the direct "" comparison, so it
     * also depends on getString returning a non-null string.
     */
    public static boolean CheckChannelTaged(String channelId) {
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(A_channelList.equals(""))
            return false;
        List<LocalChannel> channelList = JSON.parseArray(A_channelList, LocalChannel.class);

        for(LocalChannel localChannel : channelList) {
            if (localChannel.getId().equals(channelId))
                return true;
        }
        return false;
    }

    public static void updateChannelStatus(String channelId, long time) {
        String A_channelList = MySharedPreference.getString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr());
        if(A_channelList.equals(""))
            return;
        List<LocalChannel> channelList = JSON.parseArray(A_channelList, LocalChannel.class);
        for(LocalChannel localChannel : channelList) {
            if (localChannel.getId().equals(channelId)) {
                // Stores the given time as the permission value of every entry with this id;
                // nothing is written when no list is saved.
                localChannel.setPermission(time);
            }
        }
        MySharedPreference.putString("CHANNEL_LIST" + UserUtil.getLatestUser().getUsername() + AddrPortUtil.getLatestAddr().getAddr(), JSON.toJSONString(channelList));
    }

}
