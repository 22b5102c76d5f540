package com.obrolix.dweepdiary.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs on "registration_completed". It forwards the stored token only when has_token is true and a
 * listener is set, so a failed registration gives no callback here.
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
        }
    }
}
