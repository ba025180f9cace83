/*
 * Shows a full-screen swipe gallery of 22 birds, where the page position indexes parallel arrays
 * of names, video ids, pictures, bird sounds and spoken-name clips. Two shared MediaPlayer fields
 * carry the audio: mp holds the bird sound and mp1 the spoken name. onCreate starts both clips for
 * page 0 and hooks up the arrow, speak and video buttons. After that, each page change updates the
 * caption and video id, swaps in a new name player, and when that clip ends swaps in the matching
 * sound player. Back stops both players and, if an interstitial has loaded, shows it and finishes
 * when it is closed.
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

public class Birds extends AppCompatActivity implements View.OnClickListener {
    /**
     * mp plays the current bird's sound and mp1 its spoken name; both are rebuilt on page changes
     * and replayed by the speak and nameSpeak buttons.
     */
    MediaPlayer mp,mp1;
    ViewPager viewPager;
    /**
     * Video id of the current page, set in onCreate and onPageSelected. It is sent to VideoPopUp
     * under the key "url".
     */
    String url="";
    int mAdCounter=0;
    AdView mAdView;
    ViewPagerAdapter adapter;
    TextView txt;
    InterstitialAd interstitialAd;

    /**
     * names, urls, images, audio and audio1 are parallel: entry i of each belongs to page i, so
     * adding or moving a bird means editing all five arrays at the same index and keeping their
     * lengths equal, 22 here.
     */
    public String[] names = {
            "Canary",
            "Toucan",
            "Black Bird",
            "Bluejay",
            "Cardinal",
            "Swan",
            "Chaffinch",
            "Duck",
            "Pigeon",
            "Sparrow",
            "Eagle",
            "Parrot",
            "Peacock",
            "Hawk",
            "Hoopoe",
            "Flamingo",
            "Kingfisher",
            "Loon",
            "Seagull",
            "Penguin",
            "Nightingale",
            "Goose"};

    /**
     * Video ids, one per page; onCreate and onPageSelected copy the current one into url.
     */
    public String[] urls = {
            "QmPcwkfY2mo",
            "Ep5sOwBNY7g",
            "KyYcUdxQ3XQ",
            "sPac9baNXok",
            "0ns8lmLuISc",
            "Uj0xN9KgoFM",
            "Ch58893IBEo",
            "c19ii02WK3w",
            "Vy_y33JWqLo",
            "H_bPc4NG6w0",
            "DrNJYLNenRk",
            "PphnNZ011L8",
            "H4wWBI-CwUI",
            "4RGrFHwskQE",
            "-BakC_sfzjw",
            "zi7WIwogCNs",
            "l3lldQDcXuI",
            "yb6EnFsRUEA",
            "8388kwWzENU",
            "tnozIunG5Kk",
            "a7MgUxGddV8",
            "wYe86XTFMo0"};

    /**
     * Handed to ViewPagerAdapter and used for the arrow wrap, so its length sets the page count.
     */
    public int[] images = {
            R.drawable.canary,
            R.drawable.toucan,
            R.drawable.blackbird,
            R.drawable.bluejay,
            R.drawable.cardinal,
            R.drawable.swan,
            R.drawable.chaffinch,
            R.drawable.duck,
            R.drawable.pigeon,
            R.drawable.sparrow,
            R.drawable.eagle,
            R.drawable.parrot,
            R.drawable.peacock,
            R.drawable.hawk,
            R.drawable.hoopoe,
            R.drawable.flamingo,
            R.drawable.kingfischer,
            R.drawable.loon,
            R.drawable.seagull,
            R.drawable.penguin,
            R.drawable.nightingale,
            R.drawable.geese
    };

    public int[] audio = {
            R.raw.canary,
            R.raw.toucan,
            R.raw.blackbird,
            R.raw.bluejay,
            R.raw.cardinal,
            R.raw.swan,
            R.raw.chaffinch,
            R.raw.duck,
            R.raw.pigeon,
            R.raw.sparrow,
            R.raw.eagle,
            R.raw.parrot,
            R.raw.peacock,
            R.raw.hawk,
            R.raw.hoopoe,
            R.raw.flamingo,
            R.raw.kingfisher,
            R.raw.loon,
            R.raw.seagull,
            R.raw.penguin,
            R.raw.nightingale,
            R.raw.geese
    };

    /**
     * Name clips; on a page change the matching one plays first, and the sound from audio follows
     * when it ends.
     */
    public int[] audio1 = {
            R.raw.canaryname,
            R.raw.toucanname,
            R.raw.blackbirdname,
            R.raw.bluejayname,
            R.raw.cardinalname,
            R.raw.swanname,
            R.raw.chaffinchname,
            R.raw.duckname,
            R.raw.pigeonname,
            R.raw.sparrowname,
            R.raw.eaglename,
            R.raw.parrotname,
            R.raw.peacockname,
            R.raw.hawkname,
            R.raw.hoopoename,
            R.raw.flamingoname,
            R.raw.kingfischername,
            R.raw.loonname,
            R.raw.seagullname,
            R.raw.penguinname,
            R.raw.nightingalename,
            R.raw.goosename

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

        adapter = new ViewPagerAdapter(this, images);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(player);
        // After setAdapter the pager is already on item 0, so this call triggers no
        // onPageSelected; that is why the lines below create the page-0 players and set the text
        // and url directly.
        viewPager.setCurrentItem(0);

        // Here the bird sound and the spoken name start at the same moment, unlike page changes,
        // where they play one after the other.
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
        // Stopping both players first keeps audio from running under the ad or after the screen
        // closes.
        mp.stop();
        mp1.stop();
        // With an interstitial loaded, it is shown and finish() runs when the ad is closed;
        // without one, the default Back behaviour closes the screen.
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

            // position is final so the inner completion listener can read it; that listener later
            // starts audio[position], the sound for the same page whose name has just played.
            url=urls[position];
            txt.setText(names[position]);

            // The old name clip is stopped and its player released. A new player is created for
            // the new page either way.
            if (mp1!=null)
            {
                mp1.stop();
                mp1.release();
            }
            mp1=MediaPlayer.create(Birds.this,audio1[position]);
            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The sound player held in mp is stopped and freed before a new one for this
                    // page takes its place.
                    if (mp!=null)
                    {
                        mp.stop();
                        mp.release();
                    }
                    mp=MediaPlayer.create(Birds.this,audio[position]);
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
                // Wrap-around: with 22 birds, Left on item 0 jumps to item 21 and otherwise steps
                // back one; Right on item 21 jumps to 0 and otherwise moves forward one. Each move
                // is animated and fires onPageSelected.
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
                // If the clip has already finished, start() plays it again from the beginning.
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
