/*
 * Shows a full-screen swipe gallery of 17 farm animals, where the page position picks the entry
 * from parallel arrays of names, video ids, pictures, animal sounds and spoken-name clips. The
 * shared MediaPlayer fields mp and mp1 hold the animal sound and the name clip for the page on
 * screen. onCreate plays both clips for page 0 and wires the buttons. The pager listener then
 * handles every later page: it updates the caption and id, replaces the name player, and replaces
 * the sound player when the name clip completes. Back stops the audio and may show an interstitial
 * before the screen finishes.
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

public class FarmAnimals extends AppCompatActivity implements View.OnClickListener {
    /**
     * mp holds the sound and mp1 the spoken name for the page on screen; onPageSelected replaces
     * them, and the speak buttons replay them.
     */
    MediaPlayer mp,mp1;
    ViewPager viewPager;
    /**
     * Video id of the visible page; videoDialog sends it to VideoPopUp under the key "url".
     */
    String url="";
    private AdView mAdView;
    InterstitialAd interstitialAd;
    ViewPagerAdapter adapter;
    TextView txt;

    /**
     * Entry i here and in urls, images, audio and audio1 all belong to page i, so the five arrays
     * must stay the same length, 17, and in the same order.
     */
    public String[] names = {
            "Rooster",
            "Hamster",
            "Cow",
            "Duck",
            "Turkey",
            "Quail",
            "Rabbit",
            "Peacock",
            "Horse",
            "Lama",
            "Bull",
            "Hen",
            "Guinea Pig",
            "Goat",
            "Parrot",
            "Goose",
            "Donkey"
    };

    public String[] urls = {
            "2ToDIiJLjd8",
            "2ETEdc2yJzE",
            "qvjJidpWJZw",
            "c19ii02WK3w",
            "5sFMyzAth_8",
            "CX6tvaRQWOY",
            "Rt4tWTy9BlU",
            "H4wWBI-CwUI",
            "D_8IHyB86Ug",
            "Lama",
            "lUONz_X3UUw",
            "9QjOmJ7Hguc",
            "JLpm60iEVTA",
            "j_B1GV4jrEg",
            "PphnNZ011L8",
            "wYe86XTFMo0",
            "nZqUyYT-Pjc"};

    /**
     * The adapter and the arrow wrap both take the page count from this array.
     */
    public int[] images = {
            R.drawable.rooster,
            R.drawable.hamster,
            R.drawable.cow,
            R.drawable.duck,
            R.drawable.turkey,
            R.drawable.quail,
            R.drawable.rabbit,
            R.drawable.peacock,
            R.drawable.horse,
            R.drawable.lama,
            R.drawable.bull,
            R.drawable.hen,
            R.drawable.guineapig,
            R.drawable.goat,
            R.drawable.parrot,
            R.drawable.geese,
            R.drawable.donkey
    };

    public int[] audio = {
            R.raw.rooster,
            R.raw.hamster,
            R.raw.cow,
            R.raw.duck,
            R.raw.turkey,
            R.raw.quail,
            R.raw.rabbit,
            R.raw.peacock,
            R.raw.horse,
            R.raw.lama,
            R.raw.bull,
            R.raw.hen,
            R.raw.guineapig,
            R.raw.goat,
            R.raw.parrot,
            R.raw.geese,
            R.raw.donkey


    };

    /**
     * Spoken-name clips; after a page change the matching one plays before the animal sound.
     */
    public int[] audio1 = {

            R.raw.roostername,
            R.raw.hamstername,
            R.raw.cowname,
            R.raw.duckname,
            R.raw.turkeyname,
            R.raw.quailname,
            R.raw.rabbitname,
            R.raw.peacockname,
            R.raw.horsename,
            R.raw.lamaname,
            R.raw.bullname,
            R.raw.henname,
            R.raw.guineapigname,
            R.raw.goatname,
            R.raw.parrotname,
            R.raw.goosename,
            R.raw.donkeyname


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
        // The pager is already on item 0 once the adapter is set, so no onPageSelected runs here;
        // the page-0 setup below is done by hand instead.
        viewPager.setCurrentItem(0);

        // Both page-0 clips start together here, while page changes play the name first and the
        // sound after it.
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
        // Audio is stopped before the ad or the closing screen takes over.
        mp.stop();
        mp1.stop();
        // If the interstitial has loaded it is shown and finish() waits for it to close; otherwise
        // the default Back handling ends the screen.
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

            // The old name clip is stopped and its player released. A new player is created for
            // the new page in every case.
            if (mp1!=null)
            {
                mp1.stop();
                mp1.release();
            }
            mp1=MediaPlayer.create(FarmAnimals.this,audio1[position]);
            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The old sound player is stopped and released before mp points at the new
                    // one.
                    if (mp!=null)
                    {
                        mp.stop();
                        mp.release();
                    }
                    mp=MediaPlayer.create(FarmAnimals.this,audio[position]);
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
                // Wrap-around: with 17 animals, Left on item 0 goes to item 16 and Right on item
                // 16 goes to 0; any other item moves by one, animated, which fires onPageSelected.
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
                // Once a clip has completed, start() replays it from its beginning.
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
