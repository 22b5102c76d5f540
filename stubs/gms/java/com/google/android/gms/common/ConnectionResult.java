// Stand-in for Google Play services (play-services-basement), kept with the stand-in check in
// GooglePlayServicesUtil: only the constants that the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
