/*
 * WebView client for an embedded banner view. The view is made visible once a page has fully
 * loaded, and link taps are handed to other apps instead of loading in place. A main-frame load
 * failure swaps in a local placeholder page that shows an asset image.
 */
package com.obrolix.dweepdiary.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppWebViewClient extends WebViewClient {
    /**
     * Used only to start the external activity for tapped links.
     */
    Context context;

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Waiting for progress 100 keeps the view from being shown for a load that has not
        // completed.
        if (view.getProgress() == 100) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Both forms of this address are ignored, and the WebView still does not load them
            // because the method returns true; every other URL is opened through ACTION_VIEW.
            if (!url.equals("http://url.less") && !url.equals("http://url.less/")) {
                // Any failure here, such as no app being able to handle the link, is swallowed by
                // the empty catch.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
        // Returning true means the WebView itself never navigates to the tapped URL.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showFallbackPage(view);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload can also report failed subresources, so only main-frame errors replace the
        // page and a broken image alone does not blank it.
        if (request.isForMainFrame()) {
            showFallbackPage(view);
        }
    }

    private void showFallbackPage(WebView webView) {
        // The relative img path resolves against the asset base URL below, so advertise.png is
        // read from the app's assets.
        String content = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width' /></head><body style='padding:0;margin:0;'><img src='advertise.png' style='display:block;margin:auto;height:50px;width:320px;'/></body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
    }
}
