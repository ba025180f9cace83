/*
 * Shows a full-screen swipe gallery of five animals, where the page position indexes five parallel
 * arrays: display name, video id, picture, animal sound and spoken-name clip. Two MediaPlayer
 * fields are shared across callbacks: mp holds the current sound and mp1 the current name clip.
 * onCreate plays both clips for page 0 and wires the buttons. After that, each page change first
 * replaces the name player and then replaces the sound player once the name clip ends. The arrow
 * taps move the pager with wrap-around, the video button opens VideoPopUp with the current id, and
 * Back stops the audio and may show an interstitial ad before finishing.
 */
package com.dalvilix.android.animalsoundsandpictures;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Amphibians extends AppCompatActivity implements View.OnClickListener {
    /**
     * mp holds the current page's animal sound and mp1 its spoken name; page changes replace both,
     * and the speak buttons replay them.
     */
    MediaPlayer mp,mp1;
    AdView mAdView;
    InterstitialAd interstitialAd;
    ViewPager viewPager;
    String url="";
    ViewPagerAdapter adapter;
    TextView txt;

    /**
     * Index i of names, urls, images, audio and audio1 describes the same page i, so all five
     * arrays need the same length and order; onPageSelected indexes each of them by position.
     */
    public String[] names = {
            "Chameleon",
            "Frog",
            "Turtle",
            "Snake",
            "Crocodile"};

    public String[] urls = {
            "U8vL4nc1Nzo",
            "6KwBWQjxAGo",
            "oOBvuFQ28w4",
            "AYHdmbLBN8Q",
            "hlJARDgRplQ"};

    /**
     * The pager adapter is built from this array and the arrow wrap uses its length, so it decides
     * how many pages exist.
     */
    public int[] images = {
            R.drawable.chameleon,
            R.drawable.frog,
            R.drawable.turtle,
            R.drawable.snake,
            R.drawable.crocodile
    };

    public int[] audio = {
            R.raw.chameleon,
            R.raw.frog,
            R.raw.turtle,
            R.raw.snake,
            R.raw.crocodile
    };

    public int[] audio1 = {
            R.raw.chameleonname,
            R.raw.frogname,
            R.raw.turtlename,
            R.raw.snakename,
            R.raw.crocodilename
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.swipe);

        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

        viewPager = findViewById(R.id.view_pager);

        adapter = new ViewPagerAdapter(this,images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(player);
        // The pager already sits on item 0 after setAdapter, so this call fires no onPageSelected;
        // the page-0 players, text and url are therefore set up by hand below.
        viewPager.setCurrentItem(0);

        // On first open the sound and the name play together, whereas after a page change the
        // sound waits for the name clip to end.
        mp = MediaPlayer.create(this, audio[0]);
        mp.start();

        mp1 = MediaPlayer.create(this, audio1[0]);
        mp1.start();

        txt=findViewById(R.id.txtname);
        txt.setText(names[0]);
        url=urls[0];


        ImageView left = findViewById(R.id.left);
        ImageView right=findViewById(R.id.right);
        ImageView speak=findViewById(R.id.speak);
        ImageView nameSpeak=findViewById(R.id.nameSpeak);
        ImageButton videoButton=findViewById(R.id.videoButton);

        left.setOnClickListener(this);
        right.setOnClickListener(this);
        speak.setOnClickListener(this);
        nameSpeak.setOnClickListener(this);
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        mp.stop();
        mp1.stop();
        // A ready interstitial is shown and the screen finishes when the ad closes; otherwise the
        // default Back handling closes the screen.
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

    /**
     * Releases both players when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
        mp1.release();
    }

    ViewPager.OnPageChangeListener player = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            txt.setText(names[position]);
            url=urls[position];

            // The old name clip is stopped and its player released. In every case a new player is
            // created for the new page.
            if (mp1!=null)
            {
                mp1.stop();
                mp1.release();
            }
            // position is final so the completion listener can capture it: when this page's name
            // clip ends, the current sound player is freed and the same page's sound starts.
            mp1=MediaPlayer.create(Amphibians.this,audio1[position]);
            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mp!=null)
                    {
                        mp.stop();
                        mp.release();
                    }
                    mp=MediaPlayer.create(Amphibians.this,audio[position]);
                    mp.start();
                }
            });
            mp1.start();

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left:
                // Wraps around: with 5 pages, item 0 goes to item 4 and any other item steps back
                // one with animation; Right mirrors this, sending item 4 to 0.
                if (viewPager.getCurrentItem()==0)
                    viewPager.setCurrentItem(images.length-1, true);
                else
                    viewPager.setCurrentItem(viewPager.getCurrentItem()-1, true);
                break;
            case R.id.right:
                if (viewPager.getCurrentItem()==images.length-1)
                    viewPager.setCurrentItem(0, true);
                else
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
                break;
            case R.id.speak:
                // On a player whose clip has finished, start() replays it from the beginning.
                mp.start();
                break;
            case R.id.nameSpeak:
                mp1.start();
                break;
        }
    }
    private void videoDialog()
    {
        Intent intent=new Intent(getApplicationContext(), VideoPopUp.class);
        intent.putExtra("url",url);
        startActivity(intent);
    }
}
