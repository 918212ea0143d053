/*
 * Shows one site page in a full-screen WebView built in code.
 */
package com.prilano.ui.mainhome;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.prilano.utils.Constant;

/** The library's mobile web pages, from KEY_BUNDLE_URL on, browsed inside the app. */
public class MainhomeActivity extends AppCompatActivity implements Constant {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without a WebViewClient, link taps would be handed to another app; this one keeps them
        // inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The extra is appended to SITE_URL, so "mobile/" opens the site's mobile page; a missing
        // extra appends "null".
        webView.loadUrl(SITE_URL + getIntent().getStringExtra("KEY_BUNDLE_URL"));
    }
}
