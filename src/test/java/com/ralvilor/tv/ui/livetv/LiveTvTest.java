/*
 * Checks live TV end to end: the menu click starts the player with the link from the stubs, the
 * controls show the 60-second duration the fake MediaPlayer reports, and the position moves
 * forward over a second.
 */
package com.ralvilor.tv.ui.livetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.widget.PlaybackControlsRow;

import com.ralvilor.tv.Host;
import com.ralvilor.tv.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveTvTest extends Host {

    @Test
    public void liveTvPlaysTheLiveStream() throws Exception {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        click(main, "Live TV");

        // peek leaves the intent in place for next to consume.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("http://localhost:8080/media/radio1.wav?channel=live", intent.getStringExtra("link"));
        FragmentActivity player = (FragmentActivity) next(main);

        // The player activity adds only the video fragment, so it is first; the first item of its
        // adapter is the controls row.
        VideoSupportFragment video = (VideoSupportFragment) player.getSupportFragmentManager().getFragments().get(0);
        PlaybackControlsRow controls = (PlaybackControlsRow) video.getAdapter().get(0);
        assertEquals(60000, controls.getDuration());
        long position = controls.getCurrentPosition();
        idle(1000);
        assertTrue(controls.getCurrentPosition() > position);
    }
}
