/*
 * Checks the radio screen end to end: it lists the stations, plays the chosen station's WAV
 * stream, and releases the audio when the screen is left. A second test builds the adapter and
 * glue without any activity to check that a missing stream reaches the host's callback as an
 * error. Sound is observed through ShadowAudioTrack's data listener, which sees the bytes written
 * to each track.
 */
package com.ralvilor.tv.ui.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioTrack;
import android.net.Uri;

import androidx.leanback.media.PlaybackGlueHost;

import com.ralvilor.tv.Host;
import com.ralvilor.tv.ui.livetv.VideoMediaPlayerGlue;
import com.ralvilor.tv.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class RadioTest extends Host {

    @Test
    public void radioListsTheStationsAndPlaysTheChosenOne() throws Exception {
        // The listener adds up the bytes written to any AudioTrack and keeps the last track. The
        // test can then prove that sound was produced and later check that track's state.
        AtomicInteger played = new AtomicInteger();
        AtomicReference<AudioTrack> track = new AtomicReference<>();
        ShadowAudioTrack.addAudioDataListener((audioTrack, audioData, format) -> {
            track.set(audioTrack);
            played.addAndGet(audioData.length);
        });
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        click(main, "Radio");
        ActivityController<? extends Activity> controller = build(shadowOf(main).getNextStartedActivity());
        Activity radio = start(controller);
        // The list holds the screen title, each station followed by its subtitle, and then the
        // "Radio Stations" header.
        assertEquals(List.of("Radio", "Radio Uno", "Music, 440 Hz", "Radio Dos", "Talk, 660 Hz",
                "Radio Stations"), texts(radio));
        // The result is dropped here, so the exact list checked after the click holds only the
        // stream that the click fetched.
        requested();

        click(radio, "Radio Uno");
        assertTrue(texts(radio).contains("Playing: Radio Uno"));
        assertEquals(List.of("/media/radio1.wav"), requested());
        assertTrue(played.get() > 0);

        // Reset so that the next check above zero proves the second station produced audio of its
        // own.
        played.set(0);
        click(radio, "Radio Dos");
        assertTrue(texts(radio).contains("Playing: Radio Dos"));
        assertEquals(List.of("/media/radio2.wav"), requested());
        assertTrue(played.get() > 0);

        // Leaving the screen frees the player, and with it the audio track.
        controller.pause().stop().destroy();
        idle(1000);
        // AudioTrack reports STATE_UNINITIALIZED once it has been released.
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.get().getState());
    }

    @Test
    public void aStreamThatIsNotThereReachesTheGlueAsAnError() throws Exception {
        // Built directly on the application context. The host only supplies a PlayerCallback whose
        // onError writes the code, a space and the message into error.
        RadioExoPlayerAdapter adapter = new RadioExoPlayerAdapter(RuntimeEnvironment.getApplication());
        VideoMediaPlayerGlue<RadioExoPlayerAdapter> glue = new VideoMediaPlayerGlue<>(RuntimeEnvironment.getApplication(), adapter);
        StringBuilder error = new StringBuilder();
        glue.setHost(new PlaybackGlueHost() {
            @Override
            public PlayerCallback getPlayerCallback() {
                return new PlayerCallback() {
                    @Override
                    public void onError(int errorCode, CharSequence errorMessage) {
                        error.append(errorCode).append(' ').append(errorMessage);
                    }
                };
            }
        });

        // The server has no media file of this name and answers 404.
        adapter.setDataSource(Uri.parse(server.url("/media/none.wav").toString()));
        // Idles in steps of 500, at most 60 times, and stops as soon as onError has written
        // something.
        for (int i = 0; i < 60 && error.length() == 0; i++) {
            idle(500);
        }

        assertEquals("2004 Source error", error.toString());
        // A source that failed leaves the adapter unprepared.
        assertFalse(adapter.isPrepared());
    }
}
