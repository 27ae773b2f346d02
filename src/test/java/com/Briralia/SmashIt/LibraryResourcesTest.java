/*
 * Robolectric tests that load the app's packaged resources and check what library code looks up:
 * ad layouts with their views, text and images, analytics flags found by name, the file paths XML
 * and the window flags of the UnityThemeSelector style. Every test reads from one shared
 * application context. The helpers inflate a layout with no parent, read a TextView's text and map
 * a drawable back to the resource id it was loaded from, so images are compared by id rather than
 * by pixels.
 */
package com.Briralia.SmashIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The resources that the ad SDK, analytics, the file provider and the player activity look up. */
@RunWith(RobolectricTestRunner.class)
public class LibraryResourcesTest {
    /**
     * The Robolectric application whose Resources every test reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layout) {
        // With a null root the inflated view is returned unattached, and its top-level layout
        // params are not built by any parent.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private int imageOf(Drawable image) {
        // Robolectric's shadow reports the resource id the drawable was loaded from, so two images
        // compare by id.
        return shadowOf(image).getCreatedFromResId();
    }

    private int imageOf(View imageView) {
        return imageOf(((ImageView) imageView).getDrawable());
    }

    @Test
    public void adLayoutsInflateWithTheirViews() {
        View play = inflate(R.layout.unityads_view_video_play);
        assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        assertEquals("Skip video", text(play.findViewById(R.id.unityAdsVideoSkipText)));
        assertEquals(context.getString(R.string.unityads_buffering_text),
                text(play.findViewById(R.id.unityAdsVideoBufferingText)));
        ViewGroup countDown = play.findViewById(R.id.unityAdsVideoCountDown);
        // The countdown is three TextViews joined in order (prefix, number, suffix), which gives
        // "This video ends in 30 seconds".
        assertEquals("This video ends in 30 seconds", text(countDown.findViewById(R.id.unityAdsVideoTimeLeftPrefix))
                + text(countDown.findViewById(R.id.unityAdsVideoTimeLeftText))
                + text(countDown.findViewById(R.id.unityAdsVideoTimeLeftSuffix)));
        // The skip message is two strings placed around a number; with 5 between them they read as
        // one sentence.
        assertEquals("You can skip this video in 5 seconds", context.getString(R.string.unityads_skip_video_prefix)
                + 5 + context.getString(R.string.unityads_skip_video_suffix));
        assertTrue(play.findViewById(R.id.unityAdsAudioToggleView) instanceof ViewGroup);

        ViewGroup toggle = (ViewGroup) inflate(R.layout.unityads_button_audio_toggle);
        // The speaker icon is layered by child position: the base at index 0, the triangle at
        // index 1, and the waves found by id.
        assertEquals(R.drawable.unityads_icon_speaker_base, imageOf(toggle.getChildAt(0)));
        assertEquals(R.drawable.unityads_icon_speaker_triangle, imageOf(toggle.getChildAt(1)));
        assertEquals(R.drawable.unityads_icon_speaker_waves, imageOf(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves)));
        assertEquals("X", text(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX)));

        View pause = inflate(R.layout.unityads_button_pause);
        // findViewById on a view returns that view when its own id matches, so the pause button is
        // the layout's root.
        assertSame(pause, pause.findViewById(R.id.unityAdsPauseButton));
        assertEquals(R.drawable.unityads_background_button_pause, imageOf(pause.getBackground()));

        ViewGroup paused = (ViewGroup) inflate(R.layout.unityads_view_video_paused);
        assertEquals(R.drawable.unityads_icon_play, imageOf(paused.getChildAt(0)));
        assertEquals("Tap to continue", text(paused.getChildAt(1)));
    }

    @Test
    public void analyticsSettingsAreFoundByNameAndAnUnknownNameIsNot() {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();
        assertEquals(R.string.ga_trackingId, resources.getIdentifier("ga_trackingId", "string", packageName));
        assertEquals(R.bool.ga_autoActivityTracking, resources.getIdentifier("ga_autoActivityTracking", "bool", packageName));
        assertEquals(R.bool.ga_reportUncaughtExceptions,
                resources.getIdentifier("ga_reportUncaughtExceptions", "bool", packageName));
        assertTrue(resources.getBoolean(R.bool.ga_reportUncaughtExceptions));
        // getIdentifier returns 0 for a name with no resource, so this asserts that no ga_dryRun
        // flag is defined.
        assertEquals(0, resources.getIdentifier("ga_dryRun", "bool", packageName));
    }

    @Test
    public void filePathsParseToItsPaths() throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.file_paths);
        List<String> tags = new ArrayList<>();
        // Walks each parse event up to END_DOCUMENT and keeps only start tags with their name and
        // path attributes; a missing attribute prints as null.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tags.add(parser.getName() + " " + parser.getAttributeValue(null, "name") + " " + parser.getAttributeValue(null, "path"));
            }
        }
        // Expected: the paths root with no attributes, then one files-path named files that points
        // at the directory itself.
        assertEquals(List.of("paths null null", "files-path files ."), tags);
    }

    @Test
    public void unityThemeSelectorIsFullScreenWithNoTitle() {
        TypedArray window = new ContextThemeWrapper(context, R.style.UnityThemeSelector)
                .obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        // With false as the default, a missing attribute fails the assertion instead of passing
        // it.
        assertTrue(window.getBoolean(0, false));
        assertTrue(window.getBoolean(1, false));
        // recycle returns the TypedArray to the shared pool, so it must not be read after this
        // line.
        window.recycle();
    }
}
