/*
 * Each test begins with serve: the device is set up, every top-level key of stubs/data.json
 * becomes a canned body for the path of that name, and the server listens on base_url's port;
 * shutDown resets Glide and stops the server. Tests drive screens with start, click and next,
 * which wait through real time and looper time together, and check them with texts and requested.
 */
package com.ralvilor.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The host's part under Robolectric, for the launcher and the tests: the device's media player
 * and surfaces, time passing on the main looper, and what a screen shows. The tests extend it:
 * each gets a MockWebServer at base_url answering by path from stubs/data.json and stubs/media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.TV)
public abstract class Host {
    /** The screen of a TV. */
    public static final String TV = "w960dp-h540dp-land-television-mdpi";

    /**
     * Path without its leading slash mapped to a JSON body; a test may change it before a screen
     * asks, and removing a key makes that path answer 404.
     */
    protected Map<String, String> answers = new HashMap<>();
    protected MockWebServer server = new MockWebServer();

    @Before
    public void serve() throws IOException {
        startDevice();
        JsonObject data = new Gson().fromJson(Files.readString(new File("stubs/data.json").toPath()), JsonObject.class);
        // Each value is sent as its JSON text, so a string value keeps its quotes and an object is
        // sent whole.
        data.entrySet().forEach(entry -> answers.put(entry.getKey(), entry.getValue().toString()));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Drops the leading slash: /movies looks up the key movies and /media/x.png the
                // file stubs/media/x.png; the query string is not part of the path.
                String path = request.getRequestUrl().encodedPath().substring(1);
                File media = new File("stubs", path);
                if (answers.containsKey(path)) {
                    return new MockResponse().setBody(answers.get(path));
                } else if (path.startsWith("media/") && media.isFile()) {
                    try {
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(media.toPath())));
                    } catch (IOException e) {
                        // dispatch may only throw InterruptedException, so the checked IOException
                        // is rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Listening on base_url's port lets the app reach this server with its configuration
        // unchanged.
        server.start(HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port());
    }

    @After
    public void shutDown() throws IOException {
        // Resets Glide's shared instance, so the next test builds a fresh one.
        Glide.tearDown();
        server.shutdown();
    }

    /** The paths the server was asked for since the last call. */
    protected List<String> requested() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        // A zero timeout returns what is queued now and null at once when nothing is, so this
        // never blocks; taken requests are gone, so the next call sees only newer ones.
        for (RecordedRequest request; (request = server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            paths.add(request.getPath());
        }
        return paths;
    }

    /** A TV: no touch screen, and a MediaPlayer that knows every source as one minute long. */
    public static void startDevice() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // MediaInfo(60000, 0) means a 60000 ms duration and no preparation delay, the duration
        // LiveTvTest expects.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Lets real time and main looper time pass together, so answers and delayed posts land. */
    public static void idle(long millis) throws InterruptedException {
        // millis is rounded up to steps of 50 ms: idle(120) runs three rounds, 150 ms, and work
        // posted from network threads between rounds also runs.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs an activity as the device does: shown, its surfaces made, its data in. */
    public static <T extends Activity> T start(ActivityController<T> controller) throws InterruptedException {
        T activity = controller.setup().get();
        idle(500);
        // The shown SurfaceViews have fake holders, so surfaceCreated is called by hand on each
        // holder's callbacks.
        for (View view : shown(activity.getWindow().getDecorView())) {
            if (view instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
                holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
            }
        }
        idle(1000);
        return activity;
    }

    /** The activity that an intent the app started names, to be run. */
    public static ActivityController<? extends Activity> build(Intent intent) throws ClassNotFoundException {
        // The intent must be explicit; one without a component makes getComponent null here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the activity that from started last. */
    protected static Activity next(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent, so each started activity can be run only
        // once this way.
        return start(build(shadowOf(from).getNextStartedActivity()));
    }

    /** Clicks the view that shows text, and lets the result come in. */
    protected static void click(Activity activity, String text) throws InterruptedException {
        View view = shown(activity.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()))
                .findFirst().orElseThrow();
        // The text must sit in a clickable view or under one, as a card's label sits inside its
        // clickable container.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(1500);
    }

    /** The text of every TextView, and the address of every WebView, shown in the activity. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(activity.getWindow().getDecorView())) {
            // Empty TextViews are skipped, so blank labels stay out of the lists tests compare.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof WebView) {
                texts.add("web page " + ((WebView) view).getUrl());
            }
        }
        return texts;
    }

    /**
     * Depth first, parent before children; since isShown checks every ancestor, children of a
     * hidden view are walked but left out.
     */
    private static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        if (view.isShown()) {
            views.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }
}
