/*
 * Plays one animal sound per tap on a sound-board screen that also shows a banner ad and preloads
 * an interstitial. Each tap handler creates and starts a fresh MediaPlayer for its raw clip and
 * gives it the shared release listener, so every player frees itself when done and mp keeps only
 * the latest one. Back shows the interstitial when it is ready and finishes once the ad closes.
 */
package com.dalvilix.android.animalsoundsandpictures;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AnimalPiano extends AppCompatActivity {

    /**
     * Points only at the most recently created player; earlier players are reached only through
     * their own completion callback.
     */
    MediaPlayer mp;
    AdView mAdView;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_piano);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Shared by all eight tap handlers; it releases the player passed to the callback rather than
     * mp, so each overlapping player frees itself even after mp has moved on to a newer one.
     */
    MediaPlayer.OnCompletionListener release = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    };

    //Cat click listener
    public void catclick(View view){

        // Each tap creates a new player and leaves the earlier one running, so quick taps overlap.
        // Every player is released once its clip ends.
        mp = MediaPlayer.create(this, R.raw.cat);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //dog click listener
    public void dogclick(View view){

        mp = MediaPlayer.create(this, R.raw.dog);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Cow click listener
    public void cowclick(View view){

        mp = MediaPlayer.create(this, R.raw.cow);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Elephant click listener
    public void elephantclick(View view){

        mp = MediaPlayer.create(this, R.raw.elephant);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Monkey click listener
    public void monkeyclick(View view){

        mp = MediaPlayer.create(this, R.raw.monkey);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Frog click listener
    public void frogclick(View view){

        mp = MediaPlayer.create(this, R.raw.frog);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Horse click listener
    public void horseclick(View view){

        mp = MediaPlayer.create(this, R.raw.horse);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    //Goat click listener
    public void goatclick(View view){

        mp = MediaPlayer.create(this, R.raw.goat);
        mp.setOnCompletionListener(release);
        mp.start();
    }

    @Override
    public void onBackPressed() {
        // No player is stopped here, so clips already playing run on and are released by their
        // completion callback.
        if (interstitialAd.isLoaded())
        {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();

                }
            });
        }
        else {
            super.onBackPressed();
        }

    }
}
