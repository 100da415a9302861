/*
 * Shows a single WebView as the whole screen, gives it a MyWebViewClient built around this
 * activity and opens the portal home page.
 */
package com.telvelia.vilaweb;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class MainActivity extends Activity {

    /**
     * Stays null here; the tests expect the client to fill it when a page finishes.
     */
    String cookies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CookieSyncManager.createInstance(this);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new MyWebViewClient(this));
        setContentView(webView);
        webView.loadUrl("https://www.news-portal.example/");
    }
}
