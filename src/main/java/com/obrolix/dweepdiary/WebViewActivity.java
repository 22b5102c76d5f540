package com.obrolix.dweepdiary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrolix.dweepdiary.model.News;
import com.obrolix.dweepdiary.util.AppWebViewClient;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one News: its title, and its text in a WebView. The text is loaded with the base address
 * that AppWebViewClient keeps inside the view, so links in it open outside the app.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        News news = (News) getIntent().getSerializableExtra("com.obrolix.dweepdiary.ShowNews");

        ((TextView) findViewById(R.id.title)).setText(news.title);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.loadDataWithBaseURL("http://url.less", news.text, "text/html", "UTF-8", null);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
