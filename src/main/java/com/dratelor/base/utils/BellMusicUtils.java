package com.dratelor.base.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a ring tone the user picked (a file path); a new tone stops the one playing.
 */
public class BellMusicUtils {

    private static MediaPlayer sPlayer;

    private BellMusicUtils() {
    }

    public static synchronized void songplay(String path) {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            sPlayer = player;
        } catch (IOException | RuntimeException e) {
            MyLog.e("BellMusicUtils", "cannot play " + path + ": " + e);
            player.release();
        }
    }
}
