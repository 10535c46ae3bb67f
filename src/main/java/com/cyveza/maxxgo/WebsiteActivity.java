package com.cyveza.maxxgo;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.WebsiteBonusClickListener;
import app.ui.WebsiteCountdownTimer;

/**
 * Daily check-in page: shows the site stored under "web" for a 60 second countdown, then the
 * continue button that pays the "bonus" extra.
 */
public class WebsiteActivity extends AppCompatActivity {
    public int secondsLeft = 60;
    public TextView countdownText;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website);

        countdownText = findViewById(R.id.countdown);
        continueButton = findViewById(R.id.continue_button);
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("web", "https://www.google.com"));

        continueButton.setOnClickListener(new WebsiteBonusClickListener(this));
        new WebsiteCountdownTimer(this).start();
    }
}
