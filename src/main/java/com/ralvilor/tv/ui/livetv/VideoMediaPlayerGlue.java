package com.ralvilor.tv.ui.livetv;

import android.content.Context;

import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.media.PlayerAdapter;

/**
 * Transport-control glue of the live TV player and the radio screen.
 */
public class VideoMediaPlayerGlue<T extends PlayerAdapter> extends PlaybackTransportControlGlue<T> {

    public VideoMediaPlayerGlue(Context context, T playerAdapter) {
        super(context, playerAdapter);
    }
}
