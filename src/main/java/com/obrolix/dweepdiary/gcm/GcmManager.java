/*
 * Process-wide singleton that starts token registration and relays its outcome and incoming
 * messages to one optional listener. Registration results arrive as a local
 * "registration_completed" broadcast. TokenReceiver handles that broadcast by reading this
 * manager's prefs and listener fields.
 */
package com.obrolix.dweepdiary.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GcmManager {
    private Context context;
    private static GcmManager instance = null;
    SharedPreferences prefs;
    GcmListener listener;

    private BroadcastReceiver receiver = new TokenReceiver(this);

    private GcmManager(Context context) {
        this.context = context;
        // Runs before any listener can be set, so a failure here is not reported to anyone.
        register();
    }

    /**
     * Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static GcmManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmManager(context);
        }

        return instance;
    }


    public void register() {
        // Set before the receiver is registered, since TokenReceiver reads prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("registration_completed"));
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            Intent intent = new Intent(context, RegistrationService.class);
            context.startService(intent);
        } else {
            if (listener != null) {
                listener.onRegistrationFailed();
            }
        }
    }

    public void setListener(GcmListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener and stops token broadcasts; register() must run again to resume them.
     */
    public void unregister() {
        listener = null;
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void dispatchMessage(String from, Bundle data) {
        if (listener != null) {
            listener.onMessage(from, data);
        }

    }
}
