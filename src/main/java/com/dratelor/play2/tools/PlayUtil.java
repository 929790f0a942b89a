package com.dratelor.play2.tools;

import android.view.Surface;

import com.dratelor.Jni;
import com.dratelor.base.utils.MyLog;

/**
 * The play calls of the play2 screen: those of play3's PlayUtil, plus the oct* calls that open and
 * close a window's stream without disconnecting it, pick key frames only, switch the stream and
 * open or close talk.
 */
public class PlayUtil extends com.dratelor.play3.tools.PlayUtil {

    private static final String TAG = "PlayUtil";

    /**
     * Shows the connected window's stream on surface again; true when the device took the
     * command. channel is the device channel the window plays.
     */
    public static boolean octStreamOpen(int index, int channel, Surface surface) {
        MyLog.e(TAG, "octStreamOpen;index=" + index + ";channel=" + channel);
        return resumeVideo(index, surface);
    }

    /**
     * Stops the window's stream while the connection stays; true when the device took the
     * command.
     */
    public static boolean octStreamClose(int index) {
        MyLog.e(TAG, "octStreamClose;index=" + index);
        return pauseVideo(index);
    }

    /**
     * Asks the device for key frames only (onlyIFrame true) or for the full stream again.
     */
    public static void octSendOnlyIFrame(int index, boolean onlyIFrame) {
        if (onlyIFrame) {
            sendOnlyI(index);
        } else {
            sendFull(index);
        }
    }

    /**
     * Asks the device to send stream (1 main, 2 and 3 sub streams) on the window; true when the
     * device took the request.
     */
    public static boolean octChangeStream(int index, int channel, int stream) {
        MyLog.e(TAG, "octChangeStream;index=" + index + ";channel=" + channel + ";stream=" + stream);
        return Jni.sendString(index, (byte) 81, false, 0, 3,
                String.format("MobileQuality=%d;", stream));
    }

    /**
     * The same request as octChangeStream; the screen uses it to go back to the stream it had
     * when a switch failed.
     */
    public static boolean octChangeStream2(int index, int channel, int stream) {
        return octChangeStream(index, channel, stream);
    }

    /**
     * Asks the device to open two-way talk; its answer arrives as event 232.
     */
    public static void octChatOpen(int index) {
        MyLog.e(TAG, "octChatOpen;index=" + index);
        Jni.octChatOpen(index);
    }

    /**
     * Ends talk; true when the device took the command.
     */
    public static boolean octChatClose(int index) {
        MyLog.e(TAG, "octChatClose;index=" + index);
        return Jni.octChatClose(index);
    }
}
