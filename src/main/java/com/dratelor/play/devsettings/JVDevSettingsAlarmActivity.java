/*
 * Shows a connected device's alarm options as DevConfig rows tagged for guard time, push, motion
 * switch, motion sensitivity, sound and a third entry, and keeps them in step with the device.
 * Queries go out through Jni on connectIndex. onHandler passes reply flags 3, 17 and 18 to the
 * three refresh methods, which parse key=value text and cache switch states in fields. They then
 * show, hide, enable or switch rows and close the progress dialog. Row taps send the opposite of a
 * cached switch and re-query, edit sensitivity in a dialog, or open another screen.
 */
package com.dratelor.play.devsettings;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jovetech.CloudSee.play.R;
import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.CustomDialog;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play2.devsettings.JVDevSettingsMainActivity;
import com.dratelor.play3.devsettings.DevConfig;
import com.dratelor.play3.devsettings.DevSettingsAdapter;
import com.dratelor.play3.devsettings.DevSettingsBaseActivity;
import com.dratelor.play3.tools.PlayUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class JVDevSettingsAlarmActivity extends DevSettingsBaseActivity implements AdapterView.OnItemClickListener
{
    /**
     * Connection index used by every Jni call on this screen.
     */
    private int connectIndex;
    private String devFullNo;
    private TopBarLayout topBarLayout;
    private ListView listView;
    private String mName;
    private int type;
    private int moveSensitive;
    private int[] leftImgResID;
    private String[] mTitles;
    private int[] itemType;
    private String[] mTags;
    private ArrayList<DevConfig> optionsList;
    private DevSettingsAdapter mAdapter;
    /**
     * Cached push state: 0 means off, nonzero means on, and 2 is set when the device reports no
     * bAlarmEnable key. item1OnClick sends its opposite, and the motion rows are enabled only
     * while it is nonzero.
     */
    private int alarmPushStatus;
    private int alarmSoundStatus;
    private int moveCheckStatus;
    
    /**
     * Follows the sensitivity slider while the dialog is open, and is reset to moveSensitive by
     * each sensitivity reply.
     */
    private int moveSensitiveTemp;
    
    /**
     * Guard time as a start-end range. The full day, 00:00:00-23:59:59, is shown as a localized
     * label instead of the raw text.
     */
    private String mGuardTime;
    
    /**
     * Request code for the guard-time screen; onActivityResult handles only results that carry
     * this code.
     */
    public static final int SET_ALARM_TIME = 1000;
    /**
     * Upper bound given to the sensitivity slider.
     */
    public static final int DEFAULT_ALARM_MOVE_SENSITIVE = 100;
    
    @Override
    protected void initSettings()
    {
        mName = getIntent().getStringExtra("name");
        // Also stored in the inherited mIndex field.
        connectIndex = mIndex = this.getIntent().getIntExtra("connectIndex", 0);
        devFullNo = getIntent().getStringExtra("devFullNo");
        type = getIntent().getIntExtra("type", 0);
        mTitles = this.getResources().getStringArray(R.array.array_devset_alarm);
        // Row type per position, parallel to mTags: 1 for the three rows later switched with
        // setSwitchOn (push, motion, sound), and 2 for rows that show a value or open another
        // screen.
        itemType = new int[] {2, 1, 1, 2, 1, 2 };
        
        // Tags are the rows' identity. A tag's index here is the id that dispatchOnclick switches
        // on, and since rows are added in this order it also equals the row's position in
        // optionsList.
        mTags = new String[] { "alarm_guardtime", "alarm_pushswitch", "alarm_moveswitch", "alarm_movesensor",
                "alarm_soundswitch", "alarm_third" };
        
        optionsList = new ArrayList<DevConfig>();
        // The loop is driven by the title array, so array_devset_alarm must not have more entries
        // than itemType and mTags (six), or the indexing throws.
        for (int i = 0; i < mTitles.length; i++)
        {
            DevConfig deviceConfig = new DevConfig();
            deviceConfig.setTitlePara(mTitles[i]);
            deviceConfig.setItemType(itemType[i]);
            deviceConfig.setEnable(true);
            deviceConfig.setTag(mTags[i]);

            // Outside mixed mode the guard-time, push and sound rows start hidden.
            // refreshAlarmStatus only ever hides rows and never unhides them, so they stay hidden.
            if(!JVDevSettingsMainActivity.isMixed)
            {
                if (i == 0 || i == 1|| i == 4) {
                    deviceConfig.setHide(true);
                }
            }

            // The third entry is shown only when the intent's type is 2.
            if (i == 5 && type != 2)
            {
                deviceConfig.setHide(true);
            }
            
            optionsList.add(deviceConfig);
        }
        mAdapter = new DevSettingsAdapter(this, optionsList);
        // The progress dialog stays up until a refresh method dismisses it after handling a reply.
        createDialog("", true);
        requestAlarmStatus();
        requestSensitive();
    }
    
    @Override
    protected void initUi()
    {        
        this.setContentView(R.layout.activity_devsettings_main);
        topBarLayout = this.getTopBarView();
        topBarLayout.setTopBar(R.drawable.selector_back_icon, -1, mName, this);
        listView = (ListView) findViewById(R.id.devsettings_main_listview);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.left_btn)
        {
            this.finish();
        }
    }
    
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj)
    {
        MyLog.e(this.getLocalClassName(), "onHandler: what = " + what + " arg1 = " + arg1 + " arg2 = " + arg2
                + " obj = " + obj);
        
        // Only what 165 with arg2 81 is parsed. The inner switches then fall through to their
        // default breaks, so every message, parsed or not, also reaches super.onHandler.
        switch (what)
        {
            case 165:
            {
                switch (arg2)
                {
                    case 81:
                    {
                        JSONObject jo = JSONObject.parseObject(obj.toString());
                        // An empty or null parse result shows the error toast and closes the
                        // dialog without touching any row.
                        if (null == jo || jo.isEmpty())
                        {
                            ToastUtils.show(this, this.getString(R.string.devset_dev_return_error));
                            dismissDialog();
                            break;
                        }
                        
                        int nFlag = jo.getInteger("flag");
                        
                        // Each refresh runs inside try/catch because parseInt and row lookups
                        // throw on malformed values. Failures for flags 3 and 17 show the error
                        // toast; failures for flag 18 only close the dialog. Other flags are
                        // ignored.
                        switch (nFlag)
                        {     
                            case 3:
                            {
                                try
                                {
                                    refreshAlarmStatus(jo);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    ToastUtils.show(this, this.getString(R.string.devset_dev_return_error));
                                }
                                break;
                            }
                            case 17:
                            {
                                try
                                {
                                    refreshSensitiveStatus(jo);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    ToastUtils.show(this, this.getString(R.string.devset_dev_return_error));
                                }
                                break;
                            }
                            case 18:
                            {
                                try
                                {
                                    refreshSensitiveSuccess(jo);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                    dismissDialog();
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    default:
                        break;
                }
            }
            default:
                break;
        }
        super.onHandler(what, arg1, arg2, obj);
    }
    
    private void requestAlarmStatus()
    {
        // Only sends the query; no row changes until onHandler passes a reply to a refresh method.
        Jni.sendTextData(connectIndex, (byte) 81, 8, 3);
    }
    
    private void requestSensitive()
    {
        Jni.sendString(connectIndex, (byte) 81, true, 6, 3, null);
    }
    
    private void refreshAlarmStatus(JSONObject jo)
    {
        String msg = jo.getString("msg");
        if (TextUtils.isEmpty(msg))
        {
            dismissDialog();
            return;
        }
        

        // genMsgMap turns the msg text into a key-to-value map. For each option below, a missing
        // key either hides its row or fills in a default.
        HashMap<String, String> map = PlayUtil.genMsgMap(msg);
        
        if (map.containsKey("alarmTime0"))
        {
            mGuardTime = map.get("alarmTime0");
            if (mGuardTime.equals("00:00:00-23:59:59"))
            {
                // getIdByTag serves as a list position here only because optionsList is built in
                // mTags order and never reordered.
                optionsList.get(getIdByTag(mTags[0])).setRightValue(this.getString(R.string.devset_alarm_guardtime));
            }
            else
            {
                optionsList.get(getIdByTag(mTags[0])).setRightValue(mGuardTime);
            }
        }
        else
        {
            // In mixed mode a missing guard time is treated as the whole day; otherwise the row is
            // hidden.
            if(JVDevSettingsMainActivity.isMixed)
            {
                mGuardTime = "00:00:00-23:59:59";
                optionsList.get(getIdByTag(mTags[0])).setRightValue(this.getString(R.string.devset_alarm_guardtime));
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[0])).setHide(true);
            }
        }
        
        if (map.containsKey("bAlarmEnable"))
        {
            // parseInt throws on non-numeric text; the exception is caught in onHandler and
            // reported with the error toast.
            alarmPushStatus = Integer.parseInt(map.get("bAlarmEnable"));
            // Push off also forces the motion switch off and disables both motion rows, so they
            // cannot be tapped while push is off.
            if (alarmPushStatus == 0)
            {
                optionsList.get(getPositionByTag(mTags[1])).setSwitchOn(false);
                optionsList.get(getPositionByTag(mTags[2])).setSwitchOn(false);
                optionsList.get(getPositionByTag(mTags[2])).setEnable(false);
                optionsList.get(getPositionByTag(mTags[3])).setEnable(false);
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[1])).setSwitchOn(true);
                // Push on asks for motion status again, because only refreshSensitiveStatus
                // re-enables the motion rows.
                requestSensitive();
            }
        }
        else
        {
            // 2 marks an unreported push state. Being nonzero, it lets refreshSensitiveStatus
            // enable the motion rows as if push were on.
            alarmPushStatus = 2;
            optionsList.get(getPositionByTag(mTags[1])).setHide(true);
        }
        
        if (map.containsKey("bAlarmSound"))
        {
            alarmSoundStatus = Integer.parseInt(map.get("bAlarmSound"));
            if (alarmSoundStatus == 0)
            {
                optionsList.get(getPositionByTag(mTags[4])).setSwitchOn(false);
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[4])).setSwitchOn(true);
            }
        }
        else
        {
            optionsList.get(getPositionByTag(mTags[4])).setHide(true);
        }
        mAdapter.notifyDataSetChanged(optionsList);
        dismissDialog();
    }
    
    private void refreshSensitiveStatus(JSONObject jo)
    {
        String msg = jo.getString("msg");
        if (TextUtils.isEmpty(msg))
        {
            mAdapter.notifyDataSetChanged(optionsList);
            dismissDialog();
            return;
        }
        
        HashMap<String, String> map = PlayUtil.genMsgMap(msg);
        if (map.containsKey("bMDEnable"))
        {
            // If bMDEnable is absent, moveCheckStatus keeps its previous value (0 before any
            // reply), which keeps the sensitivity row disabled below.
            moveCheckStatus = Integer.parseInt(map.get("bMDEnable"));
            if (moveCheckStatus == 0)
            {
                optionsList.get(getPositionByTag(mTags[2])).setSwitchOn(false);
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[2])).setSwitchOn(true);
            }
            
            // The push state overrides the device's motion value: with push 0 the motion row shows
            // off and is disabled even if bMDEnable is 1.
            if (alarmPushStatus == 0)
            {
                optionsList.get(getPositionByTag(mTags[2])).setEnable(false);
                optionsList.get(getPositionByTag(mTags[2])).setSwitchOn(false);
                optionsList.get(getPositionByTag(mTags[3])).setEnable(false);
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[2])).setEnable(true);
            }
        }
        else
        {
            optionsList.get(getPositionByTag(mTags[2])).setHide(true);
        }
        
        if (map.containsKey("nMDSensitivity"))
        {
            moveSensitiveTemp = moveSensitive = Integer.parseInt(map.get("nMDSensitivity"));            
            // Sensitivity is editable only when both states are nonzero. For example, motion 1
            // with push 2 enables it, but motion 1 with push 0 does not.
            if (moveCheckStatus != 0 && alarmPushStatus != 0)
            {
                optionsList.get(getPositionByTag(mTags[3])).setEnable(true);
            }
            else
            {
                optionsList.get(getPositionByTag(mTags[3])).setEnable(false);
            }
            optionsList.get(getPositionByTag(mTags[3])).setRightValue(moveSensitive + "");
        }
        else
        {
            optionsList.get(getPositionByTag(mTags[3])).setHide(true);
        }
        
        mAdapter.notifyDataSetChanged(optionsList);
        dismissDialog();
    }
    
    private void refreshSensitiveSuccess(JSONObject jo)
    {
        String msg = jo.getString("msg");
        if (TextUtils.isEmpty(msg))
        {
            mAdapter.notifyDataSetChanged(optionsList);
            dismissDialog();
            return;
        }
        
        HashMap<String, String> map = PlayUtil.genMsgMap(msg);
        // A missing extend_type makes parseInt(null) throw NumberFormatException, which onHandler
        // catches by closing the dialog.
        int flag = Integer.parseInt(map.get("extend_type"));
        
        // Only extend_type 2 updates the row; other values leave the list and the progress dialog
        // as they are. Row 3 is addressed directly, matching the mTags order, and shows the cached
        // moveSensitive. The saved slider value reaches that field through the sensitivity reply
        // requested on save.
        if (flag == 2)
        {
            optionsList.get(3).setRightValue(moveSensitive + "");
            mAdapter.notifyDataSetChanged(optionsList);
            dismissDialog();
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id)
    {
        DevConfig deviceConfig = (DevConfig) mAdapter.getDevList().get(position1);

        // Disabled rows ignore taps, which is how push off blocks the motion rows.
        if (!deviceConfig.isEnable())
        {
            return;
        }

        String tag = deviceConfig.getTag();

        // Dispatch goes by tag, not position, so the action follows the row's identity.
        dispatchOnclick(tag, position1);
    }

    private void dispatchOnclick(String tag, int position)
    {
        int id = getIdByTag(tag);
        toStatistics(id);
        switch (id)
        {
            case 0:
                item0OnClick();
                break;
            case 1:
                item1OnClick();
                break;
            case 2:
                item2OnClick();
                break;
            case 3:
                item3OnClick(position);
                break;
            case 4:
                item4OnClick();
                break;
            case 5:
                item5OnClick();
                break;
            default:
                break;
        }
    }

    private void item0OnClick()
    {
        Intent intent = new Intent();
        intent.setClass(JVDevSettingsAlarmActivity.this, JVDevSettingsAlarmTimeActivity.class);
        intent.putExtra("name", mTitles[0]);
        intent.putExtra("connectIndex", connectIndex);
        intent.putExtra("time", mGuardTime);
        startActivityForResult(intent, SET_ALARM_TIME);
    }
    
    private void item1OnClick()
    {
        // (status + 1) % 2 turns 0 into 1 and 1 into 0; with the unreported value 2 it sends 1.
        Jni.sendString(connectIndex, (byte) 81, true, 7,
                2, String.format("bAlarmEnable=%d;", (alarmPushStatus + 1)
                        % 2));
        createDialog("", true);
        // Both statuses are re-read because the push state also decides the motion rows.
        requestAlarmStatus();
        requestSensitive();
    }
    
    private void item2OnClick()
    {
        // The same flip as the push toggle, applied to moveCheckStatus for motion detection.
        Jni.sendString(connectIndex, (byte) 81, true, 6,
                2, String.format("bMDEnable=%d;",
                        (moveCheckStatus + 1) % 2));
        createDialog("", true);
        requestAlarmStatus();
        requestSensitive();
    }
    
    private void item3OnClick(int position)
    {
        moveSensitiveTemp = moveSensitive;
        
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View title = LayoutInflater.from(this).inflate(R.layout.dialog_devset_alarm_sensitive, null);
        final SeekBar seekBar = (SeekBar) title.findViewById(R.id.devset_sensity_seek);
        final TextView textView = (TextView) title.findViewById(R.id.devset_sensity_progress);

        // setProgress is clamped to whatever maximum the bar has at that moment, since setMax is
        // called after it.
        seekBar.setProgress(moveSensitive);
        textView.setText(moveSensitive + "");
        seekBar.setMax(DEFAULT_ALARM_MOVE_SENSITIVE);
        
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar arg0)
            {
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar arg0)
            {
            }
            
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
            {
                // Updates the label as the slider moves; the value sent on save is read from the
                // bar itself, not from this field.
                moveSensitiveTemp = progress;
                
                textView.setText(progress + "");
            }
        });
        
        builder.setTitle(optionsList.get(position).getTitlePara())
                .setContentView(title)
                .setPositiveButton(this.getString(R.string.save), new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Save sends the bar's value, then re-queries and shows the progress
                        // dialog; the row changes only when the reply arrives.
                        String body = String.format("nMDSensitivity=%d;", seekBar.getProgress());
                        Jni.sendString(connectIndex, (byte) 81, true,
                                6, 2, body);
                        requestSensitive();
                        createDialog("", true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(this.getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Cancel sends nothing and leaves moveSensitive unchanged.
                        dialog.dismiss();
                    }
                }).create().show();
    }
    
    private void item4OnClick()
    {
        Jni.sendString(connectIndex, (byte) 81, true, 7,
                2, String.format("bAlarmSound=%d;", (alarmSoundStatus + 1)
                        % 2));
        createDialog("", true);
        // Only alarm status is re-read, since bAlarmSound comes only in that reply.
        requestAlarmStatus();
    }

    private void item5OnClick()
    {
        Intent intent = new Intent();
        intent.setClass(JVDevSettingsAlarmActivity.this, JVDevSettingsAlarmThirdActivity.class);
        intent.putExtra("title", mTitles[5]);
        intent.putExtra("connectIndex", connectIndex);
        intent.putExtra("devFullNo", devFullNo);
        // Request code 1002 is not handled in onActivityResult; its result goes only to super.
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // data is read with no null check, so the guard-time screen must return an intent with a
        // time extra whenever it sets RESULT_OK. The full-day range is shown as the localized
        // label, as in refreshAlarmStatus.
        if (resultCode == RESULT_OK && requestCode == SET_ALARM_TIME)
        {
            mGuardTime = data.getStringExtra("time");
            if (mGuardTime.equals("00:00:00-23:59:59"))
            {
                optionsList.get(0).setRightValue(this.getString(R.string.devset_alarm_guardtime));
            }
            else
            {
                optionsList.get(0).setRightValue(mGuardTime);
            }
            mAdapter.notifyDataSetChanged(optionsList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void freeMe()
    {
        
    }
    
    @Override
    protected void saveSettings()
    {
        
    }
    
    /**
     * Index of the tag in mTags, or -1 when it is absent. dispatchOnclick sends -1 to its default
     * branch, so an unknown tag does nothing.
     */
    private int getIdByTag(String tag)
    {
        for (int i = 0; i < mTags.length; i++)
        {
            if (mTags[i].equals(tag))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Position of the tag's row in optionsList, or -1. Callers pass only tags from mTags, and each
     * of them has a row, so -1 does not arise for them.
     */
    private int getPositionByTag(String tag)
    {
        for (int i = 0; i < optionsList.size(); i++)
        {
            if (optionsList.get(i).getTag().equals(tag))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Every id, 0 included, leaves through an empty branch, so the call changes nothing.
     */
    private void toStatistics(int id)
    {
        switch (id)
        {
            case 0:
                
                break;
            
            default:
                break;
        }
    }
}
