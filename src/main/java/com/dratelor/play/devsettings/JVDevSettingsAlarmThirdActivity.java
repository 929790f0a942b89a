package com.dratelor.play.devsettings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.bean.ThirdAlarmDev;
import com.dratelor.play3.devsettings.DevConfig;
import com.dratelor.play3.devsettings.DevSettingsAdapter;
import com.dratelor.play3.devsettings.DevSettingsBaseActivity;
import com.dratelor.play3.modularization.AppBridgeUtil;
import com.dratelor.play3.tools.PlayUtil;
import com.jovetech.CloudSee.play.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The alarm devices of other makers bound to a device (window connectIndex, number devFullNo),
 * one row each with its guard switch. The device lists them on request in a text reply (165/81)
 * of groups "type=..;guid=..;name=..;enable=..;", the fields PlayUtil.setThirdAlarmParam sends.
 * A tap on a row switches that device's guard and asks for the list again. Each list that arrives
 * is also handed to the app for the device.
 */
public class JVDevSettingsAlarmThirdActivity extends DevSettingsBaseActivity
        implements AdapterView.OnItemClickListener {

    private String mTitle;
    private String devFullNo;
    private final ArrayList<ThirdAlarmDev> devices = new ArrayList<ThirdAlarmDev>();
    private final ArrayList<DevConfig> optionsList = new ArrayList<DevConfig>();
    private DevSettingsAdapter mAdapter;

    @Override
    protected void initSettings() {
        mTitle = getIntent().getStringExtra("title");
        mIndex = getIntent().getIntExtra("connectIndex", 0);
        devFullNo = getIntent().getStringExtra("devFullNo");
        mAdapter = new DevSettingsAdapter(this, optionsList);
        createDialog("", true);
        PlayUtil.queryThirdAlarmDevice(mIndex);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.activity_devsettings_main);
        TopBarLayout topBar = getTopBarView();
        topBar.setTopBar(R.drawable.selector_back_icon, -1, mTitle, this);
        ListView listView = (ListView) findViewById(R.id.devsettings_main_listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what == 165 && arg1 == mIndex && arg2 == 81 && obj != null) {
            try {
                JSONObject jo = JSONObject.parseObject(obj.toString());
                refreshDevices(jo.getString("msg"));
            } catch (Exception e) {
                MyLog.e(getLocalClassName(), "third devices: " + e);
            }
        }
        super.onHandler(what, arg1, arg2, obj);
    }

    /**
     * Takes the groups of msg that name a device (have a guid) as the new list; a reply without
     * such groups is about something else and changes nothing.
     */
    private void refreshDevices(String msg) {
        ArrayList<HashMap<String, String>> groups = PlayUtil.genExtendArray(msg);
        if (groups == null) {
            return;
        }
        ArrayList<ThirdAlarmDev> list = new ArrayList<ThirdAlarmDev>();
        for (HashMap<String, String> group : groups) {
            if (!group.containsKey("guid")) {
                continue;
            }
            ThirdAlarmDev dev = new ThirdAlarmDev();
            dev.setDevGuid(Integer.parseInt(group.get("guid")));
            dev.setDevType(group.containsKey("type") ? Integer.parseInt(group.get("type")) : 0);
            dev.setDevNickName(group.containsKey("name") ? group.get("name") : "");
            dev.setDevSafeguardState("1".equals(group.get("enable")) ? 1 : 0);
            dev.setDevBelongYst(devFullNo);
            list.add(dev);
        }
        if (list.isEmpty()) {
            return;
        }
        devices.clear();
        devices.addAll(list);
        optionsList.clear();
        for (int i = 0; i < devices.size(); i++) {
            DevConfig config = new DevConfig();
            config.setTitlePara(devices.get(i).getDevNickName());
            config.setItemType(DevConfig.ITEM_TYPE_SWITCH);
            config.setEnable(true);
            config.setSwitchOn(devices.get(i).getDevSafeguardState() == 1);
            config.setTag(String.valueOf(i));
            optionsList.add(config);
        }
        mAdapter.notifyDataSetChanged(optionsList);
        dismissDialog();
        AppBridgeUtil.setThirdDevices(this, devFullNo, devices);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ThirdAlarmDev dev = devices.get(Integer.parseInt(mAdapter.getDevList().get(position).getTag()));
        PlayUtil.setThirdAlarmParam(mIndex, dev.getDevType(), dev.getDevGuid(),
                dev.getDevNickName(), dev.getDevSafeguardState() == 1 ? 0 : 1);
        createDialog("", true);
        PlayUtil.queryThirdAlarmDevice(mIndex);
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
