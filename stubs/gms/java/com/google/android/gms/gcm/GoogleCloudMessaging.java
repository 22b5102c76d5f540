// Stand-in for Google Play services (play-services-gcm), which is not served here: only the scope
// that the app asks its token for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
