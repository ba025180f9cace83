/*
 * Checks the animal-button screen: tapping two buttons in turn must leave each sound on its own
 * player, both playing at once, each released once its clip ends, and pressing back must finish
 * the screen.
 */
package com.dalvilix.android.animalsoundsandpictures;

import static com.dalvilix.android.animalsoundsandpictures.PictureScreensTest.assertPlaying;
import static com.dalvilix.android.animalsoundsandpictures.PictureScreensTest.assertReleased;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnimalPianoTest {
    /**
     * Clicks the first view in the window whose text matches the word; if none is found, get(0)
     * throws.
     */
    private static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void eachButtonPlaysItsAnimal() throws Exception {
        Activity activity = PictureScreensTest.launch("AnimalPiano");
        tap(activity, "Dog");
        MediaPlayer dog = (MediaPlayer) PictureScreensTest.field(activity, "mp");
        assertPlaying(R.raw.dog, dog);
        tap(activity, "Horse");
        MediaPlayer horse = (MediaPlayer) PictureScreensTest.field(activity, "mp");
        assertPlaying(R.raw.horse, horse);
        // The first player is still running after the second tap, so a tap starts a new player
        // instead of stopping the old one.
        assertTrue(dog.isPlaying());
        PictureScreensTest.finishClips();
        assertReleased(dog);
        assertReleased(horse);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
