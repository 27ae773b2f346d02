/*
 * Checks everything from the launch intent down to the screen: the launcher resolves to
 * MainActivity, which then shows one visible "Hello world!" text and a Settings menu item.
 */
package com.Briralia.SmashIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsMainActivityWithHelloWorldAndSettings() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage resolves the activity declared for the launcher, so this pins
        // MainActivity as the entry point.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        try (ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            ArrayList<View> found = new ArrayList<>();
            // The search covers the whole decor view, so the text matches wherever the layout
            // places it; exactly one match is expected.
            activity.getWindow().getDecorView().findViewsWithText(found, "Hello world!", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
            assertEquals(View.VISIBLE, found.get(0).getVisibility());
            RoboMenu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
        }
    }
}
