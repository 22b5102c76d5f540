/*
 * Base class that reacts to a failed network call in one of two ways. It either shows an inflated
 * retry panel in the screen's pop_container or calls the subclass's onRetry or onError hooks. Two
 * constructors take a view root and draw the panel, and two take no view and only dispatch to the
 * hooks. Timeouts trigger an automatic retry instead of the panel, and tapping the panel's retry
 * area hides the container and calls onRetry.
 */
package com.obrolix.dweepdiary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrolix.dweepdiary.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class ErrorPopup implements View.OnClickListener {
    /**
     * Stays null after a view-less constructor; only the panel constructors register the click
     * listener that uses it.
     */
    LinearLayout container;
    // The constructors post onRetry()/onError() instead of calling them, so they run once the
    // subclass constructor has set the fields that they use.
    final Handler handler = new Handler(Looper.getMainLooper());

    public ErrorPopup(Context context, View viewroot, Throwable error) {
        Log.e("ERROR", error + " - - " + error.getMessage());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) viewroot.findViewById(R.id.pop_container);
        // The panel is inflated without a parent, so it takes its layout params from container
        // when it is added.
        View infView = inflater.inflate(R.layout.error_view, null);
        infView.findViewById(R.id.retry_root).setOnClickListener(this);

        // A NoNetworkException puts its own text on the panel, while other errors keep the
        // layout's default message.
        if (error instanceof NoNetworkException) {
            TextView errorMessage = (TextView) infView.findViewById(R.id.error_text);
            errorMessage.setText(error.getMessage());

        } else if (error instanceof TimeoutException) {
            // Timeouts skip the panel: the container is hidden and a retry is queued.
            container.setVisibility(View.GONE);
            handler.post(this::onRetry);
            return;
        } else if (error instanceof SocketTimeoutException) {
            container.setVisibility(View.GONE);
            handler.post(this::onRetry);
            return;
        } else if (error instanceof UnknownHostException) {
        }
        // Clearing first leaves exactly one panel in the container when errors repeat.
        container.removeAllViews();
        container.addView(infView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * HTTP status failures always show the panel, whatever the code is.
     */
    public ErrorPopup(Context context, View viewroot, int code) {
        Log.e("STATUS CODE", String.valueOf(code));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) viewroot.findViewById(R.id.pop_container);
        View infView = inflater.inflate(R.layout.error_view, null);
        infView.findViewById(R.id.retry_root).setOnClickListener(this);
        container.removeAllViews();
        container.addView(infView);
        container.setVisibility(View.VISIBLE);
    }

    public ErrorPopup(Throwable error) {
        Log.e("ERROR", error + " - - " + error.getMessage());
        // Without a view, timeouts still retry automatically and every other error goes to
        // onError.
        if (error instanceof TimeoutException) {
            handler.post(this::onRetry);
        } else if (error instanceof SocketTimeoutException) {
            handler.post(this::onRetry);
        } else if (error instanceof UnknownHostException) {
            handler.post(this::onError);
        } else {
            handler.post(this::onError);
        }
    }

    public ErrorPopup(int code) {
        Log.e("STATUS CODE", String.valueOf(code));
        handler.post(this::onError);
    }

    @Override
    public void onClick(View view) {
        // Only the retry area is wired to this listener.
        switch (view.getId()) {
            case R.id.retry_root:
                container.setVisibility(View.GONE);
                onRetry();
                break;
        }
    }

    public abstract void onRetry();

    public abstract void onError();
}
