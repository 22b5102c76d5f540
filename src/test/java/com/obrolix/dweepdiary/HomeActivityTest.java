/*
 * Runs HomeActivity under Robolectric against a new NewsPortalServer for each test and checks what
 * the user sees. The checks cover the two tabs and the first page of the news list, the latest
 * remote id in the cache, the share and about menu items, tabs and pager moving together with back
 * navigation, and opening articles from news rows and carousel cards. Each test launches through
 * Phone.launch(). It waits with settle(), which repeatedly runs started services and the main
 * looper until a condition holds or ten seconds pass.
 */
package com.obrolix.dweepdiary;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrolix.dweepdiary.util.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.obrolix.dweepdiary.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // serve() stops any earlier server, starts a new one and points the app's api setting at
        // it before the activity reads that setting.
        serve();
    }

    @Test
    public void firstRunShowsTabsAndServersFirstPageAndCachesIt() {
        HomeActivity activity = launch();
        TabLayout tabs = activity.tabs;
        assertEquals("NEWS", tabs.getTabAt(0).getText());
        assertEquals("CONTACT", tabs.getTabAt(1).getText());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv);
        // Three laid-out children are needed: the headline row, the carousel row and the first
        // news row, which the asserts below read in that order.
        assertTrue(settle(() -> list.getChildCount() >= 3));
        List<String> rows = rows(list);
        assertEquals("Island headlines", rows.get(0));
        // rows() joins each row's texts with " | ", so the carousel row begins with the titles of
        // its first two cards.
        assertTrue(rows.get(1).startsWith("Beach clean-up drive collects tonnes of plastic | Power cut scheduled"));
        assertTrue(rows.get(2).startsWith("Beach clean-up drive collects tonnes of plastic | "));
        // The first page reaches id 25, the newest news the server holds at start, and the cache
        // stores it as its latest remote id.
        assertEquals(25, new DatabaseHelper(activity).getLatestRemoteId());
    }

    @Test
    public void menuSharesTheAppAndOpensAboutWithTheVersion() {
        HomeActivity activity = launch();
        activity.toolbarTabs.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Dweep Diary App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Dweep Diary Android App @ "));

        activity.toolbarTabs.getMenu().performIdentifierAction(R.id.action_about, 0);
        // Builds the about screen from the intent that the menu started, then reads the version
        // text it set.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void tabsAndPagerMoveTogetherAndBackReturnsToNewsThenLeaves() {
        HomeActivity activity = launch();
        activity.tabs.getTabAt(1).select();
        assertEquals(1, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(0);
        assertEquals(0, activity.tabs.getSelectedTabPosition());
        activity.pager.setCurrentItem(1);
        assertEquals(1, activity.tabs.getSelectedTabPosition());

        // From the contact tab, the first back press returns to the news tab and keeps the
        // activity open; only a second press finishes it.
        activity.onBackPressed();
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(0, activity.tabs.getSelectedTabPosition());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingANewsRowOrACarouselCardOpensItsArticle() {
        RecyclerView list = (RecyclerView) launch().findViewById(R.id.rv);
        assertTrue(settle(() -> list.getChildCount() >= 3));
        list.getChildAt(2).performClick();
        assertArticle("Beach clean-up drive collects tonnes of plastic");
        ((RecyclerView) list.getChildAt(1)).getChildAt(1).performClick();
        assertArticle("Power cut scheduled for maintenance");
    }

    /**
     * Builds the WebViewActivity from the intent most recently started on the application. It
     * checks the title, the base URL given to loadDataWithBaseURL, and that the text begins with
     * the title as a paragraph ending in a period.
     */
    static void assertArticle(String title) {
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertEquals(title, ((TextView) article.findViewById(R.id.title)).getText().toString());
        WebView text = (WebView) article.findViewById(R.id.webview);
        assertEquals("http://url.less", shadowOf(text).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.startsWith("<p>" + title + ".</p>"));
    }
}
