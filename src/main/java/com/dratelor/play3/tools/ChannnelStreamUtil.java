/*
 * Keeps a per-channel stream choice in shared preferences as a JSON array string under
 * "channel_stream_key". addChannelStream writes the bean's entry to the end of that array, and
 * getChannelStream reads the stored streamId back for the same deviceId and channelId pair. Both
 * methods re-read and re-parse the whole string on every call, so nothing is cached in memory.
 */
package com.dratelor.play3.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.bean.ChannelStreamBean;

public class ChannnelStreamUtil {

    /**
     * Only static methods are offered; the private constructor blocks instances.
     */
    private ChannnelStreamUtil() {
        super();
    }

    public static void addChannelStream(ChannelStreamBean mChannelStreamBean) {
        String channelStream = MySharedPreference.getString("channel_stream_key");
        JSONArray streamArray;
        if (!TextUtils.isEmpty(channelStream )) {
            streamArray = JSON.parseArray(channelStream);
        } else {
            streamArray = new JSONArray();
        }
        JSONObject streamObject = (JSONObject) JSON.toJSON(mChannelStreamBean);
        // A stored entry with the same deviceId and channelId is removed before the new object is
        // appended, so a later save replaces the earlier stream for that channel.
        for (int i = 0; i < streamArray.size(); i++) {
            JSONObject obj = (JSONObject) streamArray.get(i);
            if (obj.getString("deviceId").equals(mChannelStreamBean.getDeviceId())&& obj.getIntValue("channelId") == mChannelStreamBean.getChannelId()) {
                streamArray.remove(i);
            }
        }
        streamArray.add(streamObject);

        MySharedPreference.putString("channel_stream_key", JSONArray.toJSONString(streamArray));
    }

    public static int getChannelStream(ChannelStreamBean mChannelStreamBean) {
        String channelStream = MySharedPreference.getString("channel_stream_key");
        if (TextUtils.isEmpty(channelStream)) {
            return 0;
        }
        // Returns 0 both when nothing is stored and when no entry matches; if several entries
        // match, the last one in the array wins.
        int streamId = 0;
        JSONArray streamArray = JSON.parseArray(channelStream);
        for (int i = 0; i < streamArray.size(); i++) {
            JSONObject obj = (JSONObject) streamArray.get(i);
            if (obj.getString("deviceId").equals(mChannelStreamBean.getDeviceId())&& obj.getIntValue("channelId") == mChannelStreamBean.getChannelId()) {
                    streamId = obj.getIntValue("streamId");
            }
        }
        return streamId;
    }
}
