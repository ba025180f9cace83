package com.dalvilix.android.animalsoundsandpictures;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A popup that plays the YouTube video whose id comes under the key "url".
 */
public class VideoPopUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        // 16:9 across the screen's width.
        int width = getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout(width, width * 9 / 16);

        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"));
    }
}
