/*
 * Callbacks set on GcmManager for token, message and registration-failure events.
 */
package com.obrolix.dweepdiary.gcm;

import android.os.Bundle;

public interface GcmListener {
    void onToken(String token);
    void onMessage(String from, Bundle data);
    void onRegistrationFailed();

}
