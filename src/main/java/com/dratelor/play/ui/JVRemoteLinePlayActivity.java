/*
 * Events from the play library pass through onNotify into the handler and reach onHandler, which
 * also runs the delayed play request the time bar posts. playAt starts playback while playing is
 * false and seeks once the device has reported that playback began, so playing decides which call
 * the device gets. Changing the day stops playback first, so the new day always starts fresh
 * instead of seeking. freeMe cancels any pending request and stops playback when the screen is
 * destroyed.
 */
package com.dratelor.play.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.play.view.PixScrollView;
import com.dratelor.play.view.ScrollHandler;
import com.dratelor.play3.base.BaseActivity;
import com.dratelor.play3.tools.PlayUtil;
import com.jovetech.CloudSee.play.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Remote playback on a time bar, for a device that plays its recordings by time (the live screen
 * opens it when the device reports time stamps). The window indexOfChannel, already connected,
 * plays device channel channelOfChannel from the moment the bar rests on, of the day picked with
 * the date text (today at first). A lost connection closes the screen with RESULT_OK and the
 * errorCode, as the live screen expects.
 */
public class JVRemoteLinePlayActivity extends BaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "JVRemoteLinePlay";

    /** Plays at the bar's time; sent one second after the bar last moved. */
    private static final int WHAT_PLAY_AT = 4109;

    private int indexOfChannel;
    private int channelOfChannel;
    private final Calendar day = Calendar.getInstance();
    /**
     * Starts at midnight, and initUi moves the bar there too, so the bar and the played time agree
     * before the first drag.
     */
    private String time = "00:00:00";
    /** True from the device's start of playback (167/8) until it ends or the day changes. */
    private boolean playing;

    private TextView stateTV;
    private TextView dateTV;

    @Override
    protected void initSettings() {
        indexOfChannel = getIntent().getIntExtra("indexOfChannel", 0);
        channelOfChannel = getIntent().getIntExtra("channelOfChannel", 0);
    }

    @Override
    protected void initUi() {
        setContentView(R.layout.play_activity_remote_line);
        TopBarLayout topBar = getTopBarView();
        topBar.setTopBar(R.drawable.selector_back_icon, -1, R.string.remote_play, this);
        ((SurfaceView) findViewById(R.id.play_line_surface)).getHolder().addCallback(this);
        stateTV = (TextView) findViewById(R.id.play_line_state);
        stateTV.setText(R.string.play_line_tip);
        dateTV = (TextView) findViewById(R.id.play_line_date);
        dateTV.setOnClickListener(this);
        dateTV.setText(date());
        PixScrollView timeBar = (PixScrollView) findViewById(R.id.play_line_timebar);
        timeBar.scrollToTime(time);
        timeBar.setScrollHandler(new ScrollHandler() {
            @Override
            public void scrollTo(String timeStr, int hours, int minutes, int seconds) {
                // The bar may be dragged past either end of the day.
                int second = Math.max(0, Math.min(24 * 3600 - 1,
                        hours * 3600 + minutes * 60 + seconds));
                // The clamped second becomes "HH:mm:ss". For example, 3723 gives "01:02:03", a
                // drag to -30 gives "00:00:00", and 90000 gives "23:59:59".
                time = String.format(Locale.US, "%02d:%02d:%02d", second / 3600,
                        second / 60 % 60, second % 60);
                // Each move cancels the pending request and posts a new one, so playAt runs only
                // once the bar has rested for a second, not at every step of a drag.
                handler.removeMessages(WHAT_PLAY_AT);
                handler.sendEmptyMessageDelayed(WHAT_PLAY_AT, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.play_line_date) {
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The listener's month is zero-based, as Calendar expects, so it is stored
                    // unchanged.
                    day.set(year, month, dayOfMonth);
                    dateTV.setText(date());
                    // Stopping first clears playing, so the following playAt opens the new day's
                    // recording rather than seeking within the old one.
                    stopPlay();
                    playAt();
                }
            }, day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                    day.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // Reposted with all four fields, so each event is handled in onHandler in the order it
        // arrived.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case WHAT_PLAY_AT:
                playAt();
                break;
            case 161:// 连接状态变化
                // Any result but 1 on this window ends the screen; events for other windows are
                // ignored.
                if (arg1 == indexOfChannel && arg2 != 1) {
                    MyLog.e(TAG, "connection lost;index=" + arg1 + ";result=" + arg2);
                    playing = false;
                    Intent intent = new Intent();
                    intent.putExtra("errorCode", arg2);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 167:// 远程播放状态
                if (arg1 != indexOfChannel) {
                    break;
                }
                if (arg2 == 8) {
                    playing = true;
                    stateTV.setText(getString(R.string.play_line_playing, date() + " " + time));
                } else if (arg2 == 50 || arg2 == 57 || arg2 == 119) {
                    playing = false;
                    int text = arg2 == 50 ? R.string.play_over
                            : arg2 == 57 ? R.string.play_failed : R.string.play_timeout;
                    stateTV.setText(text);
                    ToastUtils.show(this, text);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts playback at the bar's time, or moves a running playback there.
     */
    private void playAt() {
        String at = date() + " " + time;
        MyLog.e(TAG, "playAt=" + at + ";playing=" + playing);
        // Seeking keeps the running playback on the same day; only a stopped or never-started
        // playback gets a new play request.
        if (playing) {
            PlayUtil.remoteSeek(indexOfChannel, at);
        } else {
            // The device channel is passed one lower, so channelOfChannel 1 goes as 0.
            PlayUtil.playRemoteFile(indexOfChannel, channelOfChannel - 1, at, true);
        }
        // This text stays until event 167 with 8 replaces it with the playing time.
        stateTV.setText(R.string.connecting1);
    }

    private void stopPlay() {
        if (playing) {
            PlayUtil.stopRemoteFile(indexOfChannel, true);
            playing = false;
        }
    }

    private String date() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The window's video is drawn on the new surface, and pauseSurface stops drawing when the
        // surface goes away.
        PlayUtil.resumeSurface(indexOfChannel, holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PlayUtil.pauseSurface(indexOfChannel);
    }

    @Override
    protected void saveSettings() {
    }

    @Override
    protected void freeMe() {
        // The pending request is removed before stopping, so a queued playAt cannot start playback
        // again after the stop.
        handler.removeMessages(WHAT_PLAY_AT);
        stopPlay();
    }
}
