/*
 * Sets up a banner WebView by enabling JavaScript and installing AppWebViewClient. It then loads
 * the remote banner page when the network is available, or a local placeholder image page when it
 * is not.
 */
package com.obrolix.dweepdiary.util;

import android.content.Context;
import android.webkit.WebView;

public class WebViewConfigurator {
    private Context context;

    public WebViewConfigurator(Context context) {
        this.context = context;
    }

    public void configure(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppWebViewClient(context));
        // Offline, the same asset-based placeholder that AppWebViewClient shows on load errors is
        // loaded directly, so no request is attempted.
        if (CommonUtils.isNetworkAvailable(context)) {
            webView.loadUrl("http://www.newsportal.example/ads/bottom.php");
        } else {
            String content = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width' /></head><body style='padding:0;margin:0;'><img src='advertise.png' style='display:block;margin:auto;height:50px;width:320px;'/></body></html>";
            webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
        }
    }
}
