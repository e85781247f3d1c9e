/*
 * Creates a video fragment, hangs leanback playback glue over a MediaPlayer adapter on it, and
 * plays the link extra once the player is prepared; leaving the screen pauses it.
 */
package com.ralvilor.tv.ui.livetv;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.MediaPlayerAdapter;

/**
 * Plays the stream given in the "link" extra full screen, with leanback's transport controls.
 */
public class PlayerActivity extends FragmentActivity {
    private VideoMediaPlayerGlue<MediaPlayerAdapter> mMediaPlayerGlue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoSupportFragment fragment = new VideoSupportFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();

        mMediaPlayerGlue = new VideoMediaPlayerGlue<>(this, new MediaPlayerAdapter(this));
        mMediaPlayerGlue.setHost(new VideoSupportFragmentGlueHost(fragment));
        mMediaPlayerGlue.getPlayerAdapter().setDataSource(Uri.parse(getIntent().getStringExtra("link")));
        // The data source is still loading at this point, so playback is deferred until the
        // adapter reports prepared.
        mMediaPlayerGlue.playWhenPrepared();
    }

    @Override
    public void onPause() {
        // Paused before super.onPause so playback does not keep running behind another activity.
        mMediaPlayerGlue.pause();
        super.onPause();
    }
}
