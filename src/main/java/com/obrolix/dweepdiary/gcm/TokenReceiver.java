package com.obrolix.dweepdiary.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs on "registration_completed". When a listener is set, it forwards the stored token if
 * has_token is true, and reports a failed registration otherwise.
 */
class TokenReceiver extends BroadcastReceiver {

    final GcmManager manager;

    TokenReceiver(GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasToken = manager.prefs.getBoolean("has_token", false);

        if (hasToken) {
            if (manager.listener != null) {
                String token = manager.prefs.getString("token", "");
                manager.listener.onToken(token);
            }
        } else if (manager.listener != null) {
            manager.listener.onRegistrationFailed();
        }
    }
}
