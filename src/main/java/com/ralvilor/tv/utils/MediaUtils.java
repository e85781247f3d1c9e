/*
 * Integer codes for media playback states: preparing, playing, paused and media list completed.
 */
package com.ralvilor.tv.utils;

public class MediaUtils {
    public static final int MEDIA_STATE_PREPARING = 0;
    public static final int MEDIA_STATE_PLAYING = 1;
    public static final int MEDIA_STATE_PAUSED = 2;
    public static final int MEDIA_STATE_MEDIALIST_COMPLETED = 3;
}
