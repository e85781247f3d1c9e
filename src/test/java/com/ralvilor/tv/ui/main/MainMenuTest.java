/*
 * Checks the main menu against the stubs: every item and description in screen order, the live TV
 * image fetched, a wait message when live TV details are missing, and the offline path where no
 * request leaves the client.
 */
package com.ralvilor.tv.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralvilor.tv.Host;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainMenuTest extends Host {

    @Test
    public void menuShowsEveryItemAndTheLiveTvGuidance() throws Exception {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));

        // Order is that of texts: the whole tree depth first, parents before children.
        assertEquals(List.of("Ralvilor TV Live", "News, sport and films, all day.",
                "Live TV", "Watch the channel live", "Radio", "Listen to the radio stations",
                "VOD", "Movies on demand", "Settings", "App details and links"), texts(activity));
        assertTrue(requested().contains("/media/livetv.png"));
    }

    @Test
    public void liveTvBeforeItsDetailsAskToWait() throws Exception {
        // Without this key the livetv path answers 404, so the details never arrive.
        answers.remove("livetv");
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));

        click(activity, "Live TV");

        assertEquals("Please wait!! Loading data...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineMenuTellsNoConnectivity() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes SetupRetrofit's interceptor throw on every request.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));

        assertEquals("No connectivity exception", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(activity).contains("Live TV"));
        // Zero shows the requests stopped in the client, not at the server.
        assertEquals(0, server.getRequestCount());
    }
}
