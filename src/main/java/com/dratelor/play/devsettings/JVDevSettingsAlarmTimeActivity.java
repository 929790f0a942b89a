package com.dratelor.play.devsettings;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayUtil;
import com.jovetech.CloudSee.play.R;

import java.util.Locale;

/**
 * The alarm guard time of a device: the daily period (extra time, "HH:mm:ss-HH:mm:ss" or
 * "HH:mm-HH:mm"; the whole day when missing) in which it raises alarms. Save sends the period to
 * the device on window connectIndex and hands it back as time: "00:00:00-23:59:59" for the whole
 * day, "HH:mm-HH:mm" otherwise, as the device is told.
 */
public class JVDevSettingsAlarmTimeActivity extends BaseActivity {

    private static final String WHOLE_DAY = "00:00:00-23:59:59";

    private String mName;
    private int connectIndex;
    private String time;
    private TimePicker startPicker;
    private TimePicker endPicker;

    @Override
    protected void initSettings() {
        mName = getIntent().getStringExtra("name");
        connectIndex = getIntent().getIntExtra("connectIndex", 0);
        time = getIntent().getStringExtra("time");
        if (time == null) {
            time = WHOLE_DAY;
        }
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.play_activity_alarm_time);
        TopBarLayout topBar = getTopBarView();
        topBar.setTopBar(R.drawable.selector_back_icon, -1, mName, this);
        startPicker = (TimePicker) findViewById(R.id.play_alarm_time_start);
        endPicker = (TimePicker) findViewById(R.id.play_alarm_time_end);
        startPicker.setIs24HourView(true);
        endPicker.setIs24HourView(true);
        String[] period = time.split("-");
        setTime(startPicker, period[0], 0, 0);
        setTime(endPicker, period.length > 1 ? period[1] : "", 23, 59);
        findViewById(R.id.play_alarm_time_save).setOnClickListener(this);
    }

    /**
     * Shows "HH:mm[:ss]" on the picker, or hour and minute when the text is not a time.
     */
    private static void setTime(TimePicker picker, String text, int hour, int minute) {
        String[] parts = text.trim().split(":");
        try {
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            // not a time: the default
        }
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    private static String getTime(TimePicker picker) {
        return String.format(Locale.US, "%02d:%02d", picker.getCurrentHour(),
                picker.getCurrentMinute());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.play_alarm_time_save) {
            String start = getTime(startPicker);
            String end = getTime(endPicker);
            PlayUtil.setAlarmTime(connectIndex, start, end);
            Intent intent = new Intent();
            intent.putExtra("time", "00:00".equals(start) && "23:59".equals(end)
                    ? WHOLE_DAY : start + "-" + end);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
    }
}
