/*
 * Checks ListFragment's feed against a new server for each test. A first run shows 12 rows: two
 * leading rows (the headline and the carousel) and ten news. The tests cover fetching news newer
 * than the cached latest id, what the cache stores and shows offline, filtering by category, pull
 * to refresh and the LOAD_LATEST broadcast, and paging older news from the server and then from
 * the cache. They also cover the error popup and error rows with their retries, and the bottom
 * ad's web view. Rows carry a type and, for news, a News.
 */
package com.obrolix.dweepdiary.fragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrolix.dweepdiary.HomeActivity;
import com.obrolix.dweepdiary.R;
import com.obrolix.dweepdiary.holder.CarouselHolder;
import com.obrolix.dweepdiary.model.News;
import com.obrolix.dweepdiary.model.Row;
import com.obrolix.dweepdiary.network.ApiClient;
import com.obrolix.dweepdiary.network.ApiFactory;
import com.obrolix.dweepdiary.util.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static com.obrolix.dweepdiary.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    @Before
    public void setUp() throws Exception {
        serve();
    }

    /**
     * Launches and waits for the first page: 12 rows and a stopped spinner.
     */
    static ListFragment loaded() {
        ListFragment fragment = page(launch(), ListFragment.class);
        assertTrue(settle(() -> fragment.rows.size() == 12 && !fragment.swipeRefreshLayout.isRefreshing()));
        return fragment;
    }

    static String title(ListFragment fragment, int row) {
        return fragment.rows.get(row).news.title;
    }

    /**
     * Scrolling to the last row asks for the next older page; the wait ends when the count matches
     * and loadingOlder is false, and the assert fails if it never does.
     */
    static void scrollToEnd(ListFragment fragment, int rowsAfter) {
        fragment.rv.scrollToPosition(fragment.rows.size() - 1);
        settle(() -> fragment.rows.size() == rowsAfter && !fragment.loadingOlder);
        assertEquals(rowsAfter, fragment.rows.size());
    }

    @Test
    public void laterRunShowsCacheAtOnceThenEveryLatestNewsOnTopNewestFirst() {
        loaded();
        // The server numbers these 26 to 37, following the 25 it held.
        for (int i = 1; i <= 12; i++) server.publish(0, "Latest " + i, "<p>text</p>");
        ListFragment fragment = page(launch(), ListFragment.class);
        // Two requests: ten news above 25, then the two above 35.
        assertTrue(settle(() -> fragment.rows.size() >= 22 && fragment.rows.get(0).news.id == 37));
        // Newest first: row 0 is Latest 12 and row 11 is Latest 1, and the cached rows follow from
        // id 25.
        for (int i = 0; i < 12; i++) assertEquals("Latest " + (12 - i), title(fragment, i));
        assertEquals(25, fragment.rows.get(12).news.id);
        // The cache's latest remote id moves up to 37.
        assertEquals(37, new DatabaseHelper(fragment.context).getLatestRemoteId());
        assertFalse(settle(500, () -> fragment.swipeRefreshLayout.isRefreshing()));
    }

    @Test
    public void theCacheTakesOnlyNewsRowsNotYetStored() {
        ListFragment fragment = loaded();
        // Feeding every current row back in, the leading rows included, must store no news twice
        // and leave no cursor that the close guard reports.
        fragment.addRows(new ArrayList<>(fragment.rows), true);
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
        online(false);
        ListFragment offline = page(launch(), ListFragment.class);
        // Offline, only the cache fills the list: no leading rows, and ids 25 down to 16 with no
        // duplicate from the second add.
        assertEquals("news", offline.rows.get(0).type);
        for (int i = 0; i < 10; i++) assertEquals(25 - i, offline.rows.get(i).news.id);
    }

    @Test
    public void aCategoryReadsAndPagesOnlyTheNewsCachedForIt() {
        News elsewhere = new News();
        elsewhere.id = server.publish(3, "Elsewhere", "<p>text</p>");
        elsewhere.title = "Elsewhere";
        elsewhere.date = "2026-12-16 10:00:00";
        for (int i = 1; i <= 10; i++) server.publish(0, "Later " + i, "<p>text</p>");
        // The category-3 news gets id 26 and is cached under category 3; the ten category-0 news
        // get ids 27 to 36.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertPost(elsewhere.id, 3, new Gson().toJson(elsewhere));
        ListFragment fragment = loaded();
        // Row 2, the first news row, is 36, the newest category-0 id.
        assertEquals(36, fragment.rows.get(2).news.id);
        scrollToEnd(fragment, 22);
        // The older page leaves out 26 as well, so 25 follows 27.
        assertEquals(25, fragment.rows.get(12).news.id);
    }

    @Test
    public void aCarouselHolderShowsTheCardsOfTheRowItIsBoundTo() {
        ListFragment fragment = loaded();
        Row carousel = fragment.rows.get(1);
        Row other = new Row("carousel");
        // A second carousel row with only the first two cards, for rebinding the same holder.
        other.items = carousel.items.subList(0, 2);
        CarouselHolder holder = CarouselHolder.create(fragment.rv);
        RecyclerView cards = holder.itemView.findViewById(R.id.rv);
        holder.bind(carousel);
        assertEquals(5, cards.getAdapter().getItemCount());
        // Rebinding replaces the cards, so the count follows the row now bound: 5, then 2.
        holder.bind(other);
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshAndLoadLatestBroadcastFetchLatestOnlyWhileResumed() {
        ListFragment fragment = loaded();
        server.publish(0, "Pulled", "<p>text</p>");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        assertTrue(settle(() -> fragment.rows.size() == 13));
        assertEquals("Pulled", title(fragment, 0));

        server.publish(0, "Pushed", "<p>text</p>");
        // While the fragment is resumed, this broadcast triggers the same latest fetch.
        fragment.context.sendBroadcast(new Intent("LOAD_LATEST"));
        assertTrue(settle(() -> fragment.rows.size() == 14));
        assertEquals("Pushed", title(fragment, 0));

        // After onPause the broadcast is not handled, so the unheard news stays off the list for
        // at least a second.
        fragment.onPause();
        server.publish(0, "Unheard", "<p>text</p>");
        fragment.context.sendBroadcast(new Intent("LOAD_LATEST"));
        assertFalse(settle(1000, () -> fragment.rows.size() > 14));
    }

    @Test
    public void olderPagesComeFromServerUntilAnEmptyPageThenFromCacheFirst() {
        ListFragment fragment = loaded();
        scrollToEnd(fragment, 22);
        // The second page fills rows 12 to 21 with ids 15 down to 6.
        assertEquals(15, fragment.rows.get(12).news.id);
        scrollToEnd(fragment, 27);
        // The third page holds only ids 5 to 1, five rows.
        assertEquals(1, fragment.rows.get(26).news.id);
        scrollToEnd(fragment, 27);
        // The next request answers with an empty page: no row is added and hasMoreOlder turns
        // false; the last row stays a news row, not an error row.
        assertFalse(fragment.hasMoreOlder);
        assertEquals("news", fragment.rows.get(26).type);

        // Offline, a later run pages through what the server sent, from the cache.
        online(false);
        ListFragment offline = page(launch(), ListFragment.class);
        // Offline, the first read takes 20 cached rows, ids 25 down to 6, and paging then reads 5
        // to 1 from the cache.
        assertEquals(20, offline.rows.size());
        assertEquals(6, offline.rows.get(19).news.id);
        scrollToEnd(offline, 25);
        assertEquals(1, offline.rows.get(24).news.id);
    }

    @Test
    public void firstPageErrorsShowThePopupWhoseRetryFetchesAgain() {
        System.setProperty("dweepdiary.api.url", server.url() + "missing/");
        // The popup is found before the first page answers; the error answer then makes it
        // visible.
        View httpPopup = launch().findViewById(R.id.pop_container);
        assertTrue(settle(() -> httpPopup.getVisibility() == View.VISIBLE));

        System.setProperty("dweepdiary.api.url", server.url());
        online(false);
        HomeActivity activity = launch();
        View popup = activity.findViewById(R.id.pop_container);
        // Offline, the popup is visible as soon as setup returns, with no looper steps.
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("Internet not fount ... Enable packet data or Wifi and retry",
                ((TextView) popup.findViewById(R.id.error_text)).getText().toString());
        online(true);
        // After reconnecting, retry fetches the first page and hides the popup.
        popup.findViewById(R.id.retry_root).performClick();
        ListFragment fragment = page(activity, ListFragment.class);
        assertTrue(settle(() -> fragment.rows.size() == 12));
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void olderPageErrorsLeaveAnErrorRowWhoseRetryFetchesThePage() {
        ListFragment fragment = loaded();
        online(false);
        // Offline, the older page fails and one error row is added after the 12.
        scrollToEnd(fragment, 13);
        assertEquals("error", fragment.rows.get(12).type);
        online(true);
        fragment.rv.scrollToPosition(12);
        // The error row has to be laid out before its view can be clicked.
        assertTrue(settle(() -> fragment.rv.getLayoutManager().findViewByPosition(12) != null));
        fragment.rv.getLayoutManager().findViewByPosition(12).performClick();
        assertTrue(settle(() -> fragment.rows.size() == 22));
        // The retried page takes the error row's place: 12 plus ten gives 22, and row 12 is id 15.
        assertEquals(15, fragment.rows.get(12).news.id);

        System.setProperty("dweepdiary.api.url", server.url() + "missing/");
        // A new client is built after the setting changes and set on the fragment, so the next
        // older request goes to the missing path.
        fragment.apiClient = ApiFactory.createService(ApiClient.class);
        fragment.rv.scrollToPosition(21);
        // The error answer adds an error row after the 22.
        assertTrue(settle(() -> fragment.rows.size() == 23));
        assertEquals("error", fragment.rows.get(22).type);
    }

    @Test
    public void latestNewsThatFailStopTheSpinner() {
        loaded();
        // With the server stopped, the latest request of the next launch fails, and the spinner
        // must be off within a second.
        server.stop();
        ListFragment fragment = page(launch(), ListFragment.class);
        settle(1000, () -> false);
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void bottomAdLoadsTheAdOnlineTheFallbackOfflineOrOnErrorAndOpensLinksOutside() {
        WebView ad = page(launch(), ListFragment.class).wVbottomAd;
        // Online, the ad view loads the portal's bottom ad page.
        assertEquals("http://www.newsportal.example/ads/bottom.php", shadowOf(ad).getLastLoadedUrl());
        WebViewClient client = shadowOf(ad).getWebViewClient();
        // Navigating to the base URL used for loaded HTML starts no activity, while another URL
        // opens in an ACTION_VIEW intent.
        client.shouldOverrideUrlLoading(ad, "http://url.less");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        client.shouldOverrideUrlLoading(ad, "http://www.newsportal.example/ads/go");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.newsportal.example/ads/go", opened.getDataString());
        // A host-lookup error makes the view load fallback HTML that shows advertise.png.
        client.onReceivedError(ad, WebViewClient.ERROR_HOST_LOOKUP, "lookup", "http://www.newsportal.example/ads/bottom.php");
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("advertise.png"));

        online(false);
        WebView offline = page(launch(), ListFragment.class).wVbottomAd;
        // Offline, the same fallback HTML is loaded at once, with the app's asset folder as its
        // base.
        assertEquals("file:///android_asset/", shadowOf(offline).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(offline).getLastLoadDataWithBaseURL().data.contains("advertise.png"));
    }
}
