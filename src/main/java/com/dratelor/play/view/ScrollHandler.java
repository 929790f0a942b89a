package com.dratelor.play.view;

/**
 * Hears the time bar: the time it was moved to, as text and in parts (which may lie outside
 * 00:00:00..24:00:00 at the ends).
 */
public interface ScrollHandler {
    void scrollTo(String timeStr, int hours, int minutes, int seconds);
}
