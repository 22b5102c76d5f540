/*
 * Fetches a push token for the sender id in resources and records the outcome in default shared
 * prefs as "has_token" and "token". It then announces the outcome by local broadcast.
 */
package com.obrolix.dweepdiary.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obrolix.dweepdiary.R;

public class RegistrationService extends IntentService {

    public RegistrationService() {
        super(RegistrationService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RegistrationService.this);
        try {
            InstanceID id = InstanceID.getInstance(this);
            String token =  id.getToken(getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            prefs.edit().putBoolean("has_token", true).apply();
            prefs.edit().putString("token", token).apply();
        } catch (Exception e) {
            // Any failure clears has_token but leaves a previously stored token in place.
            prefs.edit().putBoolean("has_token", false).apply();

        }
        // Sent on success and failure alike, so TokenReceiver always gets an outcome.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registration_completed"));
    }
}
