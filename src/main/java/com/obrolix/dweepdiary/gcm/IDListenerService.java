/*
 * On an instance ID token refresh, reruns RegistrationService to fetch and announce the new token.
 */
package com.obrolix.dweepdiary.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class IDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationService.class);
        startService(intent);
    }
}
