/*
 * Drives the movie browser from the main screen under Robolectric. Each test opens it through the
 * main activity's VOD entry, then checks one of these: the rows and posters it loads, the details
 * page for a chosen movie, whether those details survive recreation, the failure toast for a movie
 * the server lacks, or the stream link handed to the player. openMovies keeps the controller in
 * mMoviesController so that a test can later recreate the same activity.
 */
package com.ralvilor.tv.ui.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.BrowseSupportFragment;

import com.ralvilor.tv.Host;
import com.ralvilor.tv.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MoviesTest extends Host {
    /**
     * Set by openMovies. detailsStayWhenTheActivityIsMadeAnew needs it to recreate the activity
     * and to reach the new instance through get().
     */
    private ActivityController<? extends Activity> mMoviesController;

    private Activity openMovies() throws Exception {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        click(main, "VOD");
        // Called only for its side effect; its result is dropped and the main screen's requests
        // are never checked.
        requested();
        // Robolectric does not launch a started activity by itself, so the intent that the VOD
        // click started is taken from the shadow and built into a controller.
        mMoviesController = build(shadowOf(main).getNextStartedActivity());
        FragmentActivity movies = (FragmentActivity) start(mMoviesController);
        // Into the rows, as the remote's RIGHT does from the headers.
        ((BrowseSupportFragment) movies.getSupportFragmentManager().getFragments().get(0)).startHeadersTransition(false);
        idle(1000);
        return movies;
    }

    @Test
    public void moviesShowEveryRowAndMovieWithPosters() throws Exception {
        Activity movies = openMovies();

        // Each header is followed by its movies, and the browse title "Movies" comes last. "Lost
        // Reel" is listed as a row item even though its details fail in
        // anUnknownMovieShowsTheFailureAndNoDetails.
        assertEquals(List.of("Drama", "The Red Room", "Teal Waters", "Comedy", "Yellow Fever", "Lost Reel",
                "Movies"), texts(movies));
        List<String> paths = requested();
        // containsAll, not equals, so extra requests or a different fetch order do not fail the
        // check.
        assertTrue(paths.containsAll(List.of("/movies", "/media/poster1.png", "/media/poster2.png",
                "/media/poster3.png", "/media/poster9.png")));
    }

    @Test
    public void aMovieShowsItsDetails() throws Exception {
        Activity movies = openMovies();

        click(movies, "Teal Waters");

        assertEquals(List.of("Play", "Teal Waters", "Drama", "2019-07-21", "Two sisters sail a teal sea."),
                texts(movies));
    }

    @Test
    public void detailsStayWhenTheActivityIsMadeAnew() throws Exception {
        Activity movies = openMovies();
        click(movies, "Teal Waters");

        // recreate destroys the activity and builds a new one. The old reference movies then
        // points at the destroyed instance, which is why the texts are read from
        // mMoviesController.get().
        mMoviesController.recreate();
        idle(1500);

        assertEquals(List.of("Play", "Teal Waters", "Drama", "2019-07-21", "Two sisters sail a teal sea."),
                texts(mMoviesController.get()));
    }

    @Test
    public void anUnknownMovieShowsTheFailureAndNoDetails() throws Exception {
        Activity movies = openMovies();

        click(movies, "Lost Reel");

        // "Lost Reel" appears in the list, but the server has no detail path for its id and
        // answers 404. That failure is shown as a toast.
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast());
        // Without a "Play" action, no details screen was built for the failed movie.
        assertFalse(texts(movies).contains("Play"));
    }

    @Test
    public void playOpensThePlayerOnThatMoviesOwnStream() throws Exception {
        Activity movies = openMovies();

        click(movies, "The Red Room");
        click(movies, "Play");
        // The link extra is the stream URL plus the movie's id as a query, so each movie gets its
        // own link.
        assertEquals("http://localhost:8080/media/radio1.wav?movie=1",
                shadowOf(movies).getNextStartedActivity().getStringExtra("link"));

        // Back leaves the details for the rows, and the idle lets them return before the next
        // click. Checking a second movie shows that its link is not left over from the first.
        movies.onBackPressed();
        idle(1000);
        click(movies, "Teal Waters");
        click(movies, "Play");
        assertEquals("http://localhost:8080/media/radio2.wav?movie=2",
                shadowOf(movies).getNextStartedActivity().getStringExtra("link"));
    }
}
