/*
 * Opens settings from the main screen and reads the current guided step's actions to check the
 * channel's details and links. It then chooses the Twitter link and checks that a web page for
 * that URL is shown, both right away and after the activity is recreated.
 */
package com.ralvilor.tv.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

import com.ralvilor.tv.Host;
import com.ralvilor.tv.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

public class SettingsTest extends Host {

    @Test
    public void settingsListTheChannelAndItsLinksAndOpenALink() throws Exception {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        click(main, "Settings");
        // Robolectric does not launch the started intent itself, so it is built into a controller.
        // The controller is kept for the recreate call later in the test.
        ActivityController<? extends Activity> controller = build(shadowOf(main).getNextStartedActivity());
        FragmentActivity settings = (FragmentActivity) start(controller);

        // The actions are checked as "title: description" pairs taken from the step itself rather
        // than from view texts, so the expected list pairs each field with its value.
        GuidedStepSupportFragment step =
                GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(settings.getSupportFragmentManager());
        // Instagram is empty and WhatsApp null in the data: no row for them.
        assertEquals(List.of("Name: Ralvilor TV Live", "Description: News, sport and films, all day.",
                        "Facebook: http://localhost:8080/facebook", "Twitter: http://localhost:8080/twitter",
                        "Privacy Policy: http://localhost:8080/privacy"),
                step.getActions().stream().map(action -> action.getTitle() + ": " + action.getDescription())
                        .collect(Collectors.toList()));

        // Choosing an action shows the text "web page" followed by that link's URL.
        click(settings, "Twitter");
        assertTrue(texts(settings).contains("web page http://localhost:8080/twitter"));

        // Made anew by the system, as on a configuration change, the activity shows the same page.
        Activity recreated = controller.recreate().get();
        // recreate().get() returns the new instance, and the idle gives it time to show the page
        // again before its texts are read.
        idle(500);
        assertTrue(texts(recreated).contains("web page http://localhost:8080/twitter"));
    }
}
