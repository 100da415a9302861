/*
 * Starts MainActivity through the package's launcher intent under Robolectric. It then checks
 * three things through the WebView's shadow and its client: which URLs stay in the WebView, which
 * start another activity, and what cookie string the activity keeps after a page finishes. The
 * @Before method runs before each test and fills the shared fields that every test relies on.
 */
package com.telvelia.vilaweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity activity;
    WebView webView;
    MyWebViewClient client;
    ShadowActivity shadow;

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telvelia.vilaweb");
        // Setup fails if the manifest's launcher entry names any other activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // setContentView makes the WebView the only child of android.R.id.content, so child 0 is
        // that WebView.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        client = (MyWebViewClient) shadowOf(webView).getWebViewClient();
        shadow = shadowOf(activity);
    }

    @Test
    public void launcherShowsPortalHome() {
        assertEquals("https://www.news-portal.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void portalLinksStayInApp() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.news-portal.example/a"));
        // Returning false leaves the load to the WebView, so no intent may have been started.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void otherLinksGoToAnotherApp() {
        String url = "https://other.example/a";
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(url), started.getData());
        // With checkActivities(true), startActivity throws when no app resolves the intent; the
        // client is still expected to report the URL as handled and record no started activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void mailLinksGoToMailApp() {
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:desk@news-portal.example"));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals(Uri.parse("mailto:desk@news-portal.example"), started.getData());
    }

    @Test
    public void cookiesOfLastFinishedPage() {
        CookieManager.getInstance().setCookie("https://www.news-portal.example/", "id=7");
        client.onPageFinished(webView, "https://www.news-portal.example/");
        assertEquals("id=7", activity.cookies);
        // The cookie set above belongs only to the portal host, so a page on another host must
        // reset the field to null.
        client.onPageFinished(webView, "https://other.example/");
        assertNull(activity.cookies);
    }
}
