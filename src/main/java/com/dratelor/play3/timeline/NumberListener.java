package com.dratelor.play3.timeline;

/**
 * Hears the time ruler ("HH:mm:ss").
 */
public interface NumberListener {

    /**
     * The time under the middle line changed; isAutoScrolling is true when it was moved by
     * scrollToTime rather than by the user.
     */
    void onChanged(String time, boolean isAutoScrolling);

    /**
     * The user let go of the ruler at this time.
     */
    void onScrollFinished(String time);
}
