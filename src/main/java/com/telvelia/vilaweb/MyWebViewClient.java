package com.telvelia.vilaweb;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    MainActivity mainActivity;

    public MyWebViewClient(MainActivity main) {
        mainActivity = main;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Cookies are flushed before each navigation decision, so a URL handed to another app or
        // kept here sees the latest cookie state.
        CookieSyncManager.getInstance().sync();
        String hostName = null;
        try {
            // Mail links open in a mail app via ACTION_SENDTO and are never loaded in the WebView.
            if (url.startsWith("mailto:")) { // if mail url
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                view.getContext().startActivity(i);
                return true;       
            }
            hostName = Uri.parse(url).getHost(); // take host part
            // The host check is a suffix match, so any host ending in this text stays in the
            // WebView; every other host goes to an external app.
            if (hostName != null && hostName.endsWith("www.news-portal.example")) {
                // Webview will handle. This load in current webview
                return false;
            }
            // I detect host not allowed. Handle on exterior browser.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            view.getContext().startActivity(i);
        }
        catch (ActivityNotFoundException e) {
        }
        // I do return true to signal that I have managed url now.
        return true;
    }

    @Override
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        super.onReceivedError(view, request, error);

    }

   @Override
   public void onPageFinished(WebView view, String url)
   {
       // Runs after every page, so cookies holds only the last finished URL's cookies, or null if
       // it has none.
       mainActivity.cookies = CookieManager.getInstance().getCookie(url);
   }
}
