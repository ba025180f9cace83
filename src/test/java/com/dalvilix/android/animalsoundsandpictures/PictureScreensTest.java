/*
 * Runs one walk-through on each screen listed in screens(). launch finds the screen by its
 * launcher entry and gives every clip 500 ms. The test then reads the screen's private arrays and
 * players by reflection and drives its buttons. Clips reach their end only when finishClips idles
 * the main looper. The static helpers are shared with AnimalPianoTest.
 */
package com.dalvilix.android.animalsoundsandpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class PictureScreensTest {
    static final int CLIP_MS = 500;

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][] {{"Amphibians"}, {"Birds"}, {"FarmAnimals"}});
    }

    private final String screen;

    public PictureScreensTest(String screen) {
        this.screen = screen;
    }

    /** Starts a screen from its launcher entry in the manifest, every clip lasting CLIP_MS. */
    static Activity launch(String screen) throws Exception {
        // Every media source reports a 500 ms duration, which finishClips relies on to run each
        // clip to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            // Matching on "." plus the name counts only the simple class name, so "Birds" cannot
            // match a class such as "WaterBirds".
            if (info.activityInfo.name.endsWith("." + screen)) {
                Intent intent = new Intent(main).setClassName(context, info.activityInfo.name);
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                // setup takes the activity through create, start and resume, so the clips it
                // starts at once can be asserted on return.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError(screen + " has no launcher entry");
    }

    /**
     * Reads a field declared on the screen's own class, not an inherited one, past private access;
     * an unknown name throws NoSuchFieldException.
     */
    static Object field(Activity activity, String name) throws Exception {
        Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    static void assertPlaying(int clip, MediaPlayer player) {
        assertEquals(clip, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    static void assertReleased(MediaPlayer player) {
        // END is the state a player enters after release(), so this checks that the player was
        // freed, not just stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    static void finishClips() {
        // 501 ms is one more than the clip length set in launch, so any clip playing at this point
        // runs past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 1));
    }

    private static void assertVideo(Activity activity, String id) {
        // Takes the next intent the screen started; it must target VideoPopUp and carry the page's
        // video id under "url".
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPopUp.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("url"));
    }

    @Test
    public void pagesShowAndPlayTheirAnimalAndWrapAround() throws Exception {
        Activity activity = launch(screen);
        String[] names = (String[]) field(activity, "names");
        String[] urls = (String[]) field(activity, "urls");
        int[] audio = (int[]) field(activity, "audio");
        int[] audio1 = (int[]) field(activity, "audio1");
        int last = names.length - 1;
        TextView caption = activity.findViewById(R.id.txtname);
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertEquals(names[0], caption.getText().toString());
        // On launch, page 0's name clip (mp1, from audio1) and animal sound (mp, from audio) both
        // play.
        assertPlaying(audio1[0], (MediaPlayer) field(activity, "mp1"));
        assertPlaying(audio[0], (MediaPlayer) field(activity, "mp"));
        activity.findViewById(R.id.videoButton).performClick();
        assertVideo(activity, urls[0]);

        finishClips();
        MediaPlayer firstName = (MediaPlayer) field(activity, "mp1");
        MediaPlayer firstSound = (MediaPlayer) field(activity, "mp");
        // Left on page 0 wraps to the last page, for three names index 2.
        activity.findViewById(R.id.left).performClick();
        assertReleased(firstName);
        assertEquals(last, pager.getCurrentItem());
        assertEquals(names[last], caption.getText().toString());
        assertPlaying(audio1[last], (MediaPlayer) field(activity, "mp1"));
        // Just after the move the sound player is still page 0's, so the new sound waits for the
        // name clip; only after finishClips does mp hold audio[last] and the old sound player end
        // up released.
        assertEquals(audio[0], shadowOf((MediaPlayer) field(activity, "mp")).getSourceResId());
        finishClips();
        assertPlaying(audio[last], (MediaPlayer) field(activity, "mp"));
        assertReleased(firstSound);
        activity.findViewById(R.id.videoButton).performClick();
        assertVideo(activity, urls[last]);

        finishClips();
        activity.findViewById(R.id.speak).performClick();
        assertPlaying(audio[last], (MediaPlayer) field(activity, "mp"));
        activity.findViewById(R.id.nameSpeak).performClick();
        assertPlaying(audio1[last], (MediaPlayer) field(activity, "mp1"));

        // Right on the last page wraps back to page 0 and plays its name.
        activity.findViewById(R.id.right).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(names[0], caption.getText().toString());
        assertPlaying(audio1[0], (MediaPlayer) field(activity, "mp1"));

        activity.onBackPressed();
        assertFalse(((MediaPlayer) field(activity, "mp")).isPlaying());
        assertFalse(((MediaPlayer) field(activity, "mp1")).isPlaying());
        assertTrue(activity.isFinishing());
    }
}
