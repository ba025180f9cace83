/*
 * Starts the video popup with an id under "url" and checks that its WebView loaded the YouTube
 * embed address for that id.
 */
package com.dalvilix.android.animalsoundsandpictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPopUpTest {
    @Test
    public void loadsTheVideoOfTheGivenId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPopUp.class).putExtra("url", "U8vL4nc1Nzo");
        VideoPopUp popUp = Robolectric.buildActivity(VideoPopUp.class, intent).setup().get();
        // The popup's content view holds only the WebView it created, so that WebView is child 0.
        ViewGroup content = popUp.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        // The expected URL is the embed prefix with the id appended unchanged.
        assertEquals("https://www.youtube.com/embed/U8vL4nc1Nzo", shadowOf(webView).getLastLoadedUrl());
    }
}
