/*
 * Maps leanback's PlayerAdapter calls onto an ExoPlayer and turns the player's listener events
 * back into PlayerAdapter callbacks. Prepared state is kept in mPrepared and reported both ways
 * through onPreparedStateChanged. Progress is pushed by a main-looper loop that the glue switches
 * on and off; release stops it along with the player.
 */
package com.ralvilor.tv.ui.radio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.leanback.media.PlayerAdapter;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Util;

/**
 * Leanback PlayerAdapter over ExoPlayer, for the radio streams.
 */
public class RadioExoPlayerAdapter extends PlayerAdapter implements Player.Listener {
    /**
     * Ticks every 16 ms, about 62 times a second, while progress updating is on.
     */
    private static final int PROGRESS_UPDATE_MS = 16;

    private final ExoPlayer mPlayer;
    /**
     * Bound to the main looper, so the progress callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            getCallback().onCurrentPositionChanged(RadioExoPlayerAdapter.this);
            getCallback().onBufferedPositionChanged(RadioExoPlayerAdapter.this);
            // Reposts itself, so the loop runs until setProgressUpdatingEnabled(false) or release
            // removes it.
            mHandler.postDelayed(this, PROGRESS_UPDATE_MS);
        }
    };
    /**
     * Set on the first READY of a source and cleared only by setDataSource, so later buffering
     * does not mark the source unprepared.
     */
    private boolean mPrepared;

    public RadioExoPlayerAdapter(Context context) {
        mPlayer = new ExoPlayer.Builder(context).build();
        mPlayer.addListener(this);
    }

    /**
     * Takes an AudioManager stream type.
     */
    public void setAudioStreamType(int streamType) {
        // handleAudioFocus is false, so ExoPlayer neither requests nor reacts to audio focus.
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build(), false);
    }

    /**
     * Replaces what is playing and prepares the new source.
     */
    public void setDataSource(Uri uri) {
        // The glue hears that the old source is no longer prepared before the switch; the flag
        // comes back at the new source's READY.
        if (mPrepared) {
            mPrepared = false;
            getCallback().onPreparedStateChanged(this);
        }
        mPlayer.setMediaItem(MediaItem.fromUri(uri));
        mPlayer.prepare();
    }

    /**
     * Frees the player; the adapter can't play after this.
     */
    public void release() {
        // Stops the progress loop first, so no tick queries a released player.
        mHandler.removeCallbacks(mProgressUpdater);
        mPlayer.release();
    }

    @Override
    public void play() {
        mPlayer.play();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public long getDuration() {
        long duration = mPlayer.getDuration();
        // Both an unknown length, reported as TIME_UNSET, and an unprepared source give -1.
        return mPrepared && duration != C.TIME_UNSET ? duration : -1;
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : -1;
    }

    @Override
    public long getBufferedPosition() {
        return mPlayer.getBufferedPosition();
    }

    @Override
    public void seekTo(long positionInMs) {
        mPlayer.seekTo(positionInMs);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        // Removing first keeps at most one loop running even if true is passed twice.
        mHandler.removeCallbacks(mProgressUpdater);
        if (enabled) {
            mHandler.post(mProgressUpdater);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Example: BUFFERING, READY, BUFFERING, READY for one source gives a single prepared
        // callback, at the first READY.
        if (playbackState == Player.STATE_READY && !mPrepared) {
            mPrepared = true;
            getCallback().onPreparedStateChanged(this);
        } else if (playbackState == Player.STATE_ENDED) {
            getCallback().onPlayCompleted(this);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Fires for both starts and stops; the glue calls isPlaying to learn which.
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        getCallback().onError(this, error.errorCode, error.getMessage());
    }
}
