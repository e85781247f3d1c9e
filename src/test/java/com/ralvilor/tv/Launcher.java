/*
 * One test method drives the app: it starts MainActivity, then for each key sends a down and an up
 * event to the top activity, moves focus itself when no view took an arrow, and keeps started
 * activities on a stack of controllers. Nothing is asserted; results are only printed and saved.
 */
package com.ralvilor.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.ralvilor.tv.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app in its host, Robolectric, against the backend at base_url (stubs/ApiServer):
 * not a test. It prints the text of each screen and writes its screenshot to target/screens;
 * -Dkeys=DOWN,CENTER,BACK presses those remote keys one at a time and runs the activities the
 * app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Host.TV)
public class Launcher {
    /**
     * Number of toasts already printed, so a screen reports a toast only when a newer one
     * appeared.
     */
    private int mToasts;

    @Test
    public void start() throws Exception {
        Host.startDevice();
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(Robolectric.buildActivity(MainActivity.class));
        Host.start(screens.peek());
        show(screens.peek().get(), "start");

        int step = 0;
        // An empty or missing keys property splits into one empty entry, skipped below, so only
        // the start screen is shown.
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.isEmpty()) {
                continue;
            }
            Activity activity = screens.peek().get();
            // DOWN becomes KEYCODE_DPAD_DOWN; a name with no DPAD form, such as BACK, falls back
            // to KEYCODE_BACK.
            int code = KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + key);
            code = code != KeyEvent.KEYCODE_UNKNOWN ? code : KeyEvent.keyCodeFromString("KEYCODE_" + key);
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, code);
            boolean handled = activity.dispatchKeyEvent(down);
            activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
            // What the device's input system does with an arrow that no view took: move the focus.
            int direction = switch (code) {
                case KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP;
                case KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN;
                case KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT;
                case KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT;
                default -> 0;
            };
            View focused = activity.getWindow().getDecorView().findFocus();
            // Focus moves only for an arrow nothing handled and only when some view has focus; the
            // search starts from that view.
            View next = handled || direction == 0 || focused == null ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
            Host.idle(500);

            // A started activity is pushed and run after the current one is paused and stopped; a
            // finishing one is destroyed and the one below restarted, but the bottom screen is
            // never popped.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                screens.peek().pause().stop();
                screens.push(Host.build(started));
                Host.start(screens.peek());
            } else if (activity.isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
            // A longer wait so the new screen's data and images arrive before the screenshot.
            Host.idle(2500);
            show(screens.peek().get(), ++step + "-" + key);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        Host.texts(activity).forEach(text -> System.out.println("  " + text));
        // The count covers every toast since the test began; only the latest text is printed, so
        // two toasts in one step print once.
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // createBitmap rejects a zero size, so the decor view must already be laid out, which
        // Host.start ensures.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
